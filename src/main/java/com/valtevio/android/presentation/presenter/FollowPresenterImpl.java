/*
 * Drives the follow screen. It loads paged follow lists through the list interactor and sends
 * follow or unfollow requests, handing every result to the MyFollowView. The presenter is itself
 * the listener for follow, unfollow and the plain list request, so those three share one onFailed
 * and one onFailure. setUpFollowingList and setUpFollowerList pass their own anonymous listeners,
 * each filtering items differently. Every list path parses the next page number out of the
 * pagination links into the shared nextPage field, then feeds each item to the view.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.request.UserFollowParams;
import com.valtevio.android.data.restful.request.UserUnfollowParams;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.data.restful.response.UserFollowSuccess;
import com.valtevio.android.data.restful.response.UserUnfollowSuccess;
import com.valtevio.android.domain.interactor.UserFollowImpl;
import com.valtevio.android.domain.interactor.UserFollowInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.interactor.UserUnfollowImpl;
import com.valtevio.android.domain.interactor.UserUnfollowInt;
import com.valtevio.android.presentation.fragment.view.MyFollowView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class FollowPresenterImpl implements FollowPresenter, UserFollowListInt.userFollowListListener, UserFollowInt.followListener, UserUnfollowInt.unfollowListener {


    /**
     * Text form of the most recent response's pagination links; every list response overwrites it,
     * whichever method made the request.
     */
    private String page;
    /**
     * nextPage starts at 0 and is never reset, so a response without a next link leaves the
     * previous value in place. type is written only by setUpFollowList and read only by the
     * presenter's own list onSuccess.
     */
    private int nextPage = 0, type;
    private MyFollowView mMyFollowView;
    private Context mCtx;
    private UserFollowListInt mUserFollowListInteractor;
    private UserFollowInt mUserFollowInteractor;
    private UserUnfollowInt mUserUnFollowInteractor;
    private static String TAG = FollowPresenterImpl.class.getSimpleName();
    /**
     * Last parsed error body, shared by every onFailed handler in this class; the fallback steps
     * read it after the first attempt throws.
     */
    private JSONObject mJSONObjectError;

    /**
     * Creates its own follow-list, follow and unfollow interactors; the view and context are kept
     * for every callback.
     */
    public FollowPresenterImpl(MyFollowView followView, Context ctx) {
        this.mMyFollowView = followView;
        this.mCtx = ctx;
        this.mUserFollowListInteractor = new UserFollowListImpl();
        this.mUserFollowInteractor = new UserFollowImpl();
        this.mUserUnFollowInteractor = new UserUnfollowImpl();
    }


    @Override
    public void onStart() {
        // Attaches the view's listeners before the network check and list setup, so both later
        // steps run on a view that already has its listeners.
        mMyFollowView.setUpListeners();
        this.mMyFollowView.checkNetwork();
        mMyFollowView.initFollowLists();
    }

    @Override
    public void onTapped(String token, Integer followUserID, String chumsId, int type_follow) {
        // Only 1 means follow; any other value, including 0 or a negative, takes the unfollow
        // branch. Both requests report to this presenter's onSuccess overloads and to the shared
        // failure handlers.
        if (type_follow == 1) {
            // The follow request takes the target id as text, so a null followUserID becomes the
            // string "null" through String.valueOf(Object). The unfollow request gets the Integer
            // as it is.
            UserFollowParams params = new UserFollowParams(token, String.valueOf(followUserID), chumsId);
            mUserFollowInteractor.requestFollow(this, mCtx, params);
        } else {
            UserUnfollowParams params = new UserUnfollowParams(token, followUserID, chumsId);
            mUserUnFollowInteractor.requestUnfollow(this, mCtx, params);
        }
    }


    @Override
    public void setUpFollowingList(String token, final int type, int pageNumber) {
        UserFollowListParams params = new UserFollowListParams(token, type, pageNumber);
        mUserFollowListInteractor.requestFollowList(new UserFollowListInt.userFollowListListener() {
            @Override
            public void onSuccess(UserFollowListSuccess success) {
                // A response whose status differs from the configured success code is dropped with
                // no view call at all, not even initNoData.
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (success.getPagination() != null) {

                        page = success.getPagination().getLinks().toString();
                        // "[]" means there are no links. Otherwise the number after the last '='
                        // is taken: links text ending in "...?page=3}" gives "3}", the brace is
                        // stripped, and nextPage becomes 3. Text with no number there makes
                        // parseInt throw.
                        if (!page.equals("[]") && page.contains("next")) {
                            nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                        }
                        // Called on every paged response, so a last page with no next link passes
                        // on the nextPage left from the previous response.
                        mMyFollowView.setUpNextPage(nextPage);
                        // The loop runs to the pagination count, not the data size, so the data
                        // must hold at least count items. initMyFollowing is skipped for items
                        // without a follow user, but every item still goes to loadFollowList.
                        for (int i = 0; i < success.getPagination().getCount(); i++) {
                            if (success.getData().get(i).getFollowUser() != null)
                                mMyFollowView.initMyFollowing(success.getData().get(i));
                            mMyFollowView.loadFollowList(type, success.getPagination(), success.getData(), success.getData().get(i));
                        }
                    }
                    // Called after every successful status, whether or not pagination or items
                    // were present.
                    mMyFollowView.initNoData();
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                // Error bodies are tried in three shapes: top-level message plus
                // errors.new_password, then error.message, then message plus errors.password. The
                // first shape that works is shown, and later failures are only printed.
                mJSONObjectError = null;
                try {
                    // If reading or parsing the body throws, the field stays null and the
                    // fallbacks fail through to the empty state.
                    mJSONObjectError = new JSONObject(responseBody.string());
                    mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
                } catch (Exception e) {
                    try {
                        mMyFollowView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                                    mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            mMyFollowView.initNoData();
                        }
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A request that got no response shows the empty state instead of a message.
                mMyFollowView.initNoData();
            }
        }, mCtx, params);
    }

    @Override
    public void setUpFollowerList(String token, final int type, int pageNumber) {
        UserFollowListParams params = new UserFollowListParams(token, type, pageNumber);
        mUserFollowListInteractor.requestFollowList(new UserFollowListInt.userFollowListListener() {
            @Override
            public void onSuccess(UserFollowListSuccess success) {
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (success.getPagination() != null) {

                        page = success.getPagination().getLinks().toString();
                        if (!page.equals("[]") && page.contains("next")) {
                            nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                            mMyFollowView.setUpNextPage(nextPage);
                        }
                        for (int i = 0; i < success.getPagination().getCount(); i++) {
                            if ((success.getData().get(i).getFollowUser() != null || success.getData().get(i).getFollowerUser() != null)) {
                                mMyFollowView.initMyFollowing(success.getData().get(i));
                                mMyFollowView.loadFollowList(type, success.getPagination(), success.getData(), success.getData().get(i));
                            }
                        }
                    }
                    mMyFollowView.initNoData();
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                // Same three-shape error parsing as the following-list handler.
                mJSONObjectError = null;
                try {
                    mJSONObjectError = new JSONObject(responseBody.string());
                    mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
                } catch (Exception e) {
                    try {
                        mMyFollowView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                                    mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            mMyFollowView.initNoData();
                        }
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                mMyFollowView.initNoData();
            }
        }, mCtx, params);

    }

    @Override
    public void setUpFollowList(String token, int type, int page) {
        this.type = type;
        UserFollowListParams params = new UserFollowListParams(token, type, page);
        mUserFollowListInteractor.requestFollowList(this, mCtx, params);
    }


    @Override
    public void onSuccess(UserFollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMyFollowView.showMessage(success.getMessage());
            if (success.getData() != null) {
                if (success.getData().isProgressCompleted()) {
                    mMyFollowView.showQuestPopUp(success.getData().getReward());
                }
            }
        }
    }

    @Override
    public void onSuccess(UserFollowListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getPagination() != null) {
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    mMyFollowView.setUpNextPage(nextPage);
                }

                for (int i = 0; i < success.getPagination().getCount(); i++) {
                    if (success.getData().get(i).getFollowUser() != null) {
                        mMyFollowView.initMyFollowing(success.getData().get(i));
                    }
                    mMyFollowView.loadFollowList(type, success.getPagination(), success.getData(), success.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(UserUnfollowSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mMyFollowView.showMessage(success.getMessage());
        }
    }

    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());

            mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {

                mMyFollowView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {

                    mMyFollowView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());

                } catch (Exception e2) {

                    e2.printStackTrace();
                    mMyFollowView.initNoData();
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        mMyFollowView.initNoData();
    }

}
