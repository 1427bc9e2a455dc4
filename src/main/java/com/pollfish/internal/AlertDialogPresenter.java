/*
 * Builds and shows a two-button dialog entirely in code, with no layout resources. show2 reads the
 * held context and assembles a white vertical container holding a bold title, a thin divider, a
 * centered message and a row of two equal-width buttons. It then creates and shows an AlertDialog
 * around that container. Each button's listener first dismisses its dialog and then passes its
 * callback to a private helper that runs it only when it is non-null; show2 itself does not
 * dismiss a dialog shown by an earlier call.
 */
package com.pollfish.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertDialogPresenter implements DialogPresenter {
    /**
     * Replaced on every show2 call. Each click handler dismisses the dialog its button belongs to.
     */
    public AlertDialog dialog;
    /**
     * Held weakly, so the presenter does not keep the Context reachable on its own; once the
     * reference is cleared, show2 shows nothing.
     */
    public final WeakReference<Context> contextRef;

    public AlertDialogPresenter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void show2(String title, String message, String positive, String negative, Function0<Unit> onPositive,
            Function0<Unit> onNegative) {
        Context ctx = contextRef.get();
        // With a collected context nothing is built, the dialog field keeps its previous value,
        // and neither callback can run.
        if (ctx == null) {
            return;
        }
        // Only the platform Material dialog theme comes from the builder; every other color, size
        // and spacing is set on the views below.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Dialog);
        // The container stacks its children top to bottom in the order of the addView calls, so
        // those calls fix the on-screen order: title, divider, message, button row.
        LinearLayout dialogContainer = new LinearLayout(ctx);
        dialogContainer.setBackgroundColor(Color.WHITE);
        dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setGravity(Gravity.CENTER);
        dialogContainer.setPadding(ViewUtils.dp(dialogContainer, 8), ViewUtils.dp(dialogContainer, 8),
                ViewUtils.dp(dialogContainer, 8), ViewUtils.dp(dialogContainer, 8));

        TextView textTitle = new TextView(ctx);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        textTitle.setTextColor(Color.BLACK);
        textTitle.setTypeface(textTitle.getTypeface(), Typeface.BOLD);
        // Padding of 14 on the left, top and right but only 4 below keeps the title close to the
        // divider under it.
        textTitle.setPadding(ViewUtils.dp(textTitle, 14), ViewUtils.dp(textTitle, 14), ViewUtils.dp(textTitle, 14),
                ViewUtils.dp(textTitle, 4));
        textTitle.setText(title);

        dialogContainer.addView(textTitle);

        View divider = new View(ctx);
        divider.setBackgroundColor(Color.parseColor("#ffe6e9ee"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp(divider, 1));
        // Side margins of 14 match the title's side padding, so the one-unit-high line starts and
        // ends in line with the title text.
        dividerParams.setMargins(ViewUtils.dp(divider, 14), ViewUtils.dp(divider, 4), ViewUtils.dp(divider, 14),
                ViewUtils.dp(divider, 4));
        divider.setLayoutParams(dividerParams);

        dialogContainer.addView(divider);

        TextView col1LL = new TextView(ctx);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(ViewUtils.dp(col1LL, 8), ViewUtils.dp(col1LL, 14), ViewUtils.dp(col1LL, 8),
                ViewUtils.dp(col1LL, 14));
        col1LL.setLayoutParams(messageParams);
        col1LL.setText(message);
        col1LL.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        col1LL.setPadding(ViewUtils.dp(col1LL, 14), ViewUtils.dp(col1LL, 8), ViewUtils.dp(col1LL, 14),
                ViewUtils.dp(col1LL, 4));
        col1LL.setTextColor(Color.BLACK);
        // The view wraps its content and is centered by the container's CENTER gravity; this
        // gravity also centers each line of a multi-line message inside it.
        col1LL.setGravity(Gravity.CENTER_HORIZONTAL);

        dialogContainer.addView(col1LL);

        LinearLayout twoLL = new LinearLayout(ctx);
        // A weight sum of 2, with each button given width 0 and weight 1, splits the row evenly
        // between the two buttons whatever their label lengths.
        twoLL.setWeightSum(2F);
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonRowParams.setMargins(ViewUtils.dp(twoLL, 8), ViewUtils.dp(twoLL, 16), ViewUtils.dp(twoLL, 8),
                ViewUtils.dp(twoLL, 16));
        twoLL.setLayoutParams(buttonRowParams);
        twoLL.setOrientation(LinearLayout.HORIZONTAL);
        twoLL.setBackgroundColor(Color.WHITE);

        // A one-element array lets the listeners below refer to a dialog that is created only
        // after they are registered.
        final AlertDialog[] shown = new AlertDialog[1];
        TextView confirmButton = new TextView(ctx);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.weight = 1F;
        // This button has a left margin of 8 and no right margin, while the second button has 8 on
        // both sides. The gap between them therefore comes from the second button's left margin.
        // Only this button has a bottom margin of 16.
        confirmParams.setMargins(ViewUtils.dp(confirmButton, 8), ViewUtils.dp(confirmButton, 0),
                ViewUtils.dp(confirmButton, 0), ViewUtils.dp(confirmButton, 16));
        confirmButton.setLayoutParams(confirmParams);
        confirmButton.setPadding(ViewUtils.dp(confirmButton, 0), ViewUtils.dp(confirmButton, 8),
                ViewUtils.dp(confirmButton, 0), ViewUtils.dp(confirmButton, 8));

        // The first, left-hand button carries the negative label and runs onNegative.
        confirmButton.setText(negative);

        confirmButton.setBackgroundColor(Color.parseColor("#ff246df0"));

        confirmButton.setTextColor(Color.WHITE);

        confirmButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        confirmButton.setGravity(Gravity.CENTER);

        // Dismiss runs before the callback, so a callback that calls show2 again opens its dialog
        // after this one is gone.
        confirmButton.setOnClickListener(view -> {
            shown[0].dismiss();
            onButtonClick(onNegative);
        });

        GradientDrawable confirmBackground = new GradientDrawable();
        confirmBackground.setColor(Color.parseColor("#ff246df0"));
        // The corner radius of 80 and stroke width of 2 are raw pixel values given straight to
        // GradientDrawable, unlike the margins and paddings, which go through ViewUtils.dp.
        confirmBackground.setCornerRadius(80F);
        confirmBackground.setStroke(2, Color.WHITE);
        confirmButton.setBackground(confirmBackground);

        twoLL.addView(confirmButton);

        TextView dismissButton = new TextView(ctx);
        LinearLayout.LayoutParams dismissParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dismissParams.weight = 1F;
        dismissParams.setMargins(ViewUtils.dp(dismissButton, 8), ViewUtils.dp(dismissButton, 0),
                ViewUtils.dp(dismissButton, 8), ViewUtils.dp(dismissButton, 0));
        dismissButton.setLayoutParams(dismissParams);
        dismissButton.setPadding(ViewUtils.dp(dismissButton, 0), ViewUtils.dp(dismissButton, 8),
                ViewUtils.dp(dismissButton, 0), ViewUtils.dp(dismissButton, 8));

        // The second, right-hand button carries the positive label and runs onPositive. It is
        // drawn as a white rounded button with black text and a light outline.
        dismissButton.setText(positive);

        dismissButton.setBackgroundColor(Color.parseColor("#ff246df0"));

        dismissButton.setTextColor(Color.BLACK);

        dismissButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        dismissButton.setGravity(Gravity.CENTER);

        // Same order as the other button: dismiss first, then the optional callback.
        dismissButton.setOnClickListener(view -> {
            shown[0].dismiss();
            onDismissClick(onPositive);
        });

        GradientDrawable dismissBackground = new GradientDrawable();
        dismissBackground.setColor(Color.WHITE);
        dismissBackground.setStroke(2, Color.parseColor("#ffe6e9ee"));
        dismissBackground.setCornerRadius(80F);
        dismissButton.setBackground(dismissBackground);

        twoLL.addView(dismissButton);

        dialogContainer.addView(twoLL);

        builder.setView(dialogContainer);

        // The dialog is created and stored in shown[0] before show is called, so neither listener
        // can run while shown[0] is still null.
        dialog = builder.create();
        shown[0] = dialog;
        dialog.show();
    }

    /**
     * Runs the callback after the click listener has dismissed its own dialog. A null callback
     * does nothing.
     */
    private void onDismissClick(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Same as onDismissClick: runs the optional callback after the listener's dismiss.
     */
    private void onButtonClick(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }
}
