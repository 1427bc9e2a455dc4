/*
 * Binds the PK challenge card: bind resolves two linear layouts and the challenge and description
 * text views under a CardView root. The inflate overloads only create the tree and delegate, so a
 * binding is built only when all four children exist and its fields are never null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewPkchallengeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutPKChallenge;

  @NonNull
  public final TextView textViewPkChallenge;

  @NonNull
  public final TextView textViewPkDescription;

  /**
   * Private; instances come only from bind, after every lookup succeeded.
   */
  private CardviewPkchallengeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutInfo, @NonNull LinearLayout linearLayoutPKChallenge,
      @NonNull TextView textViewPkChallenge, @NonNull TextView textViewPkDescription) {
    this.rootView = rootView;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutPKChallenge = linearLayoutPKChallenge;
    this.textViewPkChallenge = textViewPkChallenge;
    this.textViewPkDescription = textViewPkDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPkchallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the three-argument form is needed to attach to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPkchallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout parameters, and
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_pkchallenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so with only textViewPkDescription missing, the block reaches the
   * fourth lookup and the exception names textViewPkDescription.
   */
  @NonNull
  public static CardviewPkchallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutPKChallenge;
      LinearLayout linearLayoutPKChallenge = rootView.findViewById(id);
      if (linearLayoutPKChallenge == null) {
        break missingId;
      }

      id = R.id.textViewPkChallenge;
      TextView textViewPkChallenge = rootView.findViewById(id);
      if (textViewPkChallenge == null) {
        break missingId;
      }

      id = R.id.textViewPkDescription;
      TextView textViewPkDescription = rootView.findViewById(id);
      if (textViewPkDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even when all four children were
      // found.
      return new CardviewPkchallengeBinding((CardView) rootView, linearLayoutInfo,
          linearLayoutPKChallenge, textViewPkChallenge, textViewPkDescription);
    }
    // id holds the last value assigned before the break, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
