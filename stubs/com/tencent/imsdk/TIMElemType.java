/*
 * Stand-in for com.tencent.imsdk.TIMElemType, the kinds of message element of the Tencent IM SDK.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom,
    GroupSystem
}
