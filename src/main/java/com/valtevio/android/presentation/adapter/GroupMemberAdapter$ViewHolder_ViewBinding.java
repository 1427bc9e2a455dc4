/*
 * Connects a GroupMemberAdapter.ViewHolder to its avatar and the badge view behind it, and nulls
 * both fields on unbind. The lookups run once, in the constructor, and unbind can run only once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.ViewHolder target;

  public GroupMemberAdapter$ViewHolder_ViewBinding(GroupMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar field comes from the view with id imageViewOnlineUserAvatar, and that view must
    // be a CircleImageView or the lookup fails.
    target.mImageViewGroupMember = Utils.findRequiredViewAsType(source, R.id.imageViewOnlineUserAvatar, "field 'mImageViewGroupMember'", CircleImageView.class);
    target.mImgViewAvatarBackground = Utils.findRequiredViewAsType(source, R.id.imageViewAvatarBack, "field 'mImgViewAvatarBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.ViewHolder target = this.target;
    // Throws on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewGroupMember = null;
    target.mImgViewAvatarBackground = null;
  }
}
