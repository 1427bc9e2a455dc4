/*
 * Binds the layout_bottom_create_group layout to typed fields. Its root LinearLayout serves both
 * as the root and as the bottomSheet field. inflate builds the tree and calls bind. bind takes the
 * root as bottomSheet, then looks up three children by id in order. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutBottomCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final EditText edtTxtGroupName;

  @NonNull
  public final RecyclerView recyclerGroupMember2;

  private LayoutBottomCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnCreateGroup,
      @NonNull EditText edtTxtGroupName, @NonNull RecyclerView recyclerGroupMember2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCreateGroup = btnCreateGroup;
    this.edtTxtGroupName = edtTxtGroupName;
    this.recyclerGroupMember2 = recyclerGroupMember2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.layout_bottom_create_group, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCreateGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups start here because bottomSheet needs none; if edtTxtGroupName and
      // recyclerGroupMember2 are both absent, edtTxtGroupName is the one reported.
      id = R.id.btnCreateGroup;
      Button btnCreateGroup = rootView.findViewById(id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.edtTxtGroupName;
      EditText edtTxtGroupName = rootView.findViewById(id);
      if (edtTxtGroupName == null) {
        break missingId;
      }

      id = R.id.recyclerGroupMember2;
      RecyclerView recyclerGroupMember2 = rootView.findViewById(id);
      if (recyclerGroupMember2 == null) {
        break missingId;
      }

      return new LayoutBottomCreateGroupBinding((LinearLayout) rootView, bottomSheet,
          btnCreateGroup, edtTxtGroupName, recyclerGroupMember2);
    }
    // id is the last one assigned, which is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
