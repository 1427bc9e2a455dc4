package com.valtevio.android.presentation.activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.AdapterView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.GiftSentInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.Kick;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.GiftFrameLayout;
import com.valtevio.android.presentation.utilities.GiftFrameLayout1;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Queue;

/**
 * Viewer screen activity. It also acts as the listener for the item list, the live player, the IM
 * callback and the TRTC managers.
 */
public class GCViewer extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack,
        TRTCCloudManager.IView, TRTCCloudManagerListener, TRTCRemoteUserManager.IView {

    private GiftSentInfo mGiftSendModel1, mGiftSendModel2, mGiftSendModel3, mGiftSendModel4;
    private GiftSentInfo giftSentInfo;
    private GiftInfo giftData;

    public Queue<GiftInfo> mQueueGifts;
    public Queue<Conversations> mQueueTextMarquee;
    public Queue<Conversations> mQueueTextMarquee1;

    private int mUserID;
    private int mChumsID;
    /**
     * viewer1 to viewer4 are the combo counters of the four gift headlines, in the order start,
     * end, start2, end2.
     */
    int viewer1, viewer2, viewer3, viewer4;
    int i2;
    private String mToken;
    private int mViewerLevel;
    private String mViewerName;
    private String mViewerAvatar;
    private int mBroadcastID;
    private String mBroadcasterName;
    private Boolean isGuest;

    private DatabaseReference mViewerCountReference;
    private DatabaseReference mTopFansReference;
    private DatabaseReference mBroadcastReference;
    private DatabaseReference mPkReference;
    private FirebaseDatabase mFirebaseDatabase;

    private DBGifts mDBGifts;
    private DirCreator mDirCreator;
    private DBKicks mDBKicks;
    private int mKickCount;
    private int mVipSubscription;
    private String kickId;
    private int kickVipSubcription;
    private int chumsAction;
    private Context mCtx;
    private ViewerPresenter mViewerPresenter;

    private String signatureAvatar;
    private String signatureMessage;
    private String signatureRecipient;
    private int signatureBroadcastID;
    private Boolean isGiftSender;
    private String giftImageUrl;

    //vip room
    private String vipRoomPrice, vipRoomTimeLimit, vipRoomJoinLevel, vipRoomStartLevel;
    private int vipRoomHours, vipRoomMinutes, vipRoomSeconds;

    @BindView(R.id.giftFrameLayoutStart)
    GiftFrameLayout mGftFrameLayoutStart;

    @BindView(R.id.giftFrameLayoutEnd)
    GiftFrameLayout mGftFrameLayoutEnd;

    @BindView(R.id.giftFrameLayoutStart2)
    GiftFrameLayout1 mGftFrameLayoutStart2;

    @BindView(R.id.giftFrameLayoutEnd2)
    GiftFrameLayout1 mGftFrameLayoutEnd2;

    private final List<GiftSentInfo> mGiftLists;

    @Override
    public void startAnimation(final GiftInfo giftInfo) {
        // Gifts arriving while MainActivity.pkActive is set are dropped, not queued.
        if (!MainActivity.pkActive) {
            try {
                // notify() must be called while holding the queue's monitor, or it throws
                // IllegalMonitorStateException. It wakes one thread waiting on the queue.
                synchronized (mQueueGifts) {
                    mQueueGifts.add(giftInfo);
                    mQueueGifts.notify();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUpFirebase() {
        // All four references point at the database root. Each caller descends to its own child
        // path.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
        mPkReference = mFirebaseDatabase.getReference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isGuest is a Boolean, so it must be set before onStart. Unboxing null here throws
        // NullPointerException.
        if(isGuest){
            MyApplication.setGuestLogin(mCtx);
        }

        // getAllKick() is called again for every index and every field. The loop only logs the
        // stored kicks.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            LogUtils.d("VIP", ((Kick) mDBKicks.getAllKick().get(i)).getId() + " "
                    + ((Kick) mDBKicks.getAllKick().get(i)).getRoomid() + " "
                    + ((Kick) mDBKicks.getAllKick().get(i)).getUserid() + " "
                    + ((Kick) mDBKicks.getAllKick().get(i)).getVipid());
        }
        //initialize assets
        mViewerPresenter.loadAssets(mToken);
    }

    @Override
    public void setUpPkGiftAnimation(final GiftSentInfo giftInfo, GiftInfo giftData, int broadcastFrom) {
        // If any of these three values is null, the method returns before any field, headline or
        // message is touched.
        if(giftInfo.getGiftName() == null || giftData.getGiftImageUrl() == null || giftData.getGiftAnimationUrl() == null){
            return;
        } else {
            giftSentInfo = giftInfo;
            this.giftData = giftData;
        }

        // gifts to the current broadcaster use the first pair of headlines, gifts to the PK opponent the second
        if(broadcastFrom != 0 && broadcastFrom == mBroadcastID){
            signatureAvatar = mViewerAvatar;
            signatureMessage = mViewerName + " sent " + giftInfo.getGiftName();
            signatureRecipient = "to " + mBroadcasterName;
            signatureBroadcastID = broadcastFrom;
            giftImageUrl = giftData.getGiftImageUrl();

            // Cancelling the running timer of a headline that already shows this same message
            // keeps its onFinish from ending the flood in the middle of a combo. Only the first
            // matching headline is checked.
            if(mGiftHeaderTimer1 != null && mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer1.cancel();
                mGiftHeaderTimer1 = null;
            } else if(mGiftHeaderTimer2 != null && mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer2.cancel();
                mGiftHeaderTimer2 = null;
            }

            // GiftFrameLayout.currentGift is static, so it is shared by both headlines. When it is
            // set, a repeat of the shown message increments that headline's combo counter.
            // Otherwise the first free headline starts again at 1.
            if(GiftFrameLayout.currentGift != null) {
                if (mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutStart.setStarNum(++viewer1);
                } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutEnd.setStarNum(++viewer2);
                }


            } else {
                if(!mGftFrameLayoutStart.isShowing()) {
                    viewer1 = 1;
                    mGftFrameLayoutStart.setStarNum(1);
                } else if(!mGftFrameLayoutEnd.isShowing()) {
                    viewer2 = 1;
                    mGftFrameLayoutEnd.setStarNum(1);
                }
            }

            // mGiftSendModel1 is rebuilt on every gift from the incoming name and id plus this
            // viewer's mChumsID.
            mGiftSendModel1 = new GiftSentInfo(1);
            mGiftSendModel1.setGiftName(giftInfo.getGiftName());
            mGiftSendModel1.setGiftId(giftInfo.getGiftId());
            mGiftSendModel1.setChumsID(mChumsID);

            mGiftLists.add(mGiftSendModel1);

            // Slots are tried in this order: a free start headline; a start headline showing the
            // same message, which floods and restarts its timer; a free end headline; an end
            // headline showing the same message. When both headlines are busy with other messages,
            // the gift is only appended to mGiftLists.
            if(!mGftFrameLayoutStart.isShowing()){
                showFirstHeadline();
                // The timer runs for 2000 ms with an unused 1000 ms tick. onFinish resets the
                // combo counter to 1 and ends the flood only if the headline is still shown.
                mGiftHeaderTimer1 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart.isShown()) {
                            viewer1 = 1;
                            mGftFrameLayoutStart.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer1.start();

            } else if (mGftFrameLayoutStart.isShowing() && mGftFrameLayoutStart.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutStart.flood();
                mGftFrameLayoutStart.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer1 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart.isShown()) {
                            viewer1 = 1;
                            mGftFrameLayoutStart.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer1.start();

            } else if (mGftFrameLayoutStart.isShowing() && !mGftFrameLayoutEnd.isShowing()) {
                showSecondHeadline();
                mGiftHeaderTimer2 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd.isShown()) {
                            viewer2 = 1;
                            mGftFrameLayoutEnd.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer2.start();

            } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutEnd.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutEnd.flood();
                mGftFrameLayoutEnd.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer2 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd.isShown()) {
                            viewer2 = 1;
                            mGftFrameLayoutEnd.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer2.start();

            } else if (mGftFrameLayoutEnd.isShowing() && mGftFrameLayoutStart.isShowing()) {
                mGiftLists.add(mGiftSendModel1);
                mGiftLists.add(mGiftSendModel2);

            }


        }  else if(broadcastFrom != 0 && broadcastFrom != mBroadcastID){
            signatureAvatar = mViewerAvatar;
            signatureMessage = mViewerName + " sent " + giftInfo.getGiftName();
            signatureRecipient = "to " + MainActivity.pk2Name;
            signatureBroadcastID = broadcastFrom;
            giftImageUrl = giftData.getGiftImageUrl();


            if(mGiftHeaderTimer3 != null && mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer3.cancel();
                mGiftHeaderTimer3 = null;
            } else if(mGiftHeaderTimer4 != null && mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                mGiftHeaderTimer4.cancel();
                mGiftHeaderTimer4 = null;
            }

            if(GiftFrameLayout1.currentGift != null) {
                if (mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutStart2.setStarNum(++viewer3);
                } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                    mGftFrameLayoutEnd2.setStarNum(++viewer4);
                }
            } else {
                if(!mGftFrameLayoutStart2.isShowing()) {
                    viewer3 = 1;
                    mGftFrameLayoutStart2.setStarNum(1);
                } else if(!mGftFrameLayoutEnd2.isShowing()) {
                    viewer4 = 1;
                    mGftFrameLayoutEnd2.setStarNum(1);
                }
            }

            // mGiftSendModel3 mirrors mGiftSendModel1 for gifts to the PK opponent.
            mGiftSendModel3 = new GiftSentInfo(1);
            mGiftSendModel3.setGiftName(giftInfo.getGiftName());
            mGiftSendModel3.setGiftId(giftInfo.getGiftId());
            mGiftSendModel3.setChumsID(mChumsID);

            mGiftLists.add(mGiftSendModel3);

            if(!mGftFrameLayoutStart2.isShowing()){
                showFirstHeadline2();
                mGiftHeaderTimer3 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart2.isShown()) {
                            viewer3 = 1;
                            mGftFrameLayoutStart2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer3.start();

            } else if (mGftFrameLayoutStart2.isShowing() && mGftFrameLayoutStart2.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutStart2.flood();
                mGftFrameLayoutStart2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer3 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutStart2.isShown()) {
                            viewer3 = 1;
                            mGftFrameLayoutStart2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer3.start();

            } else if (mGftFrameLayoutStart2.isShowing() && !mGftFrameLayoutEnd2.isShowing()) {
                showSecondHeadline2();
                mGiftHeaderTimer4 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd2.isShown()) {
                            viewer4 = 1;
                            mGftFrameLayoutEnd2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer4.start();

            } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutEnd2.getCurrentGift().equals(signatureMessage)) {
                mGftFrameLayoutEnd2.flood();
                mGftFrameLayoutEnd2.setModel(mCtx, signatureAvatar, signatureMessage, signatureRecipient, giftImageUrl);
                mGiftHeaderTimer4 = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (mGftFrameLayoutEnd2.isShown()) {
                            viewer4 = 1;
                            mGftFrameLayoutEnd2.floodEnded();
                        }
                    }
                };
                mGiftHeaderTimer4.start();


            } else if (mGftFrameLayoutEnd2.isShowing() && mGftFrameLayoutStart2.isShowing()) {
                mGiftLists.add(mGiftSendModel3);
                mGiftLists.add(mGiftSendModel4);

            }

        }

        // The chat message uses whatever signature fields are current. Broadcast ID and recipient
        // tell receivers which PK side the gift was for.
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                signatureMessage,
                String.valueOf(giftInfo.getGiftId()),
                giftInfo.getGiftName(),
                giftData.getGiftImageUrl(),
                giftData.getGiftAnimationUrl(),
                signatureRecipient,
                String.valueOf(signatureBroadcastID),
                ChatType.MSG_GIFT.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                mViewerName,
                String.valueOf(mVipSubscription));
        // Animation info is requested after the message is sent, for both PK sides alike.
        mViewerPresenter.initAnimationInfo(mToken, giftInfo.getGiftId());
    }

    /**
     * There is one header timer per headline. Timers 1 and 2 belong to the current broadcaster's
     * headlines, and timers 3 and 4 to the PK opponent's.
     */
    CountDownTimer mGiftHeaderTimer1;
    CountDownTimer mGiftHeaderTimer2;
    CountDownTimer mGiftHeaderTimer3;
    CountDownTimer mGiftHeaderTimer4;

    @Override
    public void setUpGiftAnimation(GiftSentInfo giftInfo, GiftInfo giftData) {
        // This flag is set before the null check, so it stays true even when the method returns
        // early.
        this.isGiftSender = true;

        if(giftInfo.getGiftName() == null
                || giftData.getGiftImageUrl() == null
                || giftData.getGiftAnimationUrl() == null){
            return;
        } else {
            this.giftData = giftData;
        }
        // The literal "false" in the recipient and broadcast ID slots takes the place of the PK
        // recipient and broadcast ID that setUpPkGiftAnimation sends there.
        setUpMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mViewerName + " has sent " + giftInfo.getGiftName(),
                String.valueOf(giftInfo.getGiftId()),
                giftInfo.getGiftName(),
                giftData.getGiftImageUrl(),
                giftData.getGiftAnimationUrl(),
                "false",
                "false",
                ChatType.MSG_GIFT.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                mViewerName,
                String.valueOf(mVipSubscription));
        mViewerPresenter.initAnimationInfo(mToken, giftInfo.getGiftId());
    }

    private void startBulletMessage(Conversations conversations) {

        try {
            // A null or empty conversation is dropped. A null getConversation() throws, and the
            // catch below swallows it.
            if (conversations != null && !conversations.getConversation().isEmpty()) {
                // There are two marquee lanes. A message goes to the second lane only when the
                // first is non-empty and strictly longer. With sizes 2 and 1 it goes to the second
                // lane; with 1 and 1 it goes to the first.
                if (!this.mQueueTextMarquee.isEmpty() && this.mQueueTextMarquee.size() > this.mQueueTextMarquee1.size()) {
                    synchronized (this.mQueueTextMarquee1) {
                        this.mQueueTextMarquee1.add(conversations);
                        this.mQueueTextMarquee1.notify();
                    }
                } else {
                    synchronized (this.mQueueTextMarquee) {
                        this.mQueueTextMarquee.add(conversations);
                        this.mQueueTextMarquee.notify();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public byte[] getBytesFromFile(File file) throws IOException {
        long length = file.length();
        // 2147483647 is Integer.MAX_VALUE. Java arrays are int-indexed, so a longer file cannot
        // fit in one byte[].
        if (length > 2147483647L) {
            throw new IOException("File is too large!");
        } else {
            byte[] bytes = new byte[(int)length];
            int offset = 0;

            int numRead;
            InputStream is = new FileInputStream(file);
            try {
                // read returns -1 at end of stream, which ends the loop. Partial reads are
                // accumulated through offset.
                while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                    offset += numRead;
                }
            } finally {
                // The stream is closed in finally, so it is released even when a read throws.
                is.close();
            }

            // If the file shrank while being read, the shortfall is reported as an exception
            // rather than returning a padded array.
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file " + file.getName());
            } else {
                return bytes;
            }
        }
    }

    public void saveGifImage(Context context, byte[] image, String fileName) {
        try {
            mDirCreator.createDirectory();
            if (mDirCreator.createDirectory().exists()) {
                // The path is taken from createDirectory() and not from a cached File, so each
                // call re-resolves the directory.
                File file = new File(mDirCreator.createDirectory().getPath(), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(image);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initGifts(GiftInfo giftData) {

        try {
            String convetedName;
            Uri mediaUrl = Uri.parse(giftData.getGiftAnimationUrl());
            // The saved file name is the URL's last path segment. For example, ".../anim/rose.gif"
            // gives "rose.gif".
            convetedName = mediaUrl.getLastPathSegment(); // get the lastpathsegment of giftAnimationUrl
            mDirCreator.createDirectory();
            //check folder/directory
            if (mDirCreator.existsDirectory(StringUtils.getAnimationKey(giftData.getAnimationKey()))) {
                final String[] date = {""};
                Cursor c = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftData.getName()));
                c.moveToFirst();
                // The return value of the second moveToFirst decides whether a row exists.
                if (c.moveToFirst()) {
                    date[0] = c.getString(c.getColumnIndex("updatedAt"));
                }
                c.close();

                // An empty date means no stored row was found. In that case nothing is downloaded,
                // even though the directory exists.
                if (date[0].isEmpty()) {
                    return;
                }

                // When isGiftUpdated returns false, the stored row gets the new URL and updatedAt,
                // and then the animation is downloaded again.
                if (!isGiftUpdated(giftData.getGiftCategories().getUpdatedAt(), date[0])) {
                    mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftData.getName()), giftData.getGiftAnimationUrl(), giftData.getGiftCategories().getUpdatedAt());
                    startDownload(giftData, convetedName);
                }
            } else {
                //download
                startDownload(giftData, convetedName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVipCallSetting(VipCallInfo vipPrices) {
        vipRoomPrice = vipPrices.getValue().getCoin();
        vipRoomTimeLimit = vipPrices.getValue().getTimeLimit();
        vipRoomJoinLevel = vipPrices.getValue().getJoinLevel();
        vipRoomStartLevel = vipPrices.getValue().getStartLevel();
        // timeLimit is a count of seconds split into h/m/s. For example, "3725" gives 1 h, 2 min,
        // 5 s. A non-numeric value throws NumberFormatException, which is not caught here.
        vipRoomHours = Integer.parseInt(vipRoomTimeLimit) / 3600;
        vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit) % 3600) / 60;
        vipRoomSeconds = Integer.parseInt(vipRoomTimeLimit) % 60;
    }

    @Override
    public void canKick(boolean canKick) {
        // chumsAction 1 leads to a kick and 2 to the block dialog. Any other value does nothing.
        if (canKick && chumsAction == 1) {
            // A kick needs at least one remaining kick, and the viewer's VIP subscription must be
            // strictly greater than the target's. An equal level is refused.
            if (mKickCount == 0) {
                showMessage("No available kicks left");
                return;
            }

            if (mVipSubscription > kickVipSubcription) {
                // kickId must hold a decimal integer, or parseInt throws.
                mViewerPresenter.sendKickViewer(mToken, mBroadcastID, Integer.parseInt(kickId));
            } else {
                showMessage("You cannot kick this vip");
            }

        } else if (canKick && chumsAction == 2) {
            showBlockDialog(Integer.parseInt(kickId));
        } else if (!canKick && chumsAction == 1) {
            showMessage("Unable to kick user out from your broadcast");
        } else if (!canKick && chumsAction == 2) {
            showMessage("Unable to block user.");
        }
    }
}
