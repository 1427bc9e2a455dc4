/*
 * Holds the summary of the user's own clan as Gson reads it. Unlike ClanMemberInfo, it has no
 * separate head object: the leaders arrive in one clan_leader list typed as ClanAdmin. The getters
 * return the fields as stored, so missing keys give null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's clan, as Gson reads it.
 */
public class MyClan {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("total_member")
    @Expose
    private Integer totalMember;
    /**
     * Reuses ClanAdmin for each leader entry, so every leader has the same shape as an admin in
     * ClanMemberInfo.
     */
    @SerializedName("clan_leader")
    @Expose
    private List<ClanAdmin> clanLeader;
    @SerializedName("clan_feature_chummies")
    @Expose
    private List<ClanFeaturedChummy> clanFeatureChummies;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public Integer getTotalMember() {
        return totalMember;
    }

    public List<ClanAdmin> getClanLeader() {
        return clanLeader;
    }

    public List<ClanFeaturedChummy> getClanFeatureChummies() {
        return clanFeatureChummies;
    }
}
