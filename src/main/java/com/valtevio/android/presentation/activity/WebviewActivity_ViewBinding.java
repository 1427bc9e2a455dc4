/*
 * Binds WebviewActivity's title text, WebView, back button and toolbar by view id, failing when a
 * required view is missing or of the wrong type. It routes back-button clicks to onViewClicked
 * through a debouncing listener. unbind reverses this by clearing the fields and the click
 * listener, and may be called only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    private View mBackButtonView;

    public WebviewActivity_ViewBinding(WebviewActivity target) {
        // Looks the views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
        this.target = target;

        target.mTextTopTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextTopTitle'", TextView.class);
        target.mExchangeWebView = Utils.findRequiredViewAsType(source, R.id.exchange_webview, "field 'mExchangeWebView'", WebView.class);

        View view = Utils.findRequiredView(source, R.id.imageButtonBack, "field 'mBackButton' and method 'onViewClicked'");
        target.mBackButton = Utils.castView(view, R.id.imageButtonBack, "field 'mBackButton'", ImageButton.class);
        // Kept so unbind can remove the click listener after the target's fields are cleared.
        mBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebviewActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTopTitle = null;
        target.mExchangeWebView = null;
        target.mBackButton = null;
        target.mToolbar = null;

        mBackButtonView.setOnClickListener(null);
        mBackButtonView = null;
    }
}
