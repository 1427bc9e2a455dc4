/*
 * Holds typed references to the views of the cardview_coins layout: a FrameLayout root with an
 * image and two text views. The inflate methods inflate that layout and pass the result to bind,
 * which finds the three children by id and throws if one is absent.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewCoinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind fills it with the root itself, so it and rootView are the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayoutCoins;

  @NonNull
  public final ImageView imageViewCoinBox;

  @NonNull
  public final TextView textViewCoinAmount;

  @NonNull
  public final TextView textViewCoinPrice;

  private CardviewCoinsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutCoins, @NonNull ImageView imageViewCoinBox,
      @NonNull TextView textViewCoinAmount, @NonNull TextView textViewCoinPrice) {
    this.rootView = rootView;
    this.frameLayoutCoins = frameLayoutCoins;
    this.imageViewCoinBox = imageViewCoinBox;
    this.textViewCoinAmount = textViewCoinAmount;
    this.textViewCoinPrice = textViewCoinPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is attached below by hand, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.cardview_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCoinsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below; otherwise the block ends in a
    // return.
    missingId: {
      FrameLayout frameLayoutCoins = (FrameLayout) rootView;

      id = R.id.imageViewCoinBox;
      // findViewById searches the root and all of its descendants, and the result is cast to the
      // declared type.
      ImageView imageViewCoinBox = rootView.findViewById(id);
      if (imageViewCoinBox == null) {
        break missingId;
      }

      id = R.id.textViewCoinAmount;
      TextView textViewCoinAmount = rootView.findViewById(id);
      if (textViewCoinAmount == null) {
        break missingId;
      }

      id = R.id.textViewCoinPrice;
      TextView textViewCoinPrice = rootView.findViewById(id);
      if (textViewCoinPrice == null) {
        break missingId;
      }

      return new CardviewCoinsBinding((FrameLayout) rootView, frameLayoutCoins, imageViewCoinBox,
          textViewCoinAmount, textViewCoinPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
