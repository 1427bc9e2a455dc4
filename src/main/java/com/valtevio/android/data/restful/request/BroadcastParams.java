/*
 * Describes a broadcast to create: title, description, and a set of integer flags and ids that
 * Jackson writes under snake_case keys. The eight-argument constructor fills every field except
 * is_party_room. The nine-argument one delegates to it and then sets is_party_room, so callers
 * using the short form get is_party_room 0. Getters expose every field, while is_party_room has no
 * setter and can only be fixed at construction.
 */
package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BroadcastParams extends Parameter {

    private String authorization;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    /**
     * The room options are ints rather than booleans, so the wire carries numbers; for example,
     * passing 1 for is_private sends is_private 1.
     */
    @JsonProperty("is_private")
    private int is_private;

    @JsonProperty("is_group_call")
    private int is_group_call;

    @JsonProperty("is_vip_room")
    private int is_vip_room;

    @JsonProperty("chums_id")
    private int chums_id;

    @JsonProperty("is_player_kill")
    private int is_player_kill;

    @JsonProperty("is_party_room")
    private int is_party_room;


    /**
     * Leaves is_party_room at the int default 0, since it is not a parameter here.
     */
    public BroadcastParams(String authorization, String title, String description,
                           int is_private, int is_group_call, int is_vip_room, int chums_id, int is_player_kill) {
        this.authorization = authorization;
        this.title = title;
        this.description = description;
        this.is_private = is_private;
        this.is_group_call = is_group_call;
        this.is_vip_room = is_vip_room;
        this.chums_id = chums_id;
        this.is_player_kill = is_player_kill;
    }

    public BroadcastParams(String authorization, String title, String description, int is_private,
                           int is_group_call, int is_vip_room, int chums_id, int is_player_kill,
                           int is_party_room) {
        // Java requires delegation to come first in a constructor, so the extra flag is assigned
        // afterwards; new BroadcastParams(a, t, d, 0, 1, 0, 5, 0, 1) yields is_group_call 1,
        // chums_id 5 and is_party_room 1.
        this(authorization, title, description, is_private, is_group_call, is_vip_room, chums_id,
                is_player_kill);
        this.is_party_room = is_party_room;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same is_private value as getIs_private below.
     */
    public int isIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public int getIs_group_call() {
        return is_group_call;
    }

    public void setIs_group_call(int is_group_call) {
        this.is_group_call = is_group_call;
    }

    public int getIs_private() {
        return is_private;
    }

    public int getIs_vip_room() {
        return is_vip_room;
    }

    public void setIs_vip_room(int is_vip_room) {
        this.is_vip_room = is_vip_room;
    }

    public int getChums_id() {
        return chums_id;
    }

    public void setChums_id(int chums_id) {
        this.chums_id = chums_id;
    }

    public int getIs_player_kill() {
        return is_player_kill;
    }

    public void setIs_player_kill(int is_player_kill) {
        this.is_player_kill = is_player_kill;
    }

    public int getIs_party_room() {
        return is_party_room;
    }
}
