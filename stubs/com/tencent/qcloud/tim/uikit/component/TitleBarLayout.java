/*
 * Stand-in for com.tencent.qcloud.tim.uikit.component.TitleBarLayout, TUIKit's title bar: a back
 * button on the left, the title, and a button on the right. A plain horizontal LinearLayout; the
 * buttons do nothing until a click listener is set.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {

    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new TextView(context);
        mLeft.setText("<");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mRight = new TextView(context);
        mRight.setText("...");
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the title in the middle (ChatLayout shows the chat's name here). */
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}
