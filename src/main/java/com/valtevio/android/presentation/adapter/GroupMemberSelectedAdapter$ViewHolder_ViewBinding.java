/*
 * Connects a GroupMemberSelectedAdapter.ViewHolder to its avatar, name text and remove button, and
 * nulls them on unbind. The button field must be filled here before the holder constructor can
 * attach its click listener to it.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberSelectedAdapter.ViewHolder target;

  public GroupMemberSelectedAdapter$ViewHolder_ViewBinding(
      GroupMemberSelectedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or its view has another type, so the layout
    // must contain all three views.
    target.mImageUserAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewUserAvatar, "field 'mImageUserAvatar'", CircleImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtUserName'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberSelectedAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageUserAvatar = null;
    target.mTxtUserName = null;
    target.btnRemove = null;
  }
}
