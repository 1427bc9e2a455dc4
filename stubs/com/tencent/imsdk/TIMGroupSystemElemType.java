/*
 * Stand-in for com.tencent.imsdk.TIMGroupSystemElemType, the kinds of group system notice of the
 * Tencent IM SDK. Only the one the app reads: being added to a group by someone else.
 */
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE
}
