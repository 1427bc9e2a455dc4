/*
 * Binds the main layout, whose root is a DrawerLayout, to typed fields: inflate builds
 * R.layout.activity_main, and bind checks three child views by id before the private constructor
 * stores them.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as the private root, since bind casts the root rather than looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageViewLoading, @NonNull ImageView imageViewSplash,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageViewLoading = imageViewLoading;
    this.imageViewSplash = imageViewSplash;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // A root that is not a DrawerLayout fails here with ClassCastException, before the three
      // lookups.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageViewLoading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = rootView.findViewById(id);
      if (imageViewSplash == null) {
        break missingId;
      }

      // Checked last, so if imageViewLoading and nav_view are both absent the exception names
      // imageViewLoading.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imageViewLoading,
          imageViewSplash, navView);
    }
    // id still holds the lookup that failed, because each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
