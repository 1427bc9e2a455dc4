/*
 * Gives typed access to the views of the dialog_add_user layout, which holds a linear layout frame
 * and a recycler view of available users. Either inflate overload builds the view tree and passes
 * its root to bind; bind can also be called on a tree that already exists. bind looks up each
 * required child by id and returns a filled binding, or throws a NullPointerException that names
 * the first child it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogAddUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutFrame;

  @NonNull
  public final RecyclerView recyclerViewAvailableUsers;

  private DialogAddUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutFrame,
      @NonNull RecyclerView recyclerViewAvailableUsers) {
    this.rootView = rootView;
    this.linearLayoutFrame = linearLayoutFrame;
    this.recyclerViewAvailableUsers = recyclerViewAvailableUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than the
   * parent, and that root is what bind searches; the parent still supplies layout parameters. When
   * attachToParent is true, parent must not be null, because it is dereferenced to add the view.
   */
  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.linearLayoutFrame;
      LinearLayout linearLayoutFrame = rootView.findViewById(id);
      if (linearLayoutFrame == null) {
        break missingId;
      }

      id = R.id.recyclerViewAvailableUsers;
      RecyclerView recyclerViewAvailableUsers = rootView.findViewById(id);
      if (recyclerViewAvailableUsers == null) {
        break missingId;
      }

      return new DialogAddUserBinding((LinearLayout) rootView, linearLayoutFrame,
          recyclerViewAvailableUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
