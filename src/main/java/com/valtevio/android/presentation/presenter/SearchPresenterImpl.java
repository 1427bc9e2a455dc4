/*
 * Presents a user-search screen: it sends requests for live broadcasters, user search, follow and
 * unfollow, the follow list, blocking a viewer and the blocked-viewer list, then hands the replies
 * to the SearchView. Every reply is acted on only when its status equals the
 * HTTP_REQUEST_SUCCESSFUL integer resource. Paged replies are reduced to a next-page number, which
 * is stored in a field and passed to the view before the items. Failures from the shared listeners
 * go through one onFailed, which tries several error-body shapes and then hides the view's dialog.
 * Block requests use their own anonymous listeners instead.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Dialog;
import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.UserFollowIDParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.request.ViewerBlockedListParams;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedListSuccess;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.UserFollowIDImpl;
import com.valtevio.android.domain.interactor.UserFollowIDInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.domain.interactor.ViewerBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedInt;
import com.valtevio.android.domain.interactor.ViewerBlockedListImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedListInt;
import com.valtevio.android.presentation.fragment.view.SearchView;
import com.valtevio.android.utilities.AlertUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Serves as the listener for five interactors at once, so the onSuccess overload that runs is
 * chosen by the response type, and one onFailed and one onFailure handle all five.
 */
