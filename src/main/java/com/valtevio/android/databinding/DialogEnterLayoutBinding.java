/*
 * Holds the views of the dialog_enter_layout layout: a linear layout root, an inner frame, a
 * message text, confirm, positive and negative buttons, and a cancel image. Either inflate
 * overload builds the tree and forwards its root to bind, which is also usable on a tree that
 * already exists. bind searches for six child ids in turn and builds the binding only if all are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final LinearLayout linearLayoutFrame;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogEnterLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull ImageView ivCancelDialog, @NonNull LinearLayout linearLayoutFrame,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ivCancelDialog = ivCancelDialog;
    this.linearLayoutFrame = linearLayoutFrame;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the inflater return the layout root rather than the parent, and that
   * root is what bind searches and getRoot later returns. Attaching is a separate manual step that
   * needs a non-null parent.
   */
  @NonNull
  public static DialogEnterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_enter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always reflects the lookup in progress, so leaving the block sends the first missing id
    // to the message. Lookups after a failure are not run, so the error names only one view even
    // when several are missing.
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

      // The inner frame is searched as a child like any other view. Unlike layoutDialog in the
      // alert bindings, it is not the root, so a missing frame is reported by id.
      id = R.id.linearLayoutFrame;
      LinearLayout linearLayoutFrame = rootView.findViewById(id);
      if (linearLayoutFrame == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new DialogEnterLayoutBinding((LinearLayout) rootView, confirmButton, ivCancelDialog,
          linearLayoutFrame, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
