/*
 * Operations the video chrome client uses to show loading, show custom views and report video
 * state changes.
 */
package com.pollfish.internal;

import android.view.View;

public interface LoadingViewController {

    LoadingView getPollfishLoadingView();

    void showCustomView(View view);

    void onVideoPrepared();

    void onVideoHidden();

    void showLoading();

}
