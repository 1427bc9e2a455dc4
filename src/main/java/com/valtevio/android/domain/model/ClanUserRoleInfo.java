/*
 * Holds the signed-in user's clan id, role and status as Gson reads them, and can be passed on as
 * a Parcelable. writeToParcel and the Parcel constructor use the same field order, with a flag
 * byte in front of the nullable clanId. getUserRole builds a field-by-field copy.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's role and status in a clan. role "1" is the head and "2" an admin.
 */
public class ClanUserRoleInfo implements Parcelable {
    @SerializedName("clan_id")
    @Expose
    private Integer clanId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("status")
    @Expose
    private String status;

    public ClanUserRoleInfo() {
    }

    /**
     * A leading byte of 0 means clanId was null and no int follows; role and status are read as
     * plain strings in the order they were written.
     */
    protected ClanUserRoleInfo(Parcel in) {
        if (in.readByte() == 0) {
            clanId = null;
        } else {
            clanId = in.readInt();
        }
        role = in.readString();
        status = in.readString();
    }

    public Integer getClanId() {
        return clanId;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A copy of info.
     */
    public ClanUserRoleInfo getUserRole(ClanUserRoleInfo info) {
        // Reads only from info, never from this object, so any instance returns the same copy. The
        // local is named role, so role.role below is the new object's role field.
        ClanUserRoleInfo role = new ClanUserRoleInfo();
        role.clanId = info.getClanId();
        role.role = info.getRole();
        role.status = info.getStatus();
        return role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 and the int, or flag 0 alone, so a null clanId survives the round trip instead of
        // throwing on unboxing.
        if (clanId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(clanId);
        }
        // Parcel.writeString accepts null and readString returns it as null, so role and status
        // need no flag byte.
        dest.writeString(role);
        dest.writeString(status);
    }

    public static final Creator<ClanUserRoleInfo> CREATOR = new Creator<ClanUserRoleInfo>() {
        @Override
        public ClanUserRoleInfo createFromParcel(Parcel in) {
            return new ClanUserRoleInfo(in);
        }

        @Override
        public ClanUserRoleInfo[] newArray(int size) {
            return new ClanUserRoleInfo[size];
        }
    };
}
