/*
 * Wires an AvailableViewersAdapter.ViewHolder to its item layout. The constructor looks up four
 * views in the source view by id and stores each one in the holder field of the same name. Each
 * lookup throws if the id is missing or the view has another type. unbind later sets those same
 * fields to null, and it may run only once per binding.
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

public class AvailableViewersAdapter$ViewHolder_ViewBinding implements Unbinder {
	private AvailableViewersAdapter.ViewHolder target;

	public AvailableViewersAdapter$ViewHolder_ViewBinding(AvailableViewersAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mLnrLayoutAvailableUser = Utils.findRequiredViewAsType(source, R.id.linearLayoutAvailableUser, "field 'mLnrLayoutAvailableUser'", LinearLayout.class);
		target.mCrcleImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
		target.mTxtViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTxtViewName'", TextView.class);
		target.mCrcleImageViewAdd = Utils.findRequiredViewAsType(source, R.id.circleImageViewAdd, "field 'mCrcleImageViewAdd'", CircleImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AvailableViewersAdapter.ViewHolder target = this.target;
		// The target is cleared before the fields are, so a second unbind finds it null and throws
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLnrLayoutAvailableUser = null;
		target.mCrcleImageViewAvatar = null;
		target.mTxtViewName = null;
		target.mCrcleImageViewAdd = null;
	}
}
