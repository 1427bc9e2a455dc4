/*
 * Stand-in for com.tencent.imsdk.TIMConversationType, the Tencent IM SDK's conversation kinds:
 * one-to-one (C2C), group, and the system conversation that carries group system notices.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
