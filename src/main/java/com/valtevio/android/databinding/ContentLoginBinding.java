/*
 * Binds the content_login layout, whose ConstraintLayout root has no child views bound by id.
 * inflate builds the tree and bind only checks rootView and casts it. getRoot is therefore the
 * only view an instance exposes.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import java.util.Objects;

public final class ContentLoginBinding implements ViewBinding {
  /**
   * The only view this binding holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLoginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here, and the following addView attaches the root only on request.
    // That needs a non-null parent.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView" for a null argument before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");
    // No ids are checked, so the only requirement is that rootView is a ConstraintLayout, or the
    // cast fails.
    return new ContentLoginBinding((ConstraintLayout) rootView);
  }
}
