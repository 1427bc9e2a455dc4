package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.NewsInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.model.OngoingNews;

/**
 * Events list with paging.
 */
public interface EventsView {
    void setUpListeners();

    void initEventsView(int scrollVisible, int noDataVisible);

    void initPastList(int visibility);

    void initOngoingList(int visibility);

    void showDialog();

    void hideDialog();

    void checkNetwork();

    void goToEvent(NewsInfo newsInfo);

    void setUpEvents(Pagination pagination, NewsInfo newsInfo);

    void setUpLayoutManager();

    /**
     * Takes the next page number from the pagination links, which decides when the next page is
     * requested.
     */
    void setUpNextPage(int nextPage);

    void goToOngoingEvent(OngoingNews ongoingNews);
}
