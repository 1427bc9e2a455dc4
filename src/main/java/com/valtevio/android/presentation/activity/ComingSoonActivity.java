/*
 * Gets the viewer into a live room while a loading screen shows the broadcaster's photo. onStart
 * logs in to the IM SDK and quits each joined group whose id has no underscore. It then calls
 * goToChummy, which registers the viewer on the server, joins the room group, and posts the VIP
 * and welcome messages. Once the welcome message is sent, it opens the room's viewer screen. When
 * joining fails with certain codes, initSetting loads join levels and initBroadcastList fetches
 * live rooms; initLiveBroadcasts filters them into mChummyLists, and initNextLive relaunches this
 * activity for the first candidate. If there is no candidate, initNextLive starts the lookup
 * again.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.BroadcasterListParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.ViewerCreateParams;
import com.valtevio.android.data.restful.response.BroadcasterListSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.ViewerCreateSuccess;
import com.valtevio.android.domain.interactor.BroadcasterListImpl;
import com.valtevio.android.domain.interactor.BroadcasterListInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.ViewerCreateImpl;
import com.valtevio.android.domain.interactor.ViewerCreateInt;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.adapter.StarsAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ComingSoonActivity extends AppCompatActivity {

    public static final String TAG = "ComingSoonActivity";
    /**
     * Shows the broadcaster photo from the intent extras while the chain of network and IM calls
     * runs.
     */
    @BindView(R.id.imageViewLoading)
    ImageView mImgViewLoading;
    /**
     * Null means no loading dialog is shown. showDialog creates one only when this is null, and
     * hideDialog and dismissWithExceptionHandling reset it to null so a later onStart can show a
     * fresh one.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * Assigned in goToChummy and read by initLiveBroadcasts. That method is only reached from
     * callbacks started inside goToChummy, after this assignment.
     */
    private DBKicks dbKicks;
    private String mRoomNum;
    private SettingInt settingInteractor;
    private BroadcasterListInt broadcasterListInteractor;
    /**
     * Server list type sent by initBroadcastList, mapped from HomeFragment.type there.
     */
    private int starType;
    /**
     * Rooms the viewer may enter next, filled by initLiveBroadcasts and read at index 0 by
     * initNextLive. It is cleared only in onStart, so repeated lookups within one start add to it.
     */
    private List<StarsListInfo> mChummyLists = new ArrayList<>();
    private String accessToken, avatar, name;
    private Context mCtx;
    private Activity mAct;
    private int chumsID, userID, viewerLevel, vipSubscription;
    /**
     * Minimum viewer level for group-call rooms, kept as a string and parsed with
     * Integer.parseInt. At "0", every level passes until initSetting overwrites it from the
     * "group-call" setting.
     */
    private String joinLevel = "0";
    /**
     * Same as joinLevel but for player-kill rooms, taken from the "pk-challenge" setting.
     */
    private String pKjoinLevel = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;
        // Cached user identity from shared preferences. chumsID becomes the IM user id, and userID
        // is sent in chat payloads and kick records.
        accessToken = (String) SharePrefsUtils.get(this, "user", "token", "");
        avatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        name = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        chumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        userID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        // A missing level counts as 1, and a missing VIP value counts as 0, which makes vip() send
        // nothing.
        viewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        vipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        settingInteractor = new SettingImpl();
        broadcasterListInteractor = new BroadcasterListImpl();

        // Set Status Bar Color
        if (HomeFragment.interstitial > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Paints the status bar black, but only when HomeFragment.interstitial is positive and
            // on API 21 or later; otherwise the theme's default stays.
            window.setStatusBarColor(getResources().getColor(R.color.colorPureBlack));
        }
    }

    /**
     * Runs the whole entry flow on every start, and again whenever an IM error handler calls
     * onStart directly as a retry.
     */
    @Override
    protected void onStart() {
        super.onStart();

        new Handler();
        showDialog();
        // Drops candidates from a previous attempt, so a retry cannot relaunch a stale room.
        if (mChummyLists.size() > 0) {
            mChummyLists.clear();
        }

        Bundle mData = getIntent().getExtras();
        StarsListInfo fromViewer = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_chummy_info));
        // Without extras nothing else happens and the loading dialog stays up, because only the
        // extras carry the room to join.
        if (mData != null) {
            // Skips both the disk and memory caches, so the current photo is fetched each time; on
            // failure the splash icon is shown instead.
            Glide.with(getApplicationContext())
                    .load(mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), ""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.mipmap.icon_splash)
                    .into(mImgViewLoading);

            IMLogin(mData);

        }

    }

    /**
     * Logs in with chumsID as the IM identifier and a signature produced locally by
     * GenerateTestUserSig. On success it starts two independent calls: the group cleanup that
     * leads to goToChummy, and the profile update. A login error is only logged, so the loading
     * dialog stays.
     */
    private void IMLogin(Bundle mData) {
        TUIKit.login(String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(chumsID)), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // error
                        if (!((Activity) mCtx).isFinishing() && !ComingSoonActivity.this.isDestroyed()) {
                            // Retrying by re-running onStart repeats the photo load and the login;
                            // the isFinishing and isDestroyed checks stop the retry once the
                            // activity is going away.
                            ComingSoonActivity.this.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> info) {
                        // A one-element array gives the anonymous callbacks a shared flag they can
                        // change, since Java only lets them capture effectively final locals.
                        // Several quits may each schedule goToChummy, but only the first runnable
                        // to run proceeds.
                        final boolean[] started = {false};
                        int quitCount = 0;
                        for (TIMGroupBaseInfo timGroupBaseInfo : info) {
                            // quit every group whose id has no underscore
                            if (!timGroupBaseInfo.getGroupId().contains("_")) {
                                quitCount++;
                                TIMGroupManager.getInstance().quitGroup(timGroupBaseInfo.getGroupId(), new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        // Error 10009 is handled like a successful quit,
                                        // scheduling entry after the same delay. Any other code
                                        // restarts the flow through onStart.
                                        if (code == 10009) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!started[0]) {
                                                        started[0] = true;
                                                        goToChummy(mData);
                                                    }
                                                }
                                            }, 1000);
                                        } else {
                                            if (!((Activity) mCtx).isFinishing() && !ComingSoonActivity.this.isDestroyed()) {
                                                ComingSoonActivity.this.onStart();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(TAG, timGroupBaseInfo.getGroupId() + " quitted");
                                        // Waits one second after the quit before entering the
                                        // room; together with started[0], entry happens once per
                                        // group list. For example, with three groups to quit,
                                        // three runnables are posted, but only the first calls
                                        // goToChummy.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!started[0]) {
                                                    started[0] = true;
                                                    goToChummy(mData);
                                                }
                                            }
                                        }, 1000);
                                    }
                                });

                                // Inside the underscore check, so only groups without an
                                // underscore are considered. A group whose name equals this user's
                                // chumsID is also deleted, in parallel with the quit; the result
                                // is only logged.
                                if (timGroupBaseInfo.getGroupName().equals(String.valueOf(chumsID))) {
                                    // disband the group named after this user
                                    TIMGroupManager.getInstance().deleteGroup(timGroupBaseInfo.getGroupId(), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, timGroupBaseInfo.getGroupName() + " disbanded");
                                        }
                                    });
                                }

                                LogUtils.d(TAG, timGroupBaseInfo.toString());
                            }
                        }
                        // With an empty list, or only underscore ids, no quit callback will ever
                        // fire. So entry starts here at once, without the one-second delay.
                        if (quitCount == 0) {
                            LogUtils.d(TAG, "getGroupList success but no group to quit");
                            goToChummy(mData);
                        }
                    }
                });

                // Updates user info in IM
                HashMap<String, Object> param = new HashMap<>();
                param.put("Tag_Profile_IM_Nick", name);
                param.put("Tag_Profile_IM_Image", avatar);
                TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "modifySelfProfile success");
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.d(TAG, module + " " + errCode + " " + errMsg);
            }
        });
    }

    private void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * First registers the viewer for the broadcast id from the extras. Only when that request
     * returns the configured success status does it apply to join the IM group named by the room
     * number. A successful join sends the VIP notice and the welcome message; the welcome callback
     * then opens the room.
     */
    private void goToChummy(final Bundle mData) {
        if (mData != null) {
            ViewerCreateParams viewerCreateParams = new ViewerCreateParams(accessToken, mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0));
            new ViewerCreateImpl().requestViewerCreate(new ViewerCreateInt.viewerCreateListener() {
                @Override
                public void onSuccess(ViewerCreateSuccess viewerCreateSuccess) {
                    if (viewerCreateSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(mData.getString(mCtx.getResources().getString(R.string.params_room_number))), "some reason", new TIMCallBack() {
                            @Override
                            public void onError(final int errCode, String errMsg) {
                                // All outcomes wait five seconds and then act only if the activity
                                // is still alive. Codes 10015 and 10010 switch to finding another
                                // live room through initSetting. Code 10013 continues as if the
                                // join succeeded, and other codes do nothing, leaving the dialog
                                // up.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (errCode == 10015 && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                            initSetting(accessToken);
                                        } else if (errCode == 10013 && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                            vip(mData);
                                            welcome(mData, viewerCreateSuccess);
                                        } else if (errCode == 10010 && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                                            initSetting(accessToken);
                                        }
                                    }
                                }, 5000);
                            }

                            @Override
                            public void onSuccess() {
                                vip(mData);
                                welcome(mData, viewerCreateSuccess);
                            }
                        });
                    }
                }

                @Override
                public void onFailed(ResponseBody response) {
                    try {
                        // Reads the error body as JSON of the form {"error":{"message":...}}. Any
                        // parse failure, missing key or IO error lands in the catch block and is
                        // reported as a connection problem.
                        JSONObject obj = new JSONObject(response.string());
                        JSONObject error = obj.getJSONObject("error");
                        String message = error.getString("message");
                        // Only this exact server message is handled. It shows the broadcaster's
                        // name in a toast and records a kick for this room, which
                        // initLiveBroadcasts later uses to skip the room. The dialog is left open
                        // in this branch.
                        if (message.equals("You are blocked by the broadcaster.")) {
                            showMessage("You are blocked by " + mData.getString(mCtx.getResources().getString(R.string.params_name)) + ".");
                            new DBKicks(mCtx).insertKick(mData.getString(mCtx.getResources().getString(R.string.params_room_number)),
                                    String.valueOf(userID),
                                    String.valueOf(userID));

                            // Click interval for entering live broadcast
                            StarsAdapter.clickCount = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideDialog();
                        showMessage("Unstable Internet Connection");
                        StarsAdapter.clickCount = 0;
                    }
                }

                @Override
                public void onFailure() {
                }
            }, mCtx, viewerCreateParams);
        }

        // Runs right after the viewer-create request is issued, without waiting for it. It clears
        // any kick record for the room being entered and creates the DBKicks instance that
        // initLiveBroadcasts needs.
        if (mData != null) {
            mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number), "");
            dbKicks = new DBKicks(mCtx);
            dbKicks.deleteKick(mRoomNum);
        }
    }

    private void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Announces a VIP arrival to the room, but only when vipSubscription is positive. The message
     * is a Gson-serialized Conversations object carried as the text of a single text element. Send
     * results are ignored.
     */
    private void vip(Bundle mData) {
        if (vipSubscription > 0) {
            TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(mData.getString(mCtx.getResources().getString(R.string.params_room_number))));

            Gson gson = new Gson();
            Conversations conversations = new Conversations();
            conversations.setId(String.valueOf(userID));
            conversations.setAvatar((String) SharePrefsUtils.get(mCtx, "user", "avatar", ""));
            conversations.setConversation("");
            conversations.setGiftId("");
            conversations.setGiftName("");
            conversations.setGiftUrl("");
            conversations.setGifUrl("");
            conversations.setIsSelf("");
            conversations.setLive("");
            conversations.setType(ChatType.MSG_VIP_COMING.getType());
            conversations.setUserId(String.valueOf(chumsID));
            // Reads the level again from preferences, with the same default of 1 as onCreate.
            conversations.setUserLevel(String.valueOf((Integer) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1)));
            conversations.setUserName(name);
            conversations.setVipSubscription(String.valueOf(vipSubscription));
            String data = gson.toJson(conversations);

            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(data);

            //添加元素
            if (msg.addElement(elem) != 0) {
                return;
            }
            conv.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {//发送消息失败
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                }
            });
        }
    }

    /**
     * Posts a system-type welcome message to the room group. Its success callback, not the join
     * itself, is what opens the viewer screen, so a failed send leaves the user on this screen
     * with a toast.
     */
    private void welcome(Bundle mData, final ViewerCreateSuccess viewerCreateSuccess) {
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(mData.getString(mCtx.getResources().getString(R.string.params_room_number))));

        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(String.valueOf(userID));
        conversations.setAvatar(avatar);
        conversations.setConversation("Welcome " + name);
        conversations.setGiftId("");
        conversations.setGiftName("");
        conversations.setGiftUrl("");
        conversations.setGifUrl("");
        // Marked "true" as self and given a fixed sender name, unlike the VIP message, which
        // leaves isSelf empty and uses the user's own name.
        conversations.setIsSelf("true");
        conversations.setLive("");
        conversations.setType(ChatType.MSG_SYSTEM.getType());
        conversations.setUserId(String.valueOf(chumsID));
        conversations.setUserLevel(String.valueOf(viewerLevel));
        conversations.setUserName("ChumChum");
        conversations.setVipSubscription(String.valueOf(vipSubscription));
        String data = gson.toJson(conversations);

        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(data);

        //添加元素
        if (msg.addElement(elem) != 0) {
            return;
        }
        conv.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
                // The loading dialog is left showing; only the toast appears and the tap counter
                // is reset.
                showMessage("Unstable Internet Connection");

                // Click interval for entering live broadcast
                StarsAdapter.clickCount = 0;
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功

                hideDialog();

                // Missing flags count as 0; only a value of exactly 1 selects the group viewer
                // below.
                int isPlayerKill = mData.getInt(mCtx.getResources().getString(R.string.params_is_player_kill), 0);
                int isGroupCall = mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0);
                int isPartyRoom = mData.getInt(mCtx.getResources().getString(R.string.params_is_party_room), 0);

                Glide.with(getApplicationContext())
                        .load(mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), ""))
                        .into(mImgViewLoading);

                Intent intent;
                // Any one room flag equal to 1 routes to GCViewer and clears the static PK state
                // in MainActivity. For example, isGroupCall 1 with isPlayerKill 0 still opens
                // GCViewer, while all three at 0 open ViewerActivity.
                if (isPlayerKill == 1 || isGroupCall == 1 || isPartyRoom == 1) {
                    intent = new Intent(mCtx, GCViewer.class);
                    MainActivity.pkActive = false;
                    MainActivity.pkStart = false;
                } else {
                    intent = new Intent(mCtx, ViewerActivity.class);
                }

                intent.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), true);
                intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), mData.getString(mCtx.getResources().getString(R.string.params_room_number)));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0));
                // Identifier and signature come from the viewer-create response rather than the
                // extras; every other value is copied through from the incoming extras.
                intent.putExtra(mCtx.getResources().getString(R.string.params_identifier), viewerCreateSuccess.getData().getIdentifier());
                intent.putExtra(mCtx.getResources().getString(R.string.params_signature), viewerCreateSuccess.getData().getSignature());
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv)));
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls)));
                intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp)));
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), mData.getInt(mCtx.getResources().getString(R.string.params_is_group_call), 0));
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), mData.getInt(mCtx.getResources().getString(R.string.params_is_player_kill), 0));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), mData.getString(mCtx.getResources().getString(R.string.params_broadcast_photo), ""));
                intent.putExtra(mCtx.getResources().getString(R.string.params_name), mData.getString(mCtx.getResources().getString(R.string.params_name)));
                intent.putExtra(mCtx.getResources().getString(R.string.params_avatar), mData.getString(mCtx.getResources().getString(R.string.params_avatar), ""));
                intent.putExtra(mCtx.getResources().getString(R.string.params_gems), mData.getInt(mCtx.getResources().getString(R.string.params_gems), 0));
                intent.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_level), 1));
                intent.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), mData.getInt(mCtx.getResources().getString(R.string.params_is_party_room), 0));
                // Starts the viewer, then finishes this screen, passing zeros to
                // overridePendingTransition so no animation plays.
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);

            }
        });
    }

    private void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context is unwrapped to its base context to find the owning
                // activity. Dismissing is skipped while that activity is finishing or destroyed,
                // but the field is still cleared below.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Fetches server settings and copies join levels for the "group-call" and "pk-challenge"
     * slugs, skipping entries whose join level is null. Only if at least one level was found does
     * it go on to fetch live rooms for HomeFragment.type. Failed or unsuccessful responses end the
     * chain silently.
     */
    private void initSetting(String token) {
        SettingParams settingParams = new SettingParams(token);
        settingInteractor.requestSetting(new SettingInt.settingListener() {
            @Override
            public void onSuccess(SettingSuccess settingSuccess) {

                if (settingSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    boolean found = false;
                    for (int i = 0; i < settingSuccess.getData().size(); i++) {
                        if (settingSuccess.getData().get(i).getValue().getJoinLevel() != null && settingSuccess.getData().get(i).getSlug().equals("group-call")) {
                            joinLevel = settingSuccess.getData().get(i).getValue().getJoinLevel();
                            found = true;
                        } else if (settingSuccess.getData().get(i).getValue().getJoinLevel() != null && settingSuccess.getData().get(i).getSlug().equals("pk-challenge")) {
                            pKjoinLevel = settingSuccess.getData().get(i).getValue().getJoinLevel();
                            found = true;
                        }
                    }
                    if (found) {
                        initBroadcastList(token, HomeFragment.type);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody response) {
            }

            @Override
            public void onFailure() {
            }
        }, mCtx, settingParams);
    }

    private void initBroadcastList(String token, final int starsType) {

        // Maps the home tab type to the server's list type: 0 becomes 2, 1 stays 1, and 2 becomes
        // 3. Any other value keeps the previous starType, which starts at 0. Only page 1 is
        // requested.
        if (starsType == 0) {
            starType = 2;
        } else if (starsType == 1) {
            starType = 1;
        } else if (starsType == 2) {
            starType = 3;
        }
        BroadcasterListParams broadcasterListParams = new BroadcasterListParams(token, String.valueOf(starType), 1);
        broadcasterListInteractor.requestBroadcasterList(new BroadcasterListInt.broadcasterListListener() {
            @Override
            public void onSuccess(BroadcasterListSuccess broadcasterListSuccess) {

                if (broadcasterListSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    boolean checked = false;
                    // Both branches pass a room on only if status is 1, it is not private, and it
                    // is not a VIP room. With pagination, the loop runs up to the pagination
                    // count; without it, up to the size of the data list.
                    if (broadcasterListSuccess.getPagination() != null) {
                        if (broadcasterListSuccess.getData().size() > 0) {
                            for (int i = 0; i < broadcasterListSuccess.getPagination().getCount(); i++) {
                                if (broadcasterListSuccess.getData().get(i).getStatus().intValue() == 1
                                        && broadcasterListSuccess.getData().get(i).getIsPrivate().intValue() == 0
                                        && broadcasterListSuccess.getData().get(i).getIsVipRoom().intValue() == 0) {
                                    initLiveBroadcasts(broadcasterListSuccess.getPagination(), broadcasterListSuccess.getData().get(i));
                                    checked = true;
                                }
                            }
                        }
                    } else {
                        if (broadcasterListSuccess.getData().size() > 0) {
                            for (int i = 0; i < broadcasterListSuccess.getData().size(); i++) {
                                if (broadcasterListSuccess.getData().get(i).getStatus().intValue() == 1 && broadcasterListSuccess.getData().get(i).getIsPrivate().intValue() == 0 && broadcasterListSuccess.getData().get(i).getIsVipRoom().intValue() == 0) {
                                    initLiveBroadcasts(broadcasterListSuccess.getPagination(), broadcasterListSuccess.getData().get(i));
                                    checked = true;
                                }
                            }
                        }
                    }
                    // checked is set as soon as one room passes the filter above, even if
                    // initLiveBroadcasts then rejects it. In that case initNextLive finds an empty
                    // list and calls initSetting again, repeating the lookup.
                    if (checked) {
                        initNextLive();
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody response) {

            }

            @Override
            public void onFailure() {
            }
        }, mCtx, broadcasterListParams);
    }

    /**
     * Adds a room to mChummyLists if no kick record exists for its room number. A room that is
     * neither group call nor player kill is always eligible. A group-call room needs viewerLevel
     * of at least joinLevel, and a player-kill room at least pKjoinLevel. For example, with
     * viewerLevel 3 and joinLevel "5", a group-call room is skipped.
     */
    private void initLiveBroadcasts(Pagination mPagination, StarsListInfo starsListInfo) {
        // With no kick records at all, the duplicate lookup is skipped and only the level rules in
        // the second branch apply.
        if ((dbKicks.getAllKick().size() > 0)) {
            if (dbKicks.checkDuplicate(String.valueOf(starsListInfo.getRoomNum())) == 0) {
                // The else-if chain checks group call before player kill, so a room flagged as
                // both is judged only against joinLevel.
                if (starsListInfo.getIsGroupCall().intValue() == 0 && starsListInfo.getIsPlayerKill().intValue() == 0) {
                    mChummyLists.add(starsListInfo);
                } else if (starsListInfo.getIsGroupCall().intValue() == 1 && viewerLevel >= Integer.parseInt(joinLevel)) {
                    mChummyLists.add(starsListInfo);
                } else if (starsListInfo.getIsPlayerKill().intValue() == 1 && viewerLevel >= Integer.parseInt(pKjoinLevel)) {
                    mChummyLists.add(starsListInfo);
                }
            }
        } else if (dbKicks.getAllKick().size() == 0) {
            if (starsListInfo.getIsGroupCall().intValue() == 0 && starsListInfo.getIsPlayerKill().intValue() == 0) {
                mChummyLists.add(starsListInfo);
            } else if (starsListInfo.getIsGroupCall().intValue() == 1 && viewerLevel >= Integer.parseInt(joinLevel)) {
                mChummyLists.add(starsListInfo);
            } else if (starsListInfo.getIsPlayerKill().intValue() == 1 && viewerLevel >= Integer.parseInt(pKjoinLevel)) {
                mChummyLists.add(starsListInfo);
            }

        }
    }

    /**
     * Hides the dialog first; if a candidate exists, this screen is replaced by a fresh one for
     * it, which shows a new dialog in its own onStart.
     */
    private void initNextLive() {
        hideDialog();

        LogUtils.d("nextLive", mChummyLists.size() + " ");
        if (mChummyLists.size() > 0) {
            // Relaunches this same activity with the first candidate's data in the extras that
            // onStart and goToChummy read, so the new instance runs the whole entry flow again for
            // that room.
            Intent i = new Intent(mCtx, ComingSoonActivity.class);
            i.putExtra(mCtx.getResources().getString(R.string.params_is_swiped), true);
            i.putExtra(mCtx.getResources().getString(R.string.params_room_number), mChummyLists.get(0).getRoomNum());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), mChummyLists.get(0).getId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mChummyLists.get(0).getUserId());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_group_call), mChummyLists.get(0).getIsGroupCall());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_player_kill), mChummyLists.get(0).getIsPlayerKill());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), mChummyLists.get(0).getUser().getChumsId());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcast_photo), mChummyLists.get(0).getUser().getBroadcastPhoto());
            i.putExtra(mCtx.getResources().getString(R.string.params_name), mChummyLists.get(0).getUser().getName());
            i.putExtra(mCtx.getResources().getString(R.string.params_avatar), mChummyLists.get(0).getUser().getAvatar());
            i.putExtra(mCtx.getResources().getString(R.string.params_gems), mChummyLists.get(0).getUser().getGems());
            i.putExtra(mCtx.getResources().getString(R.string.params_broadcaster_level), mChummyLists.get(0).getUser().getBroadcasterLevel());
            i.putExtra(mCtx.getResources().getString(R.string.params_is_party_room), mChummyLists.get(0).getIsPartyRoom());

            startActivity(i);
            overridePendingTransition(0, 0);

            finish();
        } else {
            // No eligible room: reloads settings and the room list, which ends up back here again.
            initSetting(accessToken);   // reload feature
        }
    }

    /**
     * Leaves the entry flow: refreshes the home list, returns to MainActivity, and closes the
     * dialog before finishing, so the dialog is not left attached to a finished activity.
     */
    @Override
    public void onBackPressed() {

        HomeFragment.refresh();

        Intent intent = new Intent(mCtx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        hideDialog();
        finish();
    }

    /**
     * Exceptions thrown by dismiss are swallowed. The finally block clears mLoadingDialog in every
     * case, so the next showDialog call creates a new dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception exception) {
            // ignored
        } finally {
            mLoadingDialog = null;
        }
    }
}
