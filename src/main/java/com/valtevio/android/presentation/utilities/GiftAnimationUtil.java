package com.valtevio.android.presentation.utilities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物横幅动画工具, used by GiftFrameLayout                           <br/>
 * Each create method only builds its animator; startAnimation chains and starts them.
 */
public class GiftAnimationUtil {

    /**
     * @description 横幅从左到右飞入: slides target along X from start to end (both offsets in pixels).
     */
    public static ObjectAnimator createFlyFromLtoR(final View target, float start, float end, int duration, TimeInterpolator interpolator) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", start, end);
        anim.setInterpolator(interpolator);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * @description 礼物数字的缩放动画: the count grows and settles back to its size, and is played
     * repeatCount more times, once per repeated gift.
     */
    public static ObjectAnimator scaleGiftNum(final TextView target, int repeatCount) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY).setDuration(480);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    /**
     * @description 横幅淡出: moves target along Y from start to end while fading it out, after
     * startDelay ms.
     */
    public static ObjectAnimator createFadeAnimator(final View target, float start, float end, int duration, int startDelay) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", start, end);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translationY, alpha);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * @description 按顺序播放动画: plays the given animators one after another in argument order,
     * skipping null ones, and starts the set. Callers only add listeners to the returned set.
     */
    public static AnimatorSet startAnimation(ObjectAnimator animator1, ObjectAnimator animator2, ObjectAnimator animator3,
                                             ObjectAnimator animator4, ObjectAnimator animator5) {
        List<Animator> items = new ArrayList<>();
        for (ObjectAnimator animator : new ObjectAnimator[]{animator1, animator2, animator3, animator4, animator5}) {
            if (animator != null) {
                items.add(animator);
            }
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(items);
        animSet.start();
        return animSet;
    }

    /**
     * @description 播放光效: shows the light view, which GiftFrameLayout.hideView hid, and starts its
     * image if that is a frame animation.
     */
    public static void startAnimationDrawable(ImageView target) {
        target.setVisibility(View.VISIBLE);
        Drawable drawable = target.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
