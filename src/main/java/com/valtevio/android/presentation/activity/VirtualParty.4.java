package com.valtevio.android.presentation.activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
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
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.fragment.CoinsFragment;
import com.valtevio.android.presentation.fragment.GiftFragment;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.rtmp.ITXLivePlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashSet;

/*This is the virtual party activity where the live broadcast is going to be played */

public class VirtualParty extends AppCompatActivity implements AdapterView.OnItemClickListener, ViewerView,ITXLivePlayListener ,TIMCallBack {

    //region var

    static String TAG = "VirtualParty";

    private DirCreator mDirCreator;
    private Context mCtx;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private CoinsFragment mCoinsFragment;
    private GiftFragment mGiftFragment;
    private Bundle mBundle;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mViewerCountReference, mTopFansReference, mBroadcastReference;

    private String mToken, mFcmToken;
    private boolean enterPIP;
    private int mBroadcastID, mChumsID, mUserID, isPrivate, mBroadcasterID,mKickCount;

    @BindView(R.id.editTextMessageBox)
    EditText mEdtTextMessageBox;
    @BindView(R.id.linearLayoutMainBox)
    LinearLayout mLnrLayoutMainBox;
    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;
    @BindView(R.id.linearLayoutGiftContainer)
    LinearLayout mLnrLayoutGiftContainer;
    @BindView(R.id.linearLayoutCoinsContainer)
    LinearLayout mLnrLayoutCoinsContainer;

    private ViewerPresenter mViewerPresenter;
    private Boolean hasLeft,mIsBulletChecked, isGiftShown,isGuest;


    private int mViewerLevel;
    private long remainingMinutes;
    Date formattedDate, formattedCurrent;
    private DateUtils mDateFormatter;
    private DBGifts mDBGifts;
    private DBKicks mDBKicks;
    String mRoomNum;

    private HashSet<String> userIdSet;
    private TextView textViewBlock;
    private boolean hasPIP;
    private Boolean isBlock;


    //endregion

    //region setup_firebase
    /**
     * Setup of firebase. Initializes the instance and references.
     */
    @Override
    public void setUpFirebase() {
        mFirebaseDatabase = FirebaseDatabase.getInstance();

        // All three references point at the database root; child paths are added where they are
        // used.
        mViewerCountReference = mFirebaseDatabase.getReference();
        mTopFansReference = mFirebaseDatabase.getReference();
        mBroadcastReference = mFirebaseDatabase.getReference();
    }
    //endregion

    //region on_start
    @Override
    protected void onStart() {
        super.onStart();
        // isGuest is a Boolean, so it must be set before onStart; a null value throws on unboxing.
        if(isGuest)
            MyApplication.setGuestLogin(mCtx);

        for (int i = 0;i<mDBKicks.getAllKick().size();i++) {
            LogUtils.d("VIP",mDBKicks.getAllKick().get(i).getId()+" "+mDBKicks.getAllKick().get(i).getRoomid()+" "+mDBKicks.getAllKick().get(i).getUserid()+" "+mDBKicks.getAllKick().get(i).getVipid());
        }

        LogUtils.d("VIP","Number of kicks: "+mKickCount);

        //region check_ban_list
        try {
            DatabaseReference itemReference = FirebaseDatabase.getInstance().getReference().child("fcm_block_list");

            // addValueEventListener fires for the current list and again on every later change of
            // fcm_block_list, not just once per onStart.
            itemReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists())
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            ds.getKey();
                            String chumsId = ds.child("chums_id").getValue(String.class);
                            String fcmToken = ds.child("fcm_token").getValue(String.class);
                            String userId = ds.child("user_id").getValue(String.class);

                            //check fcm_token
                            if (fcmToken != null && !fcmToken.isEmpty() && !fcmToken.equals("0")) {
                                if (fcmToken.equals(mFcmToken)) {
                                    blockUser();
                                }
                            }

                            //check chums_id
                            if (chumsId != null && !chumsId.equals("0")) {
                                // Ids are compared as strings, so the stored chums_id must be the
                                // plain decimal form of the int.
                                if (chumsId.equals(String.valueOf(mChumsID))) {
                                    blockUser();
                                }

                            }

                            //check user_id
                            if (userId != null && !userId.equals("0")) {
                                if (userId.equals(String.valueOf(mUserID))) {
                                    blockUser();
                                }
                            }

                        }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
        //endregion

