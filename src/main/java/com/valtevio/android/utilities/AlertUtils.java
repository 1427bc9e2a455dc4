/*
 * Builds and shows the app's modal dialogs: consent, forced re-login, update or data wipe, raffle
 * results, balance and paid-live prompts, generic confirm dialogs, moderation reasons, gift text
 * entry, and mute and nimfa notices. Most methods take a caller-owned Dialog, inflate a layout,
 * fill its views, wire click handlers and then set it as the content view. They report back
 * through CustomListener with a short string: "" for the affirmative button, "cancel" for
 * dismissal, or a method-specific value. Nearly every method casts the Context to Activity before
 * showing, so callers must pass an Activity. Several handlers reset the static
 * StarsAdapter.clickCount, which is the only state these methods share outside the dialog.
 */
package com.valtevio.android.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.LoginActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.WebviewActivity;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Has no fields and no instances; every member is a static method, and each call builds a fresh
 * view tree for the dialog it is given.
 */
public class AlertUtils {

    /**
     * Shows a non-cancelable consent notice in the guest-dialog layout, with its button relabelled
     * to the OK string. The OK handler only calls listener.onClick(""); it does not dismiss the
     * dialog, so the caller's listener must close it.
     */
    public static void showConsentForm(Dialog dialog, Context context, CustomListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_guest, null);
        TextView textViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
        // Without LinkMovementMethod, the anchor produced by Html.fromHtml would render as styled
        // text, but taps on the privacy-policy link would not open it.
        textViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) dialogView.findViewById(R.id.btn_guest)).setText(context.getResources().getString(R.string.text_ok));

        // The one-argument Html.fromHtml is deprecated from API 24 (N), so newer devices use the
        // two-argument form with FROM_HTML_MODE_LEGACY. Both branches carry the same markup, so a
        // wording change must be made in both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            textViewMessage.setText(Html.fromHtml("<b>Welcome to Sample App</b><br><br>" +
                    "Your personal data will be processed and information from your device (cookies, unique identifiers, and other device data) may be stored by, accessed by and shared with third party vendors, or used specifically by this site or app.<br><br>" +
                    "This data is shared with third parties worldwide, but can disable data collection at any time in settings. To learn more about the data collected visit our <a href=\"https://sample-app.example/privacy\"><font color=\"#800B0B0B\">Privacy Policy</font></a>." +
                    " Click ok to agree to this."));
        } else {
            textViewMessage.setText(Html.fromHtml("<b>Welcome to Sample App</b><br><br>" +
                    "Your personal data will be processed and information from your device (cookies, unique identifiers, and other device data) may be stored by, accessed by and shared with third party vendors, or used specifically by this site or app.<br><br>" +
                    "This data is shared with third parties worldwide, but can disable data collection at any time in settings. To learn more about the data collected visit our <a href=\"https://sample-app.example/privacy\"><font color=\"#800B0B0B\">Privacy Policy</font></a>." +
                    " Click ok to agree to this.", Html.FROM_HTML_MODE_LEGACY));
        }

        // The listener receives an empty string because this dialog has only one choice,
        // agreement.
        dialogView.findViewById(R.id.btn_guest).setOnClickListener(v -> listener.onClick(""));

        dialog.setContentView(dialogView);
        // With the dialog non-cancelable, the back key cannot close it, so the OK button is the
        // only way out.
        dialog.setCancelable(false);

        // Showing a window on an Activity that is finishing or destroyed can fail with a bad-token
        // error, so the dialog is only shown while the Activity is alive. The cast throws
        // ClassCastException if the Context is not an Activity. Every other method except
        // showBlockedChummyMessage repeats this guard.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Uses the guest layout as a blocking prompt that signs the user out of every provider and
     * sends them to LoginActivity. The builder is non-cancelable, so the button is the only exit.
     */
    public static void showShouldRegister(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogGuest);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_guest, null);
        dialogView.findViewById(R.id.btn_guest).setOnClickListener(v -> {
            // Facebook and Google sign-out share one try block. If the Facebook logout throws, the
            // Google sign-out is skipped, but the exception is only printed and the Firebase
            // sign-out and navigation below still run.
            try {
                LoginManager.getInstance().logOut();
                MainActivity.mGoogleSignInClient.signOut();
            }catch (Exception e){
                e.printStackTrace();
            }

            // The stored "user" preferences are cleared before Firebase sign-out and navigation,
            // so the login screen starts without cached user data.
            SharePrefsUtils.clear(context, "user");
            FirebaseAuth.getInstance().signOut();

            // Starting LoginActivity from the dialog's own Context keeps the new screen in the
            // caller's task.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            builder.show();
    }

    /**
     * Non-cancelable prompt whose button opens the store listing and then wipes the app's local
     * data. The two steps sit in separate try blocks, so a failure to open the store does not stop
     * the wipe.
     */
    public static void showShouldUpdate(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogUpdate);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_update, null);
        dialogView.findViewById(R.id.btn_download_now).setOnClickListener(v -> {
            try {
                // ACTION_VIEW on a web URI needs an app that can handle it. If none exists,
                // startActivity throws and the user gets a short toast instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
            } catch (Exception e) {
                Toast.makeText(context, "unable to find app in the store", Toast.LENGTH_SHORT).show();
            }
            try {
                // On API 19 (KITKAT) and above, ActivityManager.clearApplicationUserData erases
                // the app's data and ends its process. Older devices fall back to a shell "pm
                // clear" on the package name.
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                } else {
                    // The package name comes from the Facebook SDK's application context, so that
                    // SDK must already be initialised for this branch to work.
                    String packageName = FacebookSdk.getApplicationContext().getPackageName();
                    Runtime runtime = Runtime.getRuntime();
                    runtime.exec("pm clear " + packageName);
                }
                // This preference write runs only if the clear call above returned without
                // throwing; any exception skips it and is printed.
                SharePrefsUtils.put(context, "system", "isFirstOpen", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            builder.show();
    }

    /**
     * Same wipe-and-flag sequence as showShouldUpdate, without the store step. The
     * dialog_clear_data layout must give its action button the id btn_download_now, because that
     * id is what gets the handler.
     */
    public static void showShouldDeleteData(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogUpdate);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_data, null);
        // Like the update dialog, any exception from clearing or from the preference write is
        // caught and printed, and the dialog stays as it was.
        dialogView.findViewById(R.id.btn_download_now).setOnClickListener(v -> {
            try {
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                } else {
                    String packageName = FacebookSdk.getApplicationContext().getPackageName();
                    Runtime runtime = Runtime.getRuntime();
                    runtime.exec("pm clear " + packageName);
                }
                SharePrefsUtils.put(context, "system", "isFirstOpen", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            builder.show();
    }

    /**
     * Shows how many raffle entries the user has, with a button that opens a web page inside
     * WebviewActivity. Unlike most dialogs here it is cancelable.
     */
    public static void showRaffleEntries(Context context, int entries) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogUpdate);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_raffle_entry, null);
        TextView raffle_message = (TextView) dialogView.findViewById(R.id.raffle_message);

        // The count is passed as a String, so the placeholder in R.string.raffle_message must
        // accept a string argument such as %s. A %d placeholder would make String.format throw.
        // With entries = 3, the argument is "3".
        raffle_message.setText(String.format(context.getString(R.string.raffle_message), String.valueOf(entries)));

        dialogView.findViewById(R.id.btn_go_to_valtevio_web).setOnClickListener(v -> {
            // A BaseActivity is built around the given Context only to reach openActivity. The
            // Bundle keys "title" and "jump" are what that activity receives as its title and
            // target address. The raffle dialog is not dismissed by this handler.
            BaseActivity baseActivity = new BaseActivity(context);
            Bundle bundle = new Bundle();
            bundle.putString("title", "Sample TV");
            bundle.putString("jump", "https://tv.sample-app.example");
            baseActivity.openActivity(WebviewActivity.class, bundle);
        });

        builder.setView(dialogView);
        builder.setCancelable(true);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            builder.show();
    }

    /**
     * One layout serves four states chosen by type: "watch", "join" or "extend" for an
     * insufficient-balance prompt, and "topUp" for a success notice. The positive button reports
     * "" and both cancel paths report "cancel". Only the close icon also resets
     * StarsAdapter.clickCount.
     */
    public static void showInsufficientBalance(Dialog dialog, Context context, String price, String type, boolean isDismissible, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_top_up_layout, null);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        TextView textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
        TextView textViewExtend = (TextView) view.findViewById(R.id.textViewExtend);
        TextView textViewJoinPrice = (TextView) view.findViewById(R.id.textViewJoinPrice);
        LinearLayout linearLayoutExtend = (LinearLayout) view.findViewById(R.id.linearLayoutExtend);
        LinearLayout linearLayoutWatch = (LinearLayout) view.findViewById(R.id.linearLayoutWatch);
        LinearLayout linearLayoutJoin = (LinearLayout) view.findViewById(R.id.linearLayoutJoin);
        LinearLayout linearLayoutSuccess = (LinearLayout) view.findViewById(R.id.linearLayoutSuccess);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);

        // isDismissible controls only the close icon. The negative button stays wired either way,
        // and setCancelable(false) below still blocks the back key.
        if (isDismissible)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        // The price is written to all three price views, so whichever section the switch makes
        // visible already shows it.
        textViewPrice.setText(price);
        textViewExtend.setText(price);
        textViewJoinPrice.setText(price);

        // The switch on a null type throws NullPointerException. An unrecognised type matches no
        // case, which leaves the title, section visibility and positive-button text at the
        // layout's defaults.
        switch (type) {
            case "watch":
                textViewTitle.setText(context.getResources().getString(R.string.text_insufficient_balance));
                linearLayoutWatch.setVisibility(View.VISIBLE);
                linearLayoutJoin.setVisibility(View.GONE);
                linearLayoutExtend.setVisibility(View.GONE);
                linearLayoutSuccess.setVisibility(View.GONE);
                positiveButton.setText(context.getResources().getString(R.string.text_top_up));
                break;
            case "join":
                textViewTitle.setText(context.getResources().getString(R.string.text_insufficient_balance));
                linearLayoutWatch.setVisibility(View.GONE);
                linearLayoutJoin.setVisibility(View.VISIBLE);
                linearLayoutExtend.setVisibility(View.GONE);
                linearLayoutSuccess.setVisibility(View.GONE);
                positiveButton.setText(context.getResources().getString(R.string.text_top_up));
                break;
            case "extend":
                textViewTitle.setText(context.getResources().getString(R.string.text_insufficient_balance));
                linearLayoutWatch.setVisibility(View.GONE);
                linearLayoutJoin.setVisibility(View.GONE);
                linearLayoutExtend.setVisibility(View.VISIBLE);
                linearLayoutSuccess.setVisibility(View.GONE);
                positiveButton.setText(context.getResources().getString(R.string.text_top_up));
                break;
            case "topUp":
                textViewTitle.setText(context.getResources().getString(R.string.text_top_up_successful));
                linearLayoutWatch.setVisibility(View.GONE);
                linearLayoutJoin.setVisibility(View.GONE);
                linearLayoutExtend.setVisibility(View.GONE);
                linearLayoutSuccess.setVisibility(View.VISIBLE);
                positiveButton.setText(context.getResources().getString(R.string.text_ok));
                break;
        }

        // The close icon is the only handler in this dialog that resets StarsAdapter.clickCount.
        // The negative button reports the same "cancel" but leaves the counter unchanged.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        // Every button dismisses before calling the listener, so a listener that opens another
        // dialog does not stack it on this one.
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Paid live-stream prompt showing a price and a time limit. The close icon dismisses and
     * resets StarsAdapter.clickCount without notifying the listener. The negative button reports
     * "cancel" and also resets the counter, and the positive button reports "".
     */
    public static void showPaidLive(Dialog dialog, Context context, String price, String time, boolean isDismissible, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paid_live_layout, null);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
        TextView textViewTimeLimit = (TextView) view.findViewById(R.id.textViewTimeLimit);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);

        if (isDismissible)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        textViewPrice.setText(price);
        textViewTimeLimit.setText(time);

        // Because this handler never calls the listener, a caller that waits for "cancel" to clean
        // up gets no signal when the user closes via the icon.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StarsAdapter.clickCount = 0;
            }
        });

        // Closing through the icon or the negative button both zero StarsAdapter.clickCount, so
        // either exit leaves the counter in the same state.
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Generic confirm dialog built from a caller-chosen layout. That layout must contain every id
     * looked up below, or a findViewById result is null and the first setText or setVisibility
     * throws. Both affirmative buttons report "", and both cancel paths report "cancel".
     */
    public static void showConfirm(Dialog dialog, int layoutID, Context context, String message, String positiveButtonText, String negativeButtonText, boolean isConfirm, boolean isDismissible, CustomListener listener) {

        View view = LayoutInflater.from(context).inflate(layoutID, null);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);
        // The message is passed to StringUtils.initHTML to fill the message view, instead of a
        // plain setText.
        StringUtils.initHTML(textViewMessage, message);

        // isConfirm chooses between a single confirm button and a negative/positive pair.
        if (isConfirm) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            iv_cancel_dialog.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            iv_cancel_dialog.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        // This check runs after the isConfirm branch, so isDismissible alone decides the close
        // icon's final visibility. For example, isConfirm = true with isDismissible = false ends
        // with the icon hidden.
        if (isDismissible)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        // All four handlers are attached whether or not their views are visible. Hidden buttons
        // simply cannot be tapped, so there is no need to skip wiring them.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Same structure as showConfirm but always uses the group-call layout. Its close and negative
     * paths also reset StarsAdapter.clickCount, which showConfirm does not.
     */
    public static void showGroupCall(Dialog dialog, Context context, String message, String positiveButtonText, String negativeButtonText, boolean isConfirm, boolean isDismissible, CustomListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gc_alert_layout, null);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);
        StringUtils.initHTML(textViewMessage, message);

        if (isConfirm) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            iv_cancel_dialog.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            iv_cancel_dialog.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        // As in showConfirm, this later check overrides any close-icon visibility set by the
        // isConfirm branch.
        if (isDismissible)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        // Dismissal here reports "cancel" and zeroes StarsAdapter.clickCount, matching the
        // negative button below.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Collects a required reason from the user and reports an action string built from the
     * description text. The Cancel button reports "", not "cancel", so callers must treat an empty
     * string as cancellation here. This dialog is cancelable with the back key, which bypasses
     * both handlers.
     */
    public static void showSuperAdminDialog(Dialog dialog, int layoutID, Context context, String message, String positiveButtonText, String negativeButtonText, boolean isDismissible, boolean isConfirm, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        TextView textViewDescription = (TextView) view.findViewById(R.id.textViewDescription);
        EditText editTextReason = (EditText) view.findViewById(R.id.editTextReason);
        Button buttonCancel = (Button) view.findViewById(R.id.buttonCancel);
        Button buttonOK = (Button) view.findViewById(R.id.buttonOK);

        buttonOK.setText(positiveButtonText);
        buttonCancel.setText(negativeButtonText);
        StringUtils.initHTML(textViewDescription, message);

        view.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and returns before dismiss, so the dialog stays
                // open for the user to type one. Spaces alone count as non-empty because the text
                // is not trimmed.
                if (editTextReason.getText().toString().isEmpty()) {
                    ToastUtil.toastShortMessage((Activity) context, context, "Please write a reason");
                    return;
                } else {
                    // The action is derived from the rendered description with case-sensitive
                    // matches, and "End" is tested before "Block". For example, a description
                    // containing "End" with reason "spam" yields "end spam". If neither word is
                    // present, no listener call is made, but the dialog is still dismissed.
                    if (textViewDescription.getText().toString().contains("End")) {
                        listener.onClick("end " + editTextReason.getText().toString());
                    } else if (textViewDescription.getText().toString().contains("Block")) {
                        listener.onClick("block " + editTextReason.getText().toString());
                    }
                }
                // Dismissal happens after the listener call, so a listener that opens another
                // dialog briefly overlaps this one.
                dialog.dismiss();

            }
        });


        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Generic dialog like showConfirm with a configurable confirm-button label and a width rule.
     * By default the container is fixed at 205 dp with a centred message. status = true switches
     * to wrap-content width with start-aligned text. The close and negative paths reset
     * StarsAdapter.clickCount.
     */
    public static void showDialog(Dialog dialog, int layoutID, Context context, String message, String positiveButtonText, String negativeButtonText,
                                  String confirmButtonText, boolean isConfirm, boolean isDismiasable, boolean status, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layoutDialog);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);
        confirmButton.setText(confirmButtonText);

        // DensityUtils.dip2px converts 205 dp to pixels for this device, because
        // RelativeLayout.LayoutParams takes pixel sizes.
        layoutDialog.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 205), ViewGroup.LayoutParams.WRAP_CONTENT));
        textViewMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // These defaults are set first and then replaced when status is true, so the status flag
        // always takes precedence over the centred fixed-width look.
        if (status) {
            layoutDialog.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textViewMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // The message is applied after the alignment is chosen, so the HTML content is laid out
        // with the final alignment.
        StringUtils.initHTML(textViewMessage, message);

        if (isConfirm) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            iv_cancel_dialog.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            iv_cancel_dialog.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        // As in the other generic dialogs, this runs last and decides the close icon's visibility
        // regardless of isConfirm.
        if (isDismiasable)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
                StarsAdapter.clickCount = 0;
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Variant of showDialog that takes the message alignment from the caller, for example
     * View.TEXT_ALIGNMENT_CENTER. None of its handlers touch StarsAdapter.clickCount.
     */
    public static void showVIPDialog(Dialog dialog, int layoutID, Context context, String message,
                                     String positiveButtonText, String negativeButtonText, String confirmButtonText, int alignment,
                                     boolean isConfirm, boolean isDismiasable, boolean status, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layoutDialog);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);
        confirmButton.setText(confirmButtonText);

        layoutDialog.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 205), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A caller-supplied alignment holds only when status is false. When status is true, the
        // block below replaces it with TEXT_START and widens the container to wrap-content.
        textViewMessage.setTextAlignment(alignment);

        if (status) {
            layoutDialog.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textViewMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        StringUtils.initHTML(textViewMessage, message);

        if (isConfirm) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            iv_cancel_dialog.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            iv_cancel_dialog.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        if (isDismiasable)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        // Close icon and negative button both report "cancel", and both affirmative buttons report
        // "", matching the contract of the other generic dialogs.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Variant of the generic dialog that sets the message as plain text. The layout container size
     * and text alignment come from the inflated layout as they are, without the dp or alignment
     * adjustments of showDialog and showVIPDialog.
     */
    public static void showBeautifyDialog(Dialog dialog, int layoutID, Context context, String message,
                                          String positiveButtonText, String negativeButtonText, String confirmButtonText, int alignment,
                                          boolean isConfirm, boolean isDismiasable, boolean status, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layoutDialog);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);
        confirmButton.setText(confirmButtonText);
        // Plain setText means any HTML tags in the message appear literally, unlike the initHTML
        // path in the other generic dialogs.
        textViewMessage.setText(message);

        // Same visibility rules as showDialog: isConfirm picks the button set, and isDismiasable
        // below has the final say on the close icon.
        if (isConfirm) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            iv_cancel_dialog.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            iv_cancel_dialog.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }

        if (isDismiasable)
            iv_cancel_dialog.setVisibility(View.VISIBLE);
        else
            iv_cancel_dialog.setVisibility(View.GONE);

        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * PK invitation dialog in a fixed layout. Here isDismissible toggles the navigation row
     * instead of the close icon, so the icon keeps its layout-defined visibility. Positive reports
     * "", and the icon and negative button report "cancel".
     */
    public static void showPkInvite(Dialog dialog, Context context, String message, boolean isDismissible, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pk_invite_layout, null);
        ImageView iv_cancel_dialog = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        LinearLayout linearLayoutNavigation = (LinearLayout) view.findViewById(R.id.linearLayoutNavigation);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);

        if (isDismissible)
            linearLayoutNavigation.setVisibility(View.VISIBLE);
        else
            linearLayoutNavigation.setVisibility(View.GONE);

        textViewMessage.setText(message);

        // The close-icon handler is attached even when the icon is hidden by its layout, matching
        // the pattern used by the other dialogs.
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("cancel");
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick("");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Simple text popup whose close button dismisses without a callback. Being cancelable, it can
     * also be closed with the back key.
     */
    public static void showQuestPopup(Dialog dialog, Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quest_popup, null);
        ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_quest_popup_close);
        TextView txt_quest_popup = (TextView) view.findViewById(R.id.txt_quest_popup);

        txt_quest_popup.setText(message);
        // No listener is involved, so callers get no notice when the popup closes.
        btn_close.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Builds its own Dialog with the app's Dialog style instead of taking one from the caller.
     * Each call creates a new instance, so repeated calls can stack several copies.
     */
    public static void showBlockedChummyMessage(Context mContext, String name) {
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_block_layout, null);
        TextView tv_msg_one = (TextView) view.findViewById(R.id.tv_message_one);
        TextView tv_msg_two = (TextView) view.findViewById(R.id.tv_message_two);
        View btn_ok = view.findViewById(R.id.btn_ok);
        View btn_cancel = view.findViewById(R.id.btn_cancel);

        // The name is substituted into a fixed English sentence rather than a string resource, so
        // this message is not localised.
        tv_msg_two.setText(String.format("Unblock chummy %s to watch her live", name));
        tv_msg_one.setVisibility(View.GONE);
        // INVISIBLE keeps the cancel button's space in the layout, so the OK button does not
        // shift. GONE on the first message removes it from the layout entirely.
        btn_cancel.setVisibility(View.INVISIBLE);

        btn_ok.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.setCancelable(true);
        // This is the only method that shows without checking whether the Activity is finishing or
        // destroyed, so it must be called while the Activity is active.
        dialog.show();

    }

    /**
     * Text-entry dialog whose Send button returns the typed text to the listener. The negative
     * button is hidden and the dialog is non-cancelable, so Send with non-empty text is the only
     * control here that closes it.
     */
    public static void showGiftMessage(Dialog dialog, Context context, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bullet_msg, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layoutDialog);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        EditText editTextTopic = (EditText) view.findViewById(R.id.editTextTopic);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);

        negativeButton.setVisibility(View.GONE);
        positiveButton.setText("Send");

        // When the field gains focus, the soft keyboard is toggled with SHOW_FORCED so the user
        // can type right away.
        editTextTopic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editTextTopic.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state, so if it is already
                    // visible when focus arrives, this call can hide it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves the dialog open with no feedback. Non-empty text is passed to
                // the listener exactly as typed, including leading or trailing spaces.
                if (editTextTopic.getText().toString().isEmpty()) {
                    return;
                } else {

                    dialog.dismiss();
                    listener.onClick(editTextTopic.getText().toString());
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Asks whether to mute a viewer. Both the Yes label and its containing row report "confirm".
     * The No label dismisses without any callback, so the listener only ever sees a confirmation.
     */
    public static void showMuteConfirm(Dialog dialog, Context context, String fullname, CustomListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mute, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layoutDialog);
        TextView tv_mute_msg = (TextView) view.findViewById(R.id.tv_mute_msg);

        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        LinearLayout linear_confirm = (LinearLayout) view.findViewById(R.id.linear_confirm);

        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);

        // The name comes first, followed by the mute prompt resource. For example, fullname
        // "Guest" yields "Guest, " followed by that resource's text.
        String conString = String.format("%s, %s", fullname, context.getResources().getString(R.string.alert_mute_viewer));

        tv_mute_msg.setText(conString);

        tv_no.setOnClickListener(v -> dialog.dismiss());

        // Yes is wired on both the label and its surrounding LinearLayout, so a tap anywhere in
        // the row confirms. Each dismisses before reporting.
        tv_yes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("confirm");
        });

        linear_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("confirm");
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            dialog.show();
    }

    /**
     * Shows a title and description in the nimfa layout, reusing the tv_mute_msg id for the text.
     * Its confirm label and row both report "nimfa".
     */
    public static void showNimfaMessage(Dialog dialog, Context mContext, String title, String des, CustomListener listener) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_nimfa, null);
        TextView tv_nimfa_msg = (TextView) view.findViewById(R.id.tv_mute_msg);

        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        LinearLayout linear_confirm = (LinearLayout) view.findViewById(R.id.linear_confirm);

        // Title and description are joined with two newlines, so title "A" and des "B" appear as
        // "A", a blank line, then "B".
        tv_nimfa_msg.setText(String.format("%s\n\n%s", title, des));

        tv_yes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("nimfa");
        });

        linear_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("nimfa");
        });

        dialog.setContentView(view);
        // Cancelable, so the back key closes the dialog without calling the listener.
        dialog.setCancelable(true);
        if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed())
            dialog.show();
    }

    /**
     * Two-choice version of the nimfa dialog. Each choice is wired on both a label and its row:
     * the confirm pair reports "nimfa", and the cancel pair reports "chums".
     */
    public static void showLiveNimfaMessage(Dialog dialog, Context mContext, String msg, CustomListener listener) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_nimfa, null);
        TextView tv_nimfa_msg = (TextView) view.findViewById(R.id.tv_mute_msg);

        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        LinearLayout linear_confirm = (LinearLayout) view.findViewById(R.id.linear_confirm);
        LinearLayout linear_cancel = (LinearLayout) view.findViewById(R.id.linear_cancel);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The message is set as given, with no title joining or HTML processing.
        tv_nimfa_msg.setText(msg);

        tv_yes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("nimfa");
        });

        linear_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("nimfa");
        });

        // The "cancel" controls report "chums" instead of "cancel", so the listener treats this
        // choice as a destination, not a dismissal. Back-key cancellation reports nothing.
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("chums");
        });

        linear_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick("chums");
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed())
            dialog.show();
    }

}
