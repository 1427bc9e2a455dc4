/*
 * Turns requests from a StarsView into calls on thirteen interactors and turns their replies back
 * into view updates; each interactor is built in the constructor and each is given this presenter
 * as its listener. Every reply handler first compares the response status with the
 * HTTP_REQUEST_SUCCESSFUL integer resource and otherwise does nothing, while onFailed and
 * onFailure reset the view to an empty, finished load. The broadcaster list path keeps the
 * requested page and type in fields so the reply can be matched and paged. The moderator path
 * keeps the chosen StarsListInfo and a status code in fields between a broadcast-update request
 * and its reply, so those calls depend on that order.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.AdvertisementParams;
import com.valtevio.android.data.restful.request.AdvertisementRewardParams;
import com.valtevio.android.data.restful.request.BlockUserParams;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.PrivateBroadcastParams;
import com.valtevio.android.data.restful.request.ReportParams;
import com.valtevio.android.data.restful.request.ReportReasonsParams;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.AdvertisementRewardSuccess;
import com.valtevio.android.data.restful.response.AdvertisementSuccess;
import com.valtevio.android.data.restful.response.BlockLiveBroadcastSuccess;
import com.valtevio.android.data.restful.response.BlockUserSuccess;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.PrivateBroadcastSuccess;
import com.valtevio.android.data.restful.response.ReportReasonsSuccess;
import com.valtevio.android.data.restful.response.ReportSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.domain.interactor.AdvertisementImpl;
import com.valtevio.android.domain.interactor.AdvertisementInt;
import com.valtevio.android.domain.interactor.AdvertisementRewardImpl;
import com.valtevio.android.domain.interactor.AdvertisementRewardInt;
import com.valtevio.android.domain.interactor.BlockLiveBroadcastInt;
import com.valtevio.android.domain.interactor.BlockLiveBroadcastIntImpl;
import com.valtevio.android.domain.interactor.BlockUserImpl;
import com.valtevio.android.domain.interactor.BlockUserInt;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.PrivateBroadcastImpl;
import com.valtevio.android.domain.interactor.PrivateBroadcastInt;
import com.valtevio.android.domain.interactor.ReportImpl;
import com.valtevio.android.domain.interactor.ReportInt;
import com.valtevio.android.domain.interactor.ReportReasonsImpl;
import com.valtevio.android.domain.interactor.ReportReasonsInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.WidgetImpl;
import com.valtevio.android.domain.interactor.WidgetInt;
import com.valtevio.android.domain.model.AdvertisementInfo;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.fragment.view.StarsView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One object listens to every interactor, so replies are told apart only by the response type of
 * each onSuccess overload; the four-argument onSuccess taking a BroadcastEndedInfo starts a
 * request instead of handling one.
 */
