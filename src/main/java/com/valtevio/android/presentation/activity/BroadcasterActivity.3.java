package com.valtevio.android.presentation.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.ReportReasonsInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.ReportReasonsAdapter;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBParty;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;
import java.util.Locale;

public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener,
        ITXLivePlayListener {

    private String mReportReasonDesc;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.imageButtonPK)
    ImageButton mImgButtonPk;
    @BindView(R.id.imageButtonShare)
    ImageButton mImgButtonShare;
    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.circleImageViewUserAvatar)
    CircleImageView mCrcleImageViewAvatar;

    @BindView(R.id.textViewUserName)
    TextView mTxtViewUsername;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    private int keyIndex;
    private int stickerIndex;
    private int filterIndex;
    private int filterProgress;
    private int beautyIndex;
    private int beautySmooth;
    private int beautyNatural;
    private int beautyPS;
    private int beautyWhite;
    private int beautyRuddy;
    private int beautyBigEyes;
    private int beautyThinFace;
    private int beautyVFace;
    private int beautyChin;
    private int beautyShortFace;
    private int beautyThinNose;
    private int beautyEyeLighten;
    private int beautyToothWhiten;
    private int beautyWrinkleRemove;
    private int beautyPounchRemove;
    private int beautySmileLinesRemove;
    private int beautyForehead;
    private int beautyEyeDistance;
    private int beautyEyeAngle;
    private int beautyMouthShape;

    private int beautyNoseWing;
    private int beautyNosePosition;
    private int beautyMouseWidth;
    private int beautyFaceShape;

    private int beautySmoothStrength;
    private int beautyNaturalStrength;
    private int beautyPSStrength;
    private int beautyWhiteStrength;
    private int beautyRuddyStrength;
    private int beautyBigEyesStrength;
    private int beautyThinFaceStrength;
    private int beautyVFaceStrength;
    private int beautyChinStrength;
    private int beautyShortFaceStrength;
    private int beautyThinNoseStrength;
    private int beautyEyeLightenStrength;
    private int beautyToothWhitenStrength;
    private int beautyWrinkleRemoveStrength;
    private int beautyPounchRemoveStrength;
    private int beautySmileLinesRemoveStrength;
    private int beautyForeheadStrength;
    private int beautyEyeDistanceStrength;
    private int beautyEyeAngleStrength;
    private int beautyMouthShapeStrength;
    private int beautyNoseWingStrength;
    private int beautyNosePositionStrength;
    private int beautyMouseWidthStrength;
    private int beautyFaceShapeStrength;

    private Bundle mData;
    private int mBroadcastID;
    private int mBroadcasterID;
    private int mBroadcasterChumsID;
    private int price;
    private Boolean isPrivate;
    private String streamURL;
    private BroadcasterPresenter mPresenter;
    private String mBroadcasterName, mBroadcasterAvatar, mBroadcasterPhoto;
    private Context mCtx;
    private DatabaseReference mBroadcastReference, mViewerCountReference;
    private String playUrlFLV, playUrlHLS, playUrlRTMP;
    private String mToken;
    private String mFcmToken;
    private int mChumsID;
    private String mUserSig;
    private int mUserID, mBroadcasterLevel, mBroadcasterGems, mBroadcasterFollowers, mBroadcasterFollowing;
    private AlertDialog reportDialog;
    private int mWarnID;
    private int mReportReason;
    EditText editTextOtherReason;
    private String reportName;
    private boolean mFrontCamera;
    private DBParty mDBParty;
    private int mVipSubscription;
    private String mVIPName;
    private Boolean isVipRoom;
    private int inviteeChumsId;
    String mRoomNum;
    @Override
    public void setUpMyProfile() {

        mImgButtonPk.setVisibility(View.GONE);
        mImgViewFollow.setVisibility(View.GONE);

        mFrontCamera = mData.getBoolean("isMainCamera", true);
        inviteeChumsId = mData.getInt("invitee_chums_id", 0);


        // Broadcast ID
        mRoomNum = mData.getString(mCtx.getResources().getString(R.string.params_room_number));
        mBroadcastID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
        mBroadcasterID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        mBroadcasterChumsID = mData.getInt(mCtx.getResources().getString(R.string.params_broadcaster_chums_id), 0);
        price = mData.getInt(mCtx.getResources().getString(R.string.params_price), 0);
        isPrivate = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_private), false);
        isVipRoom = mData.getBoolean(mCtx.getResources().getString(R.string.params_is_vip_room), false);

        if(isVipRoom){
            mImgButtonShare.setVisibility(View.GONE);
        }

        streamURL = mData.getString(mCtx.getResources().getString(R.string.params_stream_url));
        playUrlFLV = mData.getString(mCtx.getResources().getString(R.string.params_play_url_flv), "");
        playUrlHLS = mData.getString(mCtx.getResources().getString(R.string.params_play_url_hls), "");
        playUrlRTMP = mData.getString(mCtx.getResources().getString(R.string.params_play_url_rtmp), "");

        filterIndex = mData.getInt("filterIndex", -1);
        filterProgress = mData.getInt("filterProgress", 0);
        beautyIndex = mData.getInt("beautyIndex", -1);

        beautySmooth = mData.getInt("beautySmooth", 0);
        beautyNatural = mData.getInt("beautyNatural", 0);
        beautyPS = mData.getInt("beautyPS", 0);
        beautyWhite = mData.getInt("beautyWhite", 0);
        beautyRuddy = mData.getInt("beautyRuddy", 0);
        beautyBigEyes = mData.getInt("beautyBigEyes", 0);
        beautyThinFace = mData.getInt("beautyThinFace", 0);
        beautyVFace = mData.getInt("beautyVFace", 0);
        beautyChin = mData.getInt("beautyChin", 0);
        beautyShortFace = mData.getInt("beautyShortFace", 0);
        beautyThinNose = mData.getInt("beautyThinNose", 0);
        beautyEyeLighten = mData.getInt("beautyEyeLighten", 0);
        beautyToothWhiten = mData.getInt("beautyToothWhiten", 0);
        beautyWrinkleRemove = mData.getInt("beautyWrinkleRemove", 0);
        beautyPounchRemove = mData.getInt("beautyPounchRemove", 0);
        beautySmileLinesRemove = mData.getInt("beautySmileLinesRemove", 0);
        beautyForehead = mData.getInt("beautyForehead", 0);
        beautyEyeDistance = mData.getInt("beautyEyeDistance", 0);
        beautyEyeAngle = mData.getInt("beautyEyeAngle", 0);
        beautyMouthShape = mData.getInt("beautyMouthShape", 0);
        beautyNoseWing = mData.getInt("beautyNoseWing", 0);
        beautyNosePosition = mData.getInt("beautyNosePosition", 0);
        beautyMouseWidth = mData.getInt("beautyMouseWidth", 0);
        beautyFaceShape = mData.getInt("beautyFaceShape", 0);

        beautySmoothStrength = mData.getInt("beautySmoothStrength", 0);
        beautyNaturalStrength = mData.getInt("beautyNaturalStrength", 0);
        beautyPSStrength = mData.getInt("beautyPSStrength", 0);
        beautyWhiteStrength = mData.getInt("beautyWhiteStrength", 0);
        beautyRuddyStrength = mData.getInt("beautyRuddyStrength", 0);
        beautyBigEyesStrength = mData.getInt("beautyBigEyesStrength", 0);
        beautyThinFaceStrength = mData.getInt("beautyThinFaceStrength", 0);
        beautyVFaceStrength = mData.getInt("beautyVFaceStrength", 0);
        beautyChinStrength = mData.getInt("beautyChinStrength", 0);
        beautyShortFaceStrength = mData.getInt("beautyShortFaceStrength", 0);
        beautyThinNoseStrength = mData.getInt("beautyThinNoseStrength", 0);
        beautyEyeLightenStrength = mData.getInt("beautyEyeLightenStrength", 0);
        beautyToothWhitenStrength = mData.getInt("beautyToothWhitenStrength", 0);
        beautyWrinkleRemoveStrength = mData.getInt("beautyWrinkleRemoveStrength", 0);
        beautyPounchRemoveStrength = mData.getInt("beautyPounchRemoveStrength", 0);
        beautySmileLinesRemoveStrength = mData.getInt("beautySmileLinesRemoveStrength", 0);
        beautyForeheadStrength = mData.getInt("beautyForeheadStrength", 0);
        beautyEyeDistanceStrength = mData.getInt("beautyEyeDistanceStrength", 0);
        beautyEyeAngleStrength = mData.getInt("beautyEyeAngleStrength", 0);
        beautyMouthShapeStrength = mData.getInt("beautyMouthShapeStrength", 0);
        beautyNoseWingStrength = mData.getInt("beautyNoseWingStrength", 0);
        beautyNosePositionStrength = mData.getInt("beautyNosePositionStrength", 0);
        beautyMouseWidthStrength = mData.getInt("beautyMouseWidthStrength", 0);
        beautyFaceShapeStrength = mData.getInt("beautyFaceShapeStrength", 0);

        stickerIndex = mData.getInt("stickerIndex", -1);
        keyIndex = mData.getInt("keyIndex", -1);


        mBroadcasterName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mBroadcasterPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        mBroadcasterLevel = (int) SharePrefsUtils.get(mCtx, "user", "broadcasterlevel", 1);

        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mBroadcasterFollowing = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "following", 0);
        mBroadcasterFollowers = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "followers", 0);
        mVipSubscription = (int) SharePrefsUtils.get(mCtx, "user", "vipsubscription", 0);
        mBroadcasterGems = (int) SharePrefsUtils.get(mCtx, "user", "gems", 0);

        mFcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        mUserSig = GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID));

        mTxtViewUsername.setText(mBroadcasterName);

        mPresenter.initVip(mToken);

        Glide.with(mCtx)
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mCrcleImageViewAvatar);

        mPresenter.initProfile(mToken, mChumsID);

        // add the current viewers
        mPresenter.initAudience(mViewerCountReference, mBroadcastID, true, mChumsID, mBroadcastReference);

        // top fan
        initTopFanRanking();

        if (isVipRoom) {
            new Handler().postDelayed(this::initTRTC, 3000);
        }else{
            initTRTC();
        }


        if (mDBParty.checkDuplicate(String.valueOf(mChumsID))) {
            initOBS();
        }
    }

    @Override
    public void setUpVip(String vipName) {
        mVIPName = vipName;
    }

    public void initReportUserInfo(Integer warnId, String name) {
        mWarnID = warnId;
        reportName = name;
        mPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reportReasons) {
        @SuppressLint("InflateParams")
        View changePassLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);

        TextView textViewReportUser = changePassLayout.findViewById(R.id.textViewReportUser);

        String text = String.format("Report %s", reportName);
        textViewReportUser.setText(text);

        ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reportReasons, null, this, null, changePassLayout, mCtx);

        RecyclerView recyclerViewReportReasons = changePassLayout.findViewById(R.id.recyclerViewReportReasons);
        recyclerViewReportReasons.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerViewReportReasons.setAdapter(mReportAdapter);

        editTextOtherReason = changePassLayout.findViewById(R.id.et_other_reason);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mCtx);
        builder.setCancelable(false);
        builder.setView(changePassLayout);
        reportDialog = builder.create();
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        changePassLayout.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        changePassLayout.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }

                if (mReportReason == 5 && editTextOtherReason.getText().toString().isEmpty()) {
                    showMessage("Please write a reason");
                    return;
                }

                if (mReportReason == 5) {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                reportDialog.dismiss();
            }
        });

        reportDialog.show();
    }

    @Override
    public void onTappedReason(ReportReasonsInfo reportReasonsInfo, View v) {
        mReportReason = reportReasonsInfo.getId();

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
    public void initBroadcasterExperience(int totalViewers, int totalGems, Integer totalFollowers, Integer totalFollowing, Integer level) {
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    if(totalViewers != snapshot.getChildrenCount()){
                        mTxtViewTotalViewers.setText(String.valueOf(snapshot.getChildrenCount()));

                    }else {
                        mTxtViewTotalViewers.setText(String.valueOf(totalViewers));
                    }
                } else {
                    mTxtViewTotalViewers.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalFollowing));
        mTxtViewUserLevel.setText(String.valueOf(level));

        mBroadcasterGems = totalGems;
        mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", totalGems);
    }
}
