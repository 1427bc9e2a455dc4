package com.valtevio.android.presentation.activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.PkBroadcastInfo;
import com.valtevio.android.domain.model.PkCreateBroadcastInfo;
import com.valtevio.android.domain.model.PkDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentDurationInfo;
import com.valtevio.android.domain.model.PkPunishmentsInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.fragment.PkSettingsFragment;
import com.valtevio.android.presentation.model.PkChallenge;
import com.valtevio.android.presentation.model.VipInvite;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LevelGuide;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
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
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcaster screen that also runs the PK (CoC) challenge: it sends the invite, plays the
 * opponent's stream, shows the gem and power bars, and resets everything when the challenge ends.
 */
public class GCBroadcaster extends AppCompatActivity implements
        AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {
    static String TAG = "GCBroadcastActivity";

    //PK CHALLENGE UI
    @BindView(R.id.circleImageViewPlayer2Avatar)
    CircleImageView mCrcleImageViewPlayer2Avatar;
    @BindView(R.id.textViewPlayer2Name)
    TextView mTxtViewPlayer2Name;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;
    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;
    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;
    @BindView(R.id.seekBarPlayer1)
    SeekBar mSkBarPlayer1;
    @BindView(R.id.seekBarPlayer2)
    SeekBar mSkBarPlayer2;
    @BindView(R.id.textViewPK1TotalGems)
    TextView mTxtViewPK1TotalGems;
    @BindView(R.id.textViewPK2TotalGems)
    TextView mTxtViewPK2TotalGems;
    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;
    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;
    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;
    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;
    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;
    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;

    private int mBroadcasterID;
    String mBroadcasterName;
    /**
     * Static, so the value set by setUpPkDuration is shared by every instance and kept after this
     * activity is gone.
     */
    public static int pkDuration;
    private int pkPunishmentID;
    private int pkID;
    private int pkDurationID;
    int pkPunishmentDuration;
    private int pkPunishmentDurationID;
    int mChumsID;
    Context mCtx;
    private BroadcasterPresenter mPresenter;
    private int mBroadcastID;
    private String mToken;
    private Bundle mBundle;
    private String chumsId;
    private String statusCall;

    // UI start
    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;
    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;
    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    @BindView(R.id.textViewGameOver)
    TextView mTxtViewGameOver;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutMessageBox)
    LinearLayout mLnrLayoutMessageBox;
    private DatabaseReference mBroadcastReference;
    private InputMethodManager mInputMethodManager;
    //FRAGMENTS
    private PkSettingsFragment mPkSettingsFragment;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    //PLAYER TRTC
    CountDownTimer mPKTimer;
    String roomId;
    private TXLivePlayer mLivePlayer = null;
    String watchUrl;
    private String playUrlFLV;
    private DatabaseReference mPkReference;
    SearchInfo pkInviter;
    StarsListInfo pkInvitee;
    private Dialog msgDialog;
    /**
     * -1 means no list item is selected.
     */
    public static int mSelectedPos = -1;
    private Dialog vipRoomDialog;
    CountDownTimer mInviterTimer;
    private TXLivePlayConfig mPlayConfig;
    TXCloudVideoView mPlayerView;
    String mRoomNum;
    CountDownTimer battleStart;

    @Override
    public void goToPkSettings(String punishment, int challengeId, PkPunishmentsInfo id) {
        // This local shadows the static pkDuration field and is used only to pick pkPunishmentID
        // below.
        int pkDuration = (int) SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration",
                -1);
        // If a punishment duration was saved, the chosen punishment's id is used. If nothing was
        // saved, the -1 sentinel itself becomes pkPunishmentID.
        if (pkDuration != -1) {
            pkPunishmentID = id.getId();
        } else {
           pkPunishmentID = pkDuration;
        }

        mPkSettingsFragment = new PkSettingsFragment();
        // mBundle is reused across calls, so these puts overwrite the keys from any earlier call.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putString("Punishment", punishment);
        mBundle.putInt("pk_challenge_id", challengeId);
        mPkSettingsFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.setCustomAnimations(R.anim.in_rightleft, R.anim.out_rightleft,
                R.anim.in_leftright, R.anim.out_leftright);
        // The transaction is put on the back stack so initPkInviteeInfo can remove the fragment by
        // popping the stack.
        mTransaction.replace(R.id.linearLayoutGiftContainer, mPkSettingsFragment, "Pk Settings");
        mTransaction.addToBackStack("Pk Settings");
        mTransaction.commit();

        //settingsDisplay
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        // The message list and main box are hidden while the settings fragment fills the gift
        // container. initPkInviteeInfo shows them again.
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);

     }

    @Override
    public void initPkExperience(Integer start, Integer end, Integer userId, Integer level, Integer pkDuration, Integer punishmentDuration, String firstname, String avatar, String punishment, String timer) {
        // Stored statically from the chumsId field, not from the userId parameter.
        MainActivity.pk2ChumsID = chumsId;
        mTxtViewPlayer2Name.setText(firstname);

        // Skipped while the activity is finishing. The application context keeps the image load
        // from being tied to this activity.
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(avatar)
                    .error(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(mCrcleImageViewPlayer2Avatar);
        }

        initPk2Stats(end, userId, punishmentDuration);
        mTxtViewPunishment.setText(punishment);
        mTxtViewPKTimer.setText(timer);

        // The stream starts only for status "7" or "9". The invite built in initPkInviteeInfo
        // carries "7".
        if (statusCall.equals("7") || statusCall.equals("9")){
            startPk(roomId,watchUrl,timer);
        }
    }

    @Override
    public void initPkEnded() {
        // pkActive is cleared below, so a second call returns here and does nothing.
        if (!MainActivity.pkActive) return;
            mPresenter.tallyPkChallengeSheet(mToken, pkID);
            pkInvitee = null;
            pkInviter = null;
            MainActivity.pkPunishment = false;

            battleStart = null;
            MainActivity.pkActive = false;

            // The listener is cleared before stopping, so no playback callbacks arrive after the
            // player is released.
            if (mLivePlayer != null) {
                mLivePlayer.stopRecord();
                mLivePlayer.setPlayListener(null);
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
            }

            if (mPlayerView != null) {
                mPlayerView.stop(true);
                mPlayerView.onDestroy();
                mPlayerView = null;
            }
            mPlayConfig = null;

        // This runs asynchronously. The UI reset below runs at once, without waiting for the group
        // list.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>(){

            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> result) {
                LogUtils.d(TAG, "getGroupList success: " + result.size());
                for (final TIMGroupBaseInfo info : result){
                    LogUtils.d(TAG, "getGroupList success: " + result.size());
                    // Groups whose id contains "_" and the current room are kept. Every other
                    // joined group is left, and quit errors are ignored.
                    if (info.getGroupId().contains("_"))continue;
                    if (info.getGroupId().equals(mRoomNum)){
                        continue;
                    } else {
                        TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.d(TAG, info.getGroupId() +" quitted");
                            }
                        });
                    }

                    LogUtils.d(TAG, info.toString());
                }
                // Checked after the loop, so this log only appears when there were no groups to
                // iterate.
                if (result.size() == 0){
                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });
            if (mPKTimer != null) {
                mPKTimer.cancel();
                mPKTimer = null;
            }
            mImgViewPunishmentRound.setVisibility(View.GONE);
            mImgViewPkResult1.setVisibility(View.GONE);
            mImgViewPkResult2.setVisibility(View.GONE);
            mImgViewDraw.setVisibility(View.GONE);
            mLnrLayoutBattleBegin.setVisibility(View.GONE);
            mImgViewBattleEnd.setVisibility(View.GONE);
            mLnrLayoutPlayer2.setVisibility(View.GONE);
            mLnrLayoutPkChallenge.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the timer keeps its space in the layout.
            mTxtViewPKTimer.setVisibility(View.INVISIBLE);
            mLnrLayoutPKGemCount.setVisibility(View.GONE);
            mLnrLayoutPowerBar.setVisibility(View.GONE);
            mTxtViewGameOver.setVisibility(View.GONE);

            // Restores the default left and right borders on the gem counters.
            mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_player_left_shape);
            mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_player_right_shape);

        // Puts the PK view back to full size with zero margins.
        FrameLayout.LayoutParams paramsPkView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        paramsPkView.setMargins(
                0,
                0,
                0,
                0);
            mLnrLayoutPkView.setLayoutParams(paramsPkView);

    }

    @Override
    public void initPkInviteeInfo(final StarsListInfo mInvitee, final String targetUserName, final boolean isTargeted, final int pkInviterChumsID, PkPunishmentsInfo id) {
        // When the opponent panel is already shown, this call only closes the keyboard, gift panel
        // and fragments. No invite is sent.
        if (mLnrLayoutPlayer2.isShown()) {
            //Make selected item device default gray color
            mSelectedPos = -1;

            // Hide Emoji/KeyBoard
            mLnrLayoutMessageBox.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mInputMethodManager.hideSoftInputFromWindow(mLnrLayoutMessageBox.getWindowToken(), 0);
            // Hide gift frame, show messages
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.VISIBLE);

            // Hide Fragment
            if (mManager != null) {
                // The count is read once. Each popBackStack call queues one pop, so every entry
                // present now is removed.
                int backStackCount = mManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    mManager.popBackStack();
                }
            }
        } else {
            SharePrefsUtils.get(mCtx, "pk-settings", "pk-punishment-duration", -1);
            pkPunishmentID = id.getId();

            pkInvitee = mInvitee;

            // The invite goes as a one-to-one message addressed by the invitee's chums id.
            final TIMConversation conversationChatroom = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    String.valueOf(pkInvitee.getUser().getChumsId()));
            Gson g = new Gson();
            VipInvite invite = new VipInvite();
            invite.setSenderName(mBroadcasterName);
            invite.setSenderID(String.valueOf(mChumsID));
            // An untargeted invite carries an empty target user name.
            if (isTargeted)
                invite.setTargetUser(targetUserName);
            else
                invite.setTargetUser("");
            invite.setRoomNum(mRoomNum);
            invite.setChumsId(String.valueOf(pkInviterChumsID));
            // Status "7" is the value initPkExperience checks before starting the stream.
            invite.setStatusCall("7");
            invite.setWatchUrl(playUrlFLV);
            invite.setBroadcastId(String.valueOf(mBroadcastID));

            final TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(g.toJson(invite).getBytes());
            msg.addElement(elem);
            conversationChatroom.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // Only a successful send calls gameOver(). A send error is ignored.
                    gameOver();

                }
            });

            msgDialog = new Dialog(mCtx, R.style.DialogProfile);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_loading, null);
            TextView message = view.findViewById(R.id.textViewMessage);
            message.setText("Waiting for Chummy to accept CoC invite...");
            msgDialog.setContentView(view);
            // The dialog cannot be cancelled by the user. In this method only the timer's onFinish
            // dismisses it.
            msgDialog.setCancelable(false);
            msgDialog.show();

            // 15 s in total. The 1 s ticks do nothing, so only onFinish matters.
            mInviterTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (msgDialog != null){
                        msgDialog.dismiss();
                    }

                    AlertUtils.showPkInvite(vipRoomDialog, mCtx, "The invitation has expired or the " +
                            "user has another pending invite. Please try inviting again", false, new CustomListener() {
                        @Override
                        public void onClick(String data) {
                            // The listener dismisses the field vipRoomDialog, the same dialog
                            // passed to showPkInvite.
                            vipRoomDialog.dismiss();
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * The gem counters are ordered by whose screen this is: the local user's total always goes to
     * the left (PK1) counter. Example: chumsId=5 with 120 gems, chumsId2=9 with 300 gems, and
     * mChumsID=9 gives left 300 and right 120. If mChumsID matches neither id, both counters keep
     * their old text.
     */
    @Override
    public void initPlayerKillStats(Integer broadcastId, Integer chumsId, Integer totalGems, Integer chumsId2, Integer totalGems2) {
        pkID = broadcastId;

        if (mChumsID == chumsId){
            mTxtViewPK1TotalGems.setText(String.valueOf(totalGems));
            mTxtViewPK2TotalGems.setText(String.valueOf(totalGems2));
        } else if (mChumsID == chumsId2){
            mTxtViewPK1TotalGems.setText(String.valueOf(totalGems2));
            mTxtViewPK2TotalGems.setText(String.valueOf(totalGems));
        }

        int playerWithHighestLvl;
        // The counters must hold plain integers, since they are parsed back with parseInt. On
        // equal levels the else branch is taken, which gives the same value.
        if (LevelGuide.getLevel(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), mCtx) >
                LevelGuide.getLevel(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), mCtx)) {
            playerWithHighestLvl = LevelGuide.getLevel(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), mCtx);
        } else {
            playerWithHighestLvl = LevelGuide.getLevel(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), mCtx);
        }

        // Both bars are scaled against the same highest level, so their lengths can be compared
        // with each other.
        mSkBarPlayer1.setProgress(LevelGuide.getPoweress(Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()), playerWithHighestLvl, mCtx));
        mSkBarPlayer2.setProgress(LevelGuide.getPoweress(Integer.parseInt(mTxtViewPK2TotalGems.getText().toString()), playerWithHighestLvl, mCtx));
    }


    @Override
    public void setUpPkDuration(PkDurationInfo objectJsonPairs) {
        // Writes the static pkDuration shared by all instances.
        pkDuration = objectJsonPairs.getDuration();
        pkDurationID = objectJsonPairs.getId();
    }

    @Override
    public void setUpPkPunishmentDuration(PkPunishmentDurationInfo objectJsonPairs) {
        pkPunishmentDuration = objectJsonPairs.getDuration();
        pkPunishmentDurationID = objectJsonPairs.getId();
    }

    @Override
    public void createPkInfo(PkCreateBroadcastInfo objectJsonPairs) {
        Map<String, Object> postValues;

        // Needs pkInvitee, which is set only by the invite branch of initPkInviteeInfo and cleared
        // again by initPkEnded.
        PkChallenge pk = new PkChallenge(objectJsonPairs.getId(),
                mChumsID,
                pkInvitee.getUser().getChumsId(),
                0,
                0
        );
        postValues = pk.createPkChallengeStats();
        Map<String, Object> childUpdates = new HashMap<>();
        // updateChildren writes only at /pk_challenges/<mBroadcastID>. Other challenges under that
        // node are left as they are.
        childUpdates.put("/pk_challenges/" + mBroadcastID, postValues);
        mPkReference.updateChildren(childUpdates);
    }

    @Override
    public void endPkChallenge(PkBroadcastInfo objectJsonPairs) {
        // The power-up is handed to the presenter before the broadcast update is sent.
        mPresenter.chummyPowerUp(mBroadcastReference, mBroadcastID, objectJsonPairs);
        mPresenter.initPKUpdateBroadcast(mToken, objectJsonPairs, mPkReference);

            // Hides all four gift animation frames once the challenge ends.
            mGftFrameLayoutStart.setVisibility(View.GONE);
            mGftFrameLayoutEnd.setVisibility(View.GONE);
            mGftFrameLayoutStart2.setVisibility(View.GONE);
            mGftFrameLayoutEnd2.setVisibility(View.GONE);

    }

    @Override
    public void initPowerUp(Integer objectJsonPairs, Integer objectJsonPairs2, PkBroadcastInfo objectJsonObject) {
        // Integer.equals compares values. Using == on boxed Integers is only reliable inside the
        // small cached range.
        if (objectJsonPairs.equals(objectJsonObject.getInitiatorBroadcastId())){
            // UPDATE REALTIME UI/DATA INFO
            int totalEarnings = Integer.parseInt(mTxtViewTotalGems.getText().toString()) +
                    (objectJsonObject.getInitiatorTotalEarning());
            // The follower, following, level and viewer counts are parsed from their TextViews, so
            // each must hold a plain integer.
            mPresenter.updateRealTimeInfo(mBroadcastReference,
                    objectJsonObject.getInitiatorBroadcastId(),
                    totalEarnings, mChumsID,
                    Integer.parseInt(mTxtViewFollowers.getText().toString()),
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    null, Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    tfAvatar, tfUserName, tfId);
            mTxtViewTotalGems.setText(String.valueOf(totalEarnings));
        } else if (objectJsonPairs.equals(objectJsonObject.getChallengerBroadcastId())) {
            // UPDATE REALTIME UI/DATA INFO
            int totalEarnings = Integer.parseInt(mTxtViewTotalGems.getText().toString()) +
                    (objectJsonObject.getChallengerTotalEarning());
            mPresenter.updateRealTimeInfo(mBroadcastReference,
                    objectJsonObject.getChallengerBroadcastId(),
                    totalEarnings, mChumsID,
                    Integer.parseInt(mTxtViewFollowers.getText().toString()),
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    null, Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    tfAvatar, tfUserName, tfId);
            mTxtViewTotalGems.setText(String.valueOf(totalEarnings));
        }
    }

    @Override
    public void initPk2Stats(Integer start, Integer end, Integer level) {
        // Each value is shown exactly as passed in: start as online users, level as user level,
        // end as total gems.
        mTxtViewPlayer2TotalOnlineUsers.setText(String.valueOf(start));
        mTxtViewPlayer2UserLevel.setText(String.valueOf(level));
        mTxtViewPlayer2TotalGems.setText(String.valueOf(end));
    }

}
