/*
 * Binds the activity_first_open layout, which declares no child views with IDs, so the binding
 * holds only its ConstraintLayout root. The inflate methods inflate and delegate to bind, which
 * checks only the root.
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

public final class ActivityFirstOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFirstOpenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstOpenBinding bind(@NonNull View rootView) {
    // There are no child lookups whose failure would catch a null root, so the null check is
    // explicit. It throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityFirstOpenBinding((ConstraintLayout) rootView);
  }
}
