/*
 * Holds the VIP subscription as Gson reads it. The end date and the perk counts are kept as
 * strings, the used-up flags sit in small UsedUp wrappers, and the chosen option is a nested
 * MySubscriptionOption. Every getter returns the stored field as it is.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's VIP subscription with the perks used so far.
 */
public class MySubscriptionInfo {
    @SerializedName("end_at")
    @Expose
    private String endAt;
    /**
     * Counts arrive as strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("bullet_message_count")
    @Expose
    private String bulletMessageCount;
    @SerializedName("change_name_count")
    @Expose
    private String changeNameCount;
    @SerializedName("kick_count")
    @Expose
    private String kickCount;
    /**
     * Each flag is an object, not a boolean: the getter returns null when the key is absent, and
     * getValue then must not be called on it.
     */
    @SerializedName("is_bullet_message_used_up")
    @Expose
    private UsedUp isBulletMessageUsedUp;
    @SerializedName("is_change_name_used_up")
    @Expose
    private UsedUp isChangeNameUsedUp;
    @SerializedName("is_kick_used_up")
    @Expose
    private UsedUp isKickUsedUp;
    @SerializedName("subscription_option")
    @Expose
    private MySubscriptionOption subscriptionOption;

    public String getEndAt() {
        return endAt;
    }

    public String getBulletMessageCount() {
        return bulletMessageCount;
    }

    public String getChangeNameCount() {
        return changeNameCount;
    }

    public String getKickCount() {
        return kickCount;
    }

    public UsedUp getIsBulletMessageUsedUp() {
        return isBulletMessageUsedUp;
    }

    public UsedUp getIsChangeNameUsedUp() {
        return isChangeNameUsedUp;
    }

    public UsedUp getIsKickUsedUp() {
        return isKickUsedUp;
    }

    public MySubscriptionOption getSubscriptionOption() {
        return subscriptionOption;
    }

    /**
     * Whether a perk is used up: value 1 when it is, 0 when not.
     */
    public static class UsedUp {
        /**
         * A primitive int, so a UsedUp object whose value key is missing reads as 0, the same as
         * not used up.
         */
        @SerializedName("value")
        @Expose
        private int value;

        public int getValue() {
            return value;
        }
    }
}
