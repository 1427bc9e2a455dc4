package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.List;

/**
 * Viewer screen for one live broadcast. It handles chat, bullet messages, follow and unfollow,
 * top-up, sharing and leaving, and receives player, IM and TRTC callbacks through the listed
 * interfaces.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
		ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {


	static String TAG = "ViewerActivity";

	private Context mCtx;
	private BaseActivity mBaseActivity;
	private ViewerPresenter mViewerPresenter;
	/**
	 * Static, so the value is shared by every instance. The share chooser uses mAct as its host
	 * activity.
	 */
	public static Activity mAct;
	public static boolean isTutorial = false;

	private String mViewerName;
	private String mViewerAvatar;
	private int mUserID, mViewerLevel;
	String mRoomNum;
	private int mChumsID;

	private int mBroadcastID, mBroadcasterID, mBroadcasterChumsID;
	private String mToken, mBroadcasterName, mBroadcasterAvatar, playUrlFLV;
	private int mVipSubscription;
	private boolean isBulletMsg;
	private boolean enterPIP;
	private Boolean isGiftShown, hasLeft, isProfile;
	private List<FollowList> mMyFollowList;
	private String mBroadcasterBroadcastPhoto;
	private int tfId;
	private String tfAvatar, tfUserName;
	private int mBroadcasterUnFollowID, mBroadcasterFollowing, mBroadcasterFollowers;
	private DatabaseReference mBroadcastReference;
	private Boolean isGuest;
	private int isPrivate;

	@BindView(R.id.constraintLayoutTopFans)
	ConstraintLayout mCnstLayoutTopFans;
	@BindView(R.id.recyclerViewMessages)
	RecyclerView mRcyclrViewMessages;
	ImageView imageViewFollow;
	@BindView(R.id.imageViewFollow)
	ImageView mImgViewFollow;
	@BindView(R.id.imageViewUnFollow)
	ImageView mImgViewUnFollow;
	@BindView(R.id.textViewFollowing)
	TextView mTxtViewFollowing;
	@BindView(R.id.textViewFollowers)
	TextView mTxtViewFollowers;
	@BindView(R.id.textViewUserLevel)
	TextView mTxtViewUserLevel;
	@BindView(R.id.textViewTotalOnlineUsers)
	TextView mTxtViewTotalViewers;
	@BindView(R.id.textViewTotalGems)
	TextView mTxtViewTotalGems;
	@BindView(R.id.linearLayoutMainBox)
	LinearLayout mLnrLayoutMainBox;
	@BindView(R.id.editTextMessageBox)
	EditText mEdtTextMessageBox;

	@OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362419, 2131362722, 2131362442, 2131362071,
			2131362490, 2131362532, 2131362322, 2131362439, 2131362503, 2131362522, 2131362448, 2131362529, 2131362528,
			2131362453})
	public void onViewClicked(View view) {
		// Only ids matched by a case below do anything. A bound id with no case is ignored
		// silently.
		switch (view.getId()) {
			case R.id.buttonSend: {
				// The mute check runs first, so a muted viewer gets the mute notice even when the
				// box is empty.
				if (MainActivity.isMuted) {
					showMessage("You have been muted by " + mBroadcasterName + ". Please PM chummy to unmute you.");
					break;
				}
				if(StringUtils.isBlank(mEdtTextMessageBox.getText().toString())){
					showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
					break;
				}
				mViewerPresenter.onTapped(false);


				mViewerAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
				// initBannedWords must read the text before the box is cleared below; clearing
				// first would pass an empty message.
				mViewerPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());

				mEdtTextMessageBox.setText("");
				mEdtTextMessageBox.clearFocus();
				break;
			}
			case R.id.circleImageViewUserAvatar: {
				// isGuest is a Boolean that unboxes here, so it must be set before any click
				// arrives or this throws.
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
				} else {
					isProfile = false;
					showDialog();
					mViewerPresenter.initProfileID(mToken, mBroadcasterID, isProfile);
				}
				break;
			}
			case R.id.imageViewTopFans: {
				Bundle bundle = new Bundle();
				bundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
				mBaseActivity.openActivityForResult(TopFansActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
				break;
			}
			case R.id.imageViewTopFansClose: {
				mCnstLayoutTopFans.setVisibility(View.GONE);
				break;
			}
			case R.id.imageButtonChat: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
					break;
				}
				isBulletMsg = false;
				mViewerPresenter.onTapped(true);
				break;
			}
			case R.id.imageButtonBulletMsg: {
				isBulletMsg = true;
				mViewerPresenter.onTapped(true);
				break;
			}
			case R.id.imageSticker: {
				toggleBottomSheet();
				break;
			}
			// Tapping the live area closes the gift panel and brings back the message list and
			// input box.
			case R.id.frameLayoutLive: {
				isGiftShown = false;
				mRcyclrViewMessages.setVisibility(View.VISIBLE);
				mLnrLayoutMainBox.setVisibility(View.VISIBLE);
				mViewerPresenter.initViews(false);
				mViewerPresenter.onTapped(false);
				break;
			}
			case R.id.imageButtonBack: {
				// The counter is static in MainActivity. Only the first tap leaves; later taps
				// return at once, so the delayed leave is not queued twice.
				MainActivity.hasLeftClick++;
				if (MainActivity.hasLeftClick > 1) {
					break;
				}
				onLeaveCurrentBroadcast(isTutorial);
				break;
			}
			case R.id.imageButtonShare: {
				showShareDialog();
				break;
			}
			case R.id.imageButtonPrivateMessage: {
				hasLeft = false;
				ChatInfo chatInfo = new ChatInfo();
				chatInfo.setType(TIMConversationType.C2C);
				chatInfo.setId(String.valueOf(mBroadcasterChumsID));
				chatInfo.setChatName(mBroadcasterName);
				Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
				intent.putExtra("chatInfo", chatInfo);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				break;
			}
			case R.id.imageButtonPictureInPicture: {
				// Setting this flag makes onLeaveCurrentBroadcast relaunch the app's launcher
				// entry instead of opening MainActivity. The HOME intent below only sends the app
				// to the background.
				enterPIP = true;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			}
			case R.id.imageViewLoading: {
				mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
				break;
			}
			case R.id.imageViewFollow: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
					break;
				}
				// At most 3 follow taps; the counter is reset 15 seconds after the limit is hit
				++mBroadcasterFollowing;
				// The counters on the TextViews must hold plain integers, because Integer.parseInt
				// throws otherwise. Every tap past 3 starts its own 15 s timer, and each timer
				// resets the counter to 0 when it finishes.
				if (mBroadcasterFollowing <= 3) {
					mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID, mBroadcasterAvatar,
							mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
							Integer.parseInt(mTxtViewTotalViewers.getText().toString()), true, Integer.parseInt(mTxtViewFollowing.getText().toString()),
							Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
					mMyFollowList.clear();
					mImgViewFollow.setVisibility(View.GONE);
					mImgViewUnFollow.setVisibility(View.VISIBLE);
					setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " followed Chummy", "", "", "",
							"", "", "", ChatType.MSG_SYSTEM.getType(),
							String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
					// A follow sends mBroadcasterID with action 1. An unfollow sends
					// mBroadcasterUnFollowID with action 2.
					mViewerPresenter.onTappedFollow(mToken, mBroadcasterID, String.valueOf(mBroadcasterChumsID), 1);
				} else {
					showMessage("Too many follows. Try again later");
					// Only onFinish matters. Ticks every 500 ms are ignored.
					new CountDownTimer(15000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						@Override
						public void onFinish() {
							mBroadcasterFollowing = 0;
						}
					}.start();
				}
				break;
			}
			case R.id.imageViewUnFollow: {
				// Unfollow taps use mBroadcasterFollowers as their own throttle counter. It is
				// separate from the follow counter, so each action gets 3 taps.
				++mBroadcasterFollowers;
				if (mBroadcasterFollowers <= 3) {
					// Real-time info is pushed only while the displayed follower count is above
					// zero. The icons and the server call still change at zero.
					if (Integer.parseInt(mTxtViewFollowers.getText().toString()) > 0) {
						mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
								mBroadcasterChumsID, mBroadcasterAvatar,
								mBroadcasterName, "0", "broadcast", 0, Integer.parseInt(mTxtViewTotalGems.getText().toString()),
								Integer.parseInt(mTxtViewTotalViewers.getText().toString()), false, Integer.parseInt(mTxtViewFollowing.getText().toString()),
								Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
					}
					mMyFollowList.clear();
					mImgViewFollow.setVisibility(View.VISIBLE);
					mImgViewUnFollow.setVisibility(View.GONE);
					mViewerPresenter.onTappedFollow(mToken, mBroadcasterUnFollowID, String.valueOf(mBroadcasterChumsID), 2);
				} else {
					showMessage("Too many unfollows. Try again later");
					new CountDownTimer(15000, 500) {
						@Override
						public void onTick(long millisUntilFinished) {

						}

						@Override
						public void onFinish() {
							mBroadcasterFollowers = 0;
						}
					}.start();
				}
				break;
			}
			case R.id.imageViewShop: {
				Bundle bundle = new Bundle();
				bundle.putString("title", "Live Shop");
				bundle.putString("jump", "https://shop.app.example?id=" + mChumsID);
				bundle.putInt("type", 1);
				mBaseActivity.openActivity(WebviewActivity.class, bundle);
				break;
			}
			case R.id.gifImageViewTopUp: {
				if (isGuest) {
					AlertUtils.showShouldRegister(mCtx);
				} else {
					isGiftShown = false;
					mRcyclrViewMessages.setVisibility(View.VISIBLE);
					mLnrLayoutMainBox.setVisibility(View.VISIBLE);
					mViewerPresenter.initViews(false);
					mViewerPresenter.onTapped(false);
					Bundle mBundle = new Bundle();
					mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcast_id), mBroadcastID);
					mBundle.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), mBroadcasterID);
					mBundle.putString(mCtx.getResources().getString(R.string.params_topup_type), "referral");
					mBaseActivity.openActivityForResult(WalletActivity.class, mBundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP), this);
				}
				break;
			}
		}
	}


	/**
	 * The Exit system message goes out first. The leave call, the group quit and the navigation
	 * run 1000 ms later on the current thread's looper. Errors from quitGroup are ignored.
	 */
	public void onLeaveCurrentBroadcast(boolean isTutorial) {
		sendSystemMessage("Exit");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
				TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
					@Override
					public void onError(int i, String s) {
					}

					@Override
					public void onSuccess() {
						LogUtils.d(TAG, mRoomNum + " quitted");
					}
				});

				if (enterPIP) {
					PackageManager pm = mCtx.getPackageManager();
					Intent launchIntent = pm.getLaunchIntentForPackage("com.valtevio.android");
					// When the package has no launch intent, nothing is started and this activity
					// stays open.
					if (launchIntent != null) {
						launchIntent.setPackage(null);
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						startActivity(launchIntent);
						finish();
					}
				} else {
					Intent intent = new Intent(mCtx, MainActivity.class);
					intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
					intent.putExtra("is_tutorial", isTutorial);
					intent.putExtra("is_tutorial_from_viewer", true);
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The result reaches a caller that started this screen for a result. The same
					// intent is also started directly.
					setResult(Activity.RESULT_CANCELED, intent);
					startActivity(intent);
					finish();
					overridePendingTransition(0, 0);
				}
			}
		}, 1000);
	}


	private void showShareDialog() {
		Dialog shareMessage = new Dialog(mCtx, R.style.DialogShare);
		View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
		ImageView imageViewCancel = view.findViewById(R.id.iv_cancel_dialog);
		TextView title = view.findViewById(R.id.editTextTitle);
		TextView desc = view.findViewById(R.id.editTextDescription);
		Button yesBtn = view.findViewById(R.id.positiveButton);
		view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareMessage.dismiss();
			}
		});
		view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title.getText().toString().isEmpty()) {
					title.setError("title is required");
				} else if (desc.getText().toString().isEmpty()) {
					desc.setError("description is required");
				} else {
					shareMessage.dismiss();
					showDialog();
					shareNow(title.getText().toString(), desc.getText().toString());
				}
			}
		});
		shareMessage.setContentView(view);
		// The dialog is not cancelable. Only the cancel icon or a submit with both fields filled
		// closes it.
		shareMessage.setCancelable(false);
		// mCtx must be an Activity, or this cast throws. Showing is skipped while the activity is
		// finishing or destroyed, so no window is attached to a dead activity.
		if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
			shareMessage.show();
		}
	}

	private void shareNow(String title, String description) {
		// roomType is 1 for a public room and 2 when isPrivate equals 1. Any other isPrivate value
		// keeps 1.
		int roomType = 1;
		if (isPrivate == 1) {
			roomType = 2;
		}
		Uri shareIconURL = Uri.parse(mBroadcasterBroadcastPhoto);
		// Example: chumsId 7, broadcastId 3 and a private room give
		// "...?chumsId=7&broadcastId=3&roomNum=<room>&watchUrl=<flv>&roomType=2".
		String watchUrl = "https://app.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum="
				+ mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=" + roomType;
		String shareDeepLink = "https://app.example/?chumsId=" + mChumsID + "&broadcastId=" + mBroadcastID + "&roomNum="
				+ mRoomNum + "&watchUrl=" + playUrlFLV + "&roomType=" + roomType;


		Uri deepLink;
		Uri flowChartLink = Uri.parse(shareDeepLink);

		FirebaseDynamicLinks firebaseDynamicLinks = FirebaseDynamicLinks.getInstance();
		DynamicLink dynamicLink = firebaseDynamicLinks.createDynamicLink()
				.setLink(flowChartLink)
				.setDomainUriPrefix("https://social.app.example/")
				.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
						.setTitle(title)
						.setDescription(description)
						.setImageUrl(shareIconURL)
						.build())
				.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
						.setMinimumVersion(1153)
						.build())
				.setIosParameters(new DynamicLink.IosParameters
						.Builder("YOUR_IOS_BUNDLE_ID")
						.setAppStoreId("YOUR_APP_STORE_ID")
						.setMinimumVersion("4.7.3")
						.build())
				.buildDynamicLink();
		deepLink = dynamicLink.getUri();
		// Only the short link from this second builder is shared. The Android and iOS fallbacks
		// both point to the watch URL. The listener is bound to this activity, so it is removed
		// when the activity stops.
		firebaseDynamicLinks.createDynamicLink()
				.setLink(Uri.parse(watchUrl))
				.setDomainUriPrefix("https://social.app.example/")
				.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
						.setTitle(title)
						.setDescription(description)
						.setImageUrl(shareIconURL)
						.build())
				.setAndroidParameters(
						new DynamicLink.AndroidParameters.Builder("com.valtevio.android")
								.setMinimumVersion(1153)
								.setFallbackUrl(Uri.parse(watchUrl))
								.build())
				.setIosParameters(
						new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
								.setAppStoreId("YOUR_APP_STORE_ID")
								.setMinimumVersion("4.7.3")
								.setFallbackUrl(Uri.parse(watchUrl))
								.build())
				.buildShortDynamicLink(2)
				.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
					@Override
					public void onComplete(Task<ShortDynamicLink> task) {
						// The progress dialog is hidden on both outcomes. A failure shows nothing
						// else to the user.
						if (task.isSuccessful()) {
							hideDialog();
							Uri shortLink = task.getResult().getShortLink();
							Uri flowChartLink = task.getResult().getPreviewLink();
							LogUtils.d("URI", shortLink + "\n" + flowChartLink);
							ShareCompat.IntentBuilder.from(mAct)
									.setType("text/plain")
									.setChooserTitle("Share To:")
									.setText("" + shortLink.toString())
									.startChooser();
						} else {
							hideDialog();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPUP)) {
			// A result code of 4113 from the wallet leaves the broadcast. RESULT_OK is a different
			// value, so this branch and the next never both run.
			if (resultCode == 4113) {
				onLeaveCurrentBroadcast(ViewerActivity.isTutorial);
			}
			if (resultCode == RESULT_OK && data != null) {
				sendReferralMessage(data);
				// The bonus-gem extra is cut to its whole-number part before parsing. The follow
				// flag is null here, unlike the true and false used by follow and unfollow.
				mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID, mBroadcasterChumsID,
						mBroadcasterAvatar, mBroadcasterName, "0", "broadcast", Integer.parseInt(StringUtils.getWholeNumber(data.getStringExtra(mCtx.getResources().getString(R.string.params_bonus_gem)))),
						Integer.parseInt(mTxtViewTotalGems.getText().toString()), Integer.parseInt(mTxtViewTotalViewers.getText().toString()), null,
						Integer.parseInt(mTxtViewFollowing.getText().toString()), Integer.parseInt(mTxtViewUserLevel.getText().toString()), tfAvatar, tfUserName, tfId);
				showMessage("Thank you " + mViewerName + ", for buying coins");
				// In tutorial mode, a successful purchase also leaves the broadcast.
				if (isTutorial) {
					onLeaveCurrentBroadcast(isTutorial);
				}
			}
		}
	}
}
