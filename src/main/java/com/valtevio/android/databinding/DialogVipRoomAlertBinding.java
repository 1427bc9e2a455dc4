/*
 * Binds dialog_vip_room_alert: bind finds three buttons, one image view and one text view by id
 * under a RelativeLayout root, and stores the root a second time as layoutDialog. The inflate
 * overloads feed bind, which returns a complete binding or throws naming the first missing id.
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

public final class DialogVipRoomAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView ivCancelDialog;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogVipRoomAlertBinding(@NonNull RelativeLayout rootView,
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
  public static DialogVipRoomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRoomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs; attaching is
    // handled below.
    View root = inflater.inflate(R.layout.dialog_vip_room_alert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRoomAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      // No lookup: the root itself serves as layoutDialog, so it cannot be missing and id is not
      // updated. A later failure still reports the id of the view that actually failed, and a
      // non-RelativeLayout root throws ClassCastException here.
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

      // rootView is passed twice, once as the root and once through layoutDialog, both as
      // RelativeLayout.
      return new DialogVipRoomAlertBinding((RelativeLayout) rootView, confirmButton, ivCancelDialog,
          layoutDialog, negativeButton, positiveButton, textViewMessage);
    }
    // Runs only after a break, so id names a view findViewById did not find. For example,
    // R.id.positiveButton becomes a package:id/positiveButton name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
