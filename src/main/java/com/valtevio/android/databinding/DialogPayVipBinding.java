/*
 * Gives typed access to the dialog_pay_vip layout, whose CardView root holds three TextViews:
 * tvNo, tvVipMessage and tvYes. Either inflate overload hands the root to bind, which finds the
 * three by id and throws naming the first one absent, so no field is ever null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogPayVipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvVipMessage;

  @NonNull
  public final TextView tvYes;

  private DialogPayVipBinding(@NonNull CardView rootView, @NonNull TextView tvNo,
      @NonNull TextView tvVipMessage, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvVipMessage = tvVipMessage;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayVipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_no, tv_vip_message, tv_yes; with more than one missing, the earliest in that
    // order is reported.
    missingId: {
      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_vip_message;
      TextView tvVipMessage = rootView.findViewById(id);
      if (tvVipMessage == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a CardView; another type fails with ClassCastException despite all three
      // texts being found.
      return new DialogPayVipBinding((CardView) rootView, tvNo, tvVipMessage, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
