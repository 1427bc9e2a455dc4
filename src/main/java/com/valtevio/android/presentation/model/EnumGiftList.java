/*
 * Maps five gift-list constants to display names, and finds a constant from a 1-based numeric
 * string.
 */
package com.valtevio.android.presentation.model;

public enum EnumGiftList {

    NEW_HOT("Hot"),
    NEW_EMO("EmoGifts"),
    NEW_NOYPI("Noypi"),
    NEW_GOLD("Gold"),
    NEW_PLATINUM("Platinum");

    public final String giftName;

    public String getName(){
        return giftName;
    }

    EnumGiftList(String giftName){
        this.giftName = giftName;
    }

    /**
     * "1" gives NEW_HOT and "5" gives NEW_PLATINUM; "0", "6" or non-numeric text throws.
     */
    public static EnumGiftList getByName(String id){
        return EnumGiftList.values()[Integer.parseInt(id) - 1];
    }
}
