/*
 * Binds a ClanDetailsFeaturedAdapter.ViewHolder to its row views. The constructor finds the
 * avatar, the name text and the add and remove images by id in the source view, checks each one's
 * type and stores it in the holder. unbind sets the same four fields back to null. The binding
 * holds its target only until that single unbind call.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanDetailsFeaturedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClanDetailsFeaturedAdapter.ViewHolder target;

  @UiThread
  public ClanDetailsFeaturedAdapter$ViewHolder_ViewBinding(ClanDetailsFeaturedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCrcleImageViewMemberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'mCrcleImageViewMemberAvatar'", CircleImageView.class);
    target.mTxtViewMemberName = Utils.findRequiredViewAsType(source, R.id.textViewMemberName, "field 'mTxtViewMemberName'", TextView.class);
    target.mCrcleImageViewAdd = Utils.findRequiredViewAsType(source, R.id.circleImageViewAdd, "field 'mCrcleImageViewAdd'", CircleImageView.class);
    target.mCrcleImageViewRemove = Utils.findRequiredViewAsType(source, R.id.circleImageViewRemove, "field 'mCrcleImageViewRemove'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ClanDetailsFeaturedAdapter.ViewHolder target = this.target;
    // A repeated unbind sees the already cleared target and throws IllegalStateException, so each
    // binding must be released only once by its owner.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrcleImageViewMemberAvatar = null;
    target.mTxtViewMemberName = null;
    target.mCrcleImageViewAdd = null;
    target.mCrcleImageViewRemove = null;
  }
}
