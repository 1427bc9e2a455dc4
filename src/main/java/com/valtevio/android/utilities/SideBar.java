package com.valtevio.android.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A to Z index beside the country list: the letters, then "#", are drawn top to bottom in
 * equal slots. Touching or dragging over a letter reports it once to the listener and shows it in
 * the letter TextView; lifting the finger hides that TextView again.
 */
public class SideBar extends View {

    /**
     * Called with the letter under the finger, each time it changes to another one.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int WRAP_WIDTH_DP = 24;
    private static final int WRAP_SLOT_HEIGHT_DP = 16;
    private static final int COLOR_LETTER = Color.parseColor("#8c8c8c");
    private static final int COLOR_LETTER_TOUCHED = Color.parseColor("#3399ff");

    private OnTouchingLetterChangedListener mListener;
    /**
     * Index into LETTERS of the letter under the finger, -1 while nothing is touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The view that shows the touched letter while the finger is down. It is hidden
     * until the first touch.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
        mTextDialog.setVisibility(View.INVISIBLE);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content each letter gets a slot a finger can hit, not just the height of its
        // glyph, and the bar is wide enough to touch.
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (WRAP_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (WRAP_SLOT_HEIGHT_DP * density) * LETTERS.length + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = getSlotHeight();
        if (singleHeight <= 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // The touched letter is drawn in a brighter color than the rest.
            mPaint.setColor(i == mChoose ? COLOR_LETTER_TOUCHED : COLOR_LETTER);
            float x = getPaddingLeft() + (contentWidth - mPaint.measureText(LETTERS[i])) / 2;
            // Baseline placed so the letter sits in the middle of its slot.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = mChoose;
        float singleHeight = getSlotHeight();
        // Which slot the finger is in; above the first or below the last counts as no letter.
        final int c = singleHeight > 0 ? (int) Math.floor((event.getY() - getPaddingTop()) / singleHeight) : -1;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Down and move: a letter is reported only when the finger enters a new slot, so
                // holding still does not repeat it.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    mChoose = c;
                    invalidate();
                }
                break;
        }
        return true;
    }

    private float getSlotHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }
}
