/*
 * Binds the private-message card, which exposes only its CardView root and no child views. bind
 * does no id lookups and just wraps the root, so any CardView passed in is accepted.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewPrivatemessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private CardviewPrivatemessageBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPrivatemessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPrivatemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_privatemessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPrivatemessageBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard, turning a null
    // root into a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CardView.
    return new CardviewPrivatemessageBinding((CardView) rootView);
  }
}
