/*
 * Holds the server's description of one broadcast room on the challenger side of a PK match, as
 * Gson fills it from JSON. Each private field is bound to a snake_case JSON key by its
 * SerializedName, and Expose keeps it included when Gson is set to skip unannotated fields. The
 * class declares no accessors, so its values are set and read only through reflection such as
 * Gson's.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastPkChallenger {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("room_num")
    @Expose
    private Integer roomNum;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("is_private")
    @Expose
    private String isPrivate;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("push_url")
    @Expose
    private String push_url;
    /**
     * play_url arrives as a nested JSON object and is parsed into a PlayUrl rather than a string.
     */
    @SerializedName("play_url")
    @Expose
    private PlayUrl playUrl;
    @SerializedName("is_advertisement")
    @Expose
    private String isAdvertisement;
    @SerializedName("total_gem")
    @Expose
    private String totalGem;
    @SerializedName("start_at")
    @Expose
    private String StartAt;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    /**
     * The JSON key end_at maps to the field named entAt, because Gson follows the annotation and
     * not the field name.
     */
    @SerializedName("end_at")
    @Expose
    private String entAt;
    @SerializedName("is_vip_room")
    @Expose
    private String isVipRoom;
    @SerializedName("active_broadcast_player_kill_id")
    @Expose
    private String activeBroadcastPlayerKillId;
    @SerializedName("is_group_call")
    @Expose
    private String IsGroupCall;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("is_player_kill")
    @Expose
    private String isPlayerKill;


}
