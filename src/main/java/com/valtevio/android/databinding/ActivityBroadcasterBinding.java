/*
 * Holds direct references to the views of the activity_broadcaster layout, whose root is a
 * FrameLayout and whose children range from text labels, a seek bar and a ViewFlipper to a
 * SurfaceView, two TXCloudVideoView instances and a TRTCVideoLayoutManager. Callers get an
 * instance either from inflate, which builds the view tree from the layout resource, or from bind,
 * which takes a tree that already exists; inflate ends by calling bind. bind looks up every view
 * by id, stops at the first id it cannot find and throws a NullPointerException naming it, and
 * otherwise hands all the views to the private constructor. A returned binding therefore never
 * holds a null view, and because every field is final it stays tied to the one tree it was built
 * from.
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
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBroadcasterBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot typed as FrameLayout
   * rather than View, so callers can use FrameLayout methods on it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewPlayer2Avatar;

  @NonNull
  public final ImageView imageViewPlayer2Follow;

  @NonNull
  public final LinearLayout layoutLeft;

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
  public final SurfaceView playerSurface;

  /**
   * This field and txCloudViewObs share the type TXCloudVideoView, so bind tells them apart only
   * by their ids, pusher_tx_cloud_view and txCloudViewObs; swapping those ids in the layout would
   * swap the two fields without any error.
   */
  @NonNull
  public final TXCloudVideoView pusherTxCloudView;

  @NonNull
  public final RelativeLayout rlLiveChumsMessage1;

  @NonNull
  public final SeekBar seekBarBroadcasterLevel;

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
  public final TRTCVideoLayoutManager trtcVideoViewLayout;

  @NonNull
  public final TXCloudVideoView txCloudViewObs;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityBroadcasterBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circleImageViewPlayer2Avatar,
      @NonNull ImageView imageViewPlayer2Follow, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout linearLayoutPKChallenge, @NonNull LinearLayout linearLayoutPKGemCount,
      @NonNull LinearLayout linearLayoutPKView, @NonNull LinearLayout linearLayoutPlayer2,
      @NonNull LinearLayout linearLayoutPlayer2TopFans, @NonNull LinearLayout linearLayoutPowerBar,
      @NonNull LinearLayout liveSidou, @NonNull SurfaceView playerSurface,
      @NonNull TXCloudVideoView pusherTxCloudView, @NonNull RelativeLayout rlLiveChumsMessage1,
      @NonNull SeekBar seekBarBroadcasterLevel, @NonNull TextView textViewGameOver,
      @NonNull TextView textViewPK1TotalGems, @NonNull TextView textViewPK2TotalGems,
      @NonNull TextView textViewPKTimer, @NonNull TextView textViewPlayer1Game,
      @NonNull TextView textViewPlayer2Followers, @NonNull TextView textViewPlayer2Following,
      @NonNull TextView textViewPlayer2Game, @NonNull TextView textViewPlayer2Name,
      @NonNull TextView textViewPlayer2TotalGems, @NonNull TextView textViewPlayer2TotalOnlineUsers,
      @NonNull TextView textViewPlayer2UserLevel,
      @NonNull TRTCVideoLayoutManager trtcVideoViewLayout,
      @NonNull TXCloudVideoView txCloudViewObs, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.circleImageViewPlayer2Avatar = circleImageViewPlayer2Avatar;
    this.imageViewPlayer2Follow = imageViewPlayer2Follow;
    this.layoutLeft = layoutLeft;
    this.linearLayoutPKChallenge = linearLayoutPKChallenge;
    this.linearLayoutPKGemCount = linearLayoutPKGemCount;
    this.linearLayoutPKView = linearLayoutPKView;
    this.linearLayoutPlayer2 = linearLayoutPlayer2;
    this.linearLayoutPlayer2TopFans = linearLayoutPlayer2TopFans;
    this.linearLayoutPowerBar = linearLayoutPowerBar;
    this.liveSidou = liveSidou;
    this.playerSurface = playerSurface;
    this.pusherTxCloudView = pusherTxCloudView;
    this.rlLiveChumsMessage1 = rlLiveChumsMessage1;
    this.seekBarBroadcasterLevel = seekBarBroadcasterLevel;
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
    this.trtcVideoViewLayout = trtcVideoViewLayout;
    this.txCloudViewObs = txCloudViewObs;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the same root object on every call; every view field was found inside this root by
   * findViewById, so they all belong to this one tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built with no parent to resolve its layout_
   * attributes against and is returned unattached.
   */
  @NonNull
  public static ActivityBroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false so that, when a parent is given, the root still
   * gets layout params generated by that parent, while the attaching is done here with addView. A
   * true flag with a null parent reaches parent.addView and throws a NullPointerException, so a
   * parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ActivityBroadcasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_broadcaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown while
    // the root is already a child of the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBroadcasterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id holding
    // that lookup's resource id for the code after the block.
    missingId: {
      id = R.id.circleImageViewPlayer2Avatar;
      // The generic findViewById casts its result to the variable's type, so a view of another
      // class under this id throws ClassCastException here instead of breaking out as missing.
      CircleImageView circleImageViewPlayer2Avatar = rootView.findViewById(id);
      if (circleImageViewPlayer2Avatar == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first failure ends bind, so when several ids are
      // missing only the first one in this sequence is reported, and fixing it can reveal the
      // next.
      id = R.id.imageViewPlayer2Follow;
      ImageView imageViewPlayer2Follow = rootView.findViewById(id);
      if (imageViewPlayer2Follow == null) {
        break missingId;
      }

      // The layout refers to this view by the snake_case id layout_left while the field is
      // layoutLeft; both name the same view.
      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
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

      id = R.id.player_surface;
      SurfaceView playerSurface = rootView.findViewById(id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.pusher_tx_cloud_view;
      TXCloudVideoView pusherTxCloudView = rootView.findViewById(id);
      if (pusherTxCloudView == null) {
        break missingId;
      }

      id = R.id.rl_live_chums_message1;
      RelativeLayout rlLiveChumsMessage1 = rootView.findViewById(id);
      if (rlLiveChumsMessage1 == null) {
        break missingId;
      }

      id = R.id.seekBarBroadcasterLevel;
      SeekBar seekBarBroadcasterLevel = rootView.findViewById(id);
      if (seekBarBroadcasterLevel == null) {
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

      id = R.id.trtcVideoViewLayout;
      TRTCVideoLayoutManager trtcVideoViewLayout = rootView.findViewById(id);
      if (trtcVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.txCloudViewObs;
      TXCloudVideoView txCloudViewObs = rootView.findViewById(id);
      if (txCloudViewObs == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every earlier lookup found a
      // view.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so binding a tree whose root is another
      // ViewGroup throws ClassCastException here, after all lookups have succeeded.
      return new ActivityBroadcasterBinding((FrameLayout) rootView, circleImageViewPlayer2Avatar,
          imageViewPlayer2Follow, layoutLeft, linearLayoutPKChallenge, linearLayoutPKGemCount,
          linearLayoutPKView, linearLayoutPlayer2, linearLayoutPlayer2TopFans,
          linearLayoutPowerBar, liveSidou, playerSurface, pusherTxCloudView, rlLiveChumsMessage1,
          seekBarBroadcasterLevel, textViewGameOver, textViewPK1TotalGems, textViewPK2TotalGems,
          textViewPKTimer, textViewPlayer1Game, textViewPlayer2Followers, textViewPlayer2Following,
          textViewPlayer2Game, textViewPlayer2Name, textViewPlayer2TotalGems,
          textViewPlayer2TotalOnlineUsers, textViewPlayer2UserLevel, trtcVideoViewLayout,
          txCloudViewObs, viewFlipper);
    }
    // Turns the int id into text such as "com.valtevio.android:id/viewFlipper", so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; if the textViewPKTimer lookup failed, the message reads
    // "Missing required view with ID: com.valtevio.android:id/textViewPKTimer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
