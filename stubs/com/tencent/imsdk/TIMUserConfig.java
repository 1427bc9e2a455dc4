/*
 * Stand-in for com.tencent.imsdk.TIMUserConfig, the Tencent IM SDK's per-user settings. It only
 * holds the refresh listener: the app builds one but never installs it, so it has no effect.
 */
package com.tencent.imsdk;

public class TIMUserConfig {

    private TIMRefreshListener refreshListener;

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }
}
