/*
 * Binds the VIP layout, whose root is a LinearLayout, to typed references for an ad container, an
 * ad view, a back button, a toolbar, a custom view pager and a nested binding for a sub-layout.
 * inflate builds the tree and passes its root to bind, which looks up six ids in order and throws
 * on the first absent one. The sixth lookup yields a plain view that is handed to
 * LayoutVipBinding.bind. The nested binding is thus built from the same tree and stored as
 * vipMain.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.valtevio.android.utilities.CustomViewPager;
import com.google.android.gms.ads.AdView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Holds a binding, not a view: callers reach the sub-layout's views through it, and it was built
   * from the view found under the vip_main id.
   */
  @NonNull
  public final LayoutVipBinding vipMain;

  private ActivityVipBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ImageButton imageButtonBack, @NonNull Toolbar toolbar,
      @NonNull CustomViewPager viewPager, @NonNull LayoutVipBinding vipMain) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.imageButtonBack = imageButtonBack;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.vipMain = vipMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_main;
      // Looked up as plain View because only its subtree matters here; the view is not
      // type-checked before being handed to the nested bind.
      View vipMain = rootView.findViewById(id);
      if (vipMain == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged; it does
      // not go through the missing-id message below, which only break reaches.
      LayoutVipBinding binding_vipMain = LayoutVipBinding.bind(vipMain);

      // Reached only after all six lookups and the nested bind succeed; the cast to LinearLayout
      // throws ClassCastException for a root of any other type.
      return new ActivityVipBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          imageButtonBack, toolbar, viewPager, binding_vipMain);
    }
    // id holds the last lookup attempted; for example, if toolbar is absent, id was last set to
    // R.id.toolbar, so that entry is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
