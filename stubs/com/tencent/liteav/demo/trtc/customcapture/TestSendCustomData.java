/*
 * Stand-in for com.tencent.liteav.demo.trtc.customcapture.TestSendCustomData, the TRTC demo's
 * custom video capture (served by no registry). The app only calls it with custom capture on,
 * which it never turns on, so it captures nothing.
 */
package com.tencent.liteav.demo.trtc.customcapture;

public class TestSendCustomData {

    public void start() {
    }

    public void stop() {
    }
}
