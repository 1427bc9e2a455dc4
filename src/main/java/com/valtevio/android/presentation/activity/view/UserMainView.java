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
     * adapterPosition arrives as a String, not an int, so it has to be parsed before indexing with
     * it.
     */
    void onTappedUnFollow(Integer user_id, String stars_id, String adapterPosition);

    /**
     * userId and followId are Integer and may be null; isFollwed is a String, not a boolean.
     */
    void onTappedFollow(Integer userId, Integer followId, String isFollwed, String adapterPosition);

    void showDialog();

    void hideDialog();

    void showMessage(String message);

    void checkNetwork();

    void initAllFollowList(Pagination pagination, int nextPage);

    void initFollowUser(FollowList followList);

    void initFollowList(List<FollowList> followList, FollowList followListInfo, Pagination pagination);

    void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followLists);

    void setUpFollow(boolean isVisible);

    void setUpNextPage(int page);

}
