/*
 * Tags chat messages with string codes and offers two lookups: one by declaration position and one
 * by matching the code.
 */
package com.valtevio.android.presentation.model;

public enum ChatType {
    MSG_NORMAL("1"),
    MSG_GIFT("2"),
    MSG_SYSTEM("3"),
    MSG_HEART("4"),
    MSG_LEFT_ROOM("5"),
    MSG_ENTER_ROOM("6"),
    MSG_BARRAGE("7"),
    MSG_APPLY_CONNECT("8"),
    MSG_SHUT_UP("11"),
    MSG_VIP_COMING("9"),
    MSG_END_BROADCAST("10"),
    MSG_CTC("12"),
    MSG_CTC_AGREE("13"),
    MSG_CTC_STOP("14"),
    MSG_CTC_VIP_CALL("15"),
    MSG_VIP_CALL_REFUSE("16"),
    MSG_VIP_CALLING_OUT("17"),
    MSG_TOP_UP_TOAST("19"),
    MSG_KICK_SOMEONE("20"),
    MSG_ADMIN("21"),
    MSG_BLOCK_SOMEONE("22"),
    MSG_PLAY_CURRENT("23"),
    MSG_PLAY_TOTAL("24"),
    MSG_PLAY_DURATION("25"),
    MSG_PLAY_PROGRESS("26"),
    MSG_PK_CHALLENGE("27"),
    MSG_PK_PUNISHMENT("28"),
    MSG_GIFT_MSG("18"),
    MSG_MUTE("29"),
    MSG_STICKER("30");

    public final String type;

    public String getType() {
        return type;
    }

    ChatType(String type) {
        this.type = type;
    }

    /**
     * The parsed number minus one indexes declaration order, not the code, so "1" gives
     * MSG_NORMAL; "0", a value past the constant count, or non-numeric text throws.
     */
    public static ChatType getByName(String position) {
        return ChatType.values()[Integer.parseInt(position) - 1];
    }

    /**
     * Scans the constants in order and returns the first whose code equals id; an unknown id or
     * null returns null rather than throwing.
     */
    public static ChatType getValue(String id) {
        for (ChatType d : values()) {
            if (d.type.equals(id)) {
                return d;
            }
        }

        return null;
    }

}
