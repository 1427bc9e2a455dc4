/*
 * Drives a user's profile screen: it asks interactors to fetch follow data and to follow or
 * unfollow, and it turns their callbacks into calls on the UserMainView. The presenter is itself
 * the callback for the follow-ID and follow-list requests, so the overloaded onSuccess is chosen
 * by response type. Follow and unfollow instead use anonymous listeners. Both list handlers share
 * the page and nextPage fields, and a loading dialog shown in onStart stays up until a success or
 * failure callback hides it.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Dialog;
import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.UserFollowIDParams;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.response.RankFansListSuccess;
import com.valtevio.android.data.restful.response.UserFollowIDSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.domain.interactor.RankFansListImpl;
import com.valtevio.android.domain.interactor.RankFansListInt;
import com.valtevio.android.domain.interactor.UserFollowIDImpl;
import com.valtevio.android.domain.interactor.UserFollowIDInt;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.presentation.activity.view.UserMainView;
import com.valtevio.android.utilities.AlertUtils;

import okhttp3.ResponseBody;

/**
 * One pair of onFailed and onFailure methods serves every interactor that takes this object as its
 * listener, so any failure from those requests only hides the dialog.
 */
public class UserMainPresenterImpl implements UserMainPresenter,
        RankFansListInt.rankFansListListener,
        UserFollowIDInt.userFollowIDListener,
        UserFollowListInt.userFollowListListener {

    /**
     * All interactors are created in the constructor, so each presenter instance has its own set.
     */
    private UserFollowIDInt mUserFollowIDInteractor;
    private RankFansListInt mFansRankListInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private UserFollowListInt mUserFollowListInteractor;
    private static String TAG = UserMainPresenterImpl.class.getSimpleName();
    private Context mCtx;
    private UserMainView mView;
    /**
     * page keeps the string form of the last pagination links, and nextPage keeps the page number
     * parsed from it; both list success handlers overwrite them.
     */
    private String page;
    private int nextPage=0;

    public UserMainPresenterImpl(UserMainView view, Context ctx){
        this.mView = view;
        this.mCtx = ctx;
        mUserFollowIDInteractor = new UserFollowIDImpl();
        mFansRankListInteractor = new RankFansListImpl();
        mUserFollowInteractor = new UserFollowImpl();
        mUserUnFollowInteractor = new UserUnfollowImpl();
        mUserFollowListInteractor = new UserFollowListImpl();
    }

    @Override
    public void onStart() {

        // The dialog is shown before any request, because hideDialog is only called from the
        // callbacks.
        mView.showDialog();
        mView.setUpProfileInfo();
        mView.setUpListeners();
        mView.checkNetwork();
        mView.setUpLayoutManager();
    }

    @Override
    public void initTopFollowers(String token, int type, int userId, int page) {
        UserFollowIDParams params = new UserFollowIDParams(token, type, userId, page);
        // The result arrives in onSuccess(UserFollowIDSuccess), and errors arrive in the shared
        // failure methods.
        mUserFollowIDInteractor.requestUserFollowID(this, mCtx, params);
    }

    @Override
    public void onTappedFollow(final String token, Integer userId, int followType, boolean isChummyProfile, String chumsId) {

        // A followType of 1 sends a follow request; any other value sends an unfollow.
        if(followType==1) {

            final UserFollowParams params = new UserFollowParams(token, String.valueOf(userId), chumsId);
            mUserFollowInteractor.requestFollow(new UserFollowInt.followListener() {
                @Override
                public void onSuccess(UserFollowSuccess followSuccess) {

                    // The status is compared with an app integer resource; any other status leaves
                    // the view unchanged.
                    if (followSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {


                        mView.setUpFollow(true);
                        if(!isChummyProfile){
                            mView.showMessage(followSuccess.getMessage());
                        }
                        mView.updateFollow();

                        // The reward popup appears only when data is present and its progress is
                        // completed, with the reward substituted for %s in the message.
                        if(followSuccess.getData() != null ) {
                            if (followSuccess.getData().isProgressCompleted()) {
                                //passing data to popup
                                Dialog popupDialog = new Dialog(mCtx, R.style.Dialog);
                                String message = String.format("You Received\n%s coins\n View them in your wallet",followSuccess.getData().getReward());
                                AlertUtils.showQuestPopup(popupDialog, mCtx, message);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(ResponseBody failedError) {
                    // A failed follow only hides the dialog; the follow state is left as it was.
                    mView.hideDialog();
                }

                @Override
                public void onFailure() {
                    mView.hideDialog();
                }
            }, mCtx, params);
        }
        else{
            UserUnfollowParams uParams = new UserUnfollowParams(token, userId, chumsId);
            mUserUnFollowInteractor.requestUnfollow(new UserUnfollowInt.unfollowListener() {
                @Override
                public void onSuccess(UserUnfollowSuccess unfollowSuccess) {
                    // On success, the unfollow path refreshes with updateFollow but does not call
                    // setUpFollow.
                    if(unfollowSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                        if(!isChummyProfile){
                            mView.showMessage(unfollowSuccess.getMessage());
                        }
                        mView.updateFollow();
                    }
                }

                @Override
                public void onFailed(ResponseBody failedError) {
                    mView.hideDialog();
                }

                @Override
                public void onFailure() {
                    mView.hideDialog();
                }
            }, mCtx, uParams);
        }
    }
    @Override
    public void setUpFollowList(String token, int type, int page) {
        // The result arrives in onSuccess(UserFollowListSuccess).
        UserFollowListParams params = new UserFollowListParams(token, type, page);
        mUserFollowListInteractor.requestFollowList(this, mCtx, params);
    }

    @Override
    public void onSuccess(UserFollowIDSuccess userFollowIDSuccess) {

        // The dialog is hidden whatever the status of the response.
        mView.hideDialog();
        if(userFollowIDSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            if(userFollowIDSuccess.getPagination() != null){
                page = userFollowIDSuccess.getPagination().getLinks().toString();
                // The page number is the text after the last "=", with "}" removed. For example, a
                // links string ending "page=3}" gives the substring "3}", then "3", so nextPage is
                // 3. Text that is not numeric there makes parseInt throw NumberFormatException.
                if(!page.equals("[]") && page.contains("next")) {
                    int index = page.lastIndexOf("=");
                    nextPage = Integer.parseInt(page.substring(index + 1).replace("}", ""));
                }
                else{
                    // Zero is passed to the view when there is no next link.
                    nextPage = 0;
                }
                mView.setUpNextPage(nextPage);

                // initFollowList runs once per item, each time with the whole list, that item and
                // the pagination.
                for(int x=0; x<userFollowIDSuccess.getData().size(); x++){
                    mView.initFollowList(userFollowIDSuccess.getData(), userFollowIDSuccess.getData().get(x), userFollowIDSuccess.getPagination());
                }

           }
        }
    }

    @Override
    public void onSuccess(UserFollowListSuccess userFollowListSuccess) {

        if(userFollowListSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            if(userFollowListSuccess.getPagination() != null){
                page = userFollowListSuccess.getPagination().getLinks().toString();
                if(!page.equals("[]") && page.contains("next")) {
                    int index = page.lastIndexOf("=");
                    nextPage = Integer.parseInt(page.substring(index + 1).replace("}", ""));
                }
                else{
                    // Zero is passed to the view when the links are empty or have no "next" entry.
                    nextPage = 0;
                }

                // initAllFollowList receives the pagination before loadFollowList gets the data.
                mView.initAllFollowList(userFollowListSuccess.getPagination(),nextPage);
                mView.loadFollowList(userFollowListSuccess.getPagination(), nextPage, userFollowListSuccess.getData());
            }
        }
    }

    @Override
    public void onSuccess(RankFansListSuccess rankFansListSuccess) {

    }

    @Override
    public void onFailed(ResponseBody failedError) {
            mView.hideDialog();
    }

    @Override
    public void onFailure() {
            mView.hideDialog();
    }
}
