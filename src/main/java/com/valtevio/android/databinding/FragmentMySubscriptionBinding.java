/*
 * Binds the fragment_my_subscription layout under a FrameLayout root. It exposes two included
 * sub-layouts, each as its own nested binding, plus two linear layouts. inflate loads the layout
 * and passes its root to bind. bind looks up each id in order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentMySubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested bindings rather than raw views. Each wraps the root of an included layout, and that
   * layout's child views are reached through it.
   */
  @NonNull
  public final LayoutSubscriptionBinding layoutSubscription;

  @NonNull
  public final LayoutVipPackageDetailBinding layoutVipPackageDetail;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final LinearLayout linearLayoutVIP;

  private FragmentMySubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSubscriptionBinding layoutSubscription,
      @NonNull LayoutVipPackageDetailBinding layoutVipPackageDetail,
      @NonNull LinearLayout linearLayoutNoData, @NonNull LinearLayout linearLayoutVIP) {
    this.rootView = rootView;
    this.layoutSubscription = layoutSubscription;
    this.layoutVipPackageDetail = layoutVipPackageDetail;
    this.linearLayoutNoData = linearLayoutNoData;
    this.linearLayoutVIP = linearLayoutVIP;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root. Attaching is done by
    // hand next, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_my_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySubscriptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id.
    int id;
    missingId: {
      id = R.id.layout_subscription;
      // For an included layout this id resolves to that layout's root view. It is fetched as a
      // plain View so it can be handed to the nested binding's bind.
      View layoutSubscription = rootView.findViewById(id);
      if (layoutSubscription == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws therefore surfaces
      // ahead of a missing linearLayoutNoData or linearLayoutVIP.
      LayoutSubscriptionBinding binding_layoutSubscription = LayoutSubscriptionBinding.bind(layoutSubscription);

      id = R.id.layoutVipPackageDetail;
      View layoutVipPackageDetail = rootView.findViewById(id);
      if (layoutVipPackageDetail == null) {
        break missingId;
      }
      LayoutVipPackageDetailBinding binding_layoutVipPackageDetail = LayoutVipPackageDetailBinding.bind(layoutVipPackageDetail);

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.linearLayoutVIP;
      LinearLayout linearLayoutVIP = rootView.findViewById(id);
      if (linearLayoutVIP == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after every
      // lookup has already passed.
      return new FragmentMySubscriptionBinding((FrameLayout) rootView, binding_layoutSubscription,
          binding_layoutVipPackageDetail, linearLayoutNoData, linearLayoutVIP);
    }
    // Reached only by a break. The failed numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
