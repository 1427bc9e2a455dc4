/*
 * Declares void callbacks for a screen listing stars. Most of them receive a StarsListInfo, and
 * the rest carry wallet, setting, advertisement, report-reason and banner models. It is the only
 * interface in this package that imports android.view.View, which serves as the anchor argument of
 * initSuperAdmin and the dialog argument of onTappedReason. No method returns a value, so results
 * reach the implementation only as arguments.
 */
package com.valtevio.android.presentation.fragment.view;

import android.view.View;

import com.valtevio.android.domain.model.AdvertisementInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.domain.model.WidgetItemInfo;

import java.util.List;

public interface StarsView {
    void setUpFirebase();
    void setUpLayoutManager();
    void setUpListeners();
    void setUpNextPage(int page);
    void showMessage(String message);
    void showHeader(StarsListInfo starsListInfo);
    void enterPrivateRoom(StarsListInfo starsListInfo);
    /**
     * showNotEnoughBalance takes no arguments, so any balance it displays must already be held by
     * the implementation.
     */
    void showNotEnoughBalance();
    void showAd(StarsListInfo starsListInfo);
    void setAds();
    void showDialog();
    void hideDialog();
    void checkNetwork();
    void enterPk(StarsListInfo starsListInfo);
    void setBannerSetting(WidgetItemInfo widgetItemInfo);
    /**
     * count is the number of stars in the response, a plain int passed with paging. A count also
     * comes first in setUpAdvertisements.
     */
    void showChummyLists(Pagination paging, int count, StarsListInfo starsListInfo);
    void checkChummyLists(StarsListInfo starsListInfo);
    void initVIProom(StarsListInfo starsListInfo);
    void initSuperAdmin(View anchorView, StarsListInfo starsListInfo);
    void initSuperAdminBlock(BroadcastEndedInfo broadcastEndedInfo);
    void initNoData();
    /**
     * advertisementCount is passed apart from AdvertisementInfo, so the signature does not tie the
     * count to that model's contents.
     */
    void setUpAdvertisements(int advertisementCount, AdvertisementInfo advertisementInfo);
    void initAutoLoginIM(StarsListInfo starsListInfo);
    void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfoList);
    void initReportUserInfo(StarsListInfo starsListInfo);
    /**
     * The dialog's View arrives together with the chosen reason, so the implementation can act on
     * that same dialog.
     */
    void onTappedReason(ReportReasonsInfo reportReasonsInfo, View dialogView);
    /**
     * The boxed Integer remainingTime may be null.
     */
    void setUpPrivate(Integer remainingTime);
    void enterGroupCall(StarsListInfo starsListInfo);
    void setMyWallet(WalletInfo walletInfo);
    /**
     * showPrice takes SettingInfo while showSetting takes Setting; these are two distinct domain
     * types.
     */
    void showPrice(SettingInfo settingInfo);
    void showSetting(Setting setting);
    void onLoadSuccess();
    void superAdminEnded(StarsListInfo starsListInfo);
    void superAdminBlocked(StarsListInfo starsListInfo);
    void forceOffline();
}
