/*
 * A live-room viewer screen that shows the broadcaster's stats, a strip of top fans or online
 * viewers, chat and gift messages, and a dialog for reporting a user. The presenter drives it by
 * calling back into the ViewerView methods here, so setUpFirebase must run before
 * initBroadcasterExperience and initTopFans, which read the references it fills. Locally stored
 * kick records are checked whenever a system message arrives, and a record matching this room and
 * user closes the screen. Gifts flow from setUpGiftAnimation (chat line plus animation request) to
 * startAnimation, which hands them to a thread-shared queue, while initGifts decides whether an
 * animation file must be downloaded. Reporting runs initReportUserInfo, then setUpReportReasons
 * builds the dialog, onTappedReason records the choice, and OK sends the report.
 */
package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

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
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    /**
     * Only assigned when setUpReportReasons builds the dialog; onTappedReason dereferences it, so
     * it is valid only after a report dialog has been created.
     */
    EditText editTextOtherReason;

    static String TAG = "VIPRoomActivity";
    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    private DirCreator mDirCreator;

    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;

    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;

    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;

    private Context mCtx;

    private FirebaseDatabase mFirebaseDatabase;
    private OnlineUserAdapter mOnlineUserAdapter;
    private DatabaseReference mViewerCountReference;
    private DatabaseReference mTopFansReference;
    private DatabaseReference mBroadcastReference;
    /**
     * mListener1 reads user_id, user_name and avatar children, mListener2 reads the viewer_*
     * children; both are built in initTopFans and handed to the presenter, which decides where
     * they are attached.
     */
    private ValueEventListener mListener1, mListener2;
    private int mBroadcastID, mVipSubscription;
    private int mUserID, mBroadcasterID, mBroadcasterGems;
    private int mChumsID, mBroadcasterLevel, mViewerLevel, mBroadcasterChumsID;

    private String mToken, mBroadcasterAvatar, mBroadcasterName, mViewerAvatar, mViewerName;

    /**
     * Compared against each kick record's room id in sendSystemMessage.
     */
    String mRoomNum;

    /**
     * Both timers are cancelled before finish() when a matching kick record is found, so neither
     * fires after the screen has closed.
     */
    CountDownTimer mNetworkChecker;
    CountDownTimer mIsLiveChecker;

    private ViewerPresenter mViewerPresenter;

    /**
     * Chooses the path in setUpMessage: true sends through the presenter as a bullet message,
     * false goes to the regular chat path.
     */
    private boolean isBulletMsg;

    /**
     * Shared with whatever thread waits on it; every add must hold the queue's own monitor, as
     * startAnimation does.
     */
    public Queue<GiftInfo> mQueueGifts;

    private GiftInfo giftData;

    /**
     * These Boolean flags are unboxed in sendSystemMessage and onStart, so they must be non-null
     * before those methods run.
     */
    private Boolean hasLeft;

    private Boolean isGuest;

    private Boolean isGiftSender;

    private DBGifts mDBGifts;

    /**
     * The tf* values hold the avatar, name and chums id passed to initBroadcasterExperience and
     * are forwarded unchanged by initRealTime.
     */
    private String tfAvatar, tfUserName, joinLevel;

    private Boolean isKicked;

    private DBKicks mDBKicks;

    /**
     * Taken from the matching kick record in sendSystemMessage.
     */
    private String vipID;

    private int tfId;

    /**
     * 0 means no reason is selected; the Cancel and OK handlers both reset it to 0 so the next
     * dialog starts empty.
     */
    private int mReportReason;

    private String mReportReasonDesc;

    private AlertDialog dialog;

    /**
     * Id of the user being reported, set by initReportUserInfo and sent with the report from the
     * OK button.
     */
    private int mWarnID;

    private int mKickCount;

    private String reportName;

    @Override
    public void sendSystemMessage(String systemMessage) {
        // The kick list is fetched again on every check and index; a record only matches when both
        // the room id and this user's id (compared as a string) are equal.
        if (mDBKicks.getAllKick().size() > 0) {
            for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
                if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum) &&
                        mDBKicks.getAllKick().get(i).getUserid().equals(String.valueOf(mUserID))) {
                    if (mIsLiveChecker != null) mIsLiveChecker.cancel();
                    if (mNetworkChecker != null) mNetworkChecker.cancel();

                    vipID = mDBKicks.getAllKick().get(i).getVipid();
                    hideDialog();
                    finish();
                    // The "cannot enter" notice is shown only when this user is not already
                    // flagged as kicked.
                    if (!isKicked)
                        showMessage("You cannot enter room");
                    // Returns without reaching the Exit handling, so a kicked user never posts a
                    // "has left" message.
                    return;
                }
            }

        }

        // Only the literal "Exit" is acted on, and guests post nothing on exit.
        if (systemMessage.equals("Exit")) {
            if (!isGuest) {
                hasLeft = true;
                // Posts a system-type chat line "<name> has left" with every gift-related field
                // empty.
                setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                        mViewerName + " has left", "",
                        "", "", "", "", "", ChatType.MSG_SYSTEM.getType(),
                        String.valueOf(mChumsID), String.valueOf(mViewerLevel), "ChumChum",
                        String.valueOf(mVipSubscription));
            }
        }
    }

    /**
     * Only stores the target; the dialog appears later, when the presenter delivers the reasons to
     * setUpReportReasons.
     */
    public void initReportUserInfo(Integer warnId, String reportName) {
        mWarnID = warnId;
        this.reportName = reportName;
        mViewerPresenter.initReportReason(mToken);
    }

    @Override
    public void setUpReportReasons(List<ReportReasonsInfo> reasonsInfo) {
        View convertView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_report, null);
        TextView reportUserName = convertView.findViewById(R.id.textViewReportUser);
        reportUserName.setText(String.format("Report %s", reportName));
        // The activity is passed to the adapter so taps on a reason reach onTappedReason.
        final ReportReasonsAdapter mReportAdapter = new ReportReasonsAdapter(reasonsInfo, null, null, VIPRoomActivity.this, convertView, mCtx);
        RecyclerView mRecyclerView = convertView.findViewById(R.id.recyclerViewReportReasons);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mRecyclerView.setAdapter(mReportAdapter);
        editTextOtherReason = convertView.findViewById(R.id.et_other_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        // Not cancelable, so only Cancel or OK close it, and both clear the selection.
        builder.setCancelable(false);
        builder.setView(convertView);
        dialog = builder.create();
        // A plain ColorDrawable replaces the window's default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        convertView.findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed text, the adapter's selection and mReportReason, so a reopened
                // dialog shows nothing chosen.
                dialog.dismiss();
                editTextOtherReason.setText("");
                mReportAdapter.updateReportReason();
                mReportReason = 0;
            }
        });

        convertView.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportReason == 0) {
                    showMessage("Please select a reason");
                    return;
                }

                // Reason id 5 is the one that reveals the text box, so it requires typed text and
                // sends that text as the description; every other id sends the fixed description
                // "see ID".
                if (mReportReason == 5) {
                    if (editTextOtherReason.getText().toString().isEmpty()) {
                        showMessage("Please write a reason");
                        return;
                    }
                    mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), editTextOtherReason.getText().toString());
                } else {
                    mViewerPresenter.initReport(mToken, mWarnID, String.valueOf(mReportReason), "see ID");
                }

                // Reset after sending so a later report starts with no reason selected.
                mReportAdapter.updateReportReason();
                mReportReason = 0;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onTappedReason(ReportReasonsInfo mReportReasonsPagination, View v) {
        // Records the tapped id for the OK handler; id 5 shows the text box, any other id clears
        // and hides it.
        mReportReason = mReportReasonsPagination.getId();
        if (mReportReasonsPagination.getId() == 5) {
            editTextOtherReason.setVisibility(View.VISIBLE);
            // For id 5 this captures whatever text exists at tap time, usually empty; the OK
            // handler reads the field again when sending.
            mReportReasonDesc = editTextOtherReason.getText().toString();
        } else {
            editTextOtherReason.setText("");
            editTextOtherReason.setVisibility(View.GONE);
            mReportReasonDesc = mReportReasonsPagination.getDescription();
        }
    }

    @Override
    public void initBroadcasterExperience(int totalViewerCount, int broadcastGems, Integer totalFollowers,
                                          Integer totalFollowing, Integer level, String avatar, String broadcasterName, int broadcasterChumsId) {
        // Listens on viewers/<broadcastId>; both branches show the same number, the child count,
        // for example totalViewerCount 12 with 15 children shows 15, and 12 with 12 shows 12. When
        // the node is absent the displayed count is left unchanged.
        mBroadcastReference.child("viewers").child(String.valueOf(mBroadcastID)).
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            if (totalViewerCount != dataSnapshot.getChildrenCount()) {
                                mTxtViewTotalViewers.setText(String.valueOf(dataSnapshot.getChildrenCount()));
                            } else {
                                mTxtViewTotalViewers.setText(String.valueOf(totalViewerCount));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        // Kept for initRealTime, which forwards them with each real-time update.
        tfAvatar = avatar;
        tfUserName = broadcasterName;
        tfId = broadcasterChumsId;
        mTxtViewFollowers.setText(String.valueOf(totalFollowers));
        mTxtViewFollowing.setText(String.valueOf(totalFollowing));
        mTxtViewUserLevel.setText(String.valueOf(level));
        // Stored as a number and also shown as text; initRealTime later parses the text back.
        mBroadcasterGems = broadcastGems;
        mTxtViewTotalGems.setText(String.valueOf(broadcastGems));
    }

    @Override
    public void initTopFans() {
        // The adapter starts empty; each listener below passes viewers to setUpTopFans one at a
        // time.
        mOnlineUserAdapter = new OnlineUserAdapter(new ArrayList<UserModel>(), mCtx);
        mHrzntListViewOnlineUsers.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHrzntListViewOnlineUsers.setOnItemClickListener(this);
        mHrzntListViewOnlineUsers.setAdapter(mOnlineUserAdapter);


        mListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // A child without user_id is skipped with a log entry instead of being
                        // added.
                        Integer userId = snapshot.child("user_id").getValue(int.class);
                        if (userId != null) {
                            UserModel userModel = new UserModel(userId, snapshot.child("user_name").getValue(String.class),
                                    snapshot.child("avatar").getValue(String.class), 0);
                            setUpTopFans(userModel);
                        } else {
                            LogUtils.d(TAG, "Unstable Internet Connection");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "Unstable Internet Connection");
                    // null is passed when the node does not exist at all.
                    setUpTopFans(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        mListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            // All three ids must be present; a missing id or any exception while
                            // reading shows a message, and the loop moves on to the next child.
                            Integer userId = snapshot.child("viewer_user_id").getValue(int.class);
                            Integer chumsId = snapshot.child("viewer_chums_id").getValue(int.class);
                            Integer vipSubscription = snapshot.child("viewer_vip_subscription").getValue(int.class);
                            if (userId != null && chumsId != null && vipSubscription != null) {
                                UserModel userModel = new UserModel(userId,
                                        snapshot.child("username").getValue(String.class),
                                        snapshot.child("avatar").getValue(String.class),
                                        vipSubscription, chumsId);
                                setUpTopFans(userModel);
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
            public void onCancelled(DatabaseError databaseError) {

            }
        };


        // The presenter receives both listeners and the references and decides where each one is
        // attached.
        mViewerPresenter.initTopFans(mTopFansReference, mBroadcastID, mBroadcastReference,
                mListener1, mListener2);

    }

    @Override
    public void initRealTime(int broadcastID, GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        // Ignores updates for other broadcasts and any update arriving once the activity is
        // finishing or destroyed, because the call below reads the views.
        if (broadcastID == mBroadcastID && !isFinishing() && !isDestroyed()) {
            // Gems, viewers and following are parsed back from the TextViews, so those must hold
            // plain integers or parseInt throws NumberFormatException.
            mViewerPresenter.updateRealTimeInfo(mBroadcastReference, mBroadcastID, mBroadcasterID,
                    mBroadcasterChumsID, mBroadcasterAvatar, mBroadcasterName,
                    "0",
                    "broadcast",
                    Integer.parseInt(StringUtils.getWholeNumber(giftInfo.getCoinPrice())),
                    Integer.parseInt(mTxtViewTotalGems.getText().toString()),
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()),
                    null,
                    Integer.parseInt(mTxtViewFollowing.getText().toString()),
                    mBroadcasterLevel,
                    tfAvatar, tfUserName, tfId);
        }
    }

    @Override
    public void setUpMessage(String message, List<BannedWord> bannedWords) {
        // The first banned word that matches wins. An exact, case-insensitive match masks the
        // whole message except spaces and dots, for example "Bad" becomes "***". A substring match
        // replaces the whole message with the masked banned word, for example "so bad" with "bad"
        // banned becomes "***".
        String finalMessage = message;
        boolean isReplaced = false;
        if (bannedWords != null) {
            for (int i = 0; i < bannedWords.size(); i++) {
                if (message.equalsIgnoreCase(bannedWords.get(i).getWord())) {
                    finalMessage = message.replaceAll("[^ .]", "*");
                    isReplaced = true;
                    break;
                } else {
                    if (message.toLowerCase().contains(bannedWords.get(i).getWord().toLowerCase())) {
                        finalMessage = bannedWords.get(i).getWord().replaceAll("[^ .]", "*");
                        isReplaced = true;
                        break;
                    }
                }
            }
        }

        if (isReplaced) {
            message = finalMessage;
        }

        // Bullet messages become a Conversations object sent by the presenter with the token;
        // normal messages go through the regular chat setUpMessage as MSG_NORMAL.
        if (isBulletMsg) {
            Conversations mShowGiftMessage = setUpMessageForBullet(String.valueOf(mUserID), mViewerAvatar, message,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_GIFT_MSG.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));

            mViewerPresenter.sendBulletMessage(mToken, mBroadcastID, mShowGiftMessage);

        } else {
            setUpMessage(String.valueOf(mUserID), mViewerAvatar, message,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ChatType.MSG_NORMAL.getType(),
                    String.valueOf(mChumsID),
                    String.valueOf(mViewerLevel),
                    mViewerName,
                    String.valueOf(mVipSubscription));
        }
    }

    /**
     * Copies the arguments one-to-one onto a new Conversations; since all arguments are strings,
     * their order is what places each value in the right field.
     */
    private Conversations setUpMessageForBullet(final String id, final String profileImage, final String Message,
                                                final String gift_id, final String gift_name,
                                                final String giftImage, final String giftAnimation,
                                                final String giftSent, final String viewers, final String type, final String realID,
                                                final String currentLevel, final String userName, final String vipSubscription) {
        Conversations newMessage = new Conversations();
        newMessage.setId(id);
        newMessage.setAvatar(profileImage);
        newMessage.setConversation(Message);
        newMessage.setGiftId(gift_id);
        newMessage.setGiftName(gift_name);
        newMessage.setGiftUrl(giftImage);
        newMessage.setGifUrl(giftAnimation);
        newMessage.setIsSelf(giftSent);
        newMessage.setLive(viewers);
        newMessage.setType(type);
        newMessage.setUserId(realID);
        newMessage.setUserLevel(currentLevel);
        newMessage.setUserName(userName);
        newMessage.setVipSubscription(vipSubscription);

        return newMessage;
    }

    @Override
    public void setUpSettings(List<Setting> settings) {
        // Keeps the join level of the last "group-call" setting whose join level is non-null; with
        // no such setting, joinLevel stays as it was. Each setting's getValue() must be non-null.
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).getValue().getJoinLevel() != null) {
                if (settings.get(i).getSlug().equals("group-call")) {
                    joinLevel = settings.get(i).getValue().getJoinLevel();
                }
            }
        }
    }

    @Override
    public void setUpGiftAnimation(GiftSentInfo giftSentInfo, GiftInfo giftInfo) {
        // Set even when the gift data below is incomplete and nothing is posted.
        isGiftSender = true;

        // The gift name, image URL and animation URL must all be present before a chat line is
        // posted and animation info is requested.
        if (giftSentInfo.getGiftName() != null && giftInfo.getGiftImageUrl() != null && giftInfo.getGiftAnimationUrl() != null) {
            giftData = giftInfo;

            setUpMessage(String.valueOf(mUserID), mViewerAvatar,
                    mViewerName + " has sent " + giftSentInfo.getGiftName(),
                    String.valueOf(giftSentInfo.getGiftId()),
                    giftSentInfo.getGiftName(), giftInfo.getGiftImageUrl(), giftInfo.getGiftAnimationUrl(), "false", "false",
                    ChatType.MSG_GIFT.getType(), String.valueOf(mChumsID), String.valueOf(mViewerLevel), mViewerName,
                    String.valueOf(mVipSubscription));

            mViewerPresenter.initAnimationInfo(mToken, giftSentInfo.getGiftId());
        }
    }

    @Override
    public void startAnimation(GiftInfo giftInfo) {
        try {
            // Holding the queue's monitor is required for notify(), which otherwise throws
            // IllegalMonitorStateException; notify wakes one thread waiting on this queue.
            synchronized (mQueueGifts) {
                mQueueGifts.add(giftInfo);
                mQueueGifts.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpFirebase() {
        // All three references point at the database root; each use selects its own child path.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Guest login setup runs on every start, not just the first.
        if (isGuest) {
            MyApplication.setGuestLogin(mCtx);
        }

        // Logs every stored kick record for inspection; nothing here changes state.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", mDBKicks.getAllKick().get(i).getId() + " " +
                    mDBKicks.getAllKick().get(i).getRoomid() + " " +
                    mDBKicks.getAllKick().get(i).getUserid() + " " +
                    mDBKicks.getAllKick().get(i).getVipid());
        }
        LogUtils.d("VIP", "Number of kicks: " + mKickCount);
        // Assets are requested again on every start.
        mViewerPresenter.loadAssets(mToken);
    }

    /**
     * Reads the whole file into one array sized from its length, and files longer than
     * Integer.MAX_VALUE are rejected.
     */
    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();

        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead;

        InputStream is = new FileInputStream(file);
        try {
            // read may return fewer bytes than asked, so it loops until the array is full or read
            // returns -1; for example a 10-byte file may arrive as 6 then 4 bytes.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            // Closed in finally so the stream is released even when a read throws.
            is.close();
        }

        // Stopping short of the expected length, for example a file that shrank during reading, is
        // reported as an IOException.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "
                    + file.getName());
        }

        return bytes;
    }

    /**
     * Writes the bytes under the given name in the mDirCreator directory, replacing any existing
     * file of that name; nothing is written if the directory does not exist, and failures are only
     * printed.
     */
    public void saveGifImage(Context context, byte[] gifMovieByte, String gifImageName) {
        try {

            mDirCreator.createDirectory();

            if (mDirCreator.createDirectory().exists()) {
                File gifImageFile = new File(mDirCreator.createDirectory().getPath(), gifImageName);
                FileOutputStream fileOutputStream = new FileOutputStream(gifImageFile);
                fileOutputStream.write(gifMovieByte);
                fileOutputStream.flush();
                fileOutputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo mGift) {
        try {
            // The local file name is the last segment of the animation URL path, for example
            // ".../anim/rose.gif" gives "rose.gif".
            String fileName = Uri.parse(mGift.getGiftAnimationUrl()).getLastPathSegment();
            mDirCreator.createDirectory();

            // When the animation's directory already exists, the stored updatedAt decides whether
            // to download again; otherwise the animation is always downloaded.
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(mGift.getAnimationKey()))) {

                Cursor mDataFromDBGifts = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(mGift.getName()));
                mDataFromDBGifts.moveToFirst();

                String updated_at = "";
                // An empty result leaves updated_at empty, and the method then returns without
                // downloading.
                if (mDataFromDBGifts.moveToFirst()) {
                    updated_at = mDataFromDBGifts.getString(mDataFromDBGifts.getColumnIndex("updatedAt"));
                }
                mDataFromDBGifts.close();

                if (updated_at.isEmpty()) {
                    return;
                }

                // When isGiftUpdated returns false, the stored record is first updated with the
                // new URL and updatedAt, then the download starts.
                boolean isUpdated = isGiftUpdated(mGift.getGiftCategories().getUpdatedAt(), updated_at);

                if (!isUpdated) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(mGift.getName()), mGift.getGiftAnimationUrl(), mGift.getGiftCategories().getUpdatedAt());
                    startDownload(mGift, fileName);
                }

            } else {
                startDownload(mGift, fileName);
            }

        } catch (Exception e) {
            // Any failure, including a missing category or cursor column, is only printed, and no
            // download starts.
            e.printStackTrace();
        }
    }

}
