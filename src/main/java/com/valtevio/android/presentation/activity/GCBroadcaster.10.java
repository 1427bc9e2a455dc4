package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;
import org.json.JSONArray;
import pl.droidsonroids.gif.GifImageView;

/**
 * Activity for a live PK battle and group call; it is also the view and listener for the presenter
 * and the TRTC and remote-user managers.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;

    @BindView(R.id.frameLayoutContainer)
    FrameLayout mFrmLayoutContainer;

    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;

    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;

    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;

    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;

    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;

    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;

    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;

    @BindView(R.id.textViewCountdown)
    TextView mTxtViewCountdown;

    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;

    @BindView(R.id.gifImageViewPk1Win)
    GifImageView mGfImageViewPk1Win;

    @BindView(R.id.gifImageViewPk2Win)
    GifImageView mGfImageViewPk2Win;

    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;

    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;

    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;

    CountDownTimer mNetworkChecker;
    TXCloudVideoView mPlayerView;
    CountDownTimer battleStart;
    Context mCtx;
    private Activity mAct;
    private BroadcasterPresenter mPresenter;
    private String mGroupID;
    private int mBroadcastID;
    String broadcastId;
    String mRoomNum;
    String roomId;
    private String senderID;
    private String targetUser;
    private String statusCall;
    private String playUrlFLV;

    private FragmentManager mManager;
    int mChumsID;
    private Dialog privateDialog;
    private String mBroadcasterPhoto;

    int i1;

    SearchInfo pkInviter;
    StarsListInfo pkInvitee;

    static String TAG = "GCBroadcastActivity";
    Boolean isPunishmentRound;
    private InputMethodManager mInputMethodManager;

    /**
     * Static, so it is shared by every instance of this activity; -1 means nothing is selected,
     * and startPlay resets it to -1.
     */
    public static int mSelectedPos = -1;

    int pkChallengerID;

    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;

    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;

    private List<String> userIDs, chumsIDs, avatars, names;

    /**
     * Needs mLivePlayer, mPlayConfig and statusCall to be non-null: statusCall.equals throws on
     * null. In the "7" path, duration must parse as an int.
     */
    private void startPlay(final String watchUrl, final String duration) {
        // Cancel the network checker before playback starts so it cannot fire during the battle.
        if (mNetworkChecker != null) {
            mNetworkChecker.cancel();
        }
        mLivePlayer.setPlayerView(mPlayerView);
        showDialogLoader(2);
        mFrmLayoutContainer.setBackgroundResource(R.drawable.pk_challenge_background);
        mLnrLayoutBattleBegin.setVisibility(View.VISIBLE); // get ready

        // In the "7" path, the countdown and the PK chat message both wait for the online message
        // below to be sent.
        if (statusCall.equals("7")) {
            final TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, senderID);
            Gson gson = new Gson();
            VipInvite notifyInviteCount = new VipInvite();
            // Fields are set to "" rather than left null, because Gson leaves null fields out of
            // the JSON. The peer then gets every key.
            notifyInviteCount.setSenderName(""); //empty
            notifyInviteCount.setSenderID(""); // empty
            notifyInviteCount.setTargetUser(""); // empty
            notifyInviteCount.setRoomNum(""); // empty
            // The duration travels in the chumsId field of this notice.
            notifyInviteCount.setChumsId(duration);
            notifyInviteCount.setStatusCall("10");
            notifyInviteCount.setWatchUrl(""); // empty
            notifyInviteCount.setBroadcastId(""); // empty
            String jsonCount = gson.toJson(notifyInviteCount);
            TIMMessage msgCount = new TIMMessage();
            TIMCustomElem elemCount = new TIMCustomElem();
            elemCount.setData(jsonCount.getBytes());

            msgCount.addElement(elemCount);
            // onError does nothing, so if the send fails, neither the PK message nor the countdown
            // happens.
            c2cConversation.sendOnlineMessage(msgCount, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    if (pkInviter != null) {

                        // Fields are reused positionally: conversation holds the watch URL, giftId
                        // the duration, giftName the punishment text, isSelf the countdown text,
                        // live the room id, and vipSubscription the challenger id.
                        setUpMessage(broadcastId, pkInviter.getAvatar(), watchUrl, duration, mTxtViewPunishment.getText().toString(), "", "",
                                mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(), String.valueOf(pkInviter.getChumsId()), "",
                                pkInviter.getName(), String.valueOf(pkChallengerID));
                    }

                    // Integer.parseInt throws inside the callback if duration is not numeric.
                    startPKCountdown(Integer.parseInt(duration));

                }
            });
        } else if (statusCall.equals("9")) {
            if (pkInvitee != null) {
                // Duration comes from the timer text with the unit removed, e.g. "300s" becomes
                // "300". replace strips every "s", not only a trailing one.
                setUpMessage(String.valueOf(pkInvitee.getId()), pkInvitee.getUser().getAvatar(), watchUrl, mTxtViewPKTimer.getText().toString().replace("s", ""), targetUser, "", "",
                        mTxtViewCountdown.getText().toString(), roomId, ChatType.MSG_PK_CHALLENGE.getType(), String.valueOf(pkInvitee.getUser().getChumsId()), "",
                        pkInvitee.getUser().getName(), String.valueOf(pkChallengerID));
            }

        }
        mLnrLayoutPlayer2.setVisibility(View.VISIBLE);

        // The challenge box appears only when a punishment has been entered.
        if (!mTxtViewPunishment.getText().toString().isEmpty())
            mLnrLayoutPkChallenge.setVisibility(View.VISIBLE);
        mTxtViewPKTimer.setVisibility(View.VISIBLE);
        mLnrLayoutPKGemCount.setVisibility(View.VISIBLE);
        mLnrLayoutPowerBar.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        fl.setMargins(0, DensityUtils.dp2px(mCtx, 100), 0, DensityUtils.dp2px(mCtx, 200));
        mLnrLayoutPkView.setLayoutParams(fl);


        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                String playEventLog = "receive event: " + event + ", " + param.getString("EVT_MSG");
                LogUtils.d(TAG, playEventLog);

                if (event == 2004) {
                    // video render
                    hideDialog();
                } else if (event == -2301 || event == -2303) {
                    new CountDownTimer(3 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            initPkEnded();
                        }
                    }.start();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });

        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        // Change mPlayConfig before setConfig so the player starts with message support turned on.
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setMute(false);
        mLivePlayer.startPlay(watchUrl, 1);

        LogUtils.d("video render", "timetrack start play");

        // isShown is true only if the view and all its ancestors are visible and attached. Setting
        // it VISIBLE above is not enough on its own.
        if (mLnrLayoutPlayer2.isShown()) {
            mSelectedPos = -1;
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);

            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0); //強制隱藏鍵盤
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            if (mManager != null) {
                // The count is read once because popBackStack is asynchronous. Each call queues
                // one pop, so the whole back stack is cleared.
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }

        }

    }

    /**
     * Only the first call makes the 3-second get-ready timer. battleStart is never cleared here,
     * so later calls do nothing. The text always shows the full duration, e.g. 300 shows as
     * "300s", and is not decremented.
     */
    private void startPKCountdown(final int duration) {
        if (battleStart == null) {
            // get-ready countdown before the PK timer starts
            battleStart = new CountDownTimer(3 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    mTxtViewPKTimer.setText(String.format("%ss", String.valueOf(duration)));
                }

                @Override
                public void onFinish() {
                    mLnrLayoutBattleBegin.setVisibility(View.GONE);
                    mTxtViewPKTimer.setText(String.format("%ss", String.valueOf(duration)));
                }
            }.start();
        }
    }

    /**
     * b is stored as isPunishmentRound. pk1 and pk2 are drawable ids, and the side showing the
     * winner icon gets the win GIF. If neither is the winner icon, the GIFs keep their current
     * visibility.
     */
    final void setUpResult(final boolean b, final int pk1, final int pk2, final int vis) {
        isPunishmentRound = b;
        if (pk1 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.VISIBLE);
            mGfImageViewPk2Win.setVisibility(View.GONE);
        } else if (pk2 == R.mipmap.icon_pk_winner) {
            mGfImageViewPk1Win.setVisibility(View.GONE);
            mGfImageViewPk2Win.setVisibility(View.VISIBLE);
        }
        mImgViewPkResult1.setImageResource(pk1);
        mImgViewPkResult2.setImageResource(pk2);
        mImgViewPkResult1.setVisibility(vis);
        mImgViewPkResult2.setVisibility(vis);

        // When b is false the draw image is shown. Nothing here hides it again.
        if (!b) {
            mImgViewDraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mCtx must be an Activity, because it is cast below.
     */
    private void showShareDialog() {

        final Dialog d = new Dialog(mCtx, R.style.DialogShare);
        View vv = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
        ImageView image1 = vv.findViewById(R.id.iv_cancel_dialog);

        final TextView title = vv.findViewById(R.id.editTextTitle);
        final TextView desc = vv.findViewById(R.id.editTextDescription);

        Button positive = vv.findViewById(R.id.positiveButton);

        vv.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        vv.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title is checked first, then description. Only when both are non-empty does the
                // dialog close and sharing begin.
                if (title.getText().toString().isEmpty()) {
                    title.setError("title is required");
                } else if (desc.getText().toString().isEmpty()) {
                    desc.setError("description is required");
                } else {
                    d.dismiss();
                    showDialogLoader(1);
                    shareNow(title.getText().toString(), desc.getText().toString());
                }

            }
        });

        d.setContentView(vv);
        // Not cancelable, so only the cancel icon or a valid submit closes the dialog.
        d.setCancelable(false);
        // Showing a dialog from a finishing or destroyed activity fails with a bad window token,
        // so the dialog is skipped then.
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            d.show();
        }
    }

    /**
     * Relies on showShareDialog having shown the loader. Both branches of the completion listener
     * hide it.
     */
    private void shareNow(final String t, final String b) {
        Uri the_uri = Uri.parse(mBroadcasterPhoto);
        String link = "https://share.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID
                + "&roomNum=" + mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=3";
        String linkiOS = "https://share.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID
                + "&roomNum=" + mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=3";
        DynamicLink dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(linkiOS))
                .setDomainUriPrefix("https://social-links.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(t)
                                .setDescription(b)
                                .setImageUrl(the_uri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.live")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.live.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setFallbackUrl(Uri.parse(link))
                                .setMinimumVersion("4.7.3")
                                .build())
                .buildDynamicLink();
        Uri mInvitationUrl = dynamicLinkUri.getUri();
        // Short-link creation is asynchronous. The listener is tied to this activity, so it is
        // removed when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://social-links.example/")
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(t)
                                .setDescription(b)
                                .setImageUrl(the_uri)
                                .build())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.example.live")
                                .setMinimumVersion(1153)
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.example.live.ios")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .setMinimumVersion("4.7.3")
                                .setFallbackUrl(Uri.parse(link))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            hideDialog();
                            // On success the result is non-null. The short link itself is still
                            // null-checked before sharing.
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            LogUtils.d("URI", shortLink + "\n" + flowchartLink);
                            if (shortLink != null) {
                                ShareCompat.IntentBuilder.from(mAct)
                                        .setType("text/plain")
                                        .setChooserTitle("Share To:")
                                        .setText("" + shortLink.toString())
                                        .startChooser();
                            }
                        } else {
                            // Error
                            hideDialog();
                        }
                    }
                });
    }

    /**
     * Asks whether to remove the user at the given position from the group call.
     */
    private void removeUserToGroup(final int id) {
        // id is a position, not a user id. userIDs, chumsIDs, names and avatars are parallel lists
        // and must keep the same length and order.
        if (!((Activity) mCtx).isFinishing()) {
            String messageToBuyer = "<b>Would you like to remove " + names.get(id) + " from the group call?</b>";
            Dialog myDialog = privateDialog;
            Context myContext = mCtx;
            AlertUtils.showGroupCall(myDialog, myContext, messageToBuyer,
                    myContext.getResources().getString(R.string.text_ok),
                    myContext.getResources().getString(R.string.text_cancel), false,
                    false, new CustomListener() {
                        @Override
                        public void onClick(String action) {
                            if (action.equals("cancel")) {
                                hideDialog();
                            } else {
                                // Nothing is sent or removed unless a user is logged in.
                                if (!StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                                    if (userIDs.size() > 0) {
                                        // The kick message is sent before the entries are removed,
                                        // because it reads the removed user's data at index id.
                                        setUpMessage(userIDs.get(id), avatars.get(id), "", "", "", "", "", "", "",
                                                "kickCoAnchor", chumsIDs.get(id), "", names.get(id), "");
                                        showAlert(names.get(id) + ", has left the call");
                                        hideDialog();
                                        // remove(int) removes by position. Passing an Integer
                                        // would remove by value instead.
                                        userIDs.remove(id);
                                        chumsIDs.remove(id);
                                        names.remove(id);
                                        avatars.remove(id);
                                        startTalkingAnimation(4, 4, 4, 4, 4, 4, 4, 4);
                                        // Send the new positions and rebuild the group call only
                                        // after all four lists have shrunk together, so every
                                        // index still matches.
                                        setUpMessage(getStringList(userIDs), getStringList(avatars), "", "", "", "", "", "", "",
                                                "grpCallPosition", getStringList(chumsIDs), "", getStringList(names), "");
                                        setUpGroupCall(new JSONArray(avatars).toString(),
                                                new JSONArray(userIDs).toString(),
                                                new JSONArray(chumsIDs).toString());
                                    }
                                }
                            }

                        }
                    });
        }
    }

    /**
     * set up message for live chat
     **/
    final void setUpMessage(final String id, final String avatar, final String conversation,
                            final String giftId, final String giftName, final String giftUrl, final String gifUrl,
                            final String isSelf, final String live, final String type, final String userId, final String userLevel,
                            final String userName, final String vipSubscription) {

        // Callers pass 14 strings by position and often reuse fields for other data, so the
        // argument order must match the setters below.
        Gson gson = new Gson();
        Conversations conversations = new Conversations();
        conversations.setId(id);
        conversations.setAvatar(avatar);
        conversations.setConversation(conversation);
        conversations.setGiftId(giftId);
        conversations.setGiftName(giftName);
        conversations.setGiftUrl(giftUrl);
        conversations.setGifUrl(gifUrl);
        conversations.setIsSelf(isSelf);
        conversations.setLive(live);
        conversations.setType(type);
        conversations.setUserId(userId);
        conversations.setUserLevel(userLevel);
        conversations.setUserName(userName);
        conversations.setVipSubscription(vipSubscription);

        String json = gson.toJson(conversations);

        // The serialized message is handed to the presenter for the group in mGroupID.
        mPresenter.onTapped(json, mGroupID);
    }
}
