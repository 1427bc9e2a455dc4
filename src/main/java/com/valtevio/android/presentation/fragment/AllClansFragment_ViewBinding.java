/*
 * Finds the clans fragment's grid, refresh layout and no-data layout by id in the inflated root
 * and assigns them to its fields. Unbind sets them back to null.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class AllClansFragment_ViewBinding implements Unbinder {
  private AllClansFragment target;

  public AllClansFragment_ViewBinding(AllClansFragment target, View source) {
    this.target = target;

    target.mRcyclerViewAllClans = Utils.findRequiredViewAsType(source, R.id.rv_all_clans, "field 'mRcyclerViewAllClans'", RecyclerView.class);
    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_all_clans, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllClansFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclerViewAllClans = null;
    target.mSwpRefreshLayout = null;
    target.mLnrLayoutNoData = null;
  }
}
