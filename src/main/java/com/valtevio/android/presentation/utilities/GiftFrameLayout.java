/*
 * Shows a gift banner with the sender's avatar, nickname and signature, plus a gift image, a light
 * effect and an "x N" count label, all animated through GiftAnimationUtil. Callers fill the banner
 * with setModel, then run startAnimation, in which the panel and the gift slide in from the left
 * and the count label pulses. floodEnded builds the closing sequence: it repeats the count pulse,
 * runs the fade animators and then resets the banner. starNum, repeatCount, isShowing and
 * isScaleEnd are shared by these sequences and the setters, so the count shown depends on the
 * order of setStarNum, setRepeatCount and the animations.
 */
package com.valtevio.android.presentation.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StrokeTextView;

/**
 * 模拟PK礼物横幅动画布局                           <br/>
 */
public class GiftFrameLayout extends FrameLayout {

    ImageView anim_header;
    TextView anim_nickname, anim_sign;
    LinearLayout anim_rl;
    ImageView anim_gift;
    ImageView anim_light;
    /**
     * Count label; every write to it in this class uses the form "x " + starNum.
     */
    StrokeTextView anim_num;

    /**
     * 当前礼物标识
     */
    public static String currentGift;
    /**
     * Set to the nickname in setModel and returned by getCurrentGift; unlike the static
     * currentGift, it belongs to this instance.
     */
    private String giftDataSignature;
    private LayoutInflater mInflater;

    //礼物名字和数字位置的动画
    ObjectAnimator scaleGiftNum;
    //判断礼物数字缩放动画是否结束
    private boolean isScaleEnd = false;

    /**
     * True once the count-scaling animator built in floodEnded ends, and cleared when that
     * method's whole set ends; setRepeatCount reads it.
     */
    public boolean isScaleEnd() {
        return isScaleEnd;
    }

    //记录重复的个数
    int starNum = 1;

    //记录动画重复的次数
    int repeatCount = 0;

    //表示动画是否正在播放
    private boolean isShowing = false;

    //记录送的是什么类型的礼物
    GiftSentInfo sendModel;

    /**
     * Kept so the gift image is loaded again into anim_gift each time its fly-in starts.
     */
    private String giftImageUrl;

