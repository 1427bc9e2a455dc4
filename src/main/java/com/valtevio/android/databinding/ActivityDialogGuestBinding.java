/*
 * Binds activity_dialog_guest, a FrameLayout root that contains a guest Button and a message
 * TextView. Callers go through either inflate overload, and both end in bind. The one-argument
 * form builds a detached view with no parent. bind looks up each child by ID, and the private
 * constructor only stores the references.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityDialogGuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGuest;

  @NonNull
  public final TextView textViewMessage;

  private ActivityDialogGuestBinding(@NonNull FrameLayout rootView, @NonNull Button btnGuest,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.btnGuest = btnGuest;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogGuestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. A view found under this ID but of
      // another class fails with ClassCastException at the assignment instead of breaking out.
      id = R.id.btn_guest;
      Button btnGuest = rootView.findViewById(id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new ActivityDialogGuestBinding((FrameLayout) rootView, btnGuest, textViewMessage);
    }
    // getResourceName gives the full package:type/entry form of the saved ID. A layout lacking
    // btn_guest therefore produces a message ending in id/btn_guest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
