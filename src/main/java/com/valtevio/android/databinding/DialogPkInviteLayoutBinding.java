/*
 * Holds typed references to the views of the dialog_pk_invite_layout layout: a RelativeLayout root
 * with a cancel image, a navigation row, a negative and a positive button, and a message text.
 * Both inflate overloads end in bind, which looks up each required child by id under the root and
 * either builds the holder or throws, naming the first id it could not find. The fields are final
 * and set only in the private constructor, so an instance exists only when every view was found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogPkInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final LinearLayout linearLayoutNavigation;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogPkInviteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelDialog, @NonNull LinearLayout linearLayoutNavigation,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.ivCancelDialog = ivCancelDialog;
    this.linearLayoutNavigation = linearLayoutNavigation;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and the
    // explicit addView below does the attaching; with attachToParent true the parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pk_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkInviteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = rootView.findViewById(id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.linearLayoutNavigation;
      LinearLayout linearLayoutNavigation = rootView.findViewById(id);
      if (linearLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogPkInviteLayoutBinding((RelativeLayout) rootView, ivCancelDialog,
          linearLayoutNavigation, negativeButton, positiveButton, textViewMessage);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // positiveButton is absent, the three earlier views were found, textViewMessage is never
    // searched, and the message ends with a full resource name of the form
    // package:id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
