/*
 * Binds cardview_ads: a LinearLayout root that doubles as the container field, two blank
 * ImageViews, a broadcast-photo ImageView, an info LinearLayout, and broadcast-title and user-name
 * TextViews. Both inflate overloads produce the root and pass it to bind. bind looks up six
 * children in order, reuses the root for the container, and builds the binding only if every
 * lookup succeeded. The first absent child ends binding with a NullPointerException naming it.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBlank;

  @NonNull
  public final ImageView imageViewBlank2;

  @NonNull
  public final ImageView imageViewBroadcastPhoto;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewBroadcastTitle;

  @NonNull
  public final TextView textViewUserName;

  /**
   * bind passes the same LinearLayout as both rootView and linearLayoutContainer.
   */
  private CardviewAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBlank,
      @NonNull ImageView imageViewBlank2, @NonNull ImageView imageViewBroadcastPhoto,
      @NonNull LinearLayout linearLayoutContainer, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView textViewBroadcastTitle, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewBlank = imageViewBlank;
    this.imageViewBlank2 = imageViewBlank2;
    this.imageViewBroadcastPhoto = imageViewBroadcastPhoto;
    this.linearLayoutContainer = linearLayoutContainer;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewBroadcastTitle = textViewBroadcastTitle;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root that bind needs. The parent
    // only supplies layout params, and the root is attached explicitly below.
    View root = inflater.inflate(R.layout.cardview_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAdsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // On a missing child, control jumps past the return with id still set. For example, if
    // R.id.imageViewBlank2 is absent, id names it and the photo lookup and every later one are
    // skipped.
    missingId: {
      id = R.id.imageViewBlank;
      ImageView imageViewBlank = rootView.findViewById(id);
      if (imageViewBlank == null) {
        break missingId;
      }

      id = R.id.imageViewBlank2;
      ImageView imageViewBlank2 = rootView.findViewById(id);
      if (imageViewBlank2 == null) {
        break missingId;
      }

      id = R.id.imageViewBroadcastPhoto;
      ImageView imageViewBroadcastPhoto = rootView.findViewById(id);
      if (imageViewBroadcastPhoto == null) {
        break missingId;
      }

      // Not looked up: the container is the root itself, cast here, and a root that is not a
      // LinearLayout throws ClassCastException before the remaining lookups.
      LinearLayout linearLayoutContainer = (LinearLayout) rootView;

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewBroadcastTitle;
      TextView textViewBroadcastTitle = rootView.findViewById(id);
      if (textViewBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      return new CardviewAdsBinding((LinearLayout) rootView, imageViewBlank, imageViewBlank2,
          imageViewBroadcastPhoto, linearLayoutContainer, linearLayoutInfo, textViewBroadcastTitle,
          textViewUserName);
    }
    // Converts the failed ID to a resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
