/*
 * Stand-in for com.tencent.imsdk.TIMTextElem, the Tencent IM SDK's text message element.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
