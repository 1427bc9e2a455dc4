/*
 * Maps 52 gift constants to string gift IDs. getValue finds a constant from an ID, and getByName
 * finds one from its 1-based declaration position; the two lookups use unrelated numbers.
 */
package com.valtevio.android.presentation.model;

public enum EnumGifts {
    GIFT_ID_MILKTEA("176"),
    GIFT_ID_BARBEQUE("175"),
    GIFT_ID_BURGER("174"),
    GIFT_ID_FRIES("173"),
    GIFT_ID_SBNG("172"),
    GIFT_ID_SUSHI("171"),
    GIFT_ID_CONFETTI("103"),
    GIFT_ID_CONGRATS("143"),
    GIFT_ID_PUBLISH_SELECT("83"),
    GIFT_ID_WOWOWO("222"),
    GIFT_ID_CUPID("168"),
    GIFT_ID_LIONDANCE("166"),
    GIFT_ID_PIG("167"),
    GIFT_ID_SWEET_TAHO("159"),
    GIFT_ID_SORBETES("158"),
    GIFT_ID_SNOW_BEAR("157"),
    GIFT_ID_SIZZLING_SISIG("156"),
    GIFT_ID_SASAYAW_YAN("155"),
    GIFT_ID_SAGO_GULAMAN("154"),
    GIFT_ID_PISBOL_KAYO("153"),
    GIFT_ID_KAKANTA_NA_YAN("152"),
    GIFT_ID_ISAW_NA_NGA("151"),
    GIFT_ID_DIAMOND_RING_NEW("150"),
    GIFT_ID_CHERRY_SIM("149"),
    GIFT_ID_CHERRY_PHONE("148"),
    GIFT_ID_BANANA_CUE("147"),
    GIFT_ID_MOTORCYCLE("121"),
    GIFT_ID_CASTLE("119"),
    GIFT_ID_PUPPY_TINIFIED("117"),
    GIFT_ID_HOT_AIR_BALLOON("118"),
    GIFT_ID_JEEPNEY ("115"),
    GIFT_ID_BEER("110"),
    GIFT_ID_PRIVATE_JET("108"),
    GIFT_ID_YACHT("109"),
    GIFT_ID_PIZZA("107"),
    GIFT_ID_KISS("106"),
    GIFT_ID_FINGER_HEART("104"),
    GIFT_ID_CHOCOLATE("102"),
    GIFT_ID_BOQUET("100"),
    GIFT_ID_ICE_ANG("98"),
    GIFT_ID_ICE_SLAM("99"),
    GIFT_ID_TOP_UP("221"),
    GIFT_ID_LOL("89"),
    GIFT_ID_THUMBS_UP("87"),
    GIFT_ID_BEAR_HUG("88"),
    GIFT_ID_HAND_CLAP("86"),
    GIFT_ID_FLOWER("13"),
    GIFT_ID_CAR("8"),
    GIFT_ID_FIRE("6"),
    GIFT_ID_SUV_BLACK("81"),
    GIFT_ID_SUV_WHITE("80"),
    GIFT_ID_PLANE("141");

    /**
     * Each ID in the table is distinct, so an ID matches at most one constant.
     */
    public final String giftID;

    public String getID() {
        return giftID;
    }

    EnumGifts(String giftID) {
        this.giftID = giftID;
    }

    /**
     * Position, not ID: "1" gives GIFT_ID_MILKTEA, whose ID is "176", and "176" throws because
     * there are only 52 constants; "0" and non-numeric text also throw.
     */
    public static EnumGifts getByName(String position) {
        return EnumGifts.values()[Integer.parseInt(position) - 1];
    }

    /**
     * A linear scan with string equality, so getValue("103") gives GIFT_ID_CONFETTI, while "06"
     * does not match "6"; an unknown ID or null returns null, so callers must check the result.
     */
    public static EnumGifts getValue(String id) {
        for (EnumGifts d: values()) {
            if( d.giftID.equals(id) ) {
                return d;
            }
        }

        return null;
    }

}
