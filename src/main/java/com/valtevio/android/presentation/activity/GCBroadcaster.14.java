package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.BroadcastEndedInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Level;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * Broadcaster screen. It handles profile refreshes, chat taps, the end-of-broadcast summary and
 * the TRTC callbacks.
 */
public class GCBroadcaster extends AppCompatActivity implements AdapterView.OnItemClickListener, BroadcasterView, TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {
    static String TAG = "GCBroadcastActivity";
    @BindView(R.id.linearLayoutPlayer2) LinearLayout mLnrLayoutPlayer2;
    Context mCtx;
    private Activity mAct;
    private BroadcasterPresenter mPresenter;
    //LIST
    private List<UserModel> mOnlineUserLists;
    //OTHER CLASS
    private DBKicks mDBKicks;
    //STRING
    String mRoomNum;
    private String mToken;
    private String tfUserName;
    private String tfAvatar;
    private String liveDuration;
    String mBroadcasterName;
    private String senderID;
    String mBroadcasterAvatar;
    private String statusCall_C2C;
    //FIREBASE
    private DatabaseReference mViewerCountReference;
    //INTEGER
    int mUserID, mBroadcasterLevel;
    private int mBroadcastID, mViewerLevel;
    int mChumsID, mVipSubscription;
    private int mBroadcasterGems;
    private int tfId;
    private int mFollowers;
    private int mFollowing;
    private int totalGems;
    private int totalViewers;
    //TIMER
    CountDownTimer mIsLiveChecker;
    //MODELS
    private MyProfileInfo myProfileInfo;
    //BINDVIEW
    @BindView(R.id.textViewUserLevel) TextView mTxtViewUserLevel;
    @BindView(R.id.textViewFollowers) TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing) TextView mTxtViewFollowing;
    @BindView(R.id.textViewTotalGems) TextView mTxtViewTotalGems;
    @BindView(R.id.textViewTotalOnlineUsers) TextView mTxtViewTotalViewers;

    /**
     * Type 1 copies the given file over the fixed background video path. Any other type installs
     * the bundled whitelist asset.
     */
    public void writeFileToStorage(int type, String path) {
        LogUtils.d("WRITE", ">> writeFileToStorage");
        if (type == 1) {

            File source = new File(path);
            String path_2 = getFilePath("blendpic/background/mv/beijing/beijing.mp4");
            File dest = new File(path_2);
            try {
                // An existing destination is overwritten. Copy errors are only logged and not
                // rethrown.
                FileUtils.copyFile(source, dest);
            } catch (IOException e) {
                e.printStackTrace();

                LogUtils.d("WRITE","Error while writing the file");
            }
        } else {
            AssetManager assetManager = mCtx.getAssets();

            File file = new File(getFilePath("chumsid_whitelist.txt"));
            // The asset is written only when the file is absent, so an existing copy is never
            // refreshed from the bundle.
            if (file.exists()) {
                LogUtils.d("WRITE","File exists, do nothing");
            } else {

                // Copy the bundled whitelist asset to external storage
                try (InputStream inputStream = assetManager.open("chumsid_whitelist.txt");
                     OutputStream outputStream = new FileOutputStream(getFilePath("chumsid_whitelist.txt"))) {

                    LogUtils.d("WRITE","File does not exist, write it");

                    byte buffer[] = new byte[inputStream.available()];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                    LogUtils.d("WRITE","File is not found");
                } catch (IOException e) {
                    e.printStackTrace();

                    LogUtils.d("WRITE","Error while writing the file");
                }
            }
        }
        LogUtils.d("WRITE","<< writeFileToStorage");
    }

    /**
     * Builds an absolute path under external storage, e.g. "chumsid_whitelist.txt" ends as
     * ".../Android/data/<package>/Files/chumsid_whitelist.txt". The "Files" folder name is
     * case-sensitive.
     */
    public String getFilePath(String fileName) {

        String finalPath = Environment.getExternalStorageDirectory() + "/Android/data/" + mCtx.getPackageName() + "/Files/" + fileName;

        LogUtils.d("WRITE","File path: " + finalPath);

        return finalPath;
    }

    @Override
    public void updateProfile(MyProfileInfo myProfileInfo) {
        // The viewer count is parsed from the on-screen total, so that text must hold a plain
        // integer when this runs.
        mPresenter.updateRealTimeInfo(mViewerCountReference,mBroadcastID,myProfileInfo.getGems(), myProfileInfo.getChumsId(),myProfileInfo.getFollowers(),myProfileInfo.getFollowing(),null, myProfileInfo.getBroadcasterLevel(),Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName,tfId);
        this.myProfileInfo = myProfileInfo;
        mViewerLevel = myProfileInfo.getViewerLevel();
        // myProfileInfo and mViewerLevel are already stored above, so a failure in these view
        // updates leaves the cached profile current.
        try {
            // %d with the default locale may render non-ASCII digits, which is one reason to parse
            // counts from these views with care.
            mTxtViewTotalGems.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getGems()));
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", myProfileInfo.getGems());
            mTxtViewUserLevel.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getBroadcasterLevel()));
            mTxtViewFollowers.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getFollowers()));
            mTxtViewFollowing.setText(String.format(Locale.getDefault(),"%d",myProfileInfo.getFollowing()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTappedConversation(Conversations conversations) {

        // Tapping system, gift, top-up, kick and block notices opens no profile. Most are matched
        // by English substrings, while kick and block use string resources, so changing either
        // text changes which taps are ignored.
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))){
            return;
        }

        if(conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")){
            return;
        }
        if(conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", for buying coins")){
            return;
        }
        if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("CoC Battle has ended."))
            return;

        // These notice filters run before the kick check. Only a tap on a user kicked from this
        // same room gets the toast, and no profile lookup follows.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)) {
                if (mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                    // The name is the conversation text with the "Welcome " prefix removed.
                    ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                    return;
                }
            }
        }

        // The loader is shown only for other users. Tapping one's own entry still requests the
        // profile.
        if(!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialogLoader(1);
        }

        // Conversation ids that are not numeric throw here, are logged, and nothing is requested.
        try {
            mPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*------- BEGIN OF FUNCTION TO ACCOUNT RANGE -------*/
    private void initProfileFrame(Integer level, LinearLayout ll_dialogMyProfile, ImageView iv_dialogMyProfileLevel, ImageView img_message, ImageView img_follow, LinearLayout ll_message, LinearLayout ll_follow, LinearLayout ll_kick, LinearLayout ll_block) {

        if (level > 0) {
            iv_dialogMyProfileLevel.setVisibility(View.VISIBLE);
            // Tiers are compared as strings against Level values. A positive level that matches no
            // branch leaves the views with whatever styling they already had.
            if(String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_mayor).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_mayor);
                img_follow.setImageResource(R.mipmap.icon_follow_mayor);
                ll_message.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            }else if(String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_governor).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_governor);
                img_follow.setImageResource(R.mipmap.icon_follow_governor);
                ll_message.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            }else if(String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx).load(R.mipmap.icon_congressman).into(iv_dialogMyProfileLevel);
                img_message.setImageResource(R.mipmap.icon_message_congressman);
                img_follow.setImageResource(R.mipmap.icon_follow_congressman);
                ll_message.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between levelled and unlevelled users.
            iv_dialogMyProfileLevel.setVisibility(View.INVISIBLE);
            ll_dialogMyProfile.setBackgroundResource(R.drawable.filter_dialog_shape);
            img_message.setImageResource(R.mipmap.icon_select_private_message);
            img_follow.setImageResource(R.mipmap.icon_heart_follow);
            ll_message.setBackgroundResource(R.drawable.bg_violet_shape);
            ll_follow.setBackgroundResource(R.drawable.bg_yellow_shape);
        }

    }

    /**
     * Same scheme as initProfileFrame, but it covers six tiers and leaves the message and follow
     * icons unchanged.
     */
    private void initProfileFrame2(Integer level, LinearLayout ll_dialogMyProfile, ImageView iv_dialogMyProfileLevel, LinearLayout ll_message, LinearLayout ll_follow, LinearLayout ll_kick, LinearLayout ll_block) {

        if (level > 0) {
            iv_dialogMyProfileLevel.setVisibility(View.VISIBLE);
            if (String.valueOf(level).equals(Level.MAYOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_mayor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_mayor).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_mayor_follow_shape);
            } else if (String.valueOf(level).equals(Level.GOVERNOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_governor_shape);
                Glide.with(mCtx).load(R.mipmap.icon_governor).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_governor_follow_shape);
            } else if (String.valueOf(level).equals(Level.CONGRESSMAN_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_congressman_shape);
                Glide.with(mCtx).load(R.mipmap.icon_congressman).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_congressman_follow_shape);
            } else if (String.valueOf(level).equals(Level.SENATOR_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_seantor_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_senator).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_senator_follow_shape);
            } else if (String.valueOf(level).equals(Level.VP_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_vp_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_vpresident).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_vp_follow_shape);
            } else if (String.valueOf(level).equals(Level.PRESIDENT_LEVEL.getLevel())) {
                ll_dialogMyProfile.setBackgroundResource(R.drawable.dialog_president_shape);
                Glide.with(GCBroadcaster.this.getApplicationContext()).load(R.mipmap.icon_main_president).into(iv_dialogMyProfileLevel);
                ll_message.setBackgroundResource(R.drawable.dialog_president_follow_shape);
                ll_follow.setBackgroundResource(R.drawable.dialog_president_follow_shape);
            }
        } else {
            iv_dialogMyProfileLevel.setVisibility(View.INVISIBLE);
            ll_dialogMyProfile.setBackgroundResource(R.drawable.filter_dialog_shape);
            ll_message.setBackgroundResource(R.drawable.bg_violet_shape);
            ll_follow.setBackgroundResource(R.drawable.bg_yellow_shape);
        }
    }
    /*------- END OF FUNCTION TO ACCOUNT RANGE -------*/

    @Override
    public void setUpBroadcastSummary(BroadcastEndedInfo BroadcastEndedInfo) {
        // This is a one-time asynchronous read. The summary fields below are set without waiting
        // for its result.
        mViewerCountReference.child("broadcast_viewer_count").child(String.valueOf(mBroadcastID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Integer iTotalView = dataSnapshot.child("total_view").getValue(int.class);
                    if (iTotalView != null) {
                        Integer iBroadcastId = dataSnapshot.child("broadcast_id").getValue(int.class);
                        Integer iTotalExperience = dataSnapshot.child("total_experience").getValue(int.class);
                        Integer iStatus = dataSnapshot.child("status").getValue(int.class);
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // This runs before the summary fields are filled, so it cannot rely on totalViewers,
        // totalGems or liveDuration from this call.
        initEndBroadcast();
        // A server total of 0 falls back to the local online list, e.g. 0 reported with 7 users
        // online gives 7.
        totalViewers = (BroadcastEndedInfo.getTotalViewer() == 0 ? mOnlineUserLists.size() : BroadcastEndedInfo.getTotalViewer());
        totalGems = BroadcastEndedInfo.getTotalGem();
        liveDuration = BroadcastEndedInfo.getFormattedDuration();
        // During a PK the end message type gets a "_PK" suffix, so receivers can tell the two
        // endings apart.
        if (!MainActivity.pkActive) {
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " has ended", "", "", "", "", "", "", ChatType.MSG_END_BROADCAST.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        } else {
            setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, mBroadcasterName + " has ended", "", "", "", "", "", "", ChatType.MSG_END_BROADCAST.getType() + "_PK", String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum", String.valueOf(mVipSubscription));
        }
    }

    @Override
    public void endLive() {
        // A visible second player means a PK is still on screen, so it is ended before either exit
        // path runs.
        if (mLnrLayoutPlayer2.isShown()) {
            initPkEnded();
        }
        // A C2C call ("1") skips the summary timer entirely. It reopens the VIP room with the
        // cached broadcaster stats and closes this screen.
        if (statusCall_C2C.equals("1")) {
            showMessage("Broadcast has ended");
            MainActivity.initVIPRoom(senderID, mBroadcasterGems, mBroadcasterLevel, mFollowers, mFollowing);
            finish();
        } else {
            // When the system flag is set, no timer starts and this screen stays open.
            if (!FirebaseCloudMessaging.isSystemBlocked) {
                // Fifteen-second window ticking every 1000 ms; onFinish is the fallback that opens
                // the summary once the full 15 s pass.
                mIsLiveChecker = new CountDownTimer(15000, 1000) {

                    // Goes to the summary early: at 10 s left when the time limit was hit, otherwise right away without gems
                    public void onTick(long millisUntilFinished) {

                        try {
                            // liveDuration is compared to the localized time-limit text. A null
                            // duration throws here and is only logged, so the flow falls through
                            // to onFinish.
                            if (liveDuration.equals(mCtx.getResources().getString(R.string.text_time_limit))
                                    && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) == 10) {
                                goToLiveSummary();
                            } else if (totalGems == 0 && (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 15)) {
                                goToLiveSummary();
                            }
                        } catch (Exception e) {
                            LogUtils.d(TAG, e.getMessage());
                        }
                    }

                    public void onFinish() {
                        goToLiveSummary();
                    }
                }.start();
            }
        }
    }
}
