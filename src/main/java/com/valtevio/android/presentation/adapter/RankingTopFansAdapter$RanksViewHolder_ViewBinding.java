/*
 * Connects a RanksViewHolder to its item layout: each required view is looked up by id, cast to
 * the field's type and stored in the matching holder field. unbind reverses this by clearing the
 * reference to the holder and nulling every field. A missing view or one of the wrong type makes
 * the lookup throw, and the quoted field name is used to describe the failure.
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

public class RankingTopFansAdapter$RanksViewHolder_ViewBinding implements Unbinder {
  private RankingTopFansAdapter.RanksViewHolder target;

  public RankingTopFansAdapter$RanksViewHolder_ViewBinding(RankingTopFansAdapter.RanksViewHolder target,
      View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter.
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
    RankingTopFansAdapter.RanksViewHolder target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the layout's views.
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
