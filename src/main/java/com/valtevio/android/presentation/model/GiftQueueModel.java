/*
 * A worker thread that plays queued gift GIF animations one at a time in a single GifImageView.
 * Producers share the queue passed to the constructor: they must add to it while holding its
 * monitor and call notify so that run wakes. run peeks at the head, loads its GIF from a file,
 * posts the view updates to the main thread, sleeps for the expected play time, and only then
 * removes the head. Coin price picks one loop (up to 200) or two (above 200), and a main-thread
 * listener hides the view, recycles the drawable and sets done when the last loop ends.
 */
package com.valtevio.android.presentation.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.utilities.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GiftQueueModel extends Thread {

    private int loop;
    private int price;
    private String giftKey;
    /**
     * Set to true only by the main-thread cleanup after an animation ends; nothing in this class
     * sets it back to false.
     */
    private boolean done = false;
    Context context;
    GifImageView gifImageView;
    GifDrawable gifDrawable;
    GiftInfo mGiftInfo;
    GiftUtils giftUtils;

    /**
     * The constructor replaces this initial list, and the passed-in instance is both the work
     * queue and the lock, so producers must synchronize on that same object.
     */
    private Queue<GiftInfo> queueGiftInfo = new LinkedList<GiftInfo>();

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Keeps references to all arguments, so the caller and this thread share the same queue and
     * view.
     */
    public GiftQueueModel(GifDrawable gifDrawable, GiftUtils giftUtils, GifImageView imageView,
                          Queue<GiftInfo> list, Context context) {
        this.gifDrawable = gifDrawable;
        this.giftUtils = giftUtils;
        this.context = context;
        this.gifImageView = imageView;
        this.queueGiftInfo = list;
    }

    public String getGiftKey() {
        return giftKey;
    }

    public void setGiftKey(String giftKey) {
        this.giftKey = giftKey;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getLoop() {
        return loop;
    }

    /**
     * Derives the loop count from price with the same threshold run uses: 200 gives 1 and 201
     * gives 2.
     */
    public void setLoop() {
        if(getPrice() <= 200) {
            this.loop = 1;
        }else{
            this.loop = 2;
        }
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public GifImageView getGifImageView() {
        return gifImageView;
    }

    public void setGifImageView(GifImageView gifImageView) {
        this.gifImageView = gifImageView;
    }

    @Override
    public void run() {
        // The loop exits when the thread is interrupted while waiting for a gift.
        while (true) {
            // The head is read under the lock but used outside it, so producers are not blocked
            // while a gift plays.
            final GiftInfo head;
            // get the lock on list
            synchronized (queueGiftInfo) {
                // if the list is empty, so we must wait
                while (queueGiftInfo.isEmpty()) {
                    try {
                        // wait releases the lock until a notify, and the enclosing while re-checks
                        // for emptiness after each wakeup. An InterruptedException lands in the
                        // catch and ends the thread through return.
                        queueGiftInfo.wait(); //Causes the current thread to wait until another thread invokes the notify() method.
                    } catch (Exception e) {
                        System.out.println("error on queue " + e.getMessage());
                        return;
                    }
                }
                // element only peeks, so the gift stays in the queue during playback and a
                // producer still sees a non-empty queue.
                head = queueGiftInfo.element();
            }

            try {
                // The file comes from the gift id and its animation key. If the file is missing or
                // not a GIF, the GifDrawable constructor throws an IOException, and the catch
                // below drops this gift.
                File outputMediaFile = giftUtils.getOutputMediaFile(head.getId(),
                        StringUtils.getAnimationKey(head.getAnimationKey()));
                // The posted code uses this gift's own drawable: by the time it runs, the field may
                // already hold the next gift's.
                final GifDrawable playing = new GifDrawable(outputMediaFile);
                gifDrawable = playing;

                // Views may only be changed on the main thread, so this worker posts the display
                // step instead of touching the view itself.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    gifImageView.setVisibility(View.VISIBLE);
                    gifImageView.setImageDrawable(playing);
                    playing.start();
                });

                // Parses the price through its whole-number string: "250" gives two loops and
                // "200" gives one. Text that Integer.parseInt rejects throws
                // NumberFormatException, and the catch drops the gift.
                if( Integer.parseInt(StringUtils.getWholeNumber(head.getCoinPrice())) <= 200) {
                    gifDrawable.setLoopCount(1);
                }else{
                    gifDrawable.setLoopCount(2);
                }

                // The android-gif-drawable listener receives the 0-based number of the loop that
                // just finished. Cleanup therefore runs after loop 1 for prices above 200 and
                // after loop 0 otherwise, which matches the loop counts set above.
                gifDrawable.addAnimationListener(status -> {
                    if((Integer.parseInt(StringUtils.getWholeNumber(head.getCoinPrice())) > 200)
                            && (status == 1) ) {
                        Handler handlerGifDrawable = new Handler(Looper.getMainLooper());
                        handlerGifDrawable.post(() -> {
                            // The image is cleared before recycle frees the drawable's native
                            // bitmap, so the view never draws a recycled drawable.
                            playing.stop();
                            gifImageView.setVisibility(View.GONE);
                            gifImageView.setImageDrawable(null);
                            playing.recycle();
                            setDone(true);
                        });

                    }else if( ( Integer.parseInt(StringUtils.getWholeNumber( head.getCoinPrice() ) ) <= 200 )
                            && (status == 0) ) {
                        // This is the one-loop case; the cleanup is the same as above and also
                        // posts to the main thread.
                        Handler handlerGifDrawable = new Handler(Looper.getMainLooper());
                        handlerGifDrawable.post(() -> {
                            playing.stop();
                            gifImageView.setVisibility(View.GONE);
                            gifImageView.setImageDrawable(null);
                            playing.recycle();
                            setDone(true);
                        });

                    }
                });

                // Waits out the expected playback before taking the next gift; for example, a 2000
                // ms GIF with two loops sleeps 2000 × 2 + 300 = 4300 ms. An interrupt during this
                // sleep throws into the catch below, which drops only the current gift and keeps
                // the loop running.
                Thread.sleep(gifDrawable.getDuration() * gifDrawable.getLoopCount() + 300);
                synchronized (queueGiftInfo) {
                    // The emptiness check keeps remove from throwing NoSuchElementException if the
                    // queue was emptied while the gift played.
                    if (!queueGiftInfo.isEmpty()) {
                        queueGiftInfo.remove();
                    }
                }
            } catch (Exception e) {
                // Removing the head here too stops a gift that fails to load or parse from being
                // retried forever.
                synchronized (queueGiftInfo) {
                    if (!queueGiftInfo.isEmpty()) {
                        queueGiftInfo.remove();
                    }
                }
                e.printStackTrace();
            }

        }
    }

}
