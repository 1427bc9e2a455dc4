/*
 * Connects a ClanAdminAdapter.ViewHolder to its row view. The constructor finds the add, remove,
 * avatar and name views by id and stores them in the holder, and it throws if an id is absent or a
 * view has another type. unbind clears the same four fields and drops the holder reference.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
	private ClanAdminAdapter.ViewHolder target;

	public ClanAdminAdapter$ViewHolder_ViewBinding(ClanAdminAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mCrcleImageViewAdd = Utils.findRequiredViewAsType(source, R.id.circleImageViewAdd, "field 'mCrcleImageViewAdd'", CircleImageView.class);
		target.mCrcleImageViewRemove = Utils.findRequiredViewAsType(source, R.id.circleImageViewRemove, "field 'mCrcleImageViewRemove'", CircleImageView.class);
		target.mCrcleImageViewMemberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'mCrcleImageViewMemberAvatar'", CircleImageView.class);
		target.mTxtViewMemberName = Utils.findRequiredViewAsType(source, R.id.textViewMemberName, "field 'mTxtViewMemberName'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClanAdminAdapter.ViewHolder target = this.target;
		// This guards against a second unbind. The target is cleared before the fields, so a
		// repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCrcleImageViewAdd = null;
		target.mCrcleImageViewRemove = null;
		target.mCrcleImageViewMemberAvatar = null;
		target.mTxtViewMemberName = null;
	}
}
