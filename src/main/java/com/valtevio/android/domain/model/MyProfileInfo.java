/*
 * Maps a profile JSON object onto typed fields through Gson's @SerializedName keys and lets the
 * result travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel form a matched pair. writeToParcel emits a subset of the fields in a fixed order,
 * and the constructor must read them back in exactly that order, with each nullable Integer
 * preceded by a presence byte. getProfileInfo builds a separate instance field by field through
 * the setters. Everything else is plain getters and setters with no validation.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyProfileInfo implements Parcelable {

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
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Because this is typed as Object, Gson stores whatever JSON value arrives here: a string, a
     * number as Double, a map, a list or null. Callers must check the runtime type before using
     * it. The field is not written to the Parcel, so it is null after a parcel round trip.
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
    /**
     * This is an untyped Object like phoneNo and is likewise not parceled. getProfileInfo copies
     * only its reference.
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
    @SerializedName("following")
    @Expose
    private Integer following;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    /**
     * A nested object mapped from the "clan" key. It is not parceled and getProfileInfo does not
     * copy it, so both paths leave it null in the new instance.
     */
    @SerializedName("clan")
    @Expose
    private MyProfileClan clan;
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
     * Untyped like phoneNo, but neither parceled nor copied by getProfileInfo, so only Gson or
     * setModelHasRole ever sets it.
     */
    @SerializedName("model_has_role")
    @Expose
    private Object modelHasRole;

    /**
     * The JSON key is name_changed_at while the field and its accessors say nameChangeAt. Renaming
     * the field is harmless, but the annotation string must keep matching the server key. It is
     * not parceled, although getProfileInfo copies it.
     */
    @SerializedName("name_changed_at")
    @Expose
    private String nameChangeAt;

    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;

    /**
     * Kept as an Integer rather than a boolean, so the JSON value is a number. It is not parceled,
     * so it reads back as null after a round trip.
     */
    @SerializedName("is_new_user")
    @Expose
    private Integer isNewUser;

    /**
     * getProfileInfo creates instances through this no-argument constructor, and Gson can use it
     * too, leaving every field null until JSON values are assigned.
     */
    public MyProfileInfo() {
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

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public MyProfileClan getClan() {
        return clan;
    }

    public void setClan(MyProfileClan clan) {
        this.clan = clan;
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

    public String getNameChangeAt() {
        return nameChangeAt;
    }

    public void setNameChangeAt(String nameChangeAt) {
        this.nameChangeAt = nameChangeAt;
    }

    public String getClanPrefix() {
        return clanPrefix;
    }

    public void setClanPrefix(String clanPrefix) {
        this.clanPrefix = clanPrefix;
    }

    public Integer getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Integer isNewUser) {
        this.isNewUser = isNewUser;
    }

    public Object getModelHasRole() {
        return modelHasRole;
    }

    public void setModelHasRole(Object modelHasRole) {
        this.modelHasRole = modelHasRole;
    }

    // Builds a new profile holding a copy of the given profile's fields
    public MyProfileInfo getProfileInfo(MyProfileInfo value){
        // Only value is read and the receiver's own fields are ignored; a null value throws
        // NullPointerException at the first getter. openId, lastLoginIp, clan and modelHasRole are
        // not copied and stay null in the result. Object fields such as phoneNo and lastTopUpAt
        // are assigned by reference, so the new instance shares those objects with value.
        MyProfileInfo profile = new MyProfileInfo();
        profile.setAvatar(value.getAvatar());
        profile.setBroadcasterLevel(value.getBroadcasterLevel());
        profile.setBroadcasterType(value.getBroadcasterType());
        profile.setBroadcastPhoto(value.getBroadcastPhoto());
        profile.setChumsId(value.getChumsId());
        profile.setCreatedAt(value.getCreatedAt());
        profile.setEmail(value.getEmail());
        profile.setFirebaseUid(value.getFirebaseUid());
        profile.setFollowers(value.getFollowers());
        profile.setFollowing(value.getFollowing());
        profile.setGems(value.getGems());
        profile.setGender(value.getGender());
        profile.setId(value.getId());
        profile.setLastLoginAt(value.getLastLoginAt());
        profile.setLastTopUpAt(value.getLastTopUpAt());
        profile.setLocation(value.getLocation());
        profile.setMyStatus(value.getMyStatus());
        profile.setName(value.getName());
        profile.setOnline(value.getOnline());
        profile.setPhoneNo(value.getPhoneNo());
        profile.setProvider(value.getProvider());
        profile.setUpdatedAt(value.getUpdatedAt());
        profile.setStatus(value.getStatus());
        profile.setViewerLevel(value.getViewerLevel());
        profile.setVipSubscription(value.getVipSubscription());
        profile.setRockstarExperience(value.getRockstarExperience());
        profile.setClanPrefix(value.getClanPrefix());
        profile.setNameChangeAt(value.getNameChangeAt());
        profile.setIsNewUser(value.getIsNewUser());
        return profile;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Reads must follow the write
     * order exactly, because a Parcel carries no field names and one misplaced read shifts every
     * later value. Fields that are never written (phoneNo, lastTopUpAt, clan, modelHasRole,
     * nameChangeAt, isNewUser) stay null here.
     */
    protected MyProfileInfo(Parcel in) {
        // A 0 byte means the Integer was null and no int follows; any other byte means the next
        // int is the value. For example, id = 5 and chumsId = null are written as byte 1, int 5,
        // byte 0. Here that reads id as 5, then the next check sees 0 and sets chumsId to null
        // without consuming an int.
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
        // Strings need no presence byte because Parcel.writeString and readString carry null
        // themselves.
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
            following = null;
        } else {
            following = in.readInt();
        }
        if (in.readByte() == 0) {
            followers = null;
        } else {
            followers = in.readInt();
        }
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
        // clanPrefix is the last value written, so anything appended to writeToParcel after it
        // must be read after this line.
        clanPrefix = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel contents include no file descriptors.
        return 0;
    }

    /**
     * Writes the parceled subset in the order the Parcel constructor reads it. Adding a field
     * means inserting a write here and a read there at the same position; otherwise every later
     * value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a 1 followed by the value, or as a lone 0. Calling
        // writeInt without this check would auto-unbox null and throw NullPointerException. The
        // flags argument is not consulted.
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
        if (following == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(following);
        }
        if (followers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(followers);
        }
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
        // vipSubscription uses the same presence-byte scheme as id. It sits between online and
        // clanPrefix, matching the read order in the constructor.
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
        dest.writeString(clanPrefix);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of nulls
     * for typed array reads.
     */
    public static final Creator<MyProfileInfo> CREATOR = new Creator<MyProfileInfo>() {
        @Override
        public MyProfileInfo createFromParcel(Parcel in) {
            return new MyProfileInfo(in);
        }

        @Override
        public MyProfileInfo[] newArray(int size) {
            return new MyProfileInfo[size];
        }
    };
}
