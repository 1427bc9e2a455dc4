/*
 * Declares what a clan search presenter offers: start-up, searching by clan name, joining,
 * checking pending requests with a ClanSearchInfo, leaving, opening the user's clan, membership
 * status and withdrawing a join request.
 */
package com.valtevio.android.presentation.presenter;

import com.valtevio.android.domain.model.ClanSearchInfo;

public interface ClanSearchPresenter {
    void onStart();
    void initSearching(String accessToken, String clanName);
    void initJoin(String accessToken, Integer clanID);
    void checkPendingJoinRequest(String accessToken, ClanSearchInfo clanInfo);
    void cancelJoin(String accessToken, Integer clanID);
    void goToClan(String accessToken);
    void initMembershipStatus(String accessToken);
    void cancelJoinRequest(String accessToken, Integer clanID);
}
