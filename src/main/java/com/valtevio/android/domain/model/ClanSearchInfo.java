/*
 * Carries one clan search hit so that it can be passed between Android components as a Parcelable.
 * The class declares only the Parcel constructor, so other code cannot write new ClanSearchInfo()
 * without a Parcel. The Parcel format is the ClanInfo layout minus the gem total and the trailing
 * rank.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A clan found by a clan search.
 */
public class ClanSearchInfo implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("total_member")
    @Expose
    private Integer totalMember;
    @SerializedName("clan_image_url")
    @Expose
    private String clanImageUrl;

    /**
     * The read order must match writeToParcel: id flag and int, name, totalMember flag and int,
     * then image URL.
     */
    protected ClanSearchInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            totalMember = null;
        } else {
            totalMember = in.readInt();
        }
        clanImageUrl = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalMember() {
        return totalMember;
    }

    public String getClanImageUrl() {
        return clanImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes flag 1 followed by the value, or flag 0 and no int when null; the constructor
        // relies on this to know whether an int follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        if (totalMember == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalMember);
        }
        // No rank is appended here, unlike ClanInfo, so a Parcel written by one class cannot be
        // read by the other.
        dest.writeString(clanImageUrl);
    }

    /**
     * Android's Parcel reading looks up this static CREATOR field by name; newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<ClanSearchInfo> CREATOR = new Creator<ClanSearchInfo>() {
        @Override
        public ClanSearchInfo createFromParcel(Parcel in) {
            return new ClanSearchInfo(in);
        }

        @Override
        public ClanSearchInfo[] newArray(int size) {
            return new ClanSearchInfo[size];
        }
    };
}
