/*
 * Binds seven named child views of the pk headline layout, which has a FrameLayout root, to typed
 * final fields. inflate creates the hierarchy and passes it to bind, and bind can also be applied
 * to a hierarchy inflated elsewhere. bind searches for each id in field order and stops at the
 * first one missing, reporting it in an exception. Its set of ids is the same as in
 * LayoutPkHeadline1Binding, so only the inflated layout resource tells the two apart.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.valtevio.android.utilities.StrokeTextView;

public final class LayoutPkHeadlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationGift;

  @NonNull
  public final ImageView animationLight;

  /**
   * The view with id animation_num must be a StrokeTextView or a subclass. Any other type makes
   * its assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final StrokeTextView animationNum;

  @NonNull
  public final LinearLayout animationPersonRl;

  @NonNull
  public final ImageView giftUserheaderIv;

  @NonNull
  public final TextView giftUsernicknameTv;

  @NonNull
  public final TextView giftUsersignTv;

  private LayoutPkHeadlineBinding(@NonNull FrameLayout rootView, @NonNull ImageView animationGift,
      @NonNull ImageView animationLight, @NonNull StrokeTextView animationNum,
      @NonNull LinearLayout animationPersonRl, @NonNull ImageView giftUserheaderIv,
      @NonNull TextView giftUsernicknameTv, @NonNull TextView giftUsersignTv) {
    this.rootView = rootView;
    this.animationGift = animationGift;
    this.animationLight = animationLight;
    this.animationNum = animationNum;
    this.animationPersonRl = animationPersonRl;
    this.giftUserheaderIv = giftUserheaderIv;
    this.giftUsernicknameTv = giftUsernicknameTv;
    this.giftUsersignTv = giftUsersignTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the FrameLayout given to bind. After inflate(inflater) it has no parent until the
    // caller adds it.
    return rootView;
  }

  @NonNull
  public static LayoutPkHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here. Attaching happens in the
    // following step.
    View root = inflater.inflate(R.layout.layout_pk_headline, parent, false);
    // Setting attachToParent to true with a null parent is not allowed, since addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static LayoutPkHeadlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // When several ids are absent, the break at the first null means the message names only the
    // earliest one in this order.
    missingId: {
      id = R.id.animation_gift;
      ImageView animationGift = rootView.findViewById(id);
      if (animationGift == null) {
        break missingId;
      }

      id = R.id.animation_light;
      ImageView animationLight = rootView.findViewById(id);
      if (animationLight == null) {
        break missingId;
      }

      id = R.id.animation_num;
      StrokeTextView animationNum = rootView.findViewById(id);
      if (animationNum == null) {
        break missingId;
      }

      id = R.id.animation_person_rl;
      LinearLayout animationPersonRl = rootView.findViewById(id);
      if (animationPersonRl == null) {
        break missingId;
      }

      id = R.id.gift_userheader_iv;
      ImageView giftUserheaderIv = rootView.findViewById(id);
      if (giftUserheaderIv == null) {
        break missingId;
      }

      id = R.id.gift_usernickname_tv;
      TextView giftUsernicknameTv = rootView.findViewById(id);
      if (giftUsernicknameTv == null) {
        break missingId;
      }

      id = R.id.gift_usersign_tv;
      TextView giftUsersignTv = rootView.findViewById(id);
      if (giftUsersignTv == null) {
        break missingId;
      }

      // Only the root is cast, and it must itself be a FrameLayout.
      return new LayoutPkHeadlineBinding((FrameLayout) rootView, animationGift, animationLight,
          animationNum, animationPersonRl, giftUserheaderIv, giftUsernicknameTv, giftUsersignTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every field of a returned binding non-null, and it means no partial binding
    // is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
