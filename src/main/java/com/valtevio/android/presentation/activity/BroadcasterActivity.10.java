package com.valtevio.android.presentation.activity;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.domain.interactor.RankBroadcasterFansListInt;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.adapter.MessageAdapter;
import com.valtevio.android.presentation.adapter.OnlineUserAdapter;
import com.valtevio.android.presentation.model.ChatType;
import com.valtevio.android.presentation.model.UserModel;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.HorizontalListView;
import com.google.firebase.database.DataSnapshot;
import com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class BroadcasterActivity
        extends AppCompatActivity
        implements AdapterView.OnItemClickListener, RankBroadcasterFansListInt.rankBroadcasterFansListener,
        BroadcasterView, ITXLivePushListener, PusherBGMFragment.OnBGMControllCallback, TXLivePusher.OnBGMNotify,
        TRTCCloudManagerListener,
        ITXLivePlayListener {

    static String TAG = "BroadcastActivity";
    private Context mCtx;

    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;

    @BindView(R.id.horizontalListView)
    HorizontalListView mHrzntListViewOnlineUsers;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.imageButtonCameraReverse)
    ImageButton mImgButtonCameraReverse;

    @BindView(R.id.recyclerViewMessages)
    RecyclerView mRcyclrViewMessages;

    private OnlineUserAdapter mOnlineUserAdapter;
    private MessageAdapter mMessageAdapter;
    private InputMethodManager mInputMethodManager;

    private BroadcasterPresenter mPresenter;
    private int mUserID, mViewerLevel, mVipSubscription;
    private int mChumsID;
    private String mToken, mViewerAvatar;
    private String mBroadcasterAvatar;
    private List<UserModel> mOnlineUserLists;

    String mRoomNum;

    private ActivityRotationObserver mActivityRotationObserver;
    private int mBeautyStyle;
    private int mBeautyLevel;
    private int mWhiteningLevel;
    private int mRuddyLevel;
    private boolean mFrontCamera;
    private boolean mIsUseCamera;
    private Boolean isFront;

    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

    private PhoneStateListener mPhoneListener;
    private int mCurrentVideoResolution;
    private boolean mIsPushing;

    private void startPush(final String rtmpUrl, final boolean useCamera) {
        mIsUseCamera = useCamera;
        this.mPusherView.setVisibility(View.VISIBLE);
        mLivePusher.setPushListener(this);
        mLivePusher.setBGMNofify(this);

        // The standby bitmap is loaded before setConfig, so it is part of the config the pusher
        // receives below.
        Bitmap bitmap = decodeResource(getResources(), R.mipmap.icon_standby);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseImg(300, 5);
        mLivePushConfig.setPauseFlag(1);

        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);

        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        mLivePusher.setMute(false);
        mLivePusher.setRenderRotation(0);
        mLivePusher.setMirror(false);

        mPusherView.showLog(false);

        mLivePushConfig.setTouchFocus(true);

        mLivePushConfig.setEnableZoom(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableAudioEarMonitoring(false);
        mLivePushConfig.enableAudioEarMonitoring(false);
        // Every config field must be set before this call. Setters used on mLivePushConfig
        // afterwards are not seen by the pusher until setConfig runs again.
        mLivePusher.setConfig(mLivePushConfig);
        setPushScene(1, true);

        if (useCamera == true) {
            mLivePusher.startCameraPreview(mPusherView);
            // The camera is switched once, after the preview has started, when the rear camera is
            // wanted. isFront and the button icon are then set to match the camera in use.
            if(mFrontCamera == false) {
                mLivePusher.switchCamera();
                mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_switch));
                isFront = false;

            } else {
                mImgButtonCameraReverse.setBackground(mCtx.getDrawable(R.mipmap.icon_camera_reverse));
                isFront = true;
            }
        } else {
            mLivePusher.startScreenCapture();
        }

        // The URL is trimmed so stray whitespace around it does not reach the pusher. On -5 the
        // method returns early, so mIsPushing stays false and the chat room is never set up.
        int result = mLivePusher.startPusher(rtmpUrl.trim());
        if (result == -5) {
            int start, end;
            start = ("License 校验失败" + " 详情请点击[").length();
            end = ("License 校验失败" + " 详情请点击[" + "License 使用指南").length();
            LogUtils.d(TAG, "License 校验失败" + " 详情请点击[" + "License 使用指南");
            return;
        }
        mLivePusher.setReverb(0);
        mLivePusher.setVoiceChangerType(0);

        mIsPushing = true;
        mPresenter.initChatRoom();
    }

    /**
     * Extracts a zip into destDir. When assets is true the zip is read from the APK assets,
     * otherwise from the app's internal files directory. The video picker opens only after every
     * entry has been written, and the dialog is hidden on success and on failure alike.
     */
    public void unzipBlendPicAssets(Context context, String zipfilename, String destDir, boolean assets) {
        try {
            InputStream config;
            if (assets == true) {
                config = context.getAssets().open(zipfilename);
            } else {
                config = new FileInputStream(context.getFilesDir().getAbsolutePath() + File.separator + zipfilename);
            }

            ZipInputStream zis = new ZipInputStream(config);
            ZipEntry ze;
            FileOutputStream fout = null;
            while ((ze = zis.getNextEntry()) != null) {
                LogUtils.d("WRITE", "Unzipping " + ze.getName());
                // An entry that escapes destDir throws an IOException here. The outer catch then
                // hides the dialog and ends extraction, and any files already written stay on
                // disk.
                File target = resolveZipEntry(destDir, ze.getName());
                if (ze.isDirectory()) {
                    createDirectory(target.getPath(), "");
                } else {
                    fout = new FileOutputStream(target);
                    copyFile(zis, fout);
                }
            }
            try {
                zis.close();
            } catch (IOException e) {
                LogUtils.d("WRITE", "Failed to copy asset file: " + ze.getName() + " " + e);
            }
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    LogUtils.d("WRITE", "Failed to copy asset file: " + ze.getName() + " " + e);
                }
            }
            LogUtils.d("WRITE", "Unzipping complete. path :  " + destDir);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            // The chosen video is returned to this activity under request code 2.
            startActivityForResult(intent, 2);
            hideDialog();
        } catch (Exception e) {
            hideDialog();
            LogUtils.d("WRITE", "unzip " + e);
            LogUtils.d("WRITE", "Unzipping failed");
        }
    }

    /**
     * Resolves a zip entry name against destDir and rejects any entry that would land outside it.
     * Both paths are made canonical first, so "..", "." and symbolic links are resolved before the
     * check.
     */
    private static File resolveZipEntry(String destDir, String entryName) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        // The separator suffix keeps a sibling folder from passing the prefix test. For example,
        // with base "/data/out", the target "/data/out2/a" fails, while "/data/out/a" passes. The
        // base itself is also accepted.
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    private static void createDirectory(String dir, String location) {
        File file = new File(dir + location);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Copies in 1024-byte chunks and writes only the count actually read, so the last, shorter
     * chunk is not padded. Neither stream is closed here; the caller owns both.
     */
    private static void copyFile(InputStream is, OutputStream fout) throws IOException {
        int size = 1024;
        byte[] buffer = new byte[size];
        while ((size = is.read(buffer)) != -1) {
            fout.write(buffer, 0, size);
        }
    }

    /**
     * When isBackground is 1, the file at path overwrites the fixed background video location.
     * Otherwise the whitelist asset is copied out, but only when no copy exists yet, so a changed
     * asset never replaces a file already on disk.
     */
    public void writeFileToStorage(int isBackground, String path) {
        LogUtils.d("WRITE", ">> writeFileToStorage");
        if (isBackground == 1) {

            File src = new File(path);
            String selectedPath = getFilePath( "blendpic/background/mv/beijing/beijing.mp4");
            File dst = new File(selectedPath);


            try {
                FileUtils.copyFile(src, dst);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d("WRITE", "Error while writing the file");
            }
        } else {
            AssetManager assetManager = mCtx.getAssets();
            String inputFilename = "chumsid_whitelist.txt";
            File outputFilename = new File(getFilePath("chumsid_whitelist.txt"));

            if (outputFilename.exists()) {
                LogUtils.d("WRITE", "File exists, do nothing");
            } else {
                try {
                    try (InputStream inputStream = assetManager.open(inputFilename); OutputStream outputStream = new FileOutputStream(getFilePath("chumsid_whitelist.txt"))) {
                        LogUtils.d("WRITE", "File does not exist, write it");
                        byte[] buffer = new byte[inputStream.available()];
                        int read = -1;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.d("WRITE", "File is not found");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.d("WRITE", "Error while writing the file");
                }
            }
        }
        LogUtils.d("WRITE", "<< writeFileToStorage");
    }

    /**
     * Builds an absolute path under the external storage root without creating any folders. For
     * example, "a.txt" becomes "<root>/Android/data/<package>/Files/a.txt".
     */
    public String getFilePath(String path) {
        String filepath = Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + mCtx.getPackageName()
                + "/Files/"
                + path;
        LogUtils.d("WRITE", "File path: " + filepath);
        return filepath;
    }

    private void initListener() {
        // The listener holds the pusher only through a weak reference.
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Callbacks for the rotation observer run on the main thread.
        mActivityRotationObserver = new ActivityRotationObserver(new Handler(Looper.getMainLooper()));
        mActivityRotationObserver.startObserver();
    }

    /**
     * Assumes initListener already ran, because mActivityRotationObserver is only assigned there.
     */
    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mActivityRotationObserver.stopObserver();
    }

    /**
     * Pauses the push while a call is ringing or active and resumes it once the phone is idle. The
     * class is static and holds a WeakReference, so a registration with the telephony service does
     * not keep this activity or the pusher alive. Each case checks for a pusher that has already
     * been collected.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (pusher != null) {
                        pusher.resumePusher();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Decodes a resource at its own stored density instead of the screen's. The bitmap then keeps
     * the pixel size of the drawable-folder file it came from.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id,
                opts);

    }

    public void hideKeyboard() {
        // Only when a view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void initIM() {
        // Messages stack from the bottom, so the newest message sits at the bottom edge. The
        // disclaimer is posted first as an admin message, and the VIP notice follows only when the
        // subscription is above zero.
        mMessageAdapter = new MessageAdapter(new ArrayList<>(), mCtx, this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx);
        layoutManager.setStackFromEnd(true);

        mRcyclrViewMessages.setLayoutManager(layoutManager);
        mRcyclrViewMessages.setAdapter(mMessageAdapter);
        sendMessage(String.valueOf(mUserID),
                mViewerAvatar,
                mCtx.getResources().getString(R.string.text_disclaimer),
                "",
                "",
                "",
                "",
                "",
                "",
                ChatType.MSG_ADMIN.getType(),
                String.valueOf(mChumsID),
                String.valueOf(mViewerLevel),
                "ChumChum",
                String.valueOf(0));

        if (mVipSubscription > 0) {
            sendVip(mBroadcasterAvatar, mVipSubscription, mChumsID);
        }

        setUpChatRoom(mRoomNum);

        // mOnlineUserLists must be non-null by this point.
        LogUtils.d("AUD", mOnlineUserLists.size() + " users");

    }

    /**
     * Below Android M, permissions are granted at install time, so a missing one can only be
     * reported. From M onward, four permissions are requested under code 1, which
     * onRequestPermissionsResult handles. When both camera and audio are already granted, this
     * method only logs.
     */
    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } else {
            LogUtils.d(TAG, "start----->  startCameraPreview");
        }
    }

    /**
     * For code 1, only the first result decides whether the toast is shown, and that result is the
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    Toast.makeText(this, "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
                }
                break;

            case 100:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    private float mLastX = 0, mLastY;
    boolean mIsSwiping;

    /**
     * Every event is still passed to super, so child views keep receiving touches. Only a release
     * moving more than 100 px sideways flips the page, and only if that movement exceeds the
     * vertical one and neither the user list nor a swipe is in progress. For example, down at
     * x=200 and up at x=350 with 40 px vertical movement gives xDiff=150, so showNext runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = ev.getRawX();
                float newY = ev.getRawY();
                float xDiff = Math.abs(newX - mLastX);
                float yDiff = Math.abs(newY - mLastY);

                if (yDiff > xDiff) {
                    return super.dispatchTouchEvent(ev);
                }

                break;

            case MotionEvent.ACTION_UP:
                newX = ev.getRawX();
                newY = ev.getRawY();
                xDiff = Math.abs(newX - mLastX);
                yDiff = Math.abs(newY - mLastY);
                if (xDiff > 100 && xDiff > yDiff && mHrzntListViewOnlineUsers.isHasScroll() == false && mIsSwiping == false) {
                    //swipping
                    if (newX - mLastX > 0) {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showNext();
                    } else {
                        mViewFlipper.setInAnimation(mCtx, R.anim.fade_in);
                        mViewFlipper.setOutAnimation(mCtx, R.anim.fade_out);
                        mViewFlipper.showPrevious();
                    }
                } else {
                    // Any release that is not a flip clears the list's scroll flag, so the next
                    // gesture starts fresh.
                    mHrzntListViewOnlineUsers.setHasScroll(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only items from the online user adapter with a positive viewer id open a profile. If the
     * lookup fails for any reason, the adapter is refilled from mOnlineUserLists.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            if (adapterView.getAdapter() instanceof OnlineUserAdapter) {
                UserModel model = (UserModel) adapterView.getAdapter().getItem(position);
                if (model.getViewer_user_id() > 0) {
                    showDialogLoader(1);
                    mPresenter.initProfileID(mToken, model.getViewer_user_id());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mOnlineUserAdapter.updateTopFans(mOnlineUserLists);
        }
    }

    @Override
    public void onAudienceMove(DataSnapshot snapshotKey, int broadcastID) {
        Integer totalAudience = snapshotKey.child("broadcast_id").getValue(int.class);
        Integer topFans = snapshotKey.child("total_experience").getValue(int.class);
        Integer experience = snapshotKey.child("status").getValue(int.class);
    }

    private Toast alertToast, statusMsg;

    /**
     * Toasts are skipped once the activity is finishing or destroyed. mCtx must be an Activity, or
     * the cast fails.
     */
    private void showAlert(String message){
        if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            alertToast = new Toast(mCtx);
            alertToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_toast, null, false);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);
            TextView txtMsg = (TextView) view.findViewById(R.id.textViewMessage);

            cardView.setCardBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
            txtMsg.setText(message);
            txtMsg.setTextColor(mCtx.getResources().getColor(R.color.colorWhite));
            alertToast.setView(view);
            alertToast.setGravity(Gravity.CENTER, 0, 0);
            alertToast.show();
        }
    }

    @Override
    public void showMessage(String message) {
        if(!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
            statusMsg = Toast.makeText(mCtx, message, Toast.LENGTH_LONG);
            // The toast sits 85 px above the bottom edge.
            statusMsg.setGravity(Gravity.BOTTOM, 0, 85);
            statusMsg.show();
        }
    }

    /**
     * Watches the system auto-rotate setting. stopObserver must only follow startObserver on the
     * same instance.
     */
    private class ActivityRotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver = BroadcasterActivity.this.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        public void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }
}
