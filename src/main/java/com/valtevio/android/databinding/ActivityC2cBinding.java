/*
 * Wraps the activity_c2c layout, whose root is a ConstraintLayout and which exposes no child
 * views, so the binding carries only that root. inflate builds the tree and hands it to bind,
 * which checks the root for null and casts it.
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

public final class ActivityC2cBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityC2cBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC2cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC2cBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, and with no lookups here to fail on a
    // null root first, this explicit test throws a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityC2cBinding((ConstraintLayout) rootView);
  }
}
