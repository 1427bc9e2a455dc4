/*
 * Stand-in for com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame, the TRTC demo's
 * custom video renderer (served by no registry). The app only calls it with custom render on,
 * which it never turns on, so it renders nothing.
 */
package com.tencent.liteav.demo.trtc.customcapture;

import android.view.TextureView;

public class TestRenderVideoFrame {

    public void start(TextureView textureView) {
    }

    public void stop() {
    }
}
