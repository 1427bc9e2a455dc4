/*
 * Binds a ClanDetailsAdapter.ViewHolder to its request row. The constructor looks up nine views by
 * id: a container, the avatar, four info texts, and the remove, accept and reject labels. It
 * stores each in the holder field of the same name. Every lookup throws if its id is missing from
 * the row or the view has another type. unbind sets all nine fields to null and may run only once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
	private ClanDetailsAdapter.ViewHolder target;

	public ClanDetailsAdapter$ViewHolder_ViewBinding(ClanDetailsAdapter.ViewHolder target, View source) {
		this.target = target;

		// The label string passed with each lookup names the field in the error raised when that
		// view is missing or of the wrong type.
		target.mLnrLayoutClanDetails = Utils.findRequiredViewAsType(source, R.id.linearLayoutClanDetails, "field 'mLnrLayoutClanDetails'", LinearLayout.class);
		target.mCrcleImageViewMemberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'mCrcleImageViewMemberAvatar'", CircleImageView.class);
		target.mTxtViewMemberName = Utils.findRequiredViewAsType(source, R.id.textViewMemberName, "field 'mTxtViewMemberName'", TextView.class);
		target.mTxtViewMemberID = Utils.findRequiredViewAsType(source, R.id.textViewMemberID, "field 'mTxtViewMemberID'", TextView.class);
		target.mTxtViewMemberLevel = Utils.findRequiredViewAsType(source, R.id.textViewMemberLevel, "field 'mTxtViewMemberLevel'", TextView.class);
		target.mTxtViewMemberGems = Utils.findRequiredViewAsType(source, R.id.textViewMemberGems, "field 'mTxtViewMemberGems'", TextView.class);
		target.mTxtViewMemberRemove = Utils.findRequiredViewAsType(source, R.id.textViewMemberRemove, "field 'mTxtViewMemberRemove'", TextView.class);
		target.mTxtViewMemberAccept = Utils.findRequiredViewAsType(source, R.id.textViewMemberAccept, "field 'mTxtViewMemberAccept'", TextView.class);
		target.mTxtViewMemberReject = Utils.findRequiredViewAsType(source, R.id.textViewMemberReject, "field 'mTxtViewMemberReject'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClanDetailsAdapter.ViewHolder target = this.target;
		// The target is cleared before the fields, so a second unbind call throws here instead of
		// nulling the holder again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLnrLayoutClanDetails = null;
		target.mCrcleImageViewMemberAvatar = null;
		target.mTxtViewMemberName = null;
		target.mTxtViewMemberID = null;
		target.mTxtViewMemberLevel = null;
		target.mTxtViewMemberGems = null;
		target.mTxtViewMemberRemove = null;
		target.mTxtViewMemberAccept = null;
		target.mTxtViewMemberReject = null;
	}
}
