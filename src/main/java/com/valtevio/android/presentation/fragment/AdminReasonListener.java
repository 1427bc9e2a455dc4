/*
 * Handles the text returned from an admin reason dialog for one broadcaster. It always hides the
 * dialog, and for any input starting with "end" it asks `PopStarsFragment`'s shared presenter to
 * end that broadcaster's live, using the static token.
 */
package com.valtevio.android.presentation.fragment;

import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.utilities.CustomListener;

class AdminReasonListener implements  CustomListener {
  final StarsListInfo broadcasterInfo;
  final  PopStarsFragment fragment;

  AdminReasonListener(final PopStarsFragment fragment, final StarsListInfo broadcasterInfo) {
    this.fragment = fragment;
    this.broadcasterInfo = broadcasterInfo;
  }

  @Override
  public void onClick(String input) {
    // The raw input is stored on the fragment before any check, so even "cancel" overwrites
    // `adminReason`.
    fragment.adminReason = input;
    fragment.hideDialog();
    if (input.equals("cancel")) {
      fragment.hideDialog();
    } else if (input.startsWith("end")) {
      // `startsWith` lets inputs such as "end" followed by more text reach the presenter; other
      // inputs do nothing beyond hiding the dialog.
      PopStarsFragment.mPresenter.initSuperAdminEndLive(PopStarsFragment.mToken, broadcasterInfo, input, "2"); //End Live

    }
  }
}
