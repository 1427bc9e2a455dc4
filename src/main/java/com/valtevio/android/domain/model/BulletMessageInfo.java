/*
 * Carries the counts of free bullet messages a user has used and has left, read by Gson from JSON.
 * Both counts are kept as strings, so callers must parse them before doing arithmetic; the
 * remaining count comes from the key free_bullet_message_remaining.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulletMessageInfo {

    @SerializedName("free_bullet_message_used")
    @Expose
    private String freeBulletMessageUsed;
    @SerializedName("free_bullet_message_remaining")
    @Expose
    private String freeBulletRemaining;

    public String getFreeBulletMessageUsed() {
        return freeBulletMessageUsed;
    }

    public void setFreeBulletMessageUsed(String freeBulletMessageUsed) {
        this.freeBulletMessageUsed = freeBulletMessageUsed;
    }

    public String getFreeBulletRemaining() {
        return freeBulletRemaining;
    }

    public void setFreeBulletRemaining(String freeBulletRemaining) {
        this.freeBulletRemaining = freeBulletRemaining;
    }


}
