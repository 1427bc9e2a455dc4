/*
 * Binds the clan screen's layout to typed references: an ad container and ad view, the create-clan
 * button, three section layouts and a no-data layout. inflate creates the tree from the layout
 * resource and hands its root to bind, which looks up every view by id. A returned instance has
 * all view fields set; a layout missing any of them makes bind throw, naming the first missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityClanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields use camel-case names while several ids use underscores; the lookup in bind must use the
   * exact R.id name, for example ad_container_my_clan for this field.
   */
  @NonNull
  public final RelativeLayout adContainerMyClan;

  @NonNull
  public final AdView adViewMyClan;

  @NonNull
  public final Button buttonCreateClan;

  @NonNull
  public final LinearLayout layoutAllClan;

  @NonNull
  public final LinearLayout layoutMyClan;

  @NonNull
  public final LinearLayout layoutRankingClan;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  /**
   * Private; bind supplies every argument after confirming each view exists.
   */
  private ActivityClanBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerMyClan, @NonNull AdView adViewMyClan,
      @NonNull Button buttonCreateClan, @NonNull LinearLayout layoutAllClan,
      @NonNull LinearLayout layoutMyClan, @NonNull LinearLayout layoutRankingClan,
      @NonNull LinearLayout linearLayoutNoData) {
    this.rootView = rootView;
    this.adContainerMyClan = adContainerMyClan;
    this.adViewMyClan = adViewMyClan;
    this.buttonCreateClan = buttonCreateClan;
    this.layoutAllClan = layoutAllClan;
    this.layoutMyClan = layoutMyClan;
    this.layoutRankingClan = layoutRankingClan;
    this.linearLayoutNoData = linearLayoutNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only contributes layout params, and the next step
    // attaches it when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id pointing at the failed
    // view. Example: if layout_my_clan is missing, the first four lookups pass and the error names
    // layout_my_clan; the ranking and no-data layouts are never looked up.
    missingId: {
      id = R.id.ad_container_my_clan;
      RelativeLayout adContainerMyClan = rootView.findViewById(id);
      if (adContainerMyClan == null) {
        break missingId;
      }

      id = R.id.ad_view_my_clan;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than the missing-view error.
      AdView adViewMyClan = rootView.findViewById(id);
      if (adViewMyClan == null) {
        break missingId;
      }

      id = R.id.buttonCreateClan;
      Button buttonCreateClan = rootView.findViewById(id);
      if (buttonCreateClan == null) {
        break missingId;
      }

      id = R.id.layout_all_clan;
      LinearLayout layoutAllClan = rootView.findViewById(id);
      if (layoutAllClan == null) {
        break missingId;
      }

      id = R.id.layout_my_clan;
      LinearLayout layoutMyClan = rootView.findViewById(id);
      if (layoutMyClan == null) {
        break missingId;
      }

      id = R.id.layout_ranking_clan;
      LinearLayout layoutRankingClan = rootView.findViewById(id);
      if (layoutRankingClan == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      // Cast requires the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityClanBinding((LinearLayout) rootView, adContainerMyClan, adViewMyClan,
          buttonCreateClan, layoutAllClan, layoutMyClan, layoutRankingClan, linearLayoutNoData);
    }
    // Reached only through a break; getResourceName turns id into a readable package:type/entry
    // name, and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
