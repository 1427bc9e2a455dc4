/*
 * Stand-in for com.tencent.imsdk.TIMCustomElem, the Tencent IM SDK's custom (byte payload) message
 * element.
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
