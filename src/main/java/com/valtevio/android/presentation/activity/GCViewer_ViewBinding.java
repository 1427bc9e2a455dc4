/*
 * Connects a GCViewer activity to its inflated layout. The constructor looks up each view by
 * resource id, stores the typed view in a field of the activity, and attaches listeners. Clicks on
 * thirty-five views go to GCViewer.onViewClicked, and check changes on one checkbox go to
 * bulletCheckChanged. Each view that gets a listener is also kept in a private field here, so
 * unbind can detach it later. Construct only after the layout exists and call unbind exactly once:
 * a missing id or wrong view type fails construction, and a second unbind throws.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the ButterKnife Unbinder contract for GCViewer. All lookups and listener attachments
 * happen in the constructor, so an instance is fully bound as soon as it exists. Nothing is looked
 * up lazily: every field the constructor assigns on the activity is set before the constructor
 * returns. unbind is the only way to undo that work. It nulls the activity's view fields and
 * removes the listeners this object added.
 */
public class GCViewer_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until the first unbind and null
     * afterwards. unbind uses that null as its only guard against running twice.
     */
    private GCViewer target;

    /**
     * One field per view that received a listener, 36 in all: 35 click sources plus the bullet
     * checkbox. These references exist only so unbind can reach each view again to remove its
     * listener. The last ten, from imageButtonBackView on, are the only record of their views,
     * because the activity has no field for them.
     */
    private View frameLayoutLiveView;
    private View imageViewFollowView;
    private View imageViewUnFollowView;
    private View circleImageViewUserAvatarView;
    private View gifImageViewTopUpView;
    private View checkBoxBulletView;
    private View imageViewLoadingView;
    private View imageButtonPictureInPictureView;
    private View imageButtonMicView;
    private View gc1View;
    private View gc2View;
    private View gc3View;
    private View gc4View;
    private View gc5View;
    private View gc6View;
    private View gc7View;
    private View gc8View;
    private View imageViewTopFansView;
    private View pr1View;
    private View pr2View;
    private View pr3View;
    private View pr4View;
    private View pr5View;
    private View pr6View;
    private View pr7View;
    private View pr8View;
    private View imageButtonBackView;
    private View imageButtonChatView;
    private View buttonSendView;
    private View imageButtonBulletMsgView;
    private View liveCutPictureView;
    private View imageButtonPrivateMessageView;
    private View imageViewShopView;
    private View imageButtonShareView;
    private View imageViewTopFansCloseView;
    private View imageStickerView;

    /**
     * Binds against the whole window by using the decor view as the search root.
     * getWindow().getDecorView() only contains the layout's views after the activity has set its
     * content view. Constructing before that makes the first required lookup fail.
     */
    public GCViewer_ViewBinding(GCViewer target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches source for every id the activity needs, fills the activity's fields, and wires the
     * listeners. The steps run in a fixed top-to-bottom order. A failure part-way leaves the
     * earlier fields and listeners in place, and no Unbinder is returned to undo them.
     */
    public GCViewer_ViewBinding(final GCViewer target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it to the given class. If
        // either step fails it throws IllegalStateException, and the quoted text is used only to
        // name the field in that message. A layout that lacks R.id.watermark therefore fails here,
        // not later with a null field.
        target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.watermark, "field 'mWaterMark'", ImageView.class);
        // Views that need both a field and a listener are fetched in two steps. findRequiredView
        // first returns a plain View that can take the listener, and castView then narrows it to
        // the field type. The description mentions both the field and the method, so a failure
        // message points at both.
        View view = Utils.findRequiredView(source, R.id.frameLayoutLive, "field 'mFrmLayoutLive' and method 'onViewClicked'");
        target.mFrmLayoutLive = Utils.castView(view, R.id.frameLayoutLive, "field 'mFrmLayoutLive'", FrameLayout.class);
        // Kept for unbind. The activity field holds the same object, but unbind nulls the
        // activity's fields first and could not reach the view through them afterwards.
        frameLayoutLiveView = view;
        // DebouncingOnClickListener forwards through doClick. In ButterKnife its debounce flag is
        // shared by every instance, so a burst of taps across any of these views within one
        // main-thread pass yields a single callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every click source in this class forwards to the same onViewClicked. The clicked
                // view passed here is the only thing that tells the handler which of the
                // thirty-five sources fired.
                target.onViewClicked(clickedView);
            }
        });
        target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
        // Follow and unfollow are two separate views with separate ids, and each gets its own
        // listener. Both still end in the same handler, which must distinguish them by the view
        // passed to it.
        view = Utils.findRequiredView(source, R.id.imageViewFollow, "field 'mImgViewFollow' and method 'onViewClicked'");
        target.mImgViewFollow = Utils.castView(view, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
        imageViewFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewUnFollow, "field 'mImgViewUnFollow' and method 'onViewClicked'");
        target.mImgViewUnFollow = Utils.castView(view, R.id.imageViewUnFollow, "field 'mImgViewUnFollow'", ImageView.class);
        imageViewUnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain lookups like this one attach no listener and keep no private reference. unbind
        // only has to null the activity field for them.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
        // The cast target is a library view class, not a platform widget. If the layout declares a
        // different class under this id, the cast check inside findRequiredViewAsType fails and
        // construction stops.
        target.mTRTCVideoLayout = Utils.findRequiredViewAsType(source, R.id.trtc_video_view_layout, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
        view = Utils.findRequiredView(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar' and method 'onViewClicked'");
        target.mCrcleImageViewAvatar = Utils.castView(view, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
        circleImageViewUserAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The text views for viewers, messages, online users, gems and level are looked up without
        // listeners. Their content is set elsewhere through the activity's fields.
        target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
        target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
        // HorizontalListView is an app class. The lookup only checks that the view under
        // R.id.horizontalListView is an instance of it.
        target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
        target.mTxtViewTotalGems = Utils.findRequiredViewAsType(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
        target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
        // The GIF view for top-up is one of the click sources, so it is stored both in the
        // activity and in gifImageViewTopUpView.
        view = Utils.findRequiredView(source, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp' and method 'onViewClicked'");
        target.mGfImageViewTopUp = Utils.castView(view, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp'", GifImageView.class);
        gifImageViewTopUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLnrLayoutGiftContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutGiftContainer, "field 'mLnrLayoutGiftContainer'", LinearLayout.class);
        target.mLnrLayoutCoinsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoinsContainer, "field 'mLnrLayoutCoinsContainer'", LinearLayout.class);
        target.mLnrLayoutMainBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainBox, "field 'mLnrLayoutMainBox'", LinearLayout.class);
        target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
        // The bullet checkbox is the one view here bound to bulletCheckChanged instead of
        // onViewClicked, and the description string names that method.
        view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
        target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
        // A checked-change listener is set in place of a click listener, so toggles of this box
        // are not debounced. The cast to CompoundButton is needed because the local variable is
        // typed as View.
        checkBoxBulletView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only the button is forwarded, and the isChecked argument is dropped. The handler
                // must read the current state from the button itself.
                target.bulletCheckChanged(button);
            }
        });
        // The message box, gift images and VIP avatar views below carry no listener, so unbind
        // releases them only by nulling their fields.
        target.mEdtTextMessageBox = Utils.findRequiredViewAsType(source, R.id.editTextMessageBox, "field 'mEdtTextMessageBox'", EditText.class);
        target.mImgViewGift = Utils.findRequiredViewAsType(source, R.id.imageViewGift, "field 'mImgViewGift'", ImageView.class);
        target.mGfImageViewGift = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift, "field 'mGfImageViewGift'", GifImageView.class);
        target.mGfImageViewGift2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift2, "field 'mGfImageViewGift2'", GifImageView.class);
        target.mRltveLayoutVIPComing = Utils.findRequiredViewAsType(source, R.id.relativeLayoutVIPComing, "field 'mRltveLayoutVIPComing'", RelativeLayout.class);
        target.mImgViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewVIPAvatar, "field 'mImgViewVipAvatar'", ImageView.class);
        target.mCrcleImageViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewVIPAvatar, "field 'mCrcleImageViewVipAvatar'", CircleImageView.class);
        target.mFrmLayoutLoading = Utils.findRequiredViewAsType(source, R.id.frameLayoutLoading, "field 'mFrmLayoutLoading'", FrameLayout.class);
        // The loading overlay container (mFrmLayoutLoading) has no listener, but the image inside
        // it does. A tap on that image reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.imageViewLoading, "field 'mImgViewLoading' and method 'onViewClicked'");
        target.mImgViewLoading = Utils.castView(view, R.id.imageViewLoading, "field 'mImgViewLoading'", ImageView.class);
        imageViewLoadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTxtViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'mTxtViewFollowers'", TextView.class);
        target.mTxtViewFollowing = Utils.findRequiredViewAsType(source, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
        // The id name differs in style from the field name. The lookup uses
        // R.id.tv_live_count_down, so renaming either side means editing this line.
        target.mTxtViewLiveCountdown = Utils.findRequiredViewAsType(source, R.id.tv_live_count_down, "field 'mTxtViewLiveCountdown'", TextView.class);
        // The picture-in-picture button and the mic button both forward to onViewClicked. The mic
        // field is typed CircleImageView, so the layout must declare that class under
        // R.id.imageButtonMic or castView throws.
        view = Utils.findRequiredView(source, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP' and method 'onViewClicked'");
        target.mImgButtonPiP = Utils.castView(view, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP'", ImageButton.class);
        imageButtonPictureInPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonMic, "field 'mImgButtonMic' and method 'onViewClicked'");
        target.mImgButtonMic = Utils.castView(view, R.id.imageButtonMic, "field 'mImgButtonMic'", CircleImageView.class);
        imageButtonMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mFrmLayoutMain is resolved from R.id.frame_living_root_container and has no listener.
        target.mFrmLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'mFrmLayoutMain'", FrameLayout.class);
        // gc1 to gc8 follow one pattern: a required CircleImageView, a field on the activity, a
        // private reference here, and a click forwarded to onViewClicked. Changing the count means
        // changing the constructor, the fields above, and both blocks in unbind together.
        view = Utils.findRequiredView(source, R.id.gc1, "field 'gc1' and method 'onViewClicked'");
        target.gc1 = Utils.castView(view, R.id.gc1, "field 'gc1'", CircleImageView.class);
        gc1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same as gc1. The eight handlers are identical, so the clicked view's id is what tells
        // the slots apart.
        view = Utils.findRequiredView(source, R.id.gc2, "field 'gc2' and method 'onViewClicked'");
        target.gc2 = Utils.castView(view, R.id.gc2, "field 'gc2'", CircleImageView.class);
        gc2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc3, "field 'gc3' and method 'onViewClicked'");
        target.gc3 = Utils.castView(view, R.id.gc3, "field 'gc3'", CircleImageView.class);
        gc3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc4, "field 'gc4' and method 'onViewClicked'");
        target.gc4 = Utils.castView(view, R.id.gc4, "field 'gc4'", CircleImageView.class);
        gc4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc5, "field 'gc5' and method 'onViewClicked'");
        target.gc5 = Utils.castView(view, R.id.gc5, "field 'gc5'", CircleImageView.class);
        gc5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc6, "field 'gc6' and method 'onViewClicked'");
        target.gc6 = Utils.castView(view, R.id.gc6, "field 'gc6'", CircleImageView.class);
        gc6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc7, "field 'gc7' and method 'onViewClicked'");
        target.gc7 = Utils.castView(view, R.id.gc7, "field 'gc7'", CircleImageView.class);
        gc7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last of the gc group. Its reference gc8View is cleared in unbind right after gc7View.
        view = Utils.findRequiredView(source, R.id.gc8, "field 'gc8' and method 'onViewClicked'");
        target.gc8 = Utils.castView(view, R.id.gc8, "field 'gc8'", CircleImageView.class);
        gc8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Eight GIF views paired by number with gc1 to gc8. They are only looked up and take no
        // listener.
        target.mGfImageViewTalking1 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking1, "field 'mGfImageViewTalking1'", GifImageView.class);
        target.mGfImageViewTalking2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking2, "field 'mGfImageViewTalking2'", GifImageView.class);
        target.mGfImageViewTalking3 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking3, "field 'mGfImageViewTalking3'", GifImageView.class);
        target.mGfImageViewTalking4 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking4, "field 'mGfImageViewTalking4'", GifImageView.class);
        target.mGfImageViewTalking5 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking5, "field 'mGfImageViewTalking5'", GifImageView.class);
        target.mGfImageViewTalking6 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking6, "field 'mGfImageViewTalking6'", GifImageView.class);
        target.mGfImageViewTalking7 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking7, "field 'mGfImageViewTalking7'", GifImageView.class);
        target.mGfImageViewTalking8 = Utils.findRequiredViewAsType(source, R.id.gifImageViewTalking8, "field 'mGfImageViewTalking8'", GifImageView.class);
        target.mImgViewLivePlaceholder = Utils.findRequiredViewAsType(source, R.id.imageViewLivePlaceholder, "field 'mImgViewLivePlaceholder'", ImageView.class);
        // The id is R.id.video_view1, and the type must be TXCloudVideoView for the cast check to
        // pass.
        target.mPlayerKillView = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mPlayerKillView'", TXCloudVideoView.class);
        // The lookups from here to mGftFrameLayoutEnd2 fill many activity fields with no
        // listeners. Each must exist in the layout even if the activity never shows it.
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
        // The start and end gift layouts use two different classes: GiftFrameLayout here and
        // GiftFrameLayout1 for the "2" pair. Swapping the classes in the layout would make the
        // matching cast fail.
        target.mGftFrameLayoutStart = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutStart, "field 'mGftFrameLayoutStart'", GiftFrameLayout.class);
        target.mGftFrameLayoutEnd = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutEnd, "field 'mGftFrameLayoutEnd'", GiftFrameLayout.class);
        target.mGftFrameLayoutStart2 = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutStart2, "field 'mGftFrameLayoutStart2'", GiftFrameLayout1.class);
        target.mGftFrameLayoutEnd2 = Utils.findRequiredViewAsType(source, R.id.giftFrameLayoutEnd2, "field 'mGftFrameLayoutEnd2'", GiftFrameLayout1.class);
        target.mLnrLayoutGroupCall = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupCall, "field 'mLnrLayoutGroupCall'", LinearLayout.class);
        // Two SeekBars are bound by plain lookup. No seek listener is attached here, so any
        // progress handling would have to be added by the activity.
        target.mSkBarPlayer1 = Utils.findRequiredViewAsType(source, R.id.seekBarPlayer1, "field 'mSkBarPlayer1'", SeekBar.class);
        target.mSkBarPlayer2 = Utils.findRequiredViewAsType(source, R.id.seekBarPlayer2, "field 'mSkBarPlayer2'", SeekBar.class);
        // mImgViewTopFans is a click source. Its close control, R.id.imageViewTopFansClose, is
        // bound further down as a listener-only view.
        view = Utils.findRequiredView(source, R.id.imageViewTopFans, "field 'mImgViewTopFans' and method 'onViewClicked'");
        target.mImgViewTopFans = Utils.castView(view, R.id.imageViewTopFans, "field 'mImgViewTopFans'", ImageView.class);
        imageViewTopFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The root is bound as a generic ViewGroup, so any container class in the layout passes
        // the cast.
        target.mRrootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRrootLayout'", ViewGroup.class);
        target.mCnstLayoutTopFans = Utils.findRequiredViewAsType(source, R.id.constraintLayoutTopFans, "field 'mCnstLayoutTopFans'", ConstraintLayout.class);
        target.mLnrLayoutTopFans = Utils.findRequiredViewAsType(source, R.id.linearLayoutTopFans, "field 'mLnrLayoutTopFans'", LinearLayout.class);
        // The id suggests a circular image view, but the field is typed ImageView. The cast only
        // requires the view to be an ImageView or a subclass.
        target.mImgTopFan = Utils.findRequiredViewAsType(source, R.id.circleImageViewTopFanAvatar, "field 'mImgTopFan'", ImageView.class);
        target.mTxtTopFanName = Utils.findRequiredViewAsType(source, R.id.textViewTopFanName, "field 'mTxtTopFanName'", TextView.class);
        target.mTxtViewerQuestProgress = Utils.findRequiredViewAsType(source, R.id.txt_viewer_quest_progress, "field 'mTxtViewerQuestProgress'", TextView.class);
        // The quest progress text and ProgressBar are two separate lookups. Keeping them
        // consistent is the activity's job.
        target.mPbViewerQuestProgress = Utils.findRequiredViewAsType(source, R.id.viewer_quest_progress, "field 'mPbViewerQuestProgress'", ProgressBar.class);
        target.mCnstQuestTimer = Utils.findRequiredViewAsType(source, R.id.cnstQuestTimer, "field 'mCnstQuestTimer'", ConstraintLayout.class);
        target.mLnrMarqueeContainer = Utils.findRequiredViewAsType(source, R.id.marquee_container, "field 'mLnrMarqueeContainer'", LinearLayout.class);
        target.mLnrMarqueeContainer1 = Utils.findRequiredViewAsType(source, R.id.marquee1_container, "field 'mLnrMarqueeContainer1'", LinearLayout.class);
        target.mLinearPartyMain = Utils.findRequiredViewAsType(source, R.id.linear_party_room_main, "field 'mLinearPartyMain'", LinearLayout.class);
        target.mCircleHostAvatar = Utils.findRequiredViewAsType(source, R.id.circle_image_host, "field 'mCircleHostAvatar'", CircleImageView.class);
        target.mTxtViewHostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'mTxtViewHostName'", TextView.class);
        target.mTxtViewHostTopic = Utils.findRequiredViewAsType(source, R.id.host_topic, "field 'mTxtViewHostTopic'", TextView.class);
        // pr1 to pr8 repeat the gc pattern with ids pr_1 to pr_8. Each is a CircleImageView field,
        // a private reference, and a debounced click into onViewClicked.
        view = Utils.findRequiredView(source, R.id.pr_1, "field 'pr1' and method 'onViewClicked'");
        target.pr1 = Utils.castView(view, R.id.pr_1, "field 'pr1'", CircleImageView.class);
        pr1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same wiring as pr1. Only the id and the field differ.
        view = Utils.findRequiredView(source, R.id.pr_2, "field 'pr2' and method 'onViewClicked'");
        target.pr2 = Utils.castView(view, R.id.pr_2, "field 'pr2'", CircleImageView.class);
        pr2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_3, "field 'pr3' and method 'onViewClicked'");
        target.pr3 = Utils.castView(view, R.id.pr_3, "field 'pr3'", CircleImageView.class);
        pr3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_4, "field 'pr4' and method 'onViewClicked'");
        target.pr4 = Utils.castView(view, R.id.pr_4, "field 'pr4'", CircleImageView.class);
        pr4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_5, "field 'pr5' and method 'onViewClicked'");
        target.pr5 = Utils.castView(view, R.id.pr_5, "field 'pr5'", CircleImageView.class);
        pr5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_6, "field 'pr6' and method 'onViewClicked'");
        target.pr6 = Utils.castView(view, R.id.pr_6, "field 'pr6'", CircleImageView.class);
        pr6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_7, "field 'pr7' and method 'onViewClicked'");
        target.pr7 = Utils.castView(view, R.id.pr_7, "field 'pr7'", CircleImageView.class);
        pr7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last of the pr group. pr8View is the final click source that also has an activity field.
        view = Utils.findRequiredView(source, R.id.pr_8, "field 'pr8' and method 'onViewClicked'");
        target.pr8 = Utils.castView(view, R.id.pr_8, "field 'pr8'", CircleImageView.class);
        pr8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Eight GIF views, pr_talking_1 to pr_talking_8, paired by number with pr1 to pr8. They
        // take no listener.
        target.mGfImageViewPRTalking1 = Utils.findRequiredViewAsType(source, R.id.pr_talking_1, "field 'mGfImageViewPRTalking1'", GifImageView.class);
        target.mGfImageViewPRTalking2 = Utils.findRequiredViewAsType(source, R.id.pr_talking_2, "field 'mGfImageViewPRTalking2'", GifImageView.class);
        target.mGfImageViewPRTalking3 = Utils.findRequiredViewAsType(source, R.id.pr_talking_3, "field 'mGfImageViewPRTalking3'", GifImageView.class);
        target.mGfImageViewPRTalking4 = Utils.findRequiredViewAsType(source, R.id.pr_talking_4, "field 'mGfImageViewPRTalking4'", GifImageView.class);
        target.mGfImageViewPRTalking5 = Utils.findRequiredViewAsType(source, R.id.pr_talking_5, "field 'mGfImageViewPRTalking5'", GifImageView.class);
        target.mGfImageViewPRTalking6 = Utils.findRequiredViewAsType(source, R.id.pr_talking_6, "field 'mGfImageViewPRTalking6'", GifImageView.class);
        target.mGfImageViewPRTalking7 = Utils.findRequiredViewAsType(source, R.id.pr_talking_7, "field 'mGfImageViewPRTalking7'", GifImageView.class);
        target.mGfImageViewPRTalking8 = Utils.findRequiredViewAsType(source, R.id.pr_talking_8, "field 'mGfImageViewPRTalking8'", GifImageView.class);
        // Eight name labels, pr_member_name_1 to pr_member_name_8, follow the same numbering, so
        // each slot has an avatar, a talking GIF and a name.
        target.mTxtViewPRMember1 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_1, "field 'mTxtViewPRMember1'", TextView.class);
        target.mTxtViewPRMember2 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_2, "field 'mTxtViewPRMember2'", TextView.class);
        target.mTxtViewPRMember3 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_3, "field 'mTxtViewPRMember3'", TextView.class);
        target.mTxtViewPRMember4 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_4, "field 'mTxtViewPRMember4'", TextView.class);
        target.mTxtViewPRMember5 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_5, "field 'mTxtViewPRMember5'", TextView.class);
        target.mTxtViewPRMember6 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_6, "field 'mTxtViewPRMember6'", TextView.class);
        target.mTxtViewPRMember7 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_7, "field 'mTxtViewPRMember7'", TextView.class);
        target.mTxtViewPRMember8 = Utils.findRequiredViewAsType(source, R.id.pr_member_name_8, "field 'mTxtViewPRMember8'", TextView.class);
        target.mLnrPRMembers = Utils.findRequiredViewAsType(source, R.id.linear_pr_members, "field 'mLnrPRMembers'", LinearLayout.class);
        target.mGifHostTalking = Utils.findRequiredViewAsType(source, R.id.host_talking, "field 'mGifHostTalking'", GifImageView.class);
        // Two RecyclerViews and the sticker bottom sheet are bound by plain lookup. Adapters and
        // behaviour are not set here.
        target.mRecyclerViewSticker = Utils.findRequiredViewAsType(source, R.id.recyclerSticker, "field 'mRecyclerViewSticker'", RecyclerView.class);
        target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRecyclerViewCategory'", RecyclerView.class);
        target.bottomSheetStickerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetSticker, "field 'bottomSheetStickerLayout'", LinearLayout.class);
        // From here on, views are bound only for their listener. The description names just the
        // method, and the view is stored only in this object's private field, not on the activity.
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        imageButtonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The chat button forwards to the same onViewClicked. The activity cannot reach this view
        // through a field of its own.
        view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
        imageButtonChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The send button's click reaches onViewClicked like all the rest. No text is read here;
        // the message box is available to the handler as mEdtTextMessageBox.
        view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
        buttonSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonBulletMsg, "method 'onViewClicked'");
        imageButtonBulletMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Uses the id R.id.live_cut_picture. It is still required, so a layout without it fails
        // construction.
        view = Utils.findRequiredView(source, R.id.live_cut_picture, "method 'onViewClicked'");
        liveCutPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonPrivateMessage, "method 'onViewClicked'");
        imageButtonPrivateMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The shop and share controls are listener-only as well. Removing them from the layout
        // means deleting these blocks and their unbind lines.
        view = Utils.findRequiredView(source, R.id.imageViewShop, "method 'onViewClicked'");
        imageViewShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonShare, "method 'onViewClicked'");
        imageButtonShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This close control pairs with mImgViewTopFans above. Both clicks arrive in
        // onViewClicked, which must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.imageViewTopFansClose, "method 'onViewClicked'");
        imageViewTopFansCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last binding in the constructor. Once it runs, all 36 private references are non-null,
        // which unbind depends on when it calls setOnClickListener on each without null checks.
        view = Utils.findRequiredView(source, R.id.imageSticker, "method 'onViewClicked'");
        imageStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Undoes the constructor's work in two phases. First it nulls every view field it set on the
     * activity. Then it removes each listener it attached and drops its own private reference. It
     * must be called at most once per instance.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so the field can be nulled before the clearing starts,
        // while the local is still usable.
        GCViewer target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so even if a later line throws, the instance counts as
        // unbound and a retry throws at the check above.
        this.target = null;

        // Nulls each activity field the constructor assigned, in the same order, so the activity
        // no longer points at views from this layout. Any activity code that touches these fields
        // after unbind sees null.
        target.mWaterMark = null;
        target.mFrmLayoutLive = null;
        target.mTxtViewUsername = null;
        target.mImgViewFollow = null;
        target.mImgViewUnFollow = null;
        target.mViewFlipper = null;
        target.mTRTCVideoLayout = null;
        target.mCrcleImageViewAvatar = null;
        target.mTxtViewTotalViewers = null;
        target.mRcyclrViewMessages = null;
        target.mHrzntListViewOnlineUsers = null;
        target.mTxtViewTotalGems = null;
        target.mTxtViewUserLevel = null;
        target.mGfImageViewTopUp = null;
        target.mLnrLayoutGiftContainer = null;
        target.mLnrLayoutCoinsContainer = null;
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
        target.mFrmLayoutLoading = null;
        target.mImgViewLoading = null;
        target.mTxtViewFollowers = null;
        target.mTxtViewFollowing = null;
        target.mTxtViewLiveCountdown = null;
        target.mImgButtonPiP = null;
        target.mImgButtonMic = null;
        target.mFrmLayoutMain = null;
        // The gc, talking, pr and member-name groups are cleared in full. Dropping any of these
        // lines would leave that field pointing at a view from the old layout.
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
        target.mImgViewLivePlaceholder = null;
        target.mPlayerKillView = null;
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
        target.mLnrLayoutGroupCall = null;
        target.mSkBarPlayer1 = null;
        target.mSkBarPlayer2 = null;
        target.mImgViewTopFans = null;
        target.mRrootLayout = null;
        target.mCnstLayoutTopFans = null;
        target.mLnrLayoutTopFans = null;
        target.mImgTopFan = null;
        target.mTxtTopFanName = null;
        target.mTxtViewerQuestProgress = null;
        target.mPbViewerQuestProgress = null;
        target.mCnstQuestTimer = null;
        target.mLnrMarqueeContainer = null;
        target.mLnrMarqueeContainer1 = null;
        target.mLinearPartyMain = null;
        target.mCircleHostAvatar = null;
        target.mTxtViewHostName = null;
        target.mTxtViewHostTopic = null;
        // The pr1 to pr8 fields are nulled here. Their listeners stay attached until the pr
        // references are processed further down.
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
        target.mLnrPRMembers = null;
        target.mGifHostTalking = null;
        target.mRecyclerViewSticker = null;
        target.mRecyclerViewCategory = null;
        // This is the last activity field assigned by the constructor. The ten listener-only views
        // have no activity field, so there is nothing more to null on the activity.
        target.bottomSheetStickerLayout = null;

        // Each kept view has its listener removed, then its reference dropped. Removing the
        // listener detaches the anonymous listener objects, which hold the final target captured
        // in the constructor, from views that may still be alive.
        frameLayoutLiveView.setOnClickListener(null);
        frameLayoutLiveView = null;
        imageViewFollowView.setOnClickListener(null);
        imageViewFollowView = null;
        imageViewUnFollowView.setOnClickListener(null);
        imageViewUnFollowView = null;
        circleImageViewUserAvatarView.setOnClickListener(null);
        circleImageViewUserAvatarView = null;
        gifImageViewTopUpView.setOnClickListener(null);
        gifImageViewTopUpView = null;
        ((CompoundButton) checkBoxBulletView).setOnCheckedChangeListener(null);
        // The line above detached the checked-change listener, matching how it was attached, so
        // the cast to CompoundButton mirrors the constructor.
        checkBoxBulletView = null;
        imageViewLoadingView.setOnClickListener(null);
        imageViewLoadingView = null;
        imageButtonPictureInPictureView.setOnClickListener(null);
        imageButtonPictureInPictureView = null;
        imageButtonMicView.setOnClickListener(null);
        imageButtonMicView = null;
        // The eight gc references are released in order. Each setOnClickListener(null) assumes the
        // reference is non-null, which holds only if the constructor completed.
        gc1View.setOnClickListener(null);
        gc1View = null;
        gc2View.setOnClickListener(null);
        gc2View = null;
        gc3View.setOnClickListener(null);
        gc3View = null;
        gc4View.setOnClickListener(null);
        gc4View = null;
        gc5View.setOnClickListener(null);
        gc5View = null;
        gc6View.setOnClickListener(null);
        gc6View = null;
        gc7View.setOnClickListener(null);
        gc7View = null;
        gc8View.setOnClickListener(null);
        gc8View = null;
        imageViewTopFansView.setOnClickListener(null);
        imageViewTopFansView = null;
        // The pr references are released the same way as the gc ones.
        pr1View.setOnClickListener(null);
        pr1View = null;
        pr2View.setOnClickListener(null);
        pr2View = null;
        pr3View.setOnClickListener(null);
        pr3View = null;
        pr4View.setOnClickListener(null);
        pr4View = null;
        pr5View.setOnClickListener(null);
        pr5View = null;
        pr6View.setOnClickListener(null);
        pr6View = null;
        pr7View.setOnClickListener(null);
        pr7View = null;
        pr8View.setOnClickListener(null);
        pr8View = null;
        // The listener-only views come last. Clearing their click listener is the only cleanup
        // they get, because no activity field refers to them.
        imageButtonBackView.setOnClickListener(null);
        imageButtonBackView = null;
        imageButtonChatView.setOnClickListener(null);
        imageButtonChatView = null;
        buttonSendView.setOnClickListener(null);
        buttonSendView = null;
        imageButtonBulletMsgView.setOnClickListener(null);
        imageButtonBulletMsgView = null;
        liveCutPictureView.setOnClickListener(null);
        liveCutPictureView = null;
        imageButtonPrivateMessageView.setOnClickListener(null);
        imageButtonPrivateMessageView = null;
        imageViewShopView.setOnClickListener(null);
        imageViewShopView = null;
        imageButtonShareView.setOnClickListener(null);
        imageButtonShareView = null;
        imageViewTopFansCloseView.setOnClickListener(null);
        imageViewTopFansCloseView = null;
        // The last listener removed. After this, every private reference in this object and every
        // view field it set on the activity is null.
        imageStickerView.setOnClickListener(null);
        imageStickerView = null;
    }
}
