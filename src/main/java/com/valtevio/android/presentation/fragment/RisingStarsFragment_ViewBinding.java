/*
 * Connects RisingStarsFragment's refresh layout, nested scroll view and recycler view to their
 * layout ids, then clears them. Each lookup throws if its view is absent or of another type, and
 * the message names the field. After unbind the target reference is null, so a second call throws
 * IllegalStateException.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class RisingStarsFragment_ViewBinding implements Unbinder {

  private RisingStarsFragment target;

  public RisingStarsFragment_ViewBinding(RisingStarsFragment target, View source) {
    this.target = target;

    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mNstedScrollViewBroadcasts = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewBroadcasts, "field 'mNstedScrollViewBroadcasts'", NestedScrollView.class);
    target.mRcylrViewRisingStars = Utils.findRequiredViewAsType(source, R.id.recyclerViewStars, "field 'mRcylrViewRisingStars'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RisingStarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up before the fields are nulled.
    this.target = null;

    target.mSwpRefreshLayout = null;
    target.mNstedScrollViewBroadcasts = null;
    target.mRcylrViewRisingStars = null;
  }
}
