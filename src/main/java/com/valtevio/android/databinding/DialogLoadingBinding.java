/*
 * Gives typed access to the dialog_loading layout: a cancel image, a message text and a timer text
 * under a RelativeLayout root, which is also exposed as layoutDialog. Both inflate overloads pass
 * the new root to bind, which looks up three ids in order and throws on the first absent one
 * instead of returning a partial binding.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTimer;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelDialog, @NonNull RelativeLayout layoutDialog,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTimer) {
    this.rootView = rootView;
    this.ivCancelDialog = ivCancelDialog;
    this.layoutDialog = layoutDialog;
    this.textViewMessage = textViewMessage;
    this.textViewTimer = textViewTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = rootView.findViewById(id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so this field always equals getRoot() and needs no
      // null check.
      RelativeLayout layoutDialog = (RelativeLayout) rootView;

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The last check; if only the timer is missing, the exception names R.id.textViewTimer while
      // the two earlier views were already found.
      id = R.id.textViewTimer;
      TextView textViewTimer = rootView.findViewById(id);
      if (textViewTimer == null) {
        break missingId;
      }

      return new DialogLoadingBinding((RelativeLayout) rootView, ivCancelDialog, layoutDialog,
          textViewMessage, textViewTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
