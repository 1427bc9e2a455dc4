/*
 * The viewer screen of a paid live room: the presenter calls back through ViewerView methods such
 * as initVipCallSetting and exitRoom, while tap handlers swap a GiftFragment or CoinsFragment into
 * their containers and hide the chat list and main box. Every way out of the room follows the same
 * order: an "Exit" system message is sent first, then 1000 ms later the IM group in mRoomNum is
 * quit, the presenter is told to leave, and the activity finishes. mToken, mBroadcastID and
 * mRoomNum are shared by all these paths, and mBundle is shared by both fragments. Permissions are
 * rechecked on every onResume, and a denial also leads out of the room.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.util.Date;
import java.util.HashSet;

public class VIPRoomActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView, ITXLivePlayListener, TIMCallBack {

    /**
     * These fields are injected by ButterKnife from the layout ids, so they stay null until
     * binding has run.
     */
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;

    /**
     * Used as the log tag when a quitGroup callback reports success.
     */
    static String TAG = "VIPRoomActivity";

    /**
     * One Bundle is given as arguments to every GiftFragment and CoinsFragment, so keys put by one
     * tap handler are still there when the other fragment is created.
     */
    private Bundle mBundle;

    private int mBroadcastID;
    private int mBroadcasterID;
    private int mChumsID;

    private int mViewerLevel;
    private ViewerPresenter mViewerPresenter;
    private Context mCtx;
    private Dialog privateDialog;

    Date formattedDate;
    Date formattedCurrent;

    private String mToken;

    private CoinsFragment mCoinsFragment;
    private GiftFragment mGiftFragment;
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;

    /**
     * These are boxed Booleans, so each must be assigned before a check such as "if (isGuest)"
     * unboxes it, or that check throws a NullPointerException.
     */
    private Boolean mIsBulletChecked;
    private Boolean isGiftShown;
    private Boolean isGuest;
    private Boolean isBlock;
    private Boolean hasLeft;

    /**
     * isPrivate and remainingMinutes are passed to CoinsFragment as arguments in onBalanceTapped.
     */
    private int isPrivate;
    private long remainingMinutes;

    private TextView textViewBlock;
    /**
     * Divided by 1000 before it goes to initVipRoomEarning. The cast to int happens before the
     * division, so 90500 becomes 90, and a value above Integer.MAX_VALUE wraps before it is
     * divided.
     */
    private long remainingTime;
    /**
     * Set to true only when the viewer confirms the extend dialog opened by initVipCallSetting.
     */
    private boolean isExtend;

    private DBGifts mDBGifts;

    String mRoomNum;

    private DateUtils mDateFormatter;

    /**
     * Raw strings from VipCallInfo. vipRoomTimeLimit must hold a whole number of seconds, because
     * it is parsed with Integer.parseInt.
     */
    private String vipRoomPrice;
    private String vipRoomTimeLimit;
    private String vipRoomJoinLevel;
    private String vipRoomStartLevel;

    /**
     * Split from vipRoomTimeLimit. For "3725" this gives 1 hour, 2 minutes and 5 seconds.
     */
    private int vipRoomHours;
    private int vipRoomMinutes;
    private int vipRoomSeconds;
    /**
     * When true, exitRoom stops playback without sending the "Exit" system message.
     */
    private boolean hasPIP;
    /**
     * Reset to false in every onResume. When true, initBackPressed relaunches the app's launch
     * intent instead of MainActivity.
     */
    private boolean enterPIP;
    private int price;
    private int timeLimit;

    /**
     * Ids of users blocked from this screen, stored as strings and toggled by the OK button of
     * showBlockDialog.
     */
    private HashSet<String> userIdSet;

    @Override
    public void initVipCallSetting(VipCallInfo vipCallInfo) {
        vipRoomPrice = vipCallInfo.getValue().getCoin();
        vipRoomTimeLimit = vipCallInfo.getValue().getTimeLimit();
        vipRoomJoinLevel = vipCallInfo.getValue().getJoinLevel();
        vipRoomStartLevel = vipCallInfo.getValue().getStartLevel();

        vipRoomHours = Integer.parseInt(vipRoomTimeLimit)/3600;
        vipRoomMinutes = (Integer.parseInt(vipRoomTimeLimit)%3600)/60;
        vipRoomSeconds = Integer.parseInt(vipRoomTimeLimit)%60;

        if (!((Activity) mCtx).isFinishing()) {
                // Only the minutes part reaches the dialog, so a limit of 3725 seconds is shown as
                // "2" and the whole hour is dropped.
                AlertUtils.showPaidLive(privateDialog,mCtx, vipCallInfo.getValue().getCoin(), String.valueOf(vipRoomMinutes), false, new CustomListener() {
                    @Override
                    public void onClick(String value) {
                        isExtend = true;

                        // Reports the extension to the presenter, with the remaining time
                        // converted to whole seconds.
                        mViewerPresenter.initVipRoomEarning(mToken, mBroadcastID, mBroadcasterID,
                                price, timeLimit, (int)remainingTime/1000);
                    }
                });
        }
    }

    /**
     * Downloads the gift animation with Glide into a File, with no view target. submit() starts
     * the request asynchronously, and the listener does the work when it completes.
     */
    private void startDownload(final GiftInfo giftInfo, final String filename) {

        try {
            Glide.with(mCtx)
                    .download( giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false leaves Glide's own failure handling in place;
                            // nothing is written to DBGifts or to disk.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The special-character-stripped gift name is the database key. A
                                // name not yet stored is inserted with its URL and category update
                                // time. A name already stored has its row deleted and nothing
                                // inserted in this call.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))){
                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                                }else {
                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                                }

                                // Runs whether the row was inserted or deleted. Any failure in
                                // this block is printed, and true is still returned, so Glide
                                // treats the resource as handled.
                                saveGifImage(mCtx, getBytesFromFile(resource), filename);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses both strings with mDateFormatter and keeps the results in the fields of the same
     * names; the parameter hides the field, which is why this. is needed. Returns false only when
     * updatedAt is strictly before the current date, so equal dates count as updated.
     */
    private boolean isGiftUpdated(String formattedCurrent, String updatedAt) {
        formattedDate = mDateFormatter.formatDateString(updatedAt);
        this.formattedCurrent = mDateFormatter.formatDateString(formattedCurrent);

        if (formattedDate.before(this.formattedCurrent)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Guests only get the register prompt. Others get a GiftFragment added over the room, with the
     * token, broadcast id, broadcaster id and viewer level as arguments.
     */
    public void onGiftTapped(View view) {

        if (isGuest){

            AlertUtils.showShouldRegister(mCtx);

            return;
        }

        isGiftShown = true;

        mGiftFragment = new GiftFragment();

        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
        mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
        mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
        mGiftFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // A back-stack entry is added, but onBackPressed here does not call super, so the back key
        // does not pop it.
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
        mTransaction.commit();

        // Only the gift container stays visible. The coins panel, the message list and the main
        // box are hidden until onBackPressed shows the list and box again.
        mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
        mLnrLayoutCoinsContainer.setVisibility(View.GONE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    private void initBackPressed() {
        // The "Exit" system message goes out first; quitting the group, the leave call and
        // navigation follow 1000 ms later through a Handler on the current thread's looper.
        sendSystemMessage("Exit");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Quit errors are ignored, so the leave call and navigation go ahead whether or
                // not the quit succeeds.
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {

                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });

                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);

                // Uses the package's launch intent with the package cleared and NEW_TASK plus
                // RESET_TASK_IF_NEEDED set. If no launch intent is found, the activity is not
                // finished.
                if (enterPIP) {
                    Intent launchIntent = mCtx.getPackageManager().getLaunchIntentForPackage("com.valtevio.android");
                    if (launchIntent != null) {
                        launchIntent.setPackage(null);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(launchIntent);
                        finish();
                    }
                } else {
                    // Returns to MainActivity with the HomeFragment type as an extra and a
                    // cancelled result, and overridePendingTransition(0, 0) removes the exit
                    // animation.
                    Intent backIntent = new Intent(mCtx, MainActivity.class);
                    backIntent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    backIntent.setAction(Intent.ACTION_MAIN);
                    backIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(RESULT_CANCELED, backIntent);
                    startActivity(backIntent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }, 1000);



    }

    @Override
    public void onBackPressed() {
        // The back key never leaves the room here and never pops fragments. It only asks the
        // presenter to rebuild its views and shows the message list and main box again.
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // All four permission requests in startCameraPreviewWithPermCheck share this request code,
        // so a denial of any of them ends here.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {

            try {
                // Each request asks for one permission, so only index 0 is read. An empty result
                // array throws an index error, which the catch below prints, and no exit follows.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage("please allow app permissions");

                    sendSystemMessage("Exit");

                    // Unlike initBackPressed, this path calls the presenter's leave before
                    // quitting the group, and it just finishes with no navigation.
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

                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }, 1000);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exitRoom() {
        if (!hasPIP){
            sendSystemMessage("Exit");
        }
        stopPlay();
    }

    public void onBalanceTapped(View view) {
        // The new fragment is created and the shared bundle updated before the visibility check,
        // so these writes happen even when the method returns early.
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private),isPrivate);
        // The long is cast to int for the fragment argument.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes),(int)remainingMinutes);
        mCoinsFragment.setArguments(mBundle);

        mManager = getSupportFragmentManager();

        Fragment fragment =
                mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // A coins fragment already visible under the same tag blocks a second copy from being
        // stacked.
        if (fragment != null && fragment.isVisible()) {
            return;
        }

        mTransaction = mManager.beginTransaction();
        mTransaction.addToBackStack("");
        mTransaction.add(R.id.linearLayoutCoinsContainer, mCoinsFragment, mCtx.getResources().getString(R.string.fragment_coins));
        mTransaction.commit();

        mLnrLayoutGiftContainer.setVisibility(View.GONE);
        mLnrLayoutCoinsContainer.setVisibility(View.VISIBLE);
        mRcyclrViewMessages.setVisibility(View.GONE);
        mLnrLayoutMainBox.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.checkBoxSendAsBullet)
    public void bulletCheckChanged(CompoundButton compoundButton) {
        // The stored flag is read elsewhere; this handler only swaps the hint between the
        // per-bullet coin cost and the plain chat text.
        mIsBulletChecked = ((CheckBox) compoundButton).isChecked();

        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Every pause runs the network check, clears hasLeft and hides any dialog.
        checkNetwork();

        hasLeft = false;
        hideDialog();
        // When this static flag is set, the viewer is taken out of the room: the "Exit" message is
        // sent, and after 1000 ms the activity leaves the broadcast, quits the group and finishes
        // with a cancelled result.
        if (FirebaseCloudMessaging.isSystemBlocked) {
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

                    Intent backIntent = new Intent();
                    setResult(RESULT_CANCELED, backIntent);

                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the static flag shared with MainActivity.
        MainActivity.goToMessages = false;

        checkNetwork();

        // Runs on every resume, so each resume asks for the next missing permission.
        startCameraPreviewWithPermCheck();

        enterPIP = false;

        // Logs in to IM using the viewer's id as a string.
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    /**
     * Checks camera, storage, audio and phone state in that order and requests only the first one
     * missing. For example, with camera granted and audio missing, storage is requested now if it
     * is missing, and audio on a later call.
     */
    private void startCameraPreviewWithPermCheck() {
        if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (ActivityCompat.checkSelfPermission(mCtx, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }

    /**
     * The text depends on isBlock, which this dialog reads but never changes. The dialog is not
     * cancelable, so only OK or Cancel closes it.
     */
    private void showBlockDialog(final int userId) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        final TextView textViewMessageOne = (TextView) view.findViewById(R.id.tv_message_one);
        TextView textViewMessageTwo = (TextView) view.findViewById(R.id.tv_message_two);

        if (!isBlock) {
            textViewMessageOne.setText(R.string.alert_block_this_user);
            textViewMessageTwo.setText(R.string.alert_hide_message);
        } else {
            textViewMessageOne.setText(R.string.alert_unblock_this_user);
            textViewMessageTwo.setText(R.string.alert_show_message);
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Blocking adds the id, relabels textViewBlock and calls the presenter. Unblocking
                // only changes local state, and only when the id is in userIdSet; otherwise OK
                // just closes the dialog.
                if (!isBlock){
                    userIdSet.add(String.valueOf(userId));

                    textViewBlock.setText(R.string.text_unblock);

                    mViewerPresenter.initBlock(mToken, userId);
                }else {
                    if (userIdSet.contains(String.valueOf(userId))) {
                        userIdSet.remove(String.valueOf(userId));

                        textViewBlock.setText(R.string.text_block);

                        showMessage("Unblocked successful!");
                    }
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Moves the dialog to the bottom-start corner with no dim behind it. With this gravity, x and
     * y are pixel offsets from the start edge and the bottom edge.
     */
    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        wlp.x = 150;
        wlp.y = 50;
        window.setAttributes(wlp);
    }
}
