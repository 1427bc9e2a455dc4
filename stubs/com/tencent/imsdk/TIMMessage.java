/*
 * Stand-in for com.tencent.imsdk.TIMMessage, a message of the Tencent IM SDK: a list of elements,
 * and once sent or received, its sender, its conversation and whether this client sent it.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender = "";
    private boolean self;

    public TIMMessage() {
    }

    /** Returns 0 when the element was added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /** The element at index i, or null when there is none. */
    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The conversation the message was sent in or received in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    /** The sender's user id; "" before the message is sent and for system notices. */
    public String getSender() {
        return sender;
    }

    /** Marks this message as sent by {@code from} in {@code conv}. */
    void sentBy(String from, TIMConversation conv) {
        this.sender = from;
        this.conversation = conv;
        this.self = true;
    }

    /** The copy of this message that a receiver gets, in the receiver's own conversation. */
    TIMMessage receivedIn(TIMConversation conv) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.sender = sender;
        copy.conversation = conv;
        copy.self = false;
        return copy;
    }
}
