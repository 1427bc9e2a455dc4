/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult, the answer of
 * FirebaseInstanceId.getInstanceId: the device's messaging token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
