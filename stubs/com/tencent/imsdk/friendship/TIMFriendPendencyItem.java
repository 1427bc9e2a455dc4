/*
 * Stand-in for com.tencent.imsdk.friendship.TIMFriendPendencyItem, one pending friend request of
 * the Tencent IM SDK. The app only prints it.
 */
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
}
