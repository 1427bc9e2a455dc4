/*
 * The stand-in's own CallbackManager (see com.facebook.CallbackManager), standing in for the
 * Facebook SDK's internal one: it passes each activity result to the callbacks registered with it
 * (by LoginManager.registerCallback), and says whether one of them took it.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.ArrayList;
import java.util.List;

public final class CallbackManagerImpl implements CallbackManager {

    private final List<Callback> callbacks = new ArrayList<>();

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            handled |= callback.onActivityResult(resultCode, data);
        }
        return handled;
    }

    /** Takes an activity result, or returns false when it is not waiting for one. */
    public interface Callback {

        boolean onActivityResult(int resultCode, Intent data);
    }
}
