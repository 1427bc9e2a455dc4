/*
 * Holds one user record that Gson fills from JSON, using the key named on each field, and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel is read back strictly in
 * sequence. Each nullable Integer is stored as a flag byte, 0 for null, or 1 followed by the int.
 * The Object-typed firebaseUid, phoneNo and lastTopUpAt are not parceled, so they are null after a
 * round trip. getClanUserInfo builds a new instance from another one by copying fields through the
 * setters.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class MyClanUserInfo implements Parcelable {
    /**
     * Each field takes the JSON key given in SerializedName. Expose only has an effect when the
     * Gson instance is built with excludeFieldsWithoutExposeAnnotation, so both annotations must
     * be kept on any new field if that setting is used.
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
     * Because this field is typed Object, Gson stores whatever JSON it finds here: a String, a
     * Double, a Boolean, a map, a list or null. Callers must check the runtime type before using
     * it.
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
    private String email;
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
    /**
     * A boxed Integer like the other numeric fields, so a missing or null JSON value stays null
     * rather than becoming 0. That is why the parcel code needs a presence flag for it.
     */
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
    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;

    /**
     * Leaves every field null. getClanUserInfo starts from this constructor, and Gson can use a
     * no-argument constructor when it creates instances.
     */
    public MyClanUserInfo(){

    }

    /**
     * Must mirror writeToParcel exactly. For example, if id was 5 the parcel holds byte 1 then int
     * 5, and this reads both; if id was null it holds only byte 0, and no int is read. If one read
     * is added, dropped or moved here but not there, every later field is shifted and gets the
     * wrong data.
     */
    protected MyClanUserInfo(Parcel in) {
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
        // Strings need no flag byte because Parcel.writeString and readString carry null
        // themselves.
        openId = in.readString();
        provider = in.readString();
        avatar = in.readString();
        name = in.readString();
        email = in.readString();
        broadcastPhoto = in.readString();
        gender = in.readString();
        myStatus = in.readString();
        location = in.readString();
        broadcasterType = in.readString();
        // status comes after broadcasterType and before lastLoginAt, which matches its place in
        // writeToParcel, not its place in the field declarations.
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
        // online is a String here, so it is read with readString rather than the flag-and-int
        // pattern used for the Integer fields around it.
        online = in.readString();
        if (in.readByte() == 0) {
            vipSubscription = null;
        } else {
            vipSubscription = in.readInt();
        }
        clanPrefix = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets the reader tell a null Integer from a real value. Writing
        // writeInt(id) on a null id would unbox it and throw a NullPointerException.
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
        // The string fields run in the same order that the constructor reads them. firebaseUid and
        // phoneNo are skipped because they are Object-typed, and the reader does not expect them
        // either.
        dest.writeString(openId);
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
        // lastTopUpAt, declared between lastLoginIp and createdAt, is not written, so the
        // constructor moves straight from lastLoginIp to createdAt.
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
        // Written as a string, matching readString in the constructor at the same position.
        dest.writeString(online);
        if (vipSubscription == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipSubscription);
        }
        // clanPrefix is the last value on both sides. New fields should be added after it, in both
        // methods, to keep the layout in step.
        dest.writeString(clanPrefix);
    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances, so the
     * name and the static modifier must stay as they are.
     */
    public static final Creator<MyClanUserInfo> CREATOR = new Creator<MyClanUserInfo>() {
        @Override
        public MyClanUserInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly the bytes that
            // writeToParcel produced.
            return new MyClanUserInfo(in);
        }

        @Override
        public MyClanUserInfo[] newArray(int size) {
            // Used when a typed array of these objects is unparceled. Slots start null until they
            // are filled.
            return new MyClanUserInfo[size];
        }
    };

    /**
     * The accessors hold no logic and do no validation. Every value they return may be null,
     * because the JSON may omit the key and the no-argument constructor sets nothing.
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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Returns the raw value Gson stored, whatever its type, or null after parceling, since this
     * field is not written to a Parcel.
     */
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Like firebaseUid, this is an untyped Gson value that does not survive parceling.
     */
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

    /**
     * Also untyped and not parceled. getClanUserInfo does copy this reference, unlike firebaseUid.
     */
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
     * Copies from the argument, not from this, and returns a new object. It throws a
     * NullPointerException if the argument is null. Each setter receives the same reference the
     * getter returns, so Object-typed values are shared between the two instances rather than
     * duplicated. openId, firebaseUid and lastLoginIp are not copied and stay null in the result.
     * For example, a source whose openId is set and whose gems is 10 yields a copy with gems 10
     * and openId null.
     */
    public MyClanUserInfo getClanUserInfo(MyClanUserInfo myClanUserInfo){
        MyClanUserInfo myClanUserInfoTemp = new MyClanUserInfo();
        myClanUserInfoTemp.setAvatar(myClanUserInfo.getAvatar());
        myClanUserInfoTemp.setBroadcasterLevel(myClanUserInfo.getBroadcasterLevel());
        myClanUserInfoTemp.setBroadcasterType(myClanUserInfo.getBroadcasterType());
        myClanUserInfoTemp.setBroadcastPhoto(myClanUserInfo.getBroadcastPhoto());
        myClanUserInfoTemp.setChumsId(myClanUserInfo.getChumsId());
        myClanUserInfoTemp.setCreatedAt(myClanUserInfo.getCreatedAt());
        myClanUserInfoTemp.setEmail(myClanUserInfo.getEmail());
        myClanUserInfoTemp.setGems(myClanUserInfo.getGems());
        myClanUserInfoTemp.setGender(myClanUserInfo.getGender());
        myClanUserInfoTemp.setId(myClanUserInfo.getId());
        // The copy order here is unrelated to the parcel order, so adding or reordering lines here
        // does not affect writeToParcel.
        myClanUserInfoTemp.setLastLoginAt(myClanUserInfo.getLastLoginAt());
        myClanUserInfoTemp.setLastTopUpAt(myClanUserInfo.getLastTopUpAt());
        myClanUserInfoTemp.setLocation(myClanUserInfo.getLocation());
        myClanUserInfoTemp.setMyStatus(myClanUserInfo.getMyStatus());
        myClanUserInfoTemp.setName(myClanUserInfo.getName());
        myClanUserInfoTemp.setOnline(myClanUserInfo.getOnline());
        myClanUserInfoTemp.setPhoneNo(myClanUserInfo.getPhoneNo());
        myClanUserInfoTemp.setProvider(myClanUserInfo.getProvider());
        myClanUserInfoTemp.setUpdatedAt(myClanUserInfo.getUpdatedAt());
        myClanUserInfoTemp.setStatus(myClanUserInfo.getStatus());
        myClanUserInfoTemp.setViewerLevel(myClanUserInfo.getViewerLevel());
        myClanUserInfoTemp.setVipSubscription(myClanUserInfo.getVipSubscription());
        myClanUserInfoTemp.setRockstarExperience(myClanUserInfo.getRockstarExperience());
        myClanUserInfoTemp.setClanPrefix(myClanUserInfo.getClanPrefix());
        // The returned instance is separate from the source: later setter calls on one do not
        // change the other's fields.
        return myClanUserInfoTemp;
    }

}
