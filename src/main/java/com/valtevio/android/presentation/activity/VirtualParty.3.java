package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.GiftUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Viewer screen for a live party room: plays the stream, shows chat, gift animations, top fans and
 * viewer counts, and handles reporting users.
 */
public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack {
    static String TAG = "VirtualParty";
    private AlertDialog dialog;
    EditText editTextOtherReason;

    @BindView(R.id.gifImageViewGift)
    GifImageView mGfImageViewGift;

    @BindView(R.id.gifImageViewGift2)
    GifImageView mGfImageViewGift2;

    private String mReportReasonDesc, reportName;
    private ViewerPresenter mViewerPresenter;
    private int mReportReason, mWarnID;
    private ValueEventListener mListener2;


    /**
     * A matching kick record for this room and user ends the screen before any chat message is
     * posted. This runs for every call, whether entering or leaving.
     */
    @Override
    public void sendSystemMessage(String test) {
        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) &&
                        mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    // Both checkers are cancelled before finish() so their timers cannot fire
                    // against a closing activity.
                    if (mIsLiveChecker != null)
                        mIsLiveChecker.cancel();

                    if (mNetworkChecker != null)
                        mNetworkChecker.cancel();

                    vipID = mDBKicks.getAllKick().get(i).getVipid();
                    hideDialog();
                    finish();
                    // The "cannot enter" notice is shown only when isKicked is false.
                    if (!isKicked) {
                        showMessage("You cannot enter room");
                    }
                    return;
                }
            }
        }

        // isGuest and hasLeft are Boolean objects that must already be set, because unboxing a
        // null here throws. Guests never post a system message.
        if (test.equals("Enter") && !isGuest && !hasLeft) {
            // Entering is not announced in the chat.
        } else if (test.equals("Exit") && !isGuest) {
            // hasLeft is set before the exit message is posted. After that, an "Enter" call takes
            // no action.
            hasLeft = true;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName
                            + " has left", "", "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                    String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                    String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void setUpVip(String vipId) {
        mVIPName = vipId;
    }

    /**
     * Stores the user being reported and their name for the dialog title, then asks the presenter
     * to load the report reasons.
     */
    public void initReportUserInfo(Integer warnID, String reportName) {
        mWarnID = warnID;
        this.reportName = reportName;
        mViewerPresenter.initReportReason(mToken);
    }

    /**
     * Builds the report dialog. Reason id 0 means nothing is selected, and id 5 is the free-text
     * reason that needs the text box filled in.
     */
    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasonsInfoList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        TextView textViewReportUser = dialogView.findViewById(R.id.textViewReportUser);
        textViewReportUser.setText(String.format("Report %s", reportName));

        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasonsInfoList,
                null, null, VirtualParty.this, dialogView, mCtx);

        RecyclerView mRecyclerViewReportReasons = dialogView.findViewById(R.id.recyclerViewReportReasons);
        mRecyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        mRecyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = dialogView.findViewById(R.id.et_other_reason);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View buttonReportCancel = dialogView.findViewById(R.id.buttonCancel);
        // Cancel clears the typed text, the adapter's selection and mReportReason, so the next
        // report starts empty.
        buttonReportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        View buttonReportOK = dialogView.findViewById(R.id.buttonOK);
        buttonReportOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                } else if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                } else {
                    // Only reason 5 sends the typed text. Every other reason sends the fixed
                    // description "see ID".
                    if (mReportReason == 5)
                        mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason),
                                editTextOtherReason.getText().toString());
                    else
                        mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason),
                                "see ID");

                    mReportAdapter.updateReportReason();
                    mReportReason = 0;
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onTappedReason(ReportReasonsInfo mReasonsInfo, View view) {
        mReportReason = mReasonsInfo.getId();
        if (mReasonsInfo.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = mReasonsInfo.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(final int totalViewers, int totalGems, Integer followers,
                                          Integer following, Integer level, String tfAvatar,
                                          String tfUserName, int tfId) {
        // Shows the live child count of this broadcast's viewers node. Both branches show the same
        // number, because they only run when the count equals totalViewers or differs from it.
        // When the node is missing, the count is left unchanged.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (totalViewers != dataSnapshot.getChildrenCount()) {
                        mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                    } else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        this.tfAvatar = tfAvatar;
        this.tfUserName = tfUserName;
        this.tfId = tfId;
        mTxtViewFollowers.setText(String.valueOf(followers));
        mTxtViewFollowing.setText(String.valueOf(following));
        mTxtViewUserLevel.setText(String.valueOf(level));

        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.valueOf(totalGems));
    }

    @Override
    public void initTopFans() {
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);

        // mListener1 reads top-fan entries keyed by user_id, and entries without a user_id are
        // skipped. A missing node passes null to setUpTopFans.
        mListener1 =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        UserModel mUserModel;
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                Integer user_id = snapshot.child("user_id").getValue(Integer.class);
                                if (user_id != null) {
                                    String user_name = snapshot.child("user_name").getValue(String.class);
                                    String avatar = snapshot.child("avatar").getValue(String.class);
                                    mUserModel = new UserModel(user_id, user_name, avatar, 0);
                                    setUpTopFans(mUserModel);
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

        // mListener2 reads viewer entries. An entry is shown only when the user id, chums id and
        // VIP value are all present. Otherwise, or if reading it throws, a connection message is
        // shown and the loop moves on to the next entry.
        mListener2 =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        UserModel mUserModel;
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                try {
                                    Integer user_id = snapshot.child("viewer_user_id").getValue(Integer.class);
                                    Integer chums_id = snapshot.child("viewer_chums_id").getValue(Integer.class);
                                    Integer vip = snapshot.child("viewer_vip_subscription").getValue(Integer.class);

                                    if (user_id != null && chums_id != null && vip != null) {
                                        String user_name = snapshot.child("username").getValue(String.class);
                                        String avatar = snapshot.child("avatar").getValue(String.class);
                                        mUserModel = new UserModel(user_id, user_name, avatar, vip, chums_id);
                                        setUpTopFans(mUserModel);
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

        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference,
                mListener1, mListener2);
    }

    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            // The gems, viewers and following text views are parsed back into ints, so they must
            // hold plain whole numbers or parseInt throws.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID,
                    mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()), mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);
        }
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        boolean hasFoundBWord = false;
        if (bannedWords != null) {
            for (int i = 0; i < bannedWords.size(); i++) {
                // On an exact match, ignoring case, the whole message is masked but its spaces and
                // dots are kept: "bad word." becomes "*** ****.".
                if (message.equalsIgnoreCase(bannedWords.get(i).getWord())) {
                    message = message.replaceAll("[^ .]", "*");
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                            "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                            mViewerName, String.valueOf(mVipSubscription));
                    hasFoundBWord = true;
                    break;
                } else {
                    // When the message only contains a banned word, the text sent is just the
                    // masked word. For "you are bad" with the word "bad", only "***" is posted.
                    if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())) {
                        message = bannedWords.get(i).getWord().replaceAll("[^ .]", "*");
                        setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                                "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                                mViewerName, String.valueOf(mVipSubscription));
                        hasFoundBWord = true;
                        break;
                    }
                }
            }
        }

        // Exactly one chat message is posted per call: either the masked text or the original
        // text.
        if (!hasFoundBWord)
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "", "", "",
                    "", "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel),
                    mViewerName, String.valueOf(mVipSubscription));
    }

    @Override
    public void setUpSettings(List<Setting> settingList) {
        for (int i = 0; i < settingList.size(); i++) {
            if (settingList.get(i).getValue().getJoinLevel() != null
                    && settingList.get(i).getSlug().equals("group-call")) {
                joinLevel = settingList.get(i).getValue().getJoinLevel();
            }
        }
    }

    @Override
    public void setUpGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        // isGiftSender is set even when the gift data is incomplete and nothing is posted.
        isGiftSender = true;
        // The gift message and the animation request are sent only when the gift name, image URL
        // and animation URL are all present.
        if (giftSentInfo.getGiftName() != null && giftInfo.getGiftImageUrl() != null
                && giftInfo.getGiftAnimationUrl() != null) {
            // giftData is kept so that queued gifts can be replayed once a running animation
            // finishes.
            giftData = giftInfo;
            setUpMessage(
                    String.valueOf(mUserID),
                    mViewerAvatar,
                    mViewerName + " has sent " + giftSentInfo.getGiftName(),
                    String.valueOf(giftSentInfo.getGiftId()),
                    giftSentInfo.getGiftName(),
                    giftInfo.getGiftImageUrl(),
                    giftInfo.getGiftAnimationUrl(),
                    "false",
                    "false",
                    ChatType.MSG_GIFT.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));

            // The animation info is requested after the chat message has been posted.
            mViewerPresenter.initAnimationInfo(mToken, giftSentInfo.getGiftId());
        }
    }

    private DatabaseReference mBroadcastReference;
    private int mBroadcastID;
    private int mBroadcasterID;
    private String mBroadcasterName;
    private String mBroadcasterAvatar;
    private int mBroadcasterChumsID;
    private int mBroadcasterLevel;
    private int mBroadcasterGems;
    private int mChumsID;
    private int mUserID;
    @BindView(R.id.frameLayoutLive)
    FrameLayout mFrmLayoutLive;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    private final List<GiftSentInfo> mGiftLists;
    private GiftSentInfo mGiftInfo;
    private String tfUserName;
    private String tfAvatar;
    private GiftInfo giftData;
    private OnlineUserAdapter mOnlineUserAdapter;
    private Boolean hasLeft;
    private Boolean isGuest;
    private Boolean isKicked;
    private Boolean isGiftSender;
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;
    private Context mCtx;
    private ValueEventListener mListener1;

    @Override
    public void startAnimation(GiftInfo giftInfo) {
        try {
            // Two GIF slots let two gifts play at once: when the first slot is busy, the new gift
            // goes to the second slot.
            if (mGfImageViewGift.getVisibility() == View.VISIBLE) {
                File file = mGiftUtils.getOutputMediaFile(giftInfo.getId(), StringUtils.getAnimationKey(giftInfo.getAnimationKey()));
                gifImageView2 = new GifDrawable(file);
                // A full screen shows the gift, and so does picture-in-picture when the overlay is
                // not swiped away. A right swipe hides it, and in any other state the visibility
                // is left as it was.
                if (mFrmLayoutLive.isShown()) {
                    mGfImageViewGift2.setVisibility(View.VISIBLE);
                } else if (canEnterPiPMode() && !isSwipedRight) {
                    mGfImageViewGift2.setVisibility(View.VISIBLE);
                } else if (isSwipedRight) {
                    mGfImageViewGift2.setVisibility(View.GONE);
                }
                mGfImageViewGift2.setImageDrawable(gifImageView2);
                gifImageView2.start();
                // The price sets the play time. Up to 200 coins loops once and anything higher
                // loops twice, so a gift priced "350" plays two loops.
                if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200) {
                    gifImageView2.setLoopCount(1);
                } else {
                    gifImageView2.setLoopCount(2);
                }
                gifImageView2.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) > 200
                                && loopNumber == 1) {
                            gifImageView2.stop();
                            mGfImageViewGift2.setImageDrawable(null);
                            mGfImageViewGift2.setVisibility(View.GONE);
                        } else if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200
                                && loopNumber == 0) {
                            gifImageView2.stop();
                            mGfImageViewGift2.setImageDrawable(null);
                            mGfImageViewGift2.setVisibility(View.GONE);
                        }
                        // Queued gifts are taken from the end of the list, so the most recently
                        // queued gift plays next. It is replayed with giftData, the GiftInfo last
                        // stored by setUpGiftAnimation.
                        if (mGiftLists.size() > 0) {
                            GiftSentInfo response = mGiftLists.get(mGiftLists.size() - 1);
                            mGiftLists.remove(mGiftLists.size() - 1);
                            try {
                                setUpGiftAnimation(response,giftData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                if (mGfImageViewGift2.getVisibility() == View.VISIBLE &&
                        mGfImageViewGift.getVisibility() == View.VISIBLE) {
                    mGiftInfo.setGiftId(giftInfo.getId());
                    mGiftLists.add(mGiftInfo);
                } else {
                    File file = mGiftUtils.getOutputMediaFile(giftInfo.getId(),
                            StringUtils.getAnimationKey(giftInfo.getAnimationKey()));
                    gifImageView = new GifDrawable(file);
                    if (mFrmLayoutLive.isShown()) {
                        mGfImageViewGift.setVisibility(View.VISIBLE);
                    } else if (canEnterPiPMode() && !isSwipedRight) {
                        mGfImageViewGift.setVisibility(View.VISIBLE);
                    } else if (isSwipedRight) {
                        mGfImageViewGift.setVisibility(View.GONE);
                    }
                    mGfImageViewGift.setImageDrawable(gifImageView);
                    gifImageView.start();
                    if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200) {
                        gifImageView.setLoopCount(1);
                    } else {
                        gifImageView.setLoopCount(2);
                    }
                    gifImageView.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) > 200
                                    && loopNumber == 1) {
                                gifImageView.stop();
                                mGfImageViewGift.setImageDrawable(null);
                                mGfImageViewGift.setVisibility(View.GONE);
                            } else if (Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())) <= 200
                                    && loopNumber == 0) {
                                gifImageView.stop();
                                mGfImageViewGift.setImageDrawable(null);
                                mGfImageViewGift.setVisibility(View.GONE);
                            }
                            if (mGiftLists.size() > 0) {
                                GiftSentInfo response = mGiftLists.get(mGiftLists.size() - 1);
                                mGiftLists.remove(mGiftLists.size() - 1);
                                try {
                                    setUpGiftAnimation(response, giftData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CountDownTimer mIsLiveChecker;
    private DBKicks mDBKicks;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    private int mVipSubscription;
    private boolean isSwipedRight;
    private String joinLevel;
    private DatabaseReference mTopFansReference;
    private String mViewerAvatar;
    private String mToken;
    private String mViewerName;
    private String mVIPName;
    private int mViewerLevel;
    private String vipID;
    private int tfId;
    GifDrawable gifImageView, gifImageView2;
    private GiftUtils mGiftUtils;
    CountDownTimer mNetworkChecker;
    String mRoomNum;
}
