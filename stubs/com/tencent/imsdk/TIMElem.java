/*
 * Stand-in for com.tencent.imsdk.TIMElem, the base of the Tencent IM SDK's message elements.
 */
package com.tencent.imsdk;

public class TIMElem {

    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
