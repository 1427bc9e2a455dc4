/*
 * Maps seven level constants to string codes, and offers lookup by 1-based declaration position or
 * by exact code.
 */
package com.valtevio.android.presentation.model;

public enum Level {
    MAYOR_LEVEL("1"),
    GOVERNOR_LEVEL("2"),
    CONGRESSMAN_LEVEL("3"),
    NORMAL_LEVEL("0"),
    SENATOR_LEVEL("5"),
    VP_LEVEL("6"),
    PRESIDENT_LEVEL("7");

    public final String level;

    public String getLevel() {
        return level;
    }

    Level(String level) {
        this.level = level;
    }

    /**
     * Uses declaration position, not code: "1" gives MAYOR_LEVEL and "4" gives NORMAL_LEVEL, whose
     * code is "0". "0", "8" or non-numeric text throws.
     */
    public static Level getByName(String position) {
        return Level.values()[Integer.parseInt(position) - 1];
    }

    /**
     * Matches the code exactly: "0" gives NORMAL_LEVEL. No constant has code "4", so "4", any
     * other unknown value, or null returns null.
     */
    public static Level getValue(String id) {
        for (Level d: values()) {
            if( d.level.equals(id) ) {
                return d;
            }
        }

        return null;
    }

}
