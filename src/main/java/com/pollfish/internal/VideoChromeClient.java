/*
 * Handles full-screen video for a WebView. Showing a custom view hands it to the loading
 * controller and enters full screen through the host. Hiding reverses that and notifies the
 * WebView through the saved callback. MediaPlayer preparation and completion go to the same
 * controller, and completion is treated as hiding the view.
 */
package com.pollfish.internal;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;

public final class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public final FullscreenHost host;
    public final LoadingViewController loadingController;

    public CustomViewCallback customViewCallback;

    public VideoChromeClient(FullscreenHost host, LoadingViewController loadingController) {
        this.host = host;
        this.loadingController = loadingController;
    }

    @Override
    public View getVideoLoadingProgressView() {
        loadingController.showLoading();
        // The controller's view must be a LoadingViewLayout, or this cast throws.
        return (LoadingViewLayout) loadingController.getPollfishLoadingView();
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        loadingController.showCustomView(view);
        host.enterFullscreen();
        // The callback is kept for onHideCustomView, which calls it when the custom view is
        // dismissed.
        customViewCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        loadingController.showCustomView(view);
        host.enterFullscreen();
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        host.exitFullscreen();
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        loadingController.onVideoHidden();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingController.onVideoPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

}
