package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DensityUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {

    public static Activity mAct;

    private String statusCall;
    private Context mCtx;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;

    ImageView imageViewFollow;
    TextView mDialogUserAttention;

    private AlertDialog userInfoDialog, shareLiveDialog, groupCallDialog;
    private List<FollowList> mMyFollowList;
    private ViewerPresenter mViewerPresenter;
    private String mToken, chummyLevel;
    private TextView textViewBlock, textViewKick;
    private SFProgrssDialog mLoadingDialog;
    private Boolean isGuest, isProfile, isBlock, isGiftShown;
    private int mVipSubscription, mBroadcasterChumsID, mChumsID, chummyId, mViewerLevel;

    private int vipRoomMinutes, isVipRoom, isPrivate;
    private Dialog vipRoomDialog;
    private CountDownTimer timer;
    CountDownTimer inviteVIProom;
    private String vipRoomPrice, vipRoomJoinLevel, senderName, senderID, mViewerName;
    private HashSet<String> userIdSet;


    /**
     * Builds the profile dialog for a tapped user. Guests get the register prompt instead, and
     * tapping your own id shows a toast. The loading dialog is hidden on every exit path.
     */
    @Override
    public void setUpProfileInfo(MyProfileInfo mProfileInfo) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }

        // Message list and main box are restored before the early returns, so they reappear even
        // when the tap is on yourself.
        isGiftShown = false;
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
        mViewerPresenter.initViews(false);
        mViewerPresenter.onTapped(false);

        if (mProfileInfo.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            hideDialog();
            return;
        }

        // Only one profile dialog exists at a time, and an open share dialog is closed as well.
        if (this.userInfoDialog != null) {
            this.userInfoDialog.dismiss();
            this.userInfoDialog = null;
        }

        if (this.shareLiveDialog != null) {
            this.shareLiveDialog.dismiss();
            this.shareLiveDialog = null;
        }

        // isProfile is false only when the tapped user is the broadcaster.
        isProfile = !(mProfileInfo.getChumsId() == mBroadcasterChumsID);
        chummyId = mProfileInfo.getChumsId();
        // Cleared before the new request so entries for the previously shown user do not linger.
        mMyFollowList.clear();
        mViewerPresenter.setUpFollowList(mToken, 1, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewerActivity.this, R.style.DialogProfile);
        View mLayout = LayoutInflater.from(ViewerActivity.this).inflate(R.layout.layout_profile, null);

        LinearLayout controlLinearLayout = mLayout.findViewById(R.id.linearLayoutControl);
        LinearLayout frameLinearLayout = mLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout privilegeLinearLayout = mLayout.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = mLayout.findViewById(R.id.textViewReport);
        CircleImageView circleImageView = mLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIP = mLayout.findViewById(R.id.imageViewVIPAvatar);
        CircleImageView dialog_user_avatar = mLayout.findViewById(R.id.dialog_user_avatar_small);
        ImageView dialog_user_avatar_small = mLayout.findViewById(R.id.dialog_user_avatar_small1);
        TextView textViewUserName = mLayout.findViewById(R.id.textViewUserName);
        ImageView dialog_user_sex = mLayout.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = mLayout.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewViewerLevel = mLayout.findViewById(R.id.textViewGiverLevel);
        TextView textViewChumsId = mLayout.findViewById(R.id.textViewChumsID);
        TextView textViewSignature = mLayout.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = mLayout.findViewById(R.id.textViewFollowing);
        TextView textViewFollowers = mLayout.findViewById(R.id.textViewFollowers);
        TextView textViewGems = mLayout.findViewById(R.id.textViewGems);
        // Kept in fields rather than locals so code outside this method reaches the current
        // dialog's views. Each new dialog overwrites them.
        mDialogUserAttention = mLayout.findViewById(R.id.dialog_user_attention);
        imageViewFollow = mLayout.findViewById(R.id.imageViewFollow);
        TextView textViewLocation = mLayout.findViewById(R.id.textViewLocation);
        ImageView imageViewClose = mLayout.findViewById(R.id.imageViewClose);
        LinearLayout linearLayoutC2C = mLayout.findViewById(R.id.linearLayoutC2C);
        LinearLayout linearLayoutReport = mLayout.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = mLayout.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = mLayout.findViewById(R.id.linearLayoutKick);
        // Block and kick labels are fields too. The group call dialog reassigns them, so they
        // point at whichever dialog was built last.
        textViewBlock = mLayout.findViewById(R.id.textViewBlock);
        textViewKick = mLayout.findViewById(R.id.textViewKick);
        ImageView imageViewMessage = mLayout.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutMessage = mLayout.findViewById(R.id.linearLayoutPrivateMessage);
        LinearLayout linearLayoutFollowing = mLayout.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = mLayout.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = mLayout.findViewById(R.id.linearLayoutFollowers);

        // One listener serves every control and carries this profile, so clicks act on the user
        // this dialog was built for.
        ClickListener clickListener = new ClickListener(mProfileInfo);
        textViewBlock.setOnClickListener(clickListener);
        textViewKick.setOnClickListener(clickListener);
        imageViewClose.setOnClickListener(clickListener);
        linearLayoutFollow.setOnClickListener(clickListener);
        textViewReport.setOnClickListener(clickListener);
        linearLayoutMessage.setOnClickListener(clickListener);
        linearLayoutC2C.setOnClickListener(clickListener);
        linearLayoutFollowers.setOnClickListener(clickListener);
        linearLayoutFollowing.setOnClickListener(clickListener);

        builder = builder.setView(mLayout);
        userInfoDialog = builder.create();

        // A subscription above 3 enlarges the avatar to 300 by 300 raw pixels, not dp.
        if (mProfileInfo.getVipSubscription() > 3) {
            circleImageView.getLayoutParams().height = 300;
            circleImageView.getLayoutParams().width = 300;

        }

        RequestOptions mRequestOptionss = new RequestOptions()
                .placeholder(R.mipmap.icon_chumchum);

        Glide.with(getApplicationContext())
                .load(mProfileInfo.getAvatar())
                .apply(mRequestOptionss)
                .transform(new GlideCircleTransform(mCtx))
                .into(circleImageView);

        // This keeps the clan prefix from appearing twice. With prefix "ABC", both "ABC Tom" and
        // "Tom" render as bold ABC followed by Tom.
        if (mProfileInfo.getClanPrefix() != null) {
            if (!mProfileInfo.getName().startsWith(mProfileInfo.getClanPrefix() + " ")) {
                StringUtils.initHTML(textViewUserName, "<b>" + mProfileInfo.getClanPrefix() + "</b>" + " " + mProfileInfo.getName());

            } else {
                String textProfile = "";
                String nameReplace = "";
                textProfile = mProfileInfo.getName();
                // replaceFirst reads the prefix as a regular expression, so characters such as "."
                // or "[" in it are not matched literally.
                nameReplace = textProfile.replaceFirst(mProfileInfo.getClanPrefix() + " ", "");
                try {
                    StringUtils.initHTML(textViewUserName, "<b>" + mProfileInfo.getClanPrefix() + "</b>" + " " + nameReplace);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            textViewUserName.setText(mProfileInfo.getName());
        }

        // Numbers use the default locale, so digits follow the device's settings.
        textViewGems.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getBroadcasterLevel()));
        textViewViewerLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getViewerLevel()));
        textViewChumsId.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getChumsId()));
        textViewLocation.setText(StringUtils.getCity(mProfileInfo.getLocation()));
        textViewSignature.setText(mProfileInfo.getMyStatus());
        textViewFollowing.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getFollowing()));
        textViewFollowers.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getFollowers()));


        // Fresh params replace the layout's own, with an end margin of 28 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtils.dp2px(mCtx, 28));
        imageViewClose.setLayoutParams(params);

        // In a private room, report, block and kick stay INVISIBLE, so they keep their space in
        // the row.
        if (isPrivate == 1) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);


        } else if ((mBroadcasterChumsID == mProfileInfo.getChumsId())) {
            linearLayoutReport.setVisibility(View.VISIBLE);
            linearLayoutBlock.setVisibility(View.VISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);

        } else {
            // For other viewers, block is removed entirely, and kick appears only when
            // mVipSubscription is above 0.
            if (mVipSubscription > 0) {
                linearLayoutBlock.setVisibility(View.GONE);
                linearLayoutKick.setVisibility(View.VISIBLE);
            } else {
                linearLayoutBlock.setVisibility(View.GONE);
                linearLayoutKick.setVisibility(View.INVISIBLE);
            }
        }


        // The blocked set is keyed by getId() as a string, not by the chums id. isBlock and the
        // label are set together.
        if (userIdSet.contains(String.valueOf(mProfileInfo.getId()))) {
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));


        } else {
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;


        }

        // Receives the block and kick rows after their visibility has been decided above.
        initProfileFrame(mProfileInfo.getVipSubscription(), frameLinearLayout, imageViewVIP, imageViewMessage, imageViewFollow, linearLayoutFollowing, linearLayoutFollowers, linearLayoutBlock, linearLayoutKick);

        // Showing a dialog on a destroyed activity fails, so the dialog is only built in that
        // case.
        if (!isDestroyed())
            userInfoDialog.show();


        hideDialog();

    }


    /**
     * Shows the incoming group call prompt and replaces any earlier one. Accept only requests the
     * wallet, and guests get the register prompt.
     */
    public void setUpCallerInfo(String imgUrl, String message) {

        if (isGuest) {
            AlertUtils.showShouldRegister(mCtx);
            hideDialog();
            return;
        }

        if (this.groupCallDialog != null) {
            this.groupCallDialog.dismiss();
            this.groupCallDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewerActivity.this, R.style.Dialog);
        View mLayout = LayoutInflater.from(ViewerActivity.this).inflate(R.layout.layout_groupcall, null);

        LinearLayout frameLinearLayout = mLayout.findViewById(R.id.linearLayoutFrame);
        LinearLayout privilegeLinearLayout = mLayout.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = mLayout.findViewById(R.id.textViewReport);
        CircleImageView circleImageView = mLayout.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIP = mLayout.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = mLayout.findViewById(R.id.textViewMessage);
        ImageView imageViewClose = mLayout.findViewById(R.id.imageViewClose);
        LinearLayout linearLayoutReport = mLayout.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = mLayout.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = mLayout.findViewById(R.id.linearLayoutKick);
        textViewBlock = mLayout.findViewById(R.id.textViewBlock);
        textViewKick = mLayout.findViewById(R.id.textViewKick);
        LinearLayout linearLayoutAccept = mLayout.findViewById(R.id.linearLayoutAccept);
        LinearLayout linearLayoutReject = mLayout.findViewById(R.id.linearLayoutReject);


        linearLayoutAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewerPresenter.initUserWallet(mToken);
            }
        });


        linearLayoutReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        builder = builder.setView(mLayout);
        groupCallDialog = builder.create();

        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_chumchum);

        Glide.with(getApplicationContext())
                .load(imgUrl)
                .apply(mRequestOptions)
                .transform(new GlideCircleTransform(mCtx))
                .into(circleImageView);

        textViewMessage.setText(message);

        if (!isDestroyed())
            groupCallDialog.show();


        hideDialog();
    }


    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        // With isVipRoom at 0, the wallet is only read. Any other value starts the VIP room
        // invitation flow with its 10-second reply window.
        if (isVipRoom == 0) {
            Integer balanceCoins = Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));

        } else {

            // One-element array so the anonymous timer and the dialog listeners can share a
            // mutable value. It holds the whole seconds left in the invitation window and stays 0
            // until the timer's first tick.
            final int[] sec = {0};

            // Runs for 10000 ms and ticks every 100 ms. Integer division truncates, so 1999 ms
            // left reads as 1 and anything under 1000 ms reads as 0, which closes the window for
            // every reply below.
            inviteVIProom = new CountDownTimer(10000, 100) {

                public void onTick(long millisUntilFinished) {
                    sec[0] = (int) (millisUntilFinished / 1000);
                }

                public void onFinish() {

                }

            }.start();


            // mCtx is cast to Activity here and in the nested dialogs, so it must be an Activity.
            // No dialog is shown once it is finishing.
            if (!((Activity) mCtx).isFinishing()) {
                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, senderName + " is inviting you in a VIP Room.<br><br>You will be charged " + vipRoomPrice + " coins<br>every " + vipRoomMinutes + " minutes.",
                        mCtx.getResources().getString(R.string.text_accept),
                        mCtx.getResources().getString(R.string.text_cancel),
                        mCtx.getResources().getString(R.string.text_ok), 2, false, false, false, new CustomListener() {
                            @Override
                            public void onClick(String data) {

                                if (data.equals("cancel")) {
                                    hideDialog();
                                    // The decline reply ("0") is sent only while the invitation
                                    // window is still open. A late cancel just closes the dialog.
                                    if (sec[0] > 0) {
                                        sendVIPRoomMessage("0", mViewerName, String.valueOf(mChumsID), senderID, "", "", "", "");
                                    }

                                } else {

                                    hideDialog();
                                    // Balance and price are compared as whole numbers.
                                    // vipRoomPrice must be a plain integer string, or parseInt
                                    // throws.
                                    if (Integer.parseInt(StringUtils.getWholeNumber(walletInfo.getBalanceCoin())) < Integer.parseInt(vipRoomPrice)) {
                                        // not enough balance
                                        if (sec[0] > 0) {
                                            // Code "2" tells the sender that the balance was too
                                            // low. Like the other replies, it is sent only inside
                                            // the window.
                                            sendVIPRoomMessage("2", "", String.valueOf(mChumsID), senderID, "", "", "", "");
                                        }

                                        if (!((Activity) mCtx).isFinishing()) {
                                            AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room_alert, mCtx, "You do not have enough balance to join VIP Room",
                                                    mCtx.getResources().getString(R.string.text_top_up),
                                                    mCtx.getResources().getString(R.string.text_cancel),
                                                    mCtx.getResources().getString(R.string.text_ok), 4, false, false, false, new CustomListener() {
                                                        @Override
                                                        public void onClick(String data) {

                                                            if (data.equals("cancel")) {
                                                                hideDialog();

                                                            } else {

                                                                hideDialog();
                                                                Intent intent = new Intent(mCtx, WalletActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });
                                        }
                                    } else {

                                        // The level check is reached only when the balance covers
                                        // the price. vipRoomJoinLevel must parse as an integer.
                                        if (!(mViewerLevel >= Integer.parseInt(vipRoomJoinLevel))) {

                                            if (!((Activity) mCtx).isFinishing()) {
                                                String str = "You must be at Level " + vipRoomJoinLevel + "<br>to accept this invitation.";
                                                AlertUtils.showVIPDialog(vipRoomDialog, R.layout.dialog_vip_room, mCtx, str,
                                                        mCtx.getResources().getString(R.string.text_accept),
                                                        mCtx.getResources().getString(R.string.text_cancel),
                                                        mCtx.getResources().getString(R.string.text_ok), 4, true, false, false, new CustomListener() {
                                                            @Override
                                                            public void onClick(String data) {

                                                                if (data.equals("cancel")) {
                                                                    hideDialog();

                                                                } else {
                                                                    hideDialog();

                                                                }

                                                            }
                                                        });
                                            }
                                        } else {

                                            // Acceptance ("1") is sent only while the window is
                                            // open, and statusCall is set to "3" before sending.
                                            // After the window closes, the user only sees a
                                            // message and nothing is sent.
                                            if (sec[0] > 0) {
                                                statusCall = "3";
                                                sendVIPRoomMessage("1", "", String.valueOf(mChumsID), senderID, "", "", "", "");

                                            } else {
                                                showMessage("invitation has already expired");
                                            }

                                        }
                                    }
                                }

                            }
                        });
            }

        }

    }

    @Override
    public void showChummyLevel(SettingInfo settingInfo) {
        chummyLevel = settingInfo.getValue().getChummyLevel();
    }


    /**
     * Dismisses only while the owning activity is alive. The field is nulled in every case, so
     * later calls do nothing until a new loading dialog is assigned.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // A dialog wraps its context, so the base context is unwrapped to reach the owning
                // Activity. This cast expects a ContextWrapper.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);
                } else
                    dismissWithExceptionHandling(mLoadingDialog);

            }
            mLoadingDialog = null;
        }
    }

    /**
     * Exceptions from dismiss are swallowed. The field is cleared in finally even when the passed
     * dialog is not the one it holds.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progress) {
        try {
            progress.dismiss();
        } catch (Exception e) {
            // do nothing
        } finally {
            mLoadingDialog = null;
        }

    }

}
