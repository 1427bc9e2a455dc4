package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevio.android.R;

/**
 * 模拟PK礼物横幅动画布局 of the second PK side (giftFrameLayoutStart2 and giftFrameLayoutEnd2)  <br/>
 * The same banner as GiftFrameLayout, built from layout_pk_headline1, with its own currentGift so
 * that the two pairs of banners track their gifts apart.
 */
public class GiftFrameLayout1 extends GiftFrameLayout {

    /**
     * 当前礼物标识 of the second pair. It hides GiftFrameLayout.currentGift, which is the first
     * pair's.
     */
    public static String currentGift;

    public GiftFrameLayout1(Context context) {
        this(context, null);
    }

    public GiftFrameLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GiftFrameLayout's constructor has added layout_pk_headline. It is replaced by
        // layout_pk_headline1, which has the same seven ids and view types.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pk_headline1, this, false);
        anim_rl = view.findViewById(R.id.animation_person_rl);
        anim_gift = view.findViewById(R.id.animation_gift);
        anim_light = view.findViewById(R.id.animation_light);
        anim_num = view.findViewById(R.id.animation_num);
        anim_header = view.findViewById(R.id.gift_userheader_iv);
        anim_nickname = view.findViewById(R.id.gift_usernickname_tv);
        anim_sign = view.findViewById(R.id.gift_usersign_tv);
        addView(view);
    }

    @Override
    public void setModel(Context context, String imgurl, String name, String sign, String giftImageUrl) {
        // GiftFrameLayout.setModel also writes GiftFrameLayout.currentGift, so the first pair's
        // value is put back and only this pair's currentGift takes the new name.
        String firstPairGift = GiftFrameLayout.currentGift;
        super.setModel(context, imgurl, name, sign, giftImageUrl);
        GiftFrameLayout.currentGift = firstPairGift;
        currentGift = name;
    }
}
