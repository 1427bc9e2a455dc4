/*
 * Runs as a background thread that shows queued chat messages one at a time as animated cards in a
 * container layout. The loop blocks until the shared queue is non-empty and reads the head without
 * removing it. It builds a card and posts the filling and attaching of that card to the main
 * thread. After sleeping for the slide-in animation's length, it removes the head and posts the
 * card's removal, so each message holds the container for one animation duration. An interrupt
 * during either wait ends the thread.
 */
package com.valtevio.android.presentation.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GlideCircleTransform;

import java.util.LinkedList;
import java.util.Queue;

public class MarqueeTextQueue extends Thread {

    /**
     * The constructor replaces this with the caller's queue; that shared object is also the lock
     * and wait monitor, so the loop wakes only if a producer notifies on it after adding.
     */
    private Queue<Conversations> marqueeQueue = new LinkedList<>();

    int threadNumber;
    LinearLayout container;
    Context mCtx;
    TextView mTextView;

    String picURL;

    public MarqueeTextQueue(LinearLayout container, Context mCtx, Queue<Conversations> q) {

        this.container = container;
        this.mCtx = mCtx;
        this.marqueeQueue = q;

    }

    public void run() {
        while (true) {
            String content;
            String user;
            String avatar;
            // The wait for a new message and every access to the queue hold the queue lock
            synchronized (marqueeQueue) {
                try {
                    while (marqueeQueue.isEmpty()) {
                        // wait releases the lock while idle; an interrupt here falls into the
                        // catch below and ends the thread.
                        marqueeQueue.wait();
                    }
                } catch (Exception e) {
                    LogUtils.d("MarqueeTextQueue", e.getMessage());
                    return;
                }

                // element reads the head without removing it; the head leaves the queue only after
                // its card has been shown.
                content = marqueeQueue.element().getConversation();
                user = marqueeQueue.element().getUserName();
                avatar = marqueeQueue.element().getAvatar();
            }
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            final View v = LayoutInflater.from(mCtx).inflate(R.layout.cardview_message_marquee, container, false);
            v.setLayoutParams(layoutParams);
            Animation animRightLeft = AnimationUtils.loadAnimation(mCtx, R.anim.chat_inrightleft);
            // Repeat count 0 plays the slide-in once, so getDuration is the whole display time
            // used by the sleep below.
            animRightLeft.setRepeatCount(0);
            animRightLeft.setRepeatMode(0);
            v.setAnimation(animRightLeft);
            Handler handler = new Handler(Looper.getMainLooper());
            // Views are filled and attached on the main thread, so this work is posted to the main
            // looper.
            handler.post(() -> {
                TextSwitcher textSwitcher = v.findViewById(R.id.textSwitcher);
                TextView txtViewUserName = v.findViewById(R.id.txtViewUserName);
                txtViewUserName.setText(user);
                textSwitcher.setFactory(() -> {
                    mTextView = new TextView(mCtx);
                    mTextView.setTextSize(15);
                    mTextView.setTextColor(Color.parseColor("#dabe5a"));
                    mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    return mTextView;
                });
                textSwitcher.setText(content);

                ImageView imageViewIcon = v.findViewById(R.id.imageViewUserIcon);
                Glide.with(mCtx)
                        .load(avatar)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mCtx))
                        .into(imageViewIcon);

                container.setVisibility(View.VISIBLE);
                container.addView(v);
            });


            try {
                // Blocks for one animation length each time; for example, a 3000 ms animation with
                // three queued messages shows them over about 9 s.
                Thread.sleep(animRightLeft.getDuration());
                synchronized (marqueeQueue) {
                    // The isEmpty check avoids a NoSuchElementException from remove if the queue
                    // was emptied in the meantime.
                    if (!marqueeQueue.isEmpty()) {
                        marqueeQueue.remove();
                    }
                }
                handler.post(() -> {
                    if (container != null) {
                        v.setVisibility(View.GONE);
                        container.removeView(v);
                        if (container.getChildCount() == 0) {
                            // INVISIBLE, rather than GONE, keeps the container's space in the
                            // layout after the last card goes.
                            container.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                // On interruption during the sleep, the shown message is still dropped and its
                // card removed before the thread returns.
                LogUtils.d("MarqueeTextQueue", e.getMessage());
                synchronized (marqueeQueue) {
                    if (!marqueeQueue.isEmpty()) {
                        marqueeQueue.remove();
                    }
                }
                handler.post(() -> {
                    if (container != null) {
                        v.setVisibility(View.GONE);
                        container.removeView(v);
                        if (container.getChildCount() == 0) {
                            container.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                return;
            }
        }
    }

}
