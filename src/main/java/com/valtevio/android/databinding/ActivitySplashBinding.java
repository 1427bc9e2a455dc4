/*
 * Binds the splash screen layout: inflate builds R.layout.activity_splash and passes its root to
 * bind, which looks up five required child views by ID, a Banner among them, and stores them with
 * the root in final fields. The relativeLayout field is not looked up at all; it is the root
 * itself, so it can never be the view reported as missing.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.youth.banner.Banner;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonProceed;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final Banner lauchScreen;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Reached only from bind, where rootView and relativeLayout arrive as the same object.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonProceed, @NonNull CheckBox cbShow, @NonNull ImageView imageViewClose,
      @NonNull Banner lauchScreen, @NonNull LinearLayout llDown,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.cbShow = cbShow;
    this.imageViewClose = imageViewClose;
    this.lauchScreen = lauchScreen;
    this.llDown = llDown;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its ID for the error.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so only one missing ID is reported
      // even if several are absent.
      id = R.id.buttonProceed;
      ImageView buttonProceed = rootView.findViewById(id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.cb_show;
      CheckBox cbShow = rootView.findViewById(id);
      if (cbShow == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.lauch_screen;
      Banner lauchScreen = rootView.findViewById(id);
      if (lauchScreen == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinearLayout llDown = rootView.findViewById(id);
      if (llDown == null) {
        break missingId;
      }

      // Same object as rootView, so no lookup is needed; the cast throws ClassCastException if the
      // root is not a RelativeLayout, which the constructor call below assumes as well.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, buttonProceed, cbShow,
          imageViewClose, lauchScreen, llDown, relativeLayout);
    }
    // Turns the last ID tried into its full resource name, for example
    // "com.valtevio.android:id/cb_show" when the check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
