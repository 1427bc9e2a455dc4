/*
 * Stand-in for com.tencent.rtmp.ITXLivePushListener, the live-push SDK's listener for a
 * TXLivePusher's events (codes and bundle keys in TXLiveConstants) and periodic status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
