/*
 * Loads paged news items for the events screen. initEvents sends the token and page number, and
 * onSuccess works out the next page from the pagination links before feeding items to the view one
 * by one. nextPage persists across responses. Every failure path switches the view to its empty
 * state.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.NewsParams;
import com.valtevio.android.data.restful.response.NewsSuccess;
import com.valtevio.android.domain.interactor.AllNewsImpl;
import com.valtevio.android.domain.interactor.AllNewsInt;
import com.valtevio.android.presentation.activity.view.EventsView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EventsPresenterImpl implements EventsPresenter, AllNewsInt.allNewsListener {

    private static String TAG = EventsPresenterImpl.class.getSimpleName();

    private EventsView mView;
    private Context mCtx;
    private AllNewsInt mAllNewsInteractor;

    private JSONObject mJSONObjectError;

    private String page;
    /**
     * Starts at 0 and keeps its last parsed value. If a response has no "next" link, the previous
     * number is passed to the view again.
     */
    private int nextPage = 0;

    public EventsPresenterImpl(EventsView mView, Context mCtx) {
        this.mView = mView;
        this.mCtx = mCtx;
        this.mAllNewsInteractor = new AllNewsImpl();
    }

    @Override
    public void onStart() {
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.checkNetwork();
    }

    @Override
    public void initEvents(String token, int page) {
        NewsParams mNewsParams = new NewsParams(token, page);
        mAllNewsInteractor.requestAllNews(this, mCtx, mNewsParams);
    }

    @Override
    public void onSuccess(NewsSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // With a successful status but no pagination, neither the list nor the empty state is
            // changed; only the dialog is hidden.
            if (success.getPagination() != null) {
                page = success.getPagination().getLinks().toString();
                // A links value that prints as "[]" is treated as having no pages.
                if (!page.equals("[]")) {
                    if (page.contains("next")) {
                        // Takes the text after the last "=" and drops "}". For example, text
                        // ending in "page=3}" leaves "3}", which becomes 3.
                        nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    }
                }
                mView.setUpNextPage(nextPage);

                // The first argument sets the list's visibility and the second sets the empty
                // view's; here the list is shown.
                if (success.getData().size() > 0) {
                    mView.initEventsView(View.VISIBLE, View.GONE);
                    for (int index = 0; index < success.getData().size(); index++) {
                        mView.setUpEvents(success.getPagination(), success.getData().get(index));
                    }
                } else {
                    mView.initEventsView(View.GONE, View.VISIBLE);
                }
            }
            mView.hideDialog();
        } else {
            mView.hideDialog();
            mView.initEventsView(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        mView.hideDialog();
        mView.initEventsView(View.GONE, View.VISIBLE);
    }

    @Override
    public void onFailure() {
        mView.hideDialog();
        mView.initEventsView(View.GONE, View.VISIBLE);
    }
}
