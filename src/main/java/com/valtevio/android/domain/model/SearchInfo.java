/*
 * Holds one user record, read from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order. Each nullable
 * Integer is written as a presence byte (0 for null, 1 otherwise), followed by the int only when
 * one is present. Strings are written directly, and the followed flag goes last as a single byte.
 * getProfileInfo builds a new object field by field, so the followed flag can be set without
 * touching the source object.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user found by a search, or built by FollowAdapter from a followed user. followed is set by
 * getProfileInfo and is not part of the JSON.
 */
public class SearchInfo implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("chums_id")
    @Expose
    private Integer chumsId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;
    @SerializedName("my_status")
    @Expose
    private String myStatus;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("online")
    @Expose
    private String online;
    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("broadcaster_level")
    @Expose
    private Integer broadcasterLevel;
    @SerializedName("rockstar_experience")
    @Expose
    private Integer rockstarExperience;
    @SerializedName("viewer_level")
    @Expose
    private Integer viewerLevel;
    @SerializedName("vip_subscription")
    @Expose
    private Integer vipSubscription;
    private boolean followed;

    /**
     * Leaves every field null and followed false; Gson can use it, and getProfileInfo starts from
     * it before copying the fields in.
     */
    public SearchInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote. For example, a null gems was written as the single
     * byte 0, so readByte returns 0, gems stays null and no int is consumed; a gems of 40 was
     * written as 1 then 40, so the int is read next.
     */
    protected SearchInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            chumsId = null;
        } else {
            chumsId = in.readInt();
        }
        // Strings need no presence byte, because readString returns null for a string that was
        // written as null.
        name = in.readString();
        avatar = in.readString();
        gender = in.readString();
        broadcastPhoto = in.readString();
        myStatus = in.readString();
        location = in.readString();
        online = in.readString();
        clanPrefix = in.readString();
        if (in.readByte() == 0) {
            gems = null;
        } else {
            gems = in.readInt();
        }
        if (in.readByte() == 0) {
            broadcasterLevel = null;
        } else {
            broadcasterLevel = in.readInt();
        }
        if (in.readByte() == 0) {
            rockstarExperience = null;
        } else {
            rockstarExperience = in.readInt();
        }
        if (in.readByte() == 0) {
            viewerLevel = null;
        } else {
            viewerLevel = in.readInt();
        }
        if (in.readByte() == 0) {
            vipSubscription = null;
        } else {
            vipSubscription = in.readInt();
        }
        // Any nonzero byte counts as true, though writeToParcel only ever writes 0 or 1.
        followed = in.readByte() != 0;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBroadcastPhoto() {
        return broadcastPhoto;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public String getLocation() {
        return location;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getClanPrefix() {
        return clanPrefix;
    }

    public void setClanPrefix(String clanPrefix) {
        this.clanPrefix = clanPrefix;
    }

    public Integer getGems() {
        return gems;
    }

    public Integer getBroadcasterLevel() {
        return broadcasterLevel;
    }

    public Integer getRockstarExperience() {
        return rockstarExperience;
    }

    public Integer getViewerLevel() {
        return viewerLevel;
    }

    public Integer getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(Integer vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * A copy of info with the given followed flag.
     */
    public SearchInfo getProfileInfo(SearchInfo info, boolean followed) {
        // Reads only from info and never from this instance, so it can be called on any
        // SearchInfo; the new object shares the same String and Integer references as info.
        SearchInfo user = new SearchInfo();
        user.id = info.getId();
        user.chumsId = info.getChumsId();
        user.name = info.getName();
        user.avatar = info.getAvatar();
        user.gender = info.getGender();
        user.broadcastPhoto = info.getBroadcastPhoto();
        user.myStatus = info.getMyStatus();
        user.location = info.getLocation();
        user.online = info.getOnline();
        user.clanPrefix = info.getClanPrefix();
        user.gems = info.getGems();
        user.broadcasterLevel = info.getBroadcasterLevel();
        user.rockstarExperience = info.getRockstarExperience();
        user.viewerLevel = info.getViewerLevel();
        user.vipSubscription = info.getVipSubscription();
        // The one value not taken from info, which lets a caller mark the copy as followed or not.
        user.followed = followed;
        return user;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the Parcel constructor step for step; adding a field means
        // adding it at the same position in both, or every later field reads the wrong bytes.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (chumsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chumsId);
        }
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(broadcastPhoto);
        dest.writeString(myStatus);
        dest.writeString(location);
        dest.writeString(online);
        dest.writeString(clanPrefix);
        if (gems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(gems);
        }
        if (broadcasterLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(broadcasterLevel);
        }
        if (rockstarExperience == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rockstarExperience);
        }
        if (viewerLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewerLevel);
        }
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
        // Written last to match the final readByte in the Parcel constructor.
        dest.writeByte((byte) (followed ? 1 : 0));
    }

    /**
     * The platform looks up this public static CREATOR to rebuild a SearchInfo through the Parcel
     * constructor, and newArray to size arrays of them.
     */
    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };
}
