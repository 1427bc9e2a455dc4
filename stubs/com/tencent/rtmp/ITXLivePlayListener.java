/*
 * Stand-in for com.tencent.rtmp.ITXLivePlayListener, the live-play SDK's listener for a
 * TXLivePlayer's events (codes and bundle keys in TXLiveConstants) and periodic status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
