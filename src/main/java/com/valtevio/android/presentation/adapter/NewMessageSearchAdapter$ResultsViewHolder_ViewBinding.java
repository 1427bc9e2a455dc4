/*
 * Finds the eight child views that a search result row needs inside the row's root view, stores
 * them in the holder's fields, and clears those fields again on unbind. The constructor must run
 * before anything reads the holder's fields. Utils.findRequiredViewAsType throws when an id is
 * missing or points to a view of another type, so a layout that lacks one of these ids fails when
 * the row is bound rather than later on first use.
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

public class NewMessageSearchAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private NewMessageSearchAdapter.ResultsViewHolder target;

  public NewMessageSearchAdapter$ResultsViewHolder_ViewBinding(NewMessageSearchAdapter.ResultsViewHolder target,
      View source) {
    this.target = target;

    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source, R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
    target.mTxtViewLevel = Utils.findRequiredViewAsType(source, R.id.textViewLevel, "field 'mTxtViewLevel'", TextView.class);
    target.mChckBoxAddToGroup = Utils.findRequiredViewAsType(source, R.id.checkBoxAddGroup, "field 'mChckBoxAddToGroup'", CheckBox.class);
    target.mImgViewBlock = Utils.findRequiredViewAsType(source, R.id.imageViewBlock, "field 'mImgViewBlock'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewMessageSearchAdapter.ResultsViewHolder target = this.target;
    // unbind may run only once per binding. The target reference is dropped before the fields are
    // cleared, so the holder is no longer reachable from here afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
    target.mTxtViewGems = null;
    target.mTxtViewLevel = null;
    target.mChckBoxAddToGroup = null;
    target.mImgViewBlock = null;
  }
}
