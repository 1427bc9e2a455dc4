/*
 * Connects the live-history row holder to its views: the constructor looks up three TextViews in
 * the row view by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. Each binding object is meant to be constructed and then unbound once, in that order.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class LiveHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveHistoryAdapter.ViewHolder target;

  public LiveHistoryAdapter$ViewHolder_ViewBinding(LiveHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'mTxtViewDate'", TextView.class);
    target.mTxtViewDuration = Utils.findRequiredViewAsType(source, R.id.textViewDuration, "field 'mTxtViewDuration'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewDate = null;
    target.mTxtViewDuration = null;
    target.mTxtViewGems = null;
  }
}
