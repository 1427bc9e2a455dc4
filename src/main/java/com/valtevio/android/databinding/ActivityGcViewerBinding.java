/*
 * Wraps the inflated activity_gc_viewer layout so callers reach its fifty-one child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree
 * from R.layout.activity_gc_viewer and hands its root to bind. bind looks up each required view by
 * id under that root and passes them all to the private constructor. bind fails fast: the first id
 * not found stops the lookups and raises an exception naming that id, so a binding with a null
 * field is never returned.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds references only: every field is final and set once in the constructor, so a binding always
 * reflects the one view tree it was bound to, and a new tree needs a new call to bind.
 */
public final class ActivityGcViewerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as
   * frameLivingRootContainer, because bind passes the root view into both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewBattleStartAt;

  @NonNull
  public final CircleImageView circleImageViewPlayer2Avatar;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() refer
   * to one FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLivingRootContainer;

  @NonNull
  public final GifImageView gifImageViewGift;

  @NonNull
  public final GifImageView gifImageViewGift2;

  @NonNull
  public final GifImageView gifImageViewPk1Win;

  @NonNull
  public final GifImageView gifImageViewPk2Win;

  /**
   * giftFrameLayoutEnd and giftFrameLayoutStart are typed GiftFrameLayout while their counterparts
   * ending in 2 are GiftFrameLayout1; the layout must declare a matching class for each id or bind
   * fails on that lookup.
   */
  @NonNull
  public final GiftFrameLayout giftFrameLayoutEnd;

  @NonNull
  public final GiftFrameLayout1 giftFrameLayoutEnd2;

  @NonNull
  public final GiftFrameLayout giftFrameLayoutStart;

  @NonNull
  public final GiftFrameLayout1 giftFrameLayoutStart2;

  @NonNull
  public final CircleImageView imageButtonMic;

  @NonNull
  public final ImageView imageViewBattleEnd;

  @NonNull
  public final ImageView imageViewBattleStart;

  @NonNull
  public final ImageView imageViewDraw;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewPk1Result;

  @NonNull
  public final ImageView imageViewPk2Result;

  @NonNull
  public final ImageView imageViewPlayer2Follow;

  @NonNull
  public final ImageView imageViewPunishmentRound;

  /**
   * Bound from R.id.layout_left; snake_case ids in the layout map to camelCase field names, as
   * also with liveSidou, rlLiveChumsMessage1, trtcVideoViewLayout, videoView and videoView1.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout linearLayoutBattleBegin;

  @NonNull
  public final LinearLayout linearLayoutPKChallenge;

  @NonNull
  public final LinearLayout linearLayoutPKGemCount;

  @NonNull
  public final LinearLayout linearLayoutPKView;

  @NonNull
  public final LinearLayout linearLayoutPlayer2;

  @NonNull
  public final LinearLayout linearLayoutPlayer2TopFans;

  @NonNull
  public final LinearLayout linearLayoutPowerBar;

  @NonNull
  public final LinearLayout liveSidou;

  @NonNull
  public final RelativeLayout rlLiveChumsMessage1;

  @NonNull
  public final SeekBar seekBarPlayer1;

  @NonNull
  public final SeekBar seekBarPlayer2;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewGameOver;

  @NonNull
  public final TextView textViewPK1TotalGems;

  @NonNull
  public final TextView textViewPK2TotalGems;

  @NonNull
  public final TextView textViewPKTimer;

  @NonNull
  public final TextView textViewPlayer1Game;

  @NonNull
  public final TextView textViewPlayer2Followers;

  @NonNull
  public final TextView textViewPlayer2Following;

  @NonNull
  public final TextView textViewPlayer2Game;

  @NonNull
  public final TextView textViewPlayer2Name;

  @NonNull
  public final TextView textViewPlayer2TotalGems;

  @NonNull
  public final TextView textViewPlayer2TotalOnlineUsers;

  @NonNull
  public final TextView textViewPlayer2UserLevel;

  @NonNull
  public final TextView textViewPunishment;

  /**
   * Typed with classes from the imported Tencent libraries; the XML element for each of these ids
   * must be of that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcVideoViewLayout;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final TXCloudVideoView videoView1;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling; the body just stores each reference.
   */
  private ActivityGcViewerBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circleImageViewBattleStartAt,
      @NonNull CircleImageView circleImageViewPlayer2Avatar,
      @NonNull FrameLayout frameLivingRootContainer, @NonNull GifImageView gifImageViewGift,
      @NonNull GifImageView gifImageViewGift2, @NonNull GifImageView gifImageViewPk1Win,
      @NonNull GifImageView gifImageViewPk2Win, @NonNull GiftFrameLayout giftFrameLayoutEnd,
      @NonNull GiftFrameLayout1 giftFrameLayoutEnd2, @NonNull GiftFrameLayout giftFrameLayoutStart,
      @NonNull GiftFrameLayout1 giftFrameLayoutStart2, @NonNull CircleImageView imageButtonMic,
      @NonNull ImageView imageViewBattleEnd, @NonNull ImageView imageViewBattleStart,
      @NonNull ImageView imageViewDraw, @NonNull ImageView imageViewHeader,
      @NonNull ImageView imageViewPk1Result, @NonNull ImageView imageViewPk2Result,
      @NonNull ImageView imageViewPlayer2Follow, @NonNull ImageView imageViewPunishmentRound,
      @NonNull LinearLayout layoutLeft, @NonNull LinearLayout linearLayoutBattleBegin,
      @NonNull LinearLayout linearLayoutPKChallenge, @NonNull LinearLayout linearLayoutPKGemCount,
      @NonNull LinearLayout linearLayoutPKView, @NonNull LinearLayout linearLayoutPlayer2,
      @NonNull LinearLayout linearLayoutPlayer2TopFans,
      @NonNull LinearLayout linearLayoutPowerBar, @NonNull LinearLayout liveSidou,
      @NonNull RelativeLayout rlLiveChumsMessage1, @NonNull SeekBar seekBarPlayer1,
      @NonNull SeekBar seekBarPlayer2, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewGameOver, @NonNull TextView textViewPK1TotalGems,
      @NonNull TextView textViewPK2TotalGems, @NonNull TextView textViewPKTimer,
      @NonNull TextView textViewPlayer1Game, @NonNull TextView textViewPlayer2Followers,
      @NonNull TextView textViewPlayer2Following, @NonNull TextView textViewPlayer2Game,
      @NonNull TextView textViewPlayer2Name, @NonNull TextView textViewPlayer2TotalGems,
      @NonNull TextView textViewPlayer2TotalOnlineUsers,
      @NonNull TextView textViewPlayer2UserLevel, @NonNull TextView textViewPunishment,
      @NonNull TRTCVideoLayoutManager trtcVideoViewLayout, @NonNull TXCloudVideoView videoView,
      @NonNull TXCloudVideoView videoView1, @NonNull ViewFlipper viewFlipper,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.circleImageViewBattleStartAt = circleImageViewBattleStartAt;
    this.circleImageViewPlayer2Avatar = circleImageViewPlayer2Avatar;
    this.frameLivingRootContainer = frameLivingRootContainer;
    this.gifImageViewGift = gifImageViewGift;
    this.gifImageViewGift2 = gifImageViewGift2;
    this.gifImageViewPk1Win = gifImageViewPk1Win;
    this.gifImageViewPk2Win = gifImageViewPk2Win;
    this.giftFrameLayoutEnd = giftFrameLayoutEnd;
    this.giftFrameLayoutEnd2 = giftFrameLayoutEnd2;
    this.giftFrameLayoutStart = giftFrameLayoutStart;
    this.giftFrameLayoutStart2 = giftFrameLayoutStart2;
    this.imageButtonMic = imageButtonMic;
    this.imageViewBattleEnd = imageViewBattleEnd;
    this.imageViewBattleStart = imageViewBattleStart;
    this.imageViewDraw = imageViewDraw;
    this.imageViewHeader = imageViewHeader;
    this.imageViewPk1Result = imageViewPk1Result;
    this.imageViewPk2Result = imageViewPk2Result;
    this.imageViewPlayer2Follow = imageViewPlayer2Follow;
    this.imageViewPunishmentRound = imageViewPunishmentRound;
    this.layoutLeft = layoutLeft;
    this.linearLayoutBattleBegin = linearLayoutBattleBegin;
    this.linearLayoutPKChallenge = linearLayoutPKChallenge;
    this.linearLayoutPKGemCount = linearLayoutPKGemCount;
    this.linearLayoutPKView = linearLayoutPKView;
    this.linearLayoutPlayer2 = linearLayoutPlayer2;
    this.linearLayoutPlayer2TopFans = linearLayoutPlayer2TopFans;
    this.linearLayoutPowerBar = linearLayoutPowerBar;
    this.liveSidou = liveSidou;
    this.rlLiveChumsMessage1 = rlLiveChumsMessage1;
    this.seekBarPlayer1 = seekBarPlayer1;
    this.seekBarPlayer2 = seekBarPlayer2;
    this.textViewCountdown = textViewCountdown;
    this.textViewGameOver = textViewGameOver;
    this.textViewPK1TotalGems = textViewPK1TotalGems;
    this.textViewPK2TotalGems = textViewPK2TotalGems;
    this.textViewPKTimer = textViewPKTimer;
    this.textViewPlayer1Game = textViewPlayer1Game;
    this.textViewPlayer2Followers = textViewPlayer2Followers;
    this.textViewPlayer2Following = textViewPlayer2Following;
    this.textViewPlayer2Game = textViewPlayer2Game;
    this.textViewPlayer2Name = textViewPlayer2Name;
    this.textViewPlayer2TotalGems = textViewPlayer2TotalGems;
    this.textViewPlayer2TotalOnlineUsers = textViewPlayer2TotalOnlineUsers;
    this.textViewPlayer2UserLevel = textViewPlayer2UserLevel;
    this.textViewPunishment = textViewPunishment;
    this.trtcVideoViewLayout = trtcVideoViewLayout;
    this.videoView = videoView;
    this.videoView1 = videoView1;
    this.viewFlipper = viewFlipper;
    this.watermark = watermark;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers can use
   * FrameLayout methods on the root, or pass it to setContentView, without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a tree with no parent: the root gets no layout params from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityGcViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so both overloads share one path; with parent null and attachToParent false the
    // attach branch cannot run, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ActivityGcViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: with true, LayoutInflater returns
    // the parent instead of the new root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_gc_viewer, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view; for
    // example inflate(inflater, container, true) adds the FrameLayout to container and returns a
    // binding whose getRoot is that FrameLayout, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout. findViewById searches the root
   * and all its descendants, and each result is cast to the declared type on assignment, so a view
   * found under the right id but of another class throws ClassCastException rather than giving
   * null.
   */
  @NonNull
  public static ActivityGcViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block has one normal exit, the return at its end; every break skips that return
    // and lands on the throw below, with id still holding the id that was just looked up.
    missingId: {
      // Lookups run in the constructor's parameter order, and each one overwrites id before
      // searching, so a failure report always names the id of the lookup that failed, never an
      // earlier one.
      id = R.id.circleImageViewBattleStartAt;
      CircleImageView circleImageViewBattleStartAt = rootView.findViewById(id);
      if (circleImageViewBattleStartAt == null) {
        break missingId;
      }

      id = R.id.circleImageViewPlayer2Avatar;
      CircleImageView circleImageViewPlayer2Avatar = rootView.findViewById(id);
      if (circleImageViewPlayer2Avatar == null) {
        break missingId;
      }

      // The root is cast here, after only two lookups: if the root is not a FrameLayout, bind
      // throws ClassCastException at this line when both circle image views were found, but
      // reports a missing view instead when either of them was absent.
      FrameLayout frameLivingRootContainer = (FrameLayout) rootView;

      id = R.id.gifImageViewGift;
      GifImageView gifImageViewGift = rootView.findViewById(id);
      if (gifImageViewGift == null) {
        break missingId;
      }

      id = R.id.gifImageViewGift2;
      GifImageView gifImageViewGift2 = rootView.findViewById(id);
      if (gifImageViewGift2 == null) {
        break missingId;
      }

      id = R.id.gifImageViewPk1Win;
      GifImageView gifImageViewPk1Win = rootView.findViewById(id);
      if (gifImageViewPk1Win == null) {
        break missingId;
      }

      id = R.id.gifImageViewPk2Win;
      GifImageView gifImageViewPk2Win = rootView.findViewById(id);
      if (gifImageViewPk2Win == null) {
        break missingId;
      }

      id = R.id.giftFrameLayoutEnd;
      GiftFrameLayout giftFrameLayoutEnd = rootView.findViewById(id);
      if (giftFrameLayoutEnd == null) {
        break missingId;
      }

      id = R.id.giftFrameLayoutEnd2;
      GiftFrameLayout1 giftFrameLayoutEnd2 = rootView.findViewById(id);
      if (giftFrameLayoutEnd2 == null) {
        break missingId;
      }

      id = R.id.giftFrameLayoutStart;
      GiftFrameLayout giftFrameLayoutStart = rootView.findViewById(id);
      if (giftFrameLayoutStart == null) {
        break missingId;
      }

      id = R.id.giftFrameLayoutStart2;
      GiftFrameLayout1 giftFrameLayoutStart2 = rootView.findViewById(id);
      if (giftFrameLayoutStart2 == null) {
        break missingId;
      }

      id = R.id.imageButtonMic;
      CircleImageView imageButtonMic = rootView.findViewById(id);
      if (imageButtonMic == null) {
        break missingId;
      }

      id = R.id.imageViewBattleEnd;
      ImageView imageViewBattleEnd = rootView.findViewById(id);
      if (imageViewBattleEnd == null) {
        break missingId;
      }

      id = R.id.imageViewBattleStart;
      ImageView imageViewBattleStart = rootView.findViewById(id);
      if (imageViewBattleStart == null) {
        break missingId;
      }

      id = R.id.imageViewDraw;
      ImageView imageViewDraw = rootView.findViewById(id);
      if (imageViewDraw == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = rootView.findViewById(id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewPk1Result;
      ImageView imageViewPk1Result = rootView.findViewById(id);
      if (imageViewPk1Result == null) {
        break missingId;
      }

      id = R.id.imageViewPk2Result;
      ImageView imageViewPk2Result = rootView.findViewById(id);
      if (imageViewPk2Result == null) {
        break missingId;
      }

      id = R.id.imageViewPlayer2Follow;
      ImageView imageViewPlayer2Follow = rootView.findViewById(id);
      if (imageViewPlayer2Follow == null) {
        break missingId;
      }

      id = R.id.imageViewPunishmentRound;
      ImageView imageViewPunishmentRound = rootView.findViewById(id);
      if (imageViewPunishmentRound == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutBattleBegin;
      LinearLayout linearLayoutBattleBegin = rootView.findViewById(id);
      if (linearLayoutBattleBegin == null) {
        break missingId;
      }

      id = R.id.linearLayoutPKChallenge;
      LinearLayout linearLayoutPKChallenge = rootView.findViewById(id);
      if (linearLayoutPKChallenge == null) {
        break missingId;
      }

      id = R.id.linearLayoutPKGemCount;
      LinearLayout linearLayoutPKGemCount = rootView.findViewById(id);
      if (linearLayoutPKGemCount == null) {
        break missingId;
      }

      id = R.id.linearLayoutPKView;
      LinearLayout linearLayoutPKView = rootView.findViewById(id);
      if (linearLayoutPKView == null) {
        break missingId;
      }

      id = R.id.linearLayoutPlayer2;
      LinearLayout linearLayoutPlayer2 = rootView.findViewById(id);
      if (linearLayoutPlayer2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutPlayer2TopFans;
      LinearLayout linearLayoutPlayer2TopFans = rootView.findViewById(id);
      if (linearLayoutPlayer2TopFans == null) {
        break missingId;
      }

      id = R.id.linearLayoutPowerBar;
      LinearLayout linearLayoutPowerBar = rootView.findViewById(id);
      if (linearLayoutPowerBar == null) {
        break missingId;
      }

      id = R.id.live_sidou;
      LinearLayout liveSidou = rootView.findViewById(id);
      if (liveSidou == null) {
        break missingId;
      }

      id = R.id.rl_live_chums_message1;
      RelativeLayout rlLiveChumsMessage1 = rootView.findViewById(id);
      if (rlLiveChumsMessage1 == null) {
        break missingId;
      }

      id = R.id.seekBarPlayer1;
      SeekBar seekBarPlayer1 = rootView.findViewById(id);
      if (seekBarPlayer1 == null) {
        break missingId;
      }

      id = R.id.seekBarPlayer2;
      SeekBar seekBarPlayer2 = rootView.findViewById(id);
      if (seekBarPlayer2 == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = rootView.findViewById(id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewGameOver;
      TextView textViewGameOver = rootView.findViewById(id);
      if (textViewGameOver == null) {
        break missingId;
      }

      id = R.id.textViewPK1TotalGems;
      TextView textViewPK1TotalGems = rootView.findViewById(id);
      if (textViewPK1TotalGems == null) {
        break missingId;
      }

      id = R.id.textViewPK2TotalGems;
      TextView textViewPK2TotalGems = rootView.findViewById(id);
      if (textViewPK2TotalGems == null) {
        break missingId;
      }

      id = R.id.textViewPKTimer;
      TextView textViewPKTimer = rootView.findViewById(id);
      if (textViewPKTimer == null) {
        break missingId;
      }

      id = R.id.textViewPlayer1Game;
      TextView textViewPlayer1Game = rootView.findViewById(id);
      if (textViewPlayer1Game == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2Followers;
      TextView textViewPlayer2Followers = rootView.findViewById(id);
      if (textViewPlayer2Followers == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2Following;
      TextView textViewPlayer2Following = rootView.findViewById(id);
      if (textViewPlayer2Following == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2Game;
      TextView textViewPlayer2Game = rootView.findViewById(id);
      if (textViewPlayer2Game == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2Name;
      TextView textViewPlayer2Name = rootView.findViewById(id);
      if (textViewPlayer2Name == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2TotalGems;
      TextView textViewPlayer2TotalGems = rootView.findViewById(id);
      if (textViewPlayer2TotalGems == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2TotalOnlineUsers;
      TextView textViewPlayer2TotalOnlineUsers = rootView.findViewById(id);
      if (textViewPlayer2TotalOnlineUsers == null) {
        break missingId;
      }

      id = R.id.textViewPlayer2UserLevel;
      TextView textViewPlayer2UserLevel = rootView.findViewById(id);
      if (textViewPlayer2UserLevel == null) {
        break missingId;
      }

      id = R.id.textViewPunishment;
      TextView textViewPunishment = rootView.findViewById(id);
      if (textViewPunishment == null) {
        break missingId;
      }

      // The video views are checked like any other view; a layout that lacks
      // trtc_video_view_layout, video_view or video_view1 cannot be bound at all.
      id = R.id.trtc_video_view_layout;
      TRTCVideoLayoutManager trtcVideoViewLayout = rootView.findViewById(id);
      if (trtcVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view1;
      TXCloudVideoView videoView1 = rootView.findViewById(id);
      if (videoView1 == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all fifty looked-up ids were found, and the
      // root itself fills the remaining field.
      id = R.id.watermark;
      ImageView watermark = rootView.findViewById(id);
      if (watermark == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; this cannot fail, because the
      // same cast already succeeded for frameLivingRootContainer, so both arguments are the same
      // object.
      return new ActivityGcViewerBinding((FrameLayout) rootView, circleImageViewBattleStartAt,
          circleImageViewPlayer2Avatar, frameLivingRootContainer, gifImageViewGift,
          gifImageViewGift2, gifImageViewPk1Win, gifImageViewPk2Win, giftFrameLayoutEnd,
          giftFrameLayoutEnd2, giftFrameLayoutStart, giftFrameLayoutStart2, imageButtonMic,
          imageViewBattleEnd, imageViewBattleStart, imageViewDraw, imageViewHeader,
          imageViewPk1Result, imageViewPk2Result, imageViewPlayer2Follow, imageViewPunishmentRound,
          layoutLeft, linearLayoutBattleBegin, linearLayoutPKChallenge, linearLayoutPKGemCount,
          linearLayoutPKView, linearLayoutPlayer2, linearLayoutPlayer2TopFans, linearLayoutPowerBar,
          liveSidou, rlLiveChumsMessage1, seekBarPlayer1, seekBarPlayer2, textViewCountdown,
          textViewGameOver, textViewPK1TotalGems, textViewPK2TotalGems, textViewPKTimer,
          textViewPlayer1Game, textViewPlayer2Followers, textViewPlayer2Following,
          textViewPlayer2Game, textViewPlayer2Name, textViewPlayer2TotalGems,
          textViewPlayer2TotalOnlineUsers, textViewPlayer2UserLevel, textViewPunishment,
          trtcVideoViewLayout, videoView, videoView1, viewFlipper, watermark);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name of the form
    // package:type/entry; for example a missing watermark view leaves id equal to R.id.watermark
    // and gives a name ending in id/watermark.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of inflate or bind never receive a partial
    // binding; nothing in bind catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
