/*
 * Holds a broadcaster's record, filled by Gson from JSON or through its setters, and passed
 * between components as a Parcelable. The Parcel format is positional: writeToParcel and the
 * Parcel constructor use the same order. Each nullable Integer gets a presence byte (0 or 1) with
 * the int following only when present, and strings are written directly. id, clanPrefix and online
 * have no setters, so an instance built with the no-arg constructor keeps them null.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The broadcaster of a live-list entry. DBLive fills one from its cached columns.
 */
public class Stars implements Parcelable {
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
    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("broadcaster_level")
    @Expose
    private Integer broadcasterLevel;
    @SerializedName("clan_prefix")
    @Expose
    private String clanPrefix;
    @SerializedName("online")
    @Expose
    private String online;

    /**
     * Leaves every field null, for Gson or for callers that fill the object through the setters.
     */
    public Stars() {
    }

    /**
     * Reads back in writeToParcel's order. For example, a broadcasterLevel of 3 arrives as byte 1
     * then int 3, while a null one is only byte 0, so the next read goes straight to clanPrefix.
     */
    protected Stars(Parcel in) {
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
        name = in.readString();
        avatar = in.readString();
        broadcastPhoto = in.readString();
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
        clanPrefix = in.readString();
        online = in.readString();
    }

    public Integer getId() {
        return id;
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

    public String getBroadcastPhoto() {
        return broadcastPhoto;
    }

    public void setBroadcastPhoto(String broadcastPhoto) {
        this.broadcastPhoto = broadcastPhoto;
    }

    public Integer getGems() {
        return gems;
    }

    public void setGems(Integer gems) {
        this.gems = gems;
    }

    public Integer getBroadcasterLevel() {
        return broadcasterLevel;
    }

    public void setBroadcasterLevel(Integer broadcasterLevel) {
        this.broadcasterLevel = broadcasterLevel;
    }

    public String getClanPrefix() {
        return clanPrefix;
    }

    public String getOnline() {
        return online;
    }

    @Override
    public int describeContents() {
        // 0: the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be matched in the Parcel constructor, or every later
        // field reads the wrong bytes.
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
        dest.writeString(broadcastPhoto);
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
        dest.writeString(clanPrefix);
        dest.writeString(online);
    }

    /**
     * The static CREATOR the platform finds when rebuilding a Stars, including the nested user
     * that StarsListInfo reads with readParcelable.
     */
    public static final Creator<Stars> CREATOR = new Creator<Stars>() {
        @Override
        public Stars createFromParcel(Parcel in) {
            return new Stars(in);
        }

        @Override
        public Stars[] newArray(int size) {
            return new Stars[size];
        }
    };
}
