/*
 * Turns the view's requests for rankings, follow lists and follow or unfollow actions into
 * interactor calls, then gets the results back through the listener callbacks it implements and
 * passes them to the view. Each request method builds a params object and passes this presenter as
 * the listener, so every response comes back through an onSuccess overload, onFailed or onFailure.
 * The three ranking callbacks page the same way: they read the next page number from the
 * pagination links, give it to the view, and then add rows and ad slots. The page and nextPage
 * fields are shared by every list type.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Dialog;
import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.RankBroadcasterFansListParams;
import com.valtevio.android.data.restful.request.RankBroadcastersListParams;
import com.valtevio.android.data.restful.request.RankFansListParams;
import com.valtevio.android.data.restful.request.RankStarsListParams;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.response.RankBroadcasterFansListSuccess;
import com.valtevio.android.data.restful.response.RankBroadcastersListSuccess;
import com.valtevio.android.data.restful.response.RankFansListSuccess;
import com.valtevio.android.data.restful.response.RankPopStarsListSuccess;
import com.valtevio.android.data.restful.response.RankRockStarsListSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListImpl;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.interactor.RankBroadcastersListImpl;
import com.valtevio.android.domain.interactor.RankBroadcastersListInt;
import com.valtevio.android.domain.interactor.RankFansListImpl;
import com.valtevio.android.domain.interactor.RankFansListInt;
import com.valtevio.android.domain.interactor.RankPopStarsListImpl;
import com.valtevio.android.domain.interactor.RankPopStarsListInt;
import com.valtevio.android.domain.interactor.RankRockStarsListImpl;
import com.valtevio.android.domain.interactor.RankRockStarsListInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.presentation.fragment.view.RankingStarsView;
import com.valtevio.android.utilities.AlertUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One instance receives every response, and Java picks the onSuccess overload from the response
 * type the interactor delivers.
 */
