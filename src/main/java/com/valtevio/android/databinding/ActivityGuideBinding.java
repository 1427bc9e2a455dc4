/*
 * Binds the activity_guide layout. inflate builds the tree and hands it to bind, which finds seven
 * named children under a RelativeLayout root and stores them in final fields. A child that cannot
 * be found stops binding with a NullPointerException naming its ID; otherwise the holder gives
 * back the root through getRoot.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout excitingFeature;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout liveStream;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the layout element must
   * be that class for the implicit cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topUp;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout excitingFeature, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout liveStream, @NonNull LinearLayout mainLinear,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull LinearLayout topUp) {
    this.rootView = rootView;
    this.excitingFeature = excitingFeature;
    this.imageButtonBack = imageButtonBack;
    this.liveStream = liveStream;
    this.mainLinear = mainLinear;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topUp = topUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not parent, comes back for bind. parent then
    // receives the root through addView, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.exciting_feature;
      LinearLayout excitingFeature = rootView.findViewById(id);
      if (excitingFeature == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.live_stream;
      LinearLayout liveStream = rootView.findViewById(id);
      if (liveStream == null) {
        break missingId;
      }

      id = R.id.main_linear;
      LinearLayout mainLinear = rootView.findViewById(id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_up;
      LinearLayout topUp = rootView.findViewById(id);
      if (topUp == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a precondition. It runs only after all seven lookups
      // succeed, so a missing child is reported before a wrong root type is.
      return new ActivityGuideBinding((RelativeLayout) rootView, excitingFeature, imageButtonBack,
          liveStream, mainLinear, scrollView, toolbar, topUp);
    }
    // For example, a missing toolbar produces a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
