/*
 * Holds the three play addresses of a stream, filled by Gson and passed on as a Parcelable. There
 * are no nullable Integers, so the Parcel holds just three strings in the fixed order flv, hls,
 * rtmp.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The play addresses of a broadcast stream.
 */
public class PlayUrl implements Parcelable {
    @SerializedName("flv")
    @Expose
    private String flv;
    @SerializedName("hls")
    @Expose
    private String hls;
    @SerializedName("rtmp")
    @Expose
    private String rtmp;

    /**
     * Must read flv, hls and rtmp in the same order writeToParcel wrote them; a swap would put
     * each URL in the wrong field without any error.
     */
    protected PlayUrl(Parcel in) {
        flv = in.readString();
        hls = in.readString();
        rtmp = in.readString();
    }

    public String getFlv() {
        return flv;
    }

    public String getHls() {
        return hls;
    }

    public String getRtmp() {
        return rtmp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a stream lacking one format round-trips that field as null.
        dest.writeString(flv);
        dest.writeString(hls);
        dest.writeString(rtmp);
    }

    public static final Creator<PlayUrl> CREATOR = new Creator<PlayUrl>() {
        @Override
        public PlayUrl createFromParcel(Parcel in) {
            return new PlayUrl(in);
        }

        @Override
        public PlayUrl[] newArray(int size) {
            return new PlayUrl[size];
        }
    };
}
