/*
 * Declares a start hook and two paged, date-ranged history requests, each taking a token and a
 * summary flag.
 */
package com.valtevio.android.presentation.presenter;

public interface LiveHistoryPresenter {
    void onStart();
    void onTapped(String token, String startDate, String endDate, int page, boolean withSummary);
    void onTappedCocSummary(String token, String startDate, String endDate,
                                          int page, boolean withSummary);
}