public class SearchPresenterImpl implements SearchPresenter, BroadcasterListInt.broadcasterListListener,
        SearchUserInt.searchUserListener, UserFollowInt.followListener, UserUnfollowInt.unfollowListener,
        UserFollowIDInt.userFollowIDListener{

    private SearchView mView;
    private Context mCtx;
    /**
     * Holds the most recently parsed error body; it is shared by the class-level onFailed and the
     * anonymous block listeners, and the fallback branches reread it.
     */
    private JSONObject mJSONObjectError;
    private BroadcasterListInt mBroadcasterListInteractor;
    private SearchUserInt mSearchUserInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private UserFollowIDInt mUserFollowIDInteractor;
    /**
     * Raw pagination-link strings from the latest follow-list, blocked-list and search replies,
     * kept only so the next page number can be parsed from them.
     */
    private String page, mBlockListPage, searchPage;
    /**
     * Next page numbers for the follow, search and blocked lists; 0 means no next link was found.
     */
    private int nextPage = 0, nextSearchPage = 0, mBlockListNextPage = 0;

    /**
     * Builds its own interactor instances; ctx is passed with every request and is also used to
     * read the success status resource.
     */
    public SearchPresenterImpl(SearchView view, Context ctx) {
        mView = view;
        mCtx = ctx;
        mBroadcasterListInteractor = new BroadcasterListImpl();
        mSearchUserInteractor = new SearchUserImpl();
        mUserFollowInteractor = new UserFollowImpl();
        mUserUnFollowInteractor = new UserUnfollowImpl();
        mUserFollowIDInteractor = new UserFollowIDImpl();
    }

    @Override
    public void onStart() {
        // Listeners and the layout manager are set up before checkNetwork, so the view is ready
        // for any request that the check starts.
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.checkNetwork();
    }

    @Override
    public void initLiveUsers(String token, String type) {
        // Always asks for page 1; there is no paging for the live list here.
        BroadcasterListParams params = new BroadcasterListParams(token, type, 1);
        mBroadcasterListInteractor.requestBroadcasterList(this, mCtx, params);
    }

    @Override
    public void initSearchUser(String token, String keyword, int pageNo) {
        SearchUserParams params = new SearchUserParams(token, keyword, pageNo);
        mSearchUserInteractor.requestSearchUser(this, mCtx, params);
    }

    @Override
    public void onTapped(String token, Integer userId, String chumsId, int action) {
        // action equal to 1 sends a follow and any other value sends an unfollow; the follow
        // request takes the user id as a String, while the unfollow request takes the Integer.
        if(action == 1){
            UserFollowParams params = new UserFollowParams(token, String.valueOf(userId), chumsId);
            mUserFollowInteractor.requestFollow(this, mCtx, params);
        }else{
            UserUnfollowParams paramsUnfollow = new UserUnfollowParams(token, userId, chumsId);
            mUserUnFollowInteractor.requestUnfollow(this, mCtx, paramsUnfollow);
        }
    }

    @Override
    public void initFollowList(String token, int type, int userID, int pageNo) {
        UserFollowIDParams params = new UserFollowIDParams(token, type, userID, pageNo);
        mUserFollowIDInteractor.requestUserFollowID(this, mCtx, params);
    }

    @Override
    public void initBlock(String token, Integer broadcastId, Integer userId, Integer duration, String username) {
        ViewerBlockedParams params = new ViewerBlockedParams(token, broadcastId, userId, duration);
        // A new ViewerBlockedImpl with an anonymous listener is created on each call, so block
        // results never reach the class-level onSuccess or onFailed, and the dialog is not hidden
        // here.
        new ViewerBlockedImpl().requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
            @Override
            public void onSuccess(ViewerBlockedSuccess blockedSuccess) {
                if(blockedSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                    mView.showMessage("You have successfully blocked " + username);
                    // After a successful block the view's network check runs again.
                    mView.checkNetwork();
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                try {
                    mJSONObjectError = null;
                    mJSONObjectError = new JSONObject(responseBody.string());
                    // First tries a top-level message plus the errors.new_password array; if any
                    // key is missing, the exception moves control to the error.message fallback
                    // below.
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                            .getJSONObject("errors").getJSONArray("new_password").toString());
                } catch (Exception e) {
                    try {
                        // A failure in this second attempt is swallowed without output.
                        mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception er) {

                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    @Override
    public void initBlockedList(String token, int pageNo) {
        ViewerBlockedListParams params = new ViewerBlockedListParams(token, pageNo);
        // Same pattern as initBlock: a fresh interactor with an anonymous listener, so these
        // results bypass the shared handlers.
        new ViewerBlockedListImpl().requestBlockedViewerList(new ViewerBlockedListInt.blockViewerListListener() {
            @Override
            public void onSuccess(ViewerBlockedListSuccess blockedUserlistSucess) {
                if (blockedUserlistSucess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (blockedUserlistSucess.getPagination() != null) {
                        mBlockListPage = blockedUserlistSucess.getPagination().getLinks().toString();
                        if (!mBlockListPage.equals("[]") && mBlockListPage.contains("next")) {
                            // Takes the text after the last "=" and strips "}"; for example, a
                            // links string ending in "page=4}" gives "4}" and then 4.
                            mBlockListNextPage = Integer.parseInt(mBlockListPage.substring(mBlockListPage.lastIndexOf("=") + 1).replace("}", ""));
                        } else {
                            // Reset when there is no next link. If the pagination is null, the
                            // value from the previous reply is kept.
                            mBlockListNextPage = 0;
                        }
                    }
                    // The view receives the next page number before any items arrive.
                    mView.setUpBlockListed(mBlockListNextPage);
                    if(blockedUserlistSucess.getData().size() >0) {
                        for (int i = 0; i < blockedUserlistSucess.getData().size(); i++) {
                            mView.initBlockListed(blockedUserlistSucess.getData().get(i).getBlockViewerInfo());
                        }
                    }else{
                        // A single null call tells the view that the list is empty.
                        mView.initBlockListed(null);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                try {
                    mJSONObjectError = null;
                    mJSONObjectError = new JSONObject(responseBody.string());
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                            .getJSONObject("errors").getJSONArray("new_password").toString());
                } catch (Exception e) {
                    try {
                        mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception er) {
                        er.printStackTrace();
                        try {
                            mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                                    .getJSONObject("errors").getJSONArray("password").toString());
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);
    }

    @Override
    public void onSuccess(BroadcasterListSuccess broadcasterListSuccess) {
        if(broadcasterListSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // The same pagination object is passed with every broadcaster. An empty data list
            // makes no view call.
            for(int x =0;x<broadcasterListSuccess.getData().size();x++){
                mView.showLiveUsers(broadcasterListSuccess.getPagination(), broadcasterListSuccess.getData().get(x));
            }
        }
    }

    @Override
    public void onSuccess(SearchUserSuccess searchUserSuccess) {
        if(searchUserSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            if(searchUserSuccess.getPagination() != null){
                searchPage = searchUserSuccess.getPagination().getLinks().toString();
                if(!searchPage.equals("[]") && searchPage.contains("next")){
                    // Parsed the same way as the blocked list, e.g. "...=2}" gives 2. This field
                    // is reset to 0 when no next link exists.
                    nextSearchPage = Integer.parseInt((searchPage.substring(searchPage.lastIndexOf("=")+1)).replace("}",""));
                }else{
                    nextSearchPage = 0;
                }
                // Sends the next page number together with the total, current page and total pages
                // from the same pagination.
                mView.setUpNextSearchPage(nextSearchPage,((searchUserSuccess.getPagination().getTotal())),
                        searchUserSuccess.getPagination().getCurrentPage(),searchUserSuccess.getPagination().getTotalPages());
            }
            // The full result list is shown even when the pagination is null.
            mView.showSearchResults(searchUserSuccess.getData());
        }
    }

    @Override
    public void onSuccess(UserFollowSuccess userFollowSuccess) {
        if(userFollowSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.showMessage(userFollowSuccess.getMessage());
            if(userFollowSuccess.getData() != null) {
                // A completed progress flag triggers a reward popup whose text includes the reward
                // value through %s.
                if(userFollowSuccess.getData().isProgressCompleted()) {
                    Dialog dialog = new Dialog(mCtx, R.style.Dialog);
                    AlertUtils.showQuestPopup(dialog, mCtx, String.format("You Received\n%s coins\n View them in your wallet", userFollowSuccess.getData().getReward()));
                }
            }
        }
    }

    @Override
    public void onSuccess(UserUnfollowSuccess userUnfollowSuccess) {

    }

    @Override
    public void onSuccess(UserFollowIDSuccess userFollowIDSuccess) {
        if(userFollowIDSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            if(userFollowIDSuccess.getPagination() != null){
                page = userFollowIDSuccess.getPagination().getLinks().toString();
                if(!page.equals("[]") && page.contains("next")){
                    nextPage = Integer.parseInt((page.substring(page.lastIndexOf("=")+1)).replace("}",""));
                }else{
                    // Reset to 0 when the links are "[]" or contain no next link, so the view
                    // knows paging has ended.
                    nextPage = 0;
                }
                mView.setUpNextPage(nextPage);
                // Items reach the view only when pagination is present; a reply without pagination
                // shows nothing.
                for(int x=0;x < userFollowIDSuccess.getData().size();x++){
                    mView.initFollowList(userFollowIDSuccess.getData().get(x));
                }
            }
        }
    }

    @Override
    public void onFailed(ResponseBody response) {
        try {
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(response.string());
            mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                    .getJSONObject("errors").getJSONArray("new_password").toString());
        }catch (Exception e){
            try {
                mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }catch (Exception er){
                er.printStackTrace();
                try {
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError
                            .getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception error){
                    error.printStackTrace();
                }
            }
            e.printStackTrace();

        }
        // Runs after every parse attempt, whatever its result, so the view's dialog is always
        // hidden on a failed reply.
        mView.hideDialog();
    }

    @Override
    public void onFailure() {
        // A request that fails with no response body only hides the dialog and shows no message.
        mView.hideDialog();
    }
}
