/*
 * Binds the fragment_pk_challenge layout: a LinearLayout root holding a Button, an ImageButton, an
 * ImageView, a LinearLayout and a RecyclerView. inflate loads the layout and calls bind with its
 * root. bind fetches each id in turn and either constructs the binding or throws with the name of
 * the first id not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentPkChallengeBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts the given view to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewGiftImage;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final RecyclerView recyclerViewPkChallenges;

  /**
   * Called only from bind, after every lookup has returned a view, so all five public fields are
   * non-null.
   */
  private FragmentPkChallengeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView imageViewGiftImage,
      @NonNull LinearLayout linearLayoutNoData,
      @NonNull RecyclerView recyclerViewPkChallenges) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageButtonBack = imageButtonBack;
    this.imageViewGiftImage = imageViewGiftImage;
    this.linearLayoutNoData = linearLayoutNoData;
    this.recyclerViewPkChallenges = recyclerViewPkChallenges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false in this call, so the returned view is the layout root and
    // not the parent. The parent still supplies layout params. It must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pk_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkChallengeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id.
    int id;
    // Lookups run in field order. If both buttonNext and recyclerViewPkChallenges were absent, the
    // error would name buttonNext, because the first break skips the rest.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewGiftImage;
      ImageView imageViewGiftImage = rootView.findViewById(id);
      if (imageViewGiftImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.recyclerViewPkChallenges;
      RecyclerView recyclerViewPkChallenges = rootView.findViewById(id);
      if (recyclerViewPkChallenges == null) {
        break missingId;
      }

      // The view passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentPkChallengeBinding((LinearLayout) rootView, buttonNext, imageButtonBack,
          imageViewGiftImage, linearLayoutNoData, recyclerViewPkChallenges);
    }
    // Resolves the failed numeric id to its resource name for the message. Reaching this line
    // means the block was left by a break, never by the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
