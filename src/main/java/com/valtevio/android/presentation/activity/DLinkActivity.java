/*
 * Opens a live room, or the main screen, from a launch that carries extras. It loads the signed-in
 * user's stored profile and asks for camera, storage, audio and phone-state permissions one at a
 * time. Once extras are present and the permission checker reports camera and storage access,
 * onStart either forwards wallet or VIP flags to MainActivity or starts a chain of callbacks. That
 * chain fetches the price or level settings, checks the wallet for private rooms, leaves older IM
 * groups, looks up the broadcaster, registers the viewer, joins the IM group and sends a welcome
 * message whose success opens the viewer screen. Fields carry state between these asynchronous
 * steps, so onStart must fill the room fields before the chain runs.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.request.SettingBySlugParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.data.restful.response.SettingBySlugSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.databinding.ActivityDLinkBinding;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.interactor.SettingBySlugImpl;
import com.valtevio.android.domain.interactor.SettingBySlugInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Every network and IM step ends in a callback that either calls the next step, finishes this
 * activity, or hides the loading dialog and stops. The activity never shows its own room; it only
 * decides which viewer screen to open and with which extras.
 */
public class DLinkActivity extends AppCompatActivity {
    /**
     * View binding whose root becomes the content view. Nothing else in this activity reads it.
     */
    private ActivityDLinkBinding binding;

    private static String TAG = "DLinkActivity";
    /**
     * mAct and mCtx both hold this activity. Code casts mCtx back to Activity where it needs
     * isFinishing.
     */
    private Activity mAct;
    private Context mCtx;
    private String fcmToken;
    /**
     * Starts as "Unknown" and is overwritten in onCreate from preferences, with the same default.
     */
    private String location = "Unknown";
    /**
     * The room fields chumsId, roomType, watchUrl, roomNum and broadcastId come from the launch
     * extras in onStart. Token, name, avatar and the login fields come from preferences in
     * onCreate. groupCallJoinLevel, groupCallPrice and privateLivePrice are set only by the
     * settings callbacks, so they stay null until those callbacks run.
     */
    private String name, token, chumsId, roomType, watchUrl, roomNum, broadcastId, loginType, loginName,
            loginPassword, deviceName, avatar, groupCallJoinLevel, groupCallPrice, privateLivePrice;
    /**
     * chumsID is the ID used for IM auto-login and as the userId in chat messages. userID is sent
     * as the message id and recorded with kicks.
     */
    private int chumsID, userID, viewerLevel, vipSubscription;
    /**
     * Parts of the private-room time limit, written by showPrivatePrice and read again in welcome
     * to build the time-limit extra in minutes.
     */
    private int hours, minutes, seconds;
    /**
     * Shared by the paid-live, insufficient-balance and level dialogs. A showing dialog is
     * dismissed and reused, and a null or hidden one is replaced with a new Dialog.
     */
    private Dialog privateDialog;
    private PermissionCheckers readPermissions;
    /**
     * Null means no loading dialog is up. showDialog creates one only when this is null, and
     * hideDialog always clears it.
     */
    private SFProgrssDialog mLoadingDialog;

    /**
     * Extras of the launching intent. When they are null, onStart does nothing, so the activity
     * stays open without routing.
     */
    private Bundle mData;
    /**
     * Read from the extras in onStart. Wallet is checked before VIP, so when both flags are set
     * only the wallet flag is forwarded.
     */
    private boolean isToWallet, isToVip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mCtx = this;
        mAct = this;

