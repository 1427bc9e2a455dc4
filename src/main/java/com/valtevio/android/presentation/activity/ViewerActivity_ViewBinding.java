/*
 * Looks up every view the viewer activity needs by resource id and stores each one in a field of
 * that activity. It routes taps on many of these views into a single handler, onViewClicked, and
 * routes check changes of the bullet check box into bulletCheckChanged. Construction does all the
 * lookups and listener wiring at once. unbind later reverses it, clearing the activity's fields
 * and detaching each listener. The View fields here keep a handle on every view that got a
 * listener, including views the activity never stores, so unbind can reach them. unbind may run
 * only once per instance, after construction has succeeded.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.valtevio.android.utilities.HorizontalListView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and call unbind when its
 * views go away; until then this object keeps strong references to the activity and to every view
 * that has a listener.
 */
public class ViewerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared, which unbind checks before doing anything else.
   */
  private ViewerActivity target;

  /**
   * Each of these nineteen fields holds the same view that gets a listener in the constructor,
   * named after its resource id; unbind needs them to remove the listeners, because the activity
   * keeps no field for ten of those views.
   */
  private View frameLayoutLiveView;

  private View imageViewFollowView;

  private View imageViewUnFollowView;

  private View circleImageViewUserAvatarView;

  private View gifImageViewTopUpView;

  private View checkBoxBulletView;

  private View imageViewLoadingView;

  private View imageButtonPictureInPictureView;

  private View imageViewTopFansView;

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
   * Binds against the window's decor view, so lookups search the whole window hierarchy; the
   * content view must already be set, or the first required lookup throws.
   */
  public ViewerActivity_ViewBinding(ViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same bindings work on any view tree containing these ids; target
   * is final because every anonymous listener below captures it and calls back into it.
   */
  public ViewerActivity_ViewBinding(final ViewerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent from source, and castView throws when the found view is not of the requested class,
    // so a layout missing any of these ids fails here rather than leaving a null field in the
    // activity.
    target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.watermark, "field 'mWaterMark'", ImageView.class);
    // For views that have both a field and a click handler, the lookup and the cast are split: the
    // untyped view is kept in a member field for unbind, and the cast result goes to the activity.
    view = Utils.findRequiredView(source, R.id.frameLayoutLive, "field 'mFrmLayoutLive' and method 'onViewClicked'");
    target.mFrmLayoutLive = Utils.castView(view, R.id.frameLayoutLive, "field 'mFrmLayoutLive'", FrameLayout.class);
    frameLayoutLiveView = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click is still waiting
    // for its re-enable runnable to run, so a fast double tap on this or another wired view
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same onViewClicked, which can tell them apart only through
        // p0, so a new clickable view added here does nothing useful unless onViewClicked also
        // handles its id.
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFollow, "field 'mImgViewFollow' and method 'onViewClicked'");
    target.mImgViewFollow = Utils.castView(view, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
    imageViewFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUnFollow, "field 'mImgViewUnFollow' and method 'onViewClicked'");
    target.mImgViewUnFollow = Utils.castView(view, R.id.imageViewUnFollow, "field 'mImgViewUnFollow'", ImageView.class);
    imageViewUnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar' and method 'onViewClicked'");
    target.mCrcleImageViewAvatar = Utils.castView(view, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
    circleImageViewUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one attach no listener, so they need no member field here,
    // and unbind only nulls them on the activity.
    target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
    target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
    target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
    target.mTxtViewTotalGems = Utils.findRequiredViewAsType(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
    target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp' and method 'onViewClicked'");
    target.mGfImageViewTopUp = Utils.castView(view, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp'", GifImageView.class);
    gifImageViewTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLnrLayoutGiftContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutGiftContainer, "field 'mLnrLayoutGiftContainer'", LinearLayout.class);
    target.mLnrLayoutCoinsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoinsContainer, "field 'mLnrLayoutCoinsContainer'", LinearLayout.class);
    target.mLnrLayoutMainBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainBox, "field 'mLnrLayoutMainBox'", LinearLayout.class);
    target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
    // The check box gets an OnCheckedChangeListener instead of a click listener, so
    // bulletCheckChanged is not debounced and also fires when the checked state is changed from
    // code, not only by a tap.
    view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
    target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
    checkBoxBulletView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the button is passed on and the new state p1 is dropped, so the handler has to read
        // the checked state from p0 itself.
        target.bulletCheckChanged(p0);
      }
    });
    target.mEdtTextMessageBox = Utils.findRequiredViewAsType(source, R.id.editTextMessageBox, "field 'mEdtTextMessageBox'", EditText.class);
    target.mImgViewGift = Utils.findRequiredViewAsType(source, R.id.imageViewGift, "field 'mImgViewGift'", ImageView.class);
    target.mGfImageViewGift = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift, "field 'mGfImageViewGift'", GifImageView.class);
    target.mGfImageViewGift2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift2, "field 'mGfImageViewGift2'", GifImageView.class);
    target.mRltveLayoutVIPComing = Utils.findRequiredViewAsType(source, R.id.relativeLayoutVIPComing, "field 'mRltveLayoutVIPComing'", RelativeLayout.class);
    target.mImgViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewVIPAvatar, "field 'mImgViewVipAvatar'", ImageView.class);
    target.mCrcleImageViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewVIPAvatar, "field 'mCrcleImageViewVipAvatar'", CircleImageView.class);
    target.mFrmLayoutLoading = Utils.findRequiredViewAsType(source, R.id.frameLayoutLoading, "field 'mFrmLayoutLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewLoading, "field 'mImgViewLoading' and method 'onViewClicked'");
    target.mImgViewLoading = Utils.castView(view, R.id.imageViewLoading, "field 'mImgViewLoading'", ImageView.class);
    imageViewLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'mTxtViewFollowers'", TextView.class);
    target.mTxtViewFollowing = Utils.findRequiredViewAsType(source, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
    target.mTxtViewLiveCountdown = Utils.findRequiredViewAsType(source, R.id.tv_live_count_down, "field 'mTxtViewLiveCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP' and method 'onViewClicked'");
    target.mImgButtonPiP = Utils.castView(view, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP'", ImageButton.class);
    imageButtonPictureInPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrmLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'mFrmLayoutMain'", FrameLayout.class);
    target.mImgViewLivePlaceholder = Utils.findRequiredViewAsType(source, R.id.imageViewLivePlaceholder, "field 'mImgViewLivePlaceholder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewTopFans, "field 'mImgViewTopFans' and method 'onViewClicked'");
    target.mImgViewTopFans = Utils.castView(view, R.id.imageViewTopFans, "field 'mImgViewTopFans'", ImageView.class);
    imageViewTopFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as a plain ViewGroup, so any layout class placed at R.id.root passes the cast.
    target.mRrootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRrootLayout'", ViewGroup.class);
    target.mCnstLayoutTopFans = Utils.findRequiredViewAsType(source, R.id.constraintLayoutTopFans, "field 'mCnstLayoutTopFans'", ConstraintLayout.class);
    target.mLnrLayoutTopFans = Utils.findRequiredViewAsType(source, R.id.linearLayoutTopFans, "field 'mLnrLayoutTopFans'", LinearLayout.class);
    // The cast only requires an ImageView, so any ImageView subclass at this id binds without
    // error.
    target.mImgTopFan = Utils.findRequiredViewAsType(source, R.id.circleImageViewTopFanAvatar, "field 'mImgTopFan'", ImageView.class);
    target.mTxtTopFanName = Utils.findRequiredViewAsType(source, R.id.textViewTopFanName, "field 'mTxtTopFanName'", TextView.class);
    target.mTxtViewerQuestProgress = Utils.findRequiredViewAsType(source, R.id.txt_viewer_quest_progress, "field 'mTxtViewerQuestProgress'", TextView.class);
    target.mPbViewerQuestProgress = Utils.findRequiredViewAsType(source, R.id.viewer_quest_progress, "field 'mPbViewerQuestProgress'", ProgressBar.class);
    target.mCntQuestTimer = Utils.findRequiredViewAsType(source, R.id.cnstQuestTimer, "field 'mCntQuestTimer'", ConstraintLayout.class);
    target.mLnrMarqueeContainer = Utils.findRequiredViewAsType(source, R.id.marquee_container, "field 'mLnrMarqueeContainer'", LinearLayout.class);
    target.mLnrMarqueeContainer1 = Utils.findRequiredViewAsType(source, R.id.marquee1_container, "field 'mLnrMarqueeContainer1'", LinearLayout.class);
    target.mRecyclerViewSticker = Utils.findRequiredViewAsType(source, R.id.recyclerSticker, "field 'mRecyclerViewSticker'", RecyclerView.class);
    target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRecyclerViewCategory'", RecyclerView.class);
    target.bottomSheetStickerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetSticker, "field 'bottomSheetStickerLayout'", LinearLayout.class);
    // From here on the views are bound only for clicks: the quoted description names just the
    // method, and the activity gets no field, so these member fields are the only references this
    // binding keeps to them.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    imageButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
    imageButtonChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
    buttonSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonBulletMsg, "method 'onViewClicked'");
    imageButtonBulletMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_cut_picture, "method 'onViewClicked'");
    liveCutPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonPrivateMessage, "method 'onViewClicked'");
    imageButtonPrivateMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewShop, "method 'onViewClicked'");
    imageViewShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonShare, "method 'onViewClicked'");
    imageButtonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewTopFansClose, "method 'onViewClicked'");
    imageViewTopFansCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSticker, "method 'onViewClicked'");
    imageStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's view fields first, then detaches each
   * listener so that no view keeps a listener that captures the activity.
   */
  @Override
  public void unbind() {
    // Local copy lets the field be cleared at once while the activity's fields are still reached
    // through it.
    ViewerActivity target = this.target;
    // Nulling this.target before any other work makes a second call throw here; without the guard,
    // a repeat call would run on already-null member fields and fail with a NullPointerException
    // at the first setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the released views be garbage-collected even while the activity object
    // lives on; any activity code that touches these fields after unbind will see null.
    target.mWaterMark = null;
    target.mFrmLayoutLive = null;
    target.mTxtViewUsername = null;
    target.mImgViewFollow = null;
    target.mImgViewUnFollow = null;
    target.mViewFlipper = null;
    target.mPlayerView = null;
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
    target.mFrmLayoutMain = null;
    target.mImgViewLivePlaceholder = null;
    target.mImgViewTopFans = null;
    target.mRrootLayout = null;
    target.mCnstLayoutTopFans = null;
    target.mLnrLayoutTopFans = null;
    target.mImgTopFan = null;
    target.mTxtTopFanName = null;
    target.mTxtViewerQuestProgress = null;
    target.mPbViewerQuestProgress = null;
    target.mCntQuestTimer = null;
    target.mLnrMarqueeContainer = null;
    target.mLnrMarqueeContainer1 = null;
    target.mRecyclerViewSticker = null;
    target.mRecyclerViewCategory = null;
    target.bottomSheetStickerLayout = null;

    // Detaching a listener before dropping the field matters because each anonymous listener holds
    // the activity, and a view that outlives the activity would otherwise keep it reachable; the
    // check box is cleared through setOnCheckedChangeListener, matching how it was wired.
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
    checkBoxBulletView = null;
    imageViewLoadingView.setOnClickListener(null);
    imageViewLoadingView = null;
    imageButtonPictureInPictureView.setOnClickListener(null);
    imageButtonPictureInPictureView = null;
    imageViewTopFansView.setOnClickListener(null);
    imageViewTopFansView = null;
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
    // With the listener removed, a later click on this view does nothing instead of calling into
    // an activity whose bindings are gone.
    imageStickerView.setOnClickListener(null);
    imageStickerView = null;
  }
}
