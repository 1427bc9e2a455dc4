/*
 * Binds the activity_achievements layout to typed references for its ad container, ad view, back
 * button, achievements list and toolbar. inflate builds the view tree, adds it to a parent only on
 * request, then calls bind. bind finds each required child by ID in a fixed order and builds the
 * binding through the private constructor. When a view is absent, bind throws a
 * NullPointerException naming the first missing ID, so a layout edit that drops or renames one
 * surfaces at bind time.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerViewAchievements;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAchievementsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerViewAchievements,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.imageButtonBack = imageButtonBack;
    this.recyclerViewAchievements = recyclerViewAchievements;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    // A true flag with a null parent fails inside addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so it still holds the failing ID when the block is left
    // early.
    int id;
    // Each failed lookup jumps past the return to the error path; reaching the return means all
    // five views were found.
    missingId: {
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewAchievements;
      RecyclerView recyclerViewAchievements = rootView.findViewById(id);
      if (recyclerViewAchievements == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one.
      return new ActivityAchievementsBinding((FrameLayout) rootView, adContainerOwn, adViewOwn,
          imageButtonBack, recyclerViewAchievements, toolbar);
    }
    // The numeric ID is converted to its resource name, for example a name ending in
    // id/ad_view_own, to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
