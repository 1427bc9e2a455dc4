/*
 * Holds a broadcast entry, filled by Gson from JSON or by the full constructor, and passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one positional
 * layout. Nullable Integers get a presence byte and then the int, and strings are written
 * directly. playUrl and user are nested Parcelables, broadcastSummary is flattened into three
 * values behind its own presence byte, objectType travels as its enum name, and followed comes
 * last. getChummyInfo copies an entry through the full constructor and then sets followed, the one
 * field that constructor does not take.
 */
package com.valtevio.android.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtevio.android.presentation.model.ObjectType;

/**
 * A broadcast of the live lists, with its broadcaster. The lists also hold AD entries built by the
 * app: objectType tells them apart and image is the ad's picture. followed is set by getChummyInfo.
 * objectType, image and followed are not part of the JSON.
 */
public class StarsListInfo implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("room_num")
    @Expose
    private String roomNum;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("push_url")
    @Expose
    private String pushUrl;
    @SerializedName("play_url")
    @Expose
    private PlayUrl playUrl;
    @SerializedName("start_at")
    @Expose
    private String startAt;
    @SerializedName("end_at")
    @Expose
    private String endAt;
    @SerializedName("is_private")
    @Expose
    private Integer isPrivate;
    @SerializedName("is_group_call")
    @Expose
    private Integer isGroupCall;
    @SerializedName("is_vip_room")
    @Expose
    private Integer isVipRoom;
    @SerializedName("is_player_kill")
    @Expose
    private Integer isPlayerKill;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("is_advertisement")
    @Expose
    private String isAdvertisement;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    @SerializedName("user")
    @Expose
    private Stars user;
    @SerializedName("broadcast_summary")
    @Expose
    private BroadcastSummary broadcastSummary;
    /**
     * objectType and image carry no JSON annotations; they are set through the full constructor
     * and survive parcelling like the other fields.
     */
    private ObjectType objectType;
    private String image;
    @SerializedName("active_broadcast_player_kill_id")
    @Expose
    private Integer activeBroadcastPlayerKillId;
    @SerializedName("is_party_room")
    @Expose
    private Integer isPartyRoom;
    /**
     * No constructor parameter sets this; only getChummyInfo and the Parcel constructor assign it,
     * so every other path leaves it false.
     */
    private boolean followed;

    /**
     * Leaves every field null and followed false, for Gson.
     */
    public StarsListInfo() {
    }

    /**
     * Sets every field except followed, which stays false; getChummyInfo relies on this and
     * assigns followed afterwards.
     */
    public StarsListInfo(Integer id, Integer userId, String roomNum, String title, String description, Integer duration, String identifier, String signature, String pushUrl, PlayUrl playUrl, String startAt, String endAt, Integer isPrivate, Integer isGroupCall, Integer isVipRoom, Integer isPlayerKill, Integer status, String createdAt, String updatedAt, String isAdvertisement, String formattedDuration, Stars user, BroadcastSummary broadcastSummary, ObjectType objectType, String image, Integer activeBroadcastPlayerKillId, Integer isPartyRoom) {
        this.id = id;
        this.userId = userId;
        this.roomNum = roomNum;
        this.title = title;
        this.description = description;
        this.duration = duration;
        this.identifier = identifier;
        this.signature = signature;
        this.pushUrl = pushUrl;
        this.playUrl = playUrl;
        this.startAt = startAt;
        this.endAt = endAt;
        this.isPrivate = isPrivate;
        this.isGroupCall = isGroupCall;
        this.isVipRoom = isVipRoom;
        this.isPlayerKill = isPlayerKill;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isAdvertisement = isAdvertisement;
        this.formattedDuration = formattedDuration;
        this.user = user;
        this.broadcastSummary = broadcastSummary;
        this.objectType = objectType;
        this.image = image;
        this.activeBroadcastPlayerKillId = activeBroadcastPlayerKillId;
        this.isPartyRoom = isPartyRoom;
    }

    /**
     * Must read in exactly the order writeToParcel writes; one missing or extra read shifts every
     * field after it.
     */
    protected StarsListInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        roomNum = in.readString();
        title = in.readString();
        description = in.readString();
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        identifier = in.readString();
        signature = in.readString();
        pushUrl = in.readString();
        // Passing PlayUrl's class loader lets readParcelable find the nested class and its
        // CREATOR; an entry written with a null playUrl reads back as null.
        playUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        startAt = in.readString();
        endAt = in.readString();
        if (in.readByte() == 0) {
            isPrivate = null;
        } else {
            isPrivate = in.readInt();
        }
        if (in.readByte() == 0) {
            isGroupCall = null;
        } else {
            isGroupCall = in.readInt();
        }
        if (in.readByte() == 0) {
            isVipRoom = null;
        } else {
            isVipRoom = in.readInt();
        }
        if (in.readByte() == 0) {
            isPlayerKill = null;
        } else {
            isPlayerKill = in.readInt();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        createdAt = in.readString();
        updatedAt = in.readString();
        isAdvertisement = in.readString();
        formattedDuration = in.readString();
        user = in.readParcelable(Stars.class.getClassLoader());
        // broadcastSummary is rebuilt from three values instead of being parcelled as an object; a
        // 0 byte leaves it null. readValue carries nulls, so any of the three values can come back
        // null.
        if (in.readByte() != 0) {
            broadcastSummary = new BroadcastSummary();
            broadcastSummary.setBroadcastId((Integer) in.readValue(Integer.class.getClassLoader()));
            broadcastSummary.setTotalView((Integer) in.readValue(Integer.class.getClassLoader()));
            broadcastSummary.setTotalExperience((Integer) in.readValue(Integer.class.getClassLoader()));
        }
        // A null name means no type was set; otherwise valueOf throws IllegalArgumentException for
        // a name that ObjectType does not declare.
        String objectTypeName = in.readString();
        objectType = objectTypeName == null ? null : ObjectType.valueOf(objectTypeName);
        image = in.readString();
        if (in.readByte() == 0) {
            activeBroadcastPlayerKillId = null;
        } else {
            activeBroadcastPlayerKillId = in.readInt();
        }
        if (in.readByte() == 0) {
            isPartyRoom = null;
        } else {
            isPartyRoom = in.readInt();
        }
        // followed is the final byte, and any nonzero value counts as true.
        followed = in.readByte() != 0;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSignature() {
        return signature;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public PlayUrl getPlayUrl() {
        return playUrl;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public Integer getIsGroupCall() {
        return isGroupCall;
    }

    public Integer getIsVipRoom() {
        return isVipRoom;
    }

    public Integer getIsPlayerKill() {
        return isPlayerKill;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getIsAdvertisement() {
        return isAdvertisement;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public Stars getUser() {
        return user;
    }

    public BroadcastSummary getBroadcastSummary() {
        return broadcastSummary;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public String getImage() {
        return image;
    }

    public Integer getActiveBroadcastPlayerKillId() {
        return activeBroadcastPlayerKillId;
    }

    public Integer getIsPartyRoom() {
        return isPartyRoom;
    }

    /**
     * A copy of info with the given followed flag.
     */
    public StarsListInfo getChummyInfo(StarsListInfo info, boolean followed) {
        // Uses only info and never this instance's fields. The copy shares the playUrl, user and
        // broadcastSummary objects with info, so a change made to one of them through either entry
        // is seen by both.
        StarsListInfo chummy = new StarsListInfo(info.getId(), info.getUserId(), info.getRoomNum(),
                info.getTitle(), info.getDescription(), info.getDuration(), info.getIdentifier(),
                info.getSignature(), info.getPushUrl(), info.getPlayUrl(), info.getStartAt(),
                info.getEndAt(), info.getIsPrivate(), info.getIsGroupCall(), info.getIsVipRoom(),
                info.getIsPlayerKill(), info.getStatus(), info.getCreatedAt(), info.getUpdatedAt(),
                info.getIsAdvertisement(), info.getFormattedDuration(), info.getUser(),
                info.getBroadcastSummary(), info.getObjectType(), info.getImage(),
                info.getActiveBroadcastPlayerKillId(), info.getIsPartyRoom());
        // Assigned after construction because the full constructor has no followed parameter;
        // access to the private field works because the copy is of the same class.
        chummy.followed = followed;
        return chummy;
    }

    @Override
    public int describeContents() {
        // 0: the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // From here the order must match the Parcel constructor; each nullable Integer is written
        // as byte 0 for null, or as byte 1 followed by the int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }
        dest.writeString(roomNum);
        dest.writeString(title);
        dest.writeString(description);
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        dest.writeString(identifier);
        dest.writeString(signature);
        dest.writeString(pushUrl);
        // writeParcelable records the object's class and then that object's own writeToParcel
        // output, so PlayUrl's layout sits nested inside this one.
        dest.writeParcelable(playUrl, flags);
        dest.writeString(startAt);
        dest.writeString(endAt);
        if (isPrivate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPrivate);
        }
        if (isGroupCall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isGroupCall);
        }
        if (isVipRoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isVipRoom);
        }
        if (isPlayerKill == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPlayerKill);
        }
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(isAdvertisement);
        dest.writeString(formattedDuration);
        dest.writeParcelable(user, flags);
        // Flattened by hand: a single 0 byte when there is no summary, otherwise 1 and the three
        // values via writeValue, which also carries null. For example, a summary with broadcastId
        // 9, totalView 120 and totalExperience null is written as 1, 9, 120, null.
        if (broadcastSummary == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeValue(broadcastSummary.getBroadcastId());
            dest.writeValue(broadcastSummary.getTotalView());
            dest.writeValue(broadcastSummary.getTotalExperience());
        }
        // The enum is written by its name, or as null when unset, and the Parcel constructor maps
        // it back with valueOf.
        dest.writeString(objectType == null ? null : objectType.name());
        dest.writeString(image);
        if (activeBroadcastPlayerKillId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activeBroadcastPlayerKillId);
        }
        if (isPartyRoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPartyRoom);
        }
        // followed goes last, matching the final read in the Parcel constructor.
        dest.writeByte((byte) (followed ? 1 : 0));
    }

    /**
     * The platform uses this CREATOR to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<StarsListInfo> CREATOR = new Creator<StarsListInfo>() {
        @Override
        public StarsListInfo createFromParcel(Parcel in) {
            return new StarsListInfo(in);
        }

        @Override
        public StarsListInfo[] newArray(int size) {
            return new StarsListInfo[size];
        }
    };
}
