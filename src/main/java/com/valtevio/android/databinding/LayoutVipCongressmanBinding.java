/*
 * Wraps the layout_vip_congressman tree and exposes only its LinearLayout root. bind looks up no
 * children, so both inflate overloads just inflate and wrap.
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

import java.util.Objects;

public final class LayoutVipCongressmanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVipCongressmanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCongressmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCongressmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens next and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_congressman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCongressmanBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView; a root that is not a
    // LinearLayout fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutVipCongressmanBinding((LinearLayout) rootView);
  }
}
