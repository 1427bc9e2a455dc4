package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView,
        TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    static String TAG = "GCBroadcastActivity";

    private MyProfileInfo myProfileInfo;

    private int mViewerLevel;
    CountDownTimer mIsLiveChecker, inviteVIProom;
    private Boolean hasEnded; // set once the broadcast is ending
    private Activity mAct;
    Context mCtx;

    private Dialog vipRoomDialog, msgDialog;

    private EditText caption;
    private TextView timer;

    private InputMethodManager mInputMethodManager;

    private MyProfileInfo inviteeInfo;

    private AlertDialog addToGcDialog;
    private Dialog networkDialog;

    private int quality, chummyId;
    int mChumsID, mVipSubscription, giftStarCount2;

    private String chummyLevel, groupCallPrice;
    String mBroadcasterName, mBroadcasterAvatar, mRoomNum;

    private List<String> userIDs, names, avatars, chumsIDs;

    private AlertDialog userInfoDialog;

    private DirCreator mDirCreator;

    private int mBroadcasterFollowing, mBroadcasterFollowers, mBroadcasterGems;
    int mBroadcasterLevel;

    private DBGifts mDBGifts;

    @Override
    public void showEndDialog() {
        hasEnded = true;
        gameOver();
        showDialogLoader(2);
        exitRoom();

        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) endLive();
    }

    private void blockUser(){
        FirebaseCloudMessaging.isSystemBlocked = false;

        if (!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("PALSTREAM ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Palstream's Terms and Conditions");

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(notificationVO, i, 2);
            notificationUtils.playNotificationSound();
        }

        initEndBroadcast();
        new Handler().postDelayed(() -> {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d(TAG, "quitGroup faild. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, "quitGroup succ");
                }
            });

            reLogin();
        }, 1000);
    }

    public void reLogin() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");

            }
        });

        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");

        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");

            }
        });

        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharePrefsUtils.clear(getApplicationContext(), "user");

        FirebaseAuth.getInstance().signOut();

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    @Override
    public void failedIMLogin() {
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");
            }
        });
    }

    @Override
    public void setSettings(Setting setting) {
        if (setting.getSlug().equals("group-call")) {
            chummyLevel = setting.getValue().getJoinLevel();
            groupCallPrice = setting.getValue().getCoin();
        }
    }

    @Override
    public void requestInvite(UserModel item) {
        if (userIDs.size() == 8) {
            showAlert("There are no available\nslots at the moment");
            return;
        }

        for (int i = 0; i < userIDs.size(); i++) {
            if (userIDs.get(i).equals(String.valueOf(item.getViewer_user_id()))) {
                showAlert(item.getUsername() + " is in the group call");
                return;
            }
        }

        if (addToGcDialog != null) addToGcDialog.dismiss();

        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            // not logged in
        } else {
            setUpMessage(String.valueOf(item.getViewer_user_id()), mBroadcasterAvatar, mBroadcasterName + " would like to \nadd you to the group call",
                    "", "", "", "", "", "", "anchorInvite", String.valueOf(chummyId), String.valueOf(mViewerLevel), item.getUsername(),
                    String.valueOf(mVipSubscription));

            setUpMessage(getStringList(userIDs), getStringList(avatars), "", "",
                    "", "", "", "", "", "grpCallPosition", getStringList(chumsIDs)
                    , "", getStringList(names), "");
        }

        hideDialog();
    }

    /**
     * Countdown for determining whether the broadcast has ended
     **/
    @Override
    public void initBroadcastEnded() {
        if (!hasEnded) {
            mIsLiveChecker = new CountDownTimer(15000, 1000) {

                @Override
                public void onTick(long l) {
                    try {
                        if (TimeUnit.MILLISECONDS.toSeconds(l) == 14) {
                            if (NetworkUtils.getTRTCNetworkSignal(quality) > 3) {
                                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
                            }
                        } else if (TimeUnit.MILLISECONDS.toSeconds(l) == 5) {
                            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed())
                                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                        }
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onFinish() {
                    goToLiveSummary();
                }
            };
            mIsLiveChecker.start();
        }
    }

    /**
     * STICKERS AND ANIMATION
     **/
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            is.close();
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }

    public void saveGifImage(Context context, byte[] bytes, String filename) {
        FileOutputStream outputStream;

        try {
            mDirCreator.createDirectory();

            if (mDirCreator.createDirectory().exists()) {
                File file = new File(mDirCreator.createDirectory().getPath(), filename);
                outputStream = new FileOutputStream(file);

                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo model) {
        try {
            String filename = Uri.parse(model.getGiftAnimationUrl()).getLastPathSegment();

            mDirCreator.createDirectory();

            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(model.getAnimationKey()))) {
                String updatedAt = "";
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(model.getName()));

                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }
                cursor.close();

                if (updatedAt.isEmpty()) return;

                if (!isGiftUpdated(model.getGiftCategories().getUpdatedAt(), updatedAt)) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(model.getName()), model.getGiftAnimationUrl(),
                            model.getGiftCategories().getUpdatedAt());
                    startDownload(model, filename);
                }
            } else {
                startDownload(model, filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBroadcast(DatabaseReference mDatabaseRef, int chumsId, int viewers) {
        if (myProfileInfo != null) {
            LiveViewers liveViewers = new LiveViewers(chumsId, myProfileInfo.getGems(),
                    0, viewers, 1, myProfileInfo.getFollowers(), myProfileInfo.getFollowing(),
                    myProfileInfo.getBroadcasterLevel(), MainActivity.mMutedViewer);
            Map postValues = liveViewers.broadcastMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/broadcast/" + chumsId, postValues);
            mDatabaseRef.updateChildren(childUpdates);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
        else {
            LiveViewers liveViewers = new LiveViewers(chumsId, mBroadcasterGems,
                    0, viewers, 1, mBroadcasterFollowers, mBroadcasterFollowing,
                    mBroadcasterLevel, MainActivity.mMutedViewer);
            Map postValues = liveViewers.broadcastMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/broadcast/" + chumsId, postValues);
            mDatabaseRef.updateChildren(childUpdates);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
    }

    @Override
    public void showVipRoomSetting(VipCallInfo vipCallSetting) {
        if (!networkDialog.isShowing()) {
            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (mBroadcasterLevel >= Integer.parseInt(vipCallSetting.getValue().getStartLevel())) {
                        if (inviteeInfo.getViewerLevel() >= Integer.parseInt(vipCallSetting.getValue().getJoinLevel())) {
                            if (!((Activity) mCtx).isFinishing()) {
                                View vw = LayoutInflater.from(mCtx).inflate(R.layout.dialog_invite_vip, null);
                                RelativeLayout dialogView = vw.findViewById(R.id.layoutDialog);
                                TextView textViewMessage = vw.findViewById(R.id.textViewMessage);
                                caption = vw.findViewById(R.id.editTextTopic);
                                Button negativeButton = vw.findViewById(R.id.negativeButton);
                                Button positiveButton = vw.findViewById(R.id.positiveButton);

                                caption.requestFocus();
                                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                vw.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        vipRoomDialog.dismiss();
                                        hideDialog();
                                        hideKeyboard();
                                    }
                                });

                                vw.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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

                                            if (!networkDialog.isShowing()) {
                                                TIMConversation conversation = TIMManager.getInstance().getConversation(
                                                        TIMConversationType.C2C,// Conversation type
                                                        String.valueOf(inviteeInfo.getChumsId()));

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

                                                // Send the custom message
                                                conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                                                    @Override
                                                    public void onError(int code, String desc) {
                                                        hideDialog();
                                                        hideKeyboard();
                                                    }

                                                    @Override
                                                    public void onSuccess(TIMMessage msg) {
                                                        LogUtils.d(TAG, "SendMsg ok");
                                                        hideKeyboard();

                                                        if (!((Activity) mCtx).isFinishing()) {
                                                            msgDialog = new Dialog(mCtx, R.style.DialogProfile);
                                                            View vw = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
                                                            TextView textViewMessage = vw.findViewById(R.id.textViewMessage);
                                                            timer = vw.findViewById(R.id.textViewTimer);

                                                            textViewMessage.setText(String.format("Waiting for %s to accept your invitation", inviteeInfo.getName()));
                                                            msgDialog.setContentView(vw);
                                                            msgDialog.setCancelable(false);
                                                            msgDialog.show();

                                                            inviteVIProom = new CountDownTimer(10000, 100) {
                                                                public void onTick(long millisUntilFinished) {
                                                                    timer.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000L));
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
                                });

                                vipRoomDialog.setContentView(vw);
                                vipRoomDialog.setCancelable(false);
                                vipRoomDialog.show();
                            }
                        } else showVIPRoomMessage(R.layout.dialog_vip_room, "User must be level " + vipCallSetting.getValue().getJoinLevel() + "<br>to use the VIP Room");
                    } else showVIPRoomMessage(R.layout.dialog_exit_layout, "You must be a <big><b>Level " + vipCallSetting.getValue().getStartLevel() + "</big></b> Chummy<br>to use this feature.");
                }

                @Override
                public void onError(String module, int code, String desc) {
                    LogUtils.d(TAG, "login err code = " + module + " " + code + ", desc = " + desc);
                }
            });
        }
    }
}
