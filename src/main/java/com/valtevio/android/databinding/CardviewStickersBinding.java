/*
 * Binds the cardview_stickers layout, whose root is a ConstraintLayout rather than a card. It
 * exposes a GifImageView, a LinearLayout and a TextView found by id. inflate creates the views and
 * hands the root to bind. bind checks the three ids in turn and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class CardviewStickersBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout. getRoot returns it with that concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView sticker;

  @NonNull
  public final LinearLayout stickerHolder;

  @NonNull
  public final TextView stickerPrice;

  private CardviewStickersBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView sticker,
      @NonNull LinearLayout stickerHolder, @NonNull TextView stickerPrice) {
    this.rootView = rootView;
    this.sticker = sticker;
    this.stickerHolder = stickerHolder;
    this.stickerPrice = stickerPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays unattached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately means the root is
    // attached only when attachToParent is true. That branch requires a parent.
    View root = inflater.inflate(R.layout.cardview_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewStickersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The ids here are sticker, sticker_holder and sticker_price, and the fields use camelCase
    // forms of those names. A failed lookup leaves its id in id and breaks out.
    missingId: {
      id = R.id.sticker;
      GifImageView sticker = rootView.findViewById(id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.sticker_holder;
      LinearLayout stickerHolder = rootView.findViewById(id);
      if (stickerHolder == null) {
        break missingId;
      }

      id = R.id.sticker_price;
      TextView stickerPrice = rootView.findViewById(id);
      if (stickerPrice == null) {
        break missingId;
      }

      // Every lookup succeeded, so the three children are passed along with the cast root.
      return new CardviewStickersBinding((ConstraintLayout) rootView, sticker, stickerHolder,
          stickerPrice);
    }
    // A missing sticker_holder, for example, leaves id at R.id.sticker_holder, and the message
    // then shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
