/*
 * Reads four identifiers and a flag from a content provider, caching each in a CacheEntry until
 * the expiry time the provider returns. Each public getter is synchronized and goes through
 * queryEntry, which re-queries only when the entry has expired or a forced refresh is requested.
 * Cursor results can register a broadcast receiver whose messages zero an entry's expiry, so the
 * next getter call re-queries it. The flag entry is only fetched with forced queries through
 * isFlagZero, which queryEntry itself calls to re-check the flag after a null cursor or a non-1000
 * status.
 */
package com.mob.commons.deviceid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.mob.commons.ResourceStrings;

import java.util.ArrayList;

/**
 * 通过内容提供者获取设备信息
 */
public class ContentIdSource extends IdSource {

    public static class CacheEntry {
        /**
         * Absolute wall-clock time in milliseconds, compared with System.currentTimeMillis; it
         * starts at 0, so a new entry is invalid until a query sets it. It is volatile because the
         * receiver callback resets it outside the synchronized getters.
         */
        private volatile long expireTime;
        private String value;
        /**
         * Passed as the single selection argument when querying the provider.
         */
        private String key;

        public CacheEntry(String key) {
            this.key = key;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isValid() {
            return expireTime > System.currentTimeMillis();
        }
    }

    public ContentIdSource(Context context) {
        super(context);
    }

    private CacheEntry firstEntry = new CacheEntry(ResourceStrings.decode("004Xfe2jHfgLj"));
    private CacheEntry secondEntry = new CacheEntry(ResourceStrings.decode("004Ogefhfg!j"));
    private CacheEntry thirdEntry = new CacheEntry(ResourceStrings.decode("004l^fhfg?j"));
    private CacheEntry fourthEntry = new CacheEntry(ResourceStrings.decode("004%fhfhfg;j"));

    /**
     * Read only through isFlagZero; its value is compared with "0" and set to "1" when a forced
     * query gets a null cursor.
     */
    private CacheEntry flagEntry = new CacheEntry(ResourceStrings.decode("009Phife8ggCgefj<fkj"));
    private BroadcastReceiver idReceiver;

