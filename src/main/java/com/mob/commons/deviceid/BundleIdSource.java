/*
 * Gets device identifiers by invoking call methods on a content provider instead of binding a
 * service. collectIds runs four provider calls in sequence, one for the flag and three for string
 * ids, and each goes through callProvider, which returns a Bundle or null. isSuccess then decides
 * whether a Bundle carries a usable result by reading its status int.
 */
package com.mob.commons.deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.mob.commons.ResourceStrings;

/**
 * 通过ContentProvider的call方法获取设备信息
 */
public class BundleIdSource extends IdSource {

    public BundleIdSource(Context context) {
        super(context);
    }

    @Override
    protected DeviceIds collectIds() {
        DeviceIds cDeviceId = new DeviceIds();
        cDeviceId.flag = queryFlag();
        // vendorId and appId send the package name as the call argument; deviceId sends null.
        cDeviceId.vendorId = queryString(ResourceStrings.decode("007*hhIkfQglglgihk"), packageName);
        cDeviceId.deviceId = queryString(ResourceStrings.decode("007Lhh^kfYhmglgihk"), null);
        cDeviceId.appId = queryString(ResourceStrings.decode("007ZhhSkf7igglgihk"), packageName);
        return cDeviceId;
    }

    private String queryString(String method, String key) {
        String result = null;
        Bundle b = callProvider(method, key);
        // On success the id is read from one key; on a failed status the string under a second key
        // is returned instead, so a non-null result does not by itself mean success.
        if (isSuccess(b)) {
            result = b.getString(ResourceStrings.decode("002Cfg%j"));
        } else if (b != null) {
            result = b.getString(ResourceStrings.decode("007nk]hihifhhhFk"));
        }
        return result;
    }

    private boolean queryFlag() {
        Bundle b = callProvider(ResourceStrings.decode("0091fghigjfe*ggPgefj)f"), null);
        boolean result = false;
        if (isSuccess(b)) {
            // The default true applies only when the call succeeded but the Bundle lacks the flag
            // key; a failed or null call yields false.
            result = b.getBoolean(ResourceStrings.decode("009Wfghihife3ggMgefjVf"), true);
        }
        return result;
    }

    private Bundle callProvider(String method, String key) {
        Bundle res = null;
        try {
            Uri uri = Uri.parse(ResourceStrings.decode("036AfigefmNfk%fmYfhiiXfifmgnfmfehefgfhgnfg$jk%fm)f[fgLf<fk[iJfg_jk-fm]fMfg0fCfk"));
            // API 17 and up uses an unstable client so a crashing provider process does not take
            // this app down; API 11 to 16 falls back to ContentResolver.call, and below 11 the
            // result stays null.
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                if (client != null) {
                    try {
                        res = client.call(method, key, null);
                    } finally {
                        // close() exists only from API 24; older releases must use release().
                        if (Build.VERSION.SDK_INT >= 24) {
                            client.close();
                        } else {
                            client.release();
                        }
                    }
                }
            } else if(Build.VERSION.SDK_INT >= 11){
                res = context.getContentResolver().call(uri, method, key, null);
            }
        } catch (Throwable t) {
            // Any thrown failure is logged and yields a null Bundle; a missing provider gives a
            // null client and also returns null, without logging.
            DeviceIdLog.getInstance().log(t);
        }
        return res;
    }

    private boolean isSuccess(Bundle b) {
        boolean result = false;
        try {
            if (b != null) {
                // A missing status key defaults to -1, so only an explicit 0 counts as success.
                result = b.getInt(ResourceStrings.decode("004Hfige1jk"), -1) == 0;
            }
        } catch (Throwable t) {
        }
        return result;
    }

}
