package com.valtevio.android.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The local friend list: the ChumsIDs of the users followed from this device since the process
 * started. UserFollowImpl adds to it and UserUnfollowImpl removes from it, each after the server
 * has accepted the change. Both run on the thread that delivers the Retrofit callbacks, the main
 * thread on Android.
 */
public class FriendUtils {

    private static final List<String> sFriends = new ArrayList<>();

    /**
     * Adds the ChumsID once; adding one already in the list changes nothing.
     */
    public static void addFriend(String chumsID) {
        if (!sFriends.contains(chumsID)) {
            sFriends.add(chumsID);
        }
    }

    /**
     * Removes the ChumsID; one not in the list is ignored.
     */
    public static void deleteFriend(String chumsID) {
        sFriends.remove(chumsID);
    }
}
