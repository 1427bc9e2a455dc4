/*
 * Connects each ResultsViewHolder field to its view in an inflated card and clears the fields
 * again on request. The constructor finds every view by id under source and casts it to the
 * field's type, so the card layout must contain all six ids with matching widget types. unbind can
 * run only once: it drops the target reference first, then nulls each field, and a second call
 * finds no target and throws.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendedChummiesAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  private RecommendedChummiesAdapter.ResultsViewHolder target;

  @UiThread
  public RecommendedChummiesAdapter$ResultsViewHolder_ViewBinding(
      RecommendedChummiesAdapter.ResultsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the quoted field when the id is absent or the
    // view has a different type.
    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedChummiesAdapter.ResultsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes the guard above trip on any later call.
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
  }
}
