/*
 * Gives typed access to the views of the dialog_paid_live_layout layout: a cancel image, negative
 * and positive buttons, and price and time-limit texts under a RelativeLayout root. Either inflate
 * overload builds the tree and passes its root to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up all five ids in order and throws on the first one absent, so a
 * returned binding never holds a null view.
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

public final class DialogPaidLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTimeLimit;

  private DialogPaidLiveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelDialog, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTimeLimit) {
    this.rootView = rootView;
    this.ivCancelDialog = ivCancelDialog;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewPrice = textViewPrice;
    this.textViewTimeLimit = textViewTimeLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaidLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only shapes the root's layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_paid_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaidLiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips construction and falls through to the throw, with id naming
    // the view that was not found.
    missingId: {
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

      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTimeLimit;
      TextView textViewTimeLimit = rootView.findViewById(id);
      if (textViewTimeLimit == null) {
        break missingId;
      }

      // Cast of the root; another root type fails here with ClassCastException even after all five
      // lookups succeed.
      return new DialogPaidLiveLayoutBinding((RelativeLayout) rootView, ivCancelDialog,
          negativeButton, positiveButton, textViewPrice, textViewTimeLimit);
    }
    // For example, a tree without textViewPrice reports the resource name of R.id.textViewPrice,
    // since the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
