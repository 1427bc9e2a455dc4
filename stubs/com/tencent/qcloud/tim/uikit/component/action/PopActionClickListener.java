/*
 * Stand-in for com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener, what a
 * TUIKit pop-menu entry (PopMenuAction) does when tapped: it gets the list position and the item
 * (a ConversationInfo or a MessageInfo) the menu was opened for.
 */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
