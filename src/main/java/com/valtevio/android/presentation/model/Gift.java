/*
 * Pairs 34 gift constants with int IDs from 1 to 34, and finds a constant from its 1-based
 * position.
 */
package com.valtevio.android.presentation.model;

public enum Gift {
    GIFT_ID_BBQ(1),
    GIFT_ID_FIREWORKS(2),
    GIFT_ID_BOUQUET(3),
    GIFT_ID_BURGER(4),
    GIFT_ID_FRIES(5),
    GIFT_ID_SUSHI(6),
    GIFT_ID_COINS(7),
    GIFT_ID_MILKTEA(8),
    GIFT_ID_PRIVATEJET(9),
    GIFT_ID_YACHT(10),
    GIFT_ID_SPORTSCAR(11),
    GIFT_ID_SUV(12),
    GIFT_ID_AUV(13),
    GIFT_ID_TEQUILLA(14),
    GIFT_ID_KAKANTANAYAN(15),
    GIFT_ID_BANANACUE(16),
    GIFT_ID_BEARHUG(17),
    GIFT_ID_CASTLE(18),
    GIFT_ID_CHOCOLATE(19),
    GIFT_ID_CLAP(20),
    GIFT_ID_SASAYAWNAYAN(21),
    GIFT_ID_FINGERHEARTS(22),
    GIFT_ID_HOTAIRBALLOON(23),
    GIFT_ID_ISAWNANGA(24),
    GIFT_ID_KISSES(25),
    GIFT_ID_LOL(26),
    GIFT_ID_PISBOL(27),
    GIFT_ID_PIZZA(28),
    GIFT_ID_SAGOTGULAMAN(29),
    GIFT_ID_SISIG(30),
    GIFT_ID_SNOWBEAR(31),
    GIFT_ID_SORBETES(32),
    GIFT_ID_SWEETTAHO(33),
    GIFT_ID_THUMBSUP(34);

    /**
     * The IDs run 1 to 34 in declaration order, which is what makes getByName agree with them.
     */
    public final int giftID;

    public int getGiftID() {
        return giftID;
    }

    Gift(int giftID) {
        this.giftID = giftID;
    }

    /**
     * Because IDs follow declaration order, getByName(n).getGiftID() equals n for 1 to 34; for
     * example, 1 gives GIFT_ID_BBQ. 0 or 35 throws.
     */
    public static Gift getByName(int position) {
        return Gift.values()[position - 1];
    }

}
