/*
 * Binds the views of one clan ranking row onto a ClanRankingAdapter.ViewHolder and releases them
 * again. The constructor looks up six views in the source view and stores them on the holder.
 * unbind nulls the same six fields and throws if it is called a second time.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it becomes null after unbind and then marks the binding as
   * cleared.
   */
  private ClanRankingAdapter.ViewHolder target;

  public ClanRankingAdapter$ViewHolder_ViewBinding(ClanRankingAdapter.ViewHolder target,
      View source) {
    // Each lookup fails with a ButterKnife error naming the field if the view is missing or has
    // another type.
    this.target = target;

    target.mLnrLayoutClanRanking = Utils.findRequiredViewAsType(source, R.id.linearLayoutClanRanking, "field 'mLnrLayoutClanRanking'", LinearLayout.class);
    target.mTxtViewClanRank = Utils.findRequiredViewAsType(source, R.id.textViewClanRank, "field 'mTxtViewClanRank'", TextView.class);
    target.mCrcleImageViewClanLogo = Utils.findRequiredViewAsType(source, R.id.clanLogo, "field 'mCrcleImageViewClanLogo'", CircleImageView.class);
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewClanName, "field 'mTxtViewClanName'", TextView.class);
    target.mTxtViewClanMembers = Utils.findRequiredViewAsType(source, R.id.textViewClanMembers, "field 'mTxtViewClanMembers'", TextView.class);
    target.mTxtViewClanJoin = Utils.findRequiredViewAsType(source, R.id.textViewJoin, "field 'mTxtViewClanJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are, so a repeated call stops at the null check.
    ClanRankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutClanRanking = null;
    target.mTxtViewClanRank = null;
    target.mCrcleImageViewClanLogo = null;
    target.mTxtViewClanName = null;
    target.mTxtViewClanMembers = null;
    target.mTxtViewClanJoin = null;
  }
}
