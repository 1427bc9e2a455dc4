/*
 * Stand-in for com.tencent.qcloud.tim.uikit.modules.message.MessageInfo, TUIKit's wrapper of an
 * IM message (TIMMessage) as shown in a chat's message list (MessageLayout).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** The texts of the message's text elements, joined; "" when it has none. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMTextElem && ((TIMTextElem) elem).getText() != null) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }
}
