/*
 * Shows a web page in a WebView. onCreate reads the "title" and "jump" extras, enables JavaScript
 * and DOM storage, attaches the inner WebViewClient and loads the "jump" URL. The client fills the
 * toolbar title when no title was passed, hands Google Play app-detail links to rateNow, clears
 * the progress dialog when a page finishes, and asks the user before going on past an SSL error.
 * The back key first walks the WebView history and only then offers an exit confirmation, while
 * the toolbar back button finishes at once.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;

public class WebviewActivity extends AppCompatActivity {

    @BindView(R.id.textViewTitle)
    TextView mTextTopTitle;
    @BindView(R.id.exchange_webview)
    WebView mExchangeWebView;
    @BindView(R.id.imageButtonBack)
    ImageButton mBackButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Activity mAct;
    private Context mCtx;
    private String title;
    private int mBackCount = 0;
    /**
     * Package name of the Google Play Store app; rateNow pins its market intent to it so that no
     * other store handles the link.
     */
    private static String GOOGLE_PLAY = "com.android.vending";
    /**
     * Progress dialog cleared by hideDialog, which sets it to null after dismissing, so a second
     * call does nothing.
     */
    private SFProgrssDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // Both sides are lowercased, so any casing of "Nimfa live" hides the back button and
            // toolbar; the hardware back key still works through onKeyDown.
            if (title != null && "Nimfa live".toLowerCase().equals(title.toLowerCase())) {
                mBackButton.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
            }
        }

        // With no title extra the label is left for onPageStarted to fill from the page title.
        if (!StringUtils.isEmpty(title))
            mTextTopTitle.setText(title);


        WebSettings webSettings = mExchangeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mExchangeWebView.setWebViewClient(new myWebClient());
        // Nothing is loaded when the intent carries no extras.
        if (bundle != null) {
            mExchangeWebView.loadUrl(bundle.getString("jump"));
            LogUtils.d("tag_info", bundle.getString("jump"));
        }


    }

    /**
     * Dismisses only when the dialog is showing and, if its base context is an Activity, only
     * while that activity is neither finishing nor destroyed, since dismissing against a dead
     * window can throw; the field is cleared whenever it was non-null.
     */
    private void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()
                            && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(dialog);
                    }
                } else
                    dismissWithExceptionHandling(dialog);
            }
            dialog = null;
        }
    }

    /**
     * Swallows any exception from dismiss, so a failed dismissal never reaches the caller.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // Do nothing.
        }
    }


    public static void rateNow(Context context, String appId) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appId));
            intent.setPackage(GOOGLE_PLAY);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));

                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }

        } catch (ActivityNotFoundException e) {
            LogUtils.d("rateNow", "GoogleMarket Intent not found");
        }

    }

    /**
     * Closes the page without walking the WebView history, unlike the back key.
     */
    @OnClick(R.id.imageButtonBack)
    public void onViewClicked(View view) {
        finish();
    }

    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Runs only when no title extra was given; otherwise the passed title stays fixed.
            if (TextUtils.isEmpty(title))
                mTextTopTitle.setText(view.getTitle());
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Always returns false, so the WebView still loads every URL itself, including Play links
         * after rateNow has launched the store.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("tag_info", url);

            StringBuffer sb;

            // 46 and 45 are the lengths of the https and http prefixes, so substring drops the
            // prefix when the URL starts with it, and then everything from the last "&" on is cut.
            // Example: ?id=a.b&hl=en gives "a.b"; ?id=a.b&x=1&y=2 gives "a.b&x=1"; with no "&" the
            // index is -1 and no store launch happens.
            if (url.contains("https://play.google.com/store/apps/details?id=")) {
                sb = new StringBuffer(url.substring(46));
                int i = sb.lastIndexOf("&");
                if (i > 0) {
                    String new_string = sb.substring(0, i);
                    rateNow(WebviewActivity.this, new_string);
                }
            } else if (url.contains("http://play.google.com/store/apps/details?id=")) {
                sb = new StringBuffer(url.substring(45));
                int i = sb.lastIndexOf("&");
                if (i > 0) {
                    String new_string = sb.substring(0, i);
                    rateNow(WebviewActivity.this, new_string);
                }
            }


            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page load clears the progress dialog.
            hideDialog();
        }

        /**
         * Shows the SslError text with two buttons: Continue calls proceed, and Cancel cancels the
         * load, clears the progress dialog and closes the activity.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            LogUtils.d("tag_info", error.toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
            builder.setMessage(error.toString());
            builder.setPositiveButton("Continue",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                            hideDialog();
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            // The prompt is shown only while the activity is still running.
            if (mAct.isFinishing() || mAct.isDestroyed())
                return;
            alert.show();


        }
    }

    /**
     * Consumes back-key presses: it goes back one page when the WebView has history and otherwise
     * shows the exit confirmation. Other keys and events fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:

                    if (mExchangeWebView.canGoBack())
                        mExchangeWebView.goBack();
                    else {
                        Dialog dialog = new Dialog(mCtx);
                        final int layout = R.layout.dialog_exit_layout;
                        AlertUtils.showConfirm(dialog, layout, mCtx, "Are you sure you want to exit the App?",
                                "OK", "Cancel", false, true, new CustomListener() {

                                    @Override
                                    public void onClick(String cancel) {
                                        // The listener finishes the activity for any value except
                                        // "cancel".
                                        if (!"cancel".equals(cancel)) {
                                            finish();
                                        }
                                    }
                                });
                    }
                    return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }


}
