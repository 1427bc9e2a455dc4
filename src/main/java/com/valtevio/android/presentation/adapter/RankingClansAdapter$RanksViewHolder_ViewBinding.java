/*
 * Connects each view field of a RanksViewHolder to its view in the row layout, and later detaches
 * them. The constructor looks up every field by resource id under the given root view and assigns
 * it into the holder. unbind reverses that by nulling the same fields. The constructor must run
 * first, and unbind can run only once per instance.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingClansAdapter$RanksViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and its nullness is what
   * marks the bindings as cleared.
   */
  private RankingClansAdapter.RanksViewHolder target;

  public RankingClansAdapter$RanksViewHolder_ViewBinding(RankingClansAdapter.RanksViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source's view tree for the id and casts the result to the given class.
    // A missing id, or a view of another type, raises an exception whose message includes the
    // quoted field description, so a layout without any one of these thirteen ids fails at
    // construction.
    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mLnrLayoutIndex = Utils.findRequiredViewAsType(source, R.id.linearLayoutIndex, "field 'mLnrLayoutIndex'", LinearLayout.class);
    target.mLnrLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.linearLayoutPhoto, "field 'mLnrLayoutPhoto'", LinearLayout.class);
    target.mLnrLayoutDetails = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetails, "field 'mLnrLayoutDetails'", LinearLayout.class);
    target.mTxtViewRank = Utils.findRequiredViewAsType(source, R.id.textViewRank, "field 'mTxtViewRank'", TextView.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mImgViewGems = Utils.findRequiredViewAsType(source, R.id.imageViewGems, "field 'mImgViewGems'", ImageView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mLnrLayoutNavigation = Utils.findRequiredViewAsType(source, R.id.linearLayoutNavigation, "field 'mLnrLayoutNavigation'", LinearLayout.class);
    target.mTxtViewJoin = Utils.findRequiredViewAsType(source, R.id.textViewJoin, "field 'mTxtViewJoin'", TextView.class);
    target.mTxtViewCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'mTxtViewCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingClansAdapter.RanksViewHolder target = this.target;
    // A second call finds the field already nulled and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mLnrLayoutInfo = null;
    target.mLnrLayoutIndex = null;
    target.mLnrLayoutPhoto = null;
    target.mLnrLayoutDetails = null;
    target.mTxtViewRank = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mImgViewGems = null;
    target.mTxtViewGems = null;
    target.mLnrLayoutNavigation = null;
    target.mTxtViewJoin = null;
    target.mTxtViewCancel = null;
  }
}
