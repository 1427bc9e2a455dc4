/*
 * Holds one search result's data. The two constructors fill separate field sets, one only the
 * numeric id and the other the display fields, so each leaves the other's fields at 0, false or
 * null.
 */
package com.valtevio.android.presentation.model;

public class SearchResults {
    private int chumsID;
    private int icon;
    private boolean live;
    private String userName;
    /**
     * gems and level are stored as strings, unlike the int id and icon.
     */
    private String gems;
    private String level;
    private boolean fan;

    public SearchResults(int chumsID) {
        this.chumsID = chumsID;
    }

    public SearchResults(int icon, boolean live, String userName, String gems, String level, boolean fan) {
        this.icon = icon;
        this.live = live;
        this.userName = userName;
        this.gems = gems;
        this.level = level;
        this.fan = fan;
    }

    public int getChumsID() {
        return chumsID;
    }

    public void setChumsID(int chumsID) {
        this.chumsID = chumsID;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGems() {
        return gems;
    }

    public void setGems(String gems) {
        this.gems = gems;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean getFan() {
        return fan;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }
}