public class StarsPresenterImpl implements StarsPresenter,
        BroadcasterListInt.broadcasterListListener,
        ReportReasonsInt.reportReasonsListener,
        ReportInt.reportIntListener,
        AdvertisementInt.advertisementListener,
        AdvertisementRewardInt.advertisementListener,
        SettingBySlugInt.settingBySlugListener,
        PrivateBroadcastInt.privateBroadcastListener,
        UserWalletInt.userWalletListener,
        SettingInt.settingListener,
        BroadcastUpdateInt.broadcastUpdateListeners,
        BlockLiveBroadcastInt.blockLiveBroadcastListener,
        BlockUserInt.blockUserListener,
        WidgetInt.widgetListener{

    private StarsView mView;
    /**
     * Used to read the success status resource and handed to each interactor request.
     */
    private Context mCtx;

    private BroadcasterListInt mBroadcasterListInteractor;
    private ReportReasonsInt mReportReasonsInteractor;
    private ReportInt mReportInteractor;
    private AdvertisementInt mAdvertisementInteractor;
    private AdvertisementRewardInt mAdvertisementRewardInteractor;
    private SettingBySlugInt mSettingBySlugInteractor;
    private PrivateBroadcastInt mPrivateBroadcastInteractor;
    private UserWalletInt mUserWalletInteractor;
    private SettingInt mSettingInterator;
    private BroadcastUpdateInt mBroadcastUpdateInteractor;
    private BlockLiveBroadcastInt mBlockLiveBroadcastInteractor;
    private BlockUserInt mBlockUserInteractor;
    private WidgetInt mWidgetInteractor;

    /**
     * List type from the last showStars call; the value "2" turns on header and ad placement when
     * its reply is laid out.
     */
    private String type;
    /**
     * Page asked for by the last showStars call; list replies whose pagination reports another
     * current page are dropped.
     */
    private int currentPage = 0;
    /**
     * Next page number parsed from the reply's links, or 0 when there is none; the view gets it
     * through setUpNextPage.
     */
    private int nextPage = 0;
    /**
     * Code read by onSuccess(BroadcastUpdateSuccess) to choose its message: "1" after
     * initSuperAdminBlockUser, the message argument after initSuperAdminEndLive, and "0" once a
     * block-user request has been sent.
     */
    private String status;
    private String page;
    /**
     * Broadcast chosen by the last moderator call, handed back to the view when the update or
     * block reply succeeds.
     */
    private StarsListInfo starsListInfo;
    /**
     * Body of the last failure parsed by onFailed; it is reset to null first, so the fallbacks
     * there never read an earlier error.
     */
    private JSONObject mJSONObjectError;
    private static String TAG = "StarsPresenterImpl";

    /**
     * Creates each interactor once; none is replaced later, so every request from one presenter
     * goes through the same instances.
     */
    public StarsPresenterImpl(StarsView view, Context ctx){
        this.mView = view;
        this.mCtx = ctx;
        mBroadcasterListInteractor = new BroadcasterListImpl();
        mReportReasonsInteractor = new ReportReasonsImpl();
        mReportInteractor = new ReportImpl();
        mAdvertisementInteractor = new AdvertisementImpl();
        mAdvertisementRewardInteractor = new AdvertisementRewardImpl();
        mSettingBySlugInteractor = new SettingBySlugImpl();
        mPrivateBroadcastInteractor = new PrivateBroadcastImpl();
        mUserWalletInteractor = new UserWalletImpl();
        mSettingInterator = new SettingImpl();
        mBroadcastUpdateInteractor = new BroadcastUpdateImpl();
        mBlockLiveBroadcastInteractor = new BlockLiveBroadcastIntImpl();
        mBlockUserInteractor = new BlockUserImpl();
        mWidgetInteractor = new WidgetImpl();

    }

    @Override
    public void onStart() {
        // Asks the view to wire its listeners, list layout, Firebase and network check, in that
        // order, when the screen starts.
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.setUpFirebase();
        mView.checkNetwork();
    }

    @Override
    public void showStars(String token, String type, int page) {
        // Stored before the request so the list reply can reject a late answer for another page
        // and knows which type it is laying out.
        currentPage = page;
        this.type = type;
        BroadcasterListParams params = new BroadcasterListParams(token, type, page);
        mBroadcasterListInteractor.requestBroadcasterList(this, mCtx, params);
    }

    @Override
    public void initReportReason(String token){
        // The reasons arrive in onSuccess(ReportReasonsSuccess) and go to setUpReportReasons.
        ReportReasonsParams params = new ReportReasonsParams(token);
        mReportReasonsInteractor.requestReportReasons(this, mCtx, params);
    }

    @Override
    public void initReport(String token, Integer broadcast_id, String reason_id, String message) {
        ReportParams params = new ReportParams(token, broadcast_id, String.valueOf(reason_id), message);
        mReportInteractor.requestReport(this, mCtx, params);
    }

    @Override
    public void initAdvertisement(String token) {
        AdvertisementParams params = new AdvertisementParams(token);
        mAdvertisementInteractor.requestAdvertisement(this, mCtx, params);
    }

    @Override
    public void giveReward(String token, Integer advertisementId, int amount) {
        AdvertisementRewardParams params = new AdvertisementRewardParams(token, advertisementId, amount);
        mAdvertisementRewardInteractor.requestAdvertisementReward(this, mCtx, params);
    }

    @Override
    public void initSetting(String token) {
        SettingParams params = new SettingParams(token);
        mSettingInterator.requestSetting(this, mCtx, params);
    }

    /**
     * Sends the message argument as the new broadcast status and keeps it in status. In the reply,
     * "2" shows the ended message and "1" also asks the view to start a block.
     */
    @Override
    public void initSuperAdminEndLive(String token, StarsListInfo starsListInfo, String reason, String message) {
        this.starsListInfo = starsListInfo;
        status = message;
        BroadcastUpdateParams params = new BroadcastUpdateParams(token, starsListInfo.getId(), message);
        mBroadcastUpdateInteractor.requestBroadcastUpdate(this, mCtx, params);
    }

    /**
     * Ends the broadcast by sending status "2" but records "1". The update reply then shows the
     * ended message and hands its data to the view's initSuperAdminBlock.
     */
    @Override
    public void initSuperAdminBlockUser(String token, StarsListInfo starsListInfo, String reason) {
        this.starsListInfo = starsListInfo;
        status = "1";
        BroadcastUpdateParams params = new BroadcastUpdateParams(token, starsListInfo.getId(), "2");
        mBroadcastUpdateInteractor.requestBroadcastUpdate(this, mCtx, params);
    }

    @Override
    public void onSuccess(String token, BroadcastEndedInfo request, String reason, String message) {
        status = "0";
        BlockUserParams params = new BlockUserParams(token, request.getUserId(), message, reason);
        mBlockUserInteractor.requestBlockUser(this, mCtx, params);
    }

    @Override
    public void initPrivateBroadcast(String token, String slug) {
        SettingBySlugParams params = new SettingBySlugParams(token, slug);
        mSettingBySlugInteractor.requestSettingBySlug(this, mCtx, params);
    }

    @Override
    public void initPrivateLive(String token, String broadcastId, Integer broadcasterUserId, int price, int timeLimit, int timeLeft) {
        PrivateBroadcastParams params = new PrivateBroadcastParams(token, broadcastId, broadcasterUserId, price, timeLimit, timeLeft);
        mPrivateBroadcastInteractor.requestPrivateBroadcast(this, mCtx, params);
    }

    @Override
    public void initUserWallet(String token) {
        UserWalletParams params = new UserWalletParams(token);
        mUserWalletInteractor.requestUserWallet(this, mCtx, params);
    }

    @Override
    public void onSuccess(BroadcasterListSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();

            if(request.getPagination() != null){
                if(currentPage != request.getPagination().getCurrentPage().intValue()){
                    // Returning here skips setUpNextPage and onLoadSuccess; the dialog has already
                    // been hidden above.
                    return;
                }
                // The links object is turned into text, and the number after its last '=' is read.
                // For "{next=...page=3}" the tail is "3}", the brace is stripped and nextPage
                // becomes 3. An empty list prints as "[]", and text without "next" means there is
                // no next page.
                page = request.getPagination().getLinks().toString();
                if(!page.equals("[]")){
                    if(page.contains("next")){
                        nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    }else{
                        nextPage = 0;
                    }
                }else{
                    nextPage = 0;
                }
            }

            mView.setUpNextPage(nextPage);

            if(request.getPagination() != null){
                // A response for a page other than the requested one is ignored
                if(currentPage != request.getPagination().getCurrentPage().intValue()){
                    return;
                }
                if(request.getData().size() > 0){
                    // Each active item goes to checkChummyLists first. For type "2", count tallies
                    // the items shown and an ad slot is requested after every fourth, then count
                    // restarts. With 9 active items, ads follow the 4th and the 8th. Other types
                    // get no ads on this path.
                    int count = 0;
                    for (int i = 0; i < request.getPagination().getCount(); i++) {
                        if(request.getData().get(i).getStatus().intValue() == 1){
                            mView.checkChummyLists(request.getData().get(i));
                            if(type.equals("2")) {
                                mView.showChummyLists(request.getPagination(), request.getData().size(), request.getData().get(i));
                                count++;
                                if (count % 4 == 0 && count != 0) {
                                    mView.setAds();
                                    count = 0;
                                }
                            }else{
                                mView.showChummyLists(request.getPagination(), request.getData().size(), request.getData().get(i));
                            }
                        }
                    }
                }
            }else{
                if(request.getData().size() > 0){
                    for (int i = 0; i < request.getData().size(); i++) {
                        if(request.getData().get(i).getStatus().intValue() == 1){
                            // Without pagination, an ad slot goes before each active item whose
                            // index is a nonzero multiple of 4, and only when the list has more
                            // than 6 entries. With 10 active items, ads come before items 4 and 8.
                            if(i % 4 == 0 && i != 0 && request.getData().size() > 6){
                                mView.setAds();
                            }
                            if(type.equals("2")) {
                                // For type "2", an active item at index 0 becomes the header and
                                // is not added to the list again.
                                if (i == 0) {
                                    mView.showHeader(request.getData().get(0));
                                } else {
                                    mView.showChummyLists(request.getPagination(), request.getData().size(), request.getData().get(i));
                                }
                            }else{
                                mView.showChummyLists(request.getPagination(), request.getData().size(), request.getData().get(i));
                            }
                        }
                    }
                }
            }
            mView.onLoadSuccess();
        }
    }

    @Override
    public void onSuccess(ReportSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Shows the server's own message text for a successful report.
            mView.showMessage(request.getMessage());
        }
    }

    @Override
    public void onSuccess(ReportReasonsSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.setUpReportReasons(request.getData());
        }
    }

    @Override
    public void onSuccess(AdvertisementRewardSuccess request) {

    }

    @Override
    public void onSuccess(AdvertisementSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Only active adverts (status 1) reach the view, but each call carries the full list
            // size, inactive ones included.
            for (int i = 0; i < request.getData().size(); i++) {
                if(request.getData().get(i).getStatus().intValue() == 1){
                    mView.setUpAdvertisements(request.getData().size(), request.getData().get(i));
                }
            }
        }
    }

    @Override
    public void onSuccess(SettingBySlugSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            for (int i = 0; i < request.getData().size(); i++) {
                mView.showPrice(request.getData().get(i));
            }
        }
    }

    @Override
    public void onSuccess(PrivateBroadcastSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Only the remaining time from the reply is passed on.
            mView.setUpPrivate(request.getData().getRemaingTime());
        }
    }

    @Override
    public void onSuccess(UserWalletSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.setMyWallet(request.getData());
        }
    }

    @Override
    public void onSuccess(SettingSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Each setting item in the reply is passed to showSetting one by one.
            for (int i = 0; i < request.getData().size(); i++) {
                mView.showSetting(request.getData().get(i));
            }
        }
    }

    @Override
    public void onSuccess(BroadcastUpdateSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // superAdminEnded runs for every successful update, before any message. A status
            // outside "0", "1" and "2" shows no message.
            mView.superAdminEnded(starsListInfo);
            switch (status){
                // status holds "0" here only when a block-user request was sent before this update
                // reply arrived.
                case "0":
                    mView.showMessage("You have blocked user successfully!");
                    break;
                case "1":
                    mView.showMessage("You have ended live broadcast successfully!");
                    // Only this branch carries the flow on, giving the reply data to the view to
                    // begin a block.
                    mView.initSuperAdminBlock(request.getData());
                    break;
                case "2":
                    mView.showMessage("You have ended live broadcast successfully!");
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BlockLiveBroadcastSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.showMessage("You have ended live broadcast successfully!");
        }
    }

    @Override
    public void onSuccess(BlockUserSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Reports the block, then gives the view the broadcast stored by the last moderator
            // call.
            mView.showMessage("You have blocked user successfully!");
            mView.superAdminBlocked(starsListInfo);
        }
    }

    @Override
    public void onFailed(ResponseBody response) {
        mView.hideDialog();
        mView.initNoData();
        mView.onLoadSuccess();
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(response.string());
            mView.showMessage(mJSONObjectError.getString("message") + '\n'
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());

        }catch (Exception e){
            // If the body did not parse, mJSONObjectError is null, and that is what these
            // fallbacks read.
            try {
                if(mJSONObjectError.getJSONObject("error").getString("message").equals("Insufficient balance")){
                    mView.showNotEnoughBalance();
                }else if(!mJSONObjectError.getJSONObject("error").getString("message").equals("Internal server error.")){
                    mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
            }catch (Exception e1){
                e1.printStackTrace();
                try {
                    // Reached when the body has no error object, such as one carrying only a
                    // top-level message.
                    if (mJSONObjectError.getString("message").equals("Unauthenticated.")) {
                        mView.forceOffline();
                    }
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        mView.hideDialog();
        mView.initNoData();
        mView.onLoadSuccess();
    }

    @Override
    public void requestBanner(String token, String slug) {
        // The widget interactor takes its arguments in another order than the rest: token, slug,
        // context, then listener. The reply lands in onSuccess(WidgetItemSuccess).
        mWidgetInteractor.requestWidget(token, slug, mCtx, this);
    }

    @Override
    public void onSuccess(WidgetItemSuccess request) {
        if(request.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // The whole data payload goes to the view as the banner setting.
            mView.setBannerSetting(request.getData());
        }
    }
}
