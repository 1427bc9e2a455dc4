/*
 * Gives typed access to the views of the dialog_exit_layout layout. Both inflate overloads build
 * the view tree and pass its root to bind, which finds each required child by id and stores it in
 * a final field; bind also works on a tree inflated elsewhere. A binding is either complete or
 * never created, since any absent child makes bind throw.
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

public final class DialogExitLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogExitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView ivCancelDialog,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ivCancelDialog = ivCancelDialog;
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
  public static DialogExitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing parent only lets the inflater derive layout params for the
    // root. Attaching is done by hand on the next lines, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports exactly the absent view; if several are
    // missing, the first in this order is named.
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

      // Assumes the layout root is a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogExitLayoutBinding((RelativeLayout) rootView, confirmButton, ivCancelDialog,
          negativeButton, positiveButton, textViewMessage);
    }
    // Reached only through a break: a tree lacking just positiveButton yields the resource name of
    // R.id.positiveButton in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
