package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valtevio.android.presentation.activity.view.ViewerView;

/**
 * Turns flings on a view into ViewerView's onSwipeRight/Left/Top/Bottom. Creating one attaches it to
 * the view, replacing the view's previous touch listener.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    // A fling counts as a swipe when it travels this many pixels at this many pixels per second
    // along its main axis.
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector mGestureDetector;
    private final ViewerView mViewerView;

    public OnSwipeTouchListener(Context mCtx, View view, ViewerView viewerView) {
        this.mViewerView = viewerView;
        this.mGestureDetector = new GestureDetector(mCtx, new GestureListener());
        view.setOnTouchListener(this);
    }

    /**
     * The detector sees every event first. A clickable view (the live frame) still takes the
     * gesture itself, so a tap stays a click; a swipe ends it with a cancel instead, so it is not
     * also a click. A view that takes no clicks (the player view) would get no more events after
     * the down event unless the down event is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean swiped = mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return !v.isClickable();
        }
        if (swiped && v.isClickable()) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            v.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiped;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The axis with the longer travel decides the direction, so a diagonal fling gives one
         * swipe only.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        mViewerView.onSwipeRight();
                    } else {
                        mViewerView.onSwipeLeft();
                    }
                    return true;
                }
            } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    mViewerView.onSwipeBottom();
                } else {
                    mViewerView.onSwipeTop();
                }
                return true;
            }
            return false;
        }
    }
}
