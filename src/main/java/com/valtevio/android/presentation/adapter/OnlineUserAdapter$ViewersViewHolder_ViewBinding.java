/*
 * Fills and clears the two view fields of OnlineUserAdapter's row holder. The constructor looks up
 * each id in the inflated row and casts it to the declared type, and unbind releases both.
 * ButterKnife.bind in the holder's constructor creates this object, which is why those fields
 * cannot be private.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineUserAdapter$ViewersViewHolder_ViewBinding implements Unbinder {
  private OnlineUserAdapter.ViewersViewHolder target;

  public OnlineUserAdapter$ViewersViewHolder_ViewBinding(
      OnlineUserAdapter.ViewersViewHolder target, View source) {
    this.target = target;

    target.mImgViewOnlineUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewOnlineUserAvatar, "field 'mImgViewOnlineUserAvatar'", CircleImageView.class);
    target.mImgViewAvatarBackground = Utils.findRequiredViewAsType(source, R.id.imageViewAvatarBack, "field 'mImgViewAvatarBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineUserAdapter.ViewersViewHolder target = this.target;
    // A second unbind fails here instead of passing silently, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewOnlineUserAvatar = null;
    target.mImgViewAvatarBackground = null;
  }
}
