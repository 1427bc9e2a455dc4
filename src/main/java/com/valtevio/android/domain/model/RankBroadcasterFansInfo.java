/*
 * One fan entry in a broadcaster's ranking, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The rank field has no @SerializedName or @Expose and is set through
 * the public constructor, setRank, getRankList or the Parcel constructor.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankBroadcasterFansInfo implements Parcelable {

    @SerializedName("broadcaster_user_id")
    @Expose
    private Integer broadcasterUserId;

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("experience")
    @Expose
    private String experience;
    @SerializedName("user")
    @Expose
    private RankProfileInfo user;
    int rank;

    /**
     * Reads in exactly the order writeToParcel writes. Before each Integer a presence byte of 0
     * means null, and otherwise an int follows, so a userId of 42 arrives as byte 1 then int 42.
     * The user and then the rank close the stream. Changing one method without the other shifts
     * every later read.
     */
    protected RankBroadcasterFansInfo(Parcel in) {
        if (in.readByte() == 0) {
            broadcasterUserId = null;
        } else {
            broadcasterUserId = in.readInt();
        }
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        experience = in.readString();
        user = in.readParcelable(RankProfileInfo.class.getClassLoader());
        rank = in.readInt();
    }

    public static final Creator<RankBroadcasterFansInfo> CREATOR = new Creator<RankBroadcasterFansInfo>() {
        @Override
        public RankBroadcasterFansInfo createFromParcel(Parcel in) {
            return new RankBroadcasterFansInfo(in);
        }

        @Override
        public RankBroadcasterFansInfo[] newArray(int size) {
            return new RankBroadcasterFansInfo[size];
        }
    };

    public int getRank() {
        return rank;
    }
    /**
     * This constructor leaves broadcasterUserId null.
     */
    public RankBroadcasterFansInfo(int rank, Integer userId, String experience, RankProfileInfo user) {
        this.rank = rank;
        this.userId = userId;
        this.experience = experience;
        this.user = user;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Integer getBroadcasterUserId() {
        return broadcasterUserId;
    }

    public void setBroadcasterUserId(Integer broadcasterUserId) {
        this.broadcasterUserId = broadcasterUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public RankProfileInfo getUser() {
        return user;
    }

    public void setUser(RankProfileInfo user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        if (broadcasterUserId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(broadcasterUserId);
        }
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }
        dest.writeString(experience);
        dest.writeParcelable(user, i);
        dest.writeInt(rank);
    }

    /**
     * Builds a new entry with the given rank plus the userId, experience and the same user
     * reference taken from info. For example, getRankList(3, e) returns an entry whose getRank() is
     * 3. broadcasterUserId is not carried over, and a null info throws NullPointerException.
     */
    public static RankBroadcasterFansInfo getRankList(int rank , RankBroadcasterFansInfo info){
        return new RankBroadcasterFansInfo(rank , info.getUserId() , info.getExperience() , info.getUser());
    }


}
