package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcastUpdateParams;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateImpl;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView, ITXLivePushListener, PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener, ITXLivePlayListener {
    static String TAG = "BroadcastActivity";
    ImageView buttonMute;
    CountDownTimer inviteVIProom;
    private TextView timer;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    private Boolean isPrivate;
    private String mToken;
    private int mUserID;
    private int mViewerLevel;
    private int mChumsID;
    private int mBroadcasterLevel;
    private String mBroadcasterName;
    private int mBroadcastID;
    private Context mCtx;
    private Activity mAct;
    private String mBroadcasterAvatar;
    private BroadcasterPresenter mPresenter;
    private Dialog vipRoomDialog;
    private Dialog networkDialog;
    private Dialog msgDialog;
    private int rtt, quality;
    private MyProfileInfo inviteeInfo;
    private InputMethodManager mInputMethodManager;
    private AlertDialog userInfoDialog;
    private EditText caption;
    private DatabaseReference mBroadcastReference;
    private List<UserModel> mOnlineUserLists;

    private void mute(final String accountID, final String userName) {
        //"check if the viewer is already muted"
        if (MainActivity.mMutedViewer.contains(accountID)) {
            buttonMute.setImageResource(R.mipmap.mute);
            MainActivity.mMutedViewer.remove(accountID);
            mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, false, userName);
            //"send message to user in group that he is unmuted"
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been unmuted by " + mBroadcasterName, accountID, "false", "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID)
                    , String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));


        } else {
            //"confirm dialog to mute an viewer"
            AlertUtils.showMuteConfirm(new Dialog(mCtx, R.style.Dialog), mCtx, userName, str -> {
                if ("confirm".equals(str)) {
                    buttonMute.setImageResource(R.mipmap.unmute);
                    MainActivity.mMutedViewer.add(accountID);
                    mPresenter.muteViewer(mBroadcastReference, mBroadcastID, MainActivity.mMutedViewer, true, userName);
                    //"send message to user in group that he is muted"
                    setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "You have been muted by " + mBroadcasterName, accountID, "true", "", "", "", "", ChatType.MSG_MUTE.getType(), String.valueOf(mChumsID)
                            , String.valueOf(mViewerLevel), "ChumChum", String.valueOf(0));
                }
            });
        }
    }

    private void setUpVipCallSetting() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            checkNetwork();
        } else {
            if (rtt == 0 && quality == 0) {
                if (msgDialog != null) {
                    msgDialog.dismiss();
                }
                if (!((Activity) mCtx).isFinishing()) {
                    showAlert("Unstable internet connection.");
                    mPresenter.initVipCallSetting(mToken);
                }
            } else {
                if (NetworkUtils.getTRTCNetworkSignal(quality) != 1) {
                    if (msgDialog != null) {
                        msgDialog.dismiss();
                    }
                    if (!((Activity) mCtx).isFinishing()) {
                        showAlert("Unstable internet connection.");
                        mPresenter.initVipCallSetting(mToken);
                    }
                } else {
                    mPresenter.initVipCallSetting(mToken);
                }
            }
        }
    }

    @Override
    public void showVipRoomSetting(VipCallInfo vipCallInfo) {
        if (!networkDialog.isShowing()) {
            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {

                @Override
                public void onSuccess(Object data) {
                    if (mBroadcasterLevel >= Integer.parseInt(vipCallInfo.getValue().getStartLevel())) {
                        if (inviteeInfo.getViewerLevel() >= Integer.parseInt(vipCallInfo.getValue().getJoinLevel())) {
                            if (!((Activity) mCtx).isFinishing()) {
                                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                RelativeLayout relativeLayout = view.findViewById(R.id.layoutDialog);
                                TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                                caption = view.findViewById(R.id.editTextTopic);
                                Button negativeButton = view.findViewById(R.id.negativeButton);
                                Button positiveButton = view.findViewById(R.id.positiveButton);

                                caption.requestFocus();
                                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        vipRoomDialog.dismiss();
                                        hideDialog();
                                        hideKeyboard();
                                    }
                                });

                                view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (caption.getText().length() == 0) {
                                            ToastUtil.toastShortMessage(mAct, mCtx, "caption or topic is required");
                                            caption.setError("required");
                                        } else {

                                            if (userInfoDialog != null) {
                                                userInfoDialog.dismiss();
                                                userInfoDialog = null;
                                            }
                                            vipRoomDialog.dismiss();
                                            hideDialog();
                                            hideKeyboard();

                                            if (isPrivate && mOnlineUserLists.size() > 1 && Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
                                                showMessage("You cannot invite in VIP Room because there are other viewers watching.");
                                            } else {
                                                if (!networkDialog.isShowing()) {
                                                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(inviteeInfo.getChumsId()));
                                                    Gson gson = new Gson();
                                                    VipInvite vipInvite = new VipInvite();
                                                    vipInvite.setSenderName(mBroadcasterName);
                                                    vipInvite.setSenderID(String.valueOf(mChumsID));
                                                    vipInvite.setTargetUser("");
                                                    vipInvite.setRoomNum("");
                                                    vipInvite.setChumsId("");
                                                    vipInvite.setStatusCall("4");
                                                    vipInvite.setWatchUrl("");
                                                    vipInvite.setBroadcastId("");

                                                    TIMMessage msg = new TIMMessage();
                                                    TIMCustomElem elem = new TIMCustomElem();
                                                    elem.setData(gson.toJson(vipInvite).getBytes());
                                                    msg.addElement(elem);

                                                    conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                                        @Override
                                                        public void onError(int code, String desc) {
                                                            hideDialog();
                                                            hideKeyboard();
                                                        }

                                                        @Override
                                                        public void onSuccess(final TIMMessage msg) {
                                                            LogUtils.d(TAG, "SendMsg ok");
                                                            hideKeyboard();
                                                            if (!((Activity) mCtx).isFinishing()) {
                                                                msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                                                View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                                                TextView textViewMessage = view.findViewById(R.id.textViewMessage);
                                                                timer = view.findViewById(R.id.textViewTimer);
                                                                textViewMessage.setText(String.format("Waiting for %s to accept your invitation", inviteeInfo.getName()));
                                                                msgDialog.setContentView(view);
                                                                msgDialog.setCancelable(false);
                                                                msgDialog.show();

                                                                // the invitation waits 10 seconds for an answer
                                                                inviteVIProom = new CountDownTimer(10000, 100) {
                                                                    public void onTick(long millisUntilFinished) {
                                                                        timer.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000));
                                                                    }

                                                                    public void onFinish() {
                                                                        msgDialog.dismiss();
                                                                        showMessage("User failed to approve your request");
                                                                    }
                                                                }.start();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                });

                                vipRoomDialog.setContentView(view);
                                vipRoomDialog.setCancelable(false);
                                vipRoomDialog.show();
                            }
                        } else {

                            showVIPRoomMessage(R.layout.dialog_vip_room, "User must be level " + vipCallInfo.getValue().getJoinLevel() + "<br>to use the VIP Room");
                        }
                    } else {
                        showVIPRoomMessage(R.layout.dialog_exit_layout, "You must be a <big><b>Level " + vipCallInfo.getValue().getStartLevel() + "</big></b> Chummy<br>to use this feature.");
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.d(TAG, "login err code = " + module + " " + errCode + ", desc = " + errMsg);
                }
            });
        }
    }

    @Override
    public void startBroadcasting(BroadcastInfo startLiveInfo) {
        Toast.makeText(getApplicationContext(), "VIP Room is about to start", Toast.LENGTH_LONG).show();
        ArrayList<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setAccount(String.valueOf(mChumsID));
        groupMemberInfos.add(0, groupMemberInfo);

        GroupMemberInfo inviteeMemberInfo = new GroupMemberInfo();
        inviteeMemberInfo.setAccount(String.valueOf(inviteeInfo.getChumsId()));
        groupMemberInfos.add(1, inviteeMemberInfo);

        GroupInfo info = new GroupInfo();
        info.setId(startLiveInfo.getRoomNum());
        info.setChatName("Test1");
        info.setGroupName(String.valueOf(mChumsID));
        info.setMemberDetails(groupMemberInfos);
        info.setGroupType("ChatRoom");
        info.setOwner(String.valueOf(mChumsID));
        info.setJoinType(2);

        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(info.getGroupType(), info.getGroupName());
        param.setGroupId(info.getId());
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {//创建group
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, code + " " + desc);
                hideDialog();

                BroadcastUpdateParams broadcastUpdateParams = new BroadcastUpdateParams(mToken, startLiveInfo.getId(), "2");
                BroadcastUpdateImpl broadcastUpdateImpl = new BroadcastUpdateImpl();
                broadcastUpdateImpl.requestBroadcastUpdate(new BroadcastUpdateInt.broadcastUpdateListeners() {
                    @Override
                    public void onSuccess(BroadcastUpdateSuccess res) {
                        if (res.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                            showDialogLoader(2);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mPresenter.startLive(mToken, caption.getText().toString(), caption.getText().toString(), 0, 0, 1, inviteeInfo.getChumsId(), 0);
                                }
                            }, 1000);

                        }
                    }

                    @Override
                    public void onFailed(ResponseBody failed) {
                    }

                    @Override
                    public void onFailure() {
                    }
                }, mCtx, broadcastUpdateParams);

            }

            @Override
            public void onSuccess(String s) {
                LogUtils.d(TAG, s);
                hideDialog();
                goToMyLive(startLiveInfo);

            }
        });


    }
}
