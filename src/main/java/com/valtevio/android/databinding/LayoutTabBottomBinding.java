/*
 * Holds the inflated layout_tab_bottom tree: a LinearLayout root with four ImageViews and the
 * message_counter TextView. The inflate overloads pass the new root to bind, which looks the five
 * children up in a fixed order, follow, home, message, search and then the counter, and builds the
 * holder only when every lookup succeeds.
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

public final class LayoutTabBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFollow;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ImageView imageViewMessage;

  @NonNull
  public final ImageView imageViewSearch;

  /**
   * Bound from the resource id message_counter, unlike the camelCase ids of the image views.
   */
  @NonNull
  public final TextView messageCounter;

  private LayoutTabBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewFollow,
      @NonNull ImageView imageViewHome, @NonNull ImageView imageViewMessage,
      @NonNull ImageView imageViewSearch, @NonNull TextView messageCounter) {
    this.rootView = rootView;
    this.imageViewFollow = imageViewFollow;
    this.imageViewHome = imageViewHome;
    this.imageViewMessage = imageViewMessage;
    this.imageViewSearch = imageViewSearch;
    this.messageCounter = messageCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; with attachToParent true,
    // parent must be non-null and the root is added to it before binding.
    View root = inflater.inflate(R.layout.layout_tab_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still naming that view, so only the first missing one
    // is reported; for example, with imageViewMessage absent the search image and counter are
    // never looked up and the message names imageViewMessage.
    missingId: {
      id = R.id.imageViewFollow;
      ImageView imageViewFollow = rootView.findViewById(id);
      if (imageViewFollow == null) {
        break missingId;
      }

      id = R.id.imageViewHome;
      ImageView imageViewHome = rootView.findViewById(id);
      if (imageViewHome == null) {
        break missingId;
      }

      id = R.id.imageViewMessage;
      ImageView imageViewMessage = rootView.findViewById(id);
      if (imageViewMessage == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = rootView.findViewById(id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.message_counter;
      TextView messageCounter = rootView.findViewById(id);
      if (messageCounter == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutTabBottomBinding((LinearLayout) rootView, imageViewFollow, imageViewHome,
          imageViewMessage, imageViewSearch, messageCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
