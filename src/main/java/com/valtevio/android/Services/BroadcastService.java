/*
 * Keeps the broadcast ID and token given when the service is started, and when the app's task is
 * removed sends one broadcast update with them before stopping itself.
 */
package com.valtevio.android.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;

import okhttp3.ResponseBody;

public class BroadcastService extends Service {
    private final static String TAG = "BroadcastService";
    /**
     * The service itself, passed as the context for the update request.
     */
    private Context mCtx = this;
    private int mBroadcastID;
    private String mToken;

    private BroadcastUpdateInt mBroadcast;

    /**
     * Set before the request goes out, so a repeated onTaskRemoved cannot send a second update.
     */
    private boolean isDone = false;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startID) {
        Log.d(TAG, "BROADCAST SERVICE STARTED!");

        // Without an intent, mBroadcast stays null and onTaskRemoved sends nothing.
        if (intent != null) {
            mBroadcastID = intent.getExtras().getInt("BROADCAST_ID");
            mToken = intent.getExtras().getString("TOKEN");

            mBroadcast = new BroadcastUpdateImpl();
        } else
            Log.d(TAG, "NO EXTRASS");

        // If the system kills the service, it does not recreate it on its own, so the extras are
        // read only on an explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service Destroyed");
    }

    /**
     * A live still running when the app's task is removed is ended as BroadcasterActivity ends
     * one, with status "2"; the service then stops.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(TAG, "onTaskRemoved");
        if (mBroadcast != null && !isDone) {
            isDone = true;
            // stopSelf runs on success, on failure and on an error response alike, so the service
            // ends whatever the server answers.
            mBroadcast.requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                @Override
                public void onSuccess(BroadcastUpdateSuccess success) {
                    stopSelf();
                }

                @Override
                public void onFailure() {
                    stopSelf();
                }

                @Override
                public void onFailed(ResponseBody errResponse) {
                    stopSelf();
                }
            }, mCtx, new BroadcastUpdateParams(mToken, mBroadcastID, "2"));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service can only be started, not bound.
        return null;
    }
}
