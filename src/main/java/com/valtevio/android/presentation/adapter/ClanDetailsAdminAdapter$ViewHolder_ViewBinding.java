/*
 * Binds a ClanDetailsAdminAdapter.ViewHolder to its row views. The constructor looks up four
 * required views by id inside the source view, casts each to its expected type and stores it in
 * the matching holder field. unbind later clears those same fields. The binding keeps a reference
 * to its target only until unbind runs, and unbind can succeed once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClanDetailsAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClanDetailsAdminAdapter.ViewHolder target;

  @UiThread
  public ClanDetailsAdminAdapter$ViewHolder_ViewBinding(ClanDetailsAdminAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCrcleImageViewAdd = Utils.findRequiredViewAsType(source, R.id.circleImageViewAdd, "field 'mCrcleImageViewAdd'", CircleImageView.class);
    target.mCrcleImageViewRemove = Utils.findRequiredViewAsType(source, R.id.circleImageViewRemove, "field 'mCrcleImageViewRemove'", CircleImageView.class);
    target.mCrcleImageViewMemberAvatar = Utils.findRequiredViewAsType(source, R.id.memberAvatar, "field 'mCrcleImageViewMemberAvatar'", CircleImageView.class);
    target.mTxtViewMemberName = Utils.findRequiredViewAsType(source, R.id.textViewMemberName, "field 'mTxtViewMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanDetailsAdminAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null and throws; whoever
    // owns this binding must release it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrcleImageViewAdd = null;
    target.mCrcleImageViewRemove = null;
    target.mCrcleImageViewMemberAvatar = null;
    target.mTxtViewMemberName = null;
  }
}
