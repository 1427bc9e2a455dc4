/*
 * Looks up each view of a BroadcasterActivity layout by resource id, stores it in the activity's
 * fields and wires click and check listeners, then undoes all of this in unbind. The constructor
 * runs once per activity instance and walks the ids in a fixed order; each lookup goes through
 * ButterKnife's Utils, which checks that the view exists and has the expected type. Every click
 * listener forwards to the single target.onViewClicked(View), so that method must tell the views
 * apart by the view it receives. The bullet checkbox instead forwards to bulletCheckChanged. Views
 * that receive a listener are also kept in private fields here, so unbind can detach those
 * listeners after the activity's own fields have been nulled.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BroadcasterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind is detected and rejected.
     */
    private BroadcasterActivity target;
    /**
     * Each of these fields holds a view that received a listener, so unbind can remove that
     * listener later. The last seven, from backClickedView on, have no matching activity field, so
     * these references are the only handles to those views.
     */
    private View avatarClickedView;
    private View gemsClickedView;
    private View gemsTextClickedView;
    private View bulletClickedView;
    private View cameraReverseClickedView;
    private View cameraLightClickedView;
    private View filterClickedView;
    private View selectFilterClickedView;
    private View selectStickerClickedView;
    private View shareClickedView;
    private View topFansClickedView;
    private View backClickedView;
    private View liveClickedView;
    private View chatClickedView;
    private View sendClickedView;
    private View topFansCloseClickedView;
    private View stickerClickedView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found. Every lookup below is required, so this constructor must run after setContentView
     * has inflated the layout.
     */
    public BroadcasterActivity_ViewBinding(BroadcasterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired... call fails with an exception if the id is not present under source. The
     * description string ("field ..." / "method ...") is used only to say which binding was
     * missing in that error.
     */
    public BroadcasterActivity_ViewBinding(final BroadcasterActivity target, View source) {
        this.target = target;

        // Temporary holder for views that need both a typed field and a listener, or only a
        // listener. It is reassigned for each such view.
        View view;
        target.mTxtViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTxtViewUsername'", TextView.class);
        target.mImgViewFollow = Utils.findRequiredViewAsType(source, R.id.imageViewFollow, "field 'mImgViewFollow'", ImageView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
        target.txCloudViewObs = Utils.findRequiredViewAsType(source, R.id.txCloudViewObs, "field 'txCloudViewObs'", TXCloudVideoView.class);
        // The lookup and the cast are done in two steps because the untyped view is needed again,
        // for the stored reference and for the listener. castView fails if the found view is not a
        // CircleImageView.
        view = Utils.findRequiredView(source, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar' and method 'onViewClicked'");
        target.mCrcleImageViewAvatar = Utils.castView(view, R.id.circleImageViewUserAvatar, "field 'mCrcleImageViewAvatar'", CircleImageView.class);
        avatarClickedView = view;
        // ButterKnife's debouncing listener filters out repeated clicks that arrive in quick
        // succession before it calls doClick. This keeps a double tap from running onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so that onViewClicked can branch on its id.
                // Every listener in this class calls this same method.
                target.onViewClicked(clicked);
            }
        });
        target.mTxtViewTotalViewers = Utils.findRequiredViewAsType(source, R.id.textViewTotalOnlineUsers, "field 'mTxtViewTotalViewers'", TextView.class);
        target.mRcyclrViewMessages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessages, "field 'mRcyclrViewMessages'", RecyclerView.class);
        target.mHrzntListViewOnlineUsers = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'mHrzntListViewOnlineUsers'", HorizontalListView.class);
        // The gems icon and the gems text below are bound separately, but both route to
        // onViewClicked. Any branch added there for one id should likely cover the other as well.
        view = Utils.findRequiredView(source, R.id.imageViewTotalGems, "field 'mImgViewTotalGems' and method 'onViewClicked'");
        target.mImgViewTotalGems = Utils.castView(view, R.id.imageViewTotalGems, "field 'mImgViewTotalGems'", ImageView.class);
        gemsClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewTotalGems, "field 'mTxtViewTotalGems' and method 'onViewClicked'");
        target.mTxtViewTotalGems = Utils.castView(view, R.id.textViewTotalGems, "field 'mTxtViewTotalGems'", TextView.class);
        gemsTextClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTxtViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'mTxtViewUserLevel'", TextView.class);
        target.mLnrLayoutGiftContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutGiftContainer, "field 'mLnrLayoutGiftContainer'", LinearLayout.class);
        target.mLnrLayoutMainBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainBox, "field 'mLnrLayoutMainBox'", LinearLayout.class);
        target.mLnrLayoutMessageBox = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageBox, "field 'mLnrLayoutMessageBox'", LinearLayout.class);
        // This checkbox gets an OnCheckedChangeListener instead of a click listener. Its reference
        // is still kept as a plain View, so unbind has to cast it back to CompoundButton before it
        // can clear the listener.
        view = Utils.findRequiredView(source, R.id.checkBoxBullet, "field 'mChkBoxBullet' and method 'bulletCheckChanged'");
        target.mChkBoxBullet = Utils.castView(view, R.id.checkBoxBullet, "field 'mChkBoxBullet'", CheckBox.class);
        bulletClickedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Android calls this whenever the checked state changes, including a change made
                // with setChecked from code. Setting the box in code will therefore also run
                // bulletCheckChanged.
                target.bulletCheckChanged(button, isChecked);
            }
        });
        target.mEdtTextMessageBox = Utils.findRequiredViewAsType(source, R.id.editTextMessageBox, "field 'mEdtTextMessageBox'", EditText.class);
        target.mImgViewGift = Utils.findRequiredViewAsType(source, R.id.imageViewGift, "field 'mImgViewGift'", ImageView.class);
        target.mGfImageViewGift2 = Utils.findRequiredViewAsType(source, R.id.gifImageViewGift2, "field 'mGfImageViewGift2'", GifImageView.class);
        target.mRltveLayoutVIPComing = Utils.findRequiredViewAsType(source, R.id.relativeLayoutVIPComing, "field 'mRltveLayoutVIPComing'", RelativeLayout.class);
        target.mImgViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewVIPAvatar, "field 'mImgViewVipAvatar'", ImageView.class);
        target.mCrcleImageViewVipAvatar = Utils.findRequiredViewAsType(source, R.id.circleImageViewVIPAvatar, "field 'mCrcleImageViewVipAvatar'", CircleImageView.class);
        // The camera reverse, camera light and filter buttons follow the same pattern. Each is
        // stored as an ImageButton and has a listener that goes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.imageButtonCameraReverse, "field 'mImgButtonCameraReverse' and method 'onViewClicked'");
        target.mImgButtonCameraReverse = Utils.castView(view, R.id.imageButtonCameraReverse, "field 'mImgButtonCameraReverse'", ImageButton.class);
        cameraReverseClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonCameraLight, "field 'mImgButtonCameraLight' and method 'onViewClicked'");
        target.mImgButtonCameraLight = Utils.castView(view, R.id.imageButtonCameraLight, "field 'mImgButtonCameraLight'", ImageButton.class);
        cameraLightClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonFilter, "field 'mImgButtonFilter' and method 'onViewClicked'");
        target.mImgButtonFilter = Utils.castView(view, R.id.imageButtonFilter, "field 'mImgButtonFilter'", ImageButton.class);
        filterClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTxtViewFollowers = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'mTxtViewFollowers'", TextView.class);
        target.mTxtViewFollowing = Utils.findRequiredViewAsType(source, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
        target.mLnrLayoutBeautify = Utils.findRequiredViewAsType(source, R.id.linearLayoutBeautify, "field 'mLnrLayoutBeautify'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imageButtonSelectFilter, "field 'mImgButtonSelectFilter' and method 'onViewClicked'");
        target.mImgButtonSelectFilter = Utils.castView(view, R.id.imageButtonSelectFilter, "field 'mImgButtonSelectFilter'", ImageButton.class);
        selectFilterClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonSelectSticker, "field 'mImgButtonSelectSticker' and method 'onViewClicked'");
        target.mImgButtonSelectSticker = Utils.castView(view, R.id.imageButtonSelectSticker, "field 'mImgButtonSelectSticker'", ImageButton.class);
        selectStickerClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound only as a field with no listener. The cast target is HorizontalScrollView, so the
        // layout element for this id must be that type or a subclass.
        target.mHrzntListViewSettings = Utils.findRequiredViewAsType(source, R.id.horizontalListViewSettings, "field 'mHrzntListViewSettings'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.imageButtonShare, "field 'mImgButtonShare' and method 'onViewClicked'");
        target.mImgButtonShare = Utils.castView(view, R.id.imageButtonShare, "field 'mImgButtonShare'", ImageButton.class);
        shareClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewTopFans, "field 'mImgViewTopFans' and method 'onViewClicked'");
        target.mImgViewTopFans = Utils.castView(view, R.id.imageViewTopFans, "field 'mImgViewTopFans'", ImageView.class);
        topFansClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a plain ViewGroup, so any layout container used for the root id passes the
        // cast.
        target.mRrootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRrootLayout'", ViewGroup.class);
        target.mCnstLayoutTopFans = Utils.findRequiredViewAsType(source, R.id.constraintLayoutTopFans, "field 'mCnstLayoutTopFans'", ConstraintLayout.class);
        // The PK button, the timer text and the marquee containers get no listener from this
        // binding. Only their references are stored.
        target.mImgButtonPk = Utils.findRequiredViewAsType(source, R.id.imageButtonPK, "field 'mImgButtonPk'", ImageButton.class);
        target.mTxtTimer = Utils.findRequiredViewAsType(source, R.id.textTimer, "field 'mTxtTimer'", TextView.class);
        target.mLnrMarqueeContainer = Utils.findRequiredViewAsType(source, R.id.marquee_container, "field 'mLnrMarqueeContainer'", LinearLayout.class);
        target.mLnrMarqueeContainer1 = Utils.findRequiredViewAsType(source, R.id.marquee1_container, "field 'mLnrMarqueeContainer1'", LinearLayout.class);
        target.bottomSheetStickerLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetSticker, "field 'bottomSheetStickerLayout'", LinearLayout.class);
        target.mRecyclerViewSticker = Utils.findRequiredViewAsType(source, R.id.recyclerSticker, "field 'mRecyclerViewSticker'", RecyclerView.class);
        target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRecyclerViewCategory'", RecyclerView.class);
        // The sticker bottom sheet, its two RecyclerViews and the loading GIF are looked up
        // together as fields only. Like every lookup here, they must exist in the inflated layout.
        target.mStickerLoading = Utils.findRequiredViewAsType(source, R.id.loading_src, "field 'mStickerLoading'", GifImageView.class);
        // From this point on, the views are bound for their listener only. The description names
        // just the method, no activity field is assigned, and the stored reference is the only
        // link to the view.
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        backClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.frameLayoutLive, "method 'onViewClicked'");
        liveClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonChat, "method 'onViewClicked'");
        chatClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The send button, like the chat, live, close and sticker views around it, is identified
        // inside onViewClicked only by its id.
        view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
        sendClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewTopFansClose, "method 'onViewClicked'");
        topFansCloseClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageSticker, "method 'onViewClicked'");
        stickerClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Reverses the constructor. It nulls every activity field that was assigned, then removes
     * every listener that was installed and drops the stored view references. It may be called
     * only once for each binding.
     */
    @Override
    public void unbind() {
        // The field is copied into a local first so that this.target can be cleared at once, while
        // the nulling below still has a reference to work with.
        BroadcasterActivity target = this.target;
        // A second call finds target already null and throws, instead of failing later on the
        // listener fields, which would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's bound fields are null, so any code that reads them once
        // unbind has run must check for null.
        target.mTxtViewUsername = null;
        target.mImgViewFollow = null;
        target.mViewFlipper = null;
        target.mPusherView = null;
        target.txCloudViewObs = null;
        target.mCrcleImageViewAvatar = null;
        target.mTxtViewTotalViewers = null;
        target.mRcyclrViewMessages = null;
        target.mHrzntListViewOnlineUsers = null;
        target.mImgViewTotalGems = null;
        target.mTxtViewTotalGems = null;
        target.mTxtViewUserLevel = null;
        target.mLnrLayoutGiftContainer = null;
        target.mLnrLayoutMainBox = null;
        target.mLnrLayoutMessageBox = null;
        target.mChkBoxBullet = null;
        target.mEdtTextMessageBox = null;
        target.mImgViewGift = null;
        target.mGfImageViewGift2 = null;
        target.mRltveLayoutVIPComing = null;
        target.mImgViewVipAvatar = null;
        target.mCrcleImageViewVipAvatar = null;
        target.mImgButtonCameraReverse = null;
        target.mImgButtonCameraLight = null;
        target.mImgButtonFilter = null;
        target.mTxtViewFollowers = null;
        target.mTxtViewFollowing = null;
        target.mLnrLayoutBeautify = null;
        target.mImgButtonSelectFilter = null;
        target.mImgButtonSelectSticker = null;
        target.mHrzntListViewSettings = null;
        target.mImgButtonShare = null;
        target.mImgViewTopFans = null;
        target.mRrootLayout = null;
        target.mCnstLayoutTopFans = null;
        target.mImgButtonPk = null;
        target.mTxtTimer = null;
        target.mLnrMarqueeContainer = null;
        target.mLnrMarqueeContainer1 = null;
        target.bottomSheetStickerLayout = null;
        target.mRecyclerViewSticker = null;
        target.mRecyclerViewCategory = null;
        target.mStickerLoading = null;

        // Each anonymous listener captures target, so removing it stops a later click from
        // reaching an unbound activity. This uses the stored references, because the activity
        // fields above are already null and seven of these views never had one.
        avatarClickedView.setOnClickListener(null);
        avatarClickedView = null;
        gemsClickedView.setOnClickListener(null);
        gemsClickedView = null;
        gemsTextClickedView.setOnClickListener(null);
        gemsTextClickedView = null;
        ((CompoundButton) bulletClickedView).setOnCheckedChangeListener(null);
        bulletClickedView = null;
        cameraReverseClickedView.setOnClickListener(null);
        cameraReverseClickedView = null;
        cameraLightClickedView.setOnClickListener(null);
        cameraLightClickedView = null;
        filterClickedView.setOnClickListener(null);
        filterClickedView = null;
        selectFilterClickedView.setOnClickListener(null);
        selectFilterClickedView = null;
        selectStickerClickedView.setOnClickListener(null);
        selectStickerClickedView = null;
        shareClickedView.setOnClickListener(null);
        shareClickedView = null;
        topFansClickedView.setOnClickListener(null);
        topFansClickedView = null;
        backClickedView.setOnClickListener(null);
        backClickedView = null;
        liveClickedView.setOnClickListener(null);
        liveClickedView = null;
        chatClickedView.setOnClickListener(null);
        chatClickedView = null;
        sendClickedView.setOnClickListener(null);
        sendClickedView = null;
        topFansCloseClickedView.setOnClickListener(null);
        topFansCloseClickedView = null;
        stickerClickedView.setOnClickListener(null);
        stickerClickedView = null;
    }
}
