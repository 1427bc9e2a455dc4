/*
 * Wraps the views of the profile layout in one object whose typed fields let callers reach each
 * view without looking it up again. A caller either inflates the layout through one of the two
 * inflate methods, which hand the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up 37 child views by id in a fixed order. Only when every lookup succeeds does
 * it build a holder whose fields never change and whose getRoot returns the root LinearLayout. If
 * any lookup fails, no holder is made and a NullPointerException names the resource of the first
 * absent id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, through the private constructor, so every field of a live
 * instance points at a view that was present in the hierarchy when it was bound.
 */
public final class LayoutProfileBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy, kept private and exposed only through getRoot; bind casts
   * the view it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so callers can read them
   * without null checks for the lifetime of the binding.
   */
  @NonNull
  public final TextView dialogGroupCall;

  @NonNull
  public final TextView dialogUserAttention;

  /**
   * CircleImageView comes from the circleimageview library; bind declares its local with this
   * exact type, so the view under this id must be a CircleImageView or a subclass.
   */
  @NonNull
  public final CircleImageView dialogUserAvatarSmall;

  /**
   * Unlike the field above, this one is typed as a plain ImageView, so any ImageView subclass
   * under its id satisfies the lookup.
   */
  @NonNull
  public final ImageView dialogUserAvatarSmall1;

  @NonNull
  public final TextView dialogUserLianmai;

  @NonNull
  public final TextView dialogUserPrivateMessage;

  @NonNull
  public final ImageView dialogUserSex;

  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewFollow;

  @NonNull
  public final ImageView imageViewMessage;

  @NonNull
  public final ImageView imageViewVIPAvatar;

  /**
   * The LinearLayout fields below are typed as containers, so callers get the groups themselves
   * rather than the views inside them.
   */
  @NonNull
  public final LinearLayout linearLayoutBlock;

  @NonNull
  public final LinearLayout linearLayoutC2C;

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
  public final LinearLayout linearLayoutPrivateMessage;

  @NonNull
  public final LinearLayout linearLayoutPrivilege;

  @NonNull
  public final LinearLayout linearLayoutReport;

  /**
   * The TextView fields that follow are bound in the same order as they are declared, which is
   * also the order of the constructor parameters.
   */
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

  /**
   * Private so that bind is the only way in; it takes the views positionally and does no checks of
   * its own, relying on bind having found all of them.
   */
  private LayoutProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogGroupCall,
      @NonNull TextView dialogUserAttention, @NonNull CircleImageView dialogUserAvatarSmall,
      @NonNull ImageView dialogUserAvatarSmall1, @NonNull TextView dialogUserLianmai,
      @NonNull TextView dialogUserPrivateMessage, @NonNull ImageView dialogUserSex,
      @NonNull CircleImageView imageViewAvatar, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewFollow, @NonNull ImageView imageViewMessage,
      @NonNull ImageView imageViewVIPAvatar, @NonNull LinearLayout linearLayoutBlock,
      @NonNull LinearLayout linearLayoutC2C, @NonNull LinearLayout linearLayoutControl,
      @NonNull LinearLayout linearLayoutFollow, @NonNull LinearLayout linearLayoutFollowers,
      @NonNull LinearLayout linearLayoutFollowing, @NonNull LinearLayout linearLayoutFrame,
      @NonNull LinearLayout linearLayoutGroupCall, @NonNull LinearLayout linearLayoutKick,
      @NonNull LinearLayout linearLayoutPrivateMessage, @NonNull LinearLayout linearLayoutPrivilege,
      @NonNull LinearLayout linearLayoutReport, @NonNull TextView textView4,
      @NonNull TextView textViewBlock, @NonNull TextView textViewBroadcasterLevel,
      @NonNull TextView textViewChumsID, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewGems,
      @NonNull TextView textViewGiverLevel, @NonNull TextView textViewKick,
      @NonNull TextView textViewLocation, @NonNull TextView textViewReport,
      @NonNull TextView textViewSignature, @NonNull TextView textViewUserName) {
    // Each parameter goes to the field of the same name; because many parameters share a type, the
    // argument order in bind must match this list exactly, or views of the same class would be
    // swapped without any compile error.
    this.rootView = rootView;
    this.dialogGroupCall = dialogGroupCall;
    this.dialogUserAttention = dialogUserAttention;
    this.dialogUserAvatarSmall = dialogUserAvatarSmall;
    this.dialogUserAvatarSmall1 = dialogUserAvatarSmall1;
    this.dialogUserLianmai = dialogUserLianmai;
    this.dialogUserPrivateMessage = dialogUserPrivateMessage;
    this.dialogUserSex = dialogUserSex;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewFollow = imageViewFollow;
    this.imageViewMessage = imageViewMessage;
    this.imageViewVIPAvatar = imageViewVIPAvatar;
    this.linearLayoutBlock = linearLayoutBlock;
    this.linearLayoutC2C = linearLayoutC2C;
    this.linearLayoutControl = linearLayoutControl;
    this.linearLayoutFollow = linearLayoutFollow;
    this.linearLayoutFollowers = linearLayoutFollowers;
    this.linearLayoutFollowing = linearLayoutFollowing;
    this.linearLayoutFrame = linearLayoutFrame;
    this.linearLayoutGroupCall = linearLayoutGroupCall;
    this.linearLayoutKick = linearLayoutKick;
    this.linearLayoutPrivateMessage = linearLayoutPrivateMessage;
    this.linearLayoutPrivilege = linearLayoutPrivilege;
    this.linearLayoutReport = linearLayoutReport;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; it is the view a caller would add to a window
    // or parent.
    return rootView;
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller receives a detached hierarchy and must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it, because with
    // attachment LayoutInflater returns the parent instead of the layout root; the parent is still
    // passed so the root's layout parameters can be generated from it.
    View root = inflater.inflate(R.layout.layout_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing the exception is
    // thrown with the hierarchy already attached to the parent.
    return bind(root);
  }

  /**
   * The view passed in must be the layout's LinearLayout root; a different root class fails with
   * ClassCastException at the constructor call, but only after every lookup has passed.
   */
  @NonNull
  public static LayoutProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    // A labeled block gives a single exit for failure: any break skips the return and lands on the
    // error code after the block, with id still set.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds exactly the failing id; for
      // example, if dialog_group_call is found but dialog_user_attention is not, the error names
      // dialog_user_attention and none of the later views are looked up.
      id = R.id.dialog_group_call;
      // findViewById searches the root and its descendants; its generic result is cast to the
      // local's declared type, so a view of an unrelated class under this id throws
      // ClassCastException here rather than breaking out.
      TextView dialogGroupCall = rootView.findViewById(id);
      if (dialogGroupCall == null) {
        break missingId;
      }

      id = R.id.dialog_user_attention;
      TextView dialogUserAttention = rootView.findViewById(id);
      if (dialogUserAttention == null) {
        break missingId;
      }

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

      id = R.id.dialog_user_lianmai;
      TextView dialogUserLianmai = rootView.findViewById(id);
      if (dialogUserLianmai == null) {
        break missingId;
      }

      id = R.id.dialog_user_private_message;
      TextView dialogUserPrivateMessage = rootView.findViewById(id);
      if (dialogUserPrivateMessage == null) {
        break missingId;
      }

      id = R.id.dialog_user_sex;
      ImageView dialogUserSex = rootView.findViewById(id);
      if (dialogUserSex == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      CircleImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewFollow;
      ImageView imageViewFollow = rootView.findViewById(id);
      if (imageViewFollow == null) {
        break missingId;
      }

      id = R.id.imageViewMessage;
      ImageView imageViewMessage = rootView.findViewById(id);
      if (imageViewMessage == null) {
        break missingId;
      }

      // The lookups go on in the same declared order; reordering them changes only which id gets
      // reported when several are missing at once.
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

      id = R.id.linearLayoutC2C;
      LinearLayout linearLayoutC2C = rootView.findViewById(id);
      if (linearLayoutC2C == null) {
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

      // The search is not limited to direct children, so this view may be nested anywhere below
      // the root.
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

      // This is the last required view; reaching the code past this check means all 37 lookups
      // returned non-null values.
      id = R.id.textViewUserName;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, and the arguments follow the
      // constructor's parameter order one for one.
      return new LayoutProfileBinding((LinearLayout) rootView, dialogGroupCall, dialogUserAttention,
          dialogUserAvatarSmall, dialogUserAvatarSmall1, dialogUserLianmai, dialogUserPrivateMessage,
          dialogUserSex, imageViewAvatar, imageViewClose, imageViewFollow, imageViewMessage,
          imageViewVIPAvatar, linearLayoutBlock, linearLayoutC2C, linearLayoutControl,
          linearLayoutFollow, linearLayoutFollowers, linearLayoutFollowing, linearLayoutFrame,
          linearLayoutGroupCall, linearLayoutKick, linearLayoutPrivateMessage, linearLayoutPrivilege,
          linearLayoutReport, textView4, textViewBlock, textViewBroadcasterLevel, textViewChumsID,
          textViewFollowers, textViewFollowing, textViewGems, textViewGiverLevel, textViewKick,
          textViewLocation, textViewReport, textViewSignature, textViewUserName);
    }
    // getResources().getResourceName turns the numeric id back into its package-qualified resource
    // name so the message points at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's NonNull contract, so callers never need to
    // check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
