package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Viewer screen for one live broadcast. It also receives the player, IM and TRTC callbacks and the
 * presenter's ViewerView calls. The Boolean flags below are unboxed in conditions, so they must be
 * set before those callbacks arrive.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    @BindView(R.id.frameLayoutLoading)
    FrameLayout mFrmLayoutLoading;
    @BindView(R.id.circleImageViewTopFanAvatar)
    ImageView mImgTopFan;
    @BindView(R.id.textViewTopFanName)
    TextView mTxtTopFanName;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    private ViewerPresenter mViewerPresenter;
    private OnlineUserAdapter mOnlineUserAdapter;
    private DatabaseReference mTopFansReference;
    private ValueEventListener mListener1;
    private ValueEventListener mListener2;
    private DatabaseReference mBroadcastReference;
    private int mBroadcastID;
    private String mReportReasonDesc;
    private Boolean isGuest;
    EditText editTextOtherReason;
    private BaseActivity mBaseActivity = new BaseActivity();
    private Boolean isSwiped, hasLeft, isKicked;
    private String mBroadcasterAvatar;
    private String mBroadcasterName;
    private int mBroadcasterChumsID;
    private int mBroadcasterID;
    private int mChumsID;
    private int mBroadcasterGems;
    static String TAG = ViewerActivity.class.getSimpleName();
    private String vipID;
    private int mWarnID;
    private AlertDialog dialog;
    private int mReportReason;
    private String reportName;
    private Context mCtx;
    private String statusCall;
    private Dialog privateDialog;
    private String mToken;
    private Toast alertToast;
    private boolean isShowDialog, isExtend;
    CountDownTimer mNetworkChecker;
    CountDownTimer mIsLiveChecker;
    private Boolean hasEnded;
    private int price;
    private Boolean isGiftShown;
    private boolean enterPIP;
    private int timeLimit;
    private int mUserID;
    private int mVipSubscription;
    private String mViewerAvatar;
    private String mViewerName;
    private String mVIPName;
    private int mViewerLevel;
    private int extendCount;
    private int tfId;
    private String tfAvatar;
    private String tfUserName;
    private CountDownTimer timer;
    private long remainingTime;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;
    String mRoomNum;

    @Override
    public void showNotEnoughBalance() {
        // isExtend picks the case. When false, the viewer has not paid to watch yet. An empty
        // callback value opens the wallet, and anything else leaves with RESULT_CANCELED. When
        // true, only the empty value is handled: it opens the balance screen and the viewer stays
        // in the room.
        if (!isExtend)
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "watch", true, onInputChangeListener -> {
                if (onInputChangeListener.isEmpty()) {
                    Intent intent = new Intent(mCtx, WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
        else {
            // onBalanceTapped gets a fresh View here only because the handler needs a View
            // argument.
            AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "extend", false, onInputChangeListener -> {
                if (onInputChangeListener.isEmpty())
                    onBalanceTapped(new View(mCtx));
            });
        }
    }

    @Override
    public void initBroadcastEnded() {
        // This only runs while statusCall is null. hasEnded is set before the group quit and the
        // leave request. quitGroup errors are ignored, so the leave request is sent whether or not
        // the quit succeeds.
        if (statusCall == null) {
            hasEnded = true;

            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    LogUtils.d(TAG, mRoomNum + " quitted");
                }
            });

            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

            // This only navigates while the viewer has not already left, is not in
            // picture-in-picture, and the activity is still alive. A viewer who arrived by swiping
            // sees the ended screen. Everyone else goes home.
            if (!hasLeft && !enterPIP && !((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {

                if (isSwiped) {

                    Bundle bundle = new Bundle();
                    bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                    bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                    mBaseActivity.openActivity(LiveEndedActivity.class, bundle);

                } else {
                    goToHomePage();
                }

                if (statusCall == null)
                    finish();

            } else if (enterPIP) {
                // In picture-in-picture the app's launch intent is restarted in a new or reset
                // task. If the package has no launch intent, the activity is not finished.
                Context context = mCtx;
                PackageManager pm = context.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage("com.valtevio.android");
                if (intent != null) {
                    intent.setPackage(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void showTopUpSuccess() {

        // This resets the gift and tap state and closes open dialogs before offering the
        // extension. Confirming sets isExtend, so setUpPrivate takes the extension path.
        isGiftShown = false;

        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);

        hideDialog();

        AlertUtils.showInsufficientBalance(privateDialog, mCtx, String.valueOf(price), "topUp", false, s -> {
            isExtend = true;
            // The cast binds before the division, so milliseconds become whole seconds. For
            // example, 90500 ms gives 90.
            mViewerPresenter.initPrivateLive(mToken, String.valueOf(mBroadcastID), mBroadcasterID, price, timeLimit, (int) remainingTime / 1000);
        });
    }

    @Override
    public void setUpPrivate(Integer statusCode) {

        // The old countdown is cancelled first so that two timers never tick at once.
        if (timer != null)
            timer.cancel();

        isShowDialog = false;
        hideDialog();
        mFrmLayoutLoading.setVisibility(View.GONE);

        // Only viewers not on the white list push the paid price into the realtime info. The four
        // counters are parsed from their TextViews, so those views must already hold plain
        // integers.
        if (!mDBWhiteList.checkDuplicate(String.valueOf(mChumsID))) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0"
                    , "broadcast", price, Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString())
                    , null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        }

        // On first entry this logs in to IM and starts the countdown. On an extension it announces
        // the extension and adds time to the running countdown instead.
        if (!isExtend) {
            mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
            startCountDown();
        } else {

            extendCount++;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has extended viewing"
                    , "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));

            alertToast = new Toast(mCtx);

            alertToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
            textViewMessage.setText(mCtx.getResources().getString(R.string.alert_preview_time_is_extended));

            alertToast.setView(view);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();

            extendCount = extendCount - 1;

            // timeLimit is in minutes and remainingTime is in milliseconds. For example, a limit
            // of 5 adds 300000 ms.
            remainingTime = remainingTime + (timeLimit * 60000);

            initCountDownTimer();
        }
    }

    @Override
    public void setUpBroadcastersTopFans(MyProfileInfo MyProfileInfo) {
        mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d", MyProfileInfo.getFollowers()));
        mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d", MyProfileInfo.getFollowing()));
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    @Override
    public void sendSystemMessage(String status) {

        boolean isAlreadyExists = false;
        // The kick list is checked before any announcement. A viewer kicked from this room has
        // both checkers stopped, the kicking VIP id recorded, the screen closed, and nothing
        // announced.
        if (mDBKicks.getAllKick().size() > 0) {

            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    isAlreadyExists = true;
                    break;
                }
            }

            if (isAlreadyExists) {

                if (mIsLiveChecker != null)

                    mIsLiveChecker.cancel();

                if (mNetworkChecker != null)
                    mNetworkChecker.cancel();

                for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {

                    if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) && mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                        vipID = mDBKicks.getAllKick().get(i).getVipid();
                        break;
                    }
                }

                hideDialog();
                finish();

                // The "cannot enter" toast is skipped when the kick happened during this visit.
                if (!isKicked)
                    showMessage("You cannot enter room");

                return;
            }
        }

        if (status.equals("Enter") && !isGuest && !hasLeft) {

            // Entering is not announced in the chat

        } else if (status.equals("Exit") && !isGuest) {

            // hasLeft is set before the blocked check. The exit still counts for the Enter and
            // broadcast-ended checks even when no message is sent.
            hasLeft = true;

            if (MainActivity.userBlocked.contains(String.valueOf(mBroadcasterID)))
                return;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has left"
                    , "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        }
    }

    /**
     * This stores the report target. The dialog is built later, once the presenter returns the
     * reasons through setUpReportReasons.
     */
    public void initReportUserInfo(Integer warnID, String nickname) {

        mWarnID = warnID;
        reportName = nickname;
        mViewerPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfos) {

        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView textViewReportUser = (TextView) dialogView.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));

        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsInfos, null, null, this, dialogView, mCtx);
        RecyclerView recyclerViewReportReasons = (RecyclerView) dialogView.findViewById(R.id.recyclerViewReportReasons);
        recyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = (EditText) dialogView.findViewById(R.id.et_other_reason);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mCtx);

        alertDialogBuilderUserInput.setCancelable(false);
        alertDialogBuilderUserInput.setView(dialogView);

        dialog = alertDialogBuilderUserInput.create();
        // A ColorDrawable with no colour is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        (dialogView.findViewById(R.id.buttonCancel)).setOnClickListener(v -> {

            // Cancelling clears the typed text and the selected reason, so the next report dialog
            // starts empty.
            dialog.dismiss();
            editTextOtherReason.setText("");
            mReportAdapter.updateReportReason();
            mReportReason = 0;

        });

        (dialogView.findViewById(R.id.buttonOK)).setOnClickListener(v -> {

            // Reason 0 means nothing was chosen. Reason 5 is the free-text reason and needs typed
            // text. Every other reason sends the fixed text "see ID".
            if (mReportReason == 0) {
                showMessage("Please select a reason");
                return;
            } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                showMessage("Please write a reason");
                return;
            } else if (mReportReason == 5) {
                mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
            } else {
                mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
            }

            // The selection is reset after sending so a reused value cannot be submitted twice.
            mReportAdapter.updateReportReason();
            mReportReason = 0;
            dialog.dismiss();

        });

        dialog.show();
    }

    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View parentView) {

        mReportReason = reportReasonsInfo.getId();

        // Only reason 5 shows the text box. Choosing any other reason clears text typed earlier.
        if (reportReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = reportReasonsInfo.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(int viewCount, int giftCount, Integer totalFollowers, Integer totalSubscribedTo, Integer userLvl, String tfAvatar, String tfUserName, int tfId) {

        // The live viewer count comes from the number of children under viewers/<broadcast id>.
        // Both branches end up showing that number. If the node does not exist, the current count
        // stays as it is.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (viewCount != dataSnapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(viewCount));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        this.tfAvatar = tfAvatar;
        this.tfId = tfId;
        this.tfUserName = tfUserName;

        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalSubscribedTo));
        mTxtViewUserLevel.setText(String.valueOf(userLvl));

        // An empty top-fan avatar hides the top-fan block. tfAvatar must not be null here. Image
        // load failures are ignored, which leaves the name unchanged.
        if (tfAvatar.equals("")) {
            mCnstLayoutTopFans.setVisibility(View.GONE);
        } else {
            try {
                Glide.with(mCtx).load(tfAvatar).into(mImgTopFan);
                mTxtTopFanName.setText(tfUserName);
            } catch (Exception ignored) {
            }
        }

        mBroadcasterGems = giftCount;
        mTxtViewTotalGems.setText(String.valueOf(mBroadcasterGems));
    }

    @Override
    public void initTopFans() {

        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(HorizontalListView.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        // Reads top-fan entries with user_id, user_name and avatar. Entries without an id are
        // skipped and only logged. A missing node passes null to setUpTopFans.
        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // getValue(int.class) returns null when the child is absent, which is why
                        // the result is held in an Integer.
                        Integer userId = snapshot.child("user_id").getValue(int.class);
                        if (userId != null) {
                            UserModel userModel = new UserModel(userId, snapshot.child("user_name").getValue(String.class),
                                    snapshot.child("avatar").getValue(String.class), 0);
                            setUpTopFans(userModel);
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // Reads the entries that use the viewer_* keys. An entry needs all three ids to be added.
        // A missing id or a read error shows a toast for that entry, and the loop goes on with the
        // rest.
        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);
                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId
                                        , snapshot.child("username").getValue(String.class)
                                        , snapshot.child("avatar").getValue(String.class)
                                        , vipSubscription, chumsId);
                                setUpTopFans(userModel);
                            } else {
                                showMessage("Unstable Internet Connection");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Unstable Internet Connection");
                        }
                    }
                } else {
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // The presenter attaches both listeners to their references.
        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo gift) {
        // Gifts for other broadcasts, or gifts arriving after the screen is closing, are ignored.
        // The gift's coin price is reduced to a whole number before it is parsed.
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0"
                    , "broadcast", Integer.parseInt(StringUtils.getWholeNumber(gift.getCoinPrice())), Integer.parseInt(mTxtViewTotalGems.getText().toString())
                    , Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null, Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
        }
    }
}
