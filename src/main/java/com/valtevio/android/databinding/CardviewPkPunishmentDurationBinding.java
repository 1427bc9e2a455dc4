/*
 * Binds the PK punishment-duration card, which uses the same two child ids as the PK duration card
 * but its own layout resource. bind looks up the duration container and text view under a CardView
 * root and builds the binding only when both are found; the inflate overloads create the tree and
 * delegate.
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

public final class CardviewPkPunishmentDurationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutDuration;

  @NonNull
  public final TextView textViewDuration;

  private CardviewPkPunishmentDurationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutDuration, @NonNull TextView textViewDuration) {
    this.rootView = rootView;
    this.linearLayoutDuration = linearLayoutDuration;
    this.textViewDuration = textViewDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPkPunishmentDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPkPunishmentDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a null parent is allowed only while attachToParent
    // is false.
    View root = inflater.inflate(R.layout.cardview_pk_punishment_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the child ids match those of the PK duration card, this also binds a tree inflated
   * from that layout, as long as its root is a CardView.
   */
  @NonNull
  public static CardviewPkPunishmentDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayoutDuration;
      LinearLayout linearLayoutDuration = rootView.findViewById(id);
      if (linearLayoutDuration == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      return new CardviewPkPunishmentDurationBinding((CardView) rootView, linearLayoutDuration,
          textViewDuration);
    }
    // Reports the first missing id in lookup order, for example the text view's name when only
    // textViewDuration is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
