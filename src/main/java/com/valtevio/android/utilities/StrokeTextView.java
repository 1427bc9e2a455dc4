package com.valtevio.android.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text has a dark outline, so a count such as "x 5" in the gift banner stays
 * readable over the live video. The outline is drawn first with the text's own layout, and the
 * normal text is drawn over it.
 */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.BLACK;
    private static final float STROKE_WIDTH_DP = 2f;

    private final float mStrokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // Changing the text color here would invalidate the view and redraw it forever, so
            // the outline pass sets the shared paint directly and puts it back afterwards.
            TextPaint paint = getPaint();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            Paint.Join strokeJoin = paint.getStrokeJoin();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(STROKE_COLOR);

            // Same origin as TextView uses for its text: inside the padding, moved down by the
            // vertical gravity when the text is shorter than the box.
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getTextVerticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();

            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(strokeJoin);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    private int getTextVerticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (gravity == Gravity.TOP || textHeight >= boxHeight) {
            return 0;
        }
        if (gravity == Gravity.BOTTOM) {
            return boxHeight - textHeight;
        }
        return (boxHeight - textHeight) >> 1;
    }
}
