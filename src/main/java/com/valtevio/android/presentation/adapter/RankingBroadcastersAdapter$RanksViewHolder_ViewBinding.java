/*
 * ButterKnife binding for a ranking row holder. The constructor looks up each required child of
 * source by id and assigns it to the matching holder field, failing if the view is missing or of
 * the wrong type. unbind sets those fields to null and can run only once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingBroadcastersAdapter$RanksViewHolder_ViewBinding implements Unbinder {
  private RankingBroadcastersAdapter.RanksViewHolder target;

  public RankingBroadcastersAdapter$RanksViewHolder_ViewBinding(
      RankingBroadcastersAdapter.RanksViewHolder target, View source) {
    this.target = target;

    // Each lookup must succeed; the field-name string is used only in the error for a missing or
    // mistyped view.
    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mTxtViewRank = Utils.findRequiredViewAsType(source, R.id.textViewRank, "field 'mTxtViewRank'", TextView.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxFollow = Utils.findRequiredViewAsType(source, R.id.checkBoxFollow, "field 'mChckBoxFollow'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RankingBroadcastersAdapter.RanksViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mTxtViewRank = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxFollow = null;
  }
}
