package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import java.util.List;

/**
 * Plays a live stream for a viewer and reacts to player events and network status. Leaving and
 * ending the broadcast go through ViewerPresenter, and VIP room invitations go over Tencent IM.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack,
        TRTCCloudManagerListener {

    static String TAG = "ViewerActivity";
    private boolean                         enterPIP;
    private String                          mToken;
    private boolean                         isSwipedRight;
    private int                             mViewerLevel;
    private String                          mViewerName;
    private String                          mViewerAvatar;
    /**
     * Set once the reconnect countdown expires.
     */
    private Boolean                         hasEnded;
    private Boolean                         hasLeft;
    private int                             reconTry;
    private int                             mBroadcastID;
    private int                             mUserID;
    private int                             mChumsID;
    private int                             mVipSubscription;
    private ViewerPresenter                 mViewerPresenter;
    CountDownTimer                          mNetworkChecker;
    private int                             isPrivate;
    private int                             isVipRoom;
    @BindView(R.id.imageViewLivePlaceholder)
    ImageView                               mImgViewLivePlaceholder;
    @BindView(R.id.tv_live_count_down)
    TextView                                mTxtViewLiveCountdown;
    @BindView(R.id.frameLayoutLoading)
    FrameLayout                             mFrmLayoutLoading;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout                            mLnrLayoutCoinsContainer;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout                            mLnrLayoutGiftContainer;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout                        mCnstLayoutTopFans;
    String                                  mRoomNum;
    private String                          watchUrl;
    /**
     * Set by showInvitation and read by sendVIPRoomMessage(String).
     */
    private TIMGroupBaseInfo                vipCallInviteInfo;
    private String                          roomId,broadcastId,senderID,statusCall;
    private Context                         mCtx;
    private SFProgrssDialog                 mLoadingDialog;
    private Boolean                         isSwiped;
    private String                          vipRoomPrice;
    private int                             vipRoomMinutes;
    private BaseActivity                    mBaseActivity;


    /**
     * Used only to log the time from play start to first rendered frame.
     */
    private long mStartPlayTS;

    /**
     * Sends a system welcome message as JSON text to the room group. Only after delivery succeeds
     * does it open GCViewer as a VIP room and close this activity.
     */
    private void welcome(SearchUserSuccess balance, String roomNum, ViewerCreateSuccess body) {

        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                roomId);
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(mUserID));
        conversations.setAvatar(mViewerAvatar);
        conversations.setConversation("Welcome " + mViewerName);
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(mChumsID));
        conversations.setUserLevel(String.valueOf(mViewerLevel));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(mVipSubscription));
        String msg = gson.toJson(conversations);
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem timTextElem = new TIMTextElem();
        timTextElem.setText(msg);
        // The message is sent only when addElement returns 0; on any other result nothing is sent
        // and the viewer is not moved to GCViewer.
        if (0 == timMessage.addElement(timTextElem)) {
            conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    // On a failed welcome send, the inviter held in senderID is told through a C2C
                    // custom message with status "9991", carrying this viewer's name and chums id.
                    sendVIPRoomMessage("9991",mViewerName,String.valueOf(mChumsID),senderID,"","","","");
                    showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.d("MESSAGE", "roomID " + roomId + " " + roomNum);
                    Intent result = new Intent(mCtx, GCViewer.class);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_swiped),isSwiped);
                    result.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomId);
                    // broadcastId and vipRoomPrice must hold decimal integers, or Integer.parseInt
                    // throws inside this callback.
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                    // The first entry of the search result is taken as the broadcaster, so the
                    // list must not be empty.
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), balance.getData().get(0).getId());
                    // The same URL is passed for both the FLV and the RTMP extras.
                    result.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                    result.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), watchUrl);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                    result.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), 1);
                    result.putExtra(mCtx.getResources().getString(R.string.params_identifier), body.getData().getIdentifier());
                    result.putExtra(mCtx.getResources().getString(R.string.params_signature), body.getData().getSignature());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), balance.getData().get(0).getChumsId());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), balance.getData().get(0).getBroadcastPhoto());

                    // The clan prefix and a space go in front of the name unless already there.
                    // For example, prefix "AB" and name "Kim" give "AB Kim", while "AB Kim" is
                    // left as is.
                    if (balance.getData().get(0).getClanPrefix() != null) {
                        if (!balance.getData().get(0).getName().startsWith(balance.getData().get(0).getClanPrefix()+" ")) {
                            result.putExtra(mCtx.getResources().getString(R.string.params_name), balance.getData().get(0).getClanPrefix()+" "+balance.getData().get(0).getName());
                        }
                        else{
                            result.putExtra(mCtx.getResources().getString(R.string.params_name), balance.getData().get(0).getName());
                        }
                    }
                    else{
                        result.putExtra(mCtx.getResources().getString(R.string.params_name), balance.getData().get(0).getName());
                    }
                    result.putExtra(mCtx.getResources().getString(R.string.params_avatar), balance.getData().get(0).getAvatar());
                    result.putExtra(mCtx.getResources().getString(R.string.params_gems), balance.getData().get(0).getGems());
                    result.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), balance.getData().get(0).getBroadcasterLevel());
                    result.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(vipRoomPrice));
                    result.putExtra(mCtx.getResources().getString(R.string.params_time_limit), vipRoomMinutes);
                    result.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                    startActivityForResult(result, 0);
                    finish();
                }
            });
        }
    }

    @Override
    public void showDialog() {
        // The dialog is created once and reused while this reference stays non-null.
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx,
                    mCtx.getResources().getString(R.string.text_loading),
                    1);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // For private rooms not swiped right, this runs before every event is dispatched. The
        // loading overlay is shown while the countdown is hidden and hidden while it is shown.
        if(isPrivate == 1 && !mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.VISIBLE);
        } else if (isPrivate == 1 && mTxtViewLiveCountdown.isShown() && !isSwipedRight) {
            mFrmLayoutLoading.setVisibility(View.GONE);
        }

        String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        LogUtils.d(TAG, msg);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // Top fans appear one second after the first frame renders.
            new Handler().postDelayed(() -> mCnstLayoutTopFans.setVisibility(View.VISIBLE),1000);
            mImgViewLivePlaceholder.setVisibility(View.GONE);
            LogUtils.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
            // With no network, the viewer goes to MainActivity, or in picture-in-picture the
            // activity just closes. With a network, the overlay is hidden and the player is left
            // to reconnect itself.
            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage("Unstable Internet Connection");
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Each setFlags call replaces the flags set before it, so only
                // RESET_TASK_IF_NEEDED | NEW_TASK reach the intent.
                intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
                setResult(0);
                finish();
            } else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(0);
                finish();
            } else {
                mFrmLayoutLoading.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_CONNECT_SUCC) {
            // A successful connect stops any pending reconnect countdown, which also stops its
            // periodic restarts.
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Counts every disconnect and play end. It is never reset in this class.
            reconTry++;

            if (!NetworkUtils.isNetworkAvailable(mCtx) && !enterPIP) {
                showMessage(mCtx.getResources().getString(R.string.text_no_internet));
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
                setResult(0);
                finish();
            }
            else if (!NetworkUtils.isNetworkAvailable(mCtx) && enterPIP) {
                setResult(0);
                finish();
            } else {
                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                mImgViewLivePlaceholder.setImageResource(R.mipmap.icon_standby);
                showMessage("Broadcaster has unstable connection, please standby.");
                // Waits up to 100 seconds (100,000 ms with 1,000 ms ticks) for the stream to come
                // back before treating the broadcast as ended.
                mNetworkChecker = new CountDownTimer(100000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Restart the player every 10 seconds while waiting
                        stopPlay();
                        // Whole seconds left, truncated: 60,400 ms gives 60 and restarts the
                        // player, 59,400 ms gives 59 and does not. Because stopPlay runs on every
                        // tick, each restart lasts only until the next tick unless
                        // PLAY_EVT_CONNECT_SUCC cancels this timer first.
                        long time = millisUntilFinished / 1000;
                        if (time % 10 == 0) {
                            startPlay();
                        }
                    }

                    @Override
                    public void onFinish() {
                        stopPlay();
                        hasEnded = true;
                        mViewerPresenter.initEndLive(mToken, mBroadcastID);
                        mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                        // hasLeft and isSwiped are Boolean objects, so they must be set before
                        // this runs, since unboxing null throws. mCtx must be an Activity for the
                        // casts to succeed. Navigation happens only while this activity is alive
                        // and not in picture-in-picture.
                        if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                            if (isSwiped) {
                                Bundle Params = new Bundle();
                                Params.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                                Params.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                                mBaseActivity.openActivity(LiveEndedActivity.class, Params);
                            } else {
                                goToHomePage();
                            }
                            // The activity is finished here only when no call status is held.
                            if (statusCall == null) {
                                finish();
                            }
                        } else if (enterPIP) {
                            // In picture-in-picture the app's own launch intent is restarted. The
                            // package is cleared so the intent resolves like a launcher tap.
                            PackageManager packageManager = mCtx.getPackageManager();
                            Intent it = packageManager.getLaunchIntentForPackage("com.valtevio.android");
                            if (it != null) {
                                it.setPackage(null);
                                it.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                                finish();
                            }
                        }
                    }
                };
                mNetworkChecker.start();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            mFrmLayoutLoading.setVisibility(View.GONE);
            LogUtils.d(TAG, "size " + param.getInt(TXLiveConstants.EVT_PARAM1) + "x" + param.getInt(TXLiveConstants.EVT_PARAM2));
        } else if (event != TXLiveConstants.PLAY_EVT_PLAY_LOADING && event != TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (event == 2011) {
                return;
            }
            if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE && param != null) {
                byte[] data = param.getByteArray(TXLiveConstants.EVT_GET_MSG);
                String text = "";
                // A missing or empty payload, or one that fails to decode, leaves the text empty,
                // so the toast reads " event".
                if (data != null && data.length > 0) {
                    try {
                        text = new String(data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), text + " event", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        String msg = "Current status, CPU:" + bundle.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + bundle.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps";
        LogUtils.d(TAG, msg);
    }

    @Override
    public void onSuccess() {
        LogUtils.d(TAG, mRoomNum + " quitted");
    }

    @Override
    public void setUpViews(boolean booleanTemp) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments with a non-zero id are removed. Fragment.getId() is 0 for fragments
            // added without a container view.
            if (fragment.getId() != 0) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
        // Each call closes at most one panel, the gift panel before the coins panel. Back handling
        // runs only when neither is open and the flag is set.
        if (mLnrLayoutGiftContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
        } else if (mLnrLayoutCoinsContainer.getVisibility() == View.VISIBLE) {
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        } else if (booleanTemp) {
            initBackPressed();
        }
    }

    @Override
    public void showInvitation(String senderNumber) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "getGroupList err code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                LogUtils.d(TAG, "getGroupList success: " + timGroupBaseInfos.size());
                for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                    // Group ids containing "_" are skipped. Every remaining "Public" group marks
                    // this as a VIP room and repeats the settings and wallet requests. If several
                    // match, the last one stays in vipCallInviteInfo.
                    if (info.getGroupId().contains("_")) {
                        continue;
                    }

                    if (info.getGroupType().equals("Public")) {
                        isVipRoom = 1;
                        mViewerPresenter.initVipCallSetting(mToken);
                        vipCallInviteInfo = info;
                        mViewerPresenter.initUserWallet(mToken);
                    }
                    LogUtils.d(TAG, info.toString());
                }

                // An empty list only logs, and VIP state is left unchanged.
                if (timGroupBaseInfos.size() == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                }

            }
        });

    }

    /**
     * Builds a VipInvite with the given status, sender and target, serializes it to JSON and sends
     * it as custom element bytes in a C2C conversation with broadcasterID. It is sent as an online
     * message, and failure shows the not-charged notice.
     */
    private void sendVIPRoomMessage(String statusCall, String senderName, String senderID, String broadcasterID, String chumsID, String roomID, String watchUrl, String broadcastID) {
        Gson gson = new Gson();
        VipInvite vipInvite = new VipInvite();
        vipInvite.setSenderName(senderName);
        vipInvite.setSenderID(senderID);
        vipInvite.setTargetUser(broadcasterID);
        vipInvite.setStatusCall(statusCall);
        vipInvite.setRoomNum("");
        vipInvite.setChumsId("");
        vipInvite.setWatchUrl("");
        vipInvite.setBroadcastId("");
        //create a timMessage
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        // getBytes() uses the platform default charset.
        timCustomElem.setData(gson.toJson(vipInvite).getBytes());
        timMessage.addElement(timCustomElem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, broadcasterID)
                .sendOnlineMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        showMessage("Something went wrong.\nYou were not charged for this transaction.\nPlease ask to be invited again.");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogUtils.d(TAG, "SendMsg ok");
                    }
                });
    }

    /**
     * vipCallInviteInfo must already be set by showInvitation, or this throws. Sends the text to
     * that group with priority 0 and no offline push info. Errors are only logged.
     */
    private void sendVIPRoomMessage(String m) {
        //create a text v2TIMMessage
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(m);
        //send it to the VIP call group
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, vipCallInviteInfo.getGroupId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "INVITE " + i + " " + s);
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.d(TAG, "INVITE " + v2TIMMessage.toString());
            }
        });
    }


}
