/*
 * Wraps the dialog_vip_room layout in an object holding typed, final references to its buttons,
 * close image and message text. Both inflate methods end in bind. bind looks up each child by ID
 * in a fixed order and either builds the holder or throws, naming the first ID it could not find.
 * The root must be a RelativeLayout, and layoutDialog is that same root object.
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

public final class DialogVipRoomBinding implements ViewBinding {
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

  private DialogVipRoomBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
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
  public static DialogVipRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which bind casts, rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_vip_room, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRoomBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID that failed, so the
    // code after it reports that exact view.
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

      // No lookup here: the root itself is the layoutDialog view, so a root that is not a
      // RelativeLayout fails with ClassCastException.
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

      return new DialogVipRoomBinding((RelativeLayout) rootView, confirmButton, ivCancelDialog,
          layoutDialog, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