    /**
     * Assigned in setModel and used by the Glide loads inside the animation listeners, so setModel
     * has to run before either animation starts.
     */
    Context mCtx;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot false, so the returned view is the layout root, which addView
        // then attaches.
        View view = mInflater.inflate(R.layout.layout_pk_headline, this, false);
        //赠送礼物者的框布局动画
        anim_rl = view.findViewById(R.id.animation_person_rl);
        //赠送礼物者的礼物图片
        anim_gift = view.findViewById(R.id.animation_gift);
        //赠送礼物者的gif光效
        anim_light = view.findViewById(R.id.animation_light);
        //赠送礼物者的礼物数统计
        anim_num = view.findViewById(R.id.animation_num);
        //赠送礼物者的头像显示
        anim_header = view.findViewById(R.id.gift_userheader_iv);
        //赠送礼物者的昵称显示
        anim_nickname = view.findViewById(R.id.gift_usernickname_tv);
        //赠送礼物者的签名显示
        anim_sign = view.findViewById(R.id.gift_usersign_tv);
        addView(view);
    }

    /**
     * Hides the gift, light and count but leaves the panel; startAnimation calls it first so each
     * piece reappears only when its animator reaches it.
     */
    public void hideView() {
        anim_gift.setVisibility(INVISIBLE);
        anim_light.setVisibility(INVISIBLE);
        anim_num.setVisibility(INVISIBLE);
    }

    /**
     * The name serves both as the displayed nickname and as the banner's identity. Because
     * currentGift is static, the last setModel on any instance overwrites it.
     */
    public void setModel(Context context, String imgurl, String name, String sign, String giftImageUrl) {
        this.mCtx = context;
        currentGift = name;
        this.giftDataSignature = name;
        this.giftImageUrl = giftImageUrl;
        anim_nickname.setText(name);
        anim_sign.setText(sign);
        // 横幅头像图片
        Glide.with(mCtx).load(imgurl).transform(new GlideCircleTransform(getContext())).into(anim_header);
        // 横幅礼物图片
        Glide.with(mCtx).load(giftImageUrl).transform(new GlideCircleTransform(getContext())).into(anim_gift);
    }

    public GiftSentInfo getSendModel() {
        return sendModel;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 唯一id标识，区别显示礼物的横幅
     */
    public String getCurrentGift() {
        return giftDataSignature;
    }

    /**
     * @description 开始执行动画
     */
    public AnimatorSet startAnimation() {
        hideView();

        // The panel moves from -getWidth() to 0 over 200 ms with an overshoot. The width is read
        // now, so a banner that has not yet been laid out passes 0 as the start.
        ObjectAnimator flyFromLtoR = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 200, new OvershootInterpolator());
        flyFromLtoR.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility and alpha are restored here because the fade in floodEnded ends by
                // setting the banner INVISIBLE.
                setVisibility(VISIBLE);
                setAlpha(1f);
                isShowing = true;
                anim_num.setText("x " + starNum);
                LogUtils.i("Dong_hua", "flyFromLtoR A start number=" + starNum);
            }
        });
        ObjectAnimator flyFromLtoR2 =
                GiftAnimationUtil.createFlyFromLtoR(anim_gift, -getWidth(), 0, 200, new DecelerateInterpolator());
        flyFromLtoR2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                anim_gift.setVisibility(View.VISIBLE);
                // 横幅礼物图片
                Glide.with(mCtx).load(giftImageUrl).transform(new GlideCircleTransform(getContext())).into(anim_gift);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The light effect and the count appear only after the gift image has finished
                // sliding in.
                GiftAnimationUtil.startAnimationDrawable(anim_light);
                anim_num.setVisibility(View.VISIBLE);
            }
        });
         //礼物名字和数字位置的动画
         scaleGiftNum = GiftAnimationUtil.scaleGiftNum(anim_num, repeatCount);

        // The last two slots are null; floodEnded uses the same helper with the fly-in slots null
        // instead.
        AnimatorSet animatorSet = GiftAnimationUtil.startAnimation(flyFromLtoR, flyFromLtoR2, scaleGiftNum, null, null);
        LogUtils.i("Dong_hua", "start animator is over");
        return animatorSet;
    }


    /**
     * 修改动画重复的次数
     *
     * @param repeatCount
     */
    public void setRepeatCount(int repeatCount) {
        // Negative values are clamped, so -3 is stored as 0.
        if (repeatCount < 0)
            repeatCount = 0;
        this.repeatCount = repeatCount;
        if (null != scaleGiftNum) {
            /* 当缩放动画已结束且横幅仍在显示时不更新缩放次数 */
            if (isScaleEnd && isShowing) {
                LogUtils.i("Dong_hua", "isScaleEnd =true isShowing=true repeatCount=" + repeatCount);
            } else {
                scaleGiftNum.setRepeatCount(repeatCount);
            }

        }

    }

    /**
     * @description 获取重复的次数
     */
    public int getRepeatCount() {
        return this.repeatCount;
    }

    /**
     * The number shown after "x ". The repeat listener in floodEnded increments it, and it goes
     * back to 1 when that sequence ends.
     */
    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    /**
     * Rewrites the label without animating, so after setStarNum(5) it shows "x 5".
     */
    public void flood() {
        System.out.println("x " + starNum);
        anim_num.setText("x " + starNum);
    }

    /**
     * @description 执行消失动画
     */
    public void floodEnded() {
        ObjectAnimator flyFromLtoRA = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 200, new OvershootInterpolator());
        flyFromLtoRA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
                setAlpha(1);
                isShowing = true;
                anim_num.setText("x " + starNum);
                LogUtils.i("Dong_hua", "flyFromLtoR A start number=" + starNum);
                starNum = 1;
            }
        });
        ObjectAnimator flyFromLtoRB =
                GiftAnimationUtil.createFlyFromLtoR(anim_gift, -getWidth(), 0, 200, new DecelerateInterpolator());
        flyFromLtoRB.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                anim_gift.setVisibility(View.VISIBLE);
                // 横幅礼物图片
                Glide.with(mCtx).load(giftImageUrl).transform(new GlideCircleTransform(getContext())).into(anim_gift);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                GiftAnimationUtil.startAnimationDrawable(anim_light);
                anim_num.setVisibility(View.VISIBLE);
            }
        });

        //记录礼物的重复个数
        scaleGiftNum = GiftAnimationUtil.scaleGiftNum(anim_num, repeatCount);
        scaleGiftNum.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Each repeat pre-increments the count, so with starNum 1 and two repeats the
                // label shows "x 2" and then "x 3".
                anim_num.setText("x " + ++starNum);
            }

            //动画结束会调用这个方法
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.e("Dong_hua", "scaleGiftNum End=true");
                isScaleEnd = true;
                super.onAnimationEnd(animation);
            }
        });

        //槽消失的动画
        ObjectAnimator fadeAnimator = GiftAnimationUtil.createFadeAnimator(this, 0, -100, 400, 500);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.e("Dong_hua", "fadeAnimator End=true");
                // Hides the banner when the fade ends; the next startAnimation makes it visible
                // and opaque again.
                setVisibility(INVISIBLE);

            }
        });

        //槽显示的动画
        ObjectAnimator fadeAnimator2 = GiftAnimationUtil.createFadeAnimator(this, 100, 0, 10, 500);
        
        // The fly-in slots are null, so this set holds only the count scaling and the two fade
        // animators.
        AnimatorSet animatorSet = GiftAnimationUtil.startAnimation(null, null, scaleGiftNum, fadeAnimator, fadeAnimator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the whole sequence, the flags and the count are reset, so the next banner
                // starts at "x 1" and setRepeatCount again updates the scaling animator.
                isShowing = false;
                isScaleEnd = false;
                starNum = 1;
                LogUtils.e("Dong_hua", "All isShow=false");
            }
        });

    }


}
