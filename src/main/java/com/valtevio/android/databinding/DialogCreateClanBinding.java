/*
 * Collects references to the views of the dialog_create_clan layout under a relative layout root:
 * a close frame with an image button, a button row, positive and negative buttons, and a message
 * text. The inflate overloads create the tree and pass its root to bind. bind checks six child ids
 * in a fixed order and returns the binding only when all are present. When one is absent, it
 * throws a NullPointerException naming that id, so a broken layout fails at bind time rather than
 * later when a field is used.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogCreateClanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutClose;

  @NonNull
  public final ImageButton ibCreateClose;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textViewMessage;

  private DialogCreateClanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutClose, @NonNull ImageButton ibCreateClose,
      @NonNull LinearLayout linearLayoutButton, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.frameLayoutClose = frameLayoutClose;
    this.ibCreateClose = ibCreateClose;
    this.linearLayoutButton = linearLayoutButton;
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
  public static DialogCreateClanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the layout's own root because attachToRoot is false; bind needs that
   * root, not the parent. Adding to the parent happens only on request and requires a non-null
   * parent.
   */
  @NonNull
  public static DialogCreateClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateClanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the failing id for the message. The order
    // matters: if frameLayoutClose and textViewMessage are both missing, only frameLayoutClose is
    // reported, because later views are not searched.
    missingId: {
      id = R.id.frameLayoutClose;
      FrameLayout frameLayoutClose = rootView.findViewById(id);
      if (frameLayoutClose == null) {
        break missingId;
      }

      id = R.id.ib_create_close;
      ImageButton ibCreateClose = rootView.findViewById(id);
      if (ibCreateClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutButton;
      LinearLayout linearLayoutButton = rootView.findViewById(id);
      if (linearLayoutButton == null) {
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

      // Unlike the alert layouts, this binding has no field for the root other than getRoot. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogCreateClanBinding((RelativeLayout) rootView, frameLayoutClose, ibCreateClose,
          linearLayoutButton, negativeButton, positiveButton, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
