/*
 * Connects RequestsFragment's three view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the cast view; findRequiredViewAsType throws
 * when a view is missing or has the wrong type, naming the field in the message. unbind nulls the
 * fields and the stored target.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class RequestsFragment_ViewBinding implements Unbinder {

  private RequestsFragment target;

  public RequestsFragment_ViewBinding(RequestsFragment target, View source) {
    this.target = target;

    target.mRcyclerViewClanRequests = Utils.findRequiredViewAsType(source, R.id.recyclerViewClanRequest, "field 'mRcyclerViewClanRequests'", RecyclerView.class);
    target.mSwpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutClanRequest, "field 'mSwpRefreshLayout'", SwipeRefreshLayout.class);
    target.mTxtViewNoClanRequest = Utils.findRequiredViewAsType(source, R.id.textViewNoClanRequest, "field 'mTxtViewNoClanRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclerViewClanRequests = null;
    target.mSwpRefreshLayout = null;
    target.mTxtViewNoClanRequest = null;
  }
}
