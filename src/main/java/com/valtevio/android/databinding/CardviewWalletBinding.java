/*
 * Binds the cardview_wallet layout, with a LinearLayout root and three children found by id. One
 * field, linearLayoutContainer, is not looked up at all; bind sets it to the root itself, so it
 * and getRoot refer to the same object. inflate creates the tree and hands it to bind. bind throws
 * a NullPointerException naming the first of the three looked-up ids that is missing.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child view. Changes made through either
   * reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final LinearLayout linearLayoutWallet;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewPrice;

  private CardviewWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutContainer, @NonNull LinearLayout linearLayoutWallet,
      @NonNull TextView textViewAmount, @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.linearLayoutContainer = linearLayoutContainer;
    this.linearLayoutWallet = linearLayoutWallet;
    this.textViewAmount = textViewAmount;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens below when attachToParent is true,
    // and parent must then exist.
    View root = inflater.inflate(R.layout.cardview_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewWalletBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root directly, with no findViewById call, so this field can never cause the
      // missing-view exception.
      LinearLayout linearLayoutContainer = (LinearLayout) rootView;

      // Only these three lookups can break out of the block, and each one leaves its id in id.
      id = R.id.linearLayoutWallet;
      LinearLayout linearLayoutWallet = rootView.findViewById(id);
      if (linearLayoutWallet == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, already cast, as
      // linearLayoutContainer.
      return new CardviewWalletBinding((LinearLayout) rootView, linearLayoutContainer,
          linearLayoutWallet, textViewAmount, textViewPrice);
    }
    // If textViewPrice is missing, for example, id is R.id.textViewPrice, and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
