/*
 * Names a fixed set of API categories as plain constants, with no fields or methods, so callers
 * can rely only on identity and declaration order.
 */
package com.valtevio.android.presentation.model;

public enum ApiType {
    LOGIN,
    REGISTER,
    RESET_PASSWORD,
    USER_FOLLOW,
    BROADCAST,
    WALLET,
    TOPUP,
    FEEDBACK,
    GIFT,
    SUBSCRIPTION,
    VIP_PACKAGE,
    PROFILE,
    RANK,
    CLAN,
    REPORT,
    BANNED_WORD,
    SETTING,
    SPLASH,
    ADVERTISEMENT,
    NEWS,
    DAILY_REWARD_SETTING,
    CHECK_WHITELIST,
    QUEST,
    API_WIDGET,
    STICKER,
    STICKER_CATEGORY
}
