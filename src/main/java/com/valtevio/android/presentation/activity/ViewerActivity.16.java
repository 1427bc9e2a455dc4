package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.StickerInfoSuccess;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.StickerCategoryInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.StickerAdapter;
import com.valtevio.android.presentation.adapter.StickerCategoryAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import java.util.ArrayList;
import java.util.List;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
    ViewerView,
    ITXLivePlayListener,
    TIMCallBack,
    TRTCCloudManagerListener {

  ImageView imageViewFollow;
  private TextView textViewBlock, textViewKick;
  private AlertDialog userInfoDialog;
  Intent goToUserInfo;
  private Boolean hasLeft;

  private DatabaseReference mBroadcastReference;

  private int tfId;
  private int buttonClicked;
  private String tfAvatar, tfUserName;

  private MyProfileInfo lastClickProfile;
  private MyProfileInfo profileInfoParams;

  private int mBroadcastID;
  private int mBroadcasterID;
  private int mBroadcasterChumsID;
  private int mBroadcasterUnFollowID;
  private String mBroadcasterAvatar;
  private String mBroadcasterName;
  private int mBroadcasterFollowers;
  private int mBroadcasterFollowing;

  private int userId;

  /**
   * recyclerview for stickers
   */
  @BindView(R.id.recyclerSticker)
  RecyclerView mRecyclerViewSticker;

  @BindView(R.id.textViewFollowers)
  TextView mTxtViewFollowers;
  @BindView(R.id.textViewFollowing)
  TextView mTxtViewFollowing;

  @BindView(R.id.textViewTotalGems)
  TextView mTxtViewTotalGems;

  @BindView(R.id.textViewTotalOnlineUsers)
  TextView mTxtViewTotalViewers;

  @BindView(R.id.textViewUserLevel)
  TextView mTxtViewUserLevel;

  TextView mDialogUserAttention;

  /**
   * imageview for follow/unfollow
   */
  @BindView(R.id.imageViewFollow)
  ImageView mImgViewFollow;

  @BindView(R.id.imageViewUnFollow)
  ImageView mImgViewUnFollow;

  /**
   * bottom sheet behavior
   */
  private BottomSheetBehavior mBottomSheetBehavior;

  /**
   * presenter
   */
  private ViewerPresenter mViewerPresenter;

  private StickerAdapter mStickerAdapter;

  private StickerCategoryAdapter mStickerCategoryAdapter;

  private List<StickerCategoryInfo> mCategoryInfo;

  /**
   * context
   */
  private Context mCtx;

  /**
   * custom params
   */
  private Bundle mBundle;

  private String mToken, mStickerToSend;
  private int mUserID;
  private int mChumsID;
  private String mViewerAvatar;
  private String mViewerName;
  private int mVipSubscription;

  private List<FollowList> mMyFollowList;
  private int mViewerLevel;

  @Override
  public void initStickerFB(StickerInfoSuccess successData) {
    // Once the category adapter holds as many categories as the response, only the sticker list is
    // refreshed from the adapter's own data. An empty adapter or a count change replaces the data
    // and reattaches the adapter. For example, 4 held and 4 received takes the first branch; 0
    // held always takes the second.
    if (mStickerCategoryAdapter.getCategoryDataSize() != 0 &&
        mStickerCategoryAdapter.getCategoryDataSize() == successData.getData().size()) {
      mStickerAdapter.updateItem(mStickerCategoryAdapter.getStickerData());
    } else {
      mStickerCategoryAdapter.setStickerInfo(successData.getData());
      mStickerAdapter.updateItem(successData.getData());
      mRecyclerViewSticker.setAdapter(mStickerAdapter);
    }
  }

  private void initStickerHolder() {

  }

  /**
   * toggle sticker bottom sheet
   */
  public void toggleBottomSheet() {
    // This acts as a toggle. It expands only when the sheet is not expanded and categories are
    // loaded. An empty category list always collapses, and mCategoryInfo must be non-null here.
    if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED
        && mCategoryInfo.size() != 0) {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      mStickerCategoryAdapter.setCategoryInfo(mCategoryInfo);
    } else {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override
  public void setUpWatchRoom() {

  }

  /**
   * post sticker message
   */
  @Override
  public void sendStickerFB(Object dataParams) {
    setUpMessage(String.valueOf(mUserID), mViewerAvatar,
        "",
        mStickerToSend,
        "",
        "", "", "", "",
        ChatType.MSG_STICKER.getType(),
        String.valueOf(mChumsID),
        String.valueOf(mViewerLevel),
        mViewerName,
        String.valueOf(mVipSubscription)
    );
    // The sheet is normally expanded while a sticker is picked, so this call collapses it after
    // sending.
    this.toggleBottomSheet();
  }

  @Override
  public void initJoinGroupCall(String message) {

  }

  @Override
  public void initLeaveGroupCall(String message) {

  }

  @Override
  public void onDisConnectOtherRoom(int errCode, String errMsg) {

  }

  @Override
  public void onStatistics(TRTCStatistics statistics) {

  }

  @Override
  public void onUserEnter(String uiId) {

  }

  @Override
  public void onUserExit(String uid, int reason) {

  }

  @Override
  public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes,
      int totalVolume) {

  }

  @Override
  public void onUserSubStreamAvailable(String userId, boolean available) {

  }

  @Override
  public void onRecvSEIMsg(String userId, byte[] seiMsg) {

  }

  @Override
  public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

  }

  @Override
  public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality,
      ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

  }

  @Override
  public void onUserAudioAvailable(String s, boolean b) {

  }

  @Override
  public void setUpPkGiftAnimation(GiftSentInfo giftSent, GiftInfo giftInfo, int giverId) {

  }

  @Override
  public void initPkEnded() {

  }

  @Override
  public void initPkExperience(Integer leftOwnerId, Integer rightOwnerId, Integer leftOwnerPkExp,
      Integer rightOwnerPkExp, Integer totalPkExp, Integer maxPkExp, Integer currentLevel,
      String pkLevelTextOne, String pkLevelTextTwo, String pkLevelUrlOne, String pkLevelUrlTwo,
      String pkTimerLevelTextOne, String pkTimerLevelTextTwo, String pkTimerLevelUrlOne,
      String pkTimerLevelUrlTwo) {

  }

  @Override
  public void initPlayerKillStats(Integer leftSideTotalDiamonds, Integer rightSideTotalDiamonds,
      Integer timeStartTime, Integer timeFinishTime, Integer crownOwnerId) {

  }

  @Override
  public void initPk2Stats(Integer currentWinningId, Integer leftOwnerScore,
      Integer rightOwnerScore) {

  }

  @Override
  public void initPkRealTime(int userId, GiftSentInfo giftSent, GiftInfo giftInfo) {

  }

  public void onSendGift(View view) {

  }

  @Override
  public void showNotEnoughLevel() {

  }

  @Override
  public void onError(int errCode, String errMsg, Bundle extraInfo) {

  }

  @Override
  public void onError(int errCode, String errMsg) {

  }

  @Override
  public void onEnterRoom(long elapsed) {

  }

  @Override
  public void onExitRoom(int reason) {

  }

  @Override
  public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
  }

  @Override
  public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
  }

  @Override
  public void onAudioEffectFinished(int effectId, int code) {

  }

  @Override
  public void onUserVideoAvailable(String userId, boolean available) {
  }

  /**
   * click listener
   */
  private class ClickListener implements View.OnClickListener {
    private String name;
    private int id;
    private int chumsID;
    private MyProfileInfo profileInfo;
    private int vipSubscription;

    /**
     * Each new listener overwrites lastClickProfile, so it tracks the most recently built
     * listener, not the last clicked view.
     */
    ClickListener(MyProfileInfo profile) {
      profileInfo = profile;
      name = profileInfo.getName();
      id = profile.getId();
      chumsID = profile.getChumsId();
      vipSubscription = profile.getVipSubscription();
      lastClickProfile = profile;
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.imageViewClose: {
          if (userInfoDialog != null) userInfoDialog.dismiss();
          break;
        }
        case R.id.linearLayoutFollow:
          // The follow list is cleared on every tap, including taps that are rejected as too many.
          mMyFollowList.clear();
          // The direction is taken from the dialog label. Each accepted action flips the label, so
          // the next tap goes the other way. The label must match the localized string exactly.
          if (mDialogUserAttention.getText().toString().equals(
              mCtx.getResources().getString(R.string.text_follow))) {
            // The counter rises before the check, so three follows pass and the fourth is refused.
            // Refused taps keep raising it. Each refused tap starts its own timer, and any timer
            // finishing resets it to 0.
            mBroadcasterFollowing += 1;
            if (mBroadcasterFollowing <= 3) {
              mImgViewFollow.setVisibility(View.GONE);
              mImgViewUnFollow.setVisibility(View.VISIBLE);
              imageViewFollow.setVisibility(View.GONE);
              mDialogUserAttention.setText(
                  mCtx.getResources().getString(R.string.text_following));

              // The shared broadcast info and the system chat message are sent only when the
              // profile is the broadcaster, matched by id. Every counter text view must hold a
              // plain integer, or parseInt throws NumberFormatException.
              if (id == mBroadcasterID) {
                mViewerPresenter.updateRealTimeInfo(
                    mBroadcastReference,
                    mBroadcastID,
                    mBroadcasterID,
                    mBroadcasterChumsID,
                    mBroadcasterAvatar,
                    mBroadcasterName,
                    "0",
                    "broadcast",
                    0,
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    true,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                    tfAvatar,
                    tfUserName,
                    tfId
                );
                //setup message
                setUpMessage(String.valueOf(mUserID),
                    mViewerAvatar,
                    (mViewerName + " followed Chummy"),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_SYSTEM.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    "ChumChum",
                    String.valueOf(mVipSubscription));
              }

              // Action code 1 is a follow; the unfollow calls below pass 2.
              mViewerPresenter.onTappedFollow(
                  mToken,
                  id,
                  String.valueOf(mBroadcasterChumsID),
                  1
              );
            } else {
              showMessage("Too many follows. Try again later");

              // reset the follow counter after 15 seconds
              new CountDownTimer(15000, 500) {
                @Override
                public void onFinish() {
                  mBroadcasterFollowing = 0;
                }


                @Override
                public void onTick(long timeInMilliseconds) {

                }
              }.start();
            }
          } else {
            mBroadcasterFollowers += 1;
            // This mirrors the follow limit with a separate counter: three unfollows pass, then
            // refusals until a timer resets it.
            if (mBroadcasterFollowers <= 3) {
              int broadcasterFollowers;
              mImgViewFollow.setVisibility(View.VISIBLE);
              mImgViewUnFollow.setVisibility(View.GONE);
              imageViewFollow.setVisibility(View.VISIBLE);
              mDialogUserAttention.setText(
                  mCtx.getResources().getString(R.string.text_follow));

              broadcasterFollowers = Integer.parseInt(mTxtViewFollowers.getText().toString());

              // Unfollow matches the broadcaster by chumsID, where follow matches by id.
              if (chumsID == mBroadcasterChumsID) {
                // A displayed follower count of 0 skips the shared-info update, but the unfollow
                // request is still sent.
                if (broadcasterFollowers > 0) {
                  mViewerPresenter.updateRealTimeInfo(
                      mBroadcastReference,
                      mBroadcastID,
                      mBroadcasterID,
                      mBroadcasterChumsID,
                      mBroadcasterAvatar,
                      mBroadcasterName,
                      "0",
                      "broadcast",
                      0,
                      Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                      Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                      false,
                      Integer.parseInt(mTxtViewFollowing.getText().toString()),
                      Integer.parseInt(mTxtViewUserLevel.getText().toString()),
                      tfAvatar,
                      tfUserName,
                      tfId
                  );
                }
                // Unfollowing the broadcaster sends mBroadcasterUnFollowID instead of the profile
                // id.
                mViewerPresenter.onTappedFollow(
                    mToken,
                    mBroadcasterUnFollowID,
                    String.valueOf(mBroadcasterChumsID),
                    2
                );
              } else {
                // Other profiles are unfollowed with the activity's userId field, not this
                // listener's id.
                mViewerPresenter.onTappedFollow(
                    mToken,
                    userId,
                    String.valueOf(mBroadcasterChumsID),
                    2
                );
              }
            } else {
              showMessage("Too many unfollows. Try again later");

              // reset the unfollow counter after 15 seconds
              new CountDownTimer(15000, 500) {
                @Override
                public void onFinish() {
                  mBroadcasterFollowers = 0;
                }


                @Override
                public void onTick(long timeInMilliseconds) {

                }
              }.start();
            }
          }
          break;
        case R.id.linearLayoutFollowers:
          hasLeft = false;
          // mBundle is shared and reused, so keys put by earlier taps stay in it. putExtras copies
          // its current contents into the intent.
          mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live),
              true);
          // Type 2 opens the followers view; the following case below passes 1.
          mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 2);
          mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
              profileInfoParams.getProfileInfo(profileInfo));
          goToUserInfo = new Intent(mCtx, UserMainActivity.class);
          goToUserInfo.putExtras(mBundle);
          mCtx.startActivity(goToUserInfo);
          break;
        case R.id.linearLayoutFollowing:
          hasLeft = false;
          mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live),
              true);
          mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
          mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info),
              profileInfoParams.getProfileInfo(profileInfo));
          goToUserInfo = new Intent(mCtx, UserMainActivity.class);
          goToUserInfo.putExtras(mBundle);
          mCtx.startActivity(goToUserInfo);
          break;
        case R.id.linearLayoutPrivateMessage:
          hasLeft = false;
          ChatInfo chatInfo = new ChatInfo();
          chatInfo.setType(TIMConversationType.C2C);
          // The conversation is keyed by chumsID, not id.
          chatInfo.setId(String.valueOf(chumsID));
          chatInfo.setChatName(name);
          Intent goToChat = new Intent(mCtx, PrivateMessageActivity.class);
          goToChat.putExtra("chatInfo", chatInfo);
          // This starts from the activity itself, while the other cases start through mCtx.
          goToChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(goToChat);
          break;
        case R.id.textViewReport:
          if (userInfoDialog != null) userInfoDialog.dismiss();
          initReportUserInfo(id, name);
          break;
        case R.id.textViewBlock: {
          if (userInfoDialog != null) userInfoDialog.dismiss();
          // checkAdminUser serves both block and kick. buttonClicked records which one asked.
          buttonClicked = R.id.textViewBlock;
          mViewerPresenter.checkAdminUser(mToken, chumsID);
          break;
        }
        case R.id.textViewKick: {
          // Kick leaves the user dialog open, unlike block and report.
          buttonClicked = R.id.textViewKick;
          mViewerPresenter.checkAdminUser(mToken, chumsID);
          break;
        }
      }
    }
  }
}
