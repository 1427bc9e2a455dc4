/*
 * Wraps the cardview_events layout, a CardView root holding one banner image, so callers get the
 * banner without a lookup; inflate passes the inflated layout to bind.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewEventsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewEventBanner;

  private CardviewEventsBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewEventBanner) {
    this.rootView = rootView;
    this.imageViewEventBanner = imageViewEventBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike lookups that set id first, id is written only on failure, just before the break,
      // which suffices since the throw below is its only reader.
      ImageView imageViewEventBanner = rootView.findViewById(R.id.imageViewEventBanner);
      if (imageViewEventBanner == null) {
        id = R.id.imageViewEventBanner;
        break missingId;
      }
      // The root must be a CardView; another type throws ClassCastException, but only after the
      // banner was found.
      return new CardviewEventsBinding((CardView) rootView, imageViewEventBanner);
    }
    // Reports the banner's full resource name as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
