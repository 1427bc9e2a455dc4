/*
 * Runs a screen where a user picks or shoots a clan photo, crops it to a 5:4 image, enters a clan
 * name and prefix, and submits them with the photo. Taps on the image area open a photo-source
 * sheet. The chosen source's result then comes back through onActivityResult, sometimes through a
 * second crop activity, before it is decoded into the shared bitmap field. The submit tap checks
 * the inputs, encodes that bitmap and sends a create request whose outcome returns through the
 * listener callbacks. A single dialog field is shared by the photo sheet and the message dialogs,
 * so showing one replaces the other.
 */
package com.valtevio.android.presentation.activity;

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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;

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

/**
 * Acts as its own click listener for the photo-source sheet and as the listener for both the
 * clan-create and clan-role interactors, so all their results return to the two onSuccess
 * overloads and the shared failure callbacks.
 */
public class CreateClanActivity extends AppCompatActivity implements ClanCreateView, View.OnClickListener, ClanCreateInt.clanCreateListener, ClanUserRoleInt.clanUserRoleListener {

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null until that call runs.
     */
    @BindView(R.id.linearLayoutCreateClanImage)
    LinearLayout layoutCreateClanImage;
    @BindView(R.id.textViewSubmit)
    TextView mTxtViewSubmit;
    @BindView(R.id.clanImage)
    CircleImageView mCrcleImageClan;
    @BindView(R.id.editTextClanName)
    EditText mEdtTextClanName;
    @BindView(R.id.editTextPrefix)
    EditText mEdtTextClanPrefix;
    @BindView(R.id.ad_view_my_clan)
    AdView mAdView;
    @BindView(R.id.ad_container_my_clan)
    RelativeLayout mAdContainer;

    /**
     * Holds either the photo-source sheet or the latest confirm dialog; the close button of a
     * confirm dialog sets it back to null.
     */
    private AlertDialog dialog;
    private Activity mAct;
    private Context mCtx;
    private ImageUtils mImageUtils;
    private PermissionCheckers mReadPermissions;
    /**
     * Set only after a crop result is decoded; the submit check refuses to send while it is null.
     */
    private Bitmap bitmap;
    /**
     * Cleared before the photo sheet opens so that showDialog builds a fresh progress dialog for
     * the next crop result.
     */
    private SFProgrssDialog mLoadingDialog;
    private JSONObject mJSONObjectError;
    private ClanView mClanView;
    private InputMethodManager mInputMethodManager;
    private ClanCreateInt mClanCreateInteractor;
    private String mToken;
    /**
     * Viewer level from preferences, defaulting to 1; it is compared against
     * ClanActivity.mCreateLevel to gate photo picking.
     */
    private int mLevel;
    private ClanUserRoleInt mClanUserRoleInteractor;

