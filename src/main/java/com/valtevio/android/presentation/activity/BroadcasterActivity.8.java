package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.LiveViewers;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DatabaseReference;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import java.util.HashMap;
import java.util.Map;

public class BroadcasterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
        , RankBroadcasterFansListInt.rankBroadcasterFansListener, BroadcasterView, ITXLivePushListener,
        PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify, TRTCCloudManagerListener
        , ITXLivePlayListener {

    @BindView(R.id.imageButtonFilter)
    ImageButton mImgButtonFilter;
    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;
    @BindView(R.id.imageButtonCameraLight)
    ImageButton mImgButtonCameraLight;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;

    private BroadcasterPresenter mPresenter;
    private String mToken;
    private TXLivePusher mLivePusher;

    private DatabaseReference mBroadcastReference;
    private String mBroadcasterAvatar;
    private BaseActivity mBaseActivity;
    private MyProfileInfo myProfileInfo;
    private MyProfileInfo inviteeInfo;
    /**
     * Most beauty effects are kept as a value and a matching Strength pair. All of them are
     * forwarded together when the screen restarts as a VIP room.
     */
    private int filterIndex, filterProgress, beautyIndex, beautyNatural, beautyNaturalStrength, beautyPS,
            beautyPSStrength, beautyWhite, beautyWhiteStrength, beautyRuddy, beautyRuddyStrength, beautySmooth,
            beautySmoothStrength, beautyBigEyes, beautyBigEyesStrength, beautyThinFace, beautyThinFaceStrength,
            beautyVFace, beautyVFaceStrength, beautyChin, beautyChinStrength, beautyShortFace, beautyShortFaceStrength,
            beautyThinNose, beautyThinNoseStrength, beautyEyeLighten, beautyEyeLightenStrength, beautyToothWhiten,
            beautyToothWhitenStrength, beautyWrinkleRemove, beautyWrinkleRemoveStrength, beautyPounchRemove,
            beautyPounchRemoveStrength, beautySmileLinesRemove, beautySmileLinesRemoveStrength, beautyForehead,
            beautyForeheadStrength, beautyEyeDistance, beautyEyeDistanceStrength, beautyEyeAngle,
            beautyEyeAngleStrength, beautyMouthShape, beautyMouthShapeStrength, beautyNoseWing,
            beautyNoseWingStrength, beautyNosePosition, beautyNosePositionStrength, beautyMouseWidth,
            beautyMouseWidthStrength, beautyFaceShape, beautyFaceShapeStrength, stickerIndex;

    private Dialog vipRoomDialog;
    @BindView(R.id.constraintLayoutTopFans)
    ConstraintLayout mCnstLayoutTopFans;
    private Context mCtx;
    private int mBroadcastID;
    private int mUserID;
    private int mFollowers;
    private int mFollowing;
    private int mChumsID;
    private int mBroadcasterLevel;
    private int mBroadcasterGems;
    private String tfAvatar;
    private String tfUserName;
    private int tfId;

    private int mBeautyLevel;
    private int mBeautyStyle;
    private int mWhiteningLevel;
    private int mRuddyLevel;
    /**
     * Kept as Boolean rather than boolean, so these stay null until assigned. The click handlers
     * unbox them directly.
     */
    private Boolean isFront;
    private Boolean hasFlash;
    private Boolean hasFilter;

    /**
     * Restarts this screen as a VIP room for the given broadcast. The stream URLs and every
     * beauty, filter and sticker value go along as extras so the new instance can continue with
     * the same look. It needs non-null inviteeInfo and broadcastInfo.getPlayUrl(), and
     * MainActivity.vipRoomPrice must be a decimal integer string. Otherwise Integer.parseInt
     * throws NumberFormatException and no activity is started.
     */
    private void goToMyLive(BroadcastInfo broadcastInfo) {
        String key = mBroadcastReference.child("broadcast").push().getKey();

        LiveViewers liveViewer = new LiveViewers(broadcastInfo.getId(),
                mBroadcasterGems,
                0,
                mChumsID,
                1,
                mFollowers,
                mFollowing,
                mBroadcasterLevel,
                tfAvatar,
                tfUserName,
                tfId,
                MainActivity.mMutedViewer);
        UserModel userModel = new UserModel(0, "PLACEHOLDER", "PLACEHOLDER", 0, 0);
        Map broadcastValues = liveViewer.broadcastMap();
        userModel.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/" + "broadcast" + "/" + broadcastInfo.getId(), broadcastValues);

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcast_id", broadcastInfo.getId());
        // The gem count is stored as 0 for the new broadcast id, so gems acquired in the earlier
        // room are not carried into the VIP room's count.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "acquired_gems", 0);

        Intent intent = new Intent(mCtx, BroadcasterActivity.class);
        intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), broadcastInfo.getRoomNum());
        intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), broadcastInfo.getId());
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_private), broadcastInfo.getIsPrivate());
        intent.putExtra(mCtx.getResources().getString(R.string.params_is_vip_room), true);
        // The price is parsed here rather than passed as a string. A value such as "50" is sent as
        // the int 50, while null or "50.0" throws.
        intent.putExtra(mCtx.getResources().getString(R.string.params_price), Integer.parseInt(MainActivity.vipRoomPrice));

        intent.putExtra(mCtx.getResources().getString(R.string.params_stream_url), broadcastInfo.getPushUrl());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), broadcastInfo.getPlayUrl().getFlv());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_hls), broadcastInfo.getPlayUrl().getHls());
        intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_rtmp), broadcastInfo.getPlayUrl().getRtmp());

        // The VIP room is opened for a specific invitee. If inviteeInfo is still null at this
        // point, the whole restart fails.
        intent.putExtra("invitee_chums_id",inviteeInfo.getChumsId());

        // The receiving side must read these exact key strings, including the spelling
        // "beautyMouseWidth". Fields never assigned go across as 0, the Java default for int.
        intent.putExtra("filterIndex", filterIndex)
                .putExtra("filterProgress", filterProgress)
                .putExtra("beautyIndex", beautyIndex)
                .putExtra("beautySmooth", beautySmooth)
                .putExtra("beautyNatural", beautyNatural)
                .putExtra("beautyPS", beautyPS)
                .putExtra("beautyWhite", beautyWhite)
                .putExtra("beautyRuddy", beautyRuddy)
                .putExtra("beautyBigEyes", beautyBigEyes)
                .putExtra("beautyThinFace", beautyThinFace)
                .putExtra("beautyVFace", beautyVFace)
                .putExtra("beautyChin", beautyChin)
                .putExtra("beautyShortFace", beautyShortFace)
                .putExtra("beautyThinNose", beautyThinNose)
                .putExtra("beautyEyeLighten", beautyEyeLighten)
                .putExtra("beautyToothWhiten", beautyToothWhiten)
                .putExtra("beautyWrinkleRemove", beautyWrinkleRemove)
                .putExtra("beautyPounchRemove", beautyPounchRemove)
                .putExtra("beautySmileLinesRemove", beautySmileLinesRemove)
                .putExtra("beautyForehead", beautyForehead)
                .putExtra("beautyEyeDistance", beautyEyeDistance)
                .putExtra("beautyEyeAngle", beautyEyeAngle)
                .putExtra("beautyMouthShape", beautyMouthShape)
                .putExtra("beautyNoseWing", beautyNoseWing)
                .putExtra("beautyNosePosition", beautyNosePosition)
                .putExtra("beautyMouseWidth", beautyMouseWidth)
                .putExtra("beautyFaceShape", beautyFaceShape)
                .putExtra("beautySmoothStrength", beautySmoothStrength)
                .putExtra("beautyNaturalStrength", beautyNaturalStrength)
                .putExtra("beautyPSStrength", beautyPSStrength)
                .putExtra("beautyWhiteStrength", beautyWhiteStrength)
                .putExtra("beautyRuddyStrength", beautyRuddyStrength)
                .putExtra("beautyBigEyesStrength", beautyBigEyesStrength)
                .putExtra("beautyThinFaceStrength", beautyThinFaceStrength)
                .putExtra("beautyVFaceStrength", beautyVFaceStrength)
                .putExtra("beautyChinStrength", beautyChinStrength)
                .putExtra("beautyShortFaceStrength", beautyShortFaceStrength)
                .putExtra("beautyThinNoseStrength", beautyThinNoseStrength)
                .putExtra("beautyEyeLightenStrength", beautyEyeLightenStrength)
                .putExtra("beautyToothWhitenStrength", beautyToothWhitenStrength)
                .putExtra("beautyWrinkleRemoveStrength", beautyWrinkleRemoveStrength)
                .putExtra("beautyPounchRemoveStrength", beautyPounchRemoveStrength)
                .putExtra("beautySmileLinesRemoveStrength", beautySmileLinesRemoveStrength)
                .putExtra("beautyForeheadStrength", beautyForeheadStrength)
                .putExtra("beautyEyeDistanceStrength", beautyEyeDistanceStrength)
                .putExtra("beautyEyeAngleStrength", beautyEyeAngleStrength)
                .putExtra("beautyMouthShapeStrength", beautyMouthShapeStrength)
                .putExtra("beautyNoseWingStrength", beautyNoseWingStrength)
                .putExtra("beautyNosePositionStrength", beautyNosePositionStrength)
                .putExtra("beautyMouseWidthStrength", beautyMouseWidthStrength)
                .putExtra("beautyFaceShapeStrength", beautyFaceShapeStrength)
                .putExtra("stickerIndex", stickerIndex);

        // restart this screen as the VIP room in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Closing this instance after starting the new one leaves only the VIP room instance of
        // the screen running.
        finish();
    }

    /**
     * The dialog is skipped once the activity is finishing, because a window cannot be attached to
     * a finishing activity.
     */
    public void showVIPRoomMessage(int mRole, String result) {
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showVIPDialog(
                    vipRoomDialog,
                    mRole,
                    mCtx, result,
                    mCtx.getResources().getString(R.string.text_accept),
                    mCtx.getResources().getString(R.string.text_cancel),
                    mCtx.getResources().getString(R.string.text_ok),
                    4,
                    true,
                    false,
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String option) {
                            // Both choices only close the dialog, so "cancel" and any other option
                            // behave the same. The option must not be null, or equals() throws.
                            if (option.equals("cancel")) {
                                hideDialog();
                            } else {
                                hideDialog();
                            }
                        }
                    });

        }
    }

    /**
     * Asks for confirmation before blocking a viewer. The dialog cannot be dismissed by back or an
     * outside tap, so one of the two buttons must be pressed. OK closes the dialog before the
     * block request goes out.
     */
    private void showBlockDialog(int accountID, String name) {
        Dialog dlg = new Dialog(mCtx, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = (TextView) v.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = (TextView) v.findViewById(R.id.tv_message_two);
        tvMessageOne.setText(R.string.alert_block_this_user);
        tvMessageTwo.setText(R.string.alert_hide_message2);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                mPresenter.initViewerBlocked(mToken, mBroadcastID, accountID,
                        123, name);
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(v);
        dlg.setCancelable(false);
        dlg.show();
    }

    /**
     * Moves the dialog to the bottom-start corner without dimming what is behind it. With this
     * gravity, x=150 shifts it 150 px from the start edge and y=50 lifts it 50 px above the
     * bottom. The attributes have to be set back on the window for the offsets to apply.
     */
    private void setDialogSize(Dialog dialog) {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        // unset FLAG_DIM_BEHIND
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.BOTTOM | Gravity.START);
        params.x = 150;
        params.y = 50;
        win.setAttributes(params);
    }

    /**
     * The case labels below must match the ids listed here. A view that is not listed never
     * reaches this method, and a listed id without a case does nothing.
     */
    @OnClick({2131362418, 2131362287, 2131362423, 2131361998, 2131362071, 2131362421, 2131362420, 2131362429,
            2131362446, 2131362447, 2131362448, 2131362530, 2131363344, 2131362529, 2131362528, 2131362453})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.circleImageViewUserAvatar:
                // The avatar does nothing until the profile has been loaded.
                if (myProfileInfo != null) {
                    showDialogLoader(1);
                    setUpProfileInfo(myProfileInfo);
                }
                break;
            case R.id.buttonSend:

                // Whitespace-only input counts as empty and is not sent.
                if (StringUtils.isBlank(mEdtTextMessageBox.getText().toString())) {
                    showMessage(mCtx.getResources().getString(R.string.text_please_enter_your_message));
                } else {
                    mPresenter.onTapped(false);

                    // This reads the avatar from the "user" preferences file and falls back to ""
                    // when none is stored.
                    mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
                    // The text is read before the box is cleared on the next line. Swapping the
                    // order would send an empty message.
                    mPresenter.initBannedWords(mToken, mEdtTextMessageBox.getText().toString());
                    mEdtTextMessageBox.setText("");
                    mEdtTextMessageBox.clearFocus();
                }
                break;
            case R.id.imageButtonBack:
                showEndDialog();
                break;
            case R.id.imageButtonChat:
                mPresenter.onTapped(true);
                break;
            case R.id.frameLayoutLive:
                mPresenter.onTapped(false);
                break;
            case R.id.imageViewTopFans:
            case R.id.textViewTotalGems:
            case R.id.imageViewTotalGems: {
                // open top fans
                Bundle args = new Bundle();
                args.putInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id),
                        mUserID);
                mBaseActivity.openActivityForResult(TopFansActivity.class,
                        args,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_TOPFANS), this);
            }
            break;
            case R.id.imageButtonCameraReverse:
                // isFront, hasFlash and hasFilter are Boolean objects. They must be assigned
                // before any click, since unboxing null throws NullPointerException.
                if (isFront) {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                    isFront = false;
                } else {
                    mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                    isFront = true;

                }
                // The icon and flag change first, then the pusher switches cameras. The flag
                // therefore tracks the camera only if every switch goes through here.
                mLivePusher.switchCamera();
                break;
            case R.id.imageButtonCameraLight:
                if (!hasFlash) {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_on));
                    hasFlash = true;
                } else {
                    mImgButtonCameraLight.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_light_off));
                    hasFlash = false;
                }
                // The flag is flipped first, so the pusher receives the new state. For example, a
                // click with the light off sends true.
                mLivePusher.turnOnFlashLight(hasFlash);
                break;
            case R.id.imageButtonFilter:
                if (hasFilter) {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_off));
                    // Turning the filter off sends all three levels as 0. Turning it on again
                    // restores the stored style and levels, which this toggle leaves unchanged.
                    mLivePusher.setBeautyFilter(1,
                            0, 0, 0);
                    hasFilter = false;
                } else {
                    mImgButtonFilter.setBackground(mCtx.getDrawable(R.mipmap.icon_filter_on));
                    mLivePusher.setBeautyFilter(mBeautyStyle,
                            mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                    hasFilter = true;
                }
                break;
            case R.id.imageViewTopFansClose:
                mCnstLayoutTopFans.setVisibility(View.GONE);
                break;
            case R.id.imageButtonShare:
                showShareDialog();
                break;
        }
    }

    /**
     * Shows the share form. Title and description are both required and are checked in that order,
     * so only the first empty field shows an error. The dialog is shown only while the activity is
     * neither finishing nor destroyed.
     */
    private void showShareDialog() {
        Dialog dlg = new Dialog(mCtx, R.style.DialogShare);
        View v = LayoutInflater.from(mCtx).inflate(R.layout.layout_publish_live, null);
        ImageView ivClose = v.findViewById(R.id.iv_cancel_dialog);
        TextView tvTitle = v.findViewById(R.id.editTextTitle);
        TextView tvDescription = v.findViewById(R.id.editTextDescription);
        Button button = v.findViewById(R.id.positiveButton);

        v.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        v.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvTitle.getText().toString().isEmpty()) {
                    tvTitle.setError("title is required");
                } else if (tvDescription.getText().toString().isEmpty()) {
                    tvDescription.setError("description is required");
                } else {
                    // The form closes before the loader appears, so the loader is not hidden
                    // behind it.
                    dlg.dismiss();
                    showDialogLoader(1);
                    shareNow(tvTitle.getText().toString(), tvDescription.getText().toString());
                }
            }
        });
        dlg.setContentView(v);
        dlg.setCancelable(false);
        if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            dlg.show();
        }
    }
}
