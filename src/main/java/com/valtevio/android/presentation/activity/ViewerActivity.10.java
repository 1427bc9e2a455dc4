package com.valtevio.android.presentation.activity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;

import okhttp3.ResponseBody;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    static String TAG = "ViewerActivity";
    int windowheight;
    int windowwidth;
    private Context mCtx;
    private ViewerPresenter mViewerPresenter;
    private Toast alertToast;
    private Dialog networkDialog;
    private Dialog vipRoomDialog;
    private String roomId;
    private String chumsId;
    private String senderID;
    private int mChumsID;
    private int mUserID;
    private String mToken;
    private String mViewerName;
    private String mViewerAvatar;
    private int mViewerLevel;
    private int mVipSubscription;
    private String statusCall;
    private int isVipRoom;
    private int rtt;
    private int quality;
    /**
     * Shows a centered custom toast, skipped while the activity is finishing or destroyed. mCtx
     * must be an Activity, or the cast throws ClassCastException.
     */
    private void showAlert(String message) {
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            // A null parent is passed because a Toast view has no parent to attach to.
            @SuppressLint("InflateParams")
            View layoutView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            CardView cardViewContainer = layoutView.findViewById(R.id.cardView);
            TextView textViewMessage = layoutView.findViewById(R.id.textViewMessage);
            cardViewContainer.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            textViewMessage.setText(message);
            textViewMessage.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
            alertToast.setView(layoutView);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    /**
     * Reports whether at least half of the view lies outside the window on either axis.
     * windowwidth and windowheight must be set before this is called.
     */
    private boolean isOut(View view) {
        // Example: width 200 gives hhalf 100. A left of -100 counts as out, because the left edge
        // uses >=. On the right edge, getRight() - windowwidth must exceed 100.
        int hhalf = (int) (view.getWidth() * 0.5F);
        int hhalf2 = (int) (view.getHeight() * 0.5F);

        if (-view.getLeft() >= hhalf || view.getRight() - windowwidth > hhalf) {
            return true;
        }

        // Same test vertically, with half the height: the top edge uses >=, the bottom edge uses
        // >.
        if (-view.getTop() >= hhalf2 || view.getBottom() - windowheight > hhalf2) {
            return true;
        }

        return false;
    }

    /**
     * Decides whether a VIP call can start, based on the latest rtt and quality values. Starting
     * always sets statusCall and isVipRoom before the presenter requests the call settings and the
     * wallet.
     */
    private void setUpVipCallSetting() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else if (rtt != 0 || quality != 0) {
            // Signal 1 starts the call without asking.
            if (NetworkUtils.getTRTCNetworkSignal(quality) == 1) {
                statusCall = "4";
                isVipRoom = 1;
                mViewerPresenter.initVipCallSetting(mToken);
                mViewerPresenter.initUserWallet(mToken);
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 2) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            // "cancel" only hides the dialog; any other value continues with the
                            // call.
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 3) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Unstable internet connection. Please switch your connection.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {
                if (vipRoomDialog != null) {
                    vipRoomDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Slow or unstable network detected. Check your settings.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                        @Override
                        public void onClick(String from) {
                            if (from.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                                statusCall = "4";
                                isVipRoom = 1;
                                mViewerPresenter.initVipCallSetting(mToken);
                                mViewerPresenter.initUserWallet(mToken);
                            }
                        }
                    });
                }
            }
        } else {
            if (vipRoomDialog != null) {
                vipRoomDialog.dismiss();
            }
            if (!((Activity) mCtx).isFinishing()) {
                // Both choices only hide the dialog here; the call is not started.
                AlertUtils.showDialog(networkDialog, R.layout.dialog_network, mCtx, "<b>Something went wrong.</b>", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), "CONTINUE ANYWAY", true, false, true, new CustomListener() {
                    @Override
                    public void onClick(String from) {
                        if (from.equals("cancel")) {
                            hideDialog();
                        } else {
                            hideDialog();
                        }
                    }
                });
            }
        }
    }

    private void setUpInviterVIPRoom(String finalIntro) {
        SearchUserParams params = new SearchUserParams(mToken, chumsId, 1);
        // Joins a VIP room as an invited viewer, in this order: look up the user, register the
        // viewer with the server, make sure the IM session is logged in, then join the IM group.
        // Any failed network step ends in vipError().
        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // roomId must hold a decimal integer; otherwise Integer.parseInt throws
                    // NumberFormatException here.
                    ViewerCreateParams params = new ViewerCreateParams(mToken, Integer.parseInt(roomId));
                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                            // A status other than HTTP_REQUEST_SUCCESSFUL counts as a failure and
                            // ends in vipError().
                            if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // With no IM user logged in, autoLogin runs first. The group join
                                // then starts only from the login's onSuccess.
                                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    TIMGroupManager.getInstance().applyJoinGroup(ViewerActivity.this.roomId, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                            // Error code 10013 is handled the same as a successful
                                            // join, except desc replaces finalIntro as the intro
                                            // text.
                                            if (code == 10013) {
                                                vip(desc);
                                                welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                            } else {
                                                vipError();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip(finalIntro);
                                            welcome(searchUserSuccess, finalIntro, viewerCreateSuccess);
                                        }
                                    });
                                } else {
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                            // Same 10013 handling as the direct join path, applied
                                            // to the login result.
                                            if (code == 10013) {
                                                vip(desc);
                                                welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                            } else {
                                                vipError();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            TIMGroupManager.getInstance().applyJoinGroup(ViewerActivity.this.roomId, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);
                                                    if (code == 10013) {
                                                        vip(desc);
                                                        welcome(searchUserSuccess, desc, viewerCreateSuccess);
                                                    } else {
                                                        vipError();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {

                                                    vip(finalIntro);
                                                    welcome(searchUserSuccess, finalIntro, viewerCreateSuccess);
                                                }
                                            });
                                        }
                                    });
                                }
                            } else {
                                vipError();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody errString) {
                            vipError();
                        }

                        @Override
                        public void onFailure() {
                            vipError();
                        }
                    }, mCtx, params);
                }
            }

            @Override
            public void onFailed(ResponseBody errString) {
                vipError();
            }

            @Override
            public void onFailure() {
                vipError();
            }
        }, mCtx, params);
    }

    /**
     * Tells the inviter (senderID) with code "9991" that the viewer could not enter. It then shows
     * the no-charge message and returns to MainActivity.
     */
    private void vipError() {
        sendVIPRoomMessage("9991", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
        showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
        Intent i = new Intent(mCtx, MainActivity.class);
        i.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result is set before finish() so that it is delivered when this activity closes.
        setResult(Activity.RESULT_CANCELED, i);
        startActivity(i);
        finish();
        // Passing 0, 0 right after finish() turns off the exit transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Announces the viewer's arrival to the room's group conversation. Only viewers with
     * mVipSubscription > 0 send anything. Fields with no meaning for this message type are sent as
     * empty strings.
     */
    private void vip(String info) {
        if (mVipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
            Gson gson = new Gson();
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(mUserID));
            conversations.setAvatar(mViewerAvatar);
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(mChumsID));
            conversations.setUserLevel(String.valueOf(mViewerLevel));
            conversations.setUserName(mViewerName);
            conversations.setVipSubscription(String.valueOf(mVipSubscription));
            // The whole Conversations object travels as JSON inside a plain text element.
            String json = gson.toJson(conversations);
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            // If the element cannot be attached, nothing is sent and no error is reported.
            if (msg.addElement(elem) != 0) {
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage message) {
                    // info is used only in this log line, not in the message.
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + info);
                }

                // Send failures are ignored; the viewer stays in the room either way.
                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }
}
