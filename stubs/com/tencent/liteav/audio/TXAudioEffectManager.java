/*
 * Stand-in for com.tencent.liteav.audio.TXAudioEffectManager, the audio-effect controller of
 * Tencent's LiteAV SDK (native, not runnable here). The app only takes it from
 * TRTCCloud.getAudioEffectManager() or TXLivePusher.getAudioEffectManager() and hands it to
 * AudioEffectDialog, so it has no members.
 */
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
}
