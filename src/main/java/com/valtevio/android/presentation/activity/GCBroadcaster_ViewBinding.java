/*
 * Connects a GCBroadcaster activity to the views of its inflated layout and wires their listeners.
 * The constructor looks up each view by resource id under a root view, casts it to the declared
 * widget type and stores it in a field of the activity. For 32 views it also installs a click
 * listener that forwards to the activity's onViewClicked, and for the bullet checkbox a
 * checked-change listener that forwards to bulletCheckChanged. Every view that gets a listener is
 * also kept in this object's own fields, so unbind can later detach the listener, including on
 * views the activity keeps no field for. Binding needs the layout already in place, and unbind may
 * run only once; afterwards all of the activity's bound view fields are null.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements Unbinder so the owner can release every view reference and listener with one call. An
 * instance is tied to the single target passed to its constructor and is never rebound to another.
 */
public class GCBroadcaster_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and its null value is how
   * unbind detects a second call.
   */
  private GCBroadcaster target;

  /**
   * Each ...ClickView field holds the view a listener was set on, so unbind can clear that
   * listener later. These are kept apart from the activity's fields because unbind nulls those
   * first, and because several listened views (back, live, chat, send, share, total-gems image,
   * sticker image) have no activity field at all.
   */
  private View circleImageViewUserAvatarClickView;
  private View textViewTotalGemsClickView;
  private View checkBoxBulletClickView;
  private View imageButtonCameraReverseClickView;
  private View imageButtonCameraLightClickView;
  private View imageButtonFilterClickView;
  private View imageButtonMicClickView;
  private View gc1ClickView;
  private View gc2ClickView;
  private View gc3ClickView;
  private View gc4ClickView;
  private View gc5ClickView;
  private View gc6ClickView;
  private View gc7ClickView;
  private View gc8ClickView;
  private View imageButtonSelectFilterClickView;
  private View imageButtonSelectStickerClickView;
  private View imageButtonPKClickView;
  private View pr1ClickView;
  private View pr2ClickView;
  private View pr3ClickView;
  private View pr4ClickView;
  private View pr5ClickView;
  private View pr6ClickView;
  private View pr7ClickView;
  private View pr8ClickView;
  /**
   * From here down the fields reference views that are bound only for their click listener. The
   * activity has no field for them, so these are the only references this binding keeps to reach
   * them at unbind time.
   */
  private View imageButtonBackClickView;
  private View frameLayoutLiveClickView;
  private View imageButtonChatClickView;
  private View buttonSendClickView;
  private View imageButtonShareClickView;
  private View imageViewTotalGemsClickView;
  private View imageStickerClickView;

  /**
   * Binds against the activity's own window: the decor view is the root searched for every id.
   * setContentView must therefore have run before this, or the first required lookup fails with an
   * exception.
   */
  public GCBroadcaster_ViewBinding(GCBroadcaster target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds with an explicit root view. Every required lookup throws IllegalStateException naming
   * the field or method when the id is missing under source, and castView throws the same kind of
   * exception when the found view is not of the declared class. A layout change that drops or
   * retypes any of these ids therefore fails here at bind time, not at first use. Lookups run in
   * the fixed order below, so after a failure the fields set before it stay assigned and the
   * listeners already installed stay attached.
   */
  public GCBroadcaster_ViewBinding(final GCBroadcaster target, View source) {
    // Kept for unbind, which uses it both to reach the fields to clear and as the already-unbound
    // flag.
    this.target = target;

    // Plain lookups like this one find and cast in a single call and install no listener. The
    // quoted description is used only in the error message when the id is missing or the type
    // differs.
    target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
    target.mImgViewFollow = Utils.findRequiredViewAsType(source, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    // Cast to TRTCVideoLayoutManager, so the element under trtcVideoViewLayout must be that class
    // or a subclass of it.
    target.mTRTCVideoLayout = Utils.findRequiredViewAsType(source, R.id.trtcVideoViewLayout, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
    // Scratch variable reused for every listened view. Each such view is first found as a plain
    // View, then cast for the activity field if it has one, then remembered in a click-view field
    // and given a listener, all through the same reference.
    View view;
    // The two-step lookup is used where a view needs both a field and a listener. Its description
    // names both, so a missing id reports every dependent.
    view = Utils.findRequiredView(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar' and method 'onViewClicked'");
    target.mCrcleImageViewAvatar = Utils.castView(view, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
    // Remembered only for unbind. The same view also sits in mCrcleImageViewAvatar, but unbind
    // clears that field before it removes listeners.
    circleImageViewUserAvatarClickView = view;
    // DebouncingOnClickListener collapses rapid taps into one call. After a click it ignores
    // further clicks until a re-enable message posted to the main thread has run, and that enabled
    // state is shared by all such listeners. Two listened views tapped before that message runs
    // therefore yield only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler funnels into the same method with the clicked view. onViewClicked
        // can tell the sources apart only through the view it receives, such as its id.
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
    target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
    target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
    // This text view and the imageViewTotalGems image bound further down both forward to
    // onViewClicked, so the handler receives two distinct ids for them.
    view = Utils.findRequiredView(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems' and method 'onViewClicked'");
    target.mTxtViewTotalGems = Utils.castView(view, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
    textViewTotalGemsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
    target.mLnrLayoutGiftContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutGiftContainer, "field 'mLnrLayoutGiftContainer'", LinearLayout.class);
    target.mLnrLayoutMainBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainBox, "field 'mLnrLayoutMainBox'", LinearLayout.class);
    target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
    // The bullet checkbox is the only view here given a checked-change listener instead of a click
    // listener, and its description names bulletCheckChanged accordingly.
    view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
    target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
    // Stored so unbind can remove the checked-change listener; unbind casts it back to
    // CompoundButton for that.
    checkBoxBulletClickView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Unlike the click handlers, this listener is not debounced. Every real change of checked
      // state reaches bulletCheckChanged, whether it comes from a tap or from code calling
      // setChecked or toggle, and p1 holds the new state. Setting the state it already has does
      // not call it.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.bulletCheckChanged(p0, p1);
      }
    });
    target.mEdtTextMessageBox = Utils.findRequiredViewAsType(source, R.id.editTextMessageBox, "field 'mEdtTextMessageBox'", EditText.class);
    target.mImgViewGift = Utils.findRequiredViewAsType(source, R.id.imageViewGift, "field 'mImgViewGift'", ImageView.class);
    target.mGfImageViewGift = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift, "field 'mGfImageViewGift'", GifImageView.class);
    target.mGfImageViewGift2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift2, "field 'mGfImageViewGift2'", GifImageView.class);
    target.mRltveLayoutVIPComing = Utils.findRequiredViewAsType(source, R.id.relativeLayoutVIPComing, "field 'mRltveLayoutVIPComing'", RelativeLayout.class);
    target.mImgViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewVIPAvatar, "field 'mImgViewVipAvatar'", ImageView.class);
    target.mCrcleImageViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewVIPAvatar, "field 'mCrcleImageViewVipAvatar'", CircleImageView.class);
    // The camera, light, filter and mic controls each follow the same debounced pattern as the
    // avatar and share its suppression window.
    view = Utils.findRequiredView(source, R.id.imageButtonCameraReverse, "field 'mImgButtonCameraReverse' and method 'onViewClicked'");
    target.mImgButtonCameraReverse = Utils.castView(view, R.id.imageButtonCameraReverse, "field 'mImgButtonCameraReverse'", ImageButton.class);
    imageButtonCameraReverseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonCameraLight, "field 'mImgButtonCameraLight' and method 'onViewClicked'");
    target.mImgButtonCameraLight = Utils.castView(view, R.id.imageButtonCameraLight, "field 'mImgButtonCameraLight'", ImageButton.class);
    imageButtonCameraLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonFilter, "field 'mImgButtonFilter' and method 'onViewClicked'");
    target.mImgButtonFilter = Utils.castView(view, R.id.imageButtonFilter, "field 'mImgButtonFilter'", ImageButton.class);
    imageButtonFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonMic, "field 'mImgButtonMic' and method 'onViewClicked'");
    // Cast to CircleImageView, not ImageButton, so the element under imageButtonMic must be a
    // CircleImageView or a subclass of it. Changing it to a plain ImageButton in the layout makes
    // this cast throw at bind time.
    target.mImgButtonMic = Utils.castView(view, R.id.imageButtonMic, "field 'mImgButtonMic'", CircleImageView.class);
    imageButtonMicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'mTxtViewFollowers'", TextView.class);
    target.mTxtViewFollowing = Utils.findRequiredViewAsType(source, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
    // gc1 to gc8 are eight parallel CircleImageView slots, each with its own id and its own stored
    // click view. Adding or removing a slot means changing the activity field, this lookup block,
    // the field-clearing line and the listener-clearing pair in unbind.
    view = Utils.findRequiredView(source, R.id.gc1, "field 'gc1' and method 'onViewClicked'");
    target.gc1 = Utils.castView(view, R.id.gc1, "field 'gc1'", CircleImageView.class);
    gc1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc2, "field 'gc2' and method 'onViewClicked'");
    target.gc2 = Utils.castView(view, R.id.gc2, "field 'gc2'", CircleImageView.class);
    gc2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc3, "field 'gc3' and method 'onViewClicked'");
    target.gc3 = Utils.castView(view, R.id.gc3, "field 'gc3'", CircleImageView.class);
    gc3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc4, "field 'gc4' and method 'onViewClicked'");
    target.gc4 = Utils.castView(view, R.id.gc4, "field 'gc4'", CircleImageView.class);
    gc4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc5, "field 'gc5' and method 'onViewClicked'");
    target.gc5 = Utils.castView(view, R.id.gc5, "field 'gc5'", CircleImageView.class);
    gc5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc6, "field 'gc6' and method 'onViewClicked'");
    target.gc6 = Utils.castView(view, R.id.gc6, "field 'gc6'", CircleImageView.class);
    gc6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc7, "field 'gc7' and method 'onViewClicked'");
    target.gc7 = Utils.castView(view, R.id.gc7, "field 'gc7'", CircleImageView.class);
    gc7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gc8, "field 'gc8' and method 'onViewClicked'");
    target.gc8 = Utils.castView(view, R.id.gc8, "field 'gc8'", CircleImageView.class);
    gc8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight GIF views are bound without listeners. They match gc1 to gc8 only by numbering;
    // no link between a slot and its GIF is made here.
    target.mGfImageViewTalking1 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking1, "field 'mGfImageViewTalking1'", GifImageView.class);
    target.mGfImageViewTalking2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking2, "field 'mGfImageViewTalking2'", GifImageView.class);
    target.mGfImageViewTalking3 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking3, "field 'mGfImageViewTalking3'", GifImageView.class);
    target.mGfImageViewTalking4 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking4, "field 'mGfImageViewTalking4'", GifImageView.class);
    target.mGfImageViewTalking5 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking5, "field 'mGfImageViewTalking5'", GifImageView.class);
    target.mGfImageViewTalking6 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking6, "field 'mGfImageViewTalking6'", GifImageView.class);
    target.mGfImageViewTalking7 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking7, "field 'mGfImageViewTalking7'", GifImageView.class);
    target.mGfImageViewTalking8 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking8, "field 'mGfImageViewTalking8'", GifImageView.class);
    target.mLnrLayoutBeautify = Utils.findRequiredViewAsType(source, R.id.linearLayoutBeautify, "field 'mLnrLayoutBeautify'", LinearLayout.class);
    // The select-filter and select-sticker buttons route through onViewClicked with the shared
    // debounce. Tapping one right after the other drops the second tap when both land before the
    // posted re-enable runs.
    view = Utils.findRequiredView(source, R.id.imageButtonSelectFilter, "field 'mImgButtonSelectFilter' and method 'onViewClicked'");
    target.mImgButtonSelectFilter = Utils.castView(view, R.id.imageButtonSelectFilter, "field 'mImgButtonSelectFilter'", ImageButton.class);
    imageButtonSelectFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonSelectSticker, "field 'mImgButtonSelectSticker' and method 'onViewClicked'");
    target.mImgButtonSelectSticker = Utils.castView(view, R.id.imageButtonSelectSticker, "field 'mImgButtonSelectSticker'", ImageButton.class);
    imageButtonSelectStickerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to HorizontalScrollView, not the HorizontalListView used for online users above, so
    // horizontalListViewSettings must name a HorizontalScrollView or a subclass in the layout.
    target.mHrzntListViewSettings = Utils.findRequiredViewAsType(source, R.id.horizontalListViewSettings, "field 'mHrzntListViewSettings'", HorizontalScrollView.class);
    target.mLnrLayoutPkView = Utils.findRequiredViewAsType(source, R.id.linearLayoutPKView, "field 'mLnrLayoutPkView'", LinearLayout.class);
    target.mLnrLayoutPkChallenge = Utils.findRequiredViewAsType(source, R.id.linearLayoutPKChallenge, "field 'mLnrLayoutPkChallenge'", LinearLayout.class);
    target.mLnrLayoutPlayer2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPlayer2, "field 'mLnrLayoutPlayer2'", LinearLayout.class);
    target.mTxtViewPKTimer = Utils.findRequiredViewAsType(source, R.id.textViewPKTimer, "field 'mTxtViewPKTimer'", TextView.class);
    target.mLnrLayoutPKGemCount = Utils.findRequiredViewAsType(source, R.id.linearLayoutPKGemCount, "field 'mLnrLayoutPKGemCount'", LinearLayout.class);
    target.mLnrLayoutPowerBar = Utils.findRequiredViewAsType(source, R.id.linearLayoutPowerBar, "field 'mLnrLayoutPowerBar'", LinearLayout.class);
    target.mTxtViewGameOver = Utils.findRequiredViewAsType(source, R.id.textViewGameOver, "field 'mTxtViewGameOver'", TextView.class);
    target.mTxtViewPK1TotalGems = Utils.findRequiredViewAsType(source, R.id.textViewPK1TotalGems, "field 'mTxtViewPK1TotalGems'", TextView.class);
    target.mTxtViewPK2TotalGems = Utils.findRequiredViewAsType(source, R.id.textViewPK2TotalGems, "field 'mTxtViewPK2TotalGems'", TextView.class);
    target.mCrcleImageViewPlayer2Avatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewPlayer2Avatar, "field 'mCrcleImageViewPlayer2Avatar'", CircleImageView.class);
    target.mTxtViewPlayer2Name = Utils.findRequiredViewAsType(source, R.id.textViewPlayer2Name, "field 'mTxtViewPlayer2Name'", TextView.class);
    target.mTxtViewPlayer2TotalOnlineUsers = Utils.findRequiredViewAsType(source, R.id.textViewPlayer2TotalOnlineUsers, "field 'mTxtViewPlayer2TotalOnlineUsers'", TextView.class);
    target.mTxtViewPlayer2UserLevel = Utils.findRequiredViewAsType(source, R.id.textViewPlayer2UserLevel, "field 'mTxtViewPlayer2UserLevel'", TextView.class);
    target.mTxtViewPlayer2TotalGems = Utils.findRequiredViewAsType(source, R.id.textViewPlayer2TotalGems, "field 'mTxtViewPlayer2TotalGems'", TextView.class);
    target.mFrmLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayoutContainer, "field 'mFrmLayoutContainer'", FrameLayout.class);
    target.mLnrLayoutBattleBegin = Utils.findRequiredViewAsType(source, R.id.linearLayoutBattleBegin, "field 'mLnrLayoutBattleBegin'", LinearLayout.class);
    target.mTxtViewCountdown = Utils.findRequiredViewAsType(source, R.id.textViewCountdown, "field 'mTxtViewCountdown'", TextView.class);
    target.mImgViewBattleStart = Utils.findRequiredViewAsType(source, R.id.imageViewBattleStart, "field 'mImgViewBattleStart'", ImageView.class);
    target.mImgViewBattleEnd = Utils.findRequiredViewAsType(source, R.id.imageViewBattleEnd, "field 'mImgViewBattleEnd'", ImageView.class);
    target.mTxtViewPunishment = Utils.findRequiredViewAsType(source, R.id.textViewPunishment, "field 'mTxtViewPunishment'", TextView.class);
    target.mImgViewPkResult1 = Utils.findRequiredViewAsType(source, R.id.imageViewPk1Result, "field 'mImgViewPkResult1'", ImageView.class);
    target.mImgViewPkResult2 = Utils.findRequiredViewAsType(source, R.id.imageViewPk2Result, "field 'mImgViewPkResult2'", ImageView.class);
    target.mImgViewDraw = Utils.findRequiredViewAsType(source, R.id.imageViewDraw, "field 'mImgViewDraw'", ImageView.class);
    target.mImgViewPunishmentRound = Utils.findRequiredViewAsType(source, R.id.imageViewPunishmentRound, "field 'mImgViewPunishmentRound'", ImageView.class);
    target.mGfImageViewPk1Win = Utils.findRequiredViewAsType(source, R.id.gifImageViewPk1Win, "field 'mGfImageViewPk1Win'", GifImageView.class);
    target.mGfImageViewPk2Win = Utils.findRequiredViewAsType(source, R.id.gifImageViewPk2Win, "field 'mGfImageViewPk2Win'", GifImageView.class);
    // The start and end gift frames come as two pairs of different classes. The first pair is cast
    // to GiftFrameLayout and the second pair to GiftFrameLayout1, and each id must hold the class
    // named in its own cast or a subclass of it.
    target.mGftFrameLayoutStart = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutStart, "field 'mGftFrameLayoutStart'", GiftFrameLayout.class);
    target.mGftFrameLayoutEnd = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutEnd, "field 'mGftFrameLayoutEnd'", GiftFrameLayout.class);
    target.mGftFrameLayoutStart2 = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutStart2, "field 'mGftFrameLayoutStart2'", GiftFrameLayout1.class);
    target.mGftFrameLayoutEnd2 = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutEnd2, "field 'mGftFrameLayoutEnd2'", GiftFrameLayout1.class);
    // Both seek bars are bound without any change listener, so nothing here reacts to their
    // progress.
    target.mSkBarPlayer1 = Utils.findRequiredViewAsType(source, R.id.seekBarPlayer1, "field 'mSkBarPlayer1'", SeekBar.class);
    target.mSkBarPlayer2 = Utils.findRequiredViewAsType(source, R.id.seekBarPlayer2, "field 'mSkBarPlayer2'", SeekBar.class);
    // The PK button forwards to onViewClicked like the others, so a fast double tap on it produces
    // a single call.
    view = Utils.findRequiredView(source, R.id.imageButtonPK, "field 'mImgButtonPk' and method 'onViewClicked'");
    target.mImgButtonPk = Utils.castView(view, R.id.imageButtonPK, "field 'mImgButtonPk'", ImageButton.class);
    imageButtonPKClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'mTxtTimer'", TextView.class);
    // The ids from marquee_container onward use snake_case names, but lookup works the same way.
    // Only the R constant has to match the layout.
    target.mLnrMarqueeContainer = Utils.findRequiredViewAsType(source, R.id.marquee_container, "field 'mLnrMarqueeContainer'", LinearLayout.class);
    target.mLnrMarqueeContainer1 = Utils.findRequiredViewAsType(source, R.id.marquee1_container, "field 'mLnrMarqueeContainer1'", LinearLayout.class);
    target.mViewAudio = Utils.findRequiredViewAsType(source, R.id.imageViewAudio, "field 'mViewAudio'", ImageView.class);
    target.mLinearPartyMain = Utils.findRequiredViewAsType(source, R.id.linear_party_room_main, "field 'mLinearPartyMain'", LinearLayout.class);
    target.mCircleHostAvatar = Utils.findRequiredViewAsType(source, R.id.circle_image_host, "field 'mCircleHostAvatar'", CircleImageView.class);
    target.mTxtViewHostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'mTxtViewHostName'", TextView.class);
    target.mTxtViewHostTopic = Utils.findRequiredViewAsType(source, R.id.host_topic, "field 'mTxtViewHostTopic'", TextView.class);
    // pr1 to pr8 repeat the gc1..gc8 pattern under ids pr_1..pr_8. Each has its own stored click
    // view, so unbind detaches each set separately.
    view = Utils.findRequiredView(source, R.id.pr_1, "field 'pr1' and method 'onViewClicked'");
    target.pr1 = Utils.castView(view, R.id.pr_1, "field 'pr1'", CircleImageView.class);
    pr1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_2, "field 'pr2' and method 'onViewClicked'");
    target.pr2 = Utils.castView(view, R.id.pr_2, "field 'pr2'", CircleImageView.class);
    pr2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_3, "field 'pr3' and method 'onViewClicked'");
    target.pr3 = Utils.castView(view, R.id.pr_3, "field 'pr3'", CircleImageView.class);
    pr3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_4, "field 'pr4' and method 'onViewClicked'");
    target.pr4 = Utils.castView(view, R.id.pr_4, "field 'pr4'", CircleImageView.class);
    pr4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_5, "field 'pr5' and method 'onViewClicked'");
    target.pr5 = Utils.castView(view, R.id.pr_5, "field 'pr5'", CircleImageView.class);
    pr5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_6, "field 'pr6' and method 'onViewClicked'");
    target.pr6 = Utils.castView(view, R.id.pr_6, "field 'pr6'", CircleImageView.class);
    pr6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_7, "field 'pr7' and method 'onViewClicked'");
    target.pr7 = Utils.castView(view, R.id.pr_7, "field 'pr7'", CircleImageView.class);
    pr7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pr_8, "field 'pr8' and method 'onViewClicked'");
    target.pr8 = Utils.castView(view, R.id.pr_8, "field 'pr8'", CircleImageView.class);
    pr8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The talking GIFs and member name texts are bound in two runs of eight matched by number to
    // pr1..pr8. No listener is attached, and nothing here ties a slot to its name or GIF.
    target.mGfImageViewPRTalking1 = Utils.findRequiredViewAsType(source, R.id.pr_talking_1, "field 'mGfImageViewPRTalking1'", GifImageView.class);
    target.mGfImageViewPRTalking2 = Utils.findRequiredViewAsType(source, R.id.pr_talking_2, "field 'mGfImageViewPRTalking2'", GifImageView.class);
    target.mGfImageViewPRTalking3 = Utils.findRequiredViewAsType(source, R.id.pr_talking_3, "field 'mGfImageViewPRTalking3'", GifImageView.class);
    target.mGfImageViewPRTalking4 = Utils.findRequiredViewAsType(source, R.id.pr_talking_4, "field 'mGfImageViewPRTalking4'", GifImageView.class);
    target.mGfImageViewPRTalking5 = Utils.findRequiredViewAsType(source, R.id.pr_talking_5, "field 'mGfImageViewPRTalking5'", GifImageView.class);
    target.mGfImageViewPRTalking6 = Utils.findRequiredViewAsType(source, R.id.pr_talking_6, "field 'mGfImageViewPRTalking6'", GifImageView.class);
    target.mGfImageViewPRTalking7 = Utils.findRequiredViewAsType(source, R.id.pr_talking_7, "field 'mGfImageViewPRTalking7'", GifImageView.class);
    target.mGfImageViewPRTalking8 = Utils.findRequiredViewAsType(source, R.id.pr_talking_8, "field 'mGfImageViewPRTalking8'", GifImageView.class);
    target.mTxtViewPRMember1 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_1, "field 'mTxtViewPRMember1'", TextView.class);
    target.mTxtViewPRMember2 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_2, "field 'mTxtViewPRMember2'", TextView.class);
    target.mTxtViewPRMember3 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_3, "field 'mTxtViewPRMember3'", TextView.class);
    target.mTxtViewPRMember4 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_4, "field 'mTxtViewPRMember4'", TextView.class);
    target.mTxtViewPRMember5 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_5, "field 'mTxtViewPRMember5'", TextView.class);
    target.mTxtViewPRMember6 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_6, "field 'mTxtViewPRMember6'", TextView.class);
    target.mTxtViewPRMember7 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_7, "field 'mTxtViewPRMember7'", TextView.class);
    target.mTxtViewPRMember8 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_8, "field 'mTxtViewPRMember8'", TextView.class);
    // The sticker and category lists are bound as bare RecyclerViews; no adapter, layout manager
    // or listener is set on them here.
    target.mRecyclerViewSticker = Utils.findRequiredViewAsType(source, R.id.recyclerSticker, "field 'mRecyclerViewSticker'", RecyclerView.class);
    target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRecyclerViewCategory'", RecyclerView.class);
    target.bottomSheetStickerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetSticker, "field 'bottomSheetStickerLayout'", LinearLayout.class);
    target.mStickerLoading = Utils.findRequiredViewAsType(source, R.id.loading_src, "field 'mStickerLoading'", GifImageView.class);
    // From here on each lookup needs only a method. The view is never cast or stored on the
    // activity, only in the click-view field, and the description lists just the method for the
    // missing-id error.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    imageButtonBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameLayoutLive, "method 'onViewClicked'");
    frameLayoutLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
    imageButtonChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Send is debounced like the rest, so a rapid double tap on it reaches onViewClicked once, not
    // twice.
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
    buttonSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonShare, "method 'onViewClicked'");
    imageButtonShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewTotalGems, "method 'onViewClicked'");
    imageViewTotalGemsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Once it returns, all 33 click-view fields are non-null, which unbind relies on
    // because it dereferences each of them without a check.
    view = Utils.findRequiredView(source, R.id.imageSticker, "method 'onViewClicked'");
    imageStickerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view fields and detaches every listener, so neither the views nor the
   * listeners, which capture target, keep the activity reachable. Call it at most once: a second
   * call finds target null and throws.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    GCBroadcaster target = this.target;
    // Guards against a double unbind. The first call leaves target null, so calling again from a
    // second teardown path throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, this instance already counts
    // as unbound and cannot be unbound again.
    this.target = null;

    // After these assignments, any activity code that touches a bound view gets a
    // NullPointerException, so view access has to stop before unbind runs.
    target.mTxtViewUsername = null;
    target.mImgViewFollow = null;
    target.mViewFlipper = null;
    target.mTRTCVideoLayout = null;
    target.mCrcleImageViewAvatar = null;
    target.mTxtViewTotalViewers = null;
    target.mRcyclrViewMessages = null;
    target.mHrzntListViewOnlineUsers = null;
    target.mTxtViewTotalGems = null;
    target.mTxtViewUserLevel = null;
    target.mLnrLayoutGiftContainer = null;
    target.mLnrLayoutMainBox = null;
    target.mLnrLayoutMessageBox = null;
    target.mChkBoxBullet = null;
    target.mEdtTextMessageBox = null;
    target.mImgViewGift = null;
    target.mGfImageViewGift = null;
    target.mGfImageViewGift2 = null;
    target.mRltveLayoutVIPComing = null;
    target.mImgViewVipAvatar = null;
    target.mCrcleImageViewVipAvatar = null;
    target.mImgButtonCameraReverse = null;
    target.mImgButtonCameraLight = null;
    target.mImgButtonFilter = null;
    target.mImgButtonMic = null;
    target.mTxtViewFollowers = null;
    target.mTxtViewFollowing = null;
    target.gc1 = null;
    target.gc2 = null;
    target.gc3 = null;
    target.gc4 = null;
    target.gc5 = null;
    target.gc6 = null;
    target.gc7 = null;
    target.gc8 = null;
    target.mGfImageViewTalking1 = null;
    target.mGfImageViewTalking2 = null;
    target.mGfImageViewTalking3 = null;
    target.mGfImageViewTalking4 = null;
    target.mGfImageViewTalking5 = null;
    target.mGfImageViewTalking6 = null;
    target.mGfImageViewTalking7 = null;
    target.mGfImageViewTalking8 = null;
    target.mLnrLayoutBeautify = null;
    target.mImgButtonSelectFilter = null;
    target.mImgButtonSelectSticker = null;
    target.mHrzntListViewSettings = null;
    target.mLnrLayoutPkView = null;
    target.mLnrLayoutPkChallenge = null;
    target.mLnrLayoutPlayer2 = null;
    target.mTxtViewPKTimer = null;
    target.mLnrLayoutPKGemCount = null;
    target.mLnrLayoutPowerBar = null;
    target.mTxtViewGameOver = null;
    target.mTxtViewPK1TotalGems = null;
    target.mTxtViewPK2TotalGems = null;
    target.mCrcleImageViewPlayer2Avatar = null;
    target.mTxtViewPlayer2Name = null;
    target.mTxtViewPlayer2TotalOnlineUsers = null;
    target.mTxtViewPlayer2UserLevel = null;
    target.mTxtViewPlayer2TotalGems = null;
    target.mFrmLayoutContainer = null;
    target.mLnrLayoutBattleBegin = null;
    target.mTxtViewCountdown = null;
    target.mImgViewBattleStart = null;
    target.mImgViewBattleEnd = null;
    target.mTxtViewPunishment = null;
    target.mImgViewPkResult1 = null;
    target.mImgViewPkResult2 = null;
    target.mImgViewDraw = null;
    target.mImgViewPunishmentRound = null;
    target.mGfImageViewPk1Win = null;
    target.mGfImageViewPk2Win = null;
    target.mGftFrameLayoutStart = null;
    target.mGftFrameLayoutEnd = null;
    target.mGftFrameLayoutStart2 = null;
    target.mGftFrameLayoutEnd2 = null;
    target.mSkBarPlayer1 = null;
    target.mSkBarPlayer2 = null;
    target.mImgButtonPk = null;
    target.mTxtTimer = null;
    target.mLnrMarqueeContainer = null;
    target.mLnrMarqueeContainer1 = null;
    target.mViewAudio = null;
    target.mLinearPartyMain = null;
    target.mCircleHostAvatar = null;
    target.mTxtViewHostName = null;
    target.mTxtViewHostTopic = null;
    target.pr1 = null;
    target.pr2 = null;
    target.pr3 = null;
    target.pr4 = null;
    target.pr5 = null;
    target.pr6 = null;
    target.pr7 = null;
    target.pr8 = null;
    target.mGfImageViewPRTalking1 = null;
    target.mGfImageViewPRTalking2 = null;
    target.mGfImageViewPRTalking3 = null;
    target.mGfImageViewPRTalking4 = null;
    target.mGfImageViewPRTalking5 = null;
    target.mGfImageViewPRTalking6 = null;
    target.mGfImageViewPRTalking7 = null;
    target.mGfImageViewPRTalking8 = null;
    target.mTxtViewPRMember1 = null;
    target.mTxtViewPRMember2 = null;
    target.mTxtViewPRMember3 = null;
    target.mTxtViewPRMember4 = null;
    target.mTxtViewPRMember5 = null;
    target.mTxtViewPRMember6 = null;
    target.mTxtViewPRMember7 = null;
    target.mTxtViewPRMember8 = null;
    target.mRecyclerViewSticker = null;
    target.mRecyclerViewCategory = null;
    target.bottomSheetStickerLayout = null;
    target.mStickerLoading = null;

    // Listeners are removed after the fields are nulled and use only the stored click views. Each
    // listener captured target, so one left attached would keep the activity reachable from the
    // view tree.
    circleImageViewUserAvatarClickView.setOnClickListener(null);
    circleImageViewUserAvatarClickView = null;
    textViewTotalGemsClickView.setOnClickListener(null);
    textViewTotalGemsClickView = null;
    ((CompoundButton) checkBoxBulletClickView).setOnCheckedChangeListener(null);
    // The checkbox was detached above with setOnCheckedChangeListener(null), matching how it was
    // bound. Clearing a click listener instead would have left bulletCheckChanged attached.
    checkBoxBulletClickView = null;
    imageButtonCameraReverseClickView.setOnClickListener(null);
    imageButtonCameraReverseClickView = null;
    imageButtonCameraLightClickView.setOnClickListener(null);
    imageButtonCameraLightClickView = null;
    imageButtonFilterClickView.setOnClickListener(null);
    imageButtonFilterClickView = null;
    imageButtonMicClickView.setOnClickListener(null);
    imageButtonMicClickView = null;
    gc1ClickView.setOnClickListener(null);
    gc1ClickView = null;
    gc2ClickView.setOnClickListener(null);
    gc2ClickView = null;
    gc3ClickView.setOnClickListener(null);
    gc3ClickView = null;
    gc4ClickView.setOnClickListener(null);
    gc4ClickView = null;
    gc5ClickView.setOnClickListener(null);
    gc5ClickView = null;
    gc6ClickView.setOnClickListener(null);
    gc6ClickView = null;
    gc7ClickView.setOnClickListener(null);
    gc7ClickView = null;
    gc8ClickView.setOnClickListener(null);
    gc8ClickView = null;
    imageButtonSelectFilterClickView.setOnClickListener(null);
    imageButtonSelectFilterClickView = null;
    imageButtonSelectStickerClickView.setOnClickListener(null);
    imageButtonSelectStickerClickView = null;
    imageButtonPKClickView.setOnClickListener(null);
    imageButtonPKClickView = null;
    pr1ClickView.setOnClickListener(null);
    pr1ClickView = null;
    pr2ClickView.setOnClickListener(null);
    pr2ClickView = null;
    pr3ClickView.setOnClickListener(null);
    pr3ClickView = null;
    pr4ClickView.setOnClickListener(null);
    pr4ClickView = null;
    pr5ClickView.setOnClickListener(null);
    pr5ClickView = null;
    pr6ClickView.setOnClickListener(null);
    pr6ClickView = null;
    pr7ClickView.setOnClickListener(null);
    pr7ClickView = null;
    pr8ClickView.setOnClickListener(null);
    pr8ClickView = null;
    // The views bound only for clicks can be reached solely through these fields at this point,
    // which is why they were stored even without an activity field.
    imageButtonBackClickView.setOnClickListener(null);
    imageButtonBackClickView = null;
    frameLayoutLiveClickView.setOnClickListener(null);
    frameLayoutLiveClickView = null;
    imageButtonChatClickView.setOnClickListener(null);
    imageButtonChatClickView = null;
    buttonSendClickView.setOnClickListener(null);
    buttonSendClickView = null;
    imageButtonShareClickView.setOnClickListener(null);
    imageButtonShareClickView = null;
    imageViewTotalGemsClickView.setOnClickListener(null);
    imageViewTotalGemsClickView = null;
    // After this line every stored view is null, so this object keeps no view references once
    // unbind has finished.
    imageStickerClickView.setOnClickListener(null);
    imageStickerClickView = null;
  }
}
