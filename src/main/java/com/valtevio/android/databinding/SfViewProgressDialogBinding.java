/*
 * Holds the LinearLayout root of sf_view_progress_dialog and its single ImageView. inflate builds
 * the view tree and delegates to bind, which also accepts views inflated elsewhere. bind either
 * returns a binding holding both references or throws a NullPointerException that names the
 * missing ID.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class SfViewProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sfIvProgressDialogLoading;

  private SfViewProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sfIvProgressDialogLoading) {
    this.rootView = rootView;
    this.sfIvProgressDialogLoading = sfIvProgressDialogLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfViewProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfViewProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching is done separately below, so bind
    // always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.sf_view_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfViewProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup is made, so a failure always reports sf_iv_progress_dialog_loading as the
      // missing ID.
      id = R.id.sf_iv_progress_dialog_loading;
      ImageView sfIvProgressDialogLoading = rootView.findViewById(id);
      if (sfIvProgressDialogLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SfViewProgressDialogBinding((LinearLayout) rootView, sfIvProgressDialogLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
