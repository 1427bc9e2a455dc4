/*
 * Gives typed access to the views of the activity_gc_broadcaster layout, whose root must be a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or hand an already inflated root straight to bind. bind looks up every child
 * by its resource ID, in a fixed order, and either passes them all to the private constructor or
 * throws on the first one it cannot find. The returned object holds only final references, so it
 * reflects the view tree exactly as it was at bind time.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
 * Holds one final reference per view that bind found, plus the root itself. It has no mutable
 * state of its own, so it can be shared freely on the thread that owns the views.
 */
public final class ActivityGcBroadcasterBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind reaches this field only after its cast to
   * FrameLayout has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewBattleStartAt;

  @NonNull
  public final CircleImageView circleImageViewPlayer2Avatar;

  /**
   * This is not a looked-up child: bind assigns it the root view cast to FrameLayout, so it is the
   * same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout frameLayoutContainer;

  /**
   * The two win views use GifImageView from the android-gif-drawable library rather than a plain
   * ImageView, so they can play animated GIF content.
   */
  @NonNull
  public final GifImageView gifImageViewPk1Win;

  @NonNull
  public final GifImageView gifImageViewPk2Win;

  /**
   * The start and end gift containers come in two custom types: the fields without a suffix are
   * GiftFrameLayout, and the fields ending in 2 are GiftFrameLayout1, as the layout declares them.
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

  /**
   * A raw SurfaceView whose drawing surface is supplied by whichever code renders into it; this
   * binding only exposes the reference.
   */
  @NonNull
  public final SurfaceView playerSurface;

  @NonNull
  public final RelativeLayout rlLiveChumsMessage1;

  /**
   * One SeekBar per player, kept as a separate field so each side can be driven independently.
   */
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
   * Both video containers, this one and videoView, are types from the imported video SDK, and bind
   * resolves them exactly like the standard widgets.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcVideoViewLayout;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Kept private so instances come only from bind, which guarantees that every argument is
   * non-null and belongs to the same view tree.
   */
  private ActivityGcBroadcasterBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circleImageViewBattleStartAt,
      @NonNull CircleImageView circleImageViewPlayer2Avatar,
      @NonNull FrameLayout frameLayoutContainer, @NonNull GifImageView gifImageViewPk1Win,
      @NonNull GifImageView gifImageViewPk2Win, @NonNull GiftFrameLayout giftFrameLayoutEnd,
      @NonNull GiftFrameLayout1 giftFrameLayoutEnd2, @NonNull GiftFrameLayout giftFrameLayoutStart,
      @NonNull GiftFrameLayout1 giftFrameLayoutStart2, @NonNull ImageView imageViewBattleEnd,
      @NonNull ImageView imageViewBattleStart, @NonNull ImageView imageViewDraw,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewPk1Result,
      @NonNull ImageView imageViewPk2Result, @NonNull ImageView imageViewPlayer2Follow,
      @NonNull ImageView imageViewPunishmentRound, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout linearLayoutBattleBegin, @NonNull LinearLayout linearLayoutPKChallenge,
      @NonNull LinearLayout linearLayoutPKGemCount, @NonNull LinearLayout linearLayoutPKView,
      @NonNull LinearLayout linearLayoutPlayer2, @NonNull LinearLayout linearLayoutPlayer2TopFans,
      @NonNull LinearLayout linearLayoutPowerBar, @NonNull LinearLayout liveSidou,
      @NonNull SurfaceView playerSurface, @NonNull RelativeLayout rlLiveChumsMessage1,
      @NonNull SeekBar seekBarPlayer1, @NonNull SeekBar seekBarPlayer2,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewGameOver,
      @NonNull TextView textViewPK1TotalGems, @NonNull TextView textViewPK2TotalGems,
      @NonNull TextView textViewPKTimer, @NonNull TextView textViewPlayer1Game,
      @NonNull TextView textViewPlayer2Followers, @NonNull TextView textViewPlayer2Following,
      @NonNull TextView textViewPlayer2Game, @NonNull TextView textViewPlayer2Name,
      @NonNull TextView textViewPlayer2TotalGems,
      @NonNull TextView textViewPlayer2TotalOnlineUsers,
      @NonNull TextView textViewPlayer2UserLevel, @NonNull TextView textViewPunishment,
      @NonNull TRTCVideoLayoutManager trtcVideoViewLayout, @NonNull TXCloudVideoView videoView,
      @NonNull ViewFlipper viewFlipper) {
    // Each assignment copies a reference, not a view, so changes made through a field show up in
    // the live layout at once.
    this.rootView = rootView;
    this.circleImageViewBattleStartAt = circleImageViewBattleStartAt;
    this.circleImageViewPlayer2Avatar = circleImageViewPlayer2Avatar;
    this.frameLayoutContainer = frameLayoutContainer;
    this.gifImageViewPk1Win = gifImageViewPk1Win;
    this.gifImageViewPk2Win = gifImageViewPk2Win;
    this.giftFrameLayoutEnd = giftFrameLayoutEnd;
    this.giftFrameLayoutEnd2 = giftFrameLayoutEnd2;
    this.giftFrameLayoutStart = giftFrameLayoutStart;
    this.giftFrameLayoutStart2 = giftFrameLayoutStart2;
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
    this.playerSurface = playerSurface;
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
    this.viewFlipper = viewFlipper;
  }

  /**
   * Satisfies ViewBinding; the return type is narrowed to FrameLayout because bind only succeeds
   * when the root casts to that type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object as frameLayoutContainer.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. Without a parent, the root's own layout
   * parameters are not resolved against any container; this suits a call such as setContentView.
   */
  @NonNull
  public static ActivityGcBroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. Passing true for
   * attachToParent requires a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityGcBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted. That way the call returns
    // the layout's own root rather than the parent, which bind needs. Passing parent still lets
    // the root's layout parameters be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_gc_broadcaster, parent, false);
    // Attachment is done by hand after inflation, so the view is added once and its already built
    // layout parameters are kept.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root is already
    // in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView with findViewById, which searches the root and its
   * descendants and returns the first match when an ID occurs more than once. Precondition:
   * rootView must be a FrameLayout, otherwise the cast below throws ClassCastException. On success
   * every field is non-null; on the first missing ID it throws NullPointerException naming that
   * ID.
   */
  @NonNull
  public static ActivityGcBroadcasterBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the error message below needs.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so the only way past it
    // is the throw at the end. Lookups stop at the first null, so later IDs are never checked once
    // one is missing.
    missingId: {
      // Each step follows the same order: store the ID in id first, then look it up, so the error
      // path always reports the ID that was being searched for.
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

      // No lookup and no null check here: the container is the root itself. If rootView is not a
      // FrameLayout this line throws ClassCastException, before any missing-ID handling can run.
      FrameLayout frameLayoutContainer = (FrameLayout) rootView;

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

      // The Java name is the camel-cased form of the layout ID, so the field layoutLeft maps to
      // R.id.layout_left. Renaming either one changes this lookup.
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

      // Like layout_left, this snake-case ID feeds the camel-case local liveSidou, and the same
      // applies to player_surface, rl_live_chums_message1 and video_view below.
      id = R.id.live_sidou;
      LinearLayout liveSidou = rootView.findViewById(id);
      if (liveSidou == null) {
        break missingId;
      }

      id = R.id.player_surface;
      SurfaceView playerSurface = rootView.findViewById(id);
      if (playerSurface == null) {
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

      // The lookup result is assigned to the declared SDK type without an explicit cast. If the
      // view found under this ID has a different class, a ClassCastException is raised here rather
      // than the missing-view exception.
      id = R.id.trtcVideoViewLayout;
      TRTCVideoLayoutManager trtcVideoViewLayout = rootView.findViewById(id);
      if (trtcVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The last required lookup. If it succeeds, every earlier check has passed too, and control
      // reaches the constructor call.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView
      // parameter, and the same cast object is also passed as frameLayoutContainer. Arguments
      // follow the constructor's parameter order, so adding a view means adding it to the fields,
      // the constructor, a lookup and this call in matching positions.
      return new ActivityGcBroadcasterBinding((FrameLayout) rootView,
          circleImageViewBattleStartAt, circleImageViewPlayer2Avatar, frameLayoutContainer,
          gifImageViewPk1Win, gifImageViewPk2Win, giftFrameLayoutEnd, giftFrameLayoutEnd2,
          giftFrameLayoutStart, giftFrameLayoutStart2, imageViewBattleEnd, imageViewBattleStart,
          imageViewDraw, imageViewHeader, imageViewPk1Result, imageViewPk2Result,
          imageViewPlayer2Follow, imageViewPunishmentRound, layoutLeft, linearLayoutBattleBegin,
          linearLayoutPKChallenge, linearLayoutPKGemCount, linearLayoutPKView, linearLayoutPlayer2,
          linearLayoutPlayer2TopFans, linearLayoutPowerBar, liveSidou, playerSurface,
          rlLiveChumsMessage1, seekBarPlayer1, seekBarPlayer2, textViewCountdown, textViewGameOver,
          textViewPK1TotalGems, textViewPK2TotalGems, textViewPKTimer, textViewPlayer1Game,
          textViewPlayer2Followers, textViewPlayer2Following, textViewPlayer2Game,
          textViewPlayer2Name, textViewPlayer2TotalGems, textViewPlayer2TotalOnlineUsers,
          textViewPlayer2UserLevel, textViewPunishment, trtcVideoViewLayout, videoView,
          viewFlipper);
    }
    // Turns the numeric ID held in id into its full resource name. For example, if the layout
    // lacked imageViewDraw, id would still hold R.id.imageViewDraw after the break, and this would
    // give com.valtevio.android:id/imageViewDraw.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with that name appended, such as "Missing required view with ID:
    // com.valtevio.android:id/imageViewDraw". So a layout that drops or renames a required view
    // fails at bind time, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
