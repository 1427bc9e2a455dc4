/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable, an animated GIF as a Drawable. It shows the
 * image's first frame (decoded with BitmapFactory) and plays its loops as time only: after
 * start(), each DURATION_MS on the main looper counts as one loop, and the AnimationListeners are
 * told the zero-based number of the loop that has ended. With a loop count of n (0: endless) it
 * stops by itself after n loops.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {

    /** Play time of one loop. */
    private static final int DURATION_MS = 1000;

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Runnable mLoopEnd = this::onLoopEnd;
    private volatile int mLoopCount;
    private volatile int mLoopsDone;
    private volatile boolean mRunning;

    public GifDrawable(File file) throws IOException {
        this(decode(file), file.getPath());
    }

    public GifDrawable(Resources res, int id) throws IOException {
        this(BitmapFactory.decodeResource(res, id), "resource " + id);
    }

    private GifDrawable(Bitmap bitmap, String source) throws IOException {
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + source);
        }
        mBitmap = bitmap;
    }

    private static Bitmap decode(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public void start() {
        if (mRunning || (mLoopCount != 0 && mLoopsDone >= mLoopCount)) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mLoopEnd, DURATION_MS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mLoopEnd);
    }

    /** Stops playback and frees the decoded frame; the drawable is not drawn again after this. */
    public void recycle() {
        stop();
        mBitmap.recycle();
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public int getDuration() {
        return DURATION_MS;
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    private void onLoopEnd() {
        int loopNumber = mLoopsDone++;
        if (mLoopCount != 0 && mLoopsDone >= mLoopCount) {
            mRunning = false;
        } else {
            mHandler.postDelayed(mLoopEnd, DURATION_MS);
        }
        for (AnimationListener listener : mListeners) {
            listener.onAnimationCompleted(loopNumber);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