    /**
     * Request codes for the picker and camera activities; a result code of 0 (RESULT_CANCELED) is
     * ignored before they are checked.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    private final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    /**
     * Starts at the fixed temp location and is replaced by the camera file's URI when a photo is
     * taken, so crop output goes wherever it points at that moment.
     */
    private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_clan);
        // Must run before any bound view is touched, including mAdView passed to the ads setup
        // below.
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;
        mImageUtils = new ImageUtils(mAct);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        mInputMethodManager = (InputMethodManager) mAct.getSystemService(Activity.INPUT_METHOD_SERVICE);
        mClanCreateInteractor = new ClanCreateImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();

        // Reads the token and level once; a level changed elsewhere is not seen until the activity
        // is recreated.
        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        }
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdView);
    }

    private void initView() {
        // Example: a level of 3 against a create level that parses to 5 shows the level alert and
        // asks the clan view to switch to all clans; a non-numeric create level throws
        // NumberFormatException.
        if (mLevel < Integer.parseInt(ClanActivity.mCreateLevel)) {
            showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_5_required));
            mClanView.goToAllClans();
        }
    }

    @OnClick({R.id.imageButtonBack, R.id.linearLayoutCreateClanImage, R.id.textViewSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                overridePendingTransition(0, R.anim.slide_down);
                break;
            case R.id.linearLayoutCreateClanImage:
                if (mLevel < Integer.parseInt(ClanActivity.mCreateLevel)) {
                    // Below the required level, re-shows whatever dialog is stored, which may be
                    // an earlier sheet or message, and only builds the level alert when none
                    // exists.
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_5_required));
                    }
                } else {
                    // Both permission checks must return true; otherwise the tap opens nothing.
                    if (mReadPermissions.readCameraState() && mReadPermissions.allowStorageState()) {
                        mLoadingDialog = null;
                        showSettingFaceDialog();
                    }
                }
                break;
            case R.id.textViewSubmit:
                // As a Java regex this matches any text containing a backslash, plus sign, double
                // quote, single quote or tilde; for example "Ab~c" is rejected while "Clan1"
                // passes.
                String regex = ".*[\\\\+\"'~].*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcherClanName = pattern.matcher(mEdtTextClanName.getText().toString());
                Matcher matcherPrefix = pattern.matcher(mEdtTextClanPrefix.getText().toString());
                // Checks run in order: empty name, empty prefix, missing photo, then forbidden
                // characters, and only the first failing rule is reported.
                if (mEdtTextClanName.getText().toString().trim().equals("")) {
                    showConfirmDialog("Please enter a clan name.");
                } else if (mEdtTextClanPrefix.getText().toString().trim().equals("")) {
                    showConfirmDialog("Please enter a prefix.");
                } else if (bitmap == null) {
                    showConfirmDialog("Please upload a clan photo.");
                } else if (matcherClanName.matches()) {
                    showConfirmDialog("limited number of characters, not allowed  \\\u201c  \\\u2019 \u2019tilde");
                } else if (matcherPrefix.matches()) {
                    showConfirmDialog("limited number of characters, not allowed  \\\u201c  \\\u2019 \u2019tilde");
                } else {
                    // Sends the untrimmed field text, so surrounding spaces reach the request even
                    // though the emptiness checks trimmed them.
                    ClanCreateParams params = new ClanCreateParams(mToken, mEdtTextClanName.getText().toString(), mEdtTextClanPrefix.getText().toString(), ImageUtils.convertBitMapToString(bitmap));
                    mClanCreateInteractor.requestClanCreate(this, mCtx, params);
                    // The request runs before the keyboard is hidden; its result arrives later in
                    // onSuccess or onFailed.
                    hideKeyboard();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop leaves the current bitmap and image untouched.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    LogUtils.d("TAG_URI", "CHOOSE_BIG_PICTURE: data = " + data);
                    Uri uri = data.getData();
                    // Resets the crop output to the temp location so a previous camera URI is not
                    // overwritten by a gallery crop.
                    imageUri = Uri.parse(IMAGE_FILE_LOCATION);
                    startPhotoZoom(uri);
                    break;
                case CAMERA_REQUEST_CODE:
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    // The camera wrote into the URI stored in imageUri (a FileProvider URI on API
                    // 24 and later, a file URI before), so that URI is cropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startPhotoZoom(imageUri);
                    } else {
                        startPhotoCrop(imageUri);
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // The progress dialog is only created while the activity is alive; showPic
                    // receives it either way, possibly null.
                    if (!mAct.isDestroyed() && !mAct.isFinishing()) {
                        showDialog();
                    }
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    // The crop wrote to imageUri on every version, so that is decoded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (imageUri != null) {
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);//decode bitmap
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);
                        }
                    } else {
                        if (imageUri != null) {
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);//decode bitmap
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);

                        } else if (data != null) {
                            LogUtils.d("TAG", "data");
                            String realuri = getRealPathFromURI(data.getData());
                            bitmap = mImageUtils.decodeUriAsBitmap(Uri.parse(realuri));//decode bitmap
                            mImageUtils.showPic(bitmap, mCrcleImageClan, mLoadingDialog);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column and returns null
     * when no cursor or value is found.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String result = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below API 24 the document id has the form "type:id", so "image:42" yields "42",
                // which is then looked up by _ID in external images.
                String wholeID = DocumentsContract.getDocumentId(contentURI);
                String id = wholeID.split(":")[1];
                cursor = mCtx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            } else {
                cursor = mCtx.getContentResolver().query(contentURI, filePathColumn, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cursor from a failed query, or a null column value, ends in a caught
        // NullPointerException and a null result.
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index).toString();
            cursor.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces the stored dialog with a new one holding the photo-option layout, since setView on
     * a dialog already built changes nothing, and pins it to the bottom of the screen; both options
     * report back to onClick.
     */
    private void showSettingFaceDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(mAct).create();
        LinearLayout window = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_choose_photo_options, null);
        TextView choosePic = (TextView) window.findViewById(R.id.choose_pic);
        TextView chooseCamera = (TextView) window.findViewById(R.id.choose_camera);
        choosePic.setOnClickListener(this);
        chooseCamera.setOnClickListener(this);
        dialog.setView(window);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * Starts the system crop activity for a picked or captured image, writing its JPEG output to
     * imageUri.
     */
    private void startPhotoZoom(Uri uri) {
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and later the crop app gets read and write grants plus ClipData for the URI,
        // since it cannot open another app's content URI otherwise; older versions pass a plain
        // file URI built from the resolved path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uri, mAct.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("output", uri));
        } else {
            String imagePath = mImageUtils.getPath(mAct, uri);
            intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // A 5:4 aspect ratio matches the 250 by 200 output size, since 250/200 = 5/4.
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        // The crop is launched with the request code from resources, which reaches the
        // RESULT_REQUEST_CODE branch of onActivityResult only when that resource holds the same
        // value.
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Crop path used below API 24 after a camera capture; the output target is the source file
     * itself, so the cropped image overwrites the captured one.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        String imagePath = mImageUtils.getPath(mAct, uri);
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // On API 24 and later, picks through OPEN_DOCUMENT with code 0 (IMAGE_REQUEST_CODE),
            // then crops in a second step; older versions use startCropper, which picks and crops
            // in one activity.
            case R.id.choose_pic://pick photo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT", null);
                    intent.setType("image/*");
                    startActivityForResult(intent, 0);
                } else {
                    startCropper();
                }
                dialog.dismiss();
                break;
            case R.id.choose_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                // The name joins a formatted timestamp with the current milliseconds, so two
                // captures in the same second still get different files.
                String imagePath = simpleDateFormat.format(new Date()) + System.currentTimeMillis() + ".jpg";
                File file = new File(mCtx.getCacheDir(), imagePath);
                try {
                    // Deletes a same-named file first so createNewFile starts from an empty file;
                    // a failure is only logged and the capture still proceeds.
                    if (file.exists()) {
                        boolean isDelete = file.delete();
                        LogUtils.d("DIR " + isDelete, file.getAbsolutePath());
                    }
                    boolean newCreate = file.createNewFile();
                    LogUtils.d("DIR " + newCreate, file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    imageUri = FileProvider.getUriForFile(mAct, "com.valtevio.android.fileprovider", file);
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else {
                    imageUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
                // The sheet is dismissed but kept in the dialog field.
                dialog.dismiss();
                break;
        }
    }

    /**
     * One-step pick-and-crop for versions below API 24, sending GET_CONTENT with crop extras and
     * writing to imageUri; the result goes straight to the crop-result branch.
     */
    private void startCropper() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    /**
     * Creates the progress dialog only when none is held, so repeated calls do not stack dialogs.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void onSuccess(ClanCreateSuccess clanCreateSuccess) {
        // A successful status whose message equals the already-exists string is still treated as a
        // rejection and only shows that message.
        if (clanCreateSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (clanCreateSuccess.getMessage().equals(mCtx.getResources().getString(R.string.alert_clan_already_exists))) {
                showConfirmDialog(mCtx.getResources().getString(R.string.alert_clan_already_exists));
            } else {
                // Dismisses any open dialog, then resets the name, prefix and preview image so the
                // form is ready for another entry.
                if (dialog != null) {
                    dialog.dismiss();
                }
                showConfirmDialog(mCtx.getResources().getString(R.string.alert_reviewed_for_approval));
                mEdtTextClanName.setText("");
                mEdtTextClanPrefix.setText("");
                bitmap = null;
                Glide.with(mAct).load(R.mipmap.icon_live)
                        .error(R.mipmap.icon_avatar_default)
                        .transform(new GlideCircleTransform(mAct))
                        .into(mCrcleImageClan);
            }
        }
    }

    /**
     * Replaces the current dialog with a non-cancelable message dialog in which only the close
     * button is visible, because the yes and no row is hidden.
     */
    private void showConfirmDialog(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Returns without showing anything once the activity is finishing, since showing a dialog
        // then would fail.
        if (((Activity) mCtx).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
        View view = LayoutInflater.from(mCtx)
                .inflate(R.layout.dialog_create_clan, null);
        builder.setView(view);

        ImageButton imageButtonCreateClose = view.findViewById(R.id.ib_create_close);
        TextView textMessage = view.findViewById(R.id.textViewMessage);
        LinearLayout linearLayoutButton = view.findViewById(R.id.linearLayoutButton);
        Button mButtonNegative = view.findViewById(R.id.negativeButton);
        Button mButtonPositive = view.findViewById(R.id.positiveButton);

        textMessage.setText(message);
        mButtonPositive.setText(mCtx.getResources().getString(R.string.text_yes));
        mButtonNegative.setText(mCtx.getResources().getString(R.string.text_no));

        imageButtonCreateClose.setVisibility(View.VISIBLE);
        linearLayoutButton.setVisibility(View.GONE);

        imageButtonCreateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button clears the field, which makes the next tap on the image
                // area build a new dialog instead of re-showing this one.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        mButtonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mButtonPositive.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Asks for the user's role in the given clan; the answer comes back through
     * onSuccess(ClanUserRoleSuccess).
     */
    private void initMyClanRole(String id) {
        ClanUserRoleParams params = new ClanUserRoleParams(id);
        mClanUserRoleInteractor.requestClanUserRole(this, mCtx, params);
    }

    @Override
    public void onSuccess(ClanUserRoleSuccess clanUserRoleSuccess) {
        if (clanUserRoleSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Role "1" and role "0" both load the members view and differ only in the fifth tab
            // flag; any other role shows just the first and third tabs without loading members.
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
    public void onFailed(ResponseBody mResponseBodyError) {
        // Tries the error layouts in turn: message plus errors.image as a toast, then
        // error.message as a toast, then errors.prefix, then errors.name as dialogs, with each
        // failed lookup falling through to the next.
        try {
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(mResponseBodyError.string());
            showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("image").toString());
        } catch (Exception e) {

            try {
                // These fallbacks reuse mJSONObjectError, which the first attempt assigns only
                // when the body parses as JSON.
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    // Strips the array brackets and quotes, so ["Prefix taken"] is shown as Prefix
                    // taken.
                    showConfirmDialog(mJSONObjectError.getJSONObject("errors").getJSONArray("prefix").toString().replace("[\"", "").replace("\"]", ""));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        showConfirmDialog(mJSONObjectError.getJSONObject("errors").getJSONArray("name").toString().replace("[\"", "").replace("\"]", ""));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }
        // Runs after every parse outcome, so any clan view is told to hide its data
        // indicator.
        if (mClanView != null) {
            mClanView.setUpData(View.GONE);
        }
    }

    @Override
    public void onFailure() {
        if (mClanView != null) {
            mClanView.setUpData(View.GONE);
        }
    }

    /**
     * Uses the currently focused view's window token and does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View view = mAct.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mAct.getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

}
