/*
 * Wraps the layout_groupcall resource in an object holding its LinearLayout root and sixteen child
 * views as final typed fields. The children are buttons, image views, nested linear layouts and
 * text views, and one of them is a CircleImageView from the de.hdodenhof circleimageview library.
 * inflate creates the view tree and passes its root to bind. bind resolves every child by id in a
 * fixed order and calls the private constructor only when all sixteen were found. Callers reach
 * the views through the public fields and the root through getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutGroupcallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonReject;

  /**
   * Typed as the library's CircleImageView rather than ImageView, so the view with this id in the
   * layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewVIPAvatar;

  @NonNull
  public final LinearLayout linearLayoutAccept;

  @NonNull
  public final LinearLayout linearLayoutBlock;

  @NonNull
  public final LinearLayout linearLayoutFrame;

  @NonNull
  public final LinearLayout linearLayoutKick;

  @NonNull
  public final LinearLayout linearLayoutPrivilege;

  @NonNull
  public final LinearLayout linearLayoutReject;

  @NonNull
  public final LinearLayout linearLayoutReport;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewKick;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewReport;

  /**
   * Takes the root plus sixteen views in the same order bind passes them. Many parameters share a
   * type, so reordering them here or at the call site would compile and silently bind fields to
   * the wrong views.
   */
  private LayoutGroupcallBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAccept,
      @NonNull Button buttonReject, @NonNull CircleImageView imageViewAvatar,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewVIPAvatar,
      @NonNull LinearLayout linearLayoutAccept, @NonNull LinearLayout linearLayoutBlock,
      @NonNull LinearLayout linearLayoutFrame, @NonNull LinearLayout linearLayoutKick,
      @NonNull LinearLayout linearLayoutPrivilege, @NonNull LinearLayout linearLayoutReject,
      @NonNull LinearLayout linearLayoutReport, @NonNull TextView textViewBlock,
      @NonNull TextView textViewKick, @NonNull TextView textViewMessage,
      @NonNull TextView textViewReport) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReject = buttonReject;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewVIPAvatar = imageViewVIPAvatar;
    this.linearLayoutAccept = linearLayoutAccept;
    this.linearLayoutBlock = linearLayoutBlock;
    this.linearLayoutFrame = linearLayoutFrame;
    this.linearLayoutKick = linearLayoutKick;
    this.linearLayoutPrivilege = linearLayoutPrivilege;
    this.linearLayoutReject = linearLayoutReject;
    this.linearLayoutReport = linearLayoutReport;
    this.textViewBlock = textViewBlock;
    this.textViewKick = textViewKick;
    this.textViewMessage = textViewMessage;
    this.textViewReport = textViewReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupcallBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no container to derive layout params from; adding
    // getRoot() to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true adds the root
    // via addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_groupcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupcallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups proceed from buttonAccept to textViewReport, and the first null stops the chain.
      // For example, if linearLayoutKick and textViewReport are both absent, the exception names
      // linearLayoutKick and the remaining lookups never run.
      id = R.id.buttonAccept;
      Button buttonAccept = rootView.findViewById(id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonReject;
      Button buttonReject = rootView.findViewById(id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      // findViewById is generic, so the assignment casts to CircleImageView. A view that has this
      // id but a different class raises ClassCastException here rather than the missing-view
      // NullPointerException.
      CircleImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewVIPAvatar;
      ImageView imageViewVIPAvatar = rootView.findViewById(id);
      if (imageViewVIPAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutAccept;
      LinearLayout linearLayoutAccept = rootView.findViewById(id);
      if (linearLayoutAccept == null) {
        break missingId;
      }

      id = R.id.linearLayoutBlock;
      LinearLayout linearLayoutBlock = rootView.findViewById(id);
      if (linearLayoutBlock == null) {
        break missingId;
      }

      id = R.id.linearLayoutFrame;
      LinearLayout linearLayoutFrame = rootView.findViewById(id);
      if (linearLayoutFrame == null) {
        break missingId;
      }

      id = R.id.linearLayoutKick;
      LinearLayout linearLayoutKick = rootView.findViewById(id);
      if (linearLayoutKick == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivilege;
      LinearLayout linearLayoutPrivilege = rootView.findViewById(id);
      if (linearLayoutPrivilege == null) {
        break missingId;
      }

      id = R.id.linearLayoutReject;
      LinearLayout linearLayoutReject = rootView.findViewById(id);
      if (linearLayoutReject == null) {
        break missingId;
      }

      id = R.id.linearLayoutReport;
      LinearLayout linearLayoutReport = rootView.findViewById(id);
      if (linearLayoutReport == null) {
        break missingId;
      }

      id = R.id.textViewBlock;
      TextView textViewBlock = rootView.findViewById(id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textViewKick;
      TextView textViewKick = rootView.findViewById(id);
      if (textViewKick == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = rootView.findViewById(id);
      if (textViewReport == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The root cast throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new LayoutGroupcallBinding((LinearLayout) rootView, buttonAccept, buttonReject,
          imageViewAvatar, imageViewClose, imageViewVIPAvatar, linearLayoutAccept,
          linearLayoutBlock, linearLayoutFrame, linearLayoutKick, linearLayoutPrivilege,
          linearLayoutReject, linearLayoutReport, textViewBlock, textViewKick, textViewMessage,
          textViewReport);
    }
    // The id reported is the one from the failed lookup, converted to its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
