/*
 * Binds the views of a VirtualParty screen to its fields and handlers using ButterKnife helpers.
 * The constructor looks up each view by resource id in one source tree, casts it to the widget
 * type the target field expects, stores it on the target, and attaches click or check-change
 * listeners that call back into the target's onViewClicked or bulletCheckChanged. Every view that
 * gets a listener is also kept in a field of this binding, so unbind can later detach exactly
 * those listeners. The lifecycle is one construction followed by at most one unbind; after unbind,
 * the target's bound fields are null and no callbacks reach it.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
 * Implements Unbinder, so the owner can keep this object as an Unbinder and release all bindings
 * with a single unbind call.
 */
public class VirtualParty_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Setting it to null is what marks the bindings as
   * cleared, and a second unbind checks this field and throws.
   */
  private VirtualParty target;

  /**
   * Keeps the raw View for each listener-bearing widget, separate from the typed target fields.
   * unbind uses these references to remove listeners even though it has already nulled the
   * target's own fields.
   */
  private View frameLayoutLive;

  private View imageViewFollow;

  private View imageViewUnFollow;

  private View circleImageViewUserAvatar;

  private View gifImageViewTopUp;

  private View checkBoxBullet;

  private View imageViewLoading;

  private View imageButtonPictureInPicture;

  private View imageButtonBack;

  private View imageButtonChat;

  private View buttonSend;

  private View liveCutPicture;

  private View imageButtonPrivateMessage;

  private View imageViewShop;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window hierarchy, not only the content layout.
   */
  public VirtualParty_ViewBinding(VirtualParty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, one view at a time. If a required id is missing or has the wrong type,
   * the helper throws and the rest of the views stay unbound, so layout and field types must match
   * exactly.
   */
  public VirtualParty_ViewBinding(final VirtualParty target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message for a missing view. It names the field
    // and the method so a failed lookup points straight to the broken binding.
    view = Utils.findRequiredView(source, R.id.frameLayoutLive, "field 'mFrmLayoutLive' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout before assigning it, so a layout change
    // to another widget type fails here at bind time and not later at first use.
    target.mFrmLayoutLive = Utils.castView(view, R.id.frameLayoutLive, "field 'mFrmLayoutLive'", FrameLayout.class);
    frameLayoutLive = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap runs onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this screen forwards to the same onViewClicked, so the target
        // has to tell sources apart by the id of p0. A new clickable id needs a matching branch
        // there.
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed get a single typed lookup and no listener, so they need no
    // field in this binding and no cleanup in unbind beyond nulling the target field.
    target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFollow, "field 'mImgViewFollow' and method 'onViewClicked'");
    target.mImgViewFollow = Utils.castView(view, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
    imageViewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUnFollow, "field 'mImgViewUnFollow' and method 'onViewClicked'");
    target.mImgViewUnFollow = Utils.castView(view, R.id.imageViewUnFollow, "field 'mImgViewUnFollow'", ImageView.class);
    imageViewUnFollow = view;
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
    circleImageViewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
    target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
    target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
    target.mTxtViewTotalGems = Utils.findRequiredViewAsType(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
    target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp' and method 'onViewClicked'");
    target.mGfImageViewTopUp = Utils.castView(view, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp'", GifImageView.class);
    gifImageViewTopUp = view;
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
    // The checkbox is bound to bulletCheckChanged, not onViewClicked, and uses a check-change
    // listener, so it also fires when the checked state is changed from code, not only on a tap.
    view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
    target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
    checkBoxBullet = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked value p1 is not passed on, so bulletCheckChanged has to read the state
        // from the button it receives.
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
    imageViewLoading = view;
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
    imageButtonPictureInPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrmLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'mFrmLayoutMain'", FrameLayout.class);
    target.mImgViewLivePlaceholder = Utils.findRequiredViewAsType(source, R.id.imageViewLivePlaceholder, "field 'mImgViewLivePlaceholder'", ImageView.class);
    // The back button has a handler but no target field, so only this binding holds a reference to
    // it. That reference exists only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    imageButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
    imageButtonChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
    buttonSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other handler-only views, live_cut_picture is never exposed to the target. Its
    // clicks reach onViewClicked with this view as p0.
    view = Utils.findRequiredView(source, R.id.live_cut_picture, "method 'onViewClicked'");
    liveCutPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonPrivateMessage, "method 'onViewClicked'");
    imageButtonPrivateMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewShop, "method 'onViewClicked'");
    imageViewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field is cleared before any other work, so even
    // if a later step throws, a repeated unbind is rejected and does not touch the views again.
    VirtualParty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every typed field that the constructor assigned on the target, so code that runs after
    // unbind sees null instead of a view from the destroyed hierarchy. Any such access has to
    // handle null.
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

    // Detaching each listener breaks the link from the view to the anonymous listener, which
    // captures target. Without it the activity could stay reachable through any view that outlives
    // it.
    frameLayoutLive.setOnClickListener(null);
    frameLayoutLive = null;
    imageViewFollow.setOnClickListener(null);
    imageViewFollow = null;
    imageViewUnFollow.setOnClickListener(null);
    imageViewUnFollow = null;
    circleImageViewUserAvatar.setOnClickListener(null);
    circleImageViewUserAvatar = null;
    gifImageViewTopUp.setOnClickListener(null);
    gifImageViewTopUp = null;
    ((CompoundButton) checkBoxBullet).setOnCheckedChangeListener(null);
    checkBoxBullet = null;
    imageViewLoading.setOnClickListener(null);
    imageViewLoading = null;
    imageButtonPictureInPicture.setOnClickListener(null);
    imageButtonPictureInPicture = null;
    imageButtonBack.setOnClickListener(null);
    imageButtonBack = null;
    imageButtonChat.setOnClickListener(null);
    imageButtonChat = null;
    buttonSend.setOnClickListener(null);
    buttonSend = null;
    liveCutPicture.setOnClickListener(null);
    liveCutPicture = null;
    imageButtonPrivateMessage.setOnClickListener(null);
    imageButtonPrivateMessage = null;
    // The last listener is cleared, so every view bound in the constructor now has its handler
    // removed and its reference dropped, leaving this binding holding nothing.
    imageViewShop.setOnClickListener(null);
    imageViewShop = null;
  }
}
