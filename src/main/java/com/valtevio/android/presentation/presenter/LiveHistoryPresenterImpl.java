/*
 * Drives a history screen for two kinds of records, live sessions and CoC battles, by turning view
 * taps into requests on four interactors and routing each reply back into the view. A tap builds
 * one parameter object, always asks for the history page and asks for the summary only on request.
 * Replies come back through the overloaded onSuccess methods, and the single onFailed and
 * onFailure methods handle errors. The two history callbacks share the page and nextPage fields,
 * so the next-page number is whatever the latest history reply left there.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.CocBattleHistoryParams;
import com.valtevio.android.data.restful.request.LiveHistoryParams;
import com.valtevio.android.data.restful.response.CocBattleHistorySuccess;
import com.valtevio.android.data.restful.response.CocBattleSummarySuccess;
import com.valtevio.android.data.restful.response.LiveHistorySuccess;
import com.valtevio.android.data.restful.response.LiveSummarySuccess;
import com.valtevio.android.domain.interactor.CocBattleHistoryImpl;
import com.valtevio.android.domain.interactor.CocBattleHistoryInt;
import com.valtevio.android.domain.interactor.CocBattleHistorySummaryImpl;
import com.valtevio.android.domain.interactor.CocBattleHistorySummaryInt;
import com.valtevio.android.domain.interactor.LiveHistoryImpl;
import com.valtevio.android.domain.interactor.LiveHistoryInt;
import com.valtevio.android.domain.interactor.LiveSummaryImpl;
import com.valtevio.android.domain.interactor.LiveSummaryInt;
import com.valtevio.android.presentation.activity.view.LiveHistoryView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LiveHistoryPresenterImpl implements LiveHistoryPresenter, LiveHistoryInt.liveHistoryListener, LiveSummaryInt.liveSummaryListener, CocBattleHistorySummaryInt.cosHistorySummaryListener, CocBattleHistoryInt.cosHistoryListener {

    private static String TAG = LiveHistoryPresenterImpl.class.getSimpleName();

    private LiveHistoryView mLiveHistoryView;
    private LiveHistoryInt mLiveHistoryInteractor;
    private LiveSummaryInt mLiveSummaryInteractor;
    private CocBattleHistorySummaryInt mCocBattleHistorySummaryInt;
    private CocBattleHistoryInt mCocBattleHistoryInt;
    private Context mCtx;
    /**
     * Parsed error body from the latest onFailed call; it is only read inside that call.
     */
    private JSONObject mJSONObjectError;

    /**
     * Page number to request next, where 0 means there is no further page; it starts at 0 and
     * keeps its last value when a reply has no pagination block.
     */
    private int nextPage = 0;
    /**
     * Text form of the pagination links from the latest history reply, used only to pull out the
     * next page number.
     */
    private String page;

    /**
     * Each presenter creates its own interactor instances; the context goes to every request and
     * is used to read the success status code.
     */
    public LiveHistoryPresenterImpl(LiveHistoryView liveHistoryView, Context context) {
        this.mLiveHistoryView = liveHistoryView;
        this.mCtx = context;
        this.mLiveHistoryInteractor = new LiveHistoryImpl();
        this.mLiveSummaryInteractor = new LiveSummaryImpl();
        this.mCocBattleHistorySummaryInt = new CocBattleHistorySummaryImpl();
        this.mCocBattleHistoryInt = new CocBattleHistoryImpl();
    }

    @Override
    public void onStart() {
        mLiveHistoryView.setUpListeners();
        mLiveHistoryView.checkNetwork();
        mLiveHistoryView.initializeAds();
    }

    @Override
    public void onTapped(String token, String startDate, String endDate, int page, boolean withSummary) {

        LiveHistoryParams params = new LiveHistoryParams(
                token,
                startDate,
                endDate,
                page
        );

        // Both requests share the same params, so the summary covers the same token and date range
        // as the page.
        mLiveHistoryInteractor.requestLiveHistory(this, mCtx, params);

        // Passing withSummary false lets a caller fetch later pages without reloading the totals.
        if (withSummary) {
            mLiveSummaryInteractor.requestLiveSummary(this, mCtx, params);
        }
    }

    @Override
    public void onTappedCocSummary(String token, String startDate, String endDate, int page, boolean withSummary) {

        CocBattleHistoryParams params = new CocBattleHistoryParams(token, startDate, endDate, page);

        // Same split as onTapped: the history page always, the summary only when withSummary is
        // true.
        mCocBattleHistoryInt.requestCocHistory(this, mCtx, params);

        if (withSummary) {
            mCocBattleHistorySummaryInt.requestCocHistorySummary(this, mCtx, params);
        }
    }

    @Override
    public void onSuccess(LiveHistorySuccess success) {
        // A reply whose status differs from the HTTP_REQUEST_SUCCESSFUL integer resource gets no
        // view update at all, including no dialog hide.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // initView receives VISIBLE for a page with no rows and GONE otherwise.
            if (success.getData().isEmpty()) {
                mLiveHistoryView.initView(View.VISIBLE);
            } else {
                mLiveHistoryView.initView(View.GONE);
            }
            if (success.getPagination() != null) {
                // The links are searched as text: when the string is not "[]" and mentions next,
                // the digits after the last '=' with any '}' removed become the next page, so a
                // string ending in page=3} gives nextPage 3.
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    int indexLastEqual = page.lastIndexOf("=");
                    nextPage = Integer.parseInt(page.substring(indexLastEqual + 1).replace("}", ""));
                } else {
                    // No next link means the last page was reached, so 0 goes to the view.
                    nextPage = 0;
                }
            }
            // Called even when pagination is null, in which case the view receives the value left
            // by an earlier reply.
            mLiveHistoryView.setUpNextPage(nextPage);
            if (success.getData().size() > 0) {
                for (int i = 0; i < success.getData().size(); i++) {
                    // Each row is sent separately, together with the whole pagination object.
                    mLiveHistoryView.showLiveHistory(success.getPagination(),
                                    success.getData().get(i).getCreatedAt(),
                                    success.getData().get(i).getFormattedDuration(),
                                    success.getData().get(i).getTotalGem());
                }
            }
            mLiveHistoryView.hideDialog();
        }
    }

    @Override
    public void onSuccess(LiveSummarySuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The live summary is passed whole, and this path does not hide the dialog, unlike the
            // CoC summary.
            if (success.getData() != null) { mLiveHistoryView.setTotalLiveHistory(success.getData());
            }
        }
    }

    @Override
    public void onSuccess(CocBattleHistorySuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().isEmpty()) {
                mLiveHistoryView.initView(View.VISIBLE);
            } else {
                mLiveHistoryView.initView(View.GONE);
            }
            // Same page extraction as the live history reply, writing the same shared fields.
            if (success.getPagination() != null) {
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    int indexLastEqual = page.lastIndexOf("=");
                    nextPage = Integer.parseInt(page.substring(indexLastEqual + 1).replace("}", ""));
                } else {
                    nextPage = 0;
                }
            }
            mLiveHistoryView.setUpNextPage(nextPage);
            if (success.getData().size() > 0) {
                for (int i = 0; i < success.getData().size(); i++) {
                    // Unlike live history, each CoC item is handed to the view whole rather than
                    // split into fields.
                    mLiveHistoryView.showCocBattleHistory(success.getPagination(),
                            success.getData().get(i));
                }
            }
            mLiveHistoryView.hideDialog();
        }
    }

    @Override
    public void onSuccess(CocBattleSummarySuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The dialog is hidden only when summary data is present.
            if (success.getData() != null) { mLiveHistoryView.showCocBattleHistorySummary(success.getData());
            mLiveHistoryView.hideDialog();
            }
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        try {
            // optString yields an empty string when the message key is missing, so a body without
            // it still shows something.
            mJSONObjectError = new JSONObject(body.string());
            String message = mJSONObjectError.optString("message");
            JSONObject errors = mJSONObjectError.optJSONObject("errors");
            // Validation messages for end_date, when present, are appended on a new line as the
            // JSON array text.
            if (errors != null && errors.optJSONArray("end_date") != null) {
                message += "\n" + errors.getJSONArray("end_date").toString();
            }
            mLiveHistoryView.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes whether or not the body could be parsed.
        mLiveHistoryView.hideDialog();
    }

    @Override
    public void onFailure() {
        // No body is available here, so only the dialog is closed.
        mLiveHistoryView.hideDialog();
    }
}
