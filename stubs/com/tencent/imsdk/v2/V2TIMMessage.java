/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMMessage, a message of the Tencent IM SDK's v2 API. It
 * carries a v1 TIMMessage, which is what goes through the in-memory server, so v1 listeners
 * receive it as a TIMMessage with a TIMTextElem.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMMessage;

public class V2TIMMessage {

    private final TIMMessage message;

    V2TIMMessage(TIMMessage message) {
        this.message = message;
    }

    TIMMessage timMessage() {
        return message;
    }
}
