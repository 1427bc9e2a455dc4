/*
 * Holds the used and remaining counts decoded by Gson from vip_kick_perk_used and
 * vip_kick_perk_remaining. Both are Integer, so either is null when its key is absent and must be
 * checked before unboxing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KickPerksDetails {
    @SerializedName("vip_kick_perk_used")
    @Expose
    private Integer vipKickPerkUsed;
    @SerializedName("vip_kick_perk_remaining")
    @Expose
    private Integer vipKickPerkRemaining;

    public Integer getVipKickPerkUsed() {
        return vipKickPerkUsed;
    }

    public void setVipKickPerkUsed(Integer vipKickPerkUsed) {
        this.vipKickPerkUsed = vipKickPerkUsed;
    }

    public Integer getVipKickPerkRemaining() {
        return vipKickPerkRemaining;
    }

    public void setVipKickPerkRemaining(Integer vipKickPerkRemaining) {
        this.vipKickPerkRemaining = vipKickPerkRemaining;
    }
}
