/*
 * Wraps the dialog_alert_layout view tree in an object whose public final fields point straight at
 * its views: a relative layout root, a message text, three buttons and a cancel image. The inflate
 * overloads build the tree and hand its root to bind, which checks each required child in turn.
 * bind then returns a complete binding or throws with the name of the missing id. The root is also
 * exposed as layoutDialog, so getRoot and that field return the same object.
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

public final class DialogAlertLayoutBinding implements ViewBinding {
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

  private DialogAlertLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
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
  public static DialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching makes the call return the layout root, not the parent, and bind
   * needs that root. Attaching happens afterwards only when asked, and then parent must be
   * non-null.
   */
  @NonNull
  public static DialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break the exception names the first view found
    // missing. Views after that point are never looked up, so a layout missing two views reports
    // only the earlier one in this order.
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

      // The root itself serves as layoutDialog, so there is no lookup and id keeps its previous
      // value. The cast throws ClassCastException if a root that is not a RelativeLayout is passed
      // to bind.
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

      return new DialogAlertLayoutBinding((RelativeLayout) rootView, confirmButton, ivCancelDialog,
          layoutDialog, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
