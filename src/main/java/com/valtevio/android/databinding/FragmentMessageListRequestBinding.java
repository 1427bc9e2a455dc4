/*
 * Binds the fragment_message_list_request layout, which has no child views referenced by ID. The
 * binding holds only its FrameLayout root. inflate inflates the layout and passes the root to
 * bind, which checks it and wraps it.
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

public final class FragmentMessageListRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMessageListRequestBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_list_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListRequestBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check. Casting null to FrameLayout would succeed, so
    // without it a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentMessageListRequestBinding((FrameLayout) rootView);
  }
}
