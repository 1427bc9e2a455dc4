/*
 * Gson reads the clan name, prefix and role of the profile as plain strings. roleName is a String
 * name here, separate from the "1" and "2" role codes that ClanUserRoleInfo carries.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The clan part of the user's profile.
 */
public class MyProfileClan {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("role_name")
    @Expose
    private String roleName;

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRoleName() {
        return roleName;
    }
}
