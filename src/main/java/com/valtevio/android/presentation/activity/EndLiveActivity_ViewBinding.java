/*
 * Binds EndLiveActivity's view fields to views found in a layout tree and connects the back button
 * to the activity's onViewClicked, then undoes all of this in unbind. The one-argument constructor
 * searches the window's decor view, so setContentView must already have run. Every lookup is
 * required: a missing id or a view of the wrong class throws, and the message names the field.
 * unbind clears each field and the click listener, and may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

/**
 * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
 */
public class EndLiveActivity_ViewBinding implements Unbinder {
    private EndLiveActivity target;

    /**
     * Keeps the back button so unbind can remove its click listener without searching the layout
     * again.
     */
    private View buttonBackView;

    public EndLiveActivity_ViewBinding(EndLiveActivity target) {
        // Uses the whole window content as the search root, so the layout set in onCreate must be
        // in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EndLiveActivity_ViewBinding(final EndLiveActivity target, View source) {
        this.target = target;

        // Reused for the back button, which needs both a field and a click listener from a single
        // lookup.
        View view;
        target.mTxtViewNoOfViewers = Utils.findRequiredViewAsType(source, R.id.textViewNoOfViewers, "field 'mTxtViewNoOfViewers'", TextView.class);
        target.mTxtViewNoOfLikes = Utils.findRequiredViewAsType(source, R.id.textViewNoOfLikes, "field 'mTxtViewNoOfLikes'", TextView.class);
        target.mTxtViewNoOfGems = Utils.findRequiredViewAsType(source, R.id.textViewNoOfGems, "field 'mTxtViewNoOfGems'", TextView.class);
        target.mTxtViewViewers = Utils.findRequiredViewAsType(source, R.id.textViewViewers, "field 'mTxtViewViewers'", TextView.class);
        target.mTxtViewLikes = Utils.findRequiredViewAsType(source, R.id.textViewLikes, "field 'mTxtViewLikes'", TextView.class);
        target.mTxtViewGems = Utils.findRequiredViewAsType(source, R.id.textViewGems, "field 'mTxtViewGems'", TextView.class);
        target.mTxtViewDuration = Utils.findRequiredViewAsType(source, R.id.textViewDuration, "field 'mTxtViewDuration'", TextView.class);
        target.mImgViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'mImgViewAvatar'", ImageView.class);
        target.mTxtViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTxtViewName'", TextView.class);
        target.mLnrLayoutSummary = Utils.findRequiredViewAsType(source, R.id.linearLayoutSummary, "field 'mLnrLayoutSummary'", LinearLayout.class);
        target.mLnrLayoutError = Utils.findRequiredViewAsType(source, R.id.linearLayoutError, "field 'mLnrLayoutError'", LinearLayout.class);
        // The description names both the field and the method, so a missing view reports both uses
        // of the id.
        view = Utils.findRequiredView(source, R.id.buttonBack, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.buttonBack, "field 'mBtnBack'", Button.class);
        buttonBackView = view;
        // The debouncing listener drops a second click that arrives before the main thread has
        // handled the first, so the refresh-and-finish in onViewClicked does not run twice from a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
        target.mTxtViewHeadline = Utils.findRequiredViewAsType(source, R.id.textViewHeadline, "field 'mTxtViewHeadline'", TextView.class);
        target.mTxtViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mTxtViewBody'", TextView.class);
        target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.buttonCall, "field 'mBtnCall'", Button.class);
        target.mTxtViewAdvertiser = Utils.findRequiredViewAsType(source, R.id.textViewAdvertiser, "field 'mTxtViewAdvertiser'", TextView.class);
        target.mRtBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'mRtBar'", RatingBar.class);
        target.mTxtViewStore = Utils.findRequiredViewAsType(source, R.id.textViewStore, "field 'mTxtViewStore'", TextView.class);
        target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
        target.mImgViewGallery = Utils.findRequiredViewAsType(source, R.id.imageViewImages, "field 'mImgViewGallery'", ImageView.class);
        target.mLnrLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'mLnrLayoutInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EndLiveActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call fails at the check above.
        this.target = null;

        target.mTxtViewNoOfViewers = null;
        target.mTxtViewNoOfLikes = null;
        target.mTxtViewNoOfGems = null;
        target.mTxtViewViewers = null;
        target.mTxtViewLikes = null;
        target.mTxtViewGems = null;
        target.mTxtViewDuration = null;
        target.mImgViewAvatar = null;
        target.mTxtViewName = null;
        target.mLnrLayoutSummary = null;
        target.mLnrLayoutError = null;
        target.mBtnBack = null;
        target.mImgViewIcon = null;
        target.mTxtViewHeadline = null;
        target.mTxtViewBody = null;
        target.mBtnCall = null;
        target.mTxtViewAdvertiser = null;
        target.mRtBar = null;
        target.mTxtViewStore = null;
        target.mTxtViewPrice = null;
        target.mImgViewGallery = null;
        target.mLnrLayoutInfo = null;

        // Removes the listener, whose anonymous class holds the activity, so the button stops
        // referencing it.
        buttonBackView.setOnClickListener(null);
        buttonBackView = null;
    }
}
