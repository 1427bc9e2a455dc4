/*
 * Connects FollowerFragment to its layout with ButterKnife. It stores the refresh layout, the
 * list, the loading image and the no-data panel in the fragment's fields, and unbind clears them
 * again.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class FollowerFragment_ViewBinding implements Unbinder {
  private FollowerFragment target;

  @UiThread
  public FollowerFragment_ViewBinding(FollowerFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the ID is missing or the view
    // has a different type.
    target.mSwpRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefLayout'", SwipeRefreshLayout.class);
    target.mRcyclerViewFollow = Utils.findRequiredViewAsType(source, R.id.recyclerViewFollow, "field 'mRcyclerViewFollow'", RecyclerView.class);
    target.mImgViewLoading = Utils.findRequiredViewAsType(source, R.id.sf_iv_progress_dialog_loading, "field 'mImgViewLoading'", ImageView.class);
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowerFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwpRefLayout = null;
    target.mRcyclerViewFollow = null;
    target.mImgViewLoading = null;
    target.mLnrLayoutNoData = null;
  }
}
