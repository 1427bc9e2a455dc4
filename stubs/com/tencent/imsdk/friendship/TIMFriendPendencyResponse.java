/*
 * Stand-in for com.tencent.imsdk.friendship.TIMFriendPendencyResponse, the Tencent IM SDK's list
 * of pending friend requests. Nothing in the app sends friend requests, so it is empty.
 */
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendPendencyResponse {

    private final List<TIMFriendPendencyItem> items = new ArrayList<>();

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }
}
