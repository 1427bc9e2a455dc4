/*
 * Mirrors the clan detail reply: scalar clan fields plus a nested ClanHead and lists of ClanAdmin
 * and ClanFeaturedChummy objects. Gson fills every field by reflection. The getters only return
 * what Gson stored, with no copying or defaults, so any key missing from the reply leaves its
 * field null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A clan with its head, admins and featured members, as Gson reads it. ClanDetailsParams copies it
 * field by field.
 */
public class ClanMemberInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("total_member")
    @Expose
    private Integer totalMember;
    @SerializedName("image_key")
    @Expose
    private String imageKey;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The timestamps stay as raw strings; nothing here parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives in its generic form, such as a
     * String for a JSON string, or null when the key is absent or null; callers must check the
     * runtime type before using it.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("clan_image_url")
    @Expose
    private String clanImageUrl;
    @SerializedName("clan_head")
    @Expose
    private ClanHead clanHead;
    /**
     * The getters hand out the same list instances Gson built, so a caller that adds to or removes
     * from a returned list changes this object.
     */
    @SerializedName("clan_admins")
    @Expose
    private List<ClanAdmin> clanAdmins;
    @SerializedName("clan_feature_chummies")
    @Expose
    private List<ClanFeaturedChummy> clanFeatureChummies;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getPrefix() {
        return prefix;
    }

    public Integer getTotalMember() {
        return totalMember;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getClanImageUrl() {
        return clanImageUrl;
    }

    public ClanHead getClanHead() {
        return clanHead;
    }

    public List<ClanAdmin> getClanAdmins() {
        return clanAdmins;
    }

    public List<ClanFeaturedChummy> getClanFeatureChummies() {
        return clanFeatureChummies;
    }
}
