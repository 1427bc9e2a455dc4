package com.valtevio.android.utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * An AdapterView that lays its items side by side in one row and scrolls them sideways with drag
 * and fling. Only the items in view are attached; the ones scrolled out are kept for reuse as
 * convertView. A tap on an item goes to the OnItemClickListener.
 * <p>
 * hasScroll tells the screens that the row has been dragged or flung, so a sideways swipe over it
 * is not taken as a swipe of the whole screen. The row sets it when it scrolls; the screens clear
 * it when their gesture ends.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Adapter position of the item just left of the first attached child, -1 when the first
     * child is item 0.
     */
    private int mLeftViewIndex = -1;
    /**
     * Adapter position of the next item to attach on the right.
     */
    private int mRightViewIndex = 0;
    /**
     * Scroll offset, in pixels from the start of the row, that the children are laid out for.
     */
    private int mCurrentX;
    /**
     * Scroll offset wanted by the next layout pass; drags and flings move it.
     */
    private int mNextX;
    /**
     * Largest scroll offset, known once the last item has been attached.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first attached child, relative to this view.
     */
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    private boolean mDataChanged = false;
    private boolean mHasScroll = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The row is rebuilt at the same scroll offset, so a volume update or a new fan does
            // not jump back to the start.
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            mRemovedViewQueue.clear();
            invalidate();
            requestLayout();
        }
    };

    private final Runnable mRequestLayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    public boolean isHasScroll() {
        return mHasScroll;
    }

    public void setHasScroll(boolean hasScroll) {
        mHasScroll = hasScroll;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
        // Views of the old adapter are not handed to the new one as convertView.
        mRemovedViewQueue.clear();
        requestLayout();
    }

    /**
     * There is no selected item in this row.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported; the call does nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    private void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the row is as tall as its first item, within what the parent allows.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
            ViewGroup.LayoutParams params = getItemLayoutParams(child);
            int childHeightSpec = params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(getItemWidthSpec(params), childHeightSpec);
            mRemovedViewQueue.offer(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }

        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            // The attached views are rebound to the new data as convertView.
            for (int i = 0; i < getChildCount(); i++) {
                mRemovedViewQueue.offer(getChildAt(i));
            }
            reset();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }

        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        // After a rebuild the row is refilled from its first item, so the items left of the kept
        // offset are detached again here.
        removeNonVisibleItems(0);
        mCurrentX = mNextX;

        // A running fling, or a row that turned out shorter than the kept offset, needs another
        // pass.
        if (!mScroller.isFinished() || mNextX > mMaxX) {
            post(mRequestLayout);
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            // Once the last item is in, the end of the row is known: it may scroll until that
            // item's right edge meets this view's right edge, and not at all if everything fits.
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = getItemLayoutParams(child);
        // AdapterView refuses addView, so children are attached in layout.
        addViewInLayout(child, viewPos, params, true);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), params.height);
        child.measure(getItemWidthSpec(params), childHeightSpec);
    }

    private ViewGroup.LayoutParams getItemLayoutParams(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return params;
    }

    /**
     * An item keeps a fixed width; otherwise it takes the width its content needs.
     */
    private int getItemWidthSpec(ViewGroup.LayoutParams params) {
        return params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, even those a child handles, so drags and taps
        // over an item still scroll and click the row.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling where it is.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mNextX += (int) distanceX;
            mHasScroll = true;
            // Keeps a scrolling parent from taking the rest of this drag.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            mHasScroll = true;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                        && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                    int position = mLeftViewIndex + 1 + i;
                    performItemClick(child, position, mAdapter.getItemId(position));
                    return true;
                }
            }
            return false;
        }
    };
}
