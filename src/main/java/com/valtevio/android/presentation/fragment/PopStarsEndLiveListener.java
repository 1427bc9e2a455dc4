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
    public void onClick(String input) {
        // Set before the branch, so adminReason is overwritten even when the choice is "cancel".
        fragment.adminReason = input;
        fragment.hideDialog();

        // input must not be null. Only inputs starting with "end" reach the presenter; "cancel" and
        // any other input just close the dialog.
        if (input.equals("cancel")) {
            fragment.hideDialog();
        } else if (input.startsWith("end")) {
            PopStarsFragment.mPresenter.initSuperAdminEndLive(PopStarsFragment.mToken, broadcasterInfo, input, "2");
        }
    }
}
