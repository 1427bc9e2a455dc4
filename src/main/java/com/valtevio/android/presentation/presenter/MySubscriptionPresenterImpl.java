/*
 * Drives a subscription screen by turning view requests into interactor calls and passing
 * successful replies back to MySubscriptionView. onStart prepares the view, which can then ask for
 * settings, its own subscriptions or package details. Each request builds a params object from the
 * token and hands over a callback: this presenter, or an anonymous listener for settings.
 * Subscription and package replies are accepted only when their status equals the
 * HTTP_REQUEST_SUCCESSFUL integer resource.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.VIPPackageDetailParams;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.VIPPackageDetailSuccess;
import com.valtevio.android.domain.interactor.MySubscriptionImpl;
import com.valtevio.android.domain.interactor.MySubscriptionInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.VipPackageDetailImpl;
import com.valtevio.android.domain.interactor.VipPackageDetailInt;
import com.valtevio.android.presentation.fragment.view.MySubscriptionView;

import okhttp3.ResponseBody;

public class MySubscriptionPresenterImpl implements MySubscriptionPresenter, MySubscriptionInt.mySubscriptionListener,
        VipPackageDetailInt.vipPackageDetailListener
{

    private MySubscriptionView mView;
    private MySubscriptionInt mMySubscriptionInteractor;
    private VipPackageDetailInt mVipPackageDetailInteractor;
    private Context mCtx;

    /**
     * Both interactors are created once here and reused for every request, while the settings
     * interactor is created anew on each call.
     */
    public MySubscriptionPresenterImpl(MySubscriptionView view, Context ctx) {
        mView = view;
        mCtx = ctx;
        mMySubscriptionInteractor = new MySubscriptionImpl();
        mVipPackageDetailInteractor = new VipPackageDetailImpl();
    }

    @Override
    public void onStart() {
        mView.checkNetwork();
        mView.setUpLayoutManager();
        mView.initVipSubscription();
    }




    @Override
    public void initVipSettings(String token, final String pattern ) {
        SettingParams params = new SettingParams(token, pattern );
        // The anonymous listener keeps settings results away from this class's own onSuccess and
        // onFailure. A success is forwarded with no status check, and both failure callbacks leave
        // the view unchanged.
        new SettingImpl().requestSetting(new SettingInt.settingListener() {

            @Override
            public void onSuccess(SettingSuccess success) {
                mView.initVipSettingResponse(success);

            }

            @Override
            public void onFailed(ResponseBody body) {

            }

            @Override
            public void onFailure() {

            }
        }, mCtx, params);


    }



    @Override
    public void onTappedSubscription(String token) {
        MySubscriptionParams params = new MySubscriptionParams(token);
        mMySubscriptionInteractor.requestMySubscription(this, mCtx, params);

    }

    @Override
    public void initVipPackageInfo(String token, Integer type) {
        VIPPackageDetailParams params = new VIPPackageDetailParams(token, type);
        mVipPackageDetailInteractor.requestVipPackageDetail(this, mCtx, params);
    }


    @Override
    public void onSuccess(MySubscriptionSuccess success) {
        // Any other status is ignored: neither initNotVip nor onFailure is called.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            if (success.getData().size() > 0) {


                // setUpMySubscription runs once per entry, with that entry passed as both
                // arguments. An empty list shows the non-VIP state instead.
                for (int i = 0; i< success.getData().size(); i++) {
                    mView.setUpMySubscription(success.getData().get(i), success.getData().get(i));
                }
            } else {
                mView.initNotVip();
            }

        }
    }

    @Override
    public void onSuccess(VIPPackageDetailSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // The view is called once per VIP item, each time with the whole data object and that
            // item's package items, so three items mean three calls.
            for (int i = 0; i < success.getData().getVipItems().size(); i++) {

                mView.setUpVipPackageDetail(success.getData(), success.getData().getVipItems().get(i).getVipPackageItems());
            }

        } else {

            // A non-success package reply is reported to the view the same way as a network
            // failure.
            onFailure();
        }
    }


    /**
     * Reached from network failures and from a package reply with a non-success status.
     */
    @Override
    public void onFailure() {
        mView.onFailure();
    }

    @Override
    public void onFailed(ResponseBody body) {

    }

}
