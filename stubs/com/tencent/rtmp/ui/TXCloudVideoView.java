/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView, the live SDK's video surface. A plain
 * FrameLayout: nothing renders into it; views added with addVideoView become its children.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVideoView(TextureView view) {
        addView(view);
    }

    public void showLog(boolean show) {
    }

    public void setLogMargin(int left, int right, int top, int bottom) {
    }

    public void stop(boolean clearLastFrame) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
