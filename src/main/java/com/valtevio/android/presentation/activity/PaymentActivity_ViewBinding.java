/*
 * Binds PaymentActivity's view fields to views found by id under a root view. It also routes
 * clicks on five of them (coins, Google Pay, close, weekly, monthly) to the activity's single
 * onViewClicked(View) method. The constructor does all lookups and listener wiring at once.
 * unbind() later nulls those activity fields and removes the listeners, and may run only once per
 * instance.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PaymentActivity target;
    /**
     * The five clickable views are kept only so unbind() can remove their listeners, each of which
     * holds the target activity.
     */
    private View mCoinsView;
    private View mGooglePayView;
    private View mCloseView;
    private View mWeeklyView;
    private View mMonthlyView;

    /**
     * Uses the window's decor view as the search root, so every bound id must already be in the
     * activity's content when this runs.
     */
    public PaymentActivity_ViewBinding(PaymentActivity paramPaymentActivity) {
        this(paramPaymentActivity, paramPaymentActivity.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(final PaymentActivity target, View paramView) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error message.
        target.mTxtViewPayMessage = Utils.findRequiredViewAsType(paramView, R.id.textViewPayMessage, "field 'mTxtViewPayMessage'", TextView.class);
        target.mTxtViewWeekly = Utils.findRequiredViewAsType(paramView, R.id.textViewWeekly, "field 'mTxtViewWeekly'", TextView.class);
        target.mTxtViewMonthly = Utils.findRequiredViewAsType(paramView, R.id.textViewMonthly, "field 'mTxtViewMonthly'", TextView.class);
        target.mImgViewCoinMonth = Utils.findRequiredViewAsType(paramView, R.id.imageViewCoinMonth, "field 'mImgViewCoinMonth'", ImageView.class);
        target.mImgViewCoinWeek = Utils.findRequiredViewAsType(paramView, R.id.imageViewCoinWeek, "field 'mImgViewCoinWeek'", ImageView.class);

        // For a clickable view, one lookup serves both the field and the listener, so the bound
        // instance and the clicked instance are the same view.
        View view = Utils.findRequiredView(paramView, R.id.textViewCoins,
                "field 'mTxtViewCoins' and method 'onViewClicked'");
        target.mTxtViewCoins = Utils.castView(view, R.id.textViewCoins,
                "field 'mTxtViewCoins'", TextView.class);
        mCoinsView = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap calls onViewClicked once; the activity tells the five
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(paramView, R.id.textViewGooglePay,
                "field 'mTxtViewGooglePay' and method 'onViewClicked'");
        target.mTxtViewGooglePay = Utils.castView(view, R.id.textViewGooglePay,
                "field 'mTxtViewGooglePay'", TextView.class);
        mGooglePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mLnrLayoutPayGoogle = Utils.findRequiredViewAsType(
                paramView, R.id.linearLayoutPayGoogle, "field 'mLnrLayoutPayGoogle'", LinearLayout.class);

        view = Utils.findRequiredView(paramView, R.id.imageButtonClose,
                "field 'mImgButtonClose' and method 'onViewClicked'");
        target.mImgButtonClose = Utils.castView(view, R.id.imageButtonClose,
                "field 'mImgButtonClose'", ImageButton.class);
        mCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(paramView, R.id.imageButtonWeekly,
                "field 'mBtnWeekly' and method 'onViewClicked'");
        target.mBtnWeekly = Utils.castView(view, R.id.imageButtonWeekly,
                "field 'mBtnWeekly'", ImageButton.class);
        mWeeklyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(paramView, R.id.imageButtonMonthly,
                "field 'mBtnMonthly' and method 'onViewClicked'");
        target.mBtnMonthly = Utils.castView(view, R.id.imageButtonMonthly,
                "field 'mBtnMonthly'", ImageButton.class);
        mMonthlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call cleared target.
     */
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the instance counts as unbound even if a later step
        // throws.
        this.target = null;
        target.mTxtViewPayMessage = null;
        target.mTxtViewWeekly = null;
        target.mTxtViewMonthly = null;
        target.mImgViewCoinMonth = null;
        target.mImgViewCoinWeek = null;
        target.mTxtViewCoins = null;
        target.mTxtViewGooglePay = null;
        target.mLnrLayoutPayGoogle = null;
        target.mImgButtonClose = null;
        target.mBtnWeekly = null;
        target.mBtnMonthly = null;
        // Removing each listener releases the target it captured, so these views no longer keep
        // the activity reachable.
        mCoinsView.setOnClickListener(null);
        mCoinsView = null;
        mGooglePayView.setOnClickListener(null);
        mGooglePayView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
        mWeeklyView.setOnClickListener(null);
        mWeeklyView = null;
        mMonthlyView.setOnClickListener(null);
        mMonthlyView = null;
    }
}
