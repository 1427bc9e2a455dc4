/*
 * Wraps the nav_header_main layout and holds typed, non-null references to its RelativeLayout root
 * and 33 child views, so callers reach views through fields instead of repeated lookups. Control
 * enters through either inflate overload, which inflates the layout and hands the root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. bind looks up each
 * required ID in a fixed order and builds an instance only once every lookup succeeds; otherwise
 * it throws, naming the first absent ID. All fields are final and set once in the private
 * constructor, so a binding never changes after it is created.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is whatever view was passed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field matches one R.id lookup in bind. If a layout lacks any of them, bind
   * throws, so none of these fields is ever null.
   */
  @NonNull
  public final LinearLayout dailyQuest;

  @NonNull
  public final FrameLayout frameLayoutCrown;

  @NonNull
  public final LinearLayout goToAboutUs;

  @NonNull
  public final LinearLayout goToAnnouncement;

  @NonNull
  public final LinearLayout goToBlockList;

  @NonNull
  public final LinearLayout goToClan;

  /**
   * This field and goToSettings are typed ImageView rather than LinearLayout. The matching lookup
   * in bind uses the same type, so changing the element's class in the layout means changing both
   * places, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView goToEditProfile;

  @NonNull
  public final LinearLayout goToInfo;

  @NonNull
  public final LinearLayout goToLiveHistory;

  @NonNull
  public final LinearLayout goToRank;

  @NonNull
  public final ImageView goToSettings;

  @NonNull
  public final LinearLayout goToVIP;

  @NonNull
  public final LinearLayout goToWallet;

  @NonNull
  public final ImageView imageViewCrown;

  /**
   * The layout element must be a CircleImageView or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewUserAvatar;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final SeekBar seekBarBroadcasterLevel;

  @NonNull
  public final SeekBar seekBarGiverCheckIn;

  @NonNull
  public final SeekBar seekBarGiverLevel;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final TextView textCheckIn;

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
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewMaxBroadcasterLevelRange;

  @NonNull
  public final TextView textViewMaxGiverLevelRange;

  @NonNull
  public final TextView textViewMinBroadcasterLevelRange;

  @NonNull
  public final TextView textViewMinGiverLevelRange;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so every instance comes from bind, which has already confirmed each argument was
   * found. The constructor only stores references and performs no checks of its own.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dailyQuest,
      @NonNull FrameLayout frameLayoutCrown, @NonNull LinearLayout goToAboutUs,
      @NonNull LinearLayout goToAnnouncement, @NonNull LinearLayout goToBlockList,
      @NonNull LinearLayout goToClan, @NonNull ImageView goToEditProfile,
      @NonNull LinearLayout goToInfo, @NonNull LinearLayout goToLiveHistory,
      @NonNull LinearLayout goToRank, @NonNull ImageView goToSettings,
      @NonNull LinearLayout goToVIP, @NonNull LinearLayout goToWallet,
      @NonNull ImageView imageViewCrown, @NonNull CircleImageView imageViewUserAvatar,
      @NonNull LinearLayout logout, @NonNull SeekBar seekBarBroadcasterLevel,
      @NonNull SeekBar seekBarGiverCheckIn, @NonNull SeekBar seekBarGiverLevel,
      @NonNull LinearLayout support, @NonNull TextView textCheckIn,
      @NonNull TextView textViewBroadcasterLevel, @NonNull TextView textViewChumsID,
      @NonNull TextView textViewFollowers, @NonNull TextView textViewFollowing,
      @NonNull TextView textViewGems, @NonNull TextView textViewGiverLevel,
      @NonNull TextView textViewLocation, @NonNull TextView textViewMaxBroadcasterLevelRange,
      @NonNull TextView textViewMaxGiverLevelRange, @NonNull TextView textViewMinBroadcasterLevelRange,
      @NonNull TextView textViewMinGiverLevelRange, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.dailyQuest = dailyQuest;
    this.frameLayoutCrown = frameLayoutCrown;
    this.goToAboutUs = goToAboutUs;
    this.goToAnnouncement = goToAnnouncement;
    this.goToBlockList = goToBlockList;
    this.goToClan = goToClan;
    this.goToEditProfile = goToEditProfile;
    this.goToInfo = goToInfo;
    this.goToLiveHistory = goToLiveHistory;
    this.goToRank = goToRank;
    this.goToSettings = goToSettings;
    this.goToVIP = goToVIP;
    this.goToWallet = goToWallet;
    this.imageViewCrown = imageViewCrown;
    this.imageViewUserAvatar = imageViewUserAvatar;
    this.logout = logout;
    this.seekBarBroadcasterLevel = seekBarBroadcasterLevel;
    this.seekBarGiverCheckIn = seekBarGiverCheckIn;
    this.seekBarGiverLevel = seekBarGiverLevel;
    this.support = support;
    this.textCheckIn = textCheckIn;
    this.textViewBroadcasterLevel = textViewBroadcasterLevel;
    this.textViewChumsID = textViewChumsID;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewGems = textViewGems;
    this.textViewGiverLevel = textViewGiverLevel;
    this.textViewLocation = textViewLocation;
    this.textViewMaxBroadcasterLevelRange = textViewMaxBroadcasterLevelRange;
    this.textViewMaxGiverLevelRange = textViewMaxGiverLevelRange;
    this.textViewMinBroadcasterLevelRange = textViewMinBroadcasterLevelRange;
    this.textViewMinGiverLevelRange = textViewMinGiverLevelRange;
    this.textViewName = textViewName;
  }

  /**
   * Returns the same root instance on every call. The covariant RelativeLayout return type narrows
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is attached nowhere. The
   * caller must add getRoot() to a hierarchy or set it as content.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater build LayoutParams suited
    // to the parent's type. The inflater then returns the layout's own root instead of the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, and the error message below reports it.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw that follows it. Only the
    // path where every lookup succeeds reaches the return inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, and findViewById searches
      // rootView itself and all its descendants. For example, if daily_quest through goToBlockList
      // are found but goToClan is absent, id is left at R.id.goToClan and no later view is
      // searched.
      id = R.id.daily_quest;
      LinearLayout dailyQuest = rootView.findViewById(id);
      if (dailyQuest == null) {
        break missingId;
      }

      id = R.id.frameLayoutCrown;
      FrameLayout frameLayoutCrown = rootView.findViewById(id);
      if (frameLayoutCrown == null) {
        break missingId;
      }

      id = R.id.goToAboutUs;
      LinearLayout goToAboutUs = rootView.findViewById(id);
      if (goToAboutUs == null) {
        break missingId;
      }

      id = R.id.goToAnnouncement;
      LinearLayout goToAnnouncement = rootView.findViewById(id);
      if (goToAnnouncement == null) {
        break missingId;
      }

      id = R.id.goToBlockList;
      LinearLayout goToBlockList = rootView.findViewById(id);
      if (goToBlockList == null) {
        break missingId;
      }

      id = R.id.goToClan;
      LinearLayout goToClan = rootView.findViewById(id);
      if (goToClan == null) {
        break missingId;
      }

      id = R.id.goToEditProfile;
      ImageView goToEditProfile = rootView.findViewById(id);
      if (goToEditProfile == null) {
        break missingId;
      }

      id = R.id.goToInfo;
      LinearLayout goToInfo = rootView.findViewById(id);
      if (goToInfo == null) {
        break missingId;
      }

      id = R.id.goToLiveHistory;
      LinearLayout goToLiveHistory = rootView.findViewById(id);
      if (goToLiveHistory == null) {
        break missingId;
      }

      id = R.id.goToRank;
      LinearLayout goToRank = rootView.findViewById(id);
      if (goToRank == null) {
        break missingId;
      }

      id = R.id.goToSettings;
      ImageView goToSettings = rootView.findViewById(id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.goToVIP;
      LinearLayout goToVIP = rootView.findViewById(id);
      if (goToVIP == null) {
        break missingId;
      }

      id = R.id.goToWallet;
      LinearLayout goToWallet = rootView.findViewById(id);
      if (goToWallet == null) {
        break missingId;
      }

      id = R.id.imageViewCrown;
      ImageView imageViewCrown = rootView.findViewById(id);
      if (imageViewCrown == null) {
        break missingId;
      }

      id = R.id.imageViewUserAvatar;
      CircleImageView imageViewUserAvatar = rootView.findViewById(id);
      if (imageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.seekBarBroadcasterLevel;
      SeekBar seekBarBroadcasterLevel = rootView.findViewById(id);
      if (seekBarBroadcasterLevel == null) {
        break missingId;
      }

      id = R.id.seekBarGiverCheckIn;
      SeekBar seekBarGiverCheckIn = rootView.findViewById(id);
      if (seekBarGiverCheckIn == null) {
        break missingId;
      }

      id = R.id.seekBarGiverLevel;
      SeekBar seekBarGiverLevel = rootView.findViewById(id);
      if (seekBarGiverLevel == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = rootView.findViewById(id);
      if (support == null) {
        break missingId;
      }

      id = R.id.textCheckIn;
      TextView textCheckIn = rootView.findViewById(id);
      if (textCheckIn == null) {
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

      id = R.id.textViewLocation;
      TextView textViewLocation = rootView.findViewById(id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewMaxBroadcasterLevelRange;
      TextView textViewMaxBroadcasterLevelRange = rootView.findViewById(id);
      if (textViewMaxBroadcasterLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMaxGiverLevelRange;
      TextView textViewMaxGiverLevelRange = rootView.findViewById(id);
      if (textViewMaxGiverLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMinBroadcasterLevelRange;
      TextView textViewMinBroadcasterLevelRange = rootView.findViewById(id);
      if (textViewMinBroadcasterLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMinGiverLevelRange;
      TextView textViewMinGiverLevelRange = rootView.findViewById(id);
      if (textViewMinGiverLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout. Any other root type fails here
      // with ClassCastException, after all child lookups have already passed.
      return new NavHeaderMainBinding((RelativeLayout) rootView, dailyQuest, frameLayoutCrown,
          goToAboutUs, goToAnnouncement, goToBlockList, goToClan, goToEditProfile, goToInfo,
          goToLiveHistory, goToRank, goToSettings, goToVIP, goToWallet, imageViewCrown,
          imageViewUserAvatar, logout, seekBarBroadcasterLevel, seekBarGiverCheckIn,
          seekBarGiverLevel, support, textCheckIn, textViewBroadcasterLevel, textViewChumsID,
          textViewFollowers, textViewFollowing, textViewGems, textViewGiverLevel, textViewLocation,
          textViewMaxBroadcasterLevelRange, textViewMaxGiverLevelRange,
          textViewMinBroadcasterLevelRange, textViewMinGiverLevelRange, textViewName);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a readable resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers that handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
