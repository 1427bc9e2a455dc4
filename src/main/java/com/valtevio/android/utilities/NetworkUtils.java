package com.valtevio.android.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.StrictMode;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class NetworkUtils {

    /**
     * Method which checks if the device has a connected network right now
     *
     * @param context any context, only used to reach the ConnectivityManager
     * @return true when the active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // No active network at all (airplane mode, nothing in range) gives null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Watches the connection. The first value is the state at subscription, and a new value is
     * emitted only when the state flips, so an observer sees true once when the network comes
     * back. The system callback is unregistered when the subscription is disposed.
     *
     * @param context any context, only used to reach the ConnectivityManager
     * @return a stream of connected (true) or not (false)
     */
    public static Observable<Boolean> isInternetOn(Context context) {
        return Observable.<Boolean>create(source -> {
            // Callbacks arrive on the system's connectivity thread while the first value comes
            // from the subscribing thread, so emissions go through a serialized emitter.
            final ObservableEmitter<Boolean> emitter = source.serialize();
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitter.onNext(true);
                }

                @Override
                public void onLost(Network network) {
                    // Losing one network may leave another one up, so the state is read again.
                    emitter.onNext(isNetworkAvailable(context));
                }
            };
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, callback);
            emitter.setCancellable(() -> connectivityManager.unregisterNetworkCallback(callback));
            emitter.onNext(isNetworkAvailable(context));
        }).distinctUntilChanged();
    }

    /**
     * Lets the calling thread, usually the main one, do network and disk work without StrictMode
     * complaining. Always returns true, so callers use it as a gate that first sets the policy.
     *
     * @return true once the permissive thread policy is set
     */
    public static boolean getStrictModePolicy() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return true;
    }

    /**
     * Method which turns a TRTC speed-test quality into the signal level the screens compare:
     * 1 excellent, 2 good, 3 poor, 4 bad, 5 very bad, 6 down.
     *
     * @param quality the quality value of the TRTC speed test (TRTCCloudDef.TRTCQuality_*)
     * @return the level 1 to 6, or 0 when the quality is unknown
     */
    public static int getTRTCNetworkSignal(int quality) {
        // The TRTC quality constants already run 1 (excellent) to 6 (down); 0 is TRTC's unknown,
        // and any other value is treated the same way.
        if (quality >= 1 && quality <= 6) {
            return quality;
        }
        return 0;
    }
}
