/*
 * Stand-in for com.pollfish.callback.PollfishClosedListener, told when the Pollfish survey panel
 * is closed. No survey is received here, so it is never called.
 */
package com.pollfish.callback;

public interface PollfishClosedListener {

    void onPollfishClosed();
}
