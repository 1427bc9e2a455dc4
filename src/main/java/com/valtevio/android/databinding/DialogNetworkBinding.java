/*
 * Gives typed access to the views of the dialog_network layout: three buttons, a cancel image and
 * a message text under a RelativeLayout root. Control goes from either inflate overload, or
 * directly from a caller holding an inflated tree, into bind, which checks five ids in a fixed
 * order and throws on the first absent one. layoutDialog is not searched for but taken as the root
 * itself, so it duplicates getRoot().
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogNetworkBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
      @NonNull ImageView ivCancelDialog, @NonNull RelativeLayout layoutDialog,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ivCancelDialog = ivCancelDialog;
    this.layoutDialog = layoutDialog;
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
  public static DialogNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can report the exact missing view; a null result never
    // reaches the constructor.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = rootView.findViewById(id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      // No lookup and no null check; id is not updated here, and the next lookup overwrites it.
      RelativeLayout layoutDialog = (RelativeLayout) rootView;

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

      return new DialogNetworkBinding((RelativeLayout) rootView, confirmButton, ivCancelDialog,
          layoutDialog, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
