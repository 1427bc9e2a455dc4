package com.valtevio.android.utilities;

import android.content.Context;

import java.util.Locale;

/**
 * Builds a signed RTMP push address for a test stream on the live-streaming CDN. The address
 * carries the anti-leech pair the CDN checks: txTime, the expiry as hexadecimal Unix seconds, and
 * txSecret, the MD5 of the push key, the stream name and txTime.
 */
public class GenerateTestPushStream {

    // Placeholders: the push domain and anti-leech key of the test stream.
    private static final String PUSH_DOMAIN = "push.streamapp.example";
    private static final String PUSH_KEY = "test-push-key";

    /**
     * The address stays valid for this many seconds from the moment it is built.
     */
    private static final long EXPIRE_TIME = 24 * 60 * 60;

    /**
     * For example, "test1" gives rtmp://push.streamapp.example/live/test1?txSecret=...&txTime=...
     *
     * @param context    the caller's context.
     * @param streamName the stream name, which becomes the last path segment.
     * @return the push address.
     */
    public static String getPushStreamAddress(Context context, String streamName) {
        String txTime = Long.toHexString(System.currentTimeMillis() / 1000 + EXPIRE_TIME).toUpperCase(Locale.US);
        String txSecret = StringUtils.md5(PUSH_KEY + streamName + txTime);
        return "rtmp://" + PUSH_DOMAIN + "/live/" + streamName + "?txSecret=" + txSecret + "&txTime=" + txTime;
    }
}
