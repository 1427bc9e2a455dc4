/*
 * Binds the four views that ConversationFragment uses from an inflated layout and clears them
 * again on unbind. The constructor fills the fragment's fields once, and unbind nulls them and
 * drops the target reference.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks one of these ids, or has a view of a different
    // type under it, makes binding throw rather than leave the field null.
    target.mRcyclerViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclerViewMessages'", RecyclerView.class);
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConversationFragment target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclerViewMessages = null;
    target.mLnrLayoutNoData = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
  }
}
