/*
 * Declares one void callback that passes a PkChallengesInfo model to the implementing screen.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.domain.model.PkChallengesInfo;

public interface PkChallengeListView {
    void initPK(PkChallengesInfo pkChallengesInfo);
}
