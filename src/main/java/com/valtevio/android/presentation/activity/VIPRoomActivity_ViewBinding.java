/*
 * Binds the views of a VIPRoomActivity layout to the activity's fields, wires their click and
 * check-change handlers, and later undoes all of it. The constructor looks up each required view
 * by id under a source view, casts it to the field's type and stores it on the target. Each view
 * that gets a listener is also kept in one of the view7f0a… fields so unbind can detach that
 * listener. Every click listener calls the single target.onViewClicked, passing the clicked view,
 * so that one method receives clicks from fourteen different views. unbind may run only once per
 * binding: it nulls the target's fields, clears every listener, and throws on a second call.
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
 * Holds the binding state between construction and unbind; all lookups happen eagerly in the
 * constructor, so no view is looked up later.
 */
public class VIPRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so a null value marks a binding that has already
   * been released.
   */
  private VIPRoomActivity target;

  /**
   * Keeps the frameLayoutLive view so unbind can remove its click listener; each of the other
   * view7f0a… fields does the same for exactly one view that gets a listener.
   */
  private View view7f0a01ef;

  private View view7f0a02ba;

  private View view7f0a02e4;

  private View view7f0a0117;

  private View view7f0a0212;

  private View view7f0a00fa;

  private View view7f0a02c7;

  private View view7f0a0287;

  private View view7f0a0272;

  private View view7f0a0277;

  private View view7f0a00ce;

  private View view7f0a03a2;

  private View view7f0a028a;

  private View view7f0a02da;

  private View view7f0a0273;

  public VIPRoomActivity_ViewBinding(VIPRoomActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding follows the order of the statements, and each required lookup throws if its id is
   * absent under source, so a missing view stops binding partway through.
   */
  public VIPRoomActivity_ViewBinding(final VIPRoomActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method that depend on this view and is used in
    // the error raised when the lookup fails.
    view = Utils.findRequiredView(source, R.id.frameLayoutLive, "field 'mFrmLayoutLive' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout and throws, naming the field, if the
    // layout declares another type.
    target.mFrmLayoutLive = Utils.castView(view, R.id.frameLayoutLive, "field 'mFrmLayoutLive'", FrameLayout.class);
    view7f0a01ef = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field reference, with no listener, are looked up and cast in one step
    // and are not kept in a view7f0a… field.
    target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFollow, "field 'mImgViewFollow' and method 'onViewClicked'");
    target.mImgViewFollow = Utils.castView(view, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
    view7f0a02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUnFollow, "field 'mImgViewUnFollow' and method 'onViewClicked'");
    target.mImgViewUnFollow = Utils.castView(view, R.id.imageViewUnFollow, "field 'mImgViewUnFollow'", ImageView.class);
    view7f0a02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar' and method 'onViewClicked'");
    target.mCrcleImageViewAvatar = Utils.castView(view, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
    view7f0a0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
    target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
    target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
    target.mTxtViewTotalGems = Utils.findRequiredViewAsType(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
    target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp' and method 'onViewClicked'");
    target.mGfImageViewTopUp = Utils.castView(view, R.id.gifImageViewTopUp, "field 'mGfImageViewTopUp'", GifImageView.class);
    view7f0a0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLnrLayoutGiftContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutGiftContainer, "field 'mLnrLayoutGiftContainer'", LinearLayout.class);
    target.mLnrLayoutCoinsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoinsContainer, "field 'mLnrLayoutCoinsContainer'", LinearLayout.class);
    target.mLnrLayoutMainBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainBox, "field 'mLnrLayoutMainBox'", LinearLayout.class);
    target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
    // The checkbox uses the check-change listener rather than a click listener, so its handler
    // runs on every change of checked state, including changes made from code.
    view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
    target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
    view7f0a00fa = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button is passed on, not isChecked, so bulletCheckChanged must read the checked
        // state from the button itself.
        target.bulletCheckChanged(buttonView);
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
    view7f0a02c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'mTxtViewFollowers'", TextView.class);
    target.mTxtViewFollowing = Utils.findRequiredViewAsType(source, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
    target.mTxtViewLiveCountdown = Utils.findRequiredViewAsType(source, R.id.tv_live_count_down, "field 'mTxtViewLiveCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP' and method 'onViewClicked'");
    target.mImgButtonPiP = Utils.castView(view, R.id.imageButtonPictureInPicture, "field 'mImgButtonPiP'", ImageButton.class);
    view7f0a0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrmLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'mFrmLayoutMain'", FrameLayout.class);
    target.mImgViewLivePlaceholder = Utils.findRequiredViewAsType(source, R.id.imageViewLivePlaceholder, "field 'mImgViewLivePlaceholder'", ImageView.class);
    // The share button is bound as a field only; no listener is attached here, so any click
    // handling for it must be set elsewhere.
    target.mImgButtonShare = Utils.findRequiredViewAsType(source, R.id.imageButtonShare, "field 'mImgButtonShare'", ImageButton.class);
    // From here on, views are bound only for clicks: the target gets no field, and the view7f0a…
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    view7f0a0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
    view7f0a0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_cut_picture, "method 'onViewClicked'");
    view7f0a03a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonPrivateMessage, "method 'onViewClicked'");
    view7f0a028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewShop, "method 'onViewClicked'");
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonBulletMsg, "method 'onViewClicked'");
    view7f0a0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the method clear this.target before nulling fields, so a
    // second unbind sees null and fails at once.
    VIPRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no view references after unbinding.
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
    target.mImgButtonShare = null;

    // Each anonymous listener captures target, so listeners left on the views would keep the
    // activity reachable through the view hierarchy.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a02ba.setOnClickListener(null);
    view7f0a02ba = null;
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
    ((CompoundButton) view7f0a00fa).setOnCheckedChangeListener(null);
    view7f0a00fa = null;
    view7f0a02c7.setOnClickListener(null);
    view7f0a02c7 = null;
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a0277.setOnClickListener(null);
    view7f0a0277 = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
    view7f0a03a2.setOnClickListener(null);
    view7f0a03a2 = null;
    view7f0a028a.setOnClickListener(null);
    view7f0a028a = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
    view7f0a0273.setOnClickListener(null);
    view7f0a0273 = null;
  }
}
