package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.ArrayList;
import java.util.List;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    static String TAG = "GCViewerActivity";
    @BindView(R.id.textViewTopFanName)
    TextView mTxtTopFanName;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.circleImageViewTopFanAvatar)
    ImageView mImgTopFan;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    int i1;
    EditText editTextOtherReason;
    private ValueEventListener mListener1, mListener2;
    private DatabaseReference mTopFansReference, mBroadcastReference;
    private ViewerPresenter mViewerPresenter;
    private OnlineUserAdapter mOnlineUserAdapter;
    private AlertDialog dialog;
    private String mToken, mViewerName, mReportReasonDesc, reportName, mBroadcasterName, mBroadcasterAvatar, tfAvatar, tfUserName;
    private int mUserID, mBroadcastID, mChumsID, mViewerLevel, mVipSubscription, mWarnID, mReportReason, mBroadcasterID, mBroadcasterChumsID, vipRoomHours, vipRoomMinutes, vipRoomSeconds, tfId;
    private boolean isBulletMsg;
    private Context mCtx;
    private String chummyLevel, vipRoomJoinLevel, vipRoomStartLevel, vipRoomTimeLimit, vipRoomPrice;

    private String mViewerAvatar;

    /**
     * mWarnID and reportName must be set before the reasons are fetched, because the report dialog
     * title and the submit call read them.
     */
    public void initReportUserInfo(Integer warnId, String name) {
        mWarnID = warnId;
        reportName = name;
        mViewerPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasons) {
        final View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        ((TextView) view.findViewById(R.id.textViewReportUser)).setText(String.format("Report %s", reportName));

        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasons, null, null, this, view, mCtx);

        RecyclerView mReportReasons = view.findViewById(R.id.recyclerViewReportReasons);
        mReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        mReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = view.findViewById(R.id.et_other_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        // The dialog cannot be dismissed by back or an outside tap. The only ways out are Cancel
        // and OK, and both reset the selection.
        builder.setCancelable(false);
        builder.setView(view);

        dialog = builder.create();
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        view.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        view.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A reason of 0 means nothing is selected. It is also the value restored after
                // every cancel or submit.
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else {

                    // Reason 5 is the only one that needs free text. Submitting is refused while
                    // its field is empty.
                    if (mReportReason == 5 && (editTextOtherReason.getText().toString().isEmpty())) {
                        showMessage("Please write a reason");
                    } else {
                        if (mReportReason == 5) {
                            mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                        } else {
                            // Every reason other than 5 sends the fixed description "see ID"
                            // instead of typed text.
                            mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                        }
                        // The adapter selection and mReportReason are cleared so the next report
                        // dialog starts with nothing selected.
                        mReportAdapter.updateReportReason();
                        mReportReason = 0;
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.show();


    }

    @Override
    public void onTappedReason(ReportReasonsInfo info, View view) {
        mReportReason = info.getId();

        // Choosing reason 5 shows the free-text field. Any other choice clears and hides it, so
        // stale text is never sent with another reason.
        if (info.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            // This reads the field at the moment of the tap. The OK handler reads the field again
            // when submitting.
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = info.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(
            final int totalViewers,
            final int totalGems,
            Integer followerCount,
            Integer followingCount,
            Integer level,
            String topFan,
            String topFanName,
            int gifterId) {
        mBroadcastReference.child("viewers")
                .child(String.valueOf(mBroadcastID))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // When the viewers node is missing, the total keeps whatever text it
                        // already had. When it exists, the live child count is what ends up
                        // displayed.
                        if (dataSnapshot.exists()) {
                            if (totalViewers != dataSnapshot.getChildrenCount()) {
                                mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                            } else {
                                mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        tfAvatar = topFan;
        tfUserName = topFanName;
        tfId = gifterId;
        // String.valueOf on a null Integer writes "null". initRealTime later parses some of these
        // views as integers.
        mTxtViewFollowers.setText(String.valueOf(followerCount));
        mTxtViewFollowing.setText(String.valueOf(followingCount));

        mTxtViewUserLevel.setText(String.valueOf(level));

        // Only an empty string hides the top fan panel. A null avatar still goes to Glide.
        if ("".equals(topFan)) {
            mCnstLayoutTopFans.setVisibility(View.GONE);
        } else {
            // If loading throws, the exception is swallowed and the top fan name is left
            // unchanged.
            try {
                Glide.with(mCtx).load(topFan).into(mImgTopFan);
                mTxtTopFanName.setText(topFanName);
            } catch (Exception e) {

            }

        }

        mTxtViewTotalGems.setText(String.valueOf(totalGems));
    }

    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        // A missing user_id gives null. That entry is skipped and logged rather
                        // than added.
                        Integer id = snapshot.child("user_id").getValue(int.class);

                        if (id != null) {
                            UserModel user = new UserModel(id, snapshot.child("user_name").getValue(String.class), snapshot.child("avatar").getValue(String.class), 0);
                            setUpTopFans(user);
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    // An empty or absent snapshot passes null to setUpTopFans.
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                        // A failed value conversion only skips this child. The loop goes on with
                        // the remaining viewers.
                        try {

                            Integer id = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);

                            // All three ids must be present. Otherwise the entry is dropped and a
                            // connection message is shown.
                            if (id != null && chumsId != null && vipSubscription != null) {
                                UserModel user = new UserModel(id, snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class), vipSubscription, chumsId);
                                setUpTopFans(user);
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
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Both listeners and both references go to the presenter, which receives them for
        // attaching.
        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference, mListener1, mListener2);
    }

    @Override
    public void initRealTime(int broadcastId, GiftSentInfo sentInfo, GiftInfo giftInfo) {
        // Updates for other broadcasts are ignored. So are updates that arrive once the activity
        // is finishing or destroyed, because the views read below may be gone.
        if (broadcastId == mBroadcastID && !isFinishing() && !isDestroyed()) {

            mViewerPresenter.updateRealTimeInfo(mBroadcastReference,
                    mBroadcastID,
                    mBroadcasterID,
                    mBroadcasterChumsID,
                    mBroadcasterAvatar,
                    mBroadcasterName,
                    "0",
                    "broadcast",
                    Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    tfAvatar,
                    tfUserName,
                    tfId);
        }
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> words) {
        String maskedWord;

        // A message that contains a banned word is replaced by its masked form
        if (words != null) {
            // Words are checked in list order, and the break stops at the first match, so only one
            // banned word is ever masked per message.
            for (int i = 0; i < words.size(); i++) {
                if (message.equalsIgnoreCase(words.get(i).getWord())) {
                    // The message equals the banned word, ignoring case. Every character except
                    // spaces and dots becomes an asterisk, so the length stays the same: "bad
                    // word" becomes "*** ****".
                    maskedWord = message.replaceAll("[^ .]", "*");
                    message = maskedWord;
                    break;
                } else if (message.toLowerCase().contains(words.get(i).getWord().toLowerCase())) {
                    // Here the banned word is only contained in the message. The message becomes
                    // the masked banned word alone, with spaces and dots kept.
                    maskedWord = words.get(i).getWord().replaceAll("[^ .]", "*");
                    message = maskedWord;
                    break;
                }
            }
        }

        // Bullet messages go through the presenter typed as MSG_GIFT_MSG. All others go to the
        // local overload typed as MSG_NORMAL.
        if (isBulletMsg) {
            Conversations report = setUpMessageForBullet(String.valueOf(mUserID),
                    mViewerAvatar,
                    message,
                    "","","","","","",
                    ChatType.MSG_GIFT_MSG.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription ));
            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, report);
        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "", "", "", "", ChatType.MSG_NORMAL.getType(),
                    String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName, String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void setUpSettings(List<Setting> settings) {

        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getValue().getJoinLevel() != null) {
                // chummyLevel is taken only from the "group-call" entry, and only when its join
                // level is non-null.
                if (settings.get(i).getSlug().equals("group-call")) {
                    chummyLevel = settings.get(i).getValue().getJoinLevel();
                }
            }
            // If several "vip-room" entries exist, the last one wins for every VIP room field.
            if (settings.get(i).getSlug().equals("vip-room")) {

                vipRoomPrice = settings.get(i).getValue().getCoin();
                vipRoomTimeLimit = settings.get(i).getValue().getTimeLimit();
                vipRoomJoinLevel = settings.get(i).getValue().getJoinLevel();
                vipRoomStartLevel = settings.get(i).getValue().getStartLevel();

                // vipRoomTimeLimit is a count of seconds split into hours, minutes and seconds.
                // For example, 3725 gives 1 hour, 2 minutes and 5 seconds. Integer.parseInt throws
                // if the setting is null or not a plain integer.
                vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
                vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit) % 3600) / 60;
                vipRoomSeconds = (Integer.parseInt(vipRoomTimeLimit) % 60);
            }
        }
    }
}
