/*
 * Describes one player as nested inside CocHistoryInfo records, with Gson mapping each snake_case
 * JSON key to its field. Each accessor stores or returns the value unchanged. No constructor is
 * declared, so Gson uses the implicit no-argument one, and absent keys leave fields null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CocPlayerInfo {

    /**
     * id and chumsId are separate keys and both are kept. Nothing in this class links or compares
     * them.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("chums_id")
    private Integer chumsId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key broadcaster_level maps to the field broadcastLevel. It is held as a String, so
     * it is not read as a number.
     */
    @Expose
    @SerializedName("broadcaster_level")
    private String broadcastLevel;
    /**
     * The numeric counters are Integer and become null when their keys are absent. Unboxing them
     * into an int would then throw NullPointerException.
     */
    @Expose
    @SerializedName("gems")
    private Integer gems;
    @Expose
    @SerializedName("rockstar_experience")
    private Integer rockstarExperience;
    @Expose
    @SerializedName("given_coins")
    private Integer givenCoins;
    /**
     * online is kept as the JSON text rather than a boolean, so callers must compare it as a
     * string.
     */
    @Expose
    @SerializedName("online")
    private String online;
    /**
     * vipSubscription is an Integer as received, with no range or meaning enforced here.
     */
    @Expose
    @SerializedName("vip_subscription")
    private Integer vipSubscription;
    @Expose
    @SerializedName("clan_prefix")
    private String clanPrefix;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChumsId() {
        return chumsId;
    }

    public void setChumsId(Integer chumsId) {
        this.chumsId = chumsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBroadcastLevel() {
        return broadcastLevel;
    }

    public void setBroadcastLevel(String broadcastLevel) {
        this.broadcastLevel = broadcastLevel;
    }

    public Integer getGems() {
        return gems;
    }

    public void setGems(Integer gems) {
        this.gems = gems;
    }

    public Integer getRockstarExperience() {
        return rockstarExperience;
    }

    public void setRockstarExperience(Integer rockstarExperience) {
        this.rockstarExperience = rockstarExperience;
    }

    public Integer getGivenCoins() {
        return givenCoins;
    }

    public void setGivenCoins(Integer givenCoins) {
        this.givenCoins = givenCoins;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public Integer getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(Integer vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

    public String getClanPrefix() {
        return clanPrefix;
    }

    public void setClanPrefix(String clanPrefix) {
        this.clanPrefix = clanPrefix;
    }
}
