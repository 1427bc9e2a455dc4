/*
 * Binds the activity_live_history layout under a LinearLayout root. inflate produces the tree, and
 * bind looks up nine children before building an immutable holder; they include two RelativeLayout
 * containers, an AndroidX Toolbar and a ViewPager. The first child not found aborts binding with a
 * NullPointerException whose message carries that ID's resource name, so a partly filled holder is
 * never returned.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valtevio.android.R;

public final class ActivityLiveHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and adContainerRanking are looked up under IDs spelled in different styles,
   * adContainer_own and ad_container_ranking. Renaming either in the layout must keep that exact
   * spelling, or bind fails.
   */
  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final RelativeLayout adContainerRanking;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutCategoryType;

  @NonNull
  public final LinearLayout linearLayoutRanking;

  @NonNull
  public final TextView textViewChummy;

  @NonNull
  public final TextView textViewFans;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The androidx.viewpager ViewPager class, so the layout element must be that type for the
   * implicit cast in bind to pass.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances. Several parameters share a type, so this order must
   * stay aligned with the call in bind; otherwise views land in the wrong fields without a compile
   * error.
   */
  private ActivityLiveHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull RelativeLayout adContainerRanking,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout linearLayoutCategoryType,
      @NonNull LinearLayout linearLayoutRanking, @NonNull TextView textViewChummy,
      @NonNull TextView textViewFans, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adContainerRanking = adContainerRanking;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutCategoryType = linearLayoutCategoryType;
    this.linearLayoutRanking = linearLayoutRanking;
    this.textViewChummy = textViewChummy;
    this.textViewFans = textViewFans;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root instead of parent. Attaching then happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_container_ranking;
      RelativeLayout adContainerRanking = rootView.findViewById(id);
      if (adContainerRanking == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutCategoryType;
      LinearLayout linearLayoutCategoryType = rootView.findViewById(id);
      if (linearLayoutCategoryType == null) {
        break missingId;
      }

      id = R.id.linearLayoutRanking;
      LinearLayout linearLayoutRanking = rootView.findViewById(id);
      if (linearLayoutRanking == null) {
        break missingId;
      }

      id = R.id.textViewChummy;
      TextView textViewChummy = rootView.findViewById(id);
      if (textViewChummy == null) {
        break missingId;
      }

      id = R.id.textViewFans;
      TextView textViewFans = rootView.findViewById(id);
      if (textViewFans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast here also requires the root to be a
      // LinearLayout.
      return new ActivityLiveHistoryBinding((LinearLayout) rootView, adContainerOwn,
          adContainerRanking, imageButtonBack, linearLayoutCategoryType, linearLayoutRanking,
          textViewChummy, textViewFans, toolbar, viewPager);
    }
    // getResourceName gives the full name; for example, a missing pager yields
    // com.valtevio.android:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
