/*
 * Connects FeedbackActivity to its layout for ButterKnife. The constructor finds the feedback
 * field, ad view and ad container in the given root, then routes taps on the back and send buttons
 * through DebouncingOnClickListeners to onViewClicked, which tells them apart by id. unbind clears
 * the fields and both click listeners and may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * These two fields keep the back and send buttons so that unbind can detach their listeners.
     */
    private View view2131362418;
    private View view2131361998;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtTextFeedback = Utils.findRequiredViewAsType(source, R.id.editTextFeedback, "field 'mEdtTextFeedback'", EditText.class);
        target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
        view2131362418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Send shares onViewClicked with the back button and is routed there by its view id.
        view = Utils.findRequiredView(source, R.id.buttonSend, "method 'onViewClicked'");
        view2131361998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtTextFeedback = null;
        target.mAdViewOwn = null;
        target.mAdContainer = null;

        view2131362418.setOnClickListener(null);
        view2131362418 = null;
        view2131361998.setOnClickListener(null);
        view2131361998 = null;
    }
}
