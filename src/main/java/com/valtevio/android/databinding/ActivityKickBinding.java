/*
 * Binds the activity_kick layout: a LinearLayout root with two required buttons, exposed as final
 * fields after bind finds both.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityKickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSeeVipPackages;

  private ActivityKickBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSeeVipPackages) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSeeVipPackages = buttonSeeVipPackages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root. With attachToParent true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKickBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSeeVipPackages;
      Button buttonSeeVipPackages = rootView.findViewById(id);
      if (buttonSeeVipPackages == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityKickBinding((LinearLayout) rootView, buttonBack, buttonSeeVipPackages);
    }
    // id holds whichever of the two button IDs was looked up last, so the message names the button
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
