/*
 * Declares one void callback that passes a StarsListInfo model to the implementing screen.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.StarsListInfo;

public interface PkInviteListView {
    void initMatch(StarsListInfo starsListInfo);
}
