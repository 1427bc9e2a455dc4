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
     * clanInfo is passed apart from rankingInfo, though the presenters pass one entry of that list
     * per call.
     */
    void setRanking(List<ClanInfo> rankingInfo, ClanInfo clanInfo);
    void joinClan(ClanInfo clanInfo);
    void setUpNextPage(int page);
    void showMessage(String message);
    void loadFollowList(List<FollowList> followListInfo);
    void showDialog();
    void onFailure();
    void hideDialog();
    void goToMembers(ClanInfo clanInfo);
    void cancelClan(int clanId);
    void initializeAds();
}
