package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

/**
 * Activity for a viewer of a live broadcast. It routes taps for chat, gifts, follow, mic and two
 * rows of eight call-seat views, and it receives the player, IM and TRTC callbacks through the
 * interfaces below.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener,
        TIMCallBack, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView
{
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    @BindView(R.id.imageButtonMic)
    CircleImageView mImgButtonMic;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    @BindView(R.id.imageViewFollow)
    ImageView mImgViewFollow;

    @BindView(R.id.imageViewUnFollow)
    ImageView mImgViewUnFollow;

    @BindView(R.id.gc1)
    CircleImageView gc1;

    @BindView(R.id.gc2)
    CircleImageView gc2;

    @BindView(R.id.gc3)
    CircleImageView gc3;

    @BindView(R.id.gc4)
    CircleImageView gc4;

    @BindView(R.id.gc5)
    CircleImageView gc5;

    @BindView(R.id.gc6)
    CircleImageView gc6;

    @BindView(R.id.gc7)
    CircleImageView gc7;

    @BindView(R.id.gc8)
    CircleImageView gc8;

    @BindView(R.id.pr_1)
    CircleImageView pr1;

    @BindView(R.id.pr_2)
    CircleImageView pr2;

    @BindView(R.id.pr_3)
    CircleImageView pr3;

    @BindView(R.id.pr_4)
    CircleImageView pr4;

    @BindView(R.id.pr_5)
    CircleImageView pr5;

    @BindView(R.id.pr_6)
    CircleImageView pr6;

    @BindView(R.id.pr_7)
    CircleImageView pr7;

    @BindView(R.id.pr_8)
    CircleImageView pr8;
    ImageView imageViewFollow;

    //Variables
    private Context mCtx;
    private BaseActivity mBaseActivity;
    private ViewerPresenter mViewerPresenter;
    private TRTCCloudManager mTRTCCloudManager;
    private DatabaseReference mBroadcastReference;
    /**
     * mBroadcasterFollowing and mBroadcasterFollowers also serve as tap counters for the follow
     * and unfollow throttles in onViewClicked, and a CountDownTimer resets them to 0.
     */
    private int mUserID,mBroadcasterID, mBroadcastID, mChumsID, mBroadcasterChumsID,mVipSubscription,mBroadcasterFollowers,mBroadcasterFollowing, mBroadcasterUnFollowID, mViewerLevel;
    private String mViewerName, mViewerAvatar;
    private String mBroadcasterName, mBroadcasterAvatar, mToken;
    private Boolean isGiftShown, hasLeft, enterTopUp,isGuest;
    private Boolean isProfile;

    //Temporary Variables
    private int tfId;
    /**
     * These values are passed as the last three arguments of every updateRealTimeInfo call made on
     * follow and unfollow.
     */
    private String tfAvatar,tfUserName;

    private boolean enterPIP, isBulletMsg;
    private List<FollowList> mMyFollowList;

    /**
     * The ids listed here must cover every R.id case in the switch below. A view whose id is
     * missing never reaches this method.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362419, 2131362722, 2131362442, 2131362071,
            2131362490, 2131362532, 2131362322, 2131362439, 2131362503, 2131362301, 2131362302, 2131362303, 2131362304,
            2131362305, 2131362306, 2131362307, 2131362308, 2131362434, 2131362522, 2131362448, 2131362529, 2131362528,
            2131362870, 2131362871, 2131362872, 2131362873, 2131362874, 2131362875, 2131362876, 2131362877, 2131362453})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.buttonSend:
                // The mute check comes before the blank check, so a muted viewer gets the mute
                // notice even when the box is empty.
                if (MainActivity.isMuted) {
                    showMessage("You have been muted by " + mBroadcasterName + ". Please PM chummy to unmute you.");
                    return;
                }
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                    return;
                }
                // The message text must be read into initBannedWords before setText(""), or an
                // empty string would be sent.
                mViewerPresenter.onTapped(false);
                // Reloads the viewer avatar from preferences, defaulting to "", before the message
                // goes out.
                mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                mEdtTextMessageBox.setText("");
                mEdtTextMessageBox.clearFocus();
                break;
            case R.id.circleImageViewUserAvatar:
                // Guests are sent to registration instead of opening the profile. The same guard
                // applies to top-up, chat and follow, but not to unfollow.
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // Clears isProfile before the profile lookup for the broadcaster starts.
                isProfile = false;
                showDialog();
                mViewerPresenter.initProfileID(mToken, mBroadcasterID, false);
                break;
            case R.id.frameLayoutLive:
                // Tapping the live area closes the gift panel and shows the message list and input
                // bar again.
                isGiftShown = false;
                MainActivity.disAbleGifts = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                break;
            case R.id.gifImageViewTopUp:
            {
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // Restores the same views as a tap on the live area, then opens the wallet with
                // the referral top-up type. The result comes back under REQUEST_CODE_TOPUP.
                isGiftShown = false;
                mRcyclrViewMessages.setVisibility(View.VISIBLE);
                mLnrLayoutMainBox.setVisibility(View.VISIBLE);
                mViewerPresenter.initViews(false);
                mViewerPresenter.onTapped(false);
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                bundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
                mBaseActivity.openActivityForResult(WalletActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
                break;
            }
            case R.id.imageButtonChat:
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                mViewerPresenter.onTapped(true);
                break;
            case R.id.imageButtonMic:
                // The content description holds the current mic state
                if (mImgButtonMic.getContentDescription().equals("Enabled")) {
                    // Any description other than "Enabled" counts as muted, so the else path
                    // unmutes and sets it to "Enabled".
                    mImgButtonMic.setImageResource(R.mipmap.mic_mute);
                    mTRTCCloudManager.muteLocalAudio(true);
                    mImgButtonMic.setContentDescription("Disabled");
                    break;
                }
                mImgButtonMic.setImageResource(R.mipmap.mic_active);
                mTRTCCloudManager.muteLocalAudio(false);
                mImgButtonMic.setContentDescription("Enabled");
                break;
            case R.id.imageButtonPictureInPicture:
            {
                // Both flags are set before the home screen starts, so they are already true when
                // this activity goes to the background.
                enterTopUp = true;
                enterPIP = true;
                // Send the app to the background by opening the home screen
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.imageButtonPrivateMessage:
            {
                // hasLeft is cleared before the private chat opens.
                hasLeft = false;
                // The one-to-one chat is keyed by the broadcaster's chums ID as a string, not by
                // mBroadcasterID.
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(String.valueOf(mBroadcasterChumsID));
                info.setChatName(mBroadcasterName);
                Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.imageButtonShare:
                showShareDialog();
                break;
            case R.id.imageSticker:
                toggleBottomSheet();
                break;
            case R.id.imageViewFollow:
            {
                if (isGuest) {
                    AlertUtils.showShouldRegister(mCtx);
                    return;
                }
                // At most three follow taps until the timer below resets the counter
                if (++mBroadcasterFollowing <= 3) {
                    // parseInt requires each of these text views to hold a plain integer. Any
                    // other text, including an empty string, throws NumberFormatException.
                    mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                            mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                            Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                            Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true,
                            Integer.parseInt(mTxtViewFollowing.getText().toString()),
                            Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                    // Drops the cached follow list after the follow state changes.
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.GONE);
                    mImgViewUnFollow.setVisibility(View.VISIBLE);
                    setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "",
                            "", "", "", "", ChatType.MSG_SYSTEM.getType(), String.valueOf(mChumsID),
                            String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
                    break;
                }
                showMessage("Too many follows. Try again later");
                // After 15000 ms the counter goes back to 0, which allows three more taps. The 500
                // ms ticks do nothing.
                new CountDownTimer(15000L, 500L) {
                    @Override
                    public void onFinish() {
                        mBroadcasterFollowing = 0;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {}
                }.start();
                break;
            }
            case R.id.imageViewLoading:
                // Retries the IM login with the viewer's chums ID.
                mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
                break;
            case R.id.imageViewShop:
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", "Example Shop");
                // The shop page receives the viewer's chums ID as the id query parameter.
                bundle.putString("jump", "https://shop.example?id=" + mChumsID);
                bundle.putInt("type", 1);
                mBaseActivity.openActivity(WebviewActivity.class, bundle);
                break;
            }
            case R.id.imageViewUnFollow:
            {
                // At most three unfollow taps until the timer below resets the counter
                if (++mBroadcasterFollowers <= 3) {
                    // Skips the realtime update when the displayed follower count is 0 or less.
                    // The follow icons and the unfollow request below still run in that case.
                    if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
                        mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                                mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", 0,
                                Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false,
                                Integer.parseInt(mTxtViewFollowing.getText().toString()),
                                Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
                    }
                    mMyFollowList.clear();
                    mImgViewFollow.setVisibility(View.VISIBLE);
                    mImgViewUnFollow.setVisibility(View.GONE);
                    // Unfollow sends mBroadcasterUnFollowID with action 2, while follow sends
                    // mBroadcasterID with action 1.
                    mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID,
                            String.valueOf(mBroadcasterChumsID), 2);
                    break;
                }
                showMessage("Too many unfollows. Try again later");
                // Works the same way as the follow throttle, but on mBroadcasterFollowers.
                new CountDownTimer(15000L, 500L) {
                    @Override
                    public void onFinish() {
                        mBroadcasterFollowers = 0;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {}
                }.start();
                break;
            }
            case R.id.gc1:
                // Seat views gc1 to gc8 map to slots 0 to 7. A content description of exactly
                // "Join Call" means a join attempt. Any other text leaves slot 0. The description
                // must be non-null, or equals throws NullPointerException.
                if (gc1.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc1, 0);
                    break;
                }
                leaveToGroup(0);
                break;
            case R.id.gc2:
                if (gc2.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc2, 1);
                    break;
                }
                leaveToGroup(1);
                break;
            case R.id.gc3:
                if (gc3.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc3, 2);
                    break;
                }
                leaveToGroup(2);
                break;
            case R.id.gc4:
                if (gc4.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc4, 3);
                    break;
                }
                leaveToGroup(3);
                break;
            case R.id.gc5:
                if (gc5.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc5, 4);
                    break;
                }
                leaveToGroup(4);
                break;
            case R.id.gc6:
                if (gc6.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc6, 5);
                    break;
                }
                leaveToGroup(5);
                break;
            case R.id.gc7:
                if (gc7.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc7, 6);
                    break;
                }
                leaveToGroup(6);
                break;
            case R.id.gc8:
                if (gc8.getContentDescription().equals("Join Call")) {
                    canJoinCall(gc8, 7);
                    break;
                }
                leaveToGroup(7);
                break;
            case R.id.imageButtonBack:
                // Only the first back tap leaves the broadcast
                MainActivity.hasLeftClick++;
                // MainActivity.hasLeftClick is static and shared across activities. While it stays
                // above 1, back taps return without leaving again.
                if (MainActivity.hasLeftClick > 1) {
                    return;
                }
                onLeaveCurrentBroadcast();
                break;
            case R.id.imageButtonBulletMsg:
                // The bullet flag is set before the chat input opens.
                isBulletMsg = true;
                mViewerPresenter.onTapped(true);
                break;
            case R.id.imageViewTopFans:
            {
                Bundle bundle = new Bundle();
                bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
                // Results return under REQUEST_CODE_TOPFANS.
                mBaseActivity.openActivityForResult(TopFansActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
                break;
            }
            case R.id.imageViewTopFansClose:
                mCnstLayoutTopFans.setVisibility(View.GONE);
                break;
            case R.id.pr_1:
                // pr_1 to pr_8 use the same slot indices 0 to 7 as gc1 to gc8. So pr_N and gcN
                // both act on slot N-1.
                if (pr1.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr1, 0);
                    break;
                }
                leaveToGroup(0);
                break;
            case R.id.pr_2:
                if (pr2.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr2, 1);
                    break;
                }
                leaveToGroup(1);
                break;
            case R.id.pr_3:
                if (pr3.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr3, 2);
                    break;
                }
                leaveToGroup(2);
                break;
            case R.id.pr_4:
                if (pr4.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr4, 3);
                    break;
                }
                leaveToGroup(3);
                break;
            case R.id.pr_5:
                if (pr5.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr5, 4);
                    break;
                }
                leaveToGroup(4);
                break;
            case R.id.pr_6:
                if (pr6.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr6, 5);
                    break;
                }
                leaveToGroup(5);
                break;
            case R.id.pr_7:
                if (pr7.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr7, 6);
                    break;
                }
                leaveToGroup(6);
                break;
            case R.id.pr_8:
                if (pr8.getContentDescription().equals("Join Call")) {
                    canJoinCall(pr8, 7);
                    break;
                }
                leaveToGroup(7);
                break;
            default:
                break;
        }
    }
}
