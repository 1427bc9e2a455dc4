package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for watching a live broadcast. It queues VIP entrance animations, keeps the IM login and
 * group membership in step with the room, and leaves the room when the broadcast ends or the
 * viewer is blocked.
 */
public class ViewerActivity extends AppCompatActivity implements
  AdapterView.OnItemClickListener,
  ViewerView,
  ITXLivePlayListener,
  TIMCallBack,
  TRTCCloudManagerListener {

  static String TAG = "ViewerActivity";
  @BindView(R.id.frameLayoutLoading)     FrameLayout         mFrmLayoutLoading;
  @BindView(R.id.relativeLayoutVIPComing)   RelativeLayout     mRltveLayoutVIPComing;
  @BindView(R.id.circleImageViewVIPAvatar)  CircleImageView    mCrcleImageViewVipAvatar;
  @BindView(R.id.imageViewVIPAvatar)     ImageView           mImgViewVipAvatar;
  @BindView(R.id.gifImageViewGift2)      GifImageView        mGfImageViewGift2;


  private ViewerPresenter   mViewerPresenter;
  private BaseActivity    mBaseActivity;

  private Context mCtx;

  private int mKickCount;
  private int mBroadcastID;
  private int mUserID;
  private int mChumsID;
  private String mToken;
  private List<Message> mVipList;
  /**
   * Boxed Boolean: it must be assigned before failedIMLogin reads it, since unboxing null throws a
   * NullPointerException. The same holds for hasEnded and hasLeft.
   */
  private Boolean isSwiped;

  String mRoomNum;
  private int isPrivate;
  private Boolean hasEnded;
  private Boolean hasLeft;
  private DBKicks mDBKicks;

  private String mBroadcasterName;
  CountDownTimer mIsLiveChecker, mNetworkChecker;

  private String statusCall;
  private boolean enterPIP;

  @Override
  public void setUpMyProfileInfo() {
    // mVipList works as a FIFO queue. Only the head is shown, and onAnimationEnd removes it and
    // calls back here. An empty list ends the chain.
    if (mVipList.size() == 0) return;

    final Message msg = mVipList.get(0);

    // Senator and above get a full-screen GIF before the avatar animation
    if (msg.getVipSubscription() >= Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {

      GifDrawable gifFromResource = null;


      try {
        // Only these three levels have a full-screen GIF. Any other level at or above senator
        // leaves the drawable null and returns below.
        if (msg.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_senator_anim);
        } else if (msg.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_vp);
        } else if (msg.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
          gifFromResource = new GifDrawable(getResources(), R.drawable.new_pres_anim);
        }

        if (gifFromResource == null) {
          return;
        }

        mGfImageViewGift2.setVisibility(View.VISIBLE);
        mGfImageViewGift2.setImageDrawable(gifFromResource);
        // With a single loop, the listener below fires once, with loop index 0, when the GIF
        // finishes.
        gifFromResource.setLoopCount(1);
        gifFromResource.start();

        // The lambda needs an effectively final reference to the drawable.
        final GifDrawable finalGifFromResource = gifFromResource;
        gifFromResource.addAnimationListener(i -> {

          if (i == 0) {

            // Stop the GIF, hide it and drop the drawable before the avatar animation starts, so
            // the two never overlap on screen.
            finalGifFromResource.stop();
            mGfImageViewGift2.setVisibility(View.GONE);
            mGfImageViewGift2.setImageDrawable(null);

            vipAnimationStart(msg);
          }
        });

      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      vipAnimationStart(msg);
    }
  }

  private void vipAnimationStart(final Message msg) {
    // Default size from dimens. Governor and above override it with a fixed 280 by 280, which is
    // raw pixels, not dp.
    mCrcleImageViewVipAvatar.getLayoutParams().width = (int)getResources().getDimension(R.dimen.dp_155);
    mCrcleImageViewVipAvatar.getLayoutParams().height = (int)getResources().getDimension(R.dimen.dp_140);

    if (msg.getVipSubscription() == Integer.parseInt(Level.CONGRESSMAN_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_congressman);
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.GOVERNOR_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_governor);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.SENATOR_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_senator);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.VP_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_vpresident);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else if (msg.getVipSubscription() == Integer.parseInt(Level.PRESIDENT_LEVEL.getLevel())) {
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_main_president);
      mCrcleImageViewVipAvatar.getLayoutParams().width = 280;
      mCrcleImageViewVipAvatar.getLayoutParams().height = 280;
    } else {
      // Any level not matched above gets the mayor badge.
      mImgViewVipAvatar.setImageResource(R.mipmap.icon_mayor);
    }

    // The application context keeps this load from being tied to the activity's lifecycle.
    Glide.with(this.getApplicationContext())
      .load(msg.getAvatar())
      .error(R.mipmap.icon_avatar_default)
      .placeholder(R.mipmap.icon_chumchum)
      .into(mCrcleImageViewVipAvatar);

    // The VIP banner grows from nothing to 2.5 times its size over 5555 ms, and is then hidden in
    // onAnimationEnd.
    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 2.5f);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 2.5f);
    ObjectAnimator vipComing = ObjectAnimator.ofPropertyValuesHolder(mRltveLayoutVIPComing, pvhX, pvhY);
    vipComing.setDuration(5555);

    vipComing.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        mRltveLayoutVIPComing.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        mRltveLayoutVIPComing.setVisibility(View.GONE);
        // Resource id 0 clears the badge, so the next VIP does not briefly show the previous icon.
        mImgViewVipAvatar.setImageResource(0);
        // Dequeue this VIP and show the next one, if any
        mVipList.remove(msg);
        setUpMyProfileInfo();
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    vipComing.start();
  }

  @Override
  public void sendVip(String avatarVip, Integer levelVip, Integer chumsId) {

    // mKickCount is levelVip minus the stored count checkDuplicate returns for this room. For
    // example, levelVip 5 with a stored count of 2 gives 3. With no stored kicks at all, or none
    // for this room, it is the full levelVip.
    if (mDBKicks.getAllKick().size() > 0) {
      if (mDBKicks.checkDuplicate(mRoomNum) == 0) {
        mKickCount = levelVip;
      } else {
        mKickCount = levelVip - mDBKicks.checkDuplicate(mRoomNum);
      }

    } else {
      mKickCount = levelVip;
    }

    Message message = new Message();
    message.setAvatar(avatarVip);
    message.setVipSubscription(levelVip);
    message.setChumsID(chumsId);
    // Enqueue first, then start the display chain from the head of the queue.
    mVipList.add(message);
    setUpMyProfileInfo();

  }

  @Override
  public void initAutoLogin() {
    // The IM user id is the chums id as a string. The group joined on success is named by the room
    // number. Both failures are only logged.
    TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
      public void onError(int code, String desc) {
        //错误码 code 和错误描述 desc，可用于定位请求失败原因
        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
      }

      @Override
      public void onSuccess() {

        LogUtils.d(TAG, "Auto-Login success.");

        TIMGroupManager.getInstance().applyJoinGroup(mRoomNum, "some reason", new TIMCallBack() {
          @Override
          public void onError(int i, String s) {
            LogUtils.d(TAG, "error applyJoinGroup " + i + " " + s);
          }

          @Override
          public void onSuccess() {
            LogUtils.d(TAG, "applyJoinGroup");
          }
        });
      }
    });
  }

  @Override
  public void showBlocked(String broadcasterName) {
    // Records the block against this room, so later sendVip calls for the same room subtract it
    // through checkDuplicate.
    mDBKicks.insertKick(mRoomNum, String.valueOf(mUserID), String.valueOf(mUserID));
    Toast.makeText(getApplicationContext(),
      "You are blocked by " + mBroadcasterName + ".",
      Toast.LENGTH_SHORT).show();

    Intent homeIntent = new Intent(mCtx, MainActivity.class);
    homeIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
    homeIntent.setAction(Intent.ACTION_MAIN);
    homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // 0 is RESULT_CANCELED.
    setResult(0, homeIntent);
    startActivity(homeIntent);

    finish();
    // Must follow finish() so that leaving has no transition animation.
    overridePendingTransition(0, 0);
    hideDialog();
  }

  @Override
  public void failedIMLogin() {
    hideDialog();
    // Stop both periodic checks so they cannot fire while the room is being left or rejoined.
    if (mIsLiveChecker != null) {
      mIsLiveChecker.cancel();
    }
    if (mNetworkChecker != null) {
      mNetworkChecker.cancel();
    }

    if (!isSwiped) {
      // The no-argument Handler binds to the calling thread's Looper, so this method must run on a
      // thread that has one, normally the main thread.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
          TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
              // 10010 / 10015: the group no longer exists, so the broadcast has ended
              if (i == 10010 && !hasEnded) {
                // Set before anything else so the end-of-broadcast handling runs once, even if
                // both error codes or repeated callbacks arrive.
                hasEnded = true;

                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                if (!hasLeft && !enterPIP) {
                  // Opening screens or finishing from an activity that is already going away is
                  // skipped.
                  if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (isSwiped) {
                      Bundle bundle = new Bundle();
                      bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                      bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                      mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                      goToHomePage();
                    }

                    // While statusCall is set, this activity stays open after navigation.
                    if (statusCall == null) {
                      finish();
                    }
                  }
                } else {
                  // In picture-in-picture mode, bring the app's own launcher task to the front
                  // instead of opening a screen from the small window.
                  if (enterPIP) {

                    Intent launchIntent = mCtx.getPackageManager().
                      getLaunchIntentForPackage("com.valtevio.android");

                    if (launchIntent != null) {
                      // Clears the package restriction on the launch intent before it is started.
                      launchIntent.setPackage(null);
                      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                      startActivity(launchIntent);
                      finish();
                    }
                  }
                }

              } else if (i == 10015 && !hasEnded) {
                hasEnded = true;

                mViewerPresenter.initEndLive(mToken, mBroadcastID);
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                if (!hasLeft && !enterPIP) {
                  if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    if (isSwiped) {
                      Bundle bundle = new Bundle();
                      bundle.putString(mCtx.getResources().getString(R.string.params_room_number), mRoomNum);
                      bundle.putString(mCtx.getResources().getString(R.string.params_token), mToken);
                      mBaseActivity.openActivity(LiveEndedActivity.class, bundle);
                    } else {
                      goToHomePage();
                    }

                    if (statusCall == null) {
                      finish();
                    }
                  }
                } else {
                  if (enterPIP) {

                    Intent launchIntent = mCtx.getPackageManager().
                      getLaunchIntentForPackage("com.valtevio.android");

                    if (launchIntent != null) {
                      launchIntent.setPackage(null);
                      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                      startActivity(launchIntent);
                      finish();
                    }
                  }
                }

              } else {
                // Any other quit error is treated as a lost IM session: log in again, then rejoin.
                hideDialog();
                mFrmLayoutLoading.setVisibility(View.GONE);
                TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
                  public void onError(int code, String desc) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                  }

                  @Override
                  public void onSuccess() {
                    LogUtils.d(TAG, "Auto-Login success.");
                    // Public rooms (isPrivate 0) rejoin the group chat automatically. Private
                    // rooms only ask the user to reconnect, and only while the broadcast is still
                    // live and not left.
                    if (isPrivate == 0) {
                      mViewerPresenter.joinGroupChat(mRoomNum);
                    } else {
                      if (!hasEnded && !hasLeft) {
                        Toast.makeText(getApplicationContext(),
                          mCtx.getResources().getString(R.string.alert_please_reconnect),
                          Toast.LENGTH_SHORT).show();
                      }
                    }
                  }
                });
              }
            }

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
      // After a swipe, only the loading overlay is dismissed. The room is not left.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          hideDialog();
          mFrmLayoutLoading.setVisibility(View.GONE);
        }
      }, 500);
    }

  }

  private void goToHomePage() {

    // The home page opens only when no call is in progress.
    if (statusCall == null) {
      // Restart the three star lists so the ended broadcast is not still shown there.
      PopStarsFragment.onRestart();
      RisingStarsFragment.onRestart();
      HotStarsFragment.onRestart();

      showMessage(mCtx.getResources().getString(R.string.text_broadcast_has_ended));
      Intent i = new Intent(mCtx, MainActivity.class);
      // Type 0 selects the default tab. CLEAR_TOP drops screens above an existing MainActivity.
      i.putExtra(mCtx.getResources().getString(R.string.params_type), 0);
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
    }

  }

}