        //region check_assets_folder
        mViewerPresenter.loadAssets(mToken);
        //endregion
    }
    //endregion

    //region insert_asset_to_cache
    /**
     * Save downloaded Gif image
     *
     * @param image
     * @param fileName
     */
    public void saveGifImage(Context context, byte[] image, String fileName) {

        try {
            //directory
            mDirCreator.createDirectory();

            //check if directory exists
            boolean dirExist = mDirCreator.createDirectory().exists();

            if (dirExist) {
                //write the bytes in file
                File f = new File(mDirCreator.createDirectory().getPath(), fileName);
                // The file takes the last path segment of the animation URL as its name, and an
                // existing file with that name is overwritten.
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(image);
                fos.flush();
                fos.close();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public byte[] getBytesFromFile(File file) throws IOException {
        final long length = file.length();

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        final byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead;

        final InputStream is = new FileInputStream(file);

        try
        {
            // read() may return fewer bytes than asked for. The loop stops once the buffer is full
            // or the stream ends (-1).
            while ((offset < bytes.length) && ((numRead = is.read(bytes, offset, bytes.length - offset)) >= 0))
            {
                offset += numRead;
            }
        }
        finally
        {
            is.close();
        }

        // Check to ensure that file was read.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        //return the byte array
        return bytes;
    }
    //endregion

    //region gif_download
    @Override
    public void initGifts(GiftInfo giftInfo) {

        try {
            Uri uri = Uri.parse(giftInfo.getGiftAnimationUrl());
            String lastSegment = uri.getLastPathSegment();

            //region check_local_cache
            mDirCreator.createDirectory();

            String giftName = StringUtils.getAnimationKey(giftInfo.getAnimationKey());
            // The folder name comes from the animation key, while the table rows are keyed by the
            // gift name with special characters removed. Both must stay in step for the cache
            // check to work.
            if (!mDirCreator.existsDirectory(giftName)) {
                startDownload(giftInfo, lastSegment);
            } else {
                String dbUpdate = "";

                //check updatedAt in FFDB
                Cursor cursor = mDBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(giftInfo.getName()));
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 if the query lacks an updatedAt column, and
                    // getString then throws. This is caught by the outer handler, which skips the
                    // gift.
                    dbUpdate = cursor.getString(cursor.getColumnIndex("updatedAt"));
                }

                cursor.close();

                //check if it is updated
                if (!dbUpdate.isEmpty()) {
                    boolean isUpdated = isGiftUpdated(giftInfo.getGiftCategories().getUpdatedAt(), dbUpdate);

                    if (!isUpdated) {
                        //update the corresponding updatedAt
                        mDBGifts.updateGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());
                        startDownload(giftInfo, lastSegment);
                    }
                }

            }
            //endregion

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    //endregion

    //region download_gif
    private void startDownload(final GiftInfo giftInfo, final String filename) {
        try {
            Glide
                    .with(mCtx)
                    .download(giftInfo.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. Nothing is retried
                            // here, and the cache row is not touched.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {

                                // This toggles the row. If no row exists for the name, it is
                                // inserted with the server updatedAt; if one exists, it is
                                // deleted. The bytes are written to disk either way.
                                if (!mDBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(giftInfo.getName()))) {
                                    //insert if not yet stored

                                    mDBGifts.insertGifts(StringUtils.removeSpecialCharacters(giftInfo.getName()), giftInfo.getGiftAnimationUrl(), giftInfo.getGiftCategories().getUpdatedAt());

                                } else {
                                    //delete it in FFDB

                                    mDBGifts.deleteGift(StringUtils.removeSpecialCharacters(giftInfo.getName()));

                                }

                                byte[] image = getBytesFromFile(resource);
                                saveGifImage(mCtx, image, filename);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true tells Glide the listener consumed the file, so the
                            // target from submit() is not notified.
                            return true;
                        }
                    })
                    .submit();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region check_gift_if_updated
    private boolean isGiftUpdated(String serverUpdate, String cacheUpdate) {
        formattedDate = mDateFormatter.formatDateString(cacheUpdate);

        formattedCurrent = mDateFormatter.formatDateString(serverUpdate);

        // Equal timestamps count as up to date, so the gift is downloaded again only when the
        // cached time is strictly before the server time. Both parsed dates are kept in fields and
        // overwritten on every call.
        return !formattedDate.before(formattedCurrent);
    }
    //endregion

    //region gift_tapped_handler
    /**
     * Shows the gift panel, or asks guests to register
     *
     * @param buttonView
     */
    public void onGiftTapped(final View buttonView) {

        // Guests get only the registration prompt; no fragment is added.
        if(isGuest)
        {
            AlertUtils.showShouldRegister(mCtx);
        }else {
            isGiftShown = true;
            mGiftFragment = new GiftFragment();
            // The same Bundle instance is reused for both panels, so keys put by onBalanceTapped
            // are also passed to GiftFragment, and the reverse.
            mBundle.putString(mCtx.getString(R.string.params_token), mToken);
            mBundle.putInt(mCtx.getString(R.string.params_broadcast_id), mBroadcastID);
            mBundle.putInt(mCtx.getString(R.string.params_broadcaster_user_id), mBroadcasterID);
            mBundle.putInt(mCtx.getString(R.string.params_viewer_level), mViewerLevel);
            mGiftFragment.setArguments(mBundle);
            mManager = getSupportFragmentManager();
            mTransaction = mManager.beginTransaction();
            mTransaction.addToBackStack("");
            // The fragment is added with an empty tag, so each tap stacks a new GiftFragment in
            // the container.
            mTransaction.add(R.id.linearLayoutGiftContainer, mGiftFragment, "");
            mTransaction.commit();

            mLnrLayoutGiftContainer.setVisibility(View.VISIBLE);
            mLnrLayoutCoinsContainer.setVisibility(View.GONE);
            mRcyclrViewMessages.setVisibility(View.GONE);
            mLnrLayoutMainBox.setVisibility(View.GONE);
        }

    }
    //endregion

    //region back_pressed
    /**
     * Initialize the back pressed
     */
    private void initBackPressed() {
        sendSystemMessage("Exit");

        // The Exit system message is sent right away. Quitting the IM group, leaving the broadcast
        // and navigating away all run one second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, mRoomNum + " quitted");
                    }
                });
                mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                // enterPIP is reset to false in every onResume. When it is true, the app
                // relaunches through its launcher intent instead of opening MainActivity directly.
                if (enterPIP) {
                    Intent intent = mCtx.getPackageManager()
                            .getLaunchIntentForPackage("com.valtevio.android");

                    if (intent != null) {
                        // We found the activity now start the activity
                        intent.setPackage(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    PopStarsFragment.onRestart();
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The result has to be set before finish() so the caller receives
                    // RESULT_CANCELED.
                    setResult(RESULT_CANCELED, intent);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity. It only restores the
        // chat list and input box over any open panel.
        mViewerPresenter.initViews(true);
        mRcyclrViewMessages.setVisibility(View.VISIBLE);
        mLnrLayoutMainBox.setVisibility(View.VISIBLE);
    }
    //endregion

    //region on_request_permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All four permission requests share this request code, so denying any one of them leaves
        // the broadcast and closes the activity.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION)) {
            try {
                // A request that was interrupted delivers an empty grantResults. The resulting
                // index exception is caught, and nothing else happens.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessage("please allow app permissions");
                    sendSystemMessage("Exit");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                            TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {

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
    //endregion

    //region exit_room
    /**
     * Exit/stop playing the live video
     */
    @Override
    public void exitRoom() {
        // The Exit system message is skipped while hasPIP is set. Stopping playback happens in
        // both cases.
        if (!hasPIP) {
            sendSystemMessage("Exit");
        }

        stopPlay();
    }
    //endregion

    //region balance_tapped_handler
    public void onBalanceTapped(final View buttonView) {
        mCoinsFragment = new CoinsFragment();
        mBundle.putInt(mCtx.getString(R.string.params_is_private), isPrivate);
        // The cast keeps only the low 32 bits of the long value.
        mBundle.putInt(mCtx.getString(R.string.params_remaining_minutes), (int)remainingMinutes);
        mCoinsFragment.setArguments(mBundle);
        mManager = getSupportFragmentManager();
        Fragment fragment = mManager.findFragmentByTag(mCtx.getResources().getString(R.string.fragment_coins));
        // If a coins panel with this tag is already visible, nothing happens, which keeps a second
        // copy from being stacked.
        if (fragment != null && fragment.isVisible()) {
        } else {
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
    //endregion

    //region bullet_check_changed
    /**
     * Checkbox event for bullet message
     *
     * @param buttonView
     */
    @OnCheckedChanged(R.id.checkBoxBullet)
    public void bulletCheckChanged(final CompoundButton buttonView) {

        // The hint shows the cost of a bullet message only while the box is checked.
        mIsBulletChecked = ((CheckBox) buttonView).isChecked();

        if (mIsBulletChecked) {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_2_coins_per_bullet));
        } else {
            mEdtTextMessageBox.setHint(mCtx.getString(R.string.text_chat_with_chummy));
        }

    }
    //endregion

    //region on_pause

    @Override
    protected void onPause() {
        super.onPause();

        checkNetwork();
        hasLeft = false;
        //hide dialog
        hideDialog();

        // A static flag set elsewhere. When it is set, pausing leaves the broadcast with the same
        // one-second delay as the back flow and returns RESULT_CANCELED.
        if(FirebaseCloudMessaging.isSystemBlocked)
        {

            sendSystemMessage("Exit");

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken, mBroadcastID, mRoomNum);
                    TIMGroupManager.getInstance().quitGroup(mRoomNum, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, mRoomNum + " quitted");
                        }
                    });
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 1000);
        }



    }
    //endregion

    //region on_resume
    @Override
    protected void onResume() {
        super.onResume();
        // This clears a static flag on MainActivity every time this screen comes back to the
        // foreground.
        MainActivity.goToMessages = false;
        checkNetwork();
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));


    }

    //endregion

    //region camera_start_preview
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        int writePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
        int phonePerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
        // Only one permission is requested per call, in the order camera, storage, audio, phone.
        // onResume runs again after each system dialog closes, which asks for the next missing
        // one.
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (writePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (recordPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else if (phonePerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        }
    }
    //endregion

    //region show_Block_Dialog
    private void showBlockDialog(int id) {
        Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = view.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = view.findViewById(R.id.tv_message_two);

        // isBlock must be non-null before the dialog is shown. It picks whether the texts offer
        // block or unblock.
        if (!isBlock) {
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);

        } else {
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);

        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //call the api
                if (!isBlock) {
                    // Only blocking calls the presenter. Unblocking updates just the local id set
                    // and the label, and only when the id is in the set.
                    userIdSet.add(String.valueOf(id));
                    textViewBlock.setText(R.string.text_unblock);
                    mViewerPresenter.initBlock(mToken, id);
                } else {
                    if (userIdSet.contains(String.valueOf(id))) {
                        userIdSet.remove(String.valueOf(id));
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
        // The dialog cannot be dismissed with back or an outside tap; only OK or Cancel closes it.
        dialog.setCancelable(false);
        dialog.show();

    }

    private void setDialogSize(Dialog dialog) {
        //For dialog box
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The dim behind the dialog is removed so the stream stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        // The offsets are in pixels and measured from the start and bottom edges set by the
        // gravity above.
        wlp.x = 150;   //x position
        wlp.y = 50;   //y position
        window.setAttributes(wlp);
    }
    //endregion
}
