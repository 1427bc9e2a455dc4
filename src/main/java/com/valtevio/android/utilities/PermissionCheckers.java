package com.valtevio.android.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks for one screen. Each method returns true when every permission it
 * covers is already granted. Otherwise it asks for the missing ones with request code 0, which
 * the screens handle in onRequestPermissionsResult, and returns false, so the caller's action
 * waits for the next try.
 */
public class PermissionCheckers {

    /**
     * The request code the screens' onRequestPermissionsResult checks for.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0;

    private Context mCtx;
    private Activity mAct;

    /**
     * @param context used to check the permissions
     * @param activity used to show the system request dialog and receive its result
     */
    public PermissionCheckers(Context context, Activity activity) {
        mCtx = context;
        mAct = activity;
    }

    /**
     * Reading and writing shared storage, as the gift files and picked photos need.
     */
    public boolean readStorageState() {
        return checkOrRequest(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writing shared storage only, where the camera and the crop step put their picture.
     */
    public boolean allowStorageState() {
        return checkOrRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean readCameraState() {
        return checkOrRequest(Manifest.permission.CAMERA);
    }

    /**
     * Fine and coarse location, both asked together as the system expects.
     */
    public boolean readLocationState() {
        return checkOrRequest(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean readPhoneState() {
        return checkOrRequest(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Asks only for the permissions not yet granted, in one request.
     */
    private boolean checkOrRequest(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(mAct, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        return false;
    }
}
