/*
 * Connects UserMainActivity's view fields and its click handler to views found under a root view,
 * and undoes that link on request. The constructor looks up each required view by resource id,
 * casts it to the field's type and stores it on the activity. Six of the views also get a
 * debouncing click listener that forwards to the activity's onViewClicked, and this object keeps
 * those six so unbind can detach them. unbind clears every field the constructor set, then removes
 * the listeners; it works once per instance.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class UserMainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks a binding that has already been cleared,
     * which is how unbind detects a second call.
     */
    private UserMainActivity target;
    /**
     * Each of these six fields holds one view that received a click listener in the constructor,
     * so unbind can reach it again without another lookup.
     */
    private View view7f0a0355;
    private View view7f0a056f;
    private View view7f0a0376;
    private View view7f0a0271;
    private View view7f0a0357;
    private View view7f0a0356;

    /**
     * Searches the activity's whole window decor view for every id, so it must run after the
     * activity's content view is set, or the required lookups fail.
     */
    public UserMainActivity_ViewBinding(UserMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Precondition: each id must resolve under source to a view of the given type. The find and
     * cast helpers throw when a view is missing or has the wrong type, and the quoted description,
     * naming the field or method, only feeds that error message.
     */
    public UserMainActivity_ViewBinding(final UserMainActivity target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener, or only a
        // listener.
        View view;
        target.mTxtViewChumsID = Utils.findRequiredViewAsType(source, R.id.textViewChumsID, "field 'mTxtViewChumsID'", TextView.class);
        target.mTxtViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTxtViewName'", TextView.class);
        target.mTxtViewSignature = Utils.findRequiredViewAsType(source, R.id.textViewSignature, "field 'mTxtViewSignature'", TextView.class);
        target.mImgViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'mImgViewAvatar'", ImageView.class);
        target.mFrmLayoutVip = Utils.findRequiredViewAsType(source, R.id.frameLayoutVip, "field 'mFrmLayoutVip'", FrameLayout.class);
        target.mImgViewVip = Utils.findRequiredViewAsType(source, R.id.imageViewVip, "field 'mImgViewVip'", ImageView.class);
        target.mTxtViewGiverLevel = Utils.findRequiredViewAsType(source, R.id.textViewGiverLevel, "field 'mTxtViewGiverLevel'", TextView.class);
        target.mTxtViewBroadcasterLevel = Utils.findRequiredViewAsType(source, R.id.textViewBroadcasterLevel, "field 'mTxtViewBroadcasterLevel'", TextView.class);
        target.mImgViewSex = Utils.findRequiredViewAsType(source, R.id.imageViewSex, "field 'mImgViewSex'", ImageView.class);
        target.mTxtViewLocation = Utils.findRequiredViewAsType(source, R.id.textViewLocation, "field 'mTxtViewLocation'", TextView.class);
        target.mBtnLiveStatus = Utils.findRequiredViewAsType(source, R.id.buttonLiveStatus, "field 'mBtnLiveStatus'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_main_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mFrmLayoutNoData = Utils.findRequiredViewAsType(source, R.id.frameLayoutNoData, "field 'mFrmLayoutNoData'", FrameLayout.class);

        // A view used for both a field and a click method is fetched untyped once, cast for the
        // field, then reused for the listener, so the stored view and the clicked view are the
        // same object. The description names both uses so an error points at either.
        view = Utils.findRequiredView(source, R.id.linearLayoutFollow, "field 'mLnrLayoutFollow' and method 'onViewClicked'");
        target.mLnrLayoutFollow = Utils.castView(view, R.id.linearLayoutFollow, "field 'mLnrLayoutFollow'", LinearLayout.class);
        view7f0a0355 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once. The clicked view is passed on so the
        // activity can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.textViewFollowing, "field 'mTxtViewFollowing' and method 'onViewClicked'");
        target.mTxtViewFollowing = Utils.castView(view, R.id.textViewFollowing, "field 'mTxtViewFollowing'", TextView.class);
        view7f0a056f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.linearLayoutPrivateMessage, "field 'linearLayoutPrivateMessage' and method 'onViewClicked'");
        target.linearLayoutPrivateMessage = Utils.castView(view, R.id.linearLayoutPrivateMessage, "field 'linearLayoutPrivateMessage'", LinearLayout.class);
        view7f0a0376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here to the seek bars the views are only assigned to fields and get no listener.
        target.tvGifts = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'tvGifts'", TextView.class);
        target.rcyclerViewTopFans = Utils.findRequiredViewAsType(source, R.id.recyclerViewTopFans, "field 'rcyclerViewTopFans'", RecyclerView.class);
        target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
        target.tvFollows = Utils.findRequiredViewAsType(source, R.id.tv_follows, "field 'tvFollows'", TextView.class);
        // These two are taken as plain View, so no cast or type check is made on them.
        target.viewFollowing = Utils.findRequiredView(source, R.id.view_line_following, "field 'viewFollowing'");
        target.viewFollow = Utils.findRequiredView(source, R.id.view_line_follow, "field 'viewFollow'");
        target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
        target.ivFuzzy = Utils.findRequiredViewAsType(source, R.id.iv_fuzzy, "field 'ivFuzzy'", ImageView.class);
        target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
        target.textViewMinBroadcasterLevelRange = Utils.findRequiredViewAsType(source, R.id.textViewMinBroadcasterLevelRange, "field 'textViewMinBroadcasterLevelRange'", TextView.class);
        target.textViewMaxBroadcasterLevelRange = Utils.findRequiredViewAsType(source, R.id.textViewMaxBroadcasterLevelRange, "field 'textViewMaxBroadcasterLevelRange'", TextView.class);
        target.textViewMinGiverLevelRange = Utils.findRequiredViewAsType(source, R.id.textViewMinGiverLevelRange, "field 'textViewMinGiverLevelRange'", TextView.class);
        target.textViewMaxGiverLevelRange = Utils.findRequiredViewAsType(source, R.id.textViewMaxGiverLevelRange, "field 'textViewMaxGiverLevelRange'", TextView.class);
        target.seekBarBroadcaster = Utils.findRequiredViewAsType(source, R.id.seekBarBroadcasterLevel, "field 'seekBarBroadcaster'", SeekBar.class);
        target.seekBarGiver = Utils.findRequiredViewAsType(source, R.id.seekBarGiverLevel, "field 'seekBarGiver'", SeekBar.class);

        // The next three views only drive onViewClicked and are not stored on the activity, so
        // unbind has no activity field to clear for them, only the listener to remove.
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view7f0a0271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.linearLayoutFollowing, "method 'onViewClicked'");
        view7f0a0357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.linearLayoutFollowers, "method 'onViewClicked'");
        view7f0a0356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads and nulls target first, so a second call throws IllegalStateException instead of
     * clearing the activity again.
     */
    @Override
    public void unbind() {
        UserMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views; activity code that runs after unbind
        // sees null in these fields.
        target.mTxtViewChumsID = null;
        target.mTxtViewName = null;
        target.mTxtViewSignature = null;
        target.mImgViewAvatar = null;
        target.mFrmLayoutVip = null;
        target.mImgViewVip = null;
        target.mTxtViewGiverLevel = null;
        target.mTxtViewBroadcasterLevel = null;
        target.mImgViewSex = null;
        target.mTxtViewLocation = null;
        target.mBtnLiveStatus = null;
        target.mRecyclerView = null;
        target.mFrmLayoutNoData = null;
        target.mLnrLayoutFollow = null;
        target.mTxtViewFollowing = null;
        target.linearLayoutPrivateMessage = null;
        target.tvGifts = null;
        target.rcyclerViewTopFans = null;
        target.tvFollowing = null;
        target.tvFollows = null;
        target.viewFollowing = null;
        target.viewFollow = null;
        target.mTxtViewGems = null;
        target.ivFuzzy = null;
        target.ivUserLevel = null;
        target.textViewMinBroadcasterLevelRange = null;
        target.textViewMaxBroadcasterLevelRange = null;
        target.textViewMinGiverLevelRange = null;
        target.textViewMaxGiverLevelRange = null;
        target.seekBarBroadcaster = null;
        target.seekBarGiver = null;

        // Each listener is removed before its field is nulled, because the field is the only path
        // back to that view. Removing it also breaks the link from the view to the activity that
        // the anonymous listener holds.
        view7f0a0355.setOnClickListener(null);
        view7f0a0355 = null;
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
        view7f0a0376.setOnClickListener(null);
        view7f0a0376 = null;
        view7f0a0271.setOnClickListener(null);
        view7f0a0271 = null;
        view7f0a0357.setOnClickListener(null);
        view7f0a0357 = null;
        view7f0a0356.setOnClickListener(null);
        view7f0a0356 = null;
    }
}
