/*
 * Holds typed references to the activity_ranking layout, all beneath a LinearLayout root: two ad
 * containers and an AdView, a back button, two LinearLayouts, two text views, a Toolbar and a
 * ViewPager. inflate builds the tree from that layout and calls bind on its root. bind resolves
 * the ten children one by one, in the order of the constructor arguments, and returns an instance
 * only when all are found. The first absent view ends the search and is reported by resource name
 * in a NullPointerException.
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
import com.google.android.gms.ads.AdView;

/**
 * Only bind can create an instance, so each public field refers to a view it has confirmed is
 * present in the tree under getRoot().
 */
public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final RelativeLayout adContainerRanking;

  @NonNull
  public final AdView adViewOwn;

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

  @NonNull
  public final ViewPager viewPager;

  private ActivityRankingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull RelativeLayout adContainerRanking,
      @NonNull AdView adViewOwn, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutCategoryType, @NonNull LinearLayout linearLayoutRanking,
      @NonNull TextView textViewChummy, @NonNull TextView textViewFans, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adContainerRanking = adContainerRanking;
    this.adViewOwn = adViewOwn;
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
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving both layout parameters and attachment to whoever uses
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The IDs keep the layout's own spelling, such as adContainer_own and ad_view_own, while the
      // fields use camel case. The R.id constant, not the field name, ties each field to its view.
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

      id = R.id.ad_view_own;
      // A view carrying this ID that is not an AdView from the Google Mobile Ads library fails
      // with ClassCastException at this assignment instead of the missing-view message.
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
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

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new ActivityRankingBinding((LinearLayout) rootView, adContainerOwn, adContainerRanking,
          adViewOwn, imageButtonBack, linearLayoutCategoryType, linearLayoutRanking, textViewChummy,
          textViewFans, toolbar, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, when only viewPager is missing, all nine earlier lookups have succeeded and id
    // holds R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
