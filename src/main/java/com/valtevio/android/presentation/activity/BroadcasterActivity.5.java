package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.NotificationVO;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.NotificationUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.StringUtils;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener,
        ITXLivePlayListener {

    static String TAG = "BroadcastActivity";
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    Date formattedDate, formattedCurrent;

    private Context mCtx;
    private MyProfileInfo myProfileInfo;
    private String mBroadcasterAvatar, mBroadcasterName, mToken;
    private int mBroadcasterGems, mBroadcasterFollowers, mBroadcasterFollowing, mBroadcasterLevel, mVipSubscription, mBroadcastID, mUserID, mChumsID;
    private boolean mIsPushing, mIsUseCamera;
    int windowwidth, windowheight;
    String mRoomNum;
    CountDownTimer mIsLiveChecker;
    CountDownTimer mNetworkChecker;
    private DBGifts mDBGifts;
    private DatabaseReference mBroadcastReference;
    private DirCreator mDirCreator;
    private DateUtils mDateFormatter;
    private BroadcasterPresenter mPresenter;
    private BroadcastReceiver broadcastReceiver;
    private Boolean mIsBulletChecked, hasEnded;

    public Queue<GiftInfo> mQueueGifts;

    private TXLivePusher mLivePusher;
    private TextView mTvNetBusyTips;
    private int quality;

    /**
     * A view counts as out once at least half its width or height lies past a window edge. For a
     * 200 px wide view, marginX is 100, so left = -100 is out. The right and bottom edges use a
     * strict >, so a view exactly half past them is still in.
     */
    private boolean isOut(View child) {
        int marginX = (int) (child.getWidth() * 0.5f);
        int marginY = (int) (child.getHeight() * 0.5f);

        return (-child.getLeft() >= marginX || (child.getRight() - windowwidth) > marginX
                || -child.getTop() >= marginY || (child.getBottom() - windowheight) > marginY);
    }

    private void initEndBroadcast(){
        // This reads the broadcast node once, then rewrites it through topFanMap with 2 in the
        // slot where startBroadcast writes 1. A cancelled read writes nothing.
        mBroadcastReference.child("broadcast").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    Integer broadcastIdLive = dataSnapshot.child("broadcastid").getValue(int.class);
                    Integer chumsid = dataSnapshot.child("chumsid").getValue(int.class);
                    Integer status = dataSnapshot.child("status").getValue(int.class);
                    Integer viewerCount = dataSnapshot.child("viewer_count").getValue(int.class);
                    Integer gems = dataSnapshot.child("gems").getValue(int.class);
                    Integer followers = dataSnapshot.child("followers").getValue(int.class);
                    Integer following = dataSnapshot.child("following").getValue(int.class);
                    Integer level = dataSnapshot.child("level").getValue(int.class);

                    String tfAvatar = dataSnapshot.child("tfavatar").getValue(String.class);
                    String tfUsername = dataSnapshot.child("tfusername").getValue(String.class);

                    Integer tftid = dataSnapshot.child("tfid").getValue(int.class);

                    // The avatar, name and tfid may be null. If any other field is missing, the
                    // node is left untouched.
                    if (broadcastIdLive != null && gems != null && viewerCount != null && chumsid != null && status != null && followers !=null && following != null && level != null) {

                        Map<String, Object> liveViewers = new LiveViewers(broadcastIdLive, gems, viewerCount, chumsid, 2, followers,
                                following, level,tfAvatar,tfUsername,tftid,MainActivity.mMutedViewer).topFanMap();
                        Map<String, Object> childUpdates = new HashMap<>();
                        // updateChildren replaces the whole value under this key, so any field
                        // that topFanMap leaves out is removed from the node.
                        childUpdates.put(String.valueOf(mBroadcastID), liveViewers);
                        mBroadcastReference.child("broadcast").updateChildren(childUpdates);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void startAnimation(GiftInfo giftInfo) {
        try{
            // notify() needs the queue's own monitor, or it throws IllegalMonitorStateException.
            // It wakes one thread waiting on mQueueGifts. Any exception, including a null queue,
            // is printed and the gift is dropped.
            synchronized (mQueueGifts) {
                mQueueGifts.add(giftInfo);
                mQueueGifts.notify();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public synchronized void dataLoaded(boolean success) {
        // This wakes one thread waiting on the activity itself. The synchronized modifier supplies
        // the monitor notify() needs. The success flag is not read.
        notify();
    }


    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void showEndDialog(){
        hasEnded = true;
        showDialogLoader(2);
        // With no IM user logged in, the live ends locally right away. initEndLive is sent to the
        // presenter in both cases.
        if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            endLive();
        }
        mPresenter.initEndLive(mToken,mBroadcastID, "2");
    }

    private void blockUser(){

        FirebaseCloudMessaging.isSystemBlocked = false;

        // The notification is shown only while the activity is alive. The Firebase rewrite and the
        // logout still run either way.
        if(!isFinishing() && !isDestroyed()) {
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setTitle("CHUMS LIVE ADVISORY");
            notificationVO.setMessage("Your account was suspended due to breach of Chums Live's Terms and Conditions");

            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.displayNotification(notificationVO, notificationIntent,2);
            notificationUtils.playNotificationSound();
        }

        initEndBroadcast();

        // After one second, this leaves the IM group and logs out. reLogin does not wait for
        // quitGroup's callbacks.
        new Handler().postDelayed(() -> {
            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
            reLogin();

        },1000);

    }

    public void reLogin() {
        // The IM logout is asynchronous; its callbacks only log. Everything below runs without
        // waiting for it.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {//登出成功

                LogUtils.d(TAG, "logout success." );
            }
        });

        try{
            // The catch lets the preference clearing, Firebase sign-out and navigation still run
            // if either social sign-out throws.
            LoginManager.getInstance().logOut();//Logout FB
            MainActivity.mGoogleSignInClient.signOut();
        }catch (Exception e){ e.printStackTrace();}

        // reLogin is public, so it clears the blocked flag itself as well as in blockUser.
        FirebaseCloudMessaging.isSystemBlocked = false;

        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();

        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // finishAffinity closes every activity in this task below this one, not just the
        // broadcaster screen.
        finishAffinity();

    }

    @Override
    public void forceOffline() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
            }

            @Override
            public void onSuccess() {//登出成功

                LogUtils.d(TAG, "logout success." );
            }
        });

        try{
            LoginManager.getInstance().logOut();//Logout FB
            MainActivity.mGoogleSignInClient.signOut();
        }catch (Exception e){ e.printStackTrace();}

        SharePrefsUtils.clear(getApplicationContext(), "user");
        FirebaseAuth.getInstance().signOut();

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finishAffinity();

    }

    @Override
    public void failedIMLogin() {
        // The chums ID is the IM identifier. The outcome is only logged, with no further retry
        // here.
        TIMManager.getInstance().autoLogin(String.valueOf(mChumsID), new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, "Auto-Login failed. " + code + " " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Auto-Login success.");
            }
        });
    }

    @Override
    public void setSettings(Setting setting) {
        setting.getSlug().equals("group-call");
    }

    @Override
    public void initBroadcastEnded() {
        if(!hasEnded) {

            // The timer runs 15 s and ticks once a second. With about 14 s left, it checks the
            // last stored quality. With 5 s left, it asks the user to reconnect. At zero, it opens
            // the live summary. onResume cancels it.
            mIsLiveChecker = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 14) {
                            int isSignalWeak = NetworkUtils.getTRTCNetworkSignal(quality);
                            // Any value above 3 from getTRTCNetworkSignal counts as weak.
                            if (isSignalWeak > 3) {
                                showAlert(mCtx.getResources().getString(R.string.alert_signal_weak));
                            }

                        } else if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 5) {
                            // The cast assumes mCtx is an Activity. Any exception in onTick is
                            // swallowed, so that tick shows no alert.
                            if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed())
                                showAlert(mCtx.getResources().getString(R.string.alert_please_reconnect));
                        }
                    } catch (Exception e) {
                            /*NOP*/
                    }
                }

                @Override
                public void onFinish() {
                    goToLiveSummary();
                }
            }.start();
        }
    }

    public byte[] getBytesFromFile(File file) throws IOException {

        long length = file.length();
        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;

        InputStream is = new FileInputStream(file);
        try {
            // read may return fewer bytes than asked, so this loops. A 10-byte file read as 6 then
            // 4 ends with offset 10. A return of -1 ends the loop early.
            while (offset < bytes.length
                    && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            is.close();
        }

        // If the file shrank while being read, the loop stops short and the call fails rather than
        // return trailing zero bytes.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        return bytes;
    }

    public void saveGifImage(Context mCtx, byte[] imageData, String fileName) {

        try{
            mDirCreator.createDirectory();
            File file;
            // Nothing is written when the directory cannot be created. An existing file with the
            // same name is overwritten.
            if(mDirCreator.createDirectory().exists()){
                file = new File(mDirCreator.createDirectory().getPath(), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(imageData);
                fos.flush();
                fos.close();
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void initGifts(GiftInfo giftInfo) {
        try{
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            String fileName   = uri.getLastPathSegment();

            mDirCreator.createDirectory();
            if(mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftInfo.getAnimationKey())))
            {
                //Local SQLITE data
                String updatedAt = "";
                // Gift rows are keyed by the name with special characters removed. startDownload
                // inserts and deletes under the same key.
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }
                cursor.close();
                //result Checker
                if(updatedAt.isEmpty()) return;

                // isGiftUpdated gets the server date first and the stored date second. It is true
                // when the stored date is not before the server date, so equal dates count as
                // current and skip the download.
                if(isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), updatedAt)){
                        /*NOP*/
                }else{
                    //Update
                    mDBGifts.updateGifts(
                            StringUtils.removeSpecialCharacters(giftInfo.getName()),
                            giftInfo.getGiftAnimationUrl(),
                            giftInfo.getGiftCategories().getUpdatedAt());

                    // The row gets the server date before the download starts. A failed download
                    // leaves that new date in place.
                    startDownload(giftInfo, fileName);
                }
            }else{
                startDownload(giftInfo, fileName);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void startBroadcast(DatabaseReference dbReference, int broadcastID, int userID) {
        // Both branches write the node with 0 viewers and 1 in the status slot. The loaded profile
        // is used when present, otherwise the cached fields. The loader hides 2 s later.
        if (myProfileInfo!= null) {
            Map<String, Object> activeNode = new LiveViewers(broadcastID, myProfileInfo.getGems(), 0, userID, 1, myProfileInfo.getFollowers(),
                    myProfileInfo.getFollowing(), myProfileInfo.getBroadcasterLevel(), MainActivity.mMutedViewer).broadcastMap();
            Map<String, Object> activeValues = new HashMap<>();
            activeValues.put("/broadcast/" + broadcastID, activeNode);
            dbReference.updateChildren(activeValues);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }else{
            Map<String, Object> activeNode = new LiveViewers(broadcastID, mBroadcasterGems, 0, userID, 1, mBroadcasterFollowers,
                    mBroadcasterFollowing, mBroadcasterLevel, MainActivity.mMutedViewer).broadcastMap();
            Map<String, Object> activeValues = new HashMap<>();
            activeValues.put("/broadcast/" + broadcastID, activeNode);
            dbReference.updateChildren(activeValues);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                }
            }, 2000);
        }
    }

    private void startDownload(GiftInfo giftInfo, String fileName){
        try{
            Glide.with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try{

                                // When a row already exists, as after the update path, a
                                // successful download deletes it instead of inserting. The file is
                                // saved either way.
                                if(!mDBGifts.checkDuplicate(
                                        StringUtils.removeSpecialCharacters(giftInfo.getName()))){
                                    mDBGifts.insertGifts(
                                            StringUtils.removeSpecialCharacters(giftInfo.getName()),
                                            giftInfo.getGiftAnimationUrl(),
                                            giftInfo.getGiftCategories().getUpdatedAt());
                                }else{
                                    mDBGifts.deleteGift(
                                            StringUtils.removeSpecialCharacters(giftInfo.getName())
                                    );
                                }

                                saveGifImage(
                                   mCtx,
                                   getBytesFromFile(resource),
                                   fileName);

                            }catch (Exception e){e.printStackTrace();}
                            // Returning true means Glide does not pass the file to the target. The
                            // future from submit() is not awaited.
                            return true;
                        }
                    })
                    .submit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isGiftUpdated(String updatedAtLocal, String updatedAtLive){

        formattedDate = mDateFormatter.formatDateString(updatedAtLive);
        formattedCurrent = mDateFormatter.formatDateString(updatedAtLocal);

        //UPDATED AT VALIDATION
        return !formattedDate.before(formattedCurrent); //TRUE: Is Updated | FALSE: Not Updated

    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWord) {

        boolean hasChecker = false;
        if(bannedWord!=null){
            // Words are checked in list order, and the first match wins. If the whole message
            // equals a banned word, the masked message is sent. If it only contains one, just that
            // word, masked, is sent in place of the message.
            for (int word = 0; word < bannedWord.size(); word++) {
                if (message.equalsIgnoreCase(bannedWord.get(word).getWord())) {
                    setUpMessage(String.valueOf(mUserID),
                            mBroadcasterAvatar,
                            message.replaceAll("[^ .]", "*"), "", "", "", "",
                            "", "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID),
                            String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
                    hasChecker = true;
                    break;
                } else if (message.toLowerCase().contains(bannedWord.get(word).getWord().toLowerCase())) {
                    setUpMessage(String.valueOf(mUserID),
                            mBroadcasterAvatar,
                            bannedWord.get(word).getWord().replaceAll("[^ .]", "*"),"", "", "", "", "",
                            "",ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID),
                            String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
                    hasChecker = true;
                    break;
                }
            }
        }

        if(!hasChecker){
            String type = ChatType.MSG_NORMAL.getType();
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar,
                    message,"", "", "", "", "", "",type,
                    String.valueOf(mChumsID),
                    String.valueOf(mBroadcasterLevel),mBroadcasterName,String.valueOf(mVipSubscription));
        }
    }

    @OnCheckedChanged(R.id.chkbxBullet)
    public void bulletCheckChanged(CompoundButton bulletButton, boolean selected) {
        // This reads the checkbox itself rather than the selected argument. Only the hint changes
        // here.
        mIsBulletChecked = ((CheckBox) bulletButton).isChecked();
        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    private void showNetBusyTips() {
        // While the tip is visible, further calls neither show it again nor extend its 5 s.
        if (mTvNetBusyTips.isShown()) return;
        mTvNetBusyTips.setVisibility(View.VISIBLE);
        mTvNetBusyTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvNetBusyTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainActivity.goToMessages = false;
        checkNetwork();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        if (mIsPushing && mIsUseCamera) {
            if (mLivePusher != null) {
                mLivePusher.resumePusher();
                mLivePusher.resumeBGM();
            }
        }

        // Returning to the screen drops any pending end countdown and network check.
        if(mIsLiveChecker!=null)
            mIsLiveChecker.cancel();

        if(mNetworkChecker!=null)
            mNetworkChecker.cancel();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 4000);

        // IM login is requested on every resume, not only the first.
        mPresenter.initIMLogin(String.valueOf(mChumsID));

    }

    @Override
    public void onStop() {
        super.onStop();

        try{
            if(broadcastReceiver != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which the catch absorbs.
                unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){e.printStackTrace();}

        if (mPusherView != null) {
            mPusherView.onPause();
        }
        // The push is paused only if it was running with the camera, mirroring the resume check in
        // onResume.
        if (mIsPushing && mIsUseCamera) {
            if (mLivePusher != null) {
                mLivePusher.pausePusher();
                mLivePusher.pauseBGM();
            }
        }
    }

}
