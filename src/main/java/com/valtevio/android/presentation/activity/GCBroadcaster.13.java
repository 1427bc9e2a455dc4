package com.valtevio.android.presentation.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.BroadcasterView;
import com.valtevio.android.presentation.model.Message;
import com.valtevio.android.presentation.presenter.BroadcasterPresenter;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.DBWhiteList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Broadcaster screen that shows viewer profile dialogs, incoming group call requests and follow
 * state. It also handles the TRTC callbacks.
 */
public class GCBroadcaster extends AppCompatActivity implements
        AdapterView.OnItemClickListener,
        BroadcasterView,
        TRTCCloudManager.IView,
        TRTCCloudManagerListener,
        TRTCRemoteUserManager.IView {

    // Objects
    Context mCtx;
    TextView mDialogUserAttention;
    ImageView imageViewFollow;
    String mRoomNum;
    String mBroadcasterAvatar;
    String mBroadcasterName;
    int mBroadcasterLevel;
    int mVipSubscription;
    ImageView buttonFollow;
    ImageView buttonMute;
    private TextView textViewBlock;
    private TextView textViewKick;
    private BroadcasterPresenter mPresenter;
    private Activity mAct;
    private int userId;
    private int chummyId;
    private DBKicks mDBKicks;
    private DBWhiteList mDBWhiteList;
    /**
     * These flags are boxed Booleans compared with == true and !, so they must be set before use.
     * Unboxing a null here throws NullPointerException.
     */
    private Boolean isPk;
    private Boolean isBlock;
    private int mKickCount;
    private Boolean isPrivate;
    private Boolean isVipRoom;

    int mChumsID;
    private List<Message> mVipList;
    private HashSet<String> userIdSet;
    int mUserID;

    private AlertDialog shareLiveDialog;
    private AlertDialog groupCallDialog;
    private AlertDialog userInfoDialog;


    /**
     * When the kick table has rows, both branches leave mKickCount equal to the stored value for
     * this room. vipLevel is used only when the table is empty.
     */
    @Override
    public void sendVip(String url,Integer vipLevel,Integer chumsId) {
        if(mDBKicks.getAllKick().size() > 0) {
            if(mDBKicks.checkDuplicate(mRoomNum) == vipLevel){
                mKickCount = vipLevel;
            }else{
                mKickCount = mDBKicks.checkDuplicate(mRoomNum);
            }
        }else{
            mKickCount = vipLevel;
        }

        Message msg = new Message();
        msg.setAvatar(url);
        msg.setVipSubscription(vipLevel);
        msg.setChumsID(chumsId);
        // Each call appends a new entry, so repeated calls for the same chumsId add duplicates.
        mVipList.add(msg);

        setUpMyProfileInfo();
    }

    private int mViewerLevel;
    private String mToken;

    /**
     * PK mode updates imageViewFollow and mDialogUserAttention, which are only assigned when the
     * profile dialog is built with isPk true. Other modes update buttonFollow. An empty list shows
     * the follow state.
     */
    @Override
    public void loadFollowList(List<FollowList> followLists) {
        if(followLists.size() > 0) {
            for(int i=0;i < followLists.size();i++) {
                // Entries without a follow user are skipped and change nothing.
                if(followLists.get(i).getFollowUser() != null) {
                    // Each entry with a follow user overwrites the label, so the last such entry
                    // decides what is shown. userId keeps the id of the last matching entry.
                    if(followLists.get(i).getFollowUser().getChumsId().equals(chummyId)) {
                        userId = followLists.get(i).getId();
                        if(isPk == true) {
                            imageViewFollow.setVisibility(View.GONE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
                        }
                    }else{
                        if(isPk == true) {
                            imageViewFollow.setVisibility(View.VISIBLE);
                            mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
                        } else {
                            buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
                        }
                    }
                }
            }
        }else{
            if(isPk == true) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            }
        }
    }

    /**
     * Mirrors loadFollowList's label logic for a single true/false result, then requests the
     * follow list again.
     */
    @Override
    public void setUpFollowViewer(boolean response) {
        if(response == true) {
            if(isPk == true) {
                imageViewFollow.setVisibility(View.GONE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_following));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_following));
            }
        }else{
            if(isPk == true) {
                imageViewFollow.setVisibility(View.VISIBLE);
                mDialogUserAttention.setText(mCtx.getResources().getString(R.string.text_follow));
            } else {
                buttonFollow.setContentDescription(mCtx.getResources().getString(R.string.text_follow));
            }
        }
        mPresenter.setUpFollowList(mToken,1,1);
    }

    @Override
    public void setUpProfileInfo(final MyProfileInfo response) {
        // Any open profile or share dialog is dismissed first, so at most one of them is visible.
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
            userInfoDialog = null;
        }
        if (shareLiveDialog != null) {
            shareLiveDialog.dismiss();
            shareLiveDialog = null;
        }

        // getChumsId() is compared by equals against the boxed mChumsID. The method returns before
        // chummyId or any view is changed.
        if (response.getChumsId().equals(mChumsID)) {
            ToastUtil.toastShortMessage(mAct, mCtx, "This is yourself!");
            // Hide progress dialog
            hideDialog();
            return;
        }

        // chummyId must be set before the follow list request and the mute lookup below, because
        // both use it.
        chummyId = response.getChumsId();
        mPresenter.setUpFollowList(mToken,1,1);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, R.style.Dialog);

          View dialogView;
        if (isPk){
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_profile, null);
        }else{
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_profile_vip, null);
        }

        LinearLayout linearLayoutControl = (LinearLayout) dialogView.findViewById(R.id.linearLayoutControl);
        LinearLayout linearLayoutFrame = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = (TextView) dialogView.findViewById(R.id.textViewReport);
        ImageView imageViewAvatar = (ImageView) dialogView.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = (ImageView) dialogView.findViewById(R.id.imageViewVIPAvatar);
        CircleImageView imageViewUserAvatarSmall = (CircleImageView) dialogView.findViewById(R.id.dialog_user_avatar_small);
        ImageView imageViewUserAvatarSmall1 = (ImageView) dialogView.findViewById(R.id.dialog_user_avatar_small1);
        TextView textViewUserName = (TextView) dialogView.findViewById(R.id.textViewUserName);
        ImageView imageViewUserSex = (ImageView) dialogView.findViewById(R.id.dialog_user_sex);
        TextView textViewBroadcasterLevel = (TextView) dialogView.findViewById(R.id.textViewBroadcasterLevel);
        TextView textViewGiverLevel = (TextView) dialogView.findViewById(R.id.textViewGiverLevel);
        TextView textViewUserId = (TextView) dialogView.findViewById(R.id.textViewChumsID);
        TextView textViewUserSignature = (TextView) dialogView.findViewById(R.id.textViewSignature);
        TextView textViewFollowing = (TextView) dialogView.findViewById(R.id.textViewFollowing);
        TextView textViewFollowers = (TextView) dialogView.findViewById(R.id.textViewFollowers);
        TextView textViewGems = (TextView) dialogView.findViewById(R.id.textViewGems);

        // These follow views only exist in the PK layout and are reused later by loadFollowList
        // and setUpFollowViewer.
        if (isPk){
            mDialogUserAttention = (TextView) dialogView.findViewById(R.id.dialog_user_attention);
            imageViewFollow = (ImageView) dialogView.findViewById(R.id.imageViewFollow);
        }

        TextView textViewUserLocation = (TextView) dialogView.findViewById(R.id.textViewLocation);
        ImageView close = (ImageView) dialogView.findViewById(R.id.imageViewClose);

        // Report / Block / Kick
        LinearLayout linearLayoutReport = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = (LinearLayout) dialogView.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = (LinearLayout) dialogView.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) dialogView.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) dialogView.findViewById(R.id.textViewKick);
        if(mDBWhiteList.checkDuplicate(textViewUserId.getText().toString())){
            textViewBlock.setEnabled(false);
            textViewKick.setEnabled(false);
        }

        // Private Message
        ImageView imageViewBuyGifts = (ImageView) dialogView.findViewById(R.id.imageViewMessage);
        LinearLayout linearLayoutPrivateMessage = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivateMessage);

        // Following
        LinearLayout linearLayoutFollowing = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollowing);
        LinearLayout linearLayoutFollow = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollow);
        LinearLayout linearLayoutFollowers = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFollowers);

        // bottom button group
        LinearLayout linearLayoutGroupCall = (LinearLayout) dialogView.findViewById(R.id.linearLayoutGroupCall);
        // The VIP-layout buttons stay null in PK mode. Their listeners are attached only when isPk
        // is false.
        Button buttonGroupCall = null;
        ImageView buttonPrivateMesssage = null;
        buttonMute = null;
        Button mButtonInvite = null;

        if (!isPk){
            buttonGroupCall = (Button) dialogView.findViewById(R.id.buttonGroupCall);
            buttonPrivateMesssage = (ImageView) dialogView.findViewById(R.id.buttonPrivateMessage);
            buttonFollow = (ImageView) dialogView.findViewById(R.id.buttonFollow);
            mButtonInvite = (Button) dialogView.findViewById(R.id.buttonInvite);
            buttonMute = (ImageView) dialogView.findViewById(R.id.buttonMute);
            // The mute icon reflects whether chummyId, as a string, is in
            // MainActivity.mMutedViewer.
            if (MainActivity.mMutedViewer.contains(String.valueOf(chummyId))) {
                buttonMute.setBackgroundResource(R.mipmap.unmute);
            }
        }

        // Event
        ClickListener onClickListener = new ClickListener(response);
        textViewBlock.setOnClickListener(onClickListener);
        textViewKick.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        textViewReport.setOnClickListener(onClickListener);
        linearLayoutFollowers.setOnClickListener(onClickListener);
        linearLayoutFollowing.setOnClickListener(onClickListener);

        if(isPk == false) {
            buttonGroupCall.setOnClickListener(onClickListener);
            buttonFollow.setOnClickListener(onClickListener);
            buttonPrivateMesssage.setOnClickListener(onClickListener);
            mButtonInvite.setOnClickListener(onClickListener);
            buttonMute.setOnClickListener(onClickListener);
        } else {
            linearLayoutFollow.setOnClickListener(onClickListener);
            linearLayoutPrivateMessage.setOnClickListener(onClickListener);
        }

        // Hide group call button for VIP room
        if(isVipRoom == true) {
            // buttonGroupCall and mButtonInvite are assigned only when isPk is false.
            buttonGroupCall.setVisibility(View.GONE);
            mButtonInvite.setVisibility(View.GONE);
        }

        // Create the dialog
        userInfoDialog = builder.setView(dialogView).create();

        // 显示当前VIP
        int subscriptionVip = response.getVipSubscription();
        // Above VIP level 3 the avatar is enlarged to 300 by 300. Layout params are in pixels, so
        // the visible size depends on screen density.
        if (subscriptionVip > 3){
            imageViewAvatar.getLayoutParams().height = 300;
            imageViewAvatar.getLayoutParams().width = 300;
        }
        Glide.with(getApplicationContext())
                .load(response.getAvatar())
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(imageViewAvatar);

        // The clan prefix is shown in bold once. For example, prefix "AB" with name "AB Sam"
        // becomes "<b>AB</b> Sam". A name without the leading prefix keeps its full text after the
        // bold prefix.
        if (response.getClanPrefix()!=null){
            if(response.getName().startsWith(response.getClanPrefix()+" ")){
                String str0 = response.getName().replaceFirst(response.getClanPrefix()+" ","");
                try {
                    StringUtils.initHTML(textViewUserName,"<b>"+response.getClanPrefix()+"</b> "+str0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                StringUtils.initHTML(textViewUserName,"<b>"+response.getClanPrefix()+"</b> "+ response.getName());
            }
        }else{
            textViewUserName.setText(response.getName());
        }
        // Numbers are formatted with the device locale, so digits follow the user's locale.
        textViewGems.setText(String.format(Locale.getDefault(), "%d",response.getGems()));
        textViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d",response.getBroadcasterLevel()));
        textViewGiverLevel.setText(String.format(Locale.getDefault(), "%d",response.getViewerLevel()));
        textViewUserId.setText(String.format(Locale.getDefault(), "%d",response.getChumsId()));
        textViewUserLocation.setText(StringUtils.getCity(response.getLocation()));
        textViewUserSignature.setText(response.getMyStatus());
        textViewFollowing.setText(String.format(Locale.getDefault(), "%d",response.getFollowing()));
        textViewFollowers.setText(String.format(Locale.getDefault(), "%d",response.getFollowers()));

        // Own profile: hide report / block / kick
        if(mChumsID == response.getChumsId()) {
            linearLayoutReport.setVisibility(View.INVISIBLE);
            linearLayoutBlock.setVisibility(View.INVISIBLE);
            linearLayoutKick.setVisibility(View.INVISIBLE);
            linearLayoutFollow.setEnabled(false);
            linearLayoutPrivateMessage.setEnabled(false);
            linearLayoutControl.setAlpha(0.5f);
            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        } else {
            if(isPk == true) {
                linearLayoutGroupCall.setVisibility(View.GONE);
            } else {
                linearLayoutGroupCall.setVisibility(View.VISIBLE);
            }
            // In private rooms the report, block and kick rows are left at their layout
            // visibility.
            if(isPrivate == false) {
                linearLayoutReport.setVisibility(View.VISIBLE);
                linearLayoutBlock.setVisibility(View.VISIBLE);
                linearLayoutKick.setVisibility(View.VISIBLE);
            }
            linearLayoutFollow.setEnabled(true);
            linearLayoutPrivateMessage.setEnabled(true);
            linearLayoutControl.setAlpha(1f);
            linearLayoutFollowing.setEnabled(true);
            linearLayoutFollowers.setEnabled(true);
        }

        // Block management
        if (userIdSet.contains(String.valueOf(response.getId()))){
            isBlock = true;
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_unblock));
        }else{
            textViewBlock.setText(mCtx.getResources().getString(R.string.text_block));
            isBlock = false;
        }

        // Decorate
        initProfileFrame2(response.getVipSubscription(),linearLayoutFrame,imageViewVIPAvatar,linearLayoutFollowing,linearLayoutFollowers,linearLayoutBlock,linearLayoutKick);
        // If dismissed, it will throw error
        if(!isDestroyed()) {
            userInfoDialog.show();
        }
        // Hide progress dialog
        hideDialog();
    }
    /**
     * Shows an incoming group call request that cannot be cancelled by back or an outside tap.
     * Accept or reject is the only way to close it.
     */
    public void setUpCalleeInfo(final String ChannelID,final String streamUrl,final String anchorChumsId,final String anchorUserId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_groupcall, null);
        LinearLayout linearLayoutFrame = (LinearLayout) dialogView.findViewById(R.id.linearLayoutFrame);
        LinearLayout linearLayoutPrivilege = (LinearLayout) dialogView.findViewById(R.id.linearLayoutPrivilege);
        TextView textViewReport = (TextView) dialogView.findViewById(R.id.textViewReport);
        CircleImageView imageViewAvatar = (CircleImageView) dialogView.findViewById(R.id.imageViewAvatar);
        ImageView imageViewVIPAvatar = (ImageView) dialogView.findViewById(R.id.imageViewVIPAvatar);
        TextView textViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
        ImageView close = (ImageView) dialogView.findViewById(R.id.imageViewClose);

        // Report / Block / Kick
        LinearLayout linearLayoutReport = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReport);
        LinearLayout linearLayoutBlock = (LinearLayout) dialogView.findViewById(R.id.linearLayoutBlock);
        LinearLayout linearLayoutKick = (LinearLayout) dialogView.findViewById(R.id.linearLayoutKick);
        textViewBlock = (TextView) dialogView.findViewById(R.id.textViewBlock);
        textViewKick = (TextView) dialogView.findViewById(R.id.textViewKick);

        // bottom button group
        LinearLayout linearLayoutAccept = (LinearLayout) dialogView.findViewById(R.id.linearLayoutAccept);
        LinearLayout linearLayoutReject = (LinearLayout) dialogView.findViewById(R.id.linearLayoutReject);
        Button buttonAccept = (Button) dialogView.findViewById(R.id.buttonAccept);
        Button buttonReject = (Button) dialogView.findViewById(R.id.buttonReject);

        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupCallDialog.dismiss();
                groupCallDialog = null;

                // Accept answers the channel with "1", while reject sends "0". Both then send the
                // same manageCallReq message.
                setUpMessage(String.valueOf(ChannelID), mBroadcasterAvatar, "1", "", "", "", "", "", "", "anchorResponse",  String.valueOf(anchorUserId), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
            }
        });
        buttonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupCallDialog.dismiss();
                groupCallDialog = null;

                setUpMessage(String.valueOf(ChannelID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "anchorResponse",  String.valueOf(anchorUserId), String.valueOf(mBroadcasterLevel), mBroadcasterName, String.valueOf(mVipSubscription));

                setUpMessage(String.valueOf(mUserID), mBroadcasterAvatar, "0", "", "", "", "", "", "", "manageCallReq", String.valueOf(mChumsID), String.valueOf(mViewerLevel), mBroadcasterName, "");
            }
        });

        groupCallDialog = builder.setView(dialogView).create();
        // The image at streamUrl is shown as the caller's avatar, with a placeholder until it
        // loads.
        Glide.with(getApplicationContext()).load(streamUrl).placeholder(R.mipmap.icon_chumchum).transform(new GlideCircleTransform(mCtx)).into(imageViewAvatar);
        textViewMessage.setText(anchorChumsId);

        if(!isDestroyed()) {
            groupCallDialog.show();
            // Cancelable is also set on the dialog after show, in addition to the builder.
            groupCallDialog.setCancelable(false);
        }
        // Hide progress dialog
        hideDialog();
    }

    /**
     * Reads a zip either from assets or from the app's files directory and extracts it under
     * overrideZipPath. On success it opens a video picker. Any exception ends the extraction,
     * hides the progress dialog and opens no picker.
     */
    public void unzipBlendPicAssets(final Context context, final String fileName, String overrideZipPath, boolean fromAssets) {
        InputStream inputStream = null;
        ZipEntry zipEntry;
        ZipInputStream in;
        OutputStream out = null;
        try {
            if (fromAssets)
                inputStream = context.getAssets().open(fileName);
            else
                inputStream = new FileInputStream(context.getFilesDir().getAbsolutePath()+ File.separator + fileName);
            in = new ZipInputStream(inputStream);
            // The canonical target root, with a trailing separator, is the prefix every extracted
            // path must start with. For example, root "/data/out" becomes "/data/out/".
            String targetRoot = new File(overrideZipPath).getCanonicalPath() + File.separator;
            while ((zipEntry = in.getNextEntry()) != null) {
                LogUtils.d("WRITE","Unzipping "+zipEntry.getName());
                // Skip entries that would be written outside the target directory
                String entryPath = new File(overrideZipPath + File.separator + zipEntry.getName()).getCanonicalPath();
                // The separator is appended to the entry path too, so the root directory itself
                // still matches. A sibling such as "/data/out2/x" does not match "/data/out/".
                // Entries that resolve outside the root, for example "../x", are skipped without
                // being written.
                if (!(entryPath + File.separator).startsWith(targetRoot)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // The base path is passed with a trailing separator because createDirectory
                    // joins the two strings without adding one.
                    createDirectory(overrideZipPath + File.separator, zipEntry.getName());
                } else {
                    // A new output stream is opened for each file entry and reuses the same
                    // variable.
                    out = new FileOutputStream(overrideZipPath + File.separator + zipEntry.getName());
                    copyFile(in, out);
                }

            }
            try {
                in.close();
            } catch (IOException e) {
                LogUtils.d("WRITE","Failed to copy asset file: " + zipEntry.getName() + " " + e);
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    LogUtils.d("WRITE","Failed to copy asset file: " + zipEntry.getName() + " " + e);
                }
            }
            LogUtils.d("WRITE","Unzipping complete. path :  " + overrideZipPath);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            // The result of this picker comes back to onActivityResult with request code 2.
            startActivityForResult(intent, 2);
            // Hide progress dialog
            hideDialog();
        } catch (Exception e) {
            // The progress dialog is hidden on failure as well as on success, so it never stays
            // open after this method.
            hideDialog();
            LogUtils.d("WRITE","unzip " + e);
            LogUtils.d("WRITE","Unzipping failed");
        }
    }

    /**
     * Joins path and location as plain strings, so path must already end with a separator. mkdirs
     * also creates any missing parent directories and is skipped when the directory exists.
     */
    private static void createDirectory(String path, String location) {

        File file = new File(path + location);
        if (!file.isDirectory()) {

            file.mkdirs();
        }
    }

    /**
     * Copies until end of stream in 1024-byte chunks. Neither stream is closed here; the caller
     * owns both.
     */
    private static void copyFile(InputStream inputStream, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            // Only the bytes actually read are written, because the last chunk is usually shorter
            // than the buffer.
            out.write(buffer, 0, read);
        }
    }
}
