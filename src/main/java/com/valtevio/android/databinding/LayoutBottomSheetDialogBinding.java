/*
 * Binds the layout_bottom_sheet_dialog layout, a LinearLayout root with two LinearLayout children,
 * to typed fields. inflate builds the tree and passes its root to bind. bind requires both
 * children and otherwise throws with the missing id's name.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutSendMessage;

  @NonNull
  public final LinearLayout linearLayoutViewProfile;

  private LayoutBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutSendMessage, @NonNull LinearLayout linearLayoutViewProfile) {
    this.rootView = rootView;
    this.linearLayoutSendMessage = linearLayoutSendMessage;
    this.linearLayoutViewProfile = linearLayoutViewProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // linearLayoutSendMessage is checked first, so if both rows are absent the error names
    // linearLayoutSendMessage.
    missingId: {
      id = R.id.linearLayoutSendMessage;
      LinearLayout linearLayoutSendMessage = rootView.findViewById(id);
      if (linearLayoutSendMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutViewProfile;
      LinearLayout linearLayoutViewProfile = rootView.findViewById(id);
      if (linearLayoutViewProfile == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayoutBottomSheetDialogBinding((LinearLayout) rootView, linearLayoutSendMessage,
          linearLayoutViewProfile);
    }
    // id still holds the failed lookup, and getResourceName gives its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
