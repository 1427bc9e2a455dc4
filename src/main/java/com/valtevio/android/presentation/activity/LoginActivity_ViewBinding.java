/*
 * Binds LoginActivity's ad container and splash image and attaches one click listener to each of
 * six sign-in and terms views, all routed to the same onViewClicked, which must tell them apart by
 * view id. Each clickable view is stored in its own field so unbind can remove its listener;
 * unbind also clears the two view fields and refuses a second call.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, held only so unbind can detach its listener.
     */
    private View view7f09006d;
    private View view7f090083;
    private View view7f0900a2;
    private View view7f0900b3;
    private View view7f0900aa;
    private View view7f0901ea;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the ids may sit anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception naming the field or method when an id is absent
        // or mistyped, so the layout must hold both views and all six clickable ones.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
        target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
        // The single local view is reassigned for each button; the field copy taken right after
        // each lookup is what unbind later relies on.
        view = Utils.findRequiredView(source, R.id.imageButtonFacebook, "method 'onViewClicked'");
        view7f09006d = view;
        // Debouncing collapses rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonGoogle, "method 'onViewClicked'");
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonMobile, "method 'onViewClicked'");
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonEmail, "method 'onViewClicked'");
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageButtonGuest, "method 'onViewClicked'");
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewTnC, "method 'onViewClicked'");
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mImgViewSplash = null;

        // Listeners are removed in the order they were attached, and each field is nulled after
        // its listener.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
    }
}
