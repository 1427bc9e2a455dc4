/*
 * Assigns HotStarsFragment's swipe-refresh layout and star list from the inflated layout, and
 * nulls both on unbind. Both lookups are required, so a missing id or wrong view class fails at
 * bind time. unbind works only once, since it clears target before the fields.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class HotStarsFragment_ViewBinding implements Unbinder {
  private HotStarsFragment target;

  public HotStarsFragment_ViewBinding(HotStarsFragment target, View source) {
    this.target = target;

    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mRcylrViewHotStars = Utils.findRequiredViewAsType(source, R.id.recyclerViewStars, "field 'mRcylrViewHotStars'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotStarsFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwpRefreshLayout = null;
    target.mRcylrViewHotStars = null;
  }
}
