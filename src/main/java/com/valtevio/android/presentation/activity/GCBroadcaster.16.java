package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.PkChallengesInfo;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.fragment.PkInviteFragment;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Log;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.google.firebase.database.FirebaseDatabase;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener,
        BroadcasterView,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {

    static String TAG = "GCBroadcastActivity";
    Context mCtx;

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.frameLayoutContainer)
    FrameLayout mFrmLayoutContainer;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    @BindView(R.id.trtcVideoViewLayout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    public static int mSelectedPos = -1;

    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    private String mToken;
    private int mBroadcastID;
    private int mBroadcasterID; // user_id of broadcaster
    private Bundle mBundle;
    private InputMethodManager mInputMethodManager;
    private FirebaseDatabase mFirebaseDatabase;

    private String mMainUserId;
    private TRTCCloud mTRTCCloud;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;

    private PkInviteFragment mPkInviteFragment;
    private Dialog privateDialog;
    private Dialog msgDialog;

    int mBroadcasterLevel;
    int mChumsID;
    private int mViewerLevel;
    String mBroadcasterName;
    String mBroadcasterAvatar;
    int mVipSubscription;

    private int pkChallengeID;
    private int pkDurationID;
    public static int pkDuration;
    private int pkPunishmentDurationID;
    int pkPunishmentDuration;

    int giftStarCount2;

    private int identifier;
    private int rtt, quality;
    private String signature,beautyEffectStartLevel;
    private boolean connectionCheck;
    CountDownTimer mNetworkChecker;

    //GROUP CALL
    private List<String> userIDs;
    private List<String> chumsIDs;
    private List<String> names;
    private List<String> avatars;
    CountDownTimer inviteVIProom;

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        LogUtils.d("TESTING LOCAL", mChumsID + " " + trtcQuality.userId + " " + trtcQuality.quality);

        // None(0),    //未定义
        // Excellent(1),   //最好
        // Good(2),                         //好
        // Poor(3),                         //一般
        // Bad(4),                           //差
        // Vbad(5),                         //很差
        // Down(6)  //不可用

        if (trtcQuality.quality == 0) {
            stopGroupCall(trtcQuality.userId, false);
            // mCtx is assumed to be this Activity. Alerts are skipped once it is finishing or
            // destroyed.
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
            }
        } else if (trtcQuality.quality == 1) {
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
        } else if (trtcQuality.quality == 2) {
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
        } else if (trtcQuality.quality == 3) {
            // Quality levels 3 and 4 both start a speed test and clear a pending reconnect check.
            // Only the weak-signal alert depends on the earlier speed-test result.
            mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
            // quality here is the field last stored by onSpeedTest, not this report's value. The
            // speed test started just above reports back later through that callback.
            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }
        } else if (trtcQuality.quality == 4) {
            mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
            if (mNetworkChecker != null) {
                mNetworkChecker.cancel();
            }
            if (connectionCheck) showAlert("Live Reconnected!");
            connectionCheck = false;
            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
            }
        } else if (trtcQuality.quality == 5) {
            stopGroupCall(trtcQuality.userId, false);
            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
            }
        } else if (trtcQuality.quality == 6) {
            reconnect(trtcQuality.userId);
        }
        // The local report comes in trtcQuality and the remote reports in arrayList. The layout
        // gets the raw level for every user, whatever branch ran above.
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

        for (TRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
            LogUtils.d("TESTING REMOTE", mChumsID + " " + remoteQuality.userId + " " + remoteQuality.quality);
            mTRTCVideoLayout.updateNetworkQuality(remoteQuality.userId, remoteQuality.quality);
        }
    }

    private void reconnect(String userID) {
        mTRTCCloud.startSpeedTest(0 /* TRTC SDK app id placeholder */, String.valueOf(identifier), signature);
        // Only one checker runs at a time, so repeated quality-6 reports do not stack timers. The
        // flag is cleared by a later report of quality 1 to 4, which also cancels the checker, or
        // by onSpeedTest.
        if (!connectionCheck) {
            connectionCheck = true;
            // A 100 s window of one-second ticks. If no better report cancels it, onFinish ends
            // the call.
            mNetworkChecker = new CountDownTimer(100000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the alert on about every other tick. The cast applies before the
                    // division: 98990 ms gives 98, which is even, so the alert shows; 97990 ms
                    // gives 97, so it is skipped.
                    if (((int) millisUntilFinished / 1000) % 2 == 0) {
                        showAlert(mCtx.getResources().getString(R.string.alert_interrupted));
                    }
                }

                @Override
                public void onFinish() {
                    showAlert(mCtx.getResources().getString(R.string.alert_disconnected));
                    // The extra 3 s lets the disconnected alert be seen before the call is stopped
                    // and the summary opens.
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            stopGroupCall(userID, false);
                            sendLog("onNetworkQuality", "6 auto end");
                            showEndDialog();
                            goToLiveSummary();
                        }
                    }.start();
                }
            }.start();
        }
    }

    /**
     * userIDs, chumsIDs, names and avatars are parallel lists: one index is one participant.
     * Removing at the same index from all four keeps them aligned. When b is true, nothing is
     * removed and the id is only logged. Any exception ends the method silently.
     */
    private void stopGroupCall(String trim, boolean b) {
        try {
            for (int i = 0; i < chumsIDs.size(); i++) {
                if (chumsIDs.get(i).equals(trim) && !b) {
                    if (i == 0) {
                        // Positions 0 to 7 all pass 4 for every slot. An index of 8 or more skips
                        // the animation call, but that participant is still removed.
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 1) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 2) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 3) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 4) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 5) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 6) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    } else if (i == 7) {
                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                    }
                    showAlert(names.get(i) + " left the group call");
                    userIDs.remove(userIDs.get(i));
                    chumsIDs.remove(chumsIDs.get(i));
                    names.remove(names.get(i));
                    avatars.remove(avatars.get(i));
                    // The shrunken lists are republished as the new group-call state, both as a
                    // chat message and as JSON arrays.
                    setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                    setUpGroupCall(new JSONArray(avatars).toString(), new JSONArray(userIDs).toString(), new JSONArray(chumsIDs).toString());
                }
            }
            LogUtils.d("GROUP CALL onUserAudioAvailable", trim + " " + b);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        // Stores the latest speed-test result for later quality reports and ends any pending
        // reconnect check. Signal levels 4, 5 and 6 close msgDialog and cancel the VIP-room invite
        // timer before alerting. Other levels change nothing else.
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
        connectionCheck = false;
        if (NetworkUtils.getTRTCNetworkSignal(quality) == 4) {

            if (msgDialog != null) {
                msgDialog.dismiss();
            }

            if (inviteVIProom != null) {
                inviteVIProom.cancel();
            }

            if (!((Activity) mCtx).isFinishing()) {
                showAlert("Unstable internet connection. Please switch your connection.");
            }

        } else if (NetworkUtils.getTRTCNetworkSignal(quality) == 5 || NetworkUtils.getTRTCNetworkSignal(quality) == 6) {

            if (msgDialog != null) {
                msgDialog.dismiss();
            }

            if (inviteVIProom != null) {
                inviteVIProom.cancel();
            }

            if (!((Activity) mCtx).isFinishing()) {
                showAlert("Slow or unstable network detected. Check your settings.");
            }
        }
    }

    private void startLinkMicLoading() {
        ((FrameLayout) findViewById(R.id.trtc_fl_link_loading)).setVisibility(View.VISIBLE);
        ImageView imageView = ((ImageView) findViewById(R.id.trtc_iv_link_loading));
        imageView.setImageResource(R.drawable.trtc_linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    private void stopLinkMicLoading() {
        ((FrameLayout) findViewById(R.id.trtc_fl_link_loading)).setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.trtc_iv_link_loading)).getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Reuses the view already bound to this id and type, or allocates one. When video becomes
     * unavailable, only type 2 views are recycled. mMainUserId ends up as the last id reported
     * available.
     */
    private void onVideoChange(String id, int type,boolean available) {
        if (available) {
            TXCloudVideoView txVideoView = mTRTCVideoLayout.findCloudViewView(id, type);
            if (txVideoView == null) {
                txVideoView = mTRTCVideoLayout.allocCloudVideoView(id, type);
            }
            if (txVideoView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(id, type, txVideoView);
            }
            if (!id.equals(mMainUserId)) {
                mMainUserId = id;
            }
        } else {
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(id, type);
            if(type == 2){
                mTRTCVideoLayout.recyclerCloudViewView(id,2);
            }
        }
        // Type 0 also refreshes the broadcaster's name and avatar overlay. Mixture parameters are
        // recomputed after every change.
        if (type == 0) {
            mTRTCVideoLayout.updateVideoStatus(mBroadcasterName, available, mBroadcasterAvatar);
        }
        mTRTCRemoteUserManager.updateCloudMixtureParams();
    }

    @Override
    public void sendLog(String title, String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(title, message);
            MainActivity.mFirebaseAnalytics.logEvent("Client_Engagement_" + TAG, bundle);

            Map<String, Object> log = new Log(String.valueOf(mChumsID), DeviceUtils.getDeviceName() + " " + Client.getAndroidVersion(), "903.7.3 (1153)", TAG + ": " + title + "," + message).logMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // One fixed path per chums id and broadcast id, so each call replaces the previous log
            // entry there. Failures are printed and never reach the caller.
            childUpdates.put("/logs/" + mChumsID + "-" + mBroadcastID, log);
            mFirebaseDatabase.getReference().updateChildren(childUpdates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewerBlocked(int toggle_block, String data, String avatar) {
        setUpMessage(String.valueOf(toggle_block), mBroadcasterAvatar, toggle_block + " " + mCtx.getResources().getString(R.string.alert_has_been_blocked), "", "", "", "", "", "", ChatType.MSG_BLOCK_SOMEONE.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), data, String.valueOf(mVipSubscription));
    }

    @Override
    public void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo) {
        hideDialog();
        beautyEffectStartLevel = beautyEffectInfo.getValue().getStartLevel();
        // parseInt throws if the start level is not numeric. At or above the level nothing happens
        // beyond hiding the dialog.
        if (mBroadcasterLevel < Integer.parseInt(beautyEffectStartLevel)) {
            if (!((Activity) mCtx).isFinishing()) {
                String text = "<b>You must be Level " + beautyEffectStartLevel + "<br>to use this feature</b>";
                AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, text, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                    // The dialog is informational; every button just closes it.
                    @Override
                    public void onClick(String type) {
                    }
                });
            }
        }
    }

    @Override
    public void gameOver() {
        // mSelectedPos is static, so -1 is seen by every instance of this class.
        mSelectedPos = -1;
        mLnrLayoutMessageBox.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
        mLnrLayoutGiftContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mFrmLayoutContainer.setBackgroundColor(mCtx.getResources().getColor(android.R.color.black));
        if (mManager != null) {
            // The count is read once and one pop is queued per entry, which clears the whole back
            // stack.
            int backStackCount = mManager.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                mManager.popBackStack();
            }
        }
    }

    @Override
    public void initNext(PkChallengesInfo pkChallengesInfo) {
        pkChallengeID = pkChallengesInfo.getId();
        mPkInviteFragment = new PkInviteFragment();
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        // Values are written into the shared mBundle, which becomes this fragment's arguments.
        // Keys set here overwrite any earlier ones.
        mBundle.putInt("pk_challenge_id", pkChallengesInfo.getId());
        mPkInviteFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.setCustomAnimations(R.anim.in_rightleft, R.anim.out_rightleft, R.anim.in_leftright, R.anim.out_leftright);
        // The tag and the back-stack name are both "Pk Invite". goToPopStack finds the fragment by
        // that tag and pops back to that name.
        mTransaction.replace(R.id.linearLayoutGiftContainer, mPkInviteFragment, "Pk Invite");
        mTransaction.addToBackStack("Pk Invite");
        mTransaction.commit();
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @Override
    public void goToPopStack(String title, int size, String stringParamsValue, int intParamsValue, PkDurationInfo pkDurationInfo, PkPunishmentDurationInfo pkPunishmentDurationInfo) {
        // While player 2 is shown, this closes every panel and the stack, like gameOver but
        // without resetting the background. The settings passed in are then ignored.
        if (mLnrLayoutPlayer2.isShown()) {
            mSelectedPos = -1;
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            if (mManager != null) {
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }
        } else {
            // Saved under "pk-settings" so the choice survives restarts. The fields carry it for
            // this session, and pkDuration is static and shared.
            if (pkDurationInfo != null) {
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-duration", pkDurationInfo.getId());
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-duration-time", pkDurationInfo.getDuration());

                pkDurationID = pkDurationInfo.getId();
                pkDuration = pkDurationInfo.getDuration();
            }
            if (pkPunishmentDurationInfo != null) {
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-punishment-duration", pkPunishmentDurationInfo.getId());
                SharePrefsUtils.put(mCtx, "pk-settings", "pk-punishment-duration-time", pkPunishmentDurationInfo.getDuration());

                pkPunishmentDurationID = pkPunishmentDurationInfo.getId();
                pkPunishmentDuration = pkPunishmentDurationInfo.getDuration();
            }
            // size is passed as the pop flags: 0 keeps the named entry, and
            // POP_BACK_STACK_INCLUSIVE removes it too.
            mManager.popBackStack(title, size);
            if (title.equals("Pk Invite")) {
                PkInviteFragment pkInviteFragment = (PkInviteFragment) mManager.findFragmentByTag(title);
                // An empty stringParamsValue means there is no new data to push into the fragment.
                if (pkInviteFragment != null && !stringParamsValue.isEmpty()) {
                    pkInviteFragment.displayNewData(stringParamsValue, intParamsValue);
                }
            } else if (title.equals("Pk Settings")) {
                PkSettingsFragment pkSettingsFragment = (PkSettingsFragment) mManager.findFragmentByTag(title);
                if (pkSettingsFragment != null && !stringParamsValue.isEmpty()) {
                    pkSettingsFragment.displayNewData(stringParamsValue);
                }
            }
        }
    }
}
