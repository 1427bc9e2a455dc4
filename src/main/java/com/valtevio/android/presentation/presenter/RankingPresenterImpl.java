/*
 * Requests one of four rankings (broadcasters, fans, pop stars or rock stars) and is the listener
 * for all of them. initCategoryType picks broadcasters or fans by rank type, and initRanking picks
 * pop or rock stars. Each request goes to an interactor built once in the constructor. Replies
 * only close the view's dialog: broadcaster and fan successes do nothing, star successes close it
 * when the status matches HTTP_REQUEST_SUCCESSFUL, and any failure closes it.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.RankBroadcastersListParams;
import com.valtevio.android.data.restful.request.RankFansListParams;
import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.response.RankBroadcastersListSuccess;
import com.valtevio.android.data.restful.response.RankFansListSuccess;
import com.valtevio.android.data.restful.response.RankPopStarsListSuccess;
import com.valtevio.android.data.restful.response.RankRockStarsListSuccess;
import com.valtevio.android.domain.interactor.RankBroadcastersListImpl;
import com.valtevio.android.domain.interactor.RankBroadcastersListInt;
import com.valtevio.android.domain.interactor.RankFansListImpl;
import com.valtevio.android.domain.interactor.RankFansListInt;
import com.valtevio.android.domain.interactor.RankPopStarsListImpl;
import com.valtevio.android.domain.interactor.RankPopStarsListInt;
import com.valtevio.android.domain.interactor.RankRockStarsListImpl;
import com.valtevio.android.domain.interactor.RankRockStarsListInt;
import com.valtevio.android.presentation.activity.view.RankingView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RankingPresenterImpl implements RankingPresenter, RankBroadcastersListInt.broadcastersRankListListener,
        RankFansListInt.rankFansListListener, RankPopStarsListInt.rankPopStarsListener,
        RankRockStarsListInt.rankRockStarsListener {

    private static String TAG = "RankingPresenterImpl";

    private RankingView mRankingView;
    private Context mCtx;

    private RankBroadcastersListInt mBroadcastersRankListInteractor;
    private RankFansListInt mFansRankListInteractor;
    private RankPopStarsListInt mPopStarsRankListInteractor;
    private RankRockStarsListInt mRockStarsRankListInteractor;

    private JSONObject mJSONObjectError;

    public RankingPresenterImpl(RankingView view, Context ctx) {
        mRankingView = view;
        mCtx = ctx;
        mBroadcastersRankListInteractor = new RankBroadcastersListImpl();
        mFansRankListInteractor = new RankFansListImpl();
        mPopStarsRankListInteractor = new RankPopStarsListImpl();
        mRockStarsRankListInteractor = new RankRockStarsListImpl();
    }

    @Override
    public void onStart() {
        mRankingView.setUpListeners();
        mRankingView.setUpMyProfile();
        mRankingView.checkNetwork();
        mRankingView.initializeAds();

    }

    @Override
    public void initCategoryType(String token, int rankType, int period, int page) {

        // The view is told the rank type before any request, so it is updated even when rankType
        // is neither 1 nor 2 and no request is sent.
        mRankingView.initRankList(rankType);

        // 1 requests broadcasters and 2 requests fans, and each reply returns to the matching
        // onSuccess overload.
        switch (rankType) {
            case 1:


                RankBroadcastersListParams rankBroadcastersListParams = new RankBroadcastersListParams(token, period, page);
                mBroadcastersRankListInteractor.requestBroadcastersRankList(this, mCtx, rankBroadcastersListParams);
                break;

            case 2:

                RankFansListParams rankFansListParams = new RankFansListParams(token, period, page);
                mFansRankListInteractor.requestFansRankList(this, mCtx, rankFansListParams);

                break;
        }
    }


    /**
     * period and page go into one params object that either star list uses.
     */
    @Override
    public void initRanking(String token, int categoryStars, int period, int page) {

        // Built before the switch, so it exists even when categoryStars is neither 0 nor 1 and
        // nothing is requested.
        RankStarsListParams params = new RankStarsListParams(token, period, page);

        // 0  => 'popstars'
        // 1  => 'rockstars'

        switch (categoryStars) {


            case 0:

                mPopStarsRankListInteractor.requestRankPopStarsList(this, mCtx, params);

                break;

            case 1:

                mRockStarsRankListInteractor.requestRankRockStarsList(this, mCtx, params);
                break;

        }
    }


    /*    FOR BROADCASTER RANKING     */
    @Override
    public void onSuccess(RankBroadcastersListSuccess success) {

    }


    /*  FOR FANS RANKING   */
    @Override
    public void onSuccess(RankFansListSuccess success) {

    }


    /*   FOR POP STARS    */
    @Override
    public void onSuccess(RankPopStarsListSuccess success) {

        // Any other status leaves the dialog showing until a failure callback or another reply
        // closes it.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            mRankingView.hideDialog();
        }
    }

    /*FOR ROCK STARS  */

    @Override
    public void onSuccess(RankRockStarsListSuccess success) {

        // Same rule as the pop star reply: only a success status closes the dialog.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            mRankingView.hideDialog();
        }
    }



    /**
     * The error body is not read; only the dialog is closed.
     */
    @Override
    public void onFailed(ResponseBody body) {

        mRankingView.hideDialog();

    }

    /**
     * A network failure is handled the same way as an error reply.
     */
    @Override
    public void onFailure() {
        mRankingView.hideDialog();
    }
}
