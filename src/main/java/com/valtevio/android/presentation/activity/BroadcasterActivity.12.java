package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.Conversations;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.firebase.database.DatabaseReference;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * This is the broadcaster's live room. It shows viewer profiles from chat taps and keeps gems,
 * level and follower counts in sync with the realtime database.
 */
public class BroadcasterActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView,
        ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback,
        TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener,
        ITXLivePlayListener {

    ImageView buttonMute;
    private BroadcasterPresenter mPresenter;
    private List<UserModel> mOnlineUserLists;
    String mRoomNum;
    private HashSet<String> userIdSet;
    private DBWhiteList mDBWhiteList;
    private Activity mAct;
    private Context mCtx;
    private int mUserID;
    private String mToken;
    ImageView buttonFollow;
    private AlertDialog userInfoDialog;
    private AlertDialog shareLiveDialog;
    /**
     * Set each time a profile dialog opens, from whether the viewer's ID is in userIdSet.
     */
    private Boolean isBlock;
    private Boolean isPrivate;
    private TextView textViewKick;
    private TextView textViewBlock;
    private int mViewerLevel;
    private DBKicks mDBKicks;
    private int mBroadcastID;
    private DatabaseReference mViewerCountReference;
    private MyProfileInfo myProfileInfo;
    private String tfAvatar;
    private String tfUserName;
    /**
     * Passed through unchanged to every realtime info update.
     */
    private int tfId;
    @BindView(R.id.textViewTotalOnlineUsers)
    TextView mTxtViewTotalViewers;
    @BindView(R.id.textViewTotalGems)
    TextView mTxtViewTotalGems;
    @BindView(R.id.textViewUserLevel)
    TextView mTxtViewUserLevel;
    @BindView(R.id.textViewFollowers)
    TextView mTxtViewFollowers;
    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;
    private Boolean isVipRoom;
    private int mChumsID;
    /**
     * The chums ID of the profile currently shown in the dialog.
     */
    private int chummyId;
    TextView mDialogUserAttention;
    ImageView imageViewFollow;

    @Override
    public void setUpProfileInfo(final MyProfileInfo myProfileInfo) {
        // Any earlier profile or share dialog is closed first, so only one profile dialog is open
        // at a time.
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
            userInfoDialog = null;
        }

        if (shareLiveDialog != null) {
            shareLiveDialog.dismiss();
            shareLiveDialog = null;
        }

        // Tapping your own entry shows a toast instead of a dialog. Nothing after this return
        // runs, including the follow-list request.
        if (myProfileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
            return;
        }
        // This records whose profile the dialog shows. The mute lookup below uses it.
        chummyId = myProfileInfo.getChumsId();
        mPresenter.setUpFollowList(mToken, 1, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, R.style.Dialog);
        final View layout;

        // VIP rooms and private rooms with several viewers use the full profile layout
        if (isVipRoom) {
            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile,
                    null);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {

            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile,
                    null);

        } else {
            layout = LayoutInflater.from(this).inflate(R.layout.layout_profile_vip,
                    null);
        }


        final LinearLayout linearLayoutControl = layout.findViewById(R.id.linearLayoutControl);
        final LinearLayout linearLayoutFrame = layout.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = layout.findViewById(R.id.linearLayoutPrivilege);


        TextView textViewReport = layout.findViewById(R.id.textViewReport);

        final ImageView imageViewAvatar = layout.findViewById(R.id.imageViewAvatar);
        final ImageView vipAvatarImage = layout.findViewById(R.id.imageViewVIPAvatar);

        CircleImageView dialog_user_avatar_small = layout.findViewById(R.id.dialog_user_avatar_small);

        ImageView dialog_user_avatar_small1 = layout.findViewById(R.id.dialog_user_avatar_small1);


        TextView textViewUserName = layout.findViewById(R.id.textViewUserName);
        ImageView dialog_user_sex = layout.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = layout.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewGiverLevel = layout.findViewById(R.id.textViewGiverLevel);
        TextView textViewChumsID = layout.findViewById(R.id.textViewChumsID);
        TextView textViewSignature = layout.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = layout.findViewById(R.id.textViewFollowing);

        TextView textViewFollowers = layout.findViewById(R.id.textViewFollowers);
        TextView textViewGems = layout.findViewById(R.id.textViewGems);
        TextView textViewLocation = layout.findViewById(R.id.textViewLocation);
        ImageView imageViewClose = layout.findViewById(R.id.imageViewClose);

        final LinearLayout linearLayoutReport = layout.findViewById(R.id.linearLayoutReport);
        final LinearLayout linearLayoutBlock = layout.findViewById(R.id.linearLayoutBlock);
        final LinearLayout linearLayoutKick = layout.findViewById(R.id.linearLayoutKick);
        textViewBlock = layout.findViewById(R.id.textViewBlock);
        textViewKick = layout.findViewById(R.id.textViewKick);

        // Whitelisted users keep their block and kick labels, but the labels are disabled.
        if (mDBWhiteList.checkDuplicate(String.valueOf(myProfileInfo.getChumsId()))) {
            textViewBlock.setEnabled(false);
            textViewKick.setEnabled(false);
        }

        ImageView buttonMessage = layout.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutPrivateMessage = layout.findViewById(R.id.linearLayoutPrivateMessage);
        LinearLayout linearLayoutFollowing = layout.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = layout.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = layout.findViewById(R.id.linearLayoutFollowers);


        ClickListener clickListener = new ClickListener(myProfileInfo);

        // This condition must stay identical to the one that picked the layout. The follow,
        // message, C2C and group-call rows are looked up for layout_profile, and the buttons and
        // mute icon for layout_profile_vip, so a mismatch leaves findViewById returning null
        // before a listener is set.
        if (isVipRoom) {
            mDialogUserAttention = layout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = layout.findViewById(R.id.imageViewFollow);

            LinearLayout linearLayoutC2C = layout.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutGroupCall = layout.findViewById(R.id.linearLayoutGroupCall);

            linearLayoutFollow.setOnClickListener(clickListener);
            linearLayoutPrivateMessage.setOnClickListener(clickListener);
            linearLayoutC2C.setOnClickListener(clickListener);
            linearLayoutGroupCall.setOnClickListener(clickListener);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {

            mDialogUserAttention = layout.findViewById(R.id.dialog_user_attention);
            imageViewFollow = layout.findViewById(R.id.imageViewFollow);
            LinearLayout linearLayoutC2C = layout.findViewById(R.id.linearLayoutC2C);
            LinearLayout linearLayoutGroupCall = layout.findViewById(R.id.linearLayoutGroupCall);

            linearLayoutFollow.setOnClickListener(clickListener);
            linearLayoutPrivateMessage.setOnClickListener(clickListener);
            linearLayoutC2C.setOnClickListener(clickListener);
            linearLayoutGroupCall.setOnClickListener(clickListener);
        } else {
            ImageView buttonPrivateMessage = layout.findViewById(R.id.buttonPrivateMessage);
            buttonFollow = layout.findViewById(R.id.buttonFollow);
            Button buttonInvite = layout.findViewById(R.id.buttonInvite);

            buttonFollow.setOnClickListener(clickListener);
            buttonPrivateMessage.setOnClickListener(clickListener);
            buttonInvite.setOnClickListener(clickListener);

            buttonMute = layout.findViewById(R.id.buttonMute);

            // The mute set holds chums IDs as strings, so the icon starts as "unmute" for a viewer
            // who is already muted.
            if (MainActivity.mMutedViewer.contains(String.valueOf(chummyId))) {
                buttonMute.setImageResource(R.mipmap.unmute);
            }

            buttonMute.setOnClickListener(clickListener);
        }

        textViewBlock.setOnClickListener(clickListener);
        textViewKick.setOnClickListener(clickListener);
        imageViewClose.setOnClickListener(clickListener);
        textViewReport.setOnClickListener(clickListener);
        linearLayoutFollowers.setOnClickListener(clickListener);

        linearLayoutFollowing.setOnClickListener(clickListener);

        userInfoDialog = builder.setView(layout).create();

        // Subscription levels above 3 get a 300×300 avatar. These layout params are raw pixels,
        // not dp.
        if (myProfileInfo.getVipSubscription() > 3) {
            imageViewAvatar.getLayoutParams().height = 300;
            imageViewAvatar.getLayoutParams().width = 300;
        }

        Glide.with(getApplicationContext())
                .load(myProfileInfo.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(imageViewAvatar);


        // The clan prefix is shown in bold without doubling it. With prefix "ABC", the name "Sam"
        // becomes "<b>ABC</b> Sam", and the name "ABC Sam" also becomes "<b>ABC</b> Sam" because
        // the leading "ABC " is removed first.
        if (myProfileInfo.getClanPrefix() != null) {
            if (!myProfileInfo.getName().startsWith(myProfileInfo.getClanPrefix() + " ")) {
                StringUtils.initHTML(textViewUserName, "<b>" + myProfileInfo.getClanPrefix() + "</b> " + myProfileInfo.getName());
            } else {
                // replaceFirst reads its first argument as a regular expression, so characters in
                // the prefix are matched as regex syntax.
                String replacenameClanPrefix = myProfileInfo.getName().replaceFirst(myProfileInfo.getClanPrefix() + " ", "");

                try {
                    StringUtils.initHTML(textViewUserName, "<b>" + myProfileInfo.getClanPrefix() + "</b> " + replacenameClanPrefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            textViewUserName.setText(myProfileInfo.getName());


        // Numbers use the default locale, so the digits may be localized.
        textViewGems.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getBroadcasterLevel()));
        textViewGiverLevel.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getViewerLevel()));

        textViewChumsID.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getChumsId()));

        textViewLocation.setText(StringUtils.getCity(myProfileInfo.getLocation()));
        textViewSignature.setText(myProfileInfo.getMyStatus());

        textViewFollowing.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowing()));

        textViewFollowers.setText(String.format(Locale.getDefault(), "%d", myProfileInfo.getFollowers()));


        if (mChumsID == myProfileInfo.getChumsId()) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);

            linearLayoutFollow.setEnabled(false);
            linearLayoutPrivateMessage.setEnabled(false);
            linearLayoutControl.setAlpha(0.5f);

            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        } else {

            if (isVipRoom) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 28dp end margin keeps the close icon aligned in the profile layout. The
                // other layout resets it to 0.
                layoutParams.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
                imageViewClose.setLayoutParams(layoutParams);
            } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                    Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.INVISIBLE);
                linearLayoutKick.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
                imageViewClose.setLayoutParams(layoutParams);
            } else {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(0);
                imageViewClose.setLayoutParams(layoutParams);
            }
            linearLayoutFollow.setEnabled(true);
            linearLayoutPrivateMessage.setEnabled(true);
            linearLayoutControl.setAlpha(1);

            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        }

        // Block state is keyed by getId(), while the self check, whitelist and mute lookups use
        // getChumsId(). isBlock is reset on every dialog so it never carries over from the
        // previous profile.
        if (userIdSet.contains(String.valueOf(myProfileInfo.getId()))) {
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
        } else {
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;
        }

        // The frame helper follows the same three-way split as the layout choice. initProfileFrame
        // takes the message and follow views that only the layout_profile branch assigns here.
        if (isVipRoom) {
            initProfileFrame(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage, buttonMessage, imageViewFollow,
                    linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);
        } else if (isPrivate && mOnlineUserLists.size() > 1 &&
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()) > 1) {
            initProfileFrame(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage, buttonMessage, imageViewFollow,
                    linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);
        } else {

            initProfileFrame2(myProfileInfo.getVipSubscription(), linearLayoutFrame,
                    vipAvatarImage,
                    linearLayoutFollowing, linearLayoutFollowers,
                    linearLayoutBlock, linearLayoutKick);
        }


        // A dialog cannot be shown on the window of a destroyed activity. Profile results that
        // arrive after teardown are built but never displayed.
        if (!BroadcasterActivity.this.isDestroyed()) {
            userInfoDialog.show();
        }


        // hideDialog runs after the profile dialog is shown, and also on the self-profile early
        // return, so both paths end with it.
        hideDialog();

    }

    @Override
    public void updateProfile(MyProfileInfo myProfileInfo) {

        // The fresh counts are pushed to the realtime database before local state changes. The
        // viewer count is parsed from the label outside the try, so non-numeric label text throws
        // here.
        mPresenter.updateRealTimeInfo(mViewerCountReference, mBroadcastID,
                myProfileInfo.getGems(), myProfileInfo.getChumsId(), myProfileInfo.getFollowers(),
                myProfileInfo.getFollowing(), null, myProfileInfo.getBroadcasterLevel(),
                Integer.parseInt(mTxtViewTotalViewers.getText().toString()), tfAvatar, tfUserName, tfId);

        // The last received profile is kept, and the viewer level is cached separately from it.
        this.myProfileInfo = myProfileInfo;

        mViewerLevel = myProfileInfo.getViewerLevel();

        // View updates and the gems preference sit in one try, so a failure partway leaves the
        // later labels unchanged.
        try {
            mTxtViewTotalGems.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getGems()));
            // Gems are persisted under the "gems" key of the user preferences file, alongside the
            // on-screen label.
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", myProfileInfo.getGems());

            mTxtViewUserLevel.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getBroadcasterLevel()));

            mTxtViewFollowers.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getFollowers()));

            mTxtViewFollowing.setText(String.format(Locale.getDefault(), "%d",
                    myProfileInfo.getFollowing()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTappedConversation(Conversations conversations) {

        // System, kick, block, top-up and gift lines are not tied to a viewer whose profile should
        // open. Taps on them are ignored by matching fixed text fragments.
        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("Welcome")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("ChumChum: ")) {
            return;
        }

        // Kick and block lines are matched against localized string resources, while the other
        // checks use English literals.
        if (conversations.getType().equals(ChatType.MSG_KICK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_kicked))) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_BLOCK_SOMEONE.getType()) && conversations.getConversation().contains(mCtx.getResources().getString(R.string.alert_has_been_blocked))) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has left")) {
            return;
        }


        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("has extended viewing")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_SYSTEM.getType()) && conversations.getConversation().contains("followed Chummy")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_TOP_UP_TOAST.getType()) && conversations.getConversation().contains(", Thank you for buying coins")) {
            return;
        }

        if (conversations.getType().equals(ChatType.MSG_GIFT.getType()) && conversations.getConversation().contains("sent")) {
            return;
        }

        // A viewer kicked from this room gets a toast instead of a profile. For example, the line
        // "Welcome Sam" gives "Sam has been kicked". Kicks recorded for other rooms are ignored.
        for (int i = 0; i < mDBKicks.getAllKick().size(); i++) {
            if (mDBKicks.getAllKick().get(i).getRoomid().equals(mRoomNum)) {
                if (mDBKicks.getAllKick().get(i).getUserid().equals(conversations.getId())) {
                    ToastUtil.toastShortMessage(mAct, mCtx, conversations.getConversation().replace("Welcome ", "") + " has been kicked");
                    return;
                }
            }
        }

        // The loader is skipped for your own messages, but the profile is still requested.
        if (!conversations.getId().equals(String.valueOf(mUserID))) {
            showDialogLoader(1);
        }
        try {
            // The conversation ID must be numeric. Otherwise parseInt throws, the exception is
            // caught, and no profile is requested.
            mPresenter.initProfileID(mToken, Integer.parseInt(conversations.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



}
