package com.valtevio.android.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.valtevio.android.R;

/**
 * The app's loading dialog: a centred, non-cancelable window holding one animated loading
 * image. Screens keep the instance from show() and close it with dismiss(). Its getContext()
 * is the theme wrapper Dialog puts around the context passed to show(), so
 * ((ContextWrapper) getContext()).getBaseContext() gives that context back.
 */
public class SFProgrssDialog extends Dialog {

    private SFProgrssDialog(Context context) {
        super(context, R.style.SF_pressDialogCustom);
    }

    /**
     * Builds the dialog and shows it at once.
     *
     * @param context the screen the dialog belongs to; it must be an Activity that is still alive
     * @param message the loading text, announced by accessibility services (the layouts draw no
     *                text)
     * @param type    1 for the plain loading layout (sf_view_progress_dialog), 2 for the custom
     *                one (sf_view_custom_progress_dialog) that the live screens use; any other
     *                value gives the plain one
     * @return the dialog being shown
     */
    public static SFProgrssDialog show(Context context, CharSequence message, int type) {
        SFProgrssDialog dialog = new SFProgrssDialog(context);
        dialog.setContentView(type == 2 ? R.layout.sf_view_custom_progress_dialog : R.layout.sf_view_progress_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().gravity = Gravity.CENTER;
        }
        ImageView loadingImageView = dialog.findViewById(R.id.sf_iv_progress_dialog_loading);
        loadingImageView.setContentDescription(message);
        // The loading image is a frame animation set as the view's background; it only moves once
        // started.
        Drawable background = loadingImageView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
        // Loading blocks the screen until the caller dismisses it; back and outside taps do not.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
