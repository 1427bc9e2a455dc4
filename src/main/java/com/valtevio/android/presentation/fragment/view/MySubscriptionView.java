/*
 * Declares void callbacks for a subscription screen that receives a SettingSuccess REST response,
 * subscription info and VIP package detail models.
 */
package com.valtevio.android.presentation.fragment.view;

import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.domain.model.VipPackageItems;

public interface MySubscriptionView {
    void setUpLayoutManager();
    void initVipSettingResponse(SettingSuccess settingSuccess);
    void initVipSubscription();
    /**
     * Both parameters share the type MySubscriptionInfo, so swapped arguments still compile.
     */
    void setUpMySubscription(MySubscriptionInfo mySubscriptionInfo, MySubscriptionInfo vipPackageInfo);
    void showMessage(String message);
    void onFailure();
    void checkNetwork();
    void initNotVip();
    void setUpVipPackageDetail(VipPackageInfo packageDetail, VipPackageItems packageItems);
}
