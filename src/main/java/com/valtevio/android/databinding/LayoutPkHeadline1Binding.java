/*
 * Binds seven named child views of the pk headline 1 layout, which has a FrameLayout root, to
 * typed final fields. An instance comes from inflate, which creates the hierarchy and hands it to
 * bind, or from calling bind on an existing hierarchy. bind checks each id in field order and
 * throws, naming the first id not found, instead of building a partial binding. It looks up the
 * same seven ids as LayoutPkHeadlineBinding and differs only in the layout resource it inflates.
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

public final class LayoutPkHeadline1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationGift;

  @NonNull
  public final ImageView animationLight;

  /**
   * StrokeTextView is the app's own utilities class. The view with id animation_num must be that
   * class or a subclass, or its assignment in bind throws a ClassCastException.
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

  private LayoutPkHeadline1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView animationGift, @NonNull ImageView animationLight,
      @NonNull StrokeTextView animationNum, @NonNull LinearLayout animationPersonRl,
      @NonNull ImageView giftUserheaderIv, @NonNull TextView giftUsernicknameTv,
      @NonNull TextView giftUsersignTv) {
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
    // The root is not attached to a parent unless inflate was called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static LayoutPkHeadline1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkHeadline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce fitting layout params. Attaching is done
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.layout_pk_headline1, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, the root stays in parent even when bind then throws.
    return bind(root);
  }

  @NonNull
  public static LayoutPkHeadline1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Only the first missing id in lookup order is reported. For example, if both animation_light
    // and gift_usersign_tv are absent, the message names animation_light.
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

      // The root itself must be a FrameLayout, or this cast throws a ClassCastException.
      return new LayoutPkHeadline1Binding((FrameLayout) rootView, animationGift, animationLight,
          animationNum, animationPersonRl, giftUserheaderIv, giftUsernicknameTv, giftUsersignTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial result, so every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
