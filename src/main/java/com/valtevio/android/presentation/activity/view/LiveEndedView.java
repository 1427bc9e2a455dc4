/*
 * Declares the follow and unfollow tap callbacks and a coming-soon setup call that an implementing
 * screen must provide.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.StarsListInfo;

public interface LiveEndedView {

    void onTappedUnFollow(Integer userId, String chumsId, String message);

    void onTappedFollow(Integer userId, String chumsId, String message);

    void initComingSoon(StarsListInfo starsListInfo, int CoverType, int position);

}
