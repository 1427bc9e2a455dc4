/*
 * Declares what a live-history screen exposes: paged live and battle history with their summaries,
 * paging, a loading dialog, messages, ads and a network check. It fixes only method signatures,
 * not an order of calls.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.CocHistory;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.model.CocBattleSummary;
import com.valtevio.android.presentation.model.LiveSummary;

public interface LiveHistoryView {

    void initHistoryDates();

    void showCocSummaryDialog(CocHistory cocHistory);

    /**
     * date, duration and gems are all Strings, so a caller swapping their order still compiles.
     */
    void showLiveHistory(Pagination pagination, String date, String duration, String gems);

    void setTotalLiveHistory(LiveSummary liveSummary);

    void setUpListeners();

    void setUpNextPage(int page);

    /**
     * Unlike showLiveHistory, this takes one CocHistory together with the Pagination instead of
     * separate String fields.
     */
    void showCocBattleHistory(Pagination pagination, CocHistory cocList);

    void showCocBattleHistorySummary(CocBattleSummary cocBattleSummary);

    void initView(int visibility);

    void initializeAds();

    void checkNetwork();

    void showDialog();

    void hideDialog();

    void showMessage(String message);

}
