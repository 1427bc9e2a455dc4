/*
 * Holds the inflated layout_remark tree: its LinearLayout root and the TextView with id
 * textViewReportUser. Both inflate overloads end in bind, which finds that child once so callers
 * use the field instead of searching the tree again.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewReportUser;

  private LayoutRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewReportUser) {
    this.rootView = rootView;
    this.textViewReportUser = textViewReportUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; attaching is
    // done below so bind always gets the new root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewReportUser;
      TextView textViewReportUser = rootView.findViewById(id);
      if (textViewReportUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutRemarkBinding((LinearLayout) rootView, textViewReportUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