public class RankingStarsPresenterImpl implements RankingStarsPresenter,

        UserFollowInt.followListener,
        UserUnfollowInt.unfollowListener,
        UserFollowListInt.userFollowListListener,

        RankBroadcastersListInt.broadcastersRankListListener,
        RankFansListInt.rankFansListListener,
        RankPopStarsListInt.rankPopStarsListener,
        RankRockStarsListInt.rankRockStarsListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener {

    private static String TAG = "RankingStarsPresenterImpl";
    private RankingStarsView mRankingStarsView;
    private Context mCtx;
    /**
     * Starts at 0. The ranking and follow-list callbacks set it from the "next" link, or reset it
     * to 0 when the links contain no "next".
     */
    private int nextPage = 0;
    /**
     * Holds the string form of the latest pagination links, used only to parse nextPage.
     */
    private String page;
    /**
     * Set by onFailed and read again in its fallback branch.
     */
    private JSONObject mJSONObjectError;

    private RankBroadcastersListInt mBroadcastersRankListInteractor;
    private RankFansListInt mFansRankListInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private RankPopStarsListInt mRankPopListInteractor;
    private RankRockStarsListInt mRankRockListInteractor;
    private UserFollowListInt mUserFollowListInteractor;
    private RankBroadcasterFansListInt mRankBroadcasterFansListInteractor;

    /**
     * Creates one interactor for each kind of request. ctx is passed with every request and is
     * also used to read the success status integer resource and to build the reward dialog.
     */
    public RankingStarsPresenterImpl(RankingStarsView rankingView, Context ctx){
        this.mCtx = ctx;
        this.mRankingStarsView = rankingView;

        this.mBroadcastersRankListInteractor = new RankBroadcastersListImpl();
        this.mFansRankListInteractor = new RankFansListImpl();
        this.mUserFollowInteractor = new UserFollowImpl();
        this.mUserUnFollowInteractor = new UserUnfollowImpl();
        this.mRankPopListInteractor = new RankPopStarsListImpl();
        this.mRankRockListInteractor = new RankRockStarsListImpl();

        this.mUserFollowListInteractor = new UserFollowListImpl();
        this.mRankBroadcasterFansListInteractor  = new RankBroadcasterFansListImpl();
    }

    @Override
    public void onStart() {
        mRankingStarsView.initializeAds();
        mRankingStarsView.setUpListener();
        mRankingStarsView.setUpLayoutManager();
    }

    /**
     * action 1 follows and any other value unfollows. The follow params take targetId as a String
     * and the unfollow params take it as an int.
     */
    @Override
    public void onTapped(String token, int targetId, String chumsId, int action) {
        if (action == 1) {
            UserFollowParams followParams = new UserFollowParams(token, String.valueOf(targetId), chumsId);
            mUserFollowInteractor.requestFollow(this, mCtx, followParams);
        } else {
            UserUnfollowParams unFollowParams = new UserUnfollowParams(token, targetId, chumsId);
            mUserUnFollowInteractor.requestUnfollow(this, mCtx, unFollowParams);
        }
    }

    /**
     * A rankType other than 1 or 2 sends no request, so no callback follows.
     */
    @Override
    public void initCategoryType(String token, int rankType, int period, int page) {

        // 1: broadcasters ranking, 2: fans ranking
        if (rankType == 1) {

            RankBroadcastersListParams broadcastersParams = new RankBroadcastersListParams(token, period, page);
            mBroadcastersRankListInteractor.requestBroadcastersRankList(this, mCtx, broadcastersParams);

        } else if (rankType == 2) {

           RankFansListParams fansParams = new RankFansListParams(token, period, page);
           mFansRankListInteractor.requestFansRankList(this, mCtx, fansParams);
       }
    }

    /**
     * The params are built before rankType is checked. A value other than 1 or 2 sends nothing,
     * and each star type returns through its own onSuccess overload.
     */
    @Override
    public void initRanking(String token, int period, int page, int rankType) {
        RankStarsListParams mRankStarsListParams = new RankStarsListParams(token, period, page);

        // 1: pop stars, 2: rock stars
        if (rankType == 1) {
           mRankPopListInteractor.requestRankPopStarsList(this, mCtx, mRankStarsListParams);
        } else if (rankType == 2) {
           mRankRockListInteractor.requestRankRockStarsList(this, mCtx, mRankStarsListParams);
        }
    }

    /**
     * The reply arrives in onSuccess(UserFollowListSuccess).
     */
    @Override
    public void setUpFollowList(String token, int type, int page) {
        UserFollowListParams params = new UserFollowListParams(token, type, page);
        mUserFollowListInteractor.requestFollowList(this, mCtx, params);
    }

    /**
     * Pages like the star rankings but is limited to broadcasterUserId. Results come back in
     * onSuccess(RankBroadcasterFansListSuccess).
     */
    @Override
    public void initBroadcasterFansRanking(String token, int period, int broadcasterUserId, int page) {
        RankBroadcasterFansListParams params = new RankBroadcasterFansListParams(token, period, broadcasterUserId, page);
        mRankBroadcasterFansListInteractor.requestBroadcasterFansRankList(this, mCtx, params);
    }

    @Override
    public void onSuccess(RankBroadcastersListSuccess success) {

    }

    @Override
    public void onSuccess(RankFansListSuccess success) {

    }

    /**
     * Only a status equal to the HTTP_REQUEST_SUCCESSFUL resource counts, and any other status is
     * ignored without a message. When the data reports completed progress, the reward is put into
     * the popup text through %s.
     */
    @Override
    public void onSuccess(UserFollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mRankingStarsView.setUpFollow(true);
            mRankingStarsView.showMessage(success.getMessage());
            if (success.getData() != null &&
                    success.getData().isProgressCompleted()) {

                Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                AlertUtils.showQuestPopup(dialog, mCtx, String.format("You Received\n%s coins\n View them in your wallet",
                        success.getData().getReward()));
            } // End Quest
        }
    }

    /**
     * Needs the success status. The data is checked before pagination, so an empty result still
     * hides the dialog even when pagination is null.
     */
    @Override
    public void onSuccess(RankPopStarsListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // Processing goes on after this. With a count of 0 the loop below adds nothing.
            if (success.getData().isEmpty()) {
                // This is when load is finish and no more results to load
                mRankingStarsView.hideDialog();
            }


            if (success.getPagination() == null) return;

            // Example: if the links string ends in "=3}", the text after the last '=' is "3}",
            // removing '}' leaves "3", and parseInt gives 3. Any other text after the last '='
            // makes parseInt throw NumberFormatException, which is not caught here.
            nextPage = 0;
            page = success.getPagination().getLinks().toString();
            if (!page.equals("[]")) {
                if (page.contains("next")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                }
            }
            // Runs even without a next link, and then passes 0 on.
            mRankingStarsView.setUpNextPage(nextPage);


            // On page one the whole list goes to the top view. The loop below starts adding rows
            // at index 3, so the first three entries appear only in the top list.
            if (success.getPagination().getCurrentPage() == 1) {
                mRankingStarsView.initTopRankPopStarsList(success.getPagination(), success.getData());
            }

            // Loops up to getCount() rather than the data size, so it needs the count to be no
            // greater than the number of items. Otherwise get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < success.getPagination().getCount(); i++) {

                if (success.getPagination().getCurrentPage() == 1 && i >= 3) {
                    mRankingStarsView.initRankPopStarsList(success.getPagination(), success.getData().get(i));
                    // On page one a single ad is placed after the row at index 9.
                    if (i == 9) mRankingStarsView.setAds();
                } else if (success.getPagination().getCurrentPage() != 1) {
                    mRankingStarsView.initRankPopStarsList(success.getPagination(), success.getData().get(i));
                    // i > 5 only rules out index 0, so ads follow rows 9, 18, 27 and so on. With a
                    // count of 20, ads come after rows 9 and 18, and each is followed by
                    // initializeAds.
                    if (i > 5 && i % 9 == 0) {
                        mRankingStarsView.setAds();
                        mRankingStarsView.initializeAds();
                    }
                }

            }
        }
    }

    /**
     * Follows the same flow as the pop stars callback, including the empty check, the link
     * parsing, the index-3 start on page one and the ad positions, but uses the view's rock star
     * methods.
     */
    @Override
    public void onSuccess(RankRockStarsListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            if (success.getData().isEmpty()) {
                // This is when load is finish and no more results to load
                mRankingStarsView.hideDialog();
            }

            if (success.getPagination() == null) return;

            nextPage = 0;
            page = success.getPagination().getLinks().toString();
            if (!page.equals("[]")) {
                if (page.contains("next")) {
                    // Uses the same last-'=' parsing as the pop stars list.
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                }
            }
            mRankingStarsView.setUpNextPage(nextPage);



            if (success.getPagination().getCurrentPage() == 1) {
                mRankingStarsView.initTopRankRockStarsList(success.getPagination(), success.getData());
            }

            // As with pop stars, needs the count to be no greater than the data size.
            for (int i = 0; i < success.getPagination().getCount(); i++) {

                if (success.getPagination().getCurrentPage() == 1 && i >= 3) {
                    mRankingStarsView.initRankRockStarsList(success.getPagination(), success.getData().get(i));
                    if (i == 9) mRankingStarsView.setAds();
                } else if (success.getPagination().getCurrentPage() != 1) {
                    mRankingStarsView.initRankRockStarsList(success.getPagination(), success.getData().get(i));
                    if (i > 5 && i % 9 == 0) {
                        mRankingStarsView.setAds();
                        mRankingStarsView.initializeAds();
                    }
                }

            }
        }
    }

    /**
     * Shows the server message only when the status is the success code.
     */
    @Override
    public void onSuccess(UserUnfollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            //SetUp unfollow
            mRankingStarsView.setUpFollow(true);
            mRankingStarsView.showMessage(success.getMessage());
        }
    }

    /**
     * Returns quietly on a non-success status or missing pagination. Like the ranking callbacks,
     * it resets nextPage to 0 when there is no next link, so 0 means no further page. Both view
     * calls get the same nextPage.
     */
    @Override
    public void onSuccess(UserFollowListSuccess success) {

        if (success.getStatus() != mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL) ||
                success.getPagination() == null) {
            return;
        }

        page = success.getPagination().getLinks().toString();
        // The check for "[]" and the check for "next" are combined here, and both must pass before
        // parsing.
        if(!page.equals("[]") && page.contains("next")) {
            nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
        } else {
            nextPage = 0;
        }

        mRankingStarsView.initAllFollowList(success.getPagination(), nextPage);
        mRankingStarsView.loadFollowList(success.getPagination(), nextPage, success.getData());
    }

    /**
     * First tries "message" plus the "errors.password" array. If any of these keys is missing, the
     * catch tries "status" and "error.message" from mJSONObjectError instead. If reading or
     * parsing the body throws first, mJSONObjectError is null, so the fallback fails as well,
     * and a failure there is only printed.
     */
    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());
            mRankingStarsView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
        } catch (Exception e) {
            try {
                mRankingStarsView.showMessage(mJSONObjectError.getString("status") + "\n" + mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // Runs after both attempts, whatever they throw, so the loading dialog always closes.
        mRankingStarsView.hideDialog();
    }

    /**
     * No body is available here. The dialog is hidden before the view's own failure handling runs.
     */
    @Override
    public void onFailure() {
        mRankingStarsView.hideDialog();
        mRankingStarsView.onFailure();
    }

    /**
     * Follows the same paging and ad layout as the star rankings, using the broadcaster fan
     * methods of the view.
     */
    @Override
    public void onSuccess(RankBroadcasterFansListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            if (success.getData().isEmpty()) {
                // This is when load is finish and no more results to load
                mRankingStarsView.hideDialog();
            }


            if (success.getPagination() == null) return;

            nextPage = 0;
            page = success.getPagination().getLinks().toString();
            if (!page.equals("[]")) {
                if (page.contains("next")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                }
            }
            mRankingStarsView.setUpNextPage(nextPage);


            if (success.getPagination().getCurrentPage() == 1) {
                mRankingStarsView.initTopRankBroadcasterFansList(success.getPagination(), success.getData());
            }

            // Needs the pagination count to be no greater than the number of data items.
            for (int i = 0; i < success.getPagination().getCount(); i++) {

                if (success.getPagination().getCurrentPage() == 1 && i >= 3) {
                    mRankingStarsView.initRankBroadcasterFansList(success.getPagination(), success.getData().get(i));
                    if (i == 9) mRankingStarsView.setAds();
                } else if (success.getPagination().getCurrentPage() != 1) {
                    mRankingStarsView.initRankBroadcasterFansList(success.getPagination(), success.getData().get(i));
                    if (i > 5 && i % 9 == 0) {
                        mRankingStarsView.setAds();
                        mRankingStarsView.initializeAds();
                    }
                }

            }
        }
    }
}
