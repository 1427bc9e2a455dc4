/*
 * Binds the dialog_top_up_layout layout: a RelativeLayout root with a cancel image, four linear
 * sections, negative and positive buttons, and four text views for an extend label, a join price,
 * a price and a title. Both inflate overloads end in bind, which looks up all eleven children in
 * one fixed order and builds the holder only when every one exists. The first missing child stops
 * the search and raises a NullPointerException carrying its resource name. The four sections are
 * kept as separate fields, so which of them shows is decided by the caller; nothing here changes
 * visibility.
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

public final class DialogTopUpLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a RelativeLayout; the other fields are public final
   * references fixed at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelDialog;

  /**
   * linearLayoutExtend, linearLayoutJoin, linearLayoutSuccess and linearLayoutWatch are all
   * required; a layout variant lacking any of them fails bind, even if the caller never uses that
   * section.
   */
  @NonNull
  public final LinearLayout linearLayoutExtend;

  @NonNull
  public final LinearLayout linearLayoutJoin;

  @NonNull
  public final LinearLayout linearLayoutSuccess;

  @NonNull
  public final LinearLayout linearLayoutWatch;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * The four text views are only looked up here; no text is set in this class.
   */
  @NonNull
  public final TextView textViewExtend;

  @NonNull
  public final TextView textViewJoinPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, after all eleven lookups have passed; the argument
   * order matches the field order.
   */
  private DialogTopUpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelDialog, @NonNull LinearLayout linearLayoutExtend,
      @NonNull LinearLayout linearLayoutJoin, @NonNull LinearLayout linearLayoutSuccess,
      @NonNull LinearLayout linearLayoutWatch, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView textViewExtend,
      @NonNull TextView textViewJoinPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.ivCancelDialog = ivCancelDialog;
    this.linearLayoutExtend = linearLayoutExtend;
    this.linearLayoutJoin = linearLayoutJoin;
    this.linearLayoutSuccess = linearLayoutSuccess;
    this.linearLayoutWatch = linearLayoutWatch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewExtend = textViewExtend;
    this.textViewJoinPrice = textViewJoinPrice;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only shapes layout params; the addView below does
    // the attaching and throws a NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_top_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several views are missing; only
      // the earliest one in this sequence is named.
      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = rootView.findViewById(id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.linearLayoutExtend;
      LinearLayout linearLayoutExtend = rootView.findViewById(id);
      if (linearLayoutExtend == null) {
        break missingId;
      }

      id = R.id.linearLayoutJoin;
      LinearLayout linearLayoutJoin = rootView.findViewById(id);
      if (linearLayoutJoin == null) {
        break missingId;
      }

      id = R.id.linearLayoutSuccess;
      LinearLayout linearLayoutSuccess = rootView.findViewById(id);
      if (linearLayoutSuccess == null) {
        break missingId;
      }

      id = R.id.linearLayoutWatch;
      LinearLayout linearLayoutWatch = rootView.findViewById(id);
      if (linearLayoutWatch == null) {
        break missingId;
      }

      // The buttons are checked after all four sections, so a missing section is reported even if
      // a button is also absent.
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

      id = R.id.textViewExtend;
      TextView textViewExtend = rootView.findViewById(id);
      if (textViewExtend == null) {
        break missingId;
      }

      id = R.id.textViewJoinPrice;
      TextView textViewJoinPrice = rootView.findViewById(id);
      if (textViewJoinPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new DialogTopUpLayoutBinding((RelativeLayout) rootView, ivCancelDialog,
          linearLayoutExtend, linearLayoutJoin, linearLayoutSuccess, linearLayoutWatch,
          negativeButton, positiveButton, textViewExtend, textViewJoinPrice, textViewPrice,
          textViewTitle);
    }
    // Reached only through a break, with id set to the failing lookup. For example, if
    // linearLayoutSuccess and textViewTitle are both missing, the search stops at
    // linearLayoutSuccess, the fifth lookup, the six later ones are never run, and the message
    // names linearLayoutSuccess as a full name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
