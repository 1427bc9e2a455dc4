/*
 * Mutable holder for one feed entry: an int photo value, a user name, a title, and an ItemType
 * that separates VIDEO from AD entries; setters take any value, including null, without checks.
 */
package com.valtevio.android.presentation.model;

public class DummyLive {

    private int broadcastPhoto;
    private String userName;
    private String broadcastTitle;
    private ItemType itemType;

    /**
     * Lets list code pick a row layout per entry without inspecting the other fields.
     */
    public enum ItemType {
        VIDEO, AD
    }

    public DummyLive(int broadcastPhoto, String userName, String broadcastTitle, ItemType itemType) {
        this.broadcastPhoto = broadcastPhoto;
        this.userName = userName;
        this.broadcastTitle = broadcastTitle;
        this.itemType = itemType;
    }

    public int getBroadcastPhoto() {
        return broadcastPhoto;
    }

    public void setBroadcastPhoto(int broadcastPhoto) {
        this.broadcastPhoto = broadcastPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }
}
