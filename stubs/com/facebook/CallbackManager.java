/*
 * Stand-in for com.facebook.CallbackManager, which the app hands its onActivityResult calls so
 * that a Facebook login started by LoginManager can report its result (see there). Made by
 * Factory.create.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
