/*
 * Binds the views of one clan search row to a ClanSearchingAdapter.ViewHolder and later releases
 * them. The constructor looks up each required view under the given root and stores it in the
 * holder's fields. unbind clears the same fields and the stored target, so a second unbind call
 * throws instead of running twice.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanSearchingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClanSearchingAdapter.ViewHolder target;

  public ClanSearchingAdapter$ViewHolder_ViewBinding(ClanSearchingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing under source or the view has another type;
    // the quoted string names the field in that error. The logo and clan name are read from ids
    // named for a user avatar and a user name.
    target.mLnrLayoutClanRanking = Utils.findRequiredViewAsType(source, R.id.linearLayoutClanRanking, "field 'mLnrLayoutClanRanking'", CardView.class);
    target.mLnrLayoutIndex = Utils.findRequiredViewAsType(source, R.id.linearLayoutIndex, "field 'mLnrLayoutIndex'", LinearLayout.class);
    target.mLnrLayoutDetails = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetails, "field 'mLnrLayoutDetails'", LinearLayout.class);
    target.mCrcleImageViewClanLogo = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewClanLogo'", CircleImageView.class);
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewClanName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewClanJoin = Utils.findRequiredViewAsType(source, R.id.textViewJoin, "field 'mTxtViewClanJoin'", TextView.class);
    target.mTxtViewClanCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'mTxtViewClanCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanSearchingAdapter.ViewHolder target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding object holds no reference to the holder once unbind returns.
    this.target = null;

    target.mLnrLayoutClanRanking = null;
    target.mLnrLayoutIndex = null;
    target.mLnrLayoutDetails = null;
    target.mCrcleImageViewClanLogo = null;
    target.mTxtViewClanName = null;
    target.mTxtViewGems = null;
    target.mTxtViewClanJoin = null;
    target.mTxtViewClanCancel = null;
  }
}
