/*
 * Connects FollowingFragment's four bound view fields to views looked up by id in the inflated
 * layout, and clears them again on unbind. Each lookup throws at once if the id is missing or the
 * view has the wrong type.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  @UiThread
  public FollowingFragment_ViewBinding(FollowingFragment target, View source) {
    this.target = target;

    target.mSwpRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefLayout'", SwipeRefreshLayout.class);
    target.mRcyclerViewFollow = Utils.findRequiredViewAsType(source, R.id.recyclerViewFollow, "field 'mRcyclerViewFollow'", RecyclerView.class);
    target.mImgViewLoading = Utils.findRequiredViewAsType(source, R.id.sf_iv_progress_dialog_loading, "field 'mImgViewLoading'", ImageView.class);
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingFragment target = this.target;
    // The target is dropped first, so a second unbind throws instead of clearing again; nulling
    // the fields then lets the fragment release its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwpRefLayout = null;
    target.mRcyclerViewFollow = null;
    target.mImgViewLoading = null;
    target.mLnrLayoutNoData = null;
  }
}