        // Each preference is read with a default, so a missing key gives "0", "", "Unknown", 0 or
        // 1 instead of null. The casts assume each key was stored with the matching type.
        fcmToken = (String) SharePrefsUtils.get(this, "user", "fcmToken", "0");
        token = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        name = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        location = (String) SharePrefsUtils.get(mCtx, "user", "location", "Unknown");
        loginType = (String) SharePrefsUtils.get(mCtx, "user", "loginmethod", "");
        chumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        userID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        loginName = (String) SharePrefsUtils.get(mCtx, "user", "loginname", "");
        loginPassword = (String) SharePrefsUtils.get(mCtx, "user", "loginpassword", "");
        // When no device name was saved, the current device's name is used.
        deviceName = (String) SharePrefsUtils.get(mCtx, "user", "devicename", DeviceUtils.getDeviceName());
        userID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        avatar    = (String)SharePrefsUtils.get(mCtx,"user","avatar","");
        viewerLevel = (int)SharePrefsUtils.get(mCtx,"user","viewerlevel",1);
        vipSubscription = (int)SharePrefsUtils.get(mCtx,"user","vipsubscription",0);

        // The first private dialog uses the DialogProfile style. Replacements made in
        // showPrivatePrice and setMyWallet use R.style.Dialog instead.
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);

        mData = getIntent().getExtras();

        // Permissions are only requested here. Routing waits for onStart, which runs after
        // onCreate and again from onRequestPermissionsResult.
        readPermissions = new PermissionCheckers(mCtx, mAct);
        startCameraPreviewWithPermCheck();
    }

    /**
     * Fetches the "private-live" setting for a private room (room type "2"). Each entry of the
     * result goes to showPrivatePrice. A failed request or a failed call only hides the loading
     * dialog, and the activity stays open.
     */
    private void initPrivateLive() {
        SettingBySlugParams settingBySlugParams = new SettingBySlugParams(
                token,
                "private-live"
        );
        new SettingBySlugImpl().requestSettingBySlug(new SettingBySlugInt.settingBySlugListener() {
            @Override
            public void onSuccess(SettingBySlugSuccess settingBySlugSuccess) {
                // The status is compared with the integer resource that marks a successful
                // request. Any other status leaves the flow here.
                if (settingBySlugSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                {
                    // Every entry is shown in turn. With more than one entry, the last one
                    // processed decides the shared price and time fields.
                    for (int i = 0; i<settingBySlugSuccess.getData().size(); i++)
                    {
                        showPrivatePrice(settingBySlugSuccess.getData().get(i));
                    }
                }

            }

            @Override
            public void onFailed(ResponseBody responseBodyFailed) {
                hideDialog();
            }

            @Override
            public void onFailure() {
                hideDialog();
            }
        }, mCtx,settingBySlugParams);
    }

    /**
     * Turns one private-live setting into the shared time and price fields, then shows the
     * paid-live dialog. Accepting it moves on to the wallet check.
     */
    private void showPrivatePrice(SettingInfo settingInfo) {
        // A dialog that is already showing is dismissed first. The dismissal happens only while
        // its host activity is neither finishing nor destroyed, and any exception it throws is
        // ignored.
        if ((privateDialog != null) && (privateDialog.isShowing())) {
            // The dialog's context is a wrapper, so its base context is what shows whether the
            // dialog is tied to a live activity.
            Context context = ((ContextWrapper) privateDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    try {
                        privateDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    privateDialog.dismiss();
                } catch (Exception e) {
                }
            }
        } else {
            // A dialog that is null or not showing is replaced by a new one before the paid-live
            // view is drawn into it.
            privateDialog = new Dialog(mCtx, R.style.Dialog);
        }

        // The time limit is a count of seconds split into hours, minutes and seconds. For "5430"
        // this gives hours 1, minutes 1830 / 60 = 30 and seconds 0. Text that is not a whole
        // number throws NumberFormatException.
        hours = Integer.parseInt(settingInfo.getValue().getTimeLimit()) / 3600;
        minutes = (Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 3600) / 60;
        seconds = Integer.parseInt(settingInfo.getValue().getTimeLimit()) % 60;
        // Kept as text. setMyWallet and the private viewer intent both parse it as an integer.
        privateLivePrice = settingInfo.getValue().getCoin();

        String timeText = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        // The loading dialog is closed before the paid-live dialog opens.
        hideDialog();
        // The dialog is given the limit in whole minutes, with seconds dropped. With 1 hour and 30
        // minutes it shows "90".
        AlertUtils.showPaidLive(privateDialog, mCtx, settingInfo.getValue().getCoin(), String.valueOf(hours * 60 + minutes), true, new CustomListener() {
            @Override
            public void onClick(String message) {

                // "cancel" closes this activity. Any other message starts the wallet lookup.
                if (message.equals("cancel")) {
                    finish();
                } else {
                    initUserWallet();
                }

            }
        });
    }

    /**
     * Fetches the user's wallet with the stored token and passes its data to setMyWallet. Failures
     * only hide the loading dialog.
     */
    private void initUserWallet() {
        UserWalletParams userWalletParams = new UserWalletParams(token);

        new UserWalletImpl().requestUserWallet(new UserWalletInt.userWalletListener() {
            @Override
            public void onSuccess(UserWalletSuccess userWalletSuccess) {
                // The status is compared with equals, not ==. The other settings callbacks use ==.
                if (userWalletSuccess.getStatus().equals(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))) {
                    setMyWallet(userWalletSuccess.getData());
                }
            }

            @Override
            public void onFailed(ResponseBody responseBodyFailed) {
                hideDialog();
            }

            @Override
            public void onFailure() {
                hideDialog();
            }
        }, mCtx, userWalletParams);
    }

    /**
     * Enters the private room only when the whole-number balance is at least the price. For
     * example, a balance of 150 against a price of "100" or "150" goes on, while a price of "200"
     * shows the insufficient-balance dialog. Both values must parse as integers.
     */
    private void setMyWallet(WalletInfo walletInfo) {

        // The balance text is reduced by StringUtils.getWholeNumber before parsing, so only its
        // integer form is compared.
        if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) >= Integer.parseInt(privateLivePrice)) {
            setUpLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
        } else {

            // Same dismiss-or-replace step as in showPrivatePrice, so the insufficient-balance
            // view gets a usable dialog.
            if ((privateDialog != null) && (privateDialog.isShowing())) {
                Context context = ((ContextWrapper) privateDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        try {
                            privateDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        privateDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                privateDialog = new Dialog(mCtx, R.style.Dialog);
            }

            // Any choice in this dialog clears privateDialog, so the next dialog is a fresh one.
            // An empty message opens WalletActivity and leaves this activity running. Any other
            // message finishes this activity.
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, privateLivePrice, "watch", true, new CustomListener() {

                @Override
                public void onClick(String message) {
                    privateDialog = null;
                    if (message.isEmpty()) {
                        Intent i = new Intent(mCtx, WalletActivity.class);
                        startActivity(i);
                    } else {
                        finish();
                    }

                }
            });
        }


    }

    /**
     * Sends a "VIP coming" chat message to the room's IM group, but only for users with a positive
     * VIP subscription. It runs alongside welcome, and nothing waits for it.
     */
    private void vip(String roomNum) {
        if (vipSubscription > 0) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomNum);

            Gson gson = new Gson();
            // Gson leaves null fields out of its JSON by default. The unused fields are set to
            // empty strings so they still appear in the message.
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(userID));
            conversations.setAvatar(avatar);
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(chumsID));
            conversations.setUserLevel(String.valueOf(viewerLevel));
            conversations.setUserName(name);
            conversations.setVipSubscription(String.valueOf(vipSubscription));

            final String jsonData = gson.toJson(conversations);
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(jsonData);

            //将elem添加到消息
            if (msg.addElement(elem) != 0) {
                return;
            }
            // A failed send is ignored. A successful one only writes a log line.
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {//发送消息成功
                    LogUtils.d("MESSAGE", "roomID " + roomNum);
                }
            });

        }
    }

    /**
     * Sends a system "Welcome <name>" message to the room's IM group. The success callback of that
     * send is what opens the next screen, so if the send fails the activity stays where it is. The
     * search and viewer-create responses are passed in only to fill the viewer intent.
     */
    private void welcome(SearchUserSuccess searchUserSuccess, String broadcastId, String roomNum, String watchUrl, String roomType, ViewerCreateSuccess viewerCreateSuccess) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomNum);

        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(userID));
        conversations.setAvatar(avatar);
        conversations.setConversation("Welcome " + name);
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        // Marked as the user's own message. The sender name below is a fixed literal, not the
        // user's name.
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(chumsID));
        conversations.setUserLevel(String.valueOf(viewerLevel));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(vipSubscription));

        final String jsonData = gson.toJson(conversations);
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(jsonData);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                LogUtils.d("MESSAGE", "roomID " + roomNum);

                // Only room type "3" takes the group-call path. A room of type "3" gets here only
                // through initGroupCall in onStart, so groupCallJoinLevel is already set. Every
                // other type, including the other types that onStart sends through initGroupCall,
                // opens ViewerActivity.
                if (roomType.equals("3")) {

                    // Blocks viewers below the required level. With a join level of "5", a viewer
                    // at level 3 sees the dialog, while one at level 5 enters.
                    if (Integer.parseInt(groupCallJoinLevel) > viewerLevel) {
                        if (!((Activity) mCtx).isFinishing()) {
                            String message = "You must be at Level " + groupCallJoinLevel + "<br>to enter a group call.";
                            // Any button in the level dialog finishes this activity.
                            AlertUtils.showDialog(privateDialog, R.layout.dialog_layout, mCtx, message, mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no),
                                    mCtx.getResources().getString(R.string.text_ok), true, false, false, new CustomListener() {
                                        @Override
                                        public void onClick(String s) {
                                            finish();
                                        }
                                    });
                        }
                    } else{
                        // Group-call viewers also get the IM identifier and signature from the
                        // viewer-create response. Broadcaster details always come from the first
                        // search result, so an empty result list throws here.
                        Intent intent = new Intent(mCtx, GCViewer.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), true);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomNum);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), searchUserSuccess.getData().get(0).getId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 1);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), searchUserSuccess.getData().get(0).getChumsId());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), searchUserSuccess.getData().get(0).getBroadcastPhoto());

                        // The clan prefix is added unless the name already starts with it and a
                        // space. With prefix "ABC", the name "Bob" becomes "ABC Bob", and "ABC
                        // Bob" is left as it is.
                        if (searchUserSuccess.getData().get(0).getClanPrefix() != null) {
                            if (!searchUserSuccess.getData().get(0).getName().startsWith(searchUserSuccess.getData().get(0).getClanPrefix() + " ")) {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getClanPrefix() + " " + searchUserSuccess.getData().get(0).getName());
                            } else {
                                intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getName());
                            }
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getName());
                        }

                        intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), searchUserSuccess.getData().get(0).getAvatar());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_gems), searchUserSuccess.getData().get(0).getGems());
                        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), searchUserSuccess.getData().get(0).getBroadcasterLevel());

                        // This activity finishes before the viewer starts, so it is not left on
                        // the back stack. overridePendingTransition(0, 0) turns off the switch
                        // animation.
                        finish();

                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // Live and private viewers get the same broadcaster extras as group calls, but
                    // no identifier or signature.
                    Intent intent = new Intent(mCtx, ViewerActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), true);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), roomNum);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), Integer.parseInt(broadcastId));
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), searchUserSuccess.getData().get(0).getId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), watchUrl);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), searchUserSuccess.getData().get(0).getChumsId());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), searchUserSuccess.getData().get(0).getBroadcastPhoto());

                    if (searchUserSuccess.getData().get(0).getClanPrefix() != null) {
                        if (!searchUserSuccess.getData().get(0).getName().startsWith(searchUserSuccess.getData().get(0).getClanPrefix() + " ")) {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getClanPrefix() + " " + searchUserSuccess.getData().get(0).getName());
                        } else {
                            intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getName());
                        }
                    } else {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_name), searchUserSuccess.getData().get(0).getName());
                    }

                    intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), searchUserSuccess.getData().get(0).getAvatar());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_gems), searchUserSuccess.getData().get(0).getGems());
                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), searchUserSuccess.getData().get(0).getBroadcasterLevel());

                    // Private rooms add the price, the time limit in minutes (hours * 60 + minutes
                    // from showPrivatePrice) and a fixed remaining-time value of 8.
                    if (roomType.equals("2")) {
                        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), 1);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(privateLivePrice));
                        intent.putExtra(mCtx.getResources().getString(R.string.params_time_limit), hours * 60 + minutes);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_remaining_time), 8);
                    }

                    finish();

                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * Looks up the broadcaster by chumsId, then registers this user as a viewer of the room, then
     * joins the room's IM group and sends the VIP and welcome messages. The parameters share names
     * with fields, so the values captured by the callbacks are the ones passed in. A search with a
     * non-success status stops here.
     */
    private void goLiveRoom(final String chumsId, final String broadcastId, final String roomNum, final String watchUrl, final String roomType) {

        SearchUserParams searchUserParams = new SearchUserParams(token, chumsId, 1);

        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // roomNum must parse as an integer, otherwise NumberFormatException is thrown
                    // inside this callback.
                    ViewerCreateParams viewerCreateParams = new ViewerCreateParams(token, Integer.parseInt(roomNum));
                    new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                        @Override
                        public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                            if (viewerCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                                // When the IM SDK already reports a logged-in user, the group join
                                // happens at once. Otherwise the auto-login below runs first.
                                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    TIMGroupManager.getInstance().applyJoinGroup(roomNum, "some reason", new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);

                                            // Error code 10013 follows the same path as a
                                            // successful join. Code 10010 leads to the live-ended
                                            // screen. Any other code is only logged, and the
                                            // activity stays.
                                            if (code == 10013) {
                                                vip(roomNum);
                                                welcome(searchUserSuccess, broadcastId, roomNum, watchUrl, roomType, viewerCreateSuccess);
                                            } else if (code == 10010) {
                                                goDashBoard();
                                            }

                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "applyJoinGroup");
                                            vip(roomNum);
                                            welcome(searchUserSuccess, broadcastId, roomNum, watchUrl, roomType, viewerCreateSuccess);
                                        }
                                    });
                                } else {
                                    // Auto-login uses chumsID as the IM user. After a successful
                                    // login the group join is tried with the same code handling as
                                    // above.
                                    TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);

                                            // After a failed auto-login, only code 10013 goes on
                                            // to the messages, without trying to join the group.
                                            if (code == 10013) {
                                                vip(roomNum);
                                                welcome(searchUserSuccess, broadcastId, roomNum, watchUrl, roomType, viewerCreateSuccess);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");

                                            TIMGroupManager.getInstance().applyJoinGroup(roomNum, "some reason", new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    LogUtils.d(TAG, "error applyJoinGroup " + code + " " + desc);

                                                    if (code == 10013) {
                                                        vip(roomNum);
                                                        welcome(searchUserSuccess, broadcastId, roomNum, watchUrl, roomType, viewerCreateSuccess);
                                                    } else if (code == 10010) {
                                                        goDashBoard();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    vip(roomNum);
                                                    welcome(searchUserSuccess, broadcastId, roomNum, watchUrl, roomType, viewerCreateSuccess);
                                                }
                                            });

                                        }
                                    });
                                }

                            }
                        }

                        // Reads error.message from the failed response body. Only the exact
                        // blocked-by-broadcaster text shows a notice and records a kick for this
                        // room and user through DBKicks. Whatever the parse result, the loading
                        // dialog is hidden and the activity finishes.
                        @Override
                        public void onFailed(ResponseBody responseBodyFailed) {
                            try {
                                JSONObject jObjError = new JSONObject(responseBodyFailed.string());
                                if (jObjError.getJSONObject("error").getString("message").equals("You are blocked by the broadcaster.")) {
                                    showMessage("You are blocked by chummy.");
                                    DBKicks dbKicks = new DBKicks(mCtx);
                                    dbKicks.insertKick(roomNum, String.valueOf(userID), String.valueOf(userID));
                                }
                            } catch (Exception e) {
                                // A body that is not JSON, or has no error.message, ends up here.
                                // The finish below still runs.
                                e.printStackTrace();
                            }
                            hideDialog();
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            hideDialog();
                            finish();
                        }
                    }, mCtx, viewerCreateParams);
                }
            }

            // A failed broadcaster lookup closes the activity.
            @Override
            public void onFailed(ResponseBody responseBodyFailed) {
                hideDialog();
                finish();
            }

            @Override
            public void onFailure() {
                hideDialog();
                finish();
            }
        }, mCtx, searchUserParams);
    }

    /**
     * Routes the launch each time the activity starts, and also when onRequestPermissionsResult
     * calls it directly. Nothing happens without extras or before the permission checker reports
     * camera and storage access. Wallet and VIP flags go on to MainActivity before any room field
     * is read.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mData != null && readPermissions.readCameraState() && readPermissions.readStorageState()) {


            isToWallet = mData.getBoolean("dl_wallet", false);
            isToVip = mData.getBoolean("dl_vip", false);

            if (isToWallet) {
                Intent intent = new Intent(mCtx, MainActivity.class);
                intent.putExtra("dl_wallet", true);
                startActivity(intent);
                finish();
                return;
            }

            if (isToVip) {
                Intent intent = new Intent(mCtx, MainActivity.class);
                intent.putExtra("dl_vip", true);
                startActivity(intent);
                finish();
                return;
            }

            // Missing room extras become empty strings. An empty roomType falls through to the
            // group-call branch below.
            chumsId = mData.getString(mCtx.getResources().getString(R.string.params_chums_id), "");
            broadcastId = mData.getString(mCtx.getResources().getString(R.string.params_broadcast_id), "");
            roomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number), "");
            watchUrl = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
            roomType = mData.getString(mCtx.getResources().getString(R.string.params_room_type), "");

            // Type "1" goes straight to setting up the room. Type "2" first fetches the private
            // price. Any other type first fetches the group-call settings, with a loading dialog
            // shown for both fetches.
            if (roomType.equals("1"))
                setUpLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
            else if (roomType.equals("2")) {
                showDialog();
                initPrivateLive();
            } else {
                showDialog();
                initGroupCall();
            }


        }


    }

    /**
     * Fetches the "group-call" setting. Each entry goes to showGroupCallPrice. Failures only hide
     * the loading dialog.
     */
    private void initGroupCall() {
        SettingBySlugParams settingBySlugParams = new SettingBySlugParams(
                token,
                "group-call"
        );
        new SettingBySlugImpl().requestSettingBySlug(new SettingBySlugInt.settingBySlugListener() {
            @Override
            public void onSuccess(SettingBySlugSuccess settingBySlugSuccess) {
                if (settingBySlugSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    for (int i = 0; i < settingBySlugSuccess.getData().size(); i++) {
                        showGroupCallPrice(settingBySlugSuccess.getData().get(i));
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody responseBodyFailed) {
                hideDialog();
            }

            @Override
            public void onFailure() {
                hideDialog();
            }
        }, mCtx, settingBySlugParams);
    }

    /**
     * Stores the join level that welcome checks, and the group-call price, then starts the room
     * setup. This runs once for each setting entry.
     */
    private void showGroupCallPrice(SettingInfo settingInfo) {
        hideDialog();
        groupCallJoinLevel = settingInfo.getValue().getJoinLevel();
        groupCallPrice = settingInfo.getValue().getCoin();
        setUpLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
    }

    /**
     * Opens LiveEndedActivity with the room number and token through a BaseActivity built on this
     * context. This activity finishes first.
     */
    private void goDashBoard() {
        Bundle bundle = new Bundle();
        bundle.putString(mCtx.getResources().getString(R.string.params_room_number), roomNum);
        bundle.putString(mCtx.getResources().getString(R.string.params_token), token);
        finish();
        BaseActivity baseActivity = new BaseActivity(mCtx);
        baseActivity.openActivity(LiveEndedActivity.class, bundle);
    }

    /**
     * Leaves every IM group whose ID has no "_" before entering the new room. goLiveRoom runs once
     * after the last quit callback, whether that quit worked or failed. For groups "A1", "B_2" and
     * "C3", two quits start and the second callback calls goLiveRoom. If the group list cannot be
     * read, the error is only logged and the room is never entered.
     */
    private void setUpLiveRoom(String chumsId, String broadcastId, String roomNum, String watchUrl, String roomType) {
        //first quit group

        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {

            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "getGroupList err code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> infoList) {

                LogUtils.d(TAG, "getGroupList success: " + infoList.size());

                // Groups are counted before any quit starts, so the countdown begins at the full
                // total even if callbacks arrive quickly.
                int quits = 0;
                for (TIMGroupBaseInfo info : infoList) {
                    if (!info.getGroupId().contains("_"))
                        quits++;
                }
                // A one-element array lets the callbacks decrement a shared counter, because
                // captured locals must be effectively final.
                final int[] pendingQuits = {quits};

                for (TIMGroupBaseInfo info : infoList) {

                    LogUtils.d(TAG, "getGroupList success: " + infoList.size());

                    if (info.getGroupId().contains("_"))
                        continue;
                    TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            LogUtils.d(TAG, "failed to quit = " + i + ", desc = " + s);
                            if (--pendingQuits[0] == 0)
                                goLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, info.getGroupId() + " quitted");
                            if (--pendingQuits[0] == 0)
                                goLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
                        }
                    });

                    LogUtils.d(TAG, info.toString());
                }

                // When no group needs leaving, no quit callback will ever call goLiveRoom, so it
                // is called here.
                if (quits == 0) {
                    LogUtils.d(TAG, "getGroupList success but no data");
                    goLiveRoom(chumsId, broadcastId, roomNum, watchUrl, roomType);
                }


            }
        });

    }

    /**
     * Shows the loading dialog only when none is held. Repeated calls leave the existing dialog in
     * place.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }

    }

    /**
     * Dismisses the loading dialog only while it is showing and its host activity is still alive.
     * The reference is cleared in every case, so showDialog can create a new one later.
     */
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);

                    }
                } else
                    dismissWithExceptionHandling(mLoadingDialog);
            }
            mLoadingDialog = null;
        }

    }

    /**
     * Any exception from dismiss is ignored, and the reference is cleared either way.
     */
    private void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Shows a short toast through ToastUtil.
     */
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Checks four permissions and requests only the first one missing, in the order camera,
     * storage write, audio, then phone state. All requests use code 0. onRequestPermissionsResult
     * carries the chain on. When all four are granted nothing is requested, and routing is left to
     * onStart.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        int audioPerm  = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
        int writePerm  = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPhonePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);

        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA
                    }, 0);
        } else if (writePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 0);
        } else if (audioPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO
            }, 0);
        } else if (readPhonePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, 0);
        }
    }

    /**
     * Handles only request code 0. For each permission returned, a denial that can still be
     * explained reruns onStart. A denial that cannot be explained shows a notice and closes the
     * activity. A grant reruns the request chain while storage write is missing, and otherwise
     * calls onStart.
     */
    @Override
    public void onRequestPermissionsResult(int req, String permissions[], int[] results) {
        super.onRequestPermissionsResult(req, permissions, results);
        if (req == 0) {
            for (String permission: permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    // onStart is called again only while the activity is neither finishing nor
                    // destroyed. Its own checks decide whether routing goes ahead.
                    if (!((Activity) mCtx).isFinishing() && !isDestroyed())
                        onStart();
                } else {
                    // Without a rationale to show, a permission that is still not granted is
                    // treated as refused for good.
                    if (PermissionChecker.checkCallingOrSelfPermission(mCtx, permission) != PermissionChecker.PERMISSION_GRANTED) {
                        showMessage("please allow app permissions");
                        finish();
                        overridePendingTransition(0, 0);
                        return;
                    } else {
                        if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                            // Only the missing storage permission restarts the request chain here.
                            // Once it is granted, onStart runs even if audio or phone-state
                            // permission has not been requested yet.
                            if (ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                startCameraPreviewWithPermCheck();
                            else
                                onStart();
                        }
                    }
                }
            }
        }
    }
}
