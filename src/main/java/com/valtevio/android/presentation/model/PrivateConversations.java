/*
 * Holds one private chat message with its sender details, all as strings, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * seven fields in the same fixed order. CREATOR is what Android calls to rebuild instances from a
 * parcel.
 */
package com.valtevio.android.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivateConversations implements Parcelable {
    /**
     * Android looks up this static CREATOR to unmarshal the class; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<PrivateConversations> CREATOR = new Creator<PrivateConversations>() {
        @Override
        public PrivateConversations createFromParcel(Parcel in) {
            return new PrivateConversations(in);
        }

        @Override
        public PrivateConversations[] newArray(int size) {
            return new PrivateConversations[size];
        }
    };
    private String peer;
    private String avatar;
    private String conversation;
    private String isSelf;
    private String online;
    private String userId;
    private String userName;

    public PrivateConversations() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both, or values land in the wrong fields.
     */
    protected PrivateConversations(Parcel in) {
        peer = in.readString();
        avatar = in.readString();
        conversation = in.readString();
        isSelf = in.readString();
        online = in.readString();
        userId = in.readString();
        userName = in.readString();
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copies avatar, peer, conversation, isSelf, userId and userName from the argument into a new
     * instance. online stays null in the copy, and the receiver's own fields are not read.
     */
    public PrivateConversations getConversations(PrivateConversations conversationsObj) {
        PrivateConversations conv = new PrivateConversations();
        conv.setAvatar(conversationsObj.getAvatar());
        conv.setPeer(conversationsObj.getPeer());
        conv.setConversation(conversationsObj.getConversation());
        conv.setIsSelf(conversationsObj.isSelf);
        conv.setUserId(conversationsObj.getUserId());
        conv.setUserName(conversationsObj.getUserName());
        return conv;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(peer);
        dest.writeString(avatar);
        dest.writeString(conversation);
        dest.writeString(isSelf);
        dest.writeString(online);
        dest.writeString(userId);
        dest.writeString(userName);
    }
}
