/*
 * Enumerates asset kinds, each with a numeric code that differs from its ordinal: IMAGE has
 * ordinal 0 but code 1, and WEB_ASSET the reverse.
 */
package com.pollfish.internal;

public enum AssetType {
    IMAGE(1), WEB_ASSET(0), UNKNOWN(2);

    public static final AssetType.Companion Companion = new AssetType.Companion();

    public static final AssetType[] cachedValues = values();

    public final int code;

    AssetType(int code) {
        this.code = code;
    }

    public static final class Companion {
    }
}
