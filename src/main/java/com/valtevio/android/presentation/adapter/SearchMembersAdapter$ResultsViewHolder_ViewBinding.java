/*
 * Connects a SearchMembersAdapter.ResultsViewHolder to the views of its inflated card. The
 * constructor finds each view by id and assigns it to the matching holder field, and unbind sets
 * those fields back to null. findRequiredViewAsType throws when a view is missing or has the wrong
 * type, and its message names the field, so the layout must contain all eight ids. After one
 * unbind, this binding cannot be used again.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchMembersAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  private SearchMembersAdapter.ResultsViewHolder target;

  /**
   * All lookups run in one pass at construction; the quoted field text is used only in the error
   * message when a lookup fails.
   */
  public SearchMembersAdapter$ResultsViewHolder_ViewBinding(
      SearchMembersAdapter.ResultsViewHolder target, View source) {
    this.target = target;

    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxFollow = Utils.findRequiredViewAsType(source, R.id.checkBoxFollow, "field 'mChckBoxFollow'", CheckBox.class);
    target.mImgViewBlock = Utils.findRequiredViewAsType(source, R.id.imageViewBlock, "field 'mImgViewBlock'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchMembersAdapter.ResultsViewHolder target = this.target;
    // A second unbind throws, because the first call clears target and this check sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the card's views, so the views can be
    // collected even while the holder object lives on.
    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxFollow = null;
    target.mImgViewBlock = null;
  }
}
