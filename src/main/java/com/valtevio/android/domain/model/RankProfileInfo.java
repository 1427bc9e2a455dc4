/*
 * A user profile as it appears in ranking lists, filled by Gson from JSON through each
 * @SerializedName key and passed between Android components as a Parcelable. Keys with an unfixed
 * JSON type are declared as Object, so they hold whatever Gson built for that value: a String, a
 * Double for numbers, a map, a list, or null. writeToParcel and the Parcel constructor together
 * define one byte format and must handle fields in exactly the same order. getProfileInfo builds a
 * field-by-field copy through the setters.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankProfileInfo implements Parcelable {

    /**
     * Integer rather than int throughout, so absent JSON keys stay null; the parcel format
     * preserves that by writing a presence byte before each Integer.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("chums_id")
    @Expose
    private Integer chumsId;
    @SerializedName("open_id")
    @Expose
    private String openId;
    /**
     * Object-typed, so callers need an instanceof check before casting whatever Gson produced for
     * this key.
     */
    @SerializedName("firebase_uid")
    @Expose
    private Object firebaseUid;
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
    private Object email;
    @SerializedName("phone_no")
    @Expose
    private Object phoneNo;
    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;
    @SerializedName("gender")
    @Expose
    private Object gender;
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
    private Object lastLoginIp;
    @SerializedName("last_top_up_at")
    @Expose
    private Object lastTopUpAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * updatedAt is an Object while createdAt is a String, so callers handle the two timestamps
     * differently.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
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
    /**
     * online is a String, so any online test compares text rather than reading a boolean.
     */
    @SerializedName("online")
    @Expose
    private String online;
    @SerializedName("vip_subscription")
    @Expose
    private Integer vipSubscription;
    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;

    /**
     * Mirrors writeToParcel step by step. Each Integer is read as a presence byte, followed by an
     * int only when that byte is nonzero. Each String is read directly, since Parcel strings carry
     * their own null marker. Example: if id was null and chumsId was 7 when written, the stream
     * starts 0, 1, 7, and this sets id to null and chumsId to 7. Reading one field out of turn
     * misreads every field after it.
     */
    protected RankProfileInfo(Parcel in) {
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
        // The eight strings from openId to broadcasterType form one block, in the same order as
        // the matching writeString calls.
        openId = in.readString();
        provider = in.readString();
        avatar = in.readString();
        name = in.readString();
        broadcastPhoto = in.readString();
        myStatus = in.readString();
        location = in.readString();
        broadcasterType = in.readString();
        // status sits between the string block and lastLoginAt, the same position it takes when
        // written.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        lastLoginAt = in.readString();
        createdAt = in.readString();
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
        // online is read between viewerLevel and vipSubscription, and clanPrefix closes the
        // stream.
        online = in.readString();
        if (in.readByte() == 0) {
            vipSubscription = null;
        } else {
            vipSubscription = in.readInt();
        }
        clanPrefix = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands off
     * to the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RankProfileInfo> CREATOR = new Creator<RankProfileInfo>() {
        @Override
        public RankProfileInfo createFromParcel(Parcel in) {
            return new RankProfileInfo(in);
        }

        @Override
        public RankProfileInfo[] newArray(int size) {
            return new RankProfileInfo[size];
        }
    };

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

    public Object getFirebaseUid() {
        return firebaseUid;
    }

    public void setFirebaseUid(Object firebaseUid) {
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

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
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

    public Object getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(Object lastLoginIp) {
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

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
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
     * Returns 0 because nothing written by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field null; getProfileInfo starts its copy from this state.
     */
    public RankProfileInfo() {

    }

    /**
     * Reads only from model, never from the instance it is called on, and returns a new instance
     * filled through the setters. The copy is shallow: Object-typed fields such as email or gender
     * point to the same objects as in model. Integer and String values are immutable, so sharing
     * them cannot make a change visible in both. A null model throws NullPointerException at the
     * first getter.
     */
    public RankProfileInfo getProfileInfo(RankProfileInfo model) {
        RankProfileInfo info = new RankProfileInfo();
        info.setAvatar(model.getAvatar());
        info.setBroadcasterLevel(model.getBroadcasterLevel());
        info.setBroadcasterType(model.getBroadcasterType());
        info.setBroadcastPhoto(model.getBroadcastPhoto());
        info.setChumsId(model.getChumsId());
        info.setCreatedAt(model.getCreatedAt());
        info.setEmail(model.getEmail());
        info.setFirebaseUid(model.getFirebaseUid());
        info.setGems(model.getGems());
        info.setGender(model.getGender());
        info.setId(model.getId());
        info.setOpenId(model.getOpenId());
        info.setLastLoginAt(model.getLastLoginAt());
        info.setLastLoginIp(model.getLastLoginIp());
        info.setLastTopUpAt(model.getLastTopUpAt());
        info.setLocation(model.getLocation());
        info.setMyStatus(model.getMyStatus());
        info.setName(model.getName());
        info.setOnline(model.getOnline());
        info.setPhoneNo(model.getPhoneNo());
        info.setProvider(model.getProvider());
        info.setUpdatedAt(model.getUpdatedAt());
        info.setStatus(model.getStatus());
        info.setRockstarExperience(model.getRockstarExperience());
        info.setViewerLevel(model.getViewerLevel());
        info.setVipSubscription(model.getVipSubscription());
        info.setClanPrefix(model.getClanPrefix());

        return info;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor replays. Every Integer goes out as
     * byte 0 when null, or as byte 1 followed by its int, and Strings go out directly. For
     * example, gems of 250 writes 1 then 250, while a null gems writes only 0. Adding, removing or
     * reordering a write without the matching change in the constructor misaligns every field
     * after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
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
        dest.writeString(openId);
        dest.writeString(provider);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(broadcastPhoto);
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
        dest.writeString(createdAt);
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
        // online goes between viewerLevel and vipSubscription, and clanPrefix is written last,
        // where the constructor expects them.
        dest.writeString(online);
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
        dest.writeString(clanPrefix);
    }
}
