package com.valtevio.android.presentation.activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.domain.interactor.ViewerBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedInt;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.presenter.ViewerPresenter;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import java.util.HashSet;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class ViewerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        ViewerView, ITXLivePlayListener, TIMCallBack, TRTCCloudManagerListener {
    static String TAG = ViewerActivity.class.getSimpleName();

    String mRoomNum;

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    private Context mCtx;
    private TXLivePlayConfig mPlayConfig;
    private String mToken;
    private int mBroadcastID;
    private int mChumsID;
    private int mBroadcasterID;
    private String mBroadcasterName;
    private TextView textViewBlock;
    private Boolean hasLeft;
    private Boolean isBlock;
    private HashSet<String> userIdSet;

    private TXLivePlayer mLivePlayer = null;


    private int rtt;
    private int quality;
    private boolean enterPIP;

    private ViewerPresenter mViewerPresenter;


    @Override
    protected void onPause() {
        super.onPause();
        checkNetwork();
        hasLeft = false;
        hideDialog();
        if (FirebaseCloudMessaging.isSystemBlocked) {
            sendSystemMessage("Exit");
            // The leave steps run 1000 ms after the "Exit" system message is sent, so that message
            // goes out before the room is left and the activity finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewerPresenter.initLeaveBroadcast(mToken,
                            mBroadcastID, mRoomNum);
                    // A failed group quit is ignored; the activity still sets its result and
                    // finishes.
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
                    // Zero animation IDs close the screen with no exit transition.
                    overridePendingTransition(0, 0);
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.goToMessages = false;
        checkNetwork();
        // Only the first missing permission is requested. A later onResume checks again and asks
        // for the next one, so the prompts come one per pass and all share the
        // REQUEST_CAMERA_PERMISSION code.
        startCameraPreviewWithPermCheck();
        enterPIP = false;
        mViewerPresenter.initIMLogin(String.valueOf(mChumsID));
    }

    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.CAMERA);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
        } else {
            // Despite its name, this checks the external storage write permission, not audio.
            int audioPerm = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (audioPerm != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
            } else {
                int audioRecord = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.RECORD_AUDIO);
                if (audioRecord != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                } else {
                    int readPhoneState = ActivityCompat.checkSelfPermission(mCtx, Manifest.permission.READ_PHONE_STATE);
                    if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, mCtx.getResources().getInteger(R.integer.REQUEST_CAMERA_PERMISSION));
                    }
                }
            }
        }
    }

    /* TRTC */
    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
    }

    private void showBlockDialog(int userID) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = v.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = v.findViewById(R.id.tv_message_two);

        // isBlock decides whether the dialog offers blocking or unblocking, and the OK handler
        // below branches on the same flag.
        if (!isBlock) {
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);
        } else {
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);
        }

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isBlock) {
                    // The ID is recorded and the label switched before the server replies, so they
                    // stay changed even if the request fails.
                    userIdSet.add(String.valueOf(userID));
                    textViewBlock.setText(R.string.text_unblock);
                    // The request carries mBroadcasterID and zeros. userID is only kept locally in
                    // userIdSet.
                    ViewerBlockedParams params = new ViewerBlockedParams(
                            mToken,
                            0,
                            mBroadcasterID,
                            0
                    );
                    new ViewerBlockedImpl().requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
                        @Override
                        public void onSuccess(ViewerBlockedSuccess mResponse) {
                            // The leave prompt appears only when the response status equals the
                            // HTTP_REQUEST_SUCCESSFUL integer resource.
                            if (mResponse.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                leaveAfterBlock();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody error) {
                            JSONObject jObjError = null;
                            try {
                                // This first tries "message" plus the "errors.new_password" array.
                                // If either is missing, the catch falls back to "error.message".
                                // If the body is not JSON, jObjError stays null and the inner
                                // catch swallows that failure, so nothing is shown.
                                jObjError = new JSONObject(error.string());
                                showMessage(jObjError.getString("message") + "\n" + jObjError.getJSONObject("errors").getJSONArray("new_password").toString());
                            } catch (Exception e) {
                                try {
                                    showMessage(jObjError.getJSONObject("error").getString("message"));
                                } catch (Exception e2) {

                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, mCtx, params);
                } else {
                    // Unblocking is local only: no request is sent, and nothing happens unless the
                    // ID was added in this session.
                    if (userIdSet.contains(String.valueOf(userID))) {
                        userIdSet.remove(String.valueOf(userID));
                        textViewBlock.setText(R.string.text_block);
                        showMessage("Unblocked successful!");
                    }
                }
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        // With cancel disabled, the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void leaveAfterBlock() {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView messageOne = v.findViewById(R.id.tv_message_one);
        TextView messageTwo = v.findViewById(R.id.tv_message_two);

        String message = String.format("You have added %s to your blocklist", mBroadcasterName);
        messageTwo.setText(message);
        messageOne.setVisibility(View.GONE);
        v.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomWithResult(false);
            }
        });
        dialog.setContentView(v);
        // Back or an outside tap dismisses this prompt without leaving the room; only OK exits.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The result must be set before finish() so the caller receives is_from_block,
     * broadcaster_name and post_message.
     */
    private void exitRoomWithResult(boolean sendMessage) {
        Intent intent = new Intent();
        intent.putExtra("is_from_block", true);
        intent.putExtra("broadcaster_name", mBroadcasterName);
        intent.putExtra("post_message", sendMessage);
        setResult(RESULT_OK, intent);

        exitRoom();
        // The player and view are nulled after release, so a second call skips releasing them
        // again.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        finish();
    }


    /********************* Common Functions */

    private void setDialogSize(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Clearing the dim flag leaves the content behind the dialog undimmed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // modify the position
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.START);

        lp.x = 150;

        // modify the pop-up dialog position

        lp.y = 50;

        dialogWindow.setAttributes(lp);

    }


}
