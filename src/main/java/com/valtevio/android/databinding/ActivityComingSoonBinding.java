/*
 * Wraps the inflated activity_coming_soon layout so callers can reach its root through
 * ViewBinding.getRoot. Both inflate overloads end in bind, which checks for null and casts the
 * root to FrameLayout. No child views are looked up, so the only failures are a null root or a
 * root of another type.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityComingSoonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityComingSoonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is left to the flag below; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComingSoonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityComingSoonBinding((FrameLayout) rootView);
  }
}
