/*
 * Connects a clan row's view fields to their child views and clears them later. The constructor
 * finds each of the six views by id in the row's root view, checks it against the field's type,
 * and assigns it to the holder. unbind drops the holder reference and sets the same six fields to
 * null, so it can succeed only once per binding.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllClansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllClansAdapter.ViewHolder target;

  public AllClansAdapter$ViewHolder_ViewBinding(AllClansAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup is required: if the row layout lacks this id, it throws while the holder is being
    // created.
    target.mCnstLayoutAllClans = Utils.findRequiredViewAsType(source, R.id.layout_item_all_clans, "field 'mCnstLayoutAllClans'", LinearLayout.class);
    target.mImgViewClanLogo = Utils.findRequiredViewAsType(source, R.id.imageViewClanLogo, "field 'mImgViewClanLogo'", CircleImageView.class);
    target.mTxtViewClanName = Utils.findRequiredViewAsType(source, R.id.textViewClanName, "field 'mTxtViewClanName'", TextView.class);
    target.mTxtViewClanMembers = Utils.findRequiredViewAsType(source, R.id.textViewClanMembers, "field 'mTxtViewClanMembers'", TextView.class);
    target.mTxtViewJoin = Utils.findRequiredViewAsType(source, R.id.textViewJoin, "field 'mTxtViewJoin'", TextView.class);
    target.mTxtViewCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'mTxtViewCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AllClansAdapter.ViewHolder target = this.target;
    // A repeated unbind call ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCnstLayoutAllClans = null;
    target.mImgViewClanLogo = null;
    target.mTxtViewClanName = null;
    target.mTxtViewClanMembers = null;
    target.mTxtViewJoin = null;
    target.mTxtViewCancel = null;
  }
}
