/*
 * Stand-in for com.tencent.imsdk.TIMGroupSystemElem, the Tencent IM SDK's group system notice
 * element. Only the in-memory server (IMServer) makes them, for a user added to a group by another.
 */
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {

    private final TIMGroupSystemElemType subtype;
    private final String groupId;

    TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId) {
        super(TIMElemType.GroupSystem);
        this.subtype = subtype;
        this.groupId = groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }
}
