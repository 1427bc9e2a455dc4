/*
 * Wraps the fragment_primary_chat layout, exposing only its root. inflate builds the tree, and
 * bind checks the root and wraps it without looking up any child views, so no missing-id check
 * applies.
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

public final class FragmentPrimaryChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPrimaryChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_primary_chat, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimaryChatBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast, which then
    // requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPrimaryChatBinding((LinearLayout) rootView);
  }
}
