package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.SearchUserParams;
import com.valtevio.android.data.restful.response.SearchUserSuccess;
import com.valtevio.android.domain.interactor.SearchUserImpl;
import com.valtevio.android.domain.interactor.SearchUserInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.PkChallenge;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

import okhttp3.ResponseBody;

public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,
        ITXLivePlayListener, TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {
    @BindView(R.id.textViewPlayer2Name)
    TextView mTxtViewPlayer2Name;
    @BindView(R.id.circleImageViewPlayer2Avatar)
    CircleImageView mCrcleImageViewPlayer2Avatar;
    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;
    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;
    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;
    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;
    @BindView(R.id.linearLayoutPlayer2)
    LinearLayout mLnrLayoutPlayer2;
    @BindView(R.id.linearLayoutPKChallenge)
    LinearLayout mLnrLayoutPkChallenge;
    @BindView(R.id.linearLayoutPKView)
    LinearLayout mLnrLayoutPkView;
    @BindView(R.id.textViewPKTimer)
    TextView mTxtViewPKTimer;
    @BindView(R.id.textViewPlayer2TotalGems)
    TextView mTxtViewPlayer2TotalGems;
    @BindView(R.id.textViewPlayer2TotalOnlineUsers)
    TextView mTxtViewPlayer2TotalOnlineUsers;
    @BindView(R.id.textViewPlayer2UserLevel)
    TextView mTxtViewPlayer2UserLevel;
    @BindView(R.id.linearLayoutPKGemCount)
    LinearLayout mLnrLayoutPKGemCount;
    @BindView(R.id.textViewPK1TotalGems)
    TextView mTxtViewPK1TotalGems;
    @BindView(R.id.textViewPK2TotalGems)
    TextView mTxtViewPK2TotalGems;
    @BindView(R.id.imageViewPk1Result)
    ImageView mImgViewPkResult1;
    @BindView(R.id.imageViewPk2Result)
    ImageView mImgViewPkResult2;
    @BindView(R.id.linearLayoutPowerBar)
    LinearLayout mLnrLayoutPowerBar;
    @BindView(R.id.seekBarPlayer1)
    SeekBar mSkBarPlayer1;
    @BindView(R.id.seekBarPlayer2)
    SeekBar mSkBarPlayer2;
    @BindView(R.id.textViewGameOver)
    TextView mTxtViewGameOver;
    @BindView(R.id.imageViewDraw)
    ImageView mImgViewDraw;
    @BindView(R.id.linearLayoutBattleBegin)
    LinearLayout mLnrLayoutBattleBegin;
    @BindView(R.id.imageViewBattleEnd)
    ImageView mImgViewBattleEnd;

    @BindView(R.id.textViewPunishment)
    TextView mTxtViewPunishment;

    @BindView(R.id.imageViewPunishmentRound)
    ImageView mImgViewPunishmentRound;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    private int pkID;
    private int mBroadcastID;
    private int mChumsID, mBroadcasterChumsID, mPlayer2ChumsID;
    private TXLivePlayConfig mPlayConfig;
    private String mToken;
    private Context mCtx;
    static String TAG = "GCViewerActivity";

    private ViewerPresenter mViewerPresenter;

    CountDownTimer mPKTimer;
    CountDownTimer mPkStartTimer;
    private DatabaseReference mPkReference;

    String mRoomNum;



    @Override
    public void initPkExperience(Integer pkId, Integer player2id,
                                 Integer player2Onlinefans, Integer player2totalGems, Integer pk1totalGems, Integer pk2totalGems,
                                 Integer player2level, String player2name, String player2avatar, String roomNum,
                                 String watchUrl, String pkBeginAt, String pkCurrentTime, String punishment, String s7) {

        SearchUserParams searchUserParams =
                new SearchUserParams(mToken, String.valueOf(player2id), 1);

        new SearchUserImpl().requestSearchUser(new SearchUserInt.searchUserListener() {
            @Override
            public void onSuccess(SearchUserSuccess searchUserSuccess) {
                if (searchUserSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    MainActivity.pk2UserID = ((SearchInfo) searchUserSuccess.getData().get(0)).getId();
                }

            }
            @Override
            public void onFailed(ResponseBody responseBody) {

            }
            @Override
            public void onFailure() {

            }
        }, mCtx, searchUserParams);

        mTxtViewPlayer2Name.setText(player2name);

        if (!isFinishing()) {
            Glide.with(this.getApplicationContext()).load(player2avatar)
                    .error(R.mipmap.icon_chumchum)
                    .transform(new GlideCircleTransform(mCtx)).into(mCrcleImageViewPlayer2Avatar);
        }

        initPk2Stats(player2Onlinefans, player2totalGems, player2level);

        mTxtViewPunishment.setText(punishment);

        mTxtViewPKTimer.setText(pkCurrentTime);

        if (MainActivity.pkActive) {
            startPk(roomNum, watchUrl, pkBeginAt, pkCurrentTime);

        }

    }


    private void initReLoginIM(String watchUrl, String pkBeginAt, String pkCurrentTime) {
        Log.d("RELOGIN", "RELOGIN");
        showDialog();

        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "logout fail " + i + " " + s);
                hideDialog();
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "success logout");
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                        hideDialog();
                        if (code == 10013) {
                            hideDialog();
                        } else if (code == 6026) {

                            TUIKit.login(String.valueOf(mChumsID), GenerateTestUserSig.genTestUserSig(String.valueOf(mChumsID)), new IUIKitCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    LogUtils.d(TAG, "success login");
                                    startPlay(watchUrl, pkBeginAt, pkCurrentTime);
                                    hideDialog();
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {

                                    LogUtils.d(TAG, module + " sssss " + errCode + " " + errMsg);
                                    hideDialog();
                                }
                            });
                        }

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                        hideDialog();
                        startPlay(watchUrl, pkBeginAt, pkCurrentTime);

                    }
                });

            }
        });
    }

    @Override
    public void initPkEnded() {
        MainActivity.pkActive = false;
        MainActivity.pkStart = false;
        destroyAudio();
        mPlayConfig = null;
        mCnstLayoutTopFans.setVisibility(View.VISIBLE);
        pkID = 0;
        mViewerPresenter.updatedQuest(mToken, mBroadcastID);


        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> infoList) {

                LogUtils.d(TAG, "getGroupList success: " + infoList.size());
                for (TIMGroupBaseInfo info : infoList) {
                    LogUtils.d(TAG, "getGroupList success: " + infoList.size());
                    // Quit every group except the current room and ids containing "_"
                    if (!info.getGroupId().equals(mRoomNum)) {
                        if (info.getGroupId().contains("_")) {

                        } else {
                            TIMGroupManager.getInstance().quitGroup(info.getGroupId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    LogUtils.d(TAG, i + "errorcode" + s + " err msg");
                                }
                                @Override
                                public void onSuccess() {
                                    LogUtils.d(TAG, info.getGroupId() + " quitted");
                                }
                            });
                        }

                    }
                    LogUtils.d(TAG, info.toString());
                }

                if (infoList.size() == 0) {

                    LogUtils.d(TAG, "getGroupList success but no data");
                }
            }
        });


        if (mPKTimer != null) {
            mPKTimer.cancel();
            mPKTimer = null;
        }

        if (mPkStartTimer != null) {
            mPkStartTimer.cancel();
            mPkStartTimer = null;
        }

        mImgViewPunishmentRound.setVisibility(View.GONE);
        mImgViewPkResult1.setVisibility(View.GONE);
        mImgViewPkResult2.setVisibility(View.GONE);
        mImgViewDraw.setVisibility(View.GONE);
        mLnrLayoutBattleBegin.setVisibility(View.GONE);
        mImgViewBattleEnd.setVisibility(View.GONE);
        mLnrLayoutPlayer2.setVisibility(View.GONE);
        mLnrLayoutPkChallenge.setVisibility(View.GONE);
        mTxtViewPKTimer.setVisibility(View.INVISIBLE);
        mLnrLayoutPKGemCount.setVisibility(View.GONE);
        mLnrLayoutPowerBar.setVisibility(View.GONE);
        mTxtViewGameOver.setVisibility(View.GONE);

        if (mGftFrameLayoutStart != null) {
            mGftFrameLayoutStart.setVisibility(View.GONE);
        }

        if (mGftFrameLayoutEnd != null) {
            mGftFrameLayoutEnd.setVisibility(View.GONE);
        }

        if (mGftFrameLayoutStart2 != null) {
            mGftFrameLayoutStart2.setVisibility(View.GONE);
        }

        if (mGftFrameLayoutEnd2 != null) {
            mGftFrameLayoutEnd2.setVisibility(View.GONE);
        }

        mTxtViewPK1TotalGems.setBackgroundResource(R.drawable.btn_border_player_left_shape);

        mTxtViewPK2TotalGems.setBackgroundResource(R.drawable.btn_border_player_right_shape);

        mTxtViewPK1TotalGems.setText("0");

        mTxtViewPK2TotalGems.setText("0");

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);
        mLnrLayoutPkView.setLayoutParams(param);


        MainActivity.disAbleGifts = false;
    }


    @Override
    public void initPkRealTime(int broadcasterId, GiftSentInfo parsedMsg, GiftInfo giftInfo) {
        LogUtils.d("PKR", MainActivity.pk1ChumsID + " " + MainActivity.pk2ChumsID);

        LogUtils.d("PKR", broadcasterId + " broadcasst id");


        if (isFinishing() || isDestroyed()) {

        } else {
            if (mBroadcastID == broadcasterId) {
                mPkReference.child("pk_challenges").child(String.valueOf(MainActivity.pKkey)).runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        PkChallenge p = mutableData.getValue(PkChallenge.class);
                        if (p == null) {
                            return Transaction.success(mutableData);
                        }

                        p.id = pkID;
                        p.player1 = Integer.parseInt(MainActivity.pk1ChumsID);
                        p.player2 = Integer.parseInt(MainActivity.pk2ChumsID);

                        if (mBroadcasterChumsID == p.player1) {
                            p.player1Gems = Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                            p.player2Gems = Integer.parseInt(mTxtViewPK2TotalGems.getText().toString());
                        } else if (mBroadcasterChumsID == p.player2) {
                            p.player1Gems = Integer.parseInt(mTxtViewPK2TotalGems.getText().toString());
                            p.player2Gems = Integer.parseInt(mTxtViewPK1TotalGems.getText().toString()) + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                        }
                        mutableData.setValue(p);

                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b,
                                           DataSnapshot dataSnapshot) {
                        LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
                    }
                });
            } else {
                mPkReference.child("pk_challenges").child(String.valueOf(MainActivity.pKkey)).runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        PkChallenge p = mutableData.getValue(PkChallenge.class);
                        if (p == null) {
                            return Transaction.success(mutableData);
                        }
                        p.id = pkID;
                        p.player1 = Integer.parseInt(MainActivity.pk1ChumsID);
                        p.player2 = Integer.parseInt(MainActivity.pk2ChumsID);

                        if (mPlayer2ChumsID == p.player1) {
                            p.player1Gems = MainActivity.pk1TotalGems + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                            p.player2Gems = MainActivity.pk2TotalGems;
                        } else if (mPlayer2ChumsID == p.player2) {
                            p.player1Gems = MainActivity.pk1TotalGems;
                            p.player2Gems = MainActivity.pk2TotalGems + Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice()));
                        }
                        mutableData.setValue(p);
                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b,
                                           DataSnapshot dataSnapshot) {
                        LogUtils.d(TAG, "postTransaction:onComplete:" + databaseError);
                    }
                });
            }
        }
    }

    @Override
    public void initPlayerKillStats(Integer iRandomKey, Integer player1Id, Integer player1Gems,
                                    Integer player2Id, Integer player2Gems) {
        pkID = iRandomKey;
        MainActivity.pk1ChumsID = String.valueOf(player1Id);
        MainActivity.pk2ChumsID = String.valueOf(player2Id);
        MainActivity.pk1TotalGems = player1Gems;
        MainActivity.pk2TotalGems = player2Gems;

        int totalGems = player1Gems + player2Gems;
        Log.d("power bars", String.valueOf(totalGems));
        double player1percentage = ((double) player1Gems / totalGems) * 100;
        double player2percentage = ((double) player2Gems / totalGems) * 100;

        if (mBroadcasterChumsID == player1Id) {
            mPlayer2ChumsID = player2Id;
            mTxtViewPK1TotalGems.setText(String.valueOf(player1Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player2Gems));
            mSkBarPlayer1.setProgress((int) player1percentage);
            mSkBarPlayer2.setProgress((int) player2percentage);
        } else if (mBroadcasterChumsID == player2Id) {
            mPlayer2ChumsID = player1Id;
            mTxtViewPK1TotalGems.setText(String.valueOf(player2Gems));
            mTxtViewPK2TotalGems.setText(String.valueOf(player1Gems));
            mSkBarPlayer1.setProgress((int) player2percentage);
            mSkBarPlayer2.setProgress((int) player1percentage);
        }
    }

    @Override
    public void initPk2Stats(Integer player2OnlineFans, Integer player2TotalGems, Integer player2level) {
        mTxtViewPlayer2TotalOnlineUsers.setText(String.valueOf(player2OnlineFans));

        mTxtViewPlayer2UserLevel.setText(String.valueOf(player2level));

        mTxtViewPlayer2TotalGems.setText(String.valueOf(player2TotalGems));
    }
}
