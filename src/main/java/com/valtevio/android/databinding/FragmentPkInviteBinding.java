/*
 * Binds the fragment_pk_invite layout: a LinearLayout root with ten required child views,
 * including two Buttons-like controls, a RecyclerView, a RelativeLayout and a Switch. inflate
 * loads the layout and hands its root to bind. bind finds each id in order and stops at the first
 * one missing, throwing with its resource name; otherwise it passes all views to the private
 * constructor. Once built, the binding is read-only, because its fields are final.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentPkInviteBinding implements ViewBinding {
  /**
   * Private root typed as LinearLayout. Callers reach it through getRoot, which returns this
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view under the root with the matching id. It is set once and is
   * non-null in any binding that bind returns.
   */
  @NonNull
  public final Button buttonMatch;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonPkSettings;

  @NonNull
  public final ImageView imageViewGiftImage;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final LinearLayout linearLayoutSettings;

  @NonNull
  public final RecyclerView recyclerViewPkChummies;

  @NonNull
  public final RelativeLayout relativeLayoutMatch;

  /**
   * Typed as the framework android.widget.Switch. The view with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch switchPunishment;

  @NonNull
  public final TextView textViewPunishment;

  /**
   * Stores the eleven references without checks. Being private, it is reachable only from bind,
   * after all ten lookups have succeeded.
   */
  private FragmentPkInviteBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMatch,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonPkSettings,
      @NonNull ImageView imageViewGiftImage, @NonNull LinearLayout linearLayoutNoData,
      @NonNull LinearLayout linearLayoutSettings, @NonNull RecyclerView recyclerViewPkChummies,
      @NonNull RelativeLayout relativeLayoutMatch, @NonNull Switch switchPunishment,
      @NonNull TextView textViewPunishment) {
    this.rootView = rootView;
    this.buttonMatch = buttonMatch;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonPkSettings = imageButtonPkSettings;
    this.imageViewGiftImage = imageViewGiftImage;
    this.linearLayoutNoData = linearLayoutNoData;
    this.linearLayoutSettings = linearLayoutSettings;
    this.recyclerViewPkChummies = recyclerViewPkChummies;
    this.relativeLayoutMatch = relativeLayoutMatch;
    this.switchPunishment = switchPunishment;
    this.textViewPunishment = textViewPunishment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The returned root has no layout params derived
    // from a parent, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. When attachToParent is true, the root is added to parent afterwards, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.fragment_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id.
    int id;
    // For example, if only switchPunishment is absent, the eight lookups before it succeed. The
    // break then skips textViewPunishment, and the message names switchPunishment.
    missingId: {
      id = R.id.buttonMatch;
      Button buttonMatch = rootView.findViewById(id);
      if (buttonMatch == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonPkSettings;
      ImageButton imageButtonPkSettings = rootView.findViewById(id);
      if (imageButtonPkSettings == null) {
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

      id = R.id.linearLayoutSettings;
      LinearLayout linearLayoutSettings = rootView.findViewById(id);
      if (linearLayoutSettings == null) {
        break missingId;
      }

      id = R.id.recyclerViewPkChummies;
      RecyclerView recyclerViewPkChummies = rootView.findViewById(id);
      if (recyclerViewPkChummies == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMatch;
      RelativeLayout relativeLayoutMatch = rootView.findViewById(id);
      if (relativeLayoutMatch == null) {
        break missingId;
      }

      id = R.id.switchPunishment;
      Switch switchPunishment = rootView.findViewById(id);
      if (switchPunishment == null) {
        break missingId;
      }

      id = R.id.textViewPunishment;
      TextView textViewPunishment = rootView.findViewById(id);
      if (textViewPunishment == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException
      // after all ten views were found.
      return new FragmentPkInviteBinding((LinearLayout) rootView, buttonMatch, imageButtonBack,
          imageButtonPkSettings, imageViewGiftImage, linearLayoutNoData, linearLayoutSettings,
          recyclerViewPkChummies, relativeLayoutMatch, switchPunishment, textViewPunishment);
    }
    // Runs only on the error path. It turns the numeric id into its package:type/name resource
    // name, so the NullPointerException message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
