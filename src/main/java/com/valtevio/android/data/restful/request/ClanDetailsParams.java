/*
 * Carries clan details between Android components as a Parcelable and can be built from a
 * ClanMemberInfo. writeToParcel flattens a fixed subset of the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. Nullable Integer fields travel as a one-byte presence marker followed by the int when
 * present. Fields outside that subset, such as the head, admin and featured lists, are filled only
 * through setters or getClanDetailParams.
 */
package com.valtevio.android.data.restful.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanHead;
import com.valtevio.android.domain.model.ClanMemberInfo;

import java.util.List;

public class ClanDetailsParams implements Parcelable {

    private Integer id;
    private String name;
    private String slug;
    private String prefix;
    private Integer totalMember;
    private String imageKey;
    private String status;
    private Object lastChangedHead;
    private String createdAt;
    private String updatedAt;
    private Object deletedAt;
    private String clanImageUrl;
    private ClanHead clanHead;
    /**
     * Both lists start null rather than empty, so readers must null-check them before iterating.
     */
    private List<ClanAdmin> clanAdmins = null;
    private List<ClanFeaturedChummy> clanFeatureChummies = null;

    /**
     * No-argument constructor used by getClanDetailParams, which then fills the object field by
     * field.
     */
    public ClanDetailsParams() {
    }


    /**
     * Reads in exactly the order writeToParcel writes; reading one value out of place shifts every
     * later read onto the wrong bytes.
     */
    protected ClanDetailsParams(Parcel in) {
        // A zero marker means id was null when written; any other byte means an int follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        slug = in.readString();
        prefix = in.readString();
        // Same presence-marker scheme as id, applied to totalMember at its own position in the
        // sequence.
        if (in.readByte() == 0) {
            totalMember = null;
        } else {
            totalMember = in.readInt();
        }
        imageKey = in.readString();
        status = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        clanImageUrl = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Integer getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(Integer totalMember) {
        this.totalMember = totalMember;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getLastChangedHead() {
        return lastChangedHead;
    }

    public void setLastChangedHead(Object lastChangedHead) {
        this.lastChangedHead = lastChangedHead;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getClanImageUrl() {
        return clanImageUrl;
    }

    public void setClanImageUrl(String clanImageUrl) {
        this.clanImageUrl = clanImageUrl;
    }

    public ClanHead getClanHead() {
        return clanHead;
    }

    public void setClanHead(ClanHead clanHead) {
        this.clanHead = clanHead;
    }

    public List<ClanAdmin> getClanAdmins() {
        return clanAdmins;
    }

    public void setClanAdmins(List<ClanAdmin> clanAdmins) {
        this.clanAdmins = clanAdmins;
    }

    public List<ClanFeaturedChummy> getClanFeatureChummies() {
        return clanFeatureChummies;
    }

    public void setClanFeatureChummies(List<ClanFeaturedChummy> clanFeatureChummies) {
        this.clanFeatureChummies = clanFeatureChummies;
    }

    /**
     * Static accessor returning the same CREATOR instance declared below.
     */
    public static Creator<ClanDetailsParams> getCREATOR() {
        return CREATOR;
    }


    /**
     * Android looks up this field by name to rebuild instances; createFromParcel hands the parcel
     * to the protected constructor, and newArray sizes a typed array.
     */
    public static final Creator<ClanDetailsParams> CREATOR = new Creator<ClanDetailsParams>() {
        @Override
        public ClanDetailsParams createFromParcel(Parcel in) {
            return new ClanDetailsParams(in);
        }

        @Override
        public ClanDetailsParams[] newArray(int size) {
            return new ClanDetailsParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Only bytes, ints and strings are written, with no file descriptors, so no content flags
        // are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(prefix);
        if (totalMember == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalMember);
        }
        dest.writeString(imageKey);
        dest.writeString(status);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(clanImageUrl);
    }


    /**
     * Ignores the receiver's own state and returns a fresh object copied from clanMemberInfo; the
     * setters store whatever list and ClanHead references the getters return, without copying
     * them. A null clanMemberInfo throws NullPointerException at the first getter call.
     */
    public ClanDetailsParams getClanDetailParams(ClanMemberInfo clanMemberInfo) {
        ClanDetailsParams clanDetailsParams = new ClanDetailsParams();
        clanDetailsParams.setId(clanMemberInfo.getId());
        clanDetailsParams.setName(clanMemberInfo.getName());
        clanDetailsParams.setSlug(clanMemberInfo.getSlug());
        clanDetailsParams.setPrefix(clanMemberInfo.getPrefix());
        clanDetailsParams.setTotalMember(clanMemberInfo.getTotalMember());
        clanDetailsParams.setImageKey(clanMemberInfo.getImageKey());
        clanDetailsParams.setStatus(clanMemberInfo.getStatus());
        clanDetailsParams.setCreatedAt(clanMemberInfo.getCreatedAt());
        clanDetailsParams.setUpdatedAt(clanMemberInfo.getUpdatedAt());
        clanDetailsParams.setDeletedAt(clanMemberInfo.getDeletedAt());
        clanDetailsParams.setClanImageUrl(clanMemberInfo.getClanImageUrl());
        clanDetailsParams.setClanHead(clanMemberInfo.getClanHead());
        clanDetailsParams.setClanAdmins(clanMemberInfo.getClanAdmins());
        clanDetailsParams.setClanFeatureChummies(clanMemberInfo.getClanFeatureChummies());
        return clanDetailsParams;
    }
}
