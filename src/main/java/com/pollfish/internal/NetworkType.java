/*
 * Network kinds with text labels; the label of CELLULAR_DATA is "3G", not its name.
 */
package com.pollfish.internal;

public enum NetworkType {
    CELLULAR_DATA("3G"),
    WIFI("WIFI"),
    NONE("NONE"),
    UNKNOWN("unknown");

    public final String label;

    private NetworkType(String label) {
        this.label = label;
    }

}
