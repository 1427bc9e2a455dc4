/*
 * Carries one user record that Gson decodes from JSON, with each @SerializedName naming the
 * snake_case key a field maps to. It also lets the record move between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor are a matched pair: they must
 * handle the same fields in the same order, and each nullable Integer is framed by a presence
 * byte. The platform rebuilds instances through CREATOR. getProfileInfo makes a new instance from
 * another one through the setters.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUserInfo implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("chums_id")
    @Expose
    private Integer chumsId;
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
    /**
     * This field is typed Object, so Gson's default handling stores whatever JSON shape arrives: a
     * String, Double, Boolean, list, map or null. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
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
    /**
     * Also typed Object, with the same runtime-type caveat as email. Neither this field nor email
     * is written to or read from a Parcel, so both are null in any instance rebuilt by CREATOR.
     */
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
    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;

    // Default Constructor
    public FollowUserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering, adding or removing a
     * field on only one side shifts every later read, which yields wrong values or an exception.
     * For each Integer, a zero byte means null and nothing else follows for that field; any other
     * byte means an int comes next.
     */
    protected FollowUserInfo(Parcel in) {
        // For id = 42 the stream holds byte 1 then int 42, so this takes the else branch and sets
        // 42. For a null id the stream holds only byte 0, and the next read is already chumsId's
        // presence byte.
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
        // These eleven string reads must match, one for one, the eleven writeString calls that
        // follow chumsId in writeToParcel.
        openId = in.readString();
        firebaseUid = in.readString();
        provider = in.readString();
        avatar = in.readString();
        name = in.readString();
        phoneNo = in.readString();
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
        clanPrefix = in.readString();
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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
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

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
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

    public String getClanPrefix() {
        return clanPrefix;
    }

    public void setClanPrefix(String clanPrefix) {
        this.clanPrefix = clanPrefix;
    }

    /**
     * Ignores the instance it is called on and returns a new object filled from profileInfo
     * through its setters. A null profileInfo throws NullPointerException at the first getter.
     * openId and lastLoginIp are not copied, so they stay null in the result. email and
     * lastTopUpAt are assigned by reference, so both instances point to the same objects.
     */
    public FollowUserInfo getProfileInfo(FollowUserInfo profileInfo) {
        FollowUserInfo profile = new FollowUserInfo();
        profile.setAvatar(profileInfo.getAvatar());
        profile.setBroadcasterLevel(profileInfo.getBroadcasterLevel());
        profile.setBroadcasterType(profileInfo.getBroadcasterType());
        profile.setBroadcastPhoto(profileInfo.getBroadcastPhoto());
        profile.setChumsId(profileInfo.getChumsId());
        profile.setCreatedAt(profileInfo.getCreatedAt());
        profile.setEmail(profileInfo.getEmail());
        profile.setFirebaseUid(profileInfo.getFirebaseUid());
        profile.setGems(profileInfo.getGems());
        profile.setRockstarExperience(profileInfo.getRockstarExperience());
        profile.setGender(profileInfo.getGender());
        profile.setId(profileInfo.getId());
        profile.setLastLoginAt(profileInfo.getLastLoginAt());
        profile.setLastTopUpAt(profileInfo.getLastTopUpAt());
        profile.setLocation(profileInfo.getLocation());
        profile.setMyStatus(profileInfo.getMyStatus());
        profile.setName(profileInfo.getName());
        profile.setOnline(profileInfo.getOnline());
        profile.setPhoneNo(profileInfo.getPhoneNo());
        profile.setProvider(profileInfo.getProvider());
        profile.setUpdatedAt(profileInfo.getUpdatedAt());
        profile.setStatus(profileInfo.getStatus());
        profile.setViewerLevel(profileInfo.getViewerLevel());
        profile.setVipSubscription(profileInfo.getVipSubscription());
        profile.setClanPrefix(profileInfo.getClanPrefix());

        return profile;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is not used. Each
     * Integer is written as a presence byte 1 followed by the int, or as a single byte 0 when
     * null. writeInt takes a primitive, and unboxing a null Integer would throw
     * NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeString accepts null and stores a marker that readString turns back into null, so
        // String fields need no presence byte.
        dest.writeString(openId);
        dest.writeString(firebaseUid);
        dest.writeString(provider);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(phoneNo);
        dest.writeString(broadcastPhoto);
        dest.writeString(gender);
        dest.writeString(myStatus);
        dest.writeString(location);
        dest.writeString(broadcasterType);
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
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
        dest.writeString(clanPrefix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels.
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size with every slot null, for typed array reads.
     */
    public static final Creator<FollowUserInfo> CREATOR = new Creator<FollowUserInfo>() {
        @Override
        public FollowUserInfo createFromParcel(Parcel in) {
            return new FollowUserInfo(in);
        }

        @Override
        public FollowUserInfo[] newArray(int size) {
            return new FollowUserInfo[size];
        }
    };
}
