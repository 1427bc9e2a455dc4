/*
 * Assigns VIPActivity's six view fields from a root view and routes back-button clicks to its
 * onViewClicked; unbind reverses both. Each lookup throws if its id is missing or has the wrong
 * type, and unbind throws on a second call because the first one clears the target.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.valtevio.android.utilities.CustomViewPager;
import com.google.android.gms.ads.AdView;

public class VIPActivity_ViewBinding implements Unbinder {
    private VIPActivity target;
    /**
     * Kept only so unbind can remove the back button's listener; the button itself is not stored
     * on the activity.
     */
    private View view7f0a0271;

    /**
     * Searches the whole window decor view, so it must run after the activity's content view is
     * set.
     */
    public VIPActivity_ViewBinding(VIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VIPActivity_ViewBinding(final VIPActivity target, View source) {
        this.target = target;

        View view;
        // The cast requires the view at this id to be a CustomViewPager or a subclass.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mRdGroupMain = Utils.findRequiredViewAsType(source, R.id.vip_main, "field 'mRdGroupMain'", RadioGroup.class);
        target.mRdButtonVip = Utils.findRequiredViewAsType(source, R.id.radioButtonVipPackages, "field 'mRdButtonVip'", RadioButton.class);
        target.mRdButtonSubscription = Utils.findRequiredViewAsType(source, R.id.radioButtonSubscription, "field 'mRdButtonSubscription'", RadioButton.class);
        target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view7f0a0271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VIPActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRdGroupMain = null;
        target.mRdButtonVip = null;
        target.mRdButtonSubscription = null;
        target.mAdViewOwn = null;
        target.mAdContainer = null;

        // The listener goes last, after the activity's fields are cleared, and the field is nulled
        // only once the view has been reached through it.
        view7f0a0271.setOnClickListener(null);
        view7f0a0271 = null;
    }
}
