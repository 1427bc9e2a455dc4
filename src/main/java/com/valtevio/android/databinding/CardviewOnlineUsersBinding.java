/*
 * Binds the online-user card layout: both inflate paths feed bind, which looks up the background
 * image and the circular avatar by id and builds a binding only when both exist. The
 * RelativeLayout root and the two children are fixed at construction, so each binding stays tied
 * to one inflated tree.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewOnlineUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAvatarBack;

  @NonNull
  public final CircleImageView imageViewOnlineUserAvatar;

  private CardviewOnlineUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAvatarBack,
      @NonNull CircleImageView imageViewOnlineUserAvatar) {
    this.rootView = rootView;
    this.imageViewAvatarBack = imageViewAvatarBack;
    this.imageViewOnlineUserAvatar = imageViewOnlineUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment below is controlled by attachToParent alone;
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.cardview_online_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imageViewAvatarBack first, so if both ids are missing the exception names
   * imageViewAvatarBack.
   */
  @NonNull
  public static CardviewOnlineUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewAvatarBack;
      ImageView imageViewAvatarBack = rootView.findViewById(id);
      if (imageViewAvatarBack == null) {
        break missingId;
      }

      id = R.id.imageViewOnlineUserAvatar;
      CircleImageView imageViewOnlineUserAvatar = rootView.findViewById(id);
      if (imageViewOnlineUserAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws after both children were
      // found.
      return new CardviewOnlineUsersBinding((RelativeLayout) rootView, imageViewAvatarBack,
          imageViewOnlineUserAvatar);
    }
    // id holds whichever assignment ran last before the break, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
