/*
 * Binds the dialog_beautify_effects_alert layout to an object with one field per view: a message
 * text, confirm, positive and negative buttons, and a cancel image inside a relative layout root.
 * Callers either inflate a fresh tree, whose root goes to bind, or call bind on an existing root.
 * bind finds every required child by id and throws a NullPointerException that names the resource
 * if one is absent. The layoutDialog field and getRoot both refer to the root view.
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

public final class DialogBeautifyEffectsAlertBinding implements ViewBinding {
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

  private DialogBeautifyEffectsAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView ivCancelDialog,
      @NonNull RelativeLayout layoutDialog, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView textViewMessage) {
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
  public static DialogBeautifyEffectsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that the inflater returns the inflated root for bind to
   * search, while the parent still sets layout parameters. Passing attachToParent true with a null
   * parent fails on addView.
   */
  @NonNull
  public static DialogBeautifyEffectsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beautify_effects_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautifyEffectsAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so breaking out leaves the failing id in place
    // for the message below. Checks stop at the first missing view; for example, if confirmButton
    // is absent, the exception names it even when other views are missing too.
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

      // No child lookup happens here because layoutDialog is the root itself, so a missing id
      // cannot arise at this step. The cast throws ClassCastException if the root passed to bind
      // is not a RelativeLayout.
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

      // The root is passed twice, once as the value getRoot returns and once as layoutDialog.
      return new DialogBeautifyEffectsAlertBinding((RelativeLayout) rootView, confirmButton,
          ivCancelDialog, layoutDialog, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
