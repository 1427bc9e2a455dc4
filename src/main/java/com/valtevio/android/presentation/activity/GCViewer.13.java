package com.valtevio.android.presentation.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;

import okhttp3.ResponseBody;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView{

    static String TAG = "GCViewerActivity";

    private ViewerPresenter mViewerPresenter;
    private Context mCtx;
    private String mToken;
    private String chumsId;
    private String roomId;
    private int mChumsID;
    private int mUserID;
    private String mViewerAvatar;
    private int mViewerLevel;
    private String mViewerName;
    private int mVipSubscription;
    private String statusCall;
    private int isVipRoom;
    private Dialog networkDialog;
    private Dialog vipRoomDialog;
    /**
     * Window size in pixels, used by isOut to measure how far a view extends past the right and
     * bottom edges.
     */
    private int windowheight;
    private int windowwidth;
    /**
     * rtt and quality are read by setUpVipCallSetting, where both being 0 is handled as a separate
     * error case.
     */
    private int rtt;
    private int quality;

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    private String signatureAvatar;
    private String signatureMessage;
    private String signatureRecipient;
    private String giftImageUrl;
    /**
     * One AnimatorSet and one listener per headline layout: 1 and 2 for the two GiftFrameLayouts,
     * 3 and 4 for the two GiftFrameLayout1s.
     */
    private AnimatorSet animatorSet1, animatorSet2, animatorSet3, animatorSet4;
    // 页面动画监听器
    private AnimatorListenerAdapter mAnimatorListernerAdapter1, mAnimatorListernerAdapter2, mAnimatorListernerAdapter3, mAnimatorListernerAdapter4;

    // For PK
    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;
    @BindView(R.id.textViewPK1TotalGems)
    TextView mTxtViewPK1TotalGems;
    @BindView(R.id.textViewPK2TotalGems)
    TextView mTxtViewPK2TotalGems;
    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;
    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;
    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;

    // True when at least half of the view lies outside the window bounds
    private boolean isOut(View view) {
        // Half-size thresholds are truncated to int: a 201 px wide view gives halfWidth 100.
        int halfWidth = (int) (view.getWidth() * 0.5f);
        int halfHeight = (int) (view.getHeight() * 0.5f);
        // Left and top use >= while right and bottom use >. For example, with width 200 and
        // windowwidth 1080, left -100 counts as out, but right 1180 (100 past the edge) does not;
        // right 1181 does.
        return -view.getLeft() >= halfWidth || view.getRight() - windowwidth > halfWidth
                || -view.getTop() >= halfHeight || view.getBottom() - windowheight > halfHeight;
    }

    /**
     * The signature and gift fields are shared by all four headline methods and read at call time,
     * so assign them before calling. Each layout has its own AnimatorSet and listener slot.
     */
    public void showFirstHeadline() {
        mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet1 = mGftFrameLayoutStart.startAnimation();
        // The listener is attached to the set that startAnimation returns. The adapter field
        // should be assigned before this call, because a later assignment does not reach this set.
        animatorSet1.addListener(mAnimatorListernerAdapter1);
    }

    public void showSecondHeadline() {
        mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet2 = mGftFrameLayoutEnd.startAnimation();
        animatorSet2.addListener(mAnimatorListernerAdapter2);
    }

    public void showFirstHeadline2() {
        mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet3 = mGftFrameLayoutStart2.startAnimation();
        animatorSet3.addListener(mAnimatorListernerAdapter3);
    }

    public void showSecondHeadline2() {
        mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage,
                signatureRecipient, giftImageUrl);
        animatorSet4 = mGftFrameLayoutEnd2.startAnimation();
        animatorSet4.addListener(mAnimatorListernerAdapter4);
    }

    private void initPkPunishment(DatabaseReference allCount, String leftPkRoomOwnerId,
                                  String leftPkRoomStatus, String topOneName, String topOnePoint,
                                  String topTwoName, String topTwoPoint,
                                  String topThreeName, String topThreePoint,
                                  String duration){
        //Switch to punishment round
        mImgViewPunishmentRound.setVisibility(View.GONE);

        //Show icon winner and punishment
        if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) > Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
            mImgViewPkResult1.setVisibility(View.GONE);
            mImgViewPkResult2.setVisibility(View.VISIBLE);
            mImgViewPkResult2.setImageResource(R.mipmap.icon_pk_punishing);
        } else if (Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) < Integer.parseInt(mTxtViewPK2TotalGems.getText().toString())) {
            mImgViewPkResult1.setVisibility(View.VISIBLE);
            mImgViewPkResult2.setVisibility(View.GONE);
            mImgViewPkResult1.setImageResource(R.mipmap.icon_pk_punishing);
        }

        //Start timer
        if (Integer.parseInt(mTxtViewPKTimer.getText().toString()) == 0) {
            // topTwoPoint is read as whole seconds and ticks every 1000 ms. For example, "30"
            // gives 30000 ms and counts down 29s, 28s and so on. A non-numeric value throws before
            // any timer is created.
            new CountDownTimer(Integer.parseInt(topTwoPoint) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTxtViewPKTimer.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    mImgViewBattleEnd.setVisibility(View.VISIBLE);
                    // initPkEnded runs 2000 ms after the battle-end icon is shown, on a Handler
                    // bound to the looper of the thread running onFinish.
                    new Handler().postDelayed(GCViewer.this::initPkEnded, 2000);

                }
            }.start();
        }
    }

    /**
     * Branches on the last rtt/quality values. With no network, only checkNetwork runs. When rtt
     * and quality are both 0, an error dialog is shown that can only be closed. Signal 1 proceeds
     * straight to the VIP call setup. Signals 2 to 6 ask first, and CONTINUE ANYWAY proceeds. Any
     * other signal value does nothing.
     */
    private void setUpVipCallSetting(){
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else {
            // Both being exactly 0 is handled apart from any signal level and never proceeds to
            // the VIP setup.
            if(rtt == 0 && quality == 0){
                // Any open VIP room dialog is closed first, so the network dialog is not stacked
                // on top of it.
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }

                // mCtx must be an Activity for this cast. Skipping the dialog while the activity
                // is finishing avoids showing a window on one that is going away.
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                        "<b>Something went wrong.</b>", mCtx.getResources().getString(R.string.text_yes),
                        mCtx.getResources().getString(R.string.text_no),
                        "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                            @Override
                            public void onClick(String args) {
                                // Both buttons only close the dialog here. There is no way to
                                // continue from this state.
                                if (args.equals("cancel")) {
                                    hideDialog();
                                } else {
                                    hideDialog();
                                }
                            }
                        }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 1){
                // statusCall and isVipRoom are set before the presenter requests are issued, the
                // same as in every CONTINUE ANYWAY branch below.
                statusCall = "4";
                isVipRoom = 1;
                mViewerPresenter.initVipCallSetting(mToken);
                mViewerPresenter.initUserWallet(mToken);
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 2) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    // Only a button other than "cancel" goes on with the VIP
                                    // setup, using the same steps as the signal 1 branch.
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 3) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 4) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Unstable internet connection. Please switch your connection.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }else if(NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx,
                            "<b>Slow or unstable network detected. Check your settings.</b>", mCtx.getResources().getString(R.string.text_yes),
                            mCtx.getResources().getString(R.string.text_no),
                            "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                                @Override
                                public void onClick(String args) {
                                    if (args.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        hideDialog();
                                        statusCall = "4";
                                        isVipRoom = 1;
                                        mViewerPresenter.initVipCallSetting(mToken);
                                        mViewerPresenter.initUserWallet(mToken);
                                    }
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Chains four steps: user search, viewer create, an IM login if none is active, then joining
     * the room group. Each step starts only after the previous one succeeds. HTTP failures and
     * non-success statuses stop the chain without any message.
     */
    private void setUpInviterVIPRoom(final String message){
        SearchUserParams searchUserParams = new SearchUserParams(mToken, chumsId, 1);
        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess response) {
                if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // roomId must be numeric here, since parseInt throws otherwise. The same
                    // string is also used as the IM group id.
                    ViewerCreateParams viewerCreateParams = new ViewerCreateParams(mToken, Integer.parseInt(roomId));
                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess response2) {
                            if (response2.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // An IM login is needed before applyJoinGroup. If the login user
                                // is empty, autoLogin with mChumsID runs first, and the join
                                // happens from its success callback.
                                if(!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                            // Error code 10013 still runs the VIP notice and the
                                            // welcome, passing desc in place of message. Every
                                            // other error code is only logged.
                                            if(code == 10013) {
                                                vip(desc);
                                                welcome(response, desc, response2);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip(message);
                                            welcome(response, message, response2);
                                        }
                                    });
                                } else {
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                            // The same 10013 handling applies when auto-login
                                            // fails, so the welcome can run without a join
                                            // attempt.
                                            if(code == 10013) {
                                                vip(desc);
                                                welcome(response, desc, response2);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            TIMGroupManager.getInstance().applyJoinGroup(roomId, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                                    if(code == 10013) {
                                                        vip(desc);
                                                        welcome(response, desc, response2);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    vip(message);
                                                    welcome(response, message, response2);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody message2) {
                            // Do nothing
                        }

                        @Override
                        public void onFailure() {
                            // Do nothing
                        }
                    }, mCtx, viewerCreateParams);
                }
            }

            @Override
            public void onFailed(ResponseBody message) {
                // Do nothing
            }

            @Override
            public void onFailure() {
                // Do nothing
            }
        }, mCtx, searchUserParams);
    }

    /**
     * Sends a VIP arrival message to the room group, and only when mVipSubscription is above 0.
     * The message argument is used only in the success log.
     */
    private void vip(String message){
        if(mVipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
            Gson gson = new Gson();
            Conversations conv = new Conversations();
            conv.setId(String.valueOf(mUserID));
            conv.setAvatar(mViewerAvatar);
            // Fields that do not apply to this message type are sent as empty strings rather than
            // left out.
            conv.setConversation("");
            conv.setGiftId("");
            conv.setGiftName("");
            conv.setGiftUrl("");
            conv.setGifUrl("");
            conv.setIsSelf("");
            conv.setLive("");
            conv.setType(ChatType.MSG_VIP_COMING.getType());
            conv.setUserId(String.valueOf(mChumsID));
            conv.setUserLevel(String.valueOf(mViewerLevel));
            conv.setUserName(mViewerName);
            conv.setVipSubscription(String.valueOf(mVipSubscription));
            // The Conversations object goes as JSON text inside a single text element of the group
            // message.
            String strSendData = gson.toJson(conv);
            // Create message and send
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(strSendData);
            // A non-zero result from addElement means the element was not added, so nothing is
            // sent.
            if (msg.addElement(elem) != 0) {
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>(){//发送消息回调
                @Override
                public void onError(int code, String desc) {
                    //发送失败时不处理
                }

                @Override
                public void onSuccess(TIMMessage TIMMessage) {
                    //发送消息成功
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + message);
                }
            });
        }
    }

}
