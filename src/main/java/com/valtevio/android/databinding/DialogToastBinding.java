/*
 * Binds the dialog_toast layout, a RelativeLayout root containing a CardView and a message text
 * view. Both inflate overloads end in bind, which finds the card and then the message and builds
 * the holder only if both are present. Otherwise it throws a NullPointerException naming the first
 * id not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the permissions dialog, the CardView here is a child found by R.id.cardView, not the
   * root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewMessage;

  private DialogToastBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root explicitly; a null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogToastBinding((RelativeLayout) rootView, cardView, textViewMessage);
    }
    // Reached only through a break. If cardView is missing, textViewMessage is never searched and
    // the message names cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
