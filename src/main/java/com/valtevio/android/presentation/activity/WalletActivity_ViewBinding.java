/*
 * Binds WalletActivity's views and back-button click from a root view, and clears them again in
 * unbind. Each required view is found by ID and cast to its field type; a missing view raises an
 * error that names the field.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view7f0a0272;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtViewCoinBalance = Utils.findRequiredViewAsType(source, R.id.textViewCoinBalance, "field 'mTxtViewCoinBalance'", TextView.class);
    target.mRcyclerViewWallet = Utils.findRequiredViewAsType(source, R.id.recyclerViewWallet, "field 'mRcyclerViewWallet'", RecyclerView.class);
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    view7f0a0272 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewCoinBalance = null;
    target.mRcyclerViewWallet = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;

    // Removes the click listener so the button no longer refers to the activity.
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
  }
}
