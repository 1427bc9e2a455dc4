package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.NewsInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.model.OngoingNews;

/**
 * Events list with paging.
 */
public interface EventsView {
    void setUpListeners();

    void initEventsView(int pageLimit, int eventType);

    void initPastList(int itemType);

    void initOngoingList(int itemType);

    void showDialog();

    void hideDialog();

    void checkNetwork();

    void goToEvent(NewsInfo newsInfo);

    void setUpEvents(Pagination pagination, NewsInfo newsInfo);

    void setUpLayoutManager();

    /**
     * Takes the last visible position, which decides when the next page is requested.
     */
    void setUpNextPage(int lastVisibleItemPos);

    void goToOngoingEvent(OngoingNews ongoingNews);
}
