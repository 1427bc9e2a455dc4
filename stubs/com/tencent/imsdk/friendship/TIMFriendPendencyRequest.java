/*
 * Stand-in for com.tencent.imsdk.friendship.TIMFriendPendencyRequest, the Tencent IM SDK's query
 * for pending friend requests.
 */
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyRequest {

    private int timPendencyGetType;

    public void setTimPendencyGetType(int timPendencyGetType) {
        this.timPendencyGetType = timPendencyGetType;
    }
}
