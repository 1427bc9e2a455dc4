package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.FollowList;

import java.util.List;

/**
 * Contract for the clan ranking tab. All of its callbacks return void.
 */
public interface RankingClansView {
    void setUpLayoutManager();
    void setUpListener();
    void setAds();
    void setTopRanking(List<ClanInfo> topRankingInfo);
    /**
     * myClanInfo is passed apart from rankingInfo, and nothing here requires it to appear in the
     * list.
     */
    void setRanking(List<ClanInfo> rankingInfo, ClanInfo myClanInfo);
    void joinClan(ClanInfo clanInfo);
    void setUpNextPage(int page);
    void showMessage(String data);
    void loadFollowList(List<FollowList> followListInfo);
    void showDialog();
    void onFailure();
    void hideDialog();
    void goToMembers(ClanInfo clanInfo);
    void cancelClan(int clanId);
    void initializeAds();
}
