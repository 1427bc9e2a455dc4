package com.valtevio.android.presentation.fragment;

import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.utilities.CustomListener;

class PopStarsEndLiveListener implements CustomListener {

    final PopStarsFragment fragment;
    final StarsListInfo broadcasterInfo;

    PopStarsEndLiveListener(PopStarsFragment fragment, StarsListInfo broadcasterInfo) {
        this.fragment = fragment;
        this.broadcasterInfo = broadcasterInfo;
    }

    @Override
    public void onClick(String name) {
        // Set before the branch, so adminReason is overwritten even when the choice is "cancel".
        fragment.adminReason = name;
        fragment.hideDialog();

        // name must not be null. Only names starting with "end" reach the presenter; "cancel" and
        // any other name just close the dialog.
        if (name.equals("cancel")) {
            fragment.hideDialog();
        } else if (name.startsWith("end")) {
            PopStarsFragment.mPresenter.initSuperAdminEndLive(PopStarsFragment.mToken, broadcasterInfo, name, "2");
        }
    }
}
