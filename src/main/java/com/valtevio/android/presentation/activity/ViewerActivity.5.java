package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.BannedWord;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Queue;

/**
 * Viewer screen of a live broadcast: chat with banned-word masking, bullet and gift queues, gift
 * animation caching, and leaving the room.
 */
public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {
    static String TAG = "ViewerActivity";
    private DBKicks mDBKicks;
    private DirCreator mDirCreator;
    private DBGifts mDBGifts;
    private DateUtils mDateFormatter;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    private ViewerPresenter mViewerPresenter;
    String mRoomNum;
    private int mBroadcasterID, mBroadcastID, mUserID, mChumsID;
    private Context mCtx;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private GiftFragment mGiftFragment;
    private CoinsFragment mCoinsFragment;
    private DatabaseReference mBroadcastReference, mViewerCountReference, mTopFansReference;
    private FirebaseDatabase mFirebaseDatabase;
    private String mViewerAvatar;
    private String mViewerName;
    private String mToken;
    private int mVipSubscription;
    private GiftInfo giftData;
    private Bundle mBundle;
    private int mViewerLevel;
    private int vipRoomHours;
    private int vipRoomMinutes;
    private int vipRoomSeconds;
    private int mKickCount;
    private boolean isBulletMsg;
    private long remainingMinutes;
    private Boolean mIsBulletChecked;
    private Boolean isGuest;
    private Boolean isGiftShown;
    private String vipRoomPrice;
    private String vipRoomTimeLimit;
    private String joinLevel;
    private String pKjoinLevel;
    private String vipRoomJoinLevel;
    private String vipRoomStartLevel;
    private Boolean isGiftSender;
    public Queue<GiftInfo> mQueueGifts;
    public Queue<Conversations> mQueueTextMarquee;
    public Queue<Conversations> mQueueTextMarquee1;
    private int isPrivate;
    Date formattedCurrent;
    Date formattedDate;
    private boolean hasPIP;
    private boolean enterPIP;

    @Override
    public void setUpMessage(String message, List<BannedWord> data) {
        String bannedField="";
        boolean isBanned = false;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (message.equalsIgnoreCase(data.get(i).getWord())) {
                    isBanned = true;
                    String space = "[^ .]";
                    // Every character except spaces and dots becomes '*', so "bad.word" turns into
                    // "***.****". An exact match, ignoring case, masks the whole message. Only the
                    // first matching word in the list is applied.
                    bannedField = message.replaceAll(space, "*");
                    break;
                } else if (message.toLowerCase().contains(data.get(i).getWord().toLowerCase())) {
                    isBanned = true;
                    String space = "[^ .]";
                    // On a substring match only the masked banned word is kept. The message sent
                    // later is just that word, e.g. "you are bad" becomes "***".
                    bannedField = data.get(i).getWord().replaceAll(space, "*");
                    break;
                }
            }
        }
        if (isBanned) {
            message = bannedField;
        }
        // Bullet messages go to the presenter as MSG_GIFT_MSG; ordinary chat goes through the
        // local setUpMessage as MSG_NORMAL.
        if (isBulletMsg) {
            Conversations stn = setUpMessageForBullet(String.valueOf(mUserID), mViewerAvatar, message, "",
                    "", "", "", "",
                    "", ChatType.MSG_GIFT_MSG.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, stn);
        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message, "",
                    "", "", "", "",
                    "", ChatType.MSG_NORMAL.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void setUpSettings(List<Setting> settings) {
        for (int i = 0; i < settings.size(); i++) {
            // Only the "group-call" and "pk-challenge" slugs with a non-null join level are read.
            // A later matching entry overwrites an earlier one.
            if (settings.get(i).getValue().getJoinLevel() != null && settings.get(i).getSlug().equals("group-call")) {
                joinLevel = settings.get(i).getValue().getJoinLevel();
            } else if (settings.get(i).getValue().getJoinLevel() != null && settings.get(i).getSlug().equals("pk-challenge")) {
                pKjoinLevel = settings.get(i).getValue().getJoinLevel();
            }
        }
    }

    @Override
    public void setUpGiftAnimation(GiftSentInfo res, GiftInfo giftInfo) {
        // Set even when the gift fields below are null. The chat message and animation request
        // need all three values.
        isGiftSender = true;
        if (res.getGiftName() != null && giftInfo.getGiftImageUrl() != null && giftInfo.getGiftAnimationUrl() != null) {
            giftData = giftInfo;
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, mViewerName + " has sent " + res.getGiftName(), String.valueOf(res.getGiftId()),
                    res.getGiftName(), giftInfo.getGiftImageUrl(), giftInfo.getGiftAnimationUrl(), "false",
                    "false", ChatType.MSG_GIFT.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));
            mViewerPresenter.initAnimationInfo(mToken, res.getGiftId());
        }
    }

    private void startBulletMessage(Conversations mConversation) {
        try {
            if (mConversation != null) {
                // Null or empty conversations are dropped and never reach a queue.
                if (!mConversation.getConversation().isEmpty()) {
                    // Splits bullet messages between two queues. A message goes to the second
                    // queue only while the first is non-empty and longer than the second;
                    // otherwise it goes to the first.
                    if (!mQueueTextMarquee.isEmpty() && mQueueTextMarquee.size() > mQueueTextMarquee1.size()) {
                        synchronized (mQueueTextMarquee1) {
                            mQueueTextMarquee1.add(mConversation);
                            // notify() must run while holding the queue's monitor or it throws
                            // IllegalMonitorStateException. It wakes one thread waiting on that
                            // queue.
                            mQueueTextMarquee1.notify();
                        }
                    } else {
                        synchronized (mQueueTextMarquee) {
                            mQueueTextMarquee.add(mConversation);
                            mQueueTextMarquee.notify();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAnimation(GiftInfo mDataGift) {
        try {
            // Same hand-off as the bullet queues: add and notify under the queue's lock so a
            // waiting consumer sees the new gift.
            synchronized (mQueueGifts) {
                mQueueGifts.add(mDataGift);
                mQueueGifts.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isGuest) {
            MyApplication.setGuestLogin(mCtx);
        }
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", ((Kick) mDBKicks.getAllKick().get(i)).getId() + " " + ((Kick) mDBKicks.getAllKick().get(i)).getRoomid() + " " + ((Kick) mDBKicks.getAllKick().get(i)).getUserid() + " " + ((Kick) mDBKicks.getAllKick().get(i)).getVipid());
        }
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);
        mViewerPresenter.loadAssets(mToken);
    }

    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        // Arrays are int-indexed, so files longer than Integer.MAX_VALUE bytes cannot fit in one
        // array.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }
        int intLength = (int) length;
        byte[] bytes = new byte[intLength];
        int offset = 0;
        int numRead;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // read() may return fewer bytes than asked. Looping until the array is full or read
            // returns -1 is needed to get the whole file.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, intLength - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }
        // Reached when end of file comes before the length read at the start, e.g. the file
        // shrank. An empty file returns an empty array.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }

    public void saveGifImage(Context context, byte[] bytes, String fileName) {
        try {
            mDirCreator.createDirectory();
            if (mDirCreator.createDirectory().exists()) {
                // FileOutputStream truncates an existing file of the same name. Nothing is written
                // when the directory does not exist, and errors are only printed.
                File file = new File(mDirCreator.createDirectory().getPath(), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo giftInfo) {
        try {
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            String path = uri.getLastPathSegment();
            mDirCreator.createDirectory();
            // An existing animation directory is only refreshed when a stored updatedAt is found
            // and is older than the server's. With no stored row the method returns without
            // downloading.
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftInfo.getAnimationKey()))) {
                String curUpdatedAt = "";
                Cursor resultSet = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                resultSet.moveToFirst();
                if (resultSet.moveToFirst()) {
                    curUpdatedAt = resultSet.getString(resultSet.getColumnIndex("updatedAt"));
                }
                resultSet.close();
                // No stored updatedAt means there is nothing to compare against, so no download is
                // started.
                if (curUpdatedAt.isEmpty()) {
                   return;
                }
                if (!(isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), curUpdatedAt))) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                    startDownload(giftInfo, path);
                }
            } else {
                startDownload(giftInfo, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {
        vipRoomPrice = vipCallInfo.getValue().getCoin();
        vipRoomTimeLimit = vipCallInfo.getValue().getTimeLimit();
        vipRoomJoinLevel = vipCallInfo.getValue().getJoinLevel();
        vipRoomStartLevel = vipCallInfo.getValue().getStartLevel();
        // vipRoomTimeLimit is a count of seconds; 3725 gives 1 h, 2 min, 5 s. A non-numeric value
        // throws NumberFormatException.
        vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
        vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit) % 3600) / 60;
        vipRoomSeconds = (Integer.parseInt(vipRoomTimeLimit) % 60);
    }

    private void startDownload(GiftInfo giftInfo, String path) {
        try {
            Glide.with(mCtx).download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // A row is inserted only when none exists for the cleaned name.
                                // When one exists it is deleted instead. The file is written in
                                // both cases.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                } else {
                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                                }
                                byte[] bytes = getBytesFromFile(resource);
                                saveGifImage(mCtx, bytes, path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true tells Glide the file is handled here, so the
                            // submitted target is not notified. onLoadFailed returns false so
                            // failures still reach the target.
                            return true;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isGiftUpdated(String newGiftUpdatedAt, String curGiftUpdatedAt) {
        formattedDate = mDateFormatter.formatDateString(curGiftUpdatedAt);
        formattedCurrent = mDateFormatter.formatDateString(newGiftUpdatedAt);
        // True when the stored date is the same as or after the new one, meaning no re-download is
        // needed. Equal timestamps count as up to date.
        return !formattedDate.before(formattedCurrent);
    }

    public void onGiftTapped(View view) {
        // Guests get a registration prompt and the gift panel is not opened.
        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
        } else {
            isGiftShown = true;
            mGiftFragment = new GiftFragment();
            // mBundle is shared with the coins fragment, so keys put by either tap stay in it for
            // later fragments.
            mBundle.putString(mCtx.getString(R.string.params_token), mToken);
            mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
            mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
            mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
            mGiftFragment.setArguments(mBundle);
            mManager = getSupportFragmentManager();
            mTransaction = mManager.beginTransaction();
            // The transaction is put on the back stack so the fragment manager can pop it. The
            // gift container is shown and the chat, main box and coins views are hidden.
            mTransaction.addToBackStack("");
            mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
            mTransaction.commit();
            mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }
    }

    private void initBackPressed() {
        MainActivity.hasLeftClick+=1;
        // MainActivity.hasLeftClick is a static counter. Only the first call after it is reset
        // leaves the broadcast, so repeated taps do not start several leave sequences.
        if(MainActivity.hasLeftClick>1) {
            return;
        }
        onLeaveCurrentBroadcast();
    }

    private void onLeaveCurrentBroadcast() {
        sendSystemMessage("Exit");
        Handler handler = new Handler();
        // The leave request, group quit and navigation run 1000 ms after the "Exit" system message
        // is sent. The Handler is bound to the calling thread's looper.
        handler.postDelayed(new Runnable() {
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
                if(enterPIP) {
                    Intent intent = mCtx.getPackageManager()
                            .getLaunchIntentForPackage("com.valtevio.android");
                    if (intent != null) {
                        // Clearing the package makes this the same intent the launcher uses. With
                        // RESET_TASK_IF_NEEDED it brings back the existing app task instead of
                        // adding a new copy.
                        intent.setPackage(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // RESULT_CANCELED is set before finish() so any caller started for a result
                    // sees a cancel.
                    setResult(Activity.RESULT_CANCELED, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        },1000);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back never finishes this activity or pops the
        // fragment back stack here. It only restores the chat views.
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == (mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION))) {
            try {
                // grantResults is empty when the request is cancelled. The resulting
                // ArrayIndexOutOfBoundsException is caught below and nothing else happens.
                if ((grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    showMessage("please allow app permissions");
                    sendSystemMessage("Exit");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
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
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    },1000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exitRoom() {
        // In picture-in-picture mode no exit message is sent; playback is still stopped.
        if(!hasPIP) {
            sendSystemMessage("Exit");
        }
        stopPlay();
    }

    public void onBalanceTapped(View view) {
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        // The long is narrowed to int; values beyond Integer.MAX_VALUE wrap.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int) remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment existingFragment = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // A new coins fragment is added only when none with this tag is currently visible, which
        // keeps repeated taps from stacking copies.
        if (existingFragment == null || !existingFragment.isVisible()) {
            mTransaction = mManager.beginTransaction();
            mTransaction.addToBackStack("");
            mTransaction.add(R.id.linearLayoutCoinsContainer, mCoinsFragment, mCtx.getResources().getString(R.string.fragment_coins));
            mTransaction.commit();
            mLnrLayoutGiftContainer.setVisibility(View.GONE);
            mLnrLayoutCoinsContainer.setVisibility(View.VISIBLE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(CompoundButton saveCheckBox) {
        mIsBulletChecked = ((CheckBox) saveCheckBox).isChecked();
        // Only the input hint changes; the bullet flag used when sending is isBulletMsg, not this
        // value.
        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }
}
