/*
 * Stores and reads string snapshots in one SharedPreferences file through SharePrefsUtils, keyed
 * by the public constants below. A caller saves a value under a key and reads it back later, and
 * clearCache wipes every key at once because all of them share the file named by CACHE_NAME.
 */
package com.valtevio.android.presentation.utilities;

import android.content.Context;

public class CacheServerUtils {
    private static final String CACHE_NAME = "cache_server_data";
    public static final String SENSITIVE_WORDS = "sensitive_words";
    public static final String TOP_TITLE = "cache_top_title";
    public static final String BANNER = "cache_banner";
    public static final String HOT_KEY = "cache_hot";
    public static final String LATEST_KEY = "cache_latest";
    public static final String DISTANCE_KEY = "cache_distance";
    public static final String TOPIC_KEY = "cache_topic";
    public static final String FOLLOW_KEY = "cache_follow";
    public static final String USER_DATA_KEY = "cache_user_data";

    public static final String PICTURES = "live_picture";
    public static final String PICTURES_PERKS = "live_picture_perks";
    public static void saveCacheData(Context context, String key, String value){
        SharePrefsUtils.put(context, CACHE_NAME, key, value);
    }

    public static String getCacheData(Context context, String key){
        // A missing key comes back as the empty string, so callers test for "" rather than null
        // before parsing.
        return (String) SharePrefsUtils.get(context, CACHE_NAME, key, "");
    }

    public static void clearCache(Context context){
        SharePrefsUtils.clear(context, CACHE_NAME);
    }
}