    // 查询单个条目，未过期且非强制查询时直接返回缓存值
    private String queryEntry(Context context, CacheEntry entry, boolean forceQuery) {
        if (entry == null) {
            return null;
        }

        // A forced query bypasses the cache; a non-forced one reuses the value until expireTime
        // passes.
        if (forceQuery || !entry.isValid()) {
            Uri uri = Uri.parse(ResourceStrings.decode("036=figefm$fkXfm(fhii@figeXn=gnSnkJfghnfegnhjgffkBnk(gngeOgkIfmfgZjOhiKj6flRi"));
            Cursor cursor = null;
            try {
                // The entry key goes in as the selection argument; projection, selection and sort
                // order are left null for the provider to interpret.
                cursor = context.getContentResolver().query(uri, null, null, new String[]{entry.key}, null);
                if (cursor == null) {
                    // Example: the forced flag query with a null cursor stores "1", so the nested
                    // isFlagZero(false) below finds a non-zero cached flag and stops instead of
                    // forcing again.
                    if (forceQuery) {
                        entry.setValue("1");
                    }
                    // If the cached flag says 0, it is refreshed by a forced query before
                    // returning null.
                    if (isFlagZero(false)) {
                        isFlagZero(true);
                    }
                    return null;
                }
                cursor.moveToFirst();
                String value = null;
                int index = cursor.getColumnIndex(ResourceStrings.decode("005l5fhgffeBk"));
                // Only the value column updates the cache; if the column is absent the old cached
                // value is kept but null is returned.
                if (index >= 0) {
                    value = cursor.getString(index);
                    entry.setValue(value);
                }

                // Forced queries leave expireTime untouched, so they never extend an entry's cache
                // lifetime.
                if (!forceQuery) {
                    index = cursor.getColumnIndex(ResourceStrings.decode("007k?fn]g5fgfj5kj"));
                    if (index >= 0) {
                        // The provider supplies the absolute expiry time, which isValid compares
                        // with the current clock.
                        entry.setExpireTime(cursor.getLong(index));
                    }

                    index = cursor.getColumnIndex(ResourceStrings.decode("0045figeZjk"));
                    // Any status other than 1000 installs the invalidation receiver and, when the
                    // cached flag is not 0, forces a fresh flag read.
                    if (index >= 0 && cursor.getInt(index) != 1000) {
                        registerReceiver();
                        if (!isFlagZero(false)) {
                            isFlagZero(true);
                        }
                    }
                }

                return value;
            } catch (Throwable t) {
                // Failures are logged and fall through to the final return null; the cached value
                // is not cleared.
                DeviceIdLog.getInstance().log(t);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                    }
                }
            }
        } else {
            // Cached value, which may be null if earlier queries never found the value column.
            return entry.value;
        }
        return null;
    }

    @Override
    public synchronized String getFirstId() {
        if(context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return queryEntry(applicationContext, firstEntry, false);
    }

    @Override
    public synchronized String getSecondId() {
        if(context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return queryEntry(applicationContext, secondEntry, false);
    }

    @Override
    public synchronized String getThirdId() {
        if(context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return queryEntry(applicationContext, thirdEntry, false);
    }

    @Override
    public synchronized String getFourthId() {
        if(context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return queryEntry(applicationContext, fourthEntry, false);
    }

    private void registerReceiver() {
        try {
            // Registered at most once per instance: idReceiver is assigned before registration, so
            // even if registerReceiver throws it is not retried.
            if (idReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ResourceStrings.decode("044<fige!n$gnNnkFfghnfegnhjgffkWnkAgnge>gk1fmfg!j=gnglihgkgihmghffhmiiieghffgihkffihjeglghjmie"));
                idReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (context == null || intent == null) {
                            return;
                        }

                        try {
                            boolean containsSelf = false;
                            // Only messages whose int extra equals 2 (default 0) and whose name
                            // list contains this app's package are acted on.
                            int num = intent.getIntExtra(ResourceStrings.decode("016QgeRgk?fmgiJjJghge?f;fghjfkjfgffhhh"), 0);
                            if (num == 2) {
                                ArrayList<String> names = intent.getStringArrayListExtra(ResourceStrings.decode("017Qge3gkLfmgi$jTiifhfiflfhhhFkKgmfghi8f"));
                                if (names != null) {
                                    containsSelf = names.contains(context.getPackageName());
                                }
                            }

                            if (containsSelf) {
                                String key = intent.getStringExtra(ResourceStrings.decode("010RgeAgkIfmgi$j@gkfk;gk"));
                                if (key != null) {
                                    // Each of four key values zeroes one entry's expiry, so the
                                    // matching getter re-queries on its next call; unknown keys
                                    // change nothing.
                                    if (key.equals(ResourceStrings.decode("0046fe3jLfgVj"))) {
                                        firstEntry.setExpireTime(0);
                                    } else if (key.equals(ResourceStrings.decode("004]gefhfg3j"))) {
                                        secondEntry.setExpireTime(0);
                                    } else if (key.equals(ResourceStrings.decode("004lVfhfgHj"))) {
                                        thirdEntry.setExpireTime(0);
                                    } else if (key.equals(ResourceStrings.decode("004Hfhfhfg$j"))) {
                                        fourthEntry.setExpireTime(0);
                                    }
                                }
                            }
                        } catch (Throwable t) {
                        }
                    }
                };
                // Registered with a broadcast permission, so only senders holding it can deliver
                // these invalidations; the null scheduler runs onReceive on the main thread.
                context.registerReceiver(idReceiver, filter, ResourceStrings.decode("0488fige1n$gnPnkYfghnfegnhjgffk'nkOgngeEgk'fmfgGj=gn)gk7fj@n[fghihifggefmgnhmiiieghffgihkffihjeglghjmie"), null);
            }
        } catch (Throwable e) {
        }
    }

    // 标记条目的值是否为"0"，非强制查询时优先使用缓存值
    private boolean isFlagZero(boolean forceQuery) {
        // A forced call, or a flag never read yet, queries the provider; otherwise the cached
        // string decides. This path passes the instance context rather than the application
        // context the getters use.
        if (forceQuery || flagEntry == null || flagEntry.getValue() == null) {
            String value = queryEntry(context, flagEntry, true);
            // A null result from the query counts as not zero.
            return value != null && "0".equals(value);
        } else {
            return flagEntry.getValue().equals("0");
        }
    }
}
