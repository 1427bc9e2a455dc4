/*
 * Gives typed access to the two buttons of the dialog_logout layout, btnNo and btnYes, under a
 * RelativeLayout root. Either inflate overload hands the root to bind, which finds both buttons by
 * id and throws naming the first one absent.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  private DialogLogoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflater above is always told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_no is checked first, so if both buttons are missing the message names btn_no.
      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException at this cast.
      return new DialogLogoutBinding((RelativeLayout) rootView, btnNo, btnYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
