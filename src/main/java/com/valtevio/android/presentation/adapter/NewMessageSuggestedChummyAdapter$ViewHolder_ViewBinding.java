/*
 * Finds the four child views of a suggested-user row by id, stores them in the holder's fields,
 * and clears them on unbind. Utils.findRequiredViewAsType throws when an id is missing or belongs
 * to a view of another type.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMessageSuggestedChummyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls it first, so a second unbind throws.
   */
  private NewMessageSuggestedChummyAdapter.ViewHolder target;

  public NewMessageSuggestedChummyAdapter$ViewHolder_ViewBinding(
      NewMessageSuggestedChummyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo,
        "field 'mLnrLayoutInfo'", LinearLayout.class);
    target.mCrcleImageViewIcon = Utils.findRequiredViewAsType(source,
        R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewIcon'", CircleImageView.class);
    target.mCrcleImageViewStatus = Utils.findRequiredViewAsType(source,
        R.id.circleImageViewStatus, "field 'mCrcleImageViewStatus'", CircleImageView.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName,
        "field 'mTxtViewUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMessageSuggestedChummyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutInfo = null;
    target.mCrcleImageViewIcon = null;
    target.mCrcleImageViewStatus = null;
    target.mTxtViewUserName = null;
  }
}
