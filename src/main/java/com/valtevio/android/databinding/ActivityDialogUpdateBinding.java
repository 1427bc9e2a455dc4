/*
 * Binds activity_dialog_update, whose FrameLayout root must contain a Button with the ID
 * btn_download_now. Both inflate overloads delegate to bind. Because the constructor is private,
 * the only way to get an instance is a bind in which that button lookup succeeds.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDownloadNow;

  private ActivityDialogUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDownloadNow) {
    this.rootView = rootView;
    this.btnDownloadNow = btnDownloadNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs for its cast to FrameLayout.
    View root = inflater.inflate(R.layout.activity_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_download_now;
      Button btnDownloadNow = rootView.findViewById(id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      // This is reached only when the single lookup succeeded. With one required view, the failure
      // path below always reports btn_download_now.
      return new ActivityDialogUpdateBinding((FrameLayout) rootView, btnDownloadNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
