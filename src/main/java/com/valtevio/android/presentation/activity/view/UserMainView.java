package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;

import java.util.List;

public interface UserMainView {

    void setUpListeners();

    void updateFollow();

    void setUpProfileInfo();

    void setUpLayoutManager();

    /**
     * unfollowId is the "unfollow_id" the adapter reads from the local following table.
     */
    void onTappedUnFollow(Integer unfollowId, String chumsId, String message);

    /**
     * userId and followId are Integer and may be null; chumsId is a String, not a number.
     */
    void onTappedFollow(Integer userId, Integer followId, String chumsId, String message);

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    void checkNetwork();

    void initAllFollowList(Pagination pagination, int nextPage);

    void initFollowUser(FollowList followList);

    void initFollowList(List<FollowList> followList, FollowList followListInfo, Pagination pagination);

    void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followLists);

    void setUpFollow(boolean isFollow);

    void setUpNextPage(int page);

}
