/*
 * Wraps the layout_loading resource in an object whose root is a FrameLayout, with an ImageButton
 * and an ImageView found inside it. inflate builds the tree and passes it to bind, which casts the
 * root first and then resolves the two children by id. The frameLayoutLoading field and getRoot
 * return the same FrameLayout. A missing child makes bind throw a NullPointerException naming that
 * id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutLoading;

  @NonNull
  public final ImageButton ibLiveClose;

  @NonNull
  public final ImageView imageViewLoading;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutLoading, @NonNull ImageButton ibLiveClose,
      @NonNull ImageView imageViewLoading) {
    this.rootView = rootView;
    this.frameLayoutLoading = frameLayoutLoading;
    this.ibLiveClose = ibLiveClose;
    this.imageViewLoading = imageViewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is used by addView and must not be null.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children exist.
      FrameLayout frameLayoutLoading = (FrameLayout) rootView;

      // ib_live_close is checked before imageViewLoading, so it is the id reported if both are
      // absent.
      id = R.id.ib_live_close;
      ImageButton ibLiveClose = rootView.findViewById(id);
      if (ibLiveClose == null) {
        break missingId;
      }

      id = R.id.imageViewLoading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((FrameLayout) rootView, frameLayoutLoading, ibLiveClose,
          imageViewLoading);
    }
    // id holds the id of the lookup that returned null; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
