package com.valtevio.android.presentation.presenter;

public interface LiveHistoryPresenter {
    void onStart();
    void onTapped(String liveID, String coverURL, String streamId, int viewsCount, boolean cocVisibility);
    void onTappedCocSummary(String liveID, String coverURL, String streamId,
                                          int viewsCount, boolean cocVisibility);
}
