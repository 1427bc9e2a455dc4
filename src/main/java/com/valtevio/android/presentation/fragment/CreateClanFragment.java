/*
 * Lets a user build a new clan: pick or shoot a photo, crop it, then send a name, a prefix and the
 * photo to the server. Clicks on the photo area open a choice dialog, and onClick starts either
 * the camera or a document picker. onActivityResult then goes through the crop activity and
 * finally decodes the cropped file into bitmap. Submit checks the inputs and hands them to
 * ClanCreateImpl, whose callbacks (onSuccess, onFailed, onFailure) report back here. The single
 * dialog field is shared by the photo chooser and every confirm message, so showing one always
 * dismisses the other.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanCreateParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanCreateSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.interactor.ClanCreateImpl;
import com.valtevio.android.domain.interactor.ClanCreateInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.fragment.view.ClanCreateView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CreateClanFragment extends Fragment implements ClanCreateView, View.OnClickListener,
        ClanCreateInt.clanCreateListener, ClanUserRoleInt.clanUserRoleListener {
    @BindView(R.id.linearLayoutCreateClanImage)
    LinearLayout layoutCreateClanImage;
    @BindView(R.id.clanImage)
    CircleImageView mCrcleImageClan;
    @BindView(R.id.editTextClanName)
    EditText mEdtTextClanName;
    @BindView(R.id.editTextPrefix)
    EditText mEdtTextClanPrefix;
    @BindView(R.id.textViewSubmit)
    TextView mTxtViewSubmit;

    private InputMethodManager mInputMethodManager;
    /**
     * Holds whichever dialog was shown last: the photo-source chooser or a confirm message.
     * showConfirmDialog replaces it, and its close button sets it to null.
     */
    private AlertDialog dialog;
    /**
     * Progress dialog for the time the cropped image is being decoded. It is cleared before the
     * chooser opens so that showDialog builds a fresh one.
     */
    private SFProgrssDialog mLoadingDialog;
    private Activity mAct;
    private Context mCtx;
    private PermissionCheckers mReadPermissions;
    private String mToken;
    private int mLevel;
    private JSONObject mJSONObjectError;
    private ClanView mClanView;
    private ClanCreateInt mClanCreateInteractor;
    private ClanUserRoleInt mClanUserRoleInteractor;
    private ImageUtils mImageUtils;
    /**
     * Request codes that onActivityResult matches: gallery pick, camera capture and finished crop.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    /**
     * Default crop output location. imageUri is reset to it before a gallery image is cropped.
     */
    private final String IMAGE_FILE_LOCATION
            = "file:///sdcard/temp.jpg";
    /**
     * Target of the camera capture and of the crop output. onClick replaces it with a cache file
     * for the camera, and the crop result is decoded from it.
     */
    private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    /**
     * The decoded clan photo. It stays null until a crop result arrives, and submit refuses to
     * send while it is null.
     */
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must happen before initView and the click handlers, because they read the
        // injected views.
        View mViewRoot = inflater.inflate(R.layout.fragment_create_clan, container, false);
        ButterKnife.bind(this, mViewRoot);

        mAct = getActivity();
        mCtx = getContext();
        mImageUtils = new ImageUtils(mAct);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        mInputMethodManager = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
        mClanCreateInteractor = new ClanCreateImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        // Token and level come from the "user" preferences. An empty token and level 1 are the
        // defaults, so a user with nothing stored fails the level check.
        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        }

        // Runs only after onAttach has set mClanView, which initView may call.
        initView();

        return mViewRoot;
    }

    private void initView() {
        // Users below level 5 get the warning and are sent straight to the all-clans view, so this
        // screen is never usable for them.
        if (mLevel < 5) {
            showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_5_required));
            mClanView.goToAllClans();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ClanView. Attaching to anything else fails at once
        // instead of failing later on a null mClanView.
        if (context instanceof ClanView) {
            mClanView = (ClanView) context;
        } else {
            throw new ClassCastException("Must implement ClanView");
        }
    }

    @OnClick({R.id.linearLayoutCreateClanImage, R.id.textViewSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayoutCreateClanImage:
                // A low-level user clicking the photo sees the last dialog again if one is still
                // held, otherwise a new warning is built.
                if (mLevel < 5) {
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_5_required));
                    }
                } else {
                    // The chooser opens only when both camera and storage permission checks pass.
                    // Otherwise the click does nothing here.
                    if ((mReadPermissions.readCameraState() && mReadPermissions.allowStorageState())) {
                        mLoadingDialog = null;
                        showSettingFaceDialog();
                    }
                }

                break;
            case R.id.textViewSubmit:
                // The Java string becomes the regex .*[\\+"'~].*, so the character class holds a
                // backslash, plus, double quote, single quote and tilde. For example, "Red~Wolf"
                // matches and is rejected, while "RedWolf" passes.
                Pattern patternCheckEmoji = Pattern.compile(".*[\\\\+\"'~].*");
                Matcher matcherEmoji = patternCheckEmoji.matcher(mEdtTextClanName.getText().toString());
                Matcher matcherEmojiTwo = patternCheckEmoji.matcher(mEdtTextClanPrefix.getText().toString());

                // Checks run in a fixed order: empty name, empty prefix, missing photo, bad
                // characters in the name, then in the prefix. Only the first failure is shown.
                if (mEdtTextClanName.getText().toString().trim().equals("")) {
                    showConfirmDialog("Please enter a clan name.");
                } else if (mEdtTextClanPrefix.getText().toString().trim().equals("")) {
                    showConfirmDialog("Please enter a prefix.");
                } else if (bitmap == null) {
                    showConfirmDialog("Please upload a clan photo.");
                } else if (matcherEmoji.matches()) {
                    showConfirmDialog("limited number of characters, not allowed  \\\u201c  \\\u2019 \u2019tilde");
                } else if (matcherEmojiTwo.matches()) {
                    showConfirmDialog("limited number of characters, not allowed  \\\u201c  \\\u2019 \u2019tilde");
                } else {
                    // The bitmap is turned into a string with ImageUtils.convertBitMapToString and
                    // sent along with the token. The keyboard is hidden once the request has been
                    // sent.
                    ClanCreateParams params = new ClanCreateParams(mToken, mEdtTextClanName.getText().toString(),
                            mEdtTextClanPrefix.getText().toString(), ImageUtils.convertBitMapToString(bitmap));
                    mClanCreateInteractor.requestClanCreate(this, mCtx, params);
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop is ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    LogUtils.d("TAG_URI", "CHOOSE_BIG_PICTURE: data = " + data);
                    Uri uri = data.getData();
                    // The crop output is pointed back at the default location before cropping the
                    // picked image.
                    imageUri = Uri.parse(IMAGE_FILE_LOCATION);
                    startPhotoZoom(uri);
                    break;
                case CAMERA_REQUEST_CODE:
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    // From Android N on, the camera wrote to the FileProvider URI held in
                    // imageUri, so that URI is cropped. Earlier versions crop the plain file URI
                    // held in imageUri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startPhotoZoom(imageUri);
                    } else {
                        startPhotoCrop(imageUri);
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // The loading dialog is shown only while the activity is alive. Otherwise the
                    // dialog would attach to a dead window.
                    if (!mAct.isDestroyed() && !mAct.isFinishing()) {
                        showDialog();
                    }
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (imageUri != null) {
                            // The crop wrote its output to imageUri, so the bitmap is read from
                            // there. showPic displays it in the circle image and is passed the
                            // loading dialog.
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);
                        }
                    } else {
                        if (imageUri != null) {
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);
                        } else if (data != null) {
                            LogUtils.d("TAG", "data");
                            Uri mImageUri = data.getData();
                            String mPathName = getRealPathFromURI(mImageUri);
                            bitmap = mImageUtils.decodeUriAsBitmap(Uri.parse(mPathName));
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a content URI into a file-system path through the MediaStore DATA column.
     */
    public String getRealPathFromURI(Uri mUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Below API 24, the document id has the form "type:id", for example "image:42". The
            // part after the colon ("42") is looked up by _ID in external images.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                String wholeID = DocumentsContract.getDocumentId(mUri);
                String id = wholeID.split(":")[1];
                String sel = MediaStore.Images.Media._ID + "=?";

                cursor = mCtx.getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, sel, new String[]{id}, null);
            } else {
                cursor = mCtx.getContentResolver().query(mUri, projection, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = null;
        try {
            // If the query failed and cursor is null, the NullPointerException is caught and null
            // is returned.
            int columnIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(columnIndex).toString();
            cursor.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return path;
    }

    private void showSettingFaceDialog() {
        // The chooser reuses the held dialog if there is one. Its content view is replaced each
        // time, and clicks on both options go to onClick in this fragment.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mAct).create();
        }

        LinearLayout mViewRoot = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_choose_photo_options, null);
        TextView tvPic = (TextView) mViewRoot.findViewById(R.id.choose_pic);
        TextView tvCamera = (TextView) mViewRoot.findViewById(R.id.choose_camera);

        tvPic.setOnClickListener(this);
        tvCamera.setOnClickListener(this);

        dialog.setView(mViewRoot);
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            // Places the chooser at the bottom of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        dialog.show();

    }

    private void startPhotoZoom(Uri uri) {

        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");

        // On N and later, a content URI is passed with read and write grants, and the ClipData
        // carries the grant to the crop activity. Earlier versions turn the URI into a file path
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uri, mAct.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("output", uri));
        } else {
            String path = mImageUtils.getPath(mAct, uri);
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        }

        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // The crop result goes to imageUri and is not returned in the intent, which is why the
        // RESULT_REQUEST_CODE case decodes imageUri.
        intent.putExtra("output", imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false); // 设置为不返回数据
        // 裁剪框的比例，5：4
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        // The crop is started with a request code read from resources, not the RESULT_REQUEST_CODE
        // field.
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Used before Android N for camera results. The crop reads and overwrites the same file,
     * because input and output are the same path.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        String path = mImageUtils.getPath(mAct, uri);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("output", Uri.fromFile(new File(path)));
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false); // 设置为不返回数据
        // 裁剪框的比例，5：4
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    @Override
    public void onClick(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.choose_camera:
                // Creates an empty file in the app cache named by a yyyyMMdd_HH_mm_ss stamp
                // followed by the current millisecond count and ".jpg". An existing file of that
                // name is deleted first.
                mIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                File mImagesDir = mCtx.getCacheDir();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                String template = simpleDateFormat.format(new Date()) + System.currentTimeMillis() + ".jpg";
                File mImage = new File(mImagesDir, template);
                try {
                    if (mImage.exists()) {
                        LogUtils.d("DIR " + mImage.delete(), mImage.getAbsolutePath());
                    }
                    LogUtils.d("DIR " + mImage.createNewFile(), mImage.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N and later, a FileProvider URI with read and write grants is handed to
                    // the camera as EXTRA_OUTPUT. The same imageUri is then cropped when the
                    // result arrives.
                    imageUri = FileProvider.getUriForFile(mAct, "com.valtevio.android.fileprovider", mImage);
                    mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(mIntent, CAMERA_REQUEST_CODE);
                } else {
                    // Before N, imageUri is set to the plain file URI and handed to the camera as
                    // EXTRA_OUTPUT.
                    imageUri = Uri.fromFile(mImage);
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(mIntent, CAMERA_REQUEST_CODE);
                }

                // The chooser is dismissed right after launching, so going back from the camera
                // does not show it again.
                dialog.dismiss();
                break;
            case R.id.choose_pic:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N and later, the picked image comes back under IMAGE_REQUEST_CODE and is
                    // cropped next. Earlier versions pick and crop in one step through
                    // startCropper.
                    mIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT, null);
                    mIntent.setType("image/*");
                    startActivityForResult(mIntent, IMAGE_REQUEST_CODE);
                } else {
                    startCropper();
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Combines picking and cropping: GET_CONTENT replaces the CROP action set in the constructor,
     * and the crop extras ask for output to imageUri.
     */
    private void startCropper() {
        Intent mIntent = new Intent("com.android.camera.action.CROP");
        mIntent.setType("image/*");
        mIntent.setAction("android.intent.action.GET_CONTENT");
        mIntent.putExtra("crop", "true");
        mIntent.putExtra("scale", true);
        mIntent.putExtra("output", imageUri);
        mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mIntent.putExtra("noFaceDetection", true); // no face detection
        mIntent.putExtra("return-data", false); // 设置为不返回数据
        // 裁剪框的比例，5：4
        mIntent.putExtra("aspectX", 5);
        mIntent.putExtra("aspectY", 4);
        // 裁剪后输出图片的尺寸大小
        mIntent.putExtra("outputX", 250);
        mIntent.putExtra("outputY", 200);
        startActivityForResult(mIntent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    public void showDialog() {
        // Creates the progress dialog at most once until mLoadingDialog is cleared again, so
        // repeated crop results do not stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void onSuccess(ClanCreateSuccess clanCreateSuccess) {
        // A successful status can still mean failure: when the message equals the "already exists"
        // text, only that warning is shown. Otherwise the form is reset and a placeholder image is
        // loaded into the photo view.
        if (clanCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (clanCreateSuccess.getMessage().equals(mCtx.getResources().getString(R.string.alert_clan_already_exists))) {
                showConfirmDialog(mCtx.getResources().getString(R.string.alert_clan_already_exists));
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showConfirmDialog(mCtx.getResources().getString(R.string.alert_reviewed_for_approval));
                mEdtTextClanName.setText("");
                mEdtTextClanPrefix.setText("");
                bitmap = null;
                Glide.with(mAct)
                        .load(R.mipmap.icon_live)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mAct))
                        .into(mCrcleImageClan);
            }
        }
    }

    /**
     * Any held dialog is closed first, and the new message dialog then becomes the held dialog.
     * mCtx is cast to Activity to check that it is not finishing.
     */
    private void showConfirmDialog(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View mViewDialog = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(mViewDialog);

            ImageButton imgBtnClose = (ImageButton) mViewDialog.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = (TextView) mViewDialog.findViewById(R.id.textViewMessage);
            LinearLayout mLinearLayoutButton = (LinearLayout) mViewDialog.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = (Button) mViewDialog.findViewById(R.id.negativeButton);
            Button mBtnPositive = (Button) mViewDialog.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(message);
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            // Only the close button is visible, because the yes/no row is hidden. With
            // setCancelable(false), that close button is the only way out.
            imgBtnClose.setVisibility(View.VISIBLE);
            mLinearLayoutButton.setVisibility(View.GONE);

            imgBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                        // Clearing the field makes the next photo click build a fresh chooser
                        // instead of showing this message again.
                        dialog = null;
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Asks the server for the given user's clan role. The answer arrives in the
     * ClanUserRoleSuccess overload of onSuccess.
     */
    private void initMyClanRole(String mUserId) {
        ClanUserRoleParams params = new ClanUserRoleParams(mUserId);
        mClanUserRoleInteractor.requestClanUserRole(this, mCtx, params);
    }

    @Override
    public void onSuccess(ClanUserRoleSuccess clanUserRoleSuccess) {
        if (clanUserRoleSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Roles "1" and "0" both set up and show the member view. They differ only in the
            // fifth visibility passed to setUpClanTabs. Any other role only sets the tabs.
            if (clanUserRoleSuccess.getData().getRole().equals("1")) {
                mClanView.setUpMyMembers(clanUserRoleSuccess.getData());
                mClanView.showMyMembersView();
                mClanView.setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            } else if (clanUserRoleSuccess.getData().getRole().equals("0")) {
                mClanView.setUpMyMembers(clanUserRoleSuccess.getData());
                mClanView.showMyMembersView();
                mClanView.setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            } else {
                mClanView.setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            }

            mClanView.setUpData(View.GONE);
        } else {
            mClanView.setUpMyMembers(null);
        }
    }

    @Override
    public void onFailed(ResponseBody errorBody) {
        try {
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(errorBody.string());
            showMessage(mJSONObjectError.getString("message") + "\n"
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("image").toString());
        } catch (Exception e) {
            try {
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception f) {
                f.printStackTrace();
                try {
                    showConfirmDialog(mJSONObjectError.getJSONObject("errors").getJSONArray("prefix").toString().replace("[\"", "").replace("\"]", ""));
                } catch (Exception g) {
                    g.printStackTrace();
                    try {
                        showConfirmDialog(mJSONObjectError.getJSONObject("errors").getJSONArray("name").toString().replace("[\"", "").replace("\"]", ""));
                    } catch (Exception h) {
                        h.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }

        // Both failure paths finish with setUpData(View.GONE), whatever message was shown.
        mClanView.setUpData(View.GONE);
    }

    @Override
    public void onFailure() {
        mClanView.setUpData(View.GONE);
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus. Otherwise it hides the keyboard and clears focus
        // from the window.
        View mView = mAct.getCurrentFocus();
        if (mView != null) {
            mInputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            mAct.getWindow().getDecorView().clearFocus();
        }
    }
}
