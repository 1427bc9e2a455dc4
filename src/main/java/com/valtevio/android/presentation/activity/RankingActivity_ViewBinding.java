/*
 * Binds the ranking screen's layout views to fields of a RankingActivity and routes clicks on
 * three views to its onViewClicked method. The constructor looks up every view under a root view,
 * stores it in the activity, and keeps the clickable views so their listeners can be removed
 * later. unbind reverses this and may run only once per binding.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class RankingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the binding as already cleared.
     */
    private RankingActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View view7f0a0599;
    private View view7f0a05aa;
    private View view7f0a0272;

    public RankingActivity_ViewBinding(RankingActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RankingActivity_ViewBinding(final RankingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.mLnrLayoutCategoryType = Utils.findRequiredViewAsType(source, R.id.linearLayoutCategoryType, "field 'mLnrLayoutCategoryType'", LinearLayout.class);
        target.mLnrLayoutRanking = Utils.findRequiredViewAsType(source, R.id.linearLayoutRanking, "field 'mLnrLayoutRanking'", LinearLayout.class);
        // Looked up untyped first because the same view is both cast into a field and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.textViewChummy, "field 'mTxtViewChummy' and method 'onViewClicked'");
        target.mTxtViewChummy = Utils.castView(view, R.id.textViewChummy, "field 'mTxtViewChummy'", TextView.class);
        view7f0a0599 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view so one handler can serve all three clickable views.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewFans, "field 'mTxtViewFans' and method 'onViewClicked'");
        target.mTxtViewFans = Utils.castView(view, R.id.textViewFans, "field 'mTxtViewFans'", TextView.class);
        view7f0a05aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRdoGroupStars = Utils.findRequiredViewAsType(source, R.id.radioGroupStars, "field 'mRdoGroupStars'", RadioGroup.class);
        target.mRdoButtonPopstars = Utils.findRequiredViewAsType(source, R.id.radioButtonPopstars, "field 'mRdoButtonPopstars'", RadioButton.class);
        target.mRdoButtonRockstars = Utils.findRequiredViewAsType(source, R.id.radioButtonRockstars, "field 'mRdoButtonRockstars'", RadioButton.class);
        target.mRdoButtonClans = Utils.findRequiredViewAsType(source, R.id.radioButtonClans, "field 'mRdoButtonClans'", RadioButton.class);
        target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
        // The back button has no field, so this stored reference is the only one unbind can use.
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view7f0a0272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the field before clearing makes a second call throw instead of running again.
        RankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLnrLayoutCategoryType = null;
        target.mLnrLayoutRanking = null;
        target.mTxtViewChummy = null;
        target.mTxtViewFans = null;
        target.mViewPager = null;
        target.mRdoGroupStars = null;
        target.mRdoButtonPopstars = null;
        target.mRdoButtonRockstars = null;
        target.mRdoButtonClans = null;
        target.mAdViewOwn = null;
        target.mAdContainer = null;

        // The listeners capture target, so they are removed to keep views from holding the
        // activity.
        view7f0a0599.setOnClickListener(null);
        view7f0a0599 = null;
        view7f0a05aa.setOnClickListener(null);
        view7f0a05aa = null;
        view7f0a0272.setOnClickListener(null);
        view7f0a0272 = null;
    }
}
