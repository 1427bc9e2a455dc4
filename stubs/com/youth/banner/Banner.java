/*
 * Stand-in for com.youth.banner.Banner, a carousel of images. start() makes one page (an
 * ImageView filled by the ImageLoader) per image and shows the first; with auto-play on, the
 * next page is shown every delay time, wrapping round to the first. A tap on a page tells the
 * OnBannerClickListener its one-based number. No page indicator is drawn, so the indicator
 * style and gravity change nothing.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNextPage = this::showNextPage;
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerClickListener mListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private int mCurrent;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        mHandler.removeCallbacks(mNextPage);
        removeAllViews();
        mCurrent = 0;
        for (int i = 0; i < mImages.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            final int position = i + 1;
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), mImages.get(i), page);
        }
        if (mAutoPlay && mImages.size() > 1) {
            mHandler.postDelayed(mNextPage, mDelayTime);
        }
        return this;
    }

    private void showNextPage() {
        getChildAt(mCurrent).setVisibility(View.GONE);
        mCurrent = (mCurrent + 1) % getChildCount();
        getChildAt(mCurrent).setVisibility(View.VISIBLE);
        mHandler.postDelayed(mNextPage, mDelayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
