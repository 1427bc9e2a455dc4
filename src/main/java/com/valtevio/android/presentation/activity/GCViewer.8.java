package com.valtevio.android.presentation.activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ViewerBlockedParams;
import com.valtevio.android.data.restful.response.ViewerBlockedSuccess;
import com.valtevio.android.domain.interactor.ViewerBlockedImpl;
import com.valtevio.android.domain.interactor.ViewerBlockedInt;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.HashSet;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Class handle response of viewer
 */
public class GCViewer extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        ViewerView,
        ITXLivePlayListener,
        TIMCallBack,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {

    private TextView textViewBlock;
    private int mBroadcasterID;
    private Boolean isBlock;
    private String mToken;
    private Context mCtx;
    private HashSet<String> userIdSet;

    /**
     * Display dialog when user click to block
     *
     * @param id ID of viewer
     */
    private void showBlockDialog(final int id) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_block_layout, null);
        TextView tvMessageOne = view.findViewById(R.id.tv_message_one);
        TextView tvMessageTwo = view.findViewById(R.id.tv_message_two);
        // isBlock is unboxed here and in the OK handler, so it must be set before the dialog
        // opens.
        if (!isBlock) {
            // Set content message of dialog
            tvMessageOne.setText(R.string.alert_block_this_user);
            tvMessageTwo.setText(R.string.alert_hide_message);
        } else {
            // Set content message of dialog
            tvMessageOne.setText(R.string.alert_unblock_this_user);
            tvMessageTwo.setText(R.string.alert_show_message);
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!isBlock) {
                    // The id is recorded and the label switched to unblock before the server
                    // answers. A failed request leaves this local state as it is.
                    userIdSet.add(String.valueOf(id));
                    textViewBlock.setText(R.string.text_unblock);

                    // Create param
                    ViewerBlockedParams viewerBlockedParams =
                            new ViewerBlockedParams(mToken, 0, mBroadcasterID, 0);

                    // Make Request to server
                    ViewerBlockedInt viewerBlockedInt = new ViewerBlockedImpl();
                    viewerBlockedInt.requestViewerBlock(new ViewerBlockedInt.blockViewerListener() {
                        @Override
                        public void onSuccess(ViewerBlockedSuccess viewerBlockedSuccess) {
                            // The screen is left only when the returned status equals the
                            // configured success code. Any other status keeps the viewer on this
                            // screen.
                            if (viewerBlockedSuccess.getStatus().intValue() ==
                                    mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // Leave this screen when server return success
                                leaveAfterBlock();
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody body) {
                            JSONObject jObjError = null;
                            try {
                                // The error body is read once here. The first attempt expects a
                                // top-level "message" plus an "errors.new_password" array. If any
                                // part is missing, the catch falls back to "error.message".
                                jObjError = new JSONObject(body.string());
                                showMessage(jObjError.getString("message") + "\n" +
                                        jObjError.getJSONObject("errors").getJSONArray("new_password").toString());
                            } catch (Exception e) {
                                // jObjError stays null if the body was not valid JSON. In that
                                // case this lookup also throws, is swallowed, and no message is
                                // shown.
                                try {
                                    showMessage(jObjError.getJSONObject("error").getString("message"));
                                } catch (Exception ex) {
                                }

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, mCtx, viewerBlockedParams);
                } else {
                    // Unblocking changes only the local set and label, with no request. It acts
                    // only on ids added by an earlier block in this session.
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
        // Back and outside taps are disabled, so only OK or Cancel closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Set size of dialog
     *
     * @param dialog Dialog need resizing
     */
    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // With bottom-start gravity, x is measured from the start edge and y from the bottom edge,
        // both in pixels.
        windowParams.x = 150;
        windowParams.y = 50;
        window.setAttributes(windowParams);
    }

}
