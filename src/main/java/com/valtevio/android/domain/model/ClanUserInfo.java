/*
 * Describes a user as returned in clan data, parsed by Gson from JSON and passed between Android
 * components as a Parcelable. Gson fills the fields from their SerializedName keys. writeToParcel
 * flattens them into a Parcel, and the protected Parcel constructor, reached through CREATOR,
 * rebuilds them by reading in exactly the same order. Nullable Integers travel as a presence byte
 * followed by the int, while Strings rely on Parcel's own null handling. getClanUserInfo builds a
 * field-by-field copy of another instance through the public setters.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClanUserInfo implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("chums_id")
    @Expose
    private Integer chumsId;

    /**
     * openId and lastLoginIp have no getter or setter; only Gson and the Parcel code set them, and
     * getClanUserInfo does not copy them.
     */
    @SerializedName("open_id")
    @Expose
    private String openId;

    @SerializedName("firebase_uid")
    @Expose
    private String firebaseUid;

    @SerializedName("provider")
    @Expose
    private String provider;

    @SerializedName("avatar")
    @Expose
    private String avatar;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * phone_no and last_top_up_at are typed Object, so Gson stores whatever JSON value arrives,
     * such as a String, a Double, a map or null. Neither field is written to or read from the
     * Parcel, so an instance rebuilt through CREATOR has both null.
     */
    @SerializedName("phone_no")
    @Expose
    private Object phoneNo;

    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("my_status")
    @Expose
    private String myStatus;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("broadcaster_type")
    @Expose
    private String broadcasterType;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("last_login_at")
    @Expose
    private String lastLoginAt;

    @SerializedName("last_login_ip")
    @Expose
    private String lastLoginIp;

    @SerializedName("last_top_up_at")
    @Expose
    private Object lastTopUpAt;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("broadcaster_level")
    @Expose
    private Integer broadcasterLevel;

    @SerializedName("gems")
    @Expose
    private Integer gems;

    @SerializedName("rockstar_experience")
    @Expose
    private Integer rockstarExperience;

    @SerializedName("viewer_level")
    @Expose
    private Integer viewerLevel;

    @SerializedName("online")
    @Expose
    private String online;

    @SerializedName("vip_subscription")
    @Expose
    private Integer vipSubscription;

    /**
     * getClanUserInfo uses this no-argument constructor, and Gson can construct through it too,
     * which leaves every field null until it is filled in.
     */
    public ClanUserInfo(){}

    /**
     * Like the other Integer getters, returns null when the JSON omitted the key or the Parcel
     * carried a 0 presence byte.
     */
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

    public String getFirebaseUid() {
        return firebaseUid;
    }

    public void setFirebaseUid(String firebaseUid) {
        this.firebaseUid = firebaseUid;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(Object phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBroadcastPhoto() {
        return broadcastPhoto;
    }

    public void setBroadcastPhoto(String broadcastPhoto) {
        this.broadcastPhoto = broadcastPhoto;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(String myStatus) {
        this.myStatus = myStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBroadcasterType() {
        return broadcasterType;
    }

    public void setBroadcasterType(String broadcasterType) {
        this.broadcasterType = broadcasterType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public Object getLastTopUpAt() {
        return lastTopUpAt;
    }

    public void setLastTopUpAt(Object lastTopUpAt) {
        this.lastTopUpAt = lastTopUpAt;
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

    public Integer getBroadcasterLevel() {
        return broadcasterLevel;
    }

    public void setBroadcasterLevel(Integer broadcasterLevel) {
        this.broadcasterLevel = broadcasterLevel;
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

    public Integer getViewerLevel() {
        return viewerLevel;
    }

    public void setViewerLevel(Integer viewerLevel) {
        this.viewerLevel = viewerLevel;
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

    /**
     * Ignores the receiver's own state and builds a new instance from cu through the setters, so
     * cu must be non-null. Each value is copied by reference, so a mutable value held in phoneNo
     * or lastTopUpAt, such as a parsed map, ends up shared between cu and the copy. openId and
     * lastLoginIp are not set, so they are null in the result even when cu has them.
     */
    public ClanUserInfo getClanUserInfo(ClanUserInfo cu){
        ClanUserInfo clanUserInfo = new ClanUserInfo();
        clanUserInfo.setAvatar(cu.getAvatar());
        clanUserInfo.setBroadcasterLevel(cu.getBroadcasterLevel());
        clanUserInfo.setBroadcasterType(cu.getBroadcasterType());
        clanUserInfo.setBroadcastPhoto(cu.getBroadcastPhoto());
        clanUserInfo.setChumsId(cu.getChumsId());
        clanUserInfo.setCreatedAt(cu.getCreatedAt());
        clanUserInfo.setEmail(cu.getEmail());
        clanUserInfo.setFirebaseUid(cu.getFirebaseUid());
        clanUserInfo.setGems(cu.getGems());
        clanUserInfo.setGender(cu.getGender());
        clanUserInfo.setId(cu.getId());
        clanUserInfo.setLastLoginAt(cu.getLastLoginAt());
        clanUserInfo.setLastTopUpAt(cu.getLastTopUpAt());
        clanUserInfo.setLocation(cu.getLocation());
        clanUserInfo.setMyStatus(cu.getMyStatus());
        clanUserInfo.setName(cu.getName());
        clanUserInfo.setOnline(cu.getOnline());
        clanUserInfo.setPhoneNo(cu.getPhoneNo());
        clanUserInfo.setProvider(cu.getProvider());
        clanUserInfo.setUpdatedAt(cu.getUpdatedAt());
        clanUserInfo.setStatus(cu.getStatus());
        clanUserInfo.setViewerLevel(cu.getViewerLevel());
        clanUserInfo.setVipSubscription(cu.getVipSubscription());
        clanUserInfo.setRockstarExperience(cu.getRockstarExperience());
        return clanUserInfo;
    }


    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must mirror exactly, because
     * a Parcel carries no field names; adding, removing or reordering a write without the matching
     * read shifts every later value. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a presence byte, 0 for null, or 1 followed by the
        // int, because writeInt cannot carry null. For id = 5 and chumsId = null, the Parcel
        // starts with byte 1, int 5, byte 0, then openId.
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
        // writeString records null itself, so String fields need no presence byte; openId and
        // lastLoginIp are written here even though getClanUserInfo skips them.
        dest.writeString(openId);
        dest.writeString(firebaseUid);
        dest.writeString(provider);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(broadcastPhoto);
        dest.writeString(gender);
        dest.writeString(myStatus);
        dest.writeString(location);
        dest.writeString(broadcasterType);
        // status sits between broadcasterType and lastLoginAt, so the constructor must read its
        // presence byte at that same point.
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(lastLoginAt);
        dest.writeString(lastLoginIp);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        if (broadcasterLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(broadcasterLevel);
        }
        if (gems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(gems);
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
        dest.writeString(online);
        // vipSubscription is the last value in the stream, so a field added after it needs its
        // read placed after the vipSubscription read.
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; it is
     * protected, so outside code goes through CREATOR. phoneNo and lastTopUpAt are not in the
     * stream and stay null.
     */
    protected ClanUserInfo(Parcel in) {
        // A presence byte of 0 restores null, and any other value means an int follows. For the
        // Parcel written with id = 5 and chumsId = null, byte 1 then readInt gives id 5, and byte
        // 0 leaves chumsId null without consuming an int.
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
        // readString returns null where writeString was given null, so these assignments restore
        // nulls without extra bytes.
        openId = in.readString();
        firebaseUid = in.readString();
        provider = in.readString();
        avatar = in.readString();
        name = in.readString();
        email = in.readString();
        broadcastPhoto = in.readString();
        gender = in.readString();
        myStatus = in.readString();
        location = in.readString();
        broadcasterType = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        lastLoginAt = in.readString();
        lastLoginIp = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        if (in.readByte() == 0) {
            broadcasterLevel = null;
        } else {
            broadcasterLevel = in.readInt();
        }
        if (in.readByte() == 0) {
            gems = null;
        } else {
            gems = in.readInt();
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
        online = in.readString();
        if (in.readByte() == 0) {
            vipSubscription = null;
        } else {
            vipSubscription = in.readInt();
        }
    }

    /**
     * Android looks up this public static final field named CREATOR to unmarshal the class, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ClanUserInfo> CREATOR = new Parcelable.Creator<ClanUserInfo>() {
        @Override
        public ClanUserInfo createFromParcel(Parcel source) {
            return new ClanUserInfo(source);
        }

        @Override
        public ClanUserInfo[] newArray(int size) {
            return new ClanUserInfo[size];
        }
    };
}
