/*
 * Binds the sf_view_custom_progress_dialog layout, whose LinearLayout root holds one required
 * ImageView. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up sf_iv_progress_dialog_loading and either returns a binding holding both references or throws,
 * naming the missing ID.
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

public final class SfViewCustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sfIvProgressDialogLoading;

  private SfViewCustomProgressDialogBinding(@NonNull LinearLayout rootView,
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
  public static SfViewCustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfViewCustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens through addView, so
    // the returned root is the layout's own view. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sf_view_custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfViewCustomProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sf_iv_progress_dialog_loading;
      ImageView sfIvProgressDialogLoading = rootView.findViewById(id);
      if (sfIvProgressDialogLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // image was found.
      return new SfViewCustomProgressDialogBinding((LinearLayout) rootView,
          sfIvProgressDialogLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
