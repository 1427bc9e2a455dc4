/*
 * Binds the views of one clan member row onto a ClanMemberDetailsAdapter.ViewHolder and releases
 * them again. The constructor looks up twelve views in the given source view and stores each on
 * the matching holder field. unbind nulls those same fields and may be called only once.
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

public class ClanMemberDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which also marks the binding as
   * cleared.
   */
  private ClanMemberDetailsAdapter.ViewHolder target;

  /**
   * Binds at once, so every field is set when the constructor returns; the quoted field name in
   * each lookup is used by ButterKnife in its error if the view is missing or has another type.
   */
  public ClanMemberDetailsAdapter$ViewHolder_ViewBinding(ClanMemberDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLnrLayoutClanDetails = Utils.findRequiredViewAsType(source, R.id.linearLayoutClanDetails, "field 'mLnrLayoutClanDetails'", LinearLayout.class);
    target.mCrcleImageViewMemberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'mCrcleImageViewMemberAvatar'", CircleImageView.class);
    target.mTxtViewMemberName = Utils.findRequiredViewAsType(source, R.id.textViewMemberName, "field 'mTxtViewMemberName'", TextView.class);
    target.mTxtViewMemberID = Utils.findRequiredViewAsType(source, R.id.textViewMemberID, "field 'mTxtViewMemberID'", TextView.class);
    target.mTxtViewUserID = Utils.findRequiredViewAsType(source, R.id.textViewUserID, "field 'mTxtViewUserID'", TextView.class);
    target.mTxtViewChumsID = Utils.findRequiredViewAsType(source, R.id.textViewChumsID, "field 'mTxtViewChumsID'", TextView.class);
    target.mTxtViewMemberLevel = Utils.findRequiredViewAsType(source, R.id.textViewMemberLevel, "field 'mTxtViewMemberLevel'", TextView.class);
    target.mTxtViewMemberGems = Utils.findRequiredViewAsType(source, R.id.textViewMemberGems, "field 'mTxtViewMemberGems'", TextView.class);
    target.mTxtViewMemberRemove = Utils.findRequiredViewAsType(source, R.id.textViewMemberRemove, "field 'mTxtViewMemberRemove'", TextView.class);
    target.mTxtViewMemberAccept = Utils.findRequiredViewAsType(source, R.id.textViewMemberAccept, "field 'mTxtViewMemberAccept'", TextView.class);
    target.mTxtViewMemberReject = Utils.findRequiredViewAsType(source, R.id.textViewMemberReject, "field 'mTxtViewMemberReject'", TextView.class);
    target.mImgViewEdit = Utils.findRequiredViewAsType(source, R.id.imageViewEdit, "field 'mImgViewEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are released, so a
    // second unbind call fails on the null check instead of clearing again.
    ClanMemberDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference leaves the holder pointing at no views once the row is
    // discarded.
    target.mLnrLayoutClanDetails = null;
    target.mCrcleImageViewMemberAvatar = null;
    target.mTxtViewMemberName = null;
    target.mTxtViewMemberID = null;
    target.mTxtViewUserID = null;
    target.mTxtViewChumsID = null;
    target.mTxtViewMemberLevel = null;
    target.mTxtViewMemberGems = null;
    target.mTxtViewMemberRemove = null;
    target.mTxtViewMemberAccept = null;
    target.mTxtViewMemberReject = null;
    target.mImgViewEdit = null;
  }
}
