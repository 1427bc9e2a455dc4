/*
 * Gives typed, final references to 37 views of the layout_profile_vip layout, so callers reach
 * each widget through a field instead of calling findViewById themselves. Both inflate overloads
 * inflate that layout and pass the new root to bind. bind finds each view under the root by id,
 * casts it to the field's declared type, and hands all of them with the root to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException that names the
 * resource of that view, and no binding is created. Each field is set once in the constructor, so
 * a binding keeps pointing at the view tree it was built from.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. Both inflate overloads also
 * end in bind, so every binding has passed the same checks.
 */
public final class LayoutProfileVipBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is typed LinearLayout because bind casts the bound view to
   * LinearLayout, so a layout whose top view is another class cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, while buttonGroupCall and buttonInvite are Button. The declared type is what
   * bind casts the found view to, so changing the widget class in the layout means changing it
   * here too.
   */
  @NonNull
  public final ImageView buttonFollow;

  @NonNull
  public final Button buttonGroupCall;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final ImageView buttonMute;

  @NonNull
  public final ImageView buttonPrivateMessage;

  /**
   * CircleImageView is the circular image view from the hdodenhof circleimageview library.
   * dialogUserAvatarSmall1 is a plain ImageView, so CircleImageView setters such as setBorderColor
   * are reachable only through this field and imageViewAvatar.
   */
  @NonNull
  public final CircleImageView dialogUserAvatarSmall;

  @NonNull
  public final ImageView dialogUserAvatarSmall1;

  @NonNull
  public final ImageView dialogUserSex;

  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewVIPAvatar;

  @NonNull
  public final LinearLayout linearLayoutBlock;

  @NonNull
  public final LinearLayout linearLayoutControl;

  @NonNull
  public final LinearLayout linearLayoutFollow;

  @NonNull
  public final LinearLayout linearLayoutFollowers;

  @NonNull
  public final LinearLayout linearLayoutFollowing;

  @NonNull
  public final LinearLayout linearLayoutFrame;

  @NonNull
  public final LinearLayout linearLayoutGroupCall;

  @NonNull
  public final LinearLayout linearLayoutKick;

  @NonNull
  public final LinearLayout linearLayoutMute;

  @NonNull
  public final LinearLayout linearLayoutPrivateMessage;

  @NonNull
  public final LinearLayout linearLayoutPrivilege;

  @NonNull
  public final LinearLayout linearLayoutReport;

  @NonNull
  public final LinearLayout linearLayoutVIPRoomInvite;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewBroadcasterLevel;

  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewFollowers;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewGiverLevel;

  @NonNull
  public final TextView textViewKick;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewReport;

  @NonNull
  public final TextView textViewSignature;

  @NonNull
  public final TextView textViewUserName;

  private LayoutProfileVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonFollow,
      @NonNull Button buttonGroupCall, @NonNull Button buttonInvite, @NonNull ImageView buttonMute,
      @NonNull ImageView buttonPrivateMessage, @NonNull CircleImageView dialogUserAvatarSmall,
      @NonNull ImageView dialogUserAvatarSmall1, @NonNull ImageView dialogUserSex,
      @NonNull CircleImageView imageViewAvatar, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewVIPAvatar, @NonNull LinearLayout linearLayoutBlock,
      @NonNull LinearLayout linearLayoutControl, @NonNull LinearLayout linearLayoutFollow,
      @NonNull LinearLayout linearLayoutFollowers, @NonNull LinearLayout linearLayoutFollowing,
      @NonNull LinearLayout linearLayoutFrame, @NonNull LinearLayout linearLayoutGroupCall,
      @NonNull LinearLayout linearLayoutKick, @NonNull LinearLayout linearLayoutMute,
      @NonNull LinearLayout linearLayoutPrivateMessage,
      @NonNull LinearLayout linearLayoutPrivilege, @NonNull LinearLayout linearLayoutReport,
      @NonNull LinearLayout linearLayoutVIPRoomInvite, @NonNull TextView textView4,
      @NonNull TextView textViewBlock, @NonNull TextView textViewBroadcasterLevel,
      @NonNull TextView textViewChumsID, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewGems,
      @NonNull TextView textViewGiverLevel, @NonNull TextView textViewKick,
      @NonNull TextView textViewLocation, @NonNull TextView textViewReport,
      @NonNull TextView textViewSignature, @NonNull TextView textViewUserName) {
    // Arguments are matched by position and many share a type. Swapping two LinearLayout or
    // TextView arguments in bind's call still compiles but binds the wrong views to these fields.
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.buttonGroupCall = buttonGroupCall;
    this.buttonInvite = buttonInvite;
    this.buttonMute = buttonMute;
    this.buttonPrivateMessage = buttonPrivateMessage;
    this.dialogUserAvatarSmall = dialogUserAvatarSmall;
    this.dialogUserAvatarSmall1 = dialogUserAvatarSmall1;
    this.dialogUserSex = dialogUserSex;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewVIPAvatar = imageViewVIPAvatar;
    this.linearLayoutBlock = linearLayoutBlock;
    this.linearLayoutControl = linearLayoutControl;
    this.linearLayoutFollow = linearLayoutFollow;
    this.linearLayoutFollowers = linearLayoutFollowers;
    this.linearLayoutFollowing = linearLayoutFollowing;
    this.linearLayoutFrame = linearLayoutFrame;
    this.linearLayoutGroupCall = linearLayoutGroupCall;
    this.linearLayoutKick = linearLayoutKick;
    this.linearLayoutMute = linearLayoutMute;
    this.linearLayoutPrivateMessage = linearLayoutPrivateMessage;
    this.linearLayoutPrivilege = linearLayoutPrivilege;
    this.linearLayoutReport = linearLayoutReport;
    this.linearLayoutVIPRoomInvite = linearLayoutVIPRoomInvite;
    this.textView4 = textView4;
    this.textViewBlock = textViewBlock;
    this.textViewBroadcasterLevel = textViewBroadcasterLevel;
    this.textViewChumsID = textViewChumsID;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewGems = textViewGems;
    this.textViewGiverLevel = textViewGiverLevel;
    this.textViewKick = textViewKick;
    this.textViewLocation = textViewLocation;
    this.textViewReport = textViewReport;
    this.textViewSignature = textViewSignature;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Returns the top view of the inflated layout, not any parent it may have been added to, since
   * inflate hands bind the inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. With a null parent, the root's layout_
   * attributes have no parent to build LayoutParams from, so whoever adds the root to a container
   * must supply them.
   */
  @NonNull
  public static LayoutProfileVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is appended as parent's last child before binding, so
   * parent must not be null in that case. With false, parent only supplies LayoutParams and the
   * caller adds the view later.
   */
  @NonNull
  public static LayoutProfileVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. LayoutInflater.inflate returns parent
    // instead of the inflated view when it attaches, and bind needs the layout's own root to cast
    // and search.
    View root = inflater.inflate(R.layout.layout_profile_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is absent the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. findViewById searches rootView and all of
   * its descendants, so each id may sit at any depth, and if an id repeats, the first match in
   * that search is the one bound.
   */
  @NonNull
  public static LayoutProfileVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // break missingId skips the rest of this labeled block, including the return, and continues at
    // the error code after it. The return inside the block is the only way to leave bind without
    // throwing.
    missingId: {
      // Lookup order sets which view the error names. If both buttonFollow and textViewUserName
      // are absent, the message names buttonFollow because it is checked first.
      id = R.id.buttonFollow;
      // findViewById is generic, so this assignment casts to ImageView. A view with this id of a
      // different class throws ClassCastException here instead of the NullPointerException at the
      // end.
      ImageView buttonFollow = rootView.findViewById(id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.buttonGroupCall;
      Button buttonGroupCall = rootView.findViewById(id);
      if (buttonGroupCall == null) {
        break missingId;
      }

      id = R.id.buttonInvite;
      Button buttonInvite = rootView.findViewById(id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.buttonMute;
      ImageView buttonMute = rootView.findViewById(id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.buttonPrivateMessage;
      ImageView buttonPrivateMessage = rootView.findViewById(id);
      if (buttonPrivateMessage == null) {
        break missingId;
      }

      // Underscored resource names such as dialog_user_avatar_small map to camelCase fields. The
      // error message uses the resource name, so it shows the underscored form.
      id = R.id.dialog_user_avatar_small;
      CircleImageView dialogUserAvatarSmall = rootView.findViewById(id);
      if (dialogUserAvatarSmall == null) {
        break missingId;
      }

      id = R.id.dialog_user_avatar_small1;
      ImageView dialogUserAvatarSmall1 = rootView.findViewById(id);
      if (dialogUserAvatarSmall1 == null) {
        break missingId;
      }

      id = R.id.dialog_user_sex;
      ImageView dialogUserSex = rootView.findViewById(id);
      if (dialogUserSex == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      // Must resolve to a CircleImageView or a subclass. A plain ImageView under this id fails the
      // cast, even though imageViewVIPAvatar and the other ImageView fields accept one.
      CircleImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewVIPAvatar;
      ImageView imageViewVIPAvatar = rootView.findViewById(id);
      if (imageViewVIPAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutBlock;
      LinearLayout linearLayoutBlock = rootView.findViewById(id);
      if (linearLayoutBlock == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayout linearLayoutControl = rootView.findViewById(id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollow;
      LinearLayout linearLayoutFollow = rootView.findViewById(id);
      if (linearLayoutFollow == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollowers;
      LinearLayout linearLayoutFollowers = rootView.findViewById(id);
      if (linearLayoutFollowers == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollowing;
      LinearLayout linearLayoutFollowing = rootView.findViewById(id);
      if (linearLayoutFollowing == null) {
        break missingId;
      }

      id = R.id.linearLayoutFrame;
      LinearLayout linearLayoutFrame = rootView.findViewById(id);
      if (linearLayoutFrame == null) {
        break missingId;
      }

      id = R.id.linearLayoutGroupCall;
      LinearLayout linearLayoutGroupCall = rootView.findViewById(id);
      if (linearLayoutGroupCall == null) {
        break missingId;
      }

      id = R.id.linearLayoutKick;
      LinearLayout linearLayoutKick = rootView.findViewById(id);
      if (linearLayoutKick == null) {
        break missingId;
      }

      id = R.id.linearLayoutMute;
      LinearLayout linearLayoutMute = rootView.findViewById(id);
      if (linearLayoutMute == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivateMessage;
      LinearLayout linearLayoutPrivateMessage = rootView.findViewById(id);
      if (linearLayoutPrivateMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivilege;
      LinearLayout linearLayoutPrivilege = rootView.findViewById(id);
      if (linearLayoutPrivilege == null) {
        break missingId;
      }

      id = R.id.linearLayoutReport;
      LinearLayout linearLayoutReport = rootView.findViewById(id);
      if (linearLayoutReport == null) {
        break missingId;
      }

      id = R.id.linearLayoutVIPRoomInvite;
      LinearLayout linearLayoutVIPRoomInvite = rootView.findViewById(id);
      if (linearLayoutVIPRoomInvite == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewBlock;
      TextView textViewBlock = rootView.findViewById(id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textViewBroadcasterLevel;
      TextView textViewBroadcasterLevel = rootView.findViewById(id);
      if (textViewBroadcasterLevel == null) {
        break missingId;
      }

      id = R.id.textViewChumsID;
      TextView textViewChumsID = rootView.findViewById(id);
      if (textViewChumsID == null) {
        break missingId;
      }

      id = R.id.textViewFollowers;
      TextView textViewFollowers = rootView.findViewById(id);
      if (textViewFollowers == null) {
        break missingId;
      }

      id = R.id.textViewFollowing;
      TextView textViewFollowing = rootView.findViewById(id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewGiverLevel;
      TextView textViewGiverLevel = rootView.findViewById(id);
      if (textViewGiverLevel == null) {
        break missingId;
      }

      id = R.id.textViewKick;
      TextView textViewKick = rootView.findViewById(id);
      if (textViewKick == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = rootView.findViewById(id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = rootView.findViewById(id);
      if (textViewReport == null) {
        break missingId;
      }

      id = R.id.textViewSignature;
      TextView textViewSignature = rootView.findViewById(id);
      if (textViewSignature == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all 37 lookups. A root of
      // another class therefore throws ClassCastException even when every child view exists.
      return new LayoutProfileVipBinding((LinearLayout) rootView, buttonFollow, buttonGroupCall,
          buttonInvite, buttonMute, buttonPrivateMessage, dialogUserAvatarSmall,
          dialogUserAvatarSmall1, dialogUserSex, imageViewAvatar, imageViewClose, imageViewVIPAvatar,
          linearLayoutBlock, linearLayoutControl, linearLayoutFollow, linearLayoutFollowers,
          linearLayoutFollowing, linearLayoutFrame, linearLayoutGroupCall, linearLayoutKick,
          linearLayoutMute, linearLayoutPrivateMessage, linearLayoutPrivilege, linearLayoutReport,
          linearLayoutVIPRoomInvite, textView4, textViewBlock, textViewBroadcasterLevel,
          textViewChumsID, textViewFollowers, textViewFollowing, textViewGems, textViewGiverLevel,
          textViewKick, textViewLocation, textViewReport, textViewSignature, textViewUserName);
    }
    // getResourceName returns the package:type/entry form, so an absent buttonMute gives a message
    // ending in :id/buttonMute.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result. A layout where one of these
    // views is optional cannot be bound through this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
