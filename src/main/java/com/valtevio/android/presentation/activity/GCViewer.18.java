package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class GCViewer extends AppCompatActivity implements
        AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    private int chummyId;

    private int tfId;
    private String tfUserName;
    private String tfAvatar;
    CountDownTimer mIsLiveChecker;
    private String groupCallPrice;

    private Context mCtx    ;
    private ViewerPresenter mViewerPresenter;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    private Boolean hasEnded;
    private Boolean hasLeft;

    private int mBroadcastID;
    private int mUserID;
    private int mChumsID;
    private int mBroadcasterID;
    private int mBroadcasterChumsID;
    private String mBroadcasterAvatar;
    private String mBroadcasterName;
    private String mViewerAvatar;
    private String mViewerName;
    private int mViewerLevel;
    private String mToken;
    String mRoomNum;
    private AlertDialog userInfoDialog;
    private Boolean isProfile;

    private int isPrivate;
    private int isVipRoom, isPk;

    private Boolean isGiftShown;

    private AlertDialog shareLiveDialog;
    private AlertDialog groupCallDialog;
    TextView mDialogUserAttention;

    private Boolean isBlock, isJoinRequested;
    private HashSet<String> userIdSet;

    private TextView textViewBlock, textViewKick;
    private int mVipSubscription;

    private DatabaseReference mBroadcastReference;

    private List<FollowList> mMyFollowList;

    private int qstRemainingTime, qstRewardCoins;

    private Boolean isGuest, isSwiped;

    @BindView(R.id.imageViewLivePlaceholder)
    ImageView mImgViewLivePlaceholder;

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;

    ImageView imageViewFollow;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    static String TAG = "GCViewerActivity";
    public static Activity mAct;

    private boolean isPartyRoom;

    /**
     * Recovery after the IM login fails. It stops the live checker first so that it cannot fire
     * during recovery. Then it either leaves the broadcast and quits the group chat, or, when the
     * viewer has swiped away, only clears the loading UI.
     */
    @Override
    public void failedIMLogin() {
        hideDialog();
        if (mIsLiveChecker != null) {
            mIsLiveChecker.cancel();
        }

        // isSwiped must be set before this runs, because unboxing a null Boolean throws a
        // NullPointerException.
        if (!isSwiped) {
            Handler mHandler = new Handler();
            // The one-second delay comes before leaving the broadcast and quitting the group.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Both of these error codes take the same path. The hasEnded check
                            // makes sure onEnterRoom(1) runs once, even if quitGroup reports more
                            // than one error.
                            if (i == 10010 && !hasEnded) {
                                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                                hasEnded = true;
                                onEnterRoom(1);
                            }  else if (i == 10015 && !hasEnded) {
                                mImgViewLivePlaceholder.setVisibility(View.VISIBLE);
                                hasEnded = true;
                                onEnterRoom(1);;
                            } else {
                                LogUtils.d("VIDEO STATUS", TRTCRemoteUserManager.status + "");
                                // For any other error, a remote user status of 0 is treated as the
                                // broadcast having ended. Any other status means the stream is
                                // still up, so the viewer logs back in instead.
                                if (TRTCRemoteUserManager.status == 0) {
                                    hasEnded = true;
                                    onEnterRoom(1);
                                } else {
                                    hideDialog();
                                    mFrmLayoutLoading.setVisibility(View.GONE);
                                    // 登录
                                    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtils.d(TAG, "Auto-Login success.");
                                            // Only public rooms (isPrivate == 0) rejoin the group
                                            // chat automatically. Private rooms just ask the user
                                            // to reconnect.
                                            if (isPrivate == 0) {
                                                mViewerPresenter.joinGroupChat(mRoomNum);
                                            } else {
                                                // There is no reconnect prompt once the broadcast
                                                // has ended or the viewer has left.
                                                if (!hasEnded && !hasLeft)
                                                Toast.makeText(getApplicationContext(), mCtx.getResources().getString(R.string.alert_please_reconnect), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        // Quitting worked, so only the loading UI is cleared here and nothing is
                        // rejoined.
                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                            hideDialog();
                            mFrmLayoutLoading.setVisibility(View.GONE);
                        }
                    });

                }
            }, 1000);
        } else {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    mFrmLayoutLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Shows the profile dialog for a tapped user. Guests get the register prompt instead. The chat
     * and main box are made visible before the self-check, so they reappear even when the tapped
     * profile is the viewer's own.
     */
    @Override
    public void setUpProfileInfo(final MyProfileInfo info) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
        } else {

            isGiftShown = false;

            mRcyclrViewMessages.setVisibility(View.VISIBLE);
            mLnrLayoutMainBox.setVisibility(View.VISIBLE);
            mViewerPresenter.initViews(false);
            mViewerPresenter.onTapped(false);

            if (info.getChumsId().equals(mChumsID)) {
                ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
                hideDialog();
                return;
            }

            // Closes any open profile or share dialog first, so only one of them is on screen at a
            // time.
            if (userInfoDialog != null) {
                userInfoDialog.dismiss();
                userInfoDialog = null;
            }

            if (shareLiveDialog != null) {
                shareLiveDialog.dismiss();
                shareLiveDialog = null;
            }

            // isProfile is true for every user except the broadcaster.
            if (info.getChumsId() != mBroadcasterChumsID) {
                isProfile = true;
            } else {
                isProfile = false;
            }

            chummyId = info.getChumsId();
            // The cached follow list is emptied before the fresh request goes out.
            mMyFollowList.clear();

            mViewerPresenter.setUpFollowList(mToken, 1, 1);


            // profile
            AlertDialog.Builder profileDialogBuilder = new AlertDialog.Builder(this, R.style.DialogProfile);
            LayoutInflater profileDialogInflater = LayoutInflater.from(this);
            View profileDialogView = profileDialogInflater.inflate(R.layout.layout_profile, null);

            LinearLayout linearLayoutControl = profileDialogView.findViewById(R.id.linearLayoutControl);
            LinearLayout linearLayoutFrame = profileDialogView.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = profileDialogView.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = profileDialogView.findViewById(R.id.textViewReport);

            CircleImageView imageViewAvatar = profileDialogView.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = profileDialogView.findViewById(R.id.imageViewVIPAvatar);
            CircleImageView civAvatarSmall = profileDialogView.findViewById(R.id.dialog_user_avatar_small);
            ImageView imageViewAvatarFrame = profileDialogView.findViewById(R.id.dialog_user_avatar_small1);
            TextView txtViewUsrName = profileDialogView.findViewById(R.id.textViewUserName);
            ImageView iconSex = profileDialogView.findViewById(R.id.dialog_user_sex);
            TextView txtViewBrdcsteLvl = profileDialogView.findViewById(R.id.textViewBroadcasterLevel);
            TextView txtViewGiverLvl = profileDialogView.findViewById(R.id.textViewGiverLevel);
            TextView txtViewId = profileDialogView.findViewById(R.id.textViewChumsID);
            TextView txtViewSignature = profileDialogView.findViewById(R.id.textViewSignature);
            TextView txtViewFollows = profileDialogView.findViewById(R.id.textViewFollowing);
            TextView txtViewFans = profileDialogView.findViewById(R.id.textViewFollowers);
            TextView txtViewGems = profileDialogView.findViewById(R.id.textViewGems);
            mDialogUserAttention = profileDialogView.findViewById(R.id.dialog_user_attention);
            imageViewFollow = profileDialogView.findViewById(R.id.imageViewFollow);
            TextView textViewLocation = profileDialogView.findViewById(R.id.textViewLocation);

            ImageView btnClose = profileDialogView.findViewById(R.id.imageViewClose);

            LinearLayout linearLayoutC2C = profileDialogView.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutReport = profileDialogView.findViewById(R.id.linearLayoutReport);
            LinearLayout linearLayoutBlock = profileDialogView.findViewById(R.id.linearLayoutBlock);
            LinearLayout linearLayoutKick = profileDialogView.findViewById(R.id.linearLayoutKick);

            textViewBlock = profileDialogView.findViewById(R.id.textViewBlock);
            textViewKick = profileDialogView.findViewById(R.id.textViewKick);

            ImageView imageViewMessage = profileDialogView.findViewById(R.id.imageViewMessage);
            LinearLayout linearLayoutPrivateMessage = profileDialogView.findViewById(R.id.linearLayoutPrivateMessage);

            LinearLayout linearLayoutFollowing = profileDialogView.findViewById(R.id.linearLayoutFollowing);
            LinearLayout linearLayoutFollow = profileDialogView.findViewById(R.id.linearLayoutFollow);

            LinearLayout linearLayoutFans = profileDialogView.findViewById(R.id.linearLayoutFollowers);
            LinearLayout linearLayoutGroupCall = profileDialogView.findViewById(R.id.linearLayoutGroupCall);

            // One listener serves every control and is bound to this info, so each click acts on
            // the profile shown.
            ClickListener mClickListener = new ClickListener(info);

            textViewBlock.setOnClickListener(mClickListener);
            textViewKick.setOnClickListener(mClickListener);
            btnClose.setOnClickListener(mClickListener);
            linearLayoutFollow.setOnClickListener(mClickListener);
            textViewReport.setOnClickListener(mClickListener);
            linearLayoutPrivateMessage.setOnClickListener(mClickListener);
            linearLayoutC2C.setOnClickListener(mClickListener);
            linearLayoutFans.setOnClickListener(mClickListener);
            linearLayoutFollowing.setOnClickListener(mClickListener);
            linearLayoutGroupCall.setOnClickListener(mClickListener);

            profileDialogBuilder.setView(profileDialogView);
            userInfoDialog = profileDialogBuilder.create();

            // A VIP subscription above 3 enlarges the avatar. These layout params are raw pixels,
            // not dp.
            if (info.getVipSubscription() > 3) {
                imageViewAvatar.getLayoutParams().height=300;
                imageViewAvatar.getLayoutParams().width=300;
            }

            Glide.with(getApplicationContext())
                    .load(info.getAvatar())
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(imageViewAvatar);

            // Shows the clan prefix once, in bold. If the name already starts with "prefix ", that
            // first copy is removed before the bold prefix is added. For example, prefix "AB" with
            // name "AB Sam" becomes "<b>AB</b> Sam", and name "Sam" also becomes "<b>AB</b> Sam".
            if (info.getClanPrefix() != null) {
                if (!info.getName().startsWith(info.getClanPrefix() + " ")) {
                    StringUtils.initHTML(txtViewUsrName, "<b>" + info.getClanPrefix() + "</b> " + info.getName());
                } else {
                    String userName = info.getName().replaceFirst(info.getClanPrefix() + " ", "");
                    try {
                        StringUtils.initHTML(txtViewUsrName, "<b>" + info.getClanPrefix() + "</b> " + userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                txtViewUsrName.setText(info.getName());
            }
            // Numbers are formatted with the device locale, so the digits can differ from ASCII.
            txtViewGems.setText(String.format(Locale.getDefault(), "%d", info.getGems()));
            txtViewBrdcsteLvl.setText(String.format(Locale.getDefault(), "%d", info.getBroadcasterLevel()));
            txtViewGiverLvl.setText(String.format(Locale.getDefault(), "%d", info.getViewerLevel()));
            txtViewId.setText(String.format(Locale.getDefault(), "%d", info.getChumsId()));
            textViewLocation.setText(StringUtils.getCity(info.getLocation()));
            txtViewSignature.setText(info.getMyStatus());
            txtViewFollows.setText(String.format(Locale.getDefault(), "%d", info.getFollowing()));
            txtViewFans.setText(String.format(Locale.getDefault(), "%d", info.getFollowers()));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The close button's layout params are replaced with wrap_content and a 28dp end
            // margin, converted to pixels.
            params.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
            btnClose.setLayoutParams(params);

            // In private or VIP rooms, report, block and kick are hidden but still take up space.
            // Because isPrivate and isVipRoom are both 0 past this branch, the next test depends
            // only on the user not being the broadcaster, or on isPk.
            if (isPrivate == 1 || isVipRoom == 1) {
                linearLayoutReport.setVisibility(View.INVISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
            } else if (mBroadcasterChumsID != info.getChumsId() || isPk != 0 || isVipRoom != 0 || isPrivate != 0) {
                // Kick is shown only to viewers with a VIP subscription. Block is always removed
                // in this branch.
                if (mVipSubscription > 0) {
                    linearLayoutBlock.setVisibility(View.GONE);
                    linearLayoutKick.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutBlock.setVisibility(View.GONE);
                    linearLayoutKick.setVisibility(View.INVISIBLE);
                }
            } else {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
                linearLayoutGroupCall.setVisibility(View.VISIBLE);
            }

            // The block state is looked up by getId() as a string, not by the Chums ID.
            if (userIdSet.contains(String.valueOf(info.getId()))) {
                isBlock = true;
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
            } else {
                textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
                isBlock = false;
            }

            initProfileFrame(info.getVipSubscription(), linearLayoutFrame, imageViewVIPAvatar, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFans, linearLayoutBlock, linearLayoutKick);

            // Showing a dialog on a destroyed activity can throw, so show is skipped then.
            if (!isDestroyed())
                userInfoDialog.show();

            hideDialog();

        }

    }

    /**
     * Shows the incoming group-call invitation from the broadcaster. Accept asks the presenter to
     * join. Reject sends a joinCallResult message with "0".
     */
    public void setUpCallerInfo(final String requesterAvatar, String requesterName) {
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
        } else {

            // Any earlier invitation dialog is dismissed first, so only the latest request stays
            // on screen.
            if (groupCallDialog != null) {
                groupCallDialog.dismiss();
                groupCallDialog = null;
            }

            // profile
            AlertDialog.Builder profileDialogBuilder = new AlertDialog.Builder(this, R.style.Dialog);
            LayoutInflater profileDialogInflater = LayoutInflater.from(this);
            View profileDialogView = profileDialogInflater.inflate(R.layout.layout_groupcall, null);

            LinearLayout linearLayoutFrame = profileDialogView.findViewById(R.id.linearLayoutFrame);
            LinearLayout linearLayoutPrivilege = profileDialogView.findViewById(R.id.linearLayoutPrivilege);
            TextView textViewReport = profileDialogView.findViewById(R.id.textViewReport);

            CircleImageView imageViewAvatar = profileDialogView.findViewById(R.id.imageViewAvatar);
            ImageView imageViewVIPAvatar = profileDialogView.findViewById(R.id.imageViewVIPAvatar);
            TextView txtViewMessage = profileDialogView.findViewById(R.id.textViewMessage);

            ImageView btnClose = profileDialogView.findViewById(R.id.imageViewClose);

            LinearLayout linearLayoutReport = profileDialogView.findViewById(R.id.linearLayoutReport);
            LinearLayout linearLayoutBlock = profileDialogView.findViewById(R.id.linearLayoutBlock);
            LinearLayout linearLayoutKick = profileDialogView.findViewById(R.id.linearLayoutKick);

            textViewBlock = profileDialogView.findViewById(R.id.textViewBlock);
            textViewKick = profileDialogView.findViewById(R.id.textViewKick);

            LinearLayout linearLayoutAccept = profileDialogView.findViewById(R.id.linearLayoutAccept);
            LinearLayout linearLayoutReject = profileDialogView.findViewById(R.id.linearLayoutReject);

            Button buttonAccept = profileDialogView.findViewById(R.id.buttonAccept);
            Button buttonReject = profileDialogView.findViewById(R.id.buttonReject);

            buttonAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupCallDialog.dismiss();
                    mViewerPresenter.initJoinGroupCall(mToken, mBroadcastID, isPartyRoom);
                }
            });

            buttonReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupCallDialog.dismiss();
                    // "0" in this position marks the call as rejected. initJoinGroupCall sends "1"
                    // for accepted.
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, "0", "", "", "", "", "", "", "joinCallResult", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
                }
            });

            profileDialogBuilder.setView(profileDialogView);
            groupCallDialog = profileDialogBuilder.create();

            Glide.with(getApplicationContext())
                    .load(requesterAvatar)
                    .placeholder(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx))
                    .into(imageViewAvatar);

            txtViewMessage.setText(requesterName);

            if (!isDestroyed()) {
                groupCallDialog.show();
                // Making the dialog non-cancelable after show still applies, so back and outside
                // taps cannot close it. The user must press accept or reject.
                groupCallDialog.setCancelable(false);
            }
            hideDialog();
        }

    }

    /**
     * Runs once the join is confirmed. The real-time record is updated before the role switch, and
     * the accept message is sent last.
     */
    @Override
    public void initJoinGroupCall(String message) {
        isJoinRequested = false;
        hideDialog();
        // The price comes from the party-room price in party rooms and from groupCallPrice
        // otherwise. It must be a decimal integer string.
        String price = isPartyRoom ? MainActivity.partyRoomPrice : groupCallPrice;
        // The counters are read back from the on-screen TextViews. Each one must hold a plain
        // integer, or parseInt throws NumberFormatException.
        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(price), Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        showAlert(message);
        // Quest progress is restored from the stored remaining time and reward coins.
        initQuestProgress(qstRemainingTime, qstRewardCoins);
        switchRole();
        setUpMessage(String.valueOf(mUserID), mViewerAvatar, "1", "", "", "", "", "", "", "joinCallResult", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
    }

    /**
     * The role is switched in both branches. The exact server text for "already in the call"
     * triggers a leave request. Any other message refreshes the quest instead.
     */
    @Override
    public void initLeaveGroupCall(String message) {
        if (message.equals("You already in this broadcast group call.")) {
            mViewerPresenter.initLeaveGroupCall(mToken, mBroadcastID, isPartyRoom);
            switchRole();
        } else {
            mViewerPresenter.initQuest(mToken, 1);
            switchRole();
        }
    }
}
