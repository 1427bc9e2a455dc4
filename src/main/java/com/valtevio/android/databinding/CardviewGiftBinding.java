/*
 * Keeps typed references to the two images and two text views of the cardview_gift layout under a
 * RelativeLayout root. inflate loads that layout and passes it on; bind finds the four children by
 * id and either returns the binding or throws naming the first missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewGiftBinding implements ViewBinding {
  /**
   * No public field refers to the root; it is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGiftBox;

  @NonNull
  public final ImageView imageViewGiftImage;

  @NonNull
  public final TextView textViewGiftName;

  @NonNull
  public final TextView textViewGiftPrice;

  private CardviewGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGiftBox, @NonNull ImageView imageViewGiftImage,
      @NonNull TextView textViewGiftName, @NonNull TextView textViewGiftPrice) {
    this.rootView = rootView;
    this.imageViewGiftBox = imageViewGiftBox;
    this.imageViewGiftImage = imageViewGiftImage;
    this.textViewGiftName = textViewGiftName;
    this.textViewGiftPrice = textViewGiftPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent fails at addView below, so a parent is required then.
    View root = inflater.inflate(R.layout.cardview_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing view's id behind for the
      // message.
      id = R.id.imageViewGiftBox;
      ImageView imageViewGiftBox = rootView.findViewById(id);
      if (imageViewGiftBox == null) {
        break missingId;
      }

      id = R.id.imageViewGiftImage;
      ImageView imageViewGiftImage = rootView.findViewById(id);
      if (imageViewGiftImage == null) {
        break missingId;
      }

      id = R.id.textViewGiftName;
      TextView textViewGiftName = rootView.findViewById(id);
      if (textViewGiftName == null) {
        break missingId;
      }

      id = R.id.textViewGiftPrice;
      TextView textViewGiftPrice = rootView.findViewById(id);
      if (textViewGiftPrice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // succeed.
      return new CardviewGiftBinding((RelativeLayout) rootView, imageViewGiftBox, imageViewGiftImage,
          textViewGiftName, textViewGiftPrice);
    }
    // Only the first absent view in lookup order is named, e.g. imageViewGiftBox if both images
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
