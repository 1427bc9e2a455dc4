/*
 * Stand-in for com.facebook.GraphRequest, a call to Facebook's Graph API; only the "me" request.
 * It answers from the local account, whatever token and fields were given: a JSONObject with its
 * id, name and email, read from System properties (plain defaults in brackets):
 *   stub.signin.id    ("100000000000000001")
 *   stub.signin.name  ("Local User")
 *   stub.signin.email ("local.user@example.com")
 * executeAsync hands it to the callback, posted on the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** The fields asked for are not consulted (see the top). */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                try {
                    me.put("id", System.getProperty("stub.signin.id", "100000000000000001"));
                    me.put("name", System.getProperty("stub.signin.name", "Local User"));
                    me.put("email", System.getProperty("stub.signin.email", "local.user@example.com"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
