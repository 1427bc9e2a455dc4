/*
 * Holds one clan for the clan list and ranking screens. Gson fills the five JSON fields,
 * getClanList makes a ranked copy, and the Parcelable pair lets the object travel in an Intent or
 * Bundle. The Parcel constructor and writeToParcel must stay mirror images, because a Parcel
 * carries no field names and is read back purely by position.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A clan in the clan lists and rankings. i is the rank given by getClanList and is not part of the
 * JSON.
 */
public class ClanInfo implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("total_member")
    @Expose
    private Integer totalMember;
    @SerializedName("total_gem")
    @Expose
    private Integer totalGem;
    @SerializedName("clan_image_url")
    @Expose
    private String clanImageUrl;
    /**
     * Set by getClanList and carried through the Parcel, so a ranked copy keeps its rank after
     * being passed on; otherwise it stays at the int default 0.
     */
    private int i;

    /**
     * Gives getClanList an empty object to fill field by field.
     */
    public ClanInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Before each nullable Integer sits a byte: 0
     * means null and no int follows, any other value means the next int is the number. For
     * example, a null id and name "A" read as byte 0, then the string "A".
     */
    protected ClanInfo(Parcel in) {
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
        if (in.readByte() == 0) {
            totalGem = null;
        } else {
            totalGem = in.readInt();
        }
        clanImageUrl = in.readString();
        i = in.readInt();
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

    public Integer getTotalGem() {
        return totalGem;
    }

    public String getClanImageUrl() {
        return clanImageUrl;
    }

    public int getRank() {
        return i;
    }

    /**
     * A copy of info that carries the given rank.
     */
    public static ClanInfo getClanList(int rank, ClanInfo info) {
        // Copies references to the same Integer and String objects; both types are immutable, so
        // the copy and info cannot change each other through them. A null info throws
        // NullPointerException on the first getter.
        ClanInfo clan = new ClanInfo();
        clan.i = rank;
        clan.id = info.getId();
        clan.name = info.getName();
        clan.totalMember = info.getTotalMember();
        clan.totalGem = info.getTotalGem();
        clan.clanImageUrl = info.getClanImageUrl();
        return clan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive, and unboxing a null Integer would throw, so a flag byte
        // records null instead.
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
        if (totalGem == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalGem);
        }
        dest.writeString(clanImageUrl);
        // The rank goes last because the Parcel constructor reads it last.
        dest.writeInt(i);
    }

    public static final Creator<ClanInfo> CREATOR = new Creator<ClanInfo>() {
        @Override
        public ClanInfo createFromParcel(Parcel in) {
            return new ClanInfo(in);
        }

        @Override
        public ClanInfo[] newArray(int size) {
            return new ClanInfo[size];
        }
    };
}
