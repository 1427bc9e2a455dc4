/*
 * Lets a user edit a clan's profile: replace its logo through a camera or picker plus system crop
 * flow, and add or remove up to three admins and three featured chummies by id. onCreate reads the
 * session token from shared preferences and the clan details from the launching intent, then
 * creates a presenter with this activity as its view; the overridden view methods here are the
 * callbacks that fill and update the screen. Capture, pick and crop steps are chained through
 * startActivityForResult, with imageUri and bitmap carrying the image from one result to the next.
 * Save sends the cropped bitmap and every new, enabled row to the presenter, and each remove
 * button sends a stored record id with type 1 for admins or 2 for chummies.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanDetailsParams;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanMemberDeleteInfo;
import com.valtevio.android.presentation.activity.view.EditClanProfileView;
import com.valtevio.android.presentation.model.ClanAdmin;
import com.valtevio.android.presentation.model.ClanFeature;
import com.valtevio.android.presentation.presenter.EditClanProfilePresenter;
import com.valtevio.android.presentation.presenter.EditClanProfilePresenterImpl;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view and also as the click listener for the two options in the
 * photo-source dialog. That dialog's buttons are wired by hand in showSettingFaceDialog, so they
 * go to onClick rather than the ButterKnife-bound onViewClicked.
 */
public class EditClanProfileActivity extends AppCompatActivity implements EditClanProfileView, View.OnClickListener {

    private static String TAG = EditClanProfileActivity.class.getSimpleName();
    @BindView(R.id.clanLogo) CircleImageView mCrcleImageViewClanLogo;
    @BindView(R.id.textViewChangePhoto) TextView mTxtViewChangePhoto;
    @BindView(R.id.textViewClanName) TextView mTxtViewClanName;

    /**
     * Each of the three admin rows and three chummy rows has an id field, a clear button toggled
     * by the text watchers, and a remove button shown only for entries loaded through
     * setUpClanAdmin or setUpClanFeaturedChummy.
     */
    @BindView(R.id.editTextAdmin1) EditText mEdtTextAdmin1;
    @BindView(R.id.editTextAdmin2) EditText mEdtTextAdmin2;
    @BindView(R.id.editTextAdmin3) EditText mEdtTextAdmin3;

    @BindView(R.id.editTextChummy1) EditText mEdtTextChummy1;
    @BindView(R.id.editTextChummy2) EditText mEdtTextChummy2;
    @BindView(R.id.editTextChummy3) EditText mEdtTextChummy3;

    @BindView(R.id.imageViewAdmin1Clear) ImageView mImgViewAdmin1Clear;
    @BindView(R.id.imageViewAdmin2Clear) ImageView mImgViewAdmin2Clear;
    @BindView(R.id.imageViewAdmin3Clear) ImageView mImgViewAdmin3Clear;

    @BindView(R.id.imageViewChummy1Clear) ImageView mImgViewChummy1Clear;
    @BindView(R.id.imageViewChummy2Clear) ImageView mImgViewChummy2Clear;
    @BindView(R.id.imageViewChummy3Clear) ImageView mImgViewChummy3Clear;

    @BindView(R.id.imageViewAdmin1Remove) ImageView mImgViewAdmin1Remove;
    @BindView(R.id.imageViewAdmin2Remove) ImageView mImgViewAdmin2Remove;
    @BindView(R.id.imageViewAdmin3Remove) ImageView mImgViewAdmin3Remove;

    @BindView(R.id.imageViewChummy1Remove) ImageView mImgViewChummy1Remove;
    @BindView(R.id.imageViewChummy2Remove) ImageView mImgViewChummy2Remove;
    @BindView(R.id.imageViewChummy3Remove) ImageView mImgViewChummy3Remove;

    /**
     * The add buttons reveal the next hidden row; the text watchers show them again once a field
     * holds two or more characters.
     */
    @BindView(R.id.textViewAddAdmin) TextView mTxtViewAddAdmin;
    @BindView(R.id.textViewAddChummy) TextView mTxtViewAddChummy;
    @BindView(R.id.textViewSave) TextView mTxtViewSave;

    /**
     * Row containers; rows 2 and 3 become visible either through the add buttons or when a loaded
     * list reaches that size.
     */
    @BindView(R.id.linearLayoutAdmin1) LinearLayout mLnrLayoutAdmin1;
    @BindView(R.id.linearLayoutAdmin2) LinearLayout mLnrLayoutAdmin2;
    @BindView(R.id.linearLayoutAdmin3) LinearLayout mLnrLayoutAdmin3;

    @BindView(R.id.linearLayoutChummy1) LinearLayout mLnrLayoutChummy1;
    @BindView(R.id.linearLayoutChummy2) LinearLayout mLnrLayoutChummy2;
    @BindView(R.id.linearLayoutChummy3) LinearLayout mLnrLayoutChummy3;

    private AlertDialog dialog, dialogs;
    /**
     * Lists of loaded entries, where index i matches row i+1. The remove buttons read record ids
     * from these by index, so their order must match the rows.
     */
    private List<ClanFeature> mClanFeature = new ArrayList<>();
    private List<ClanAdmin> mClanAdmins = new ArrayList<>();
    private Context mCtx;
    private Activity mAct;
    private EditClanProfilePresenter mPresenter;
    /**
     * Clan details from the launching intent; supplies the id sent with every presenter call and
     * the name and image url shown by setUpProfile.
     */
    private ClanDetailsParams mClanDetails;
    private ClanFeature mFeature;
    private ClanAdmin mAdmin;
    private PermissionCheckers mReadPermissions;
    /**
     * Session token passed to every presenter call; it falls back to an empty string when nothing
     * is stored under "user"/"token".
     */
    private String mToken;
    /**
     * Written only by checkNetwork: false when no network was found, true when loading was
     * started.
     */
    private boolean hasActiveConn;
    /**
     * Set only when a crop result is decoded. Save uploads a logo only when this is non-null, so a
     * visit without a new photo leaves the logo alone.
     */
    private Bitmap bitmap;
    //Photo Image Selector Variables
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    /**
     * Default crop output location. Picking from the gallery resets imageUri to it, and taking a
     * photo replaces imageUri with the uri of a new cache file.
     */
    private String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    /**
     * Progress dialog shown while a cropped image is decoded. showDialog creates one only while
     * this is null, which is why it is reset before the photo dialog opens.
     */
    private SFProgrssDialog mLoadingDialog;
    private ImageUtils mImageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clan_profile);
        // Views must be bound before the presenter exists, since its callbacks write into these
        // fields.
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        mToken = (String) SharePrefsUtils.get(EditClanProfileActivity.this, "user", "token", "");
        // Read before the presenter is created so that every view callback can use the clan id.
        mClanDetails = getIntent().getParcelableExtra(getString(R.string.params_clan_details));
        mImageUtils = new ImageUtils(mAct);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        // Created last, so the token, clan details and helpers are all set before it can call back
        // into this view.
        mPresenter = new EditClanProfilePresenterImpl(this, mCtx);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards each start of the screen to the presenter, so loading runs again whenever the
        // activity returns to the foreground.
        mPresenter.onStart();
    }

    @Override
    public void setUpProfile() {
        // Loads the clan logo centre-cropped into the circular view, with the live icon drawn if
        // the load fails.
        Glide.with(mCtx)
                .load(mClanDetails.getClanImageUrl())
                .error(R.mipmap.icon_live)
                .centerCrop()
                .into(mCrcleImageViewClanLogo);

        mTxtViewClanName.setText(mClanDetails.getName());
    }

    @OnClick({R.id.imageButtonBack, R.id.textViewChangePhoto, R.id.textViewSave, R.id.textViewAddAdmin, R.id.textViewAddChummy,
            R.id.imageViewAdmin1Clear, R.id.imageViewAdmin1Remove,
            R.id.imageViewAdmin2Clear, R.id.imageViewAdmin2Remove,
            R.id.imageViewAdmin3Clear, R.id.imageViewAdmin3Remove,
            R.id.imageViewChummy1Clear, R.id.imageViewChummy1Remove,
            R.id.imageViewChummy2Clear, R.id.imageViewChummy2Remove,
            R.id.imageViewChummy3Clear, R.id.imageViewChummy3Remove})
    public void onViewClicked(View view) {
        // Dispatches every ButterKnife-bound click; the photo dialog's own buttons are handled in
        // onClick.
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                // Passing 0 and 0 right after finish turns off the exit animation; onBackPressed
                // does the same.
                overridePendingTransition(0, 0);
                break;
            case R.id.textViewChangePhoto:
                // The photo-source dialog opens only when both the camera and the storage checks
                // pass; otherwise the tap does nothing here.
                if (mReadPermissions.readCameraState() && mReadPermissions.allowStorageState()) {
                    // Clearing the old progress dialog lets showDialog create a fresh one for this
                    // new image.
                    mLoadingDialog = null;
                    showSettingFaceDialog();
                }
                break;
            case R.id.imageViewAdmin1Clear:
                mEdtTextAdmin1.setText("");
                break;
            case R.id.imageViewAdmin2Clear:
                mEdtTextAdmin2.setText("");
                break;
            case R.id.imageViewAdmin3Clear:
                mEdtTextAdmin3.setText("");
                break;
            case R.id.imageViewChummy1Clear:
                mEdtTextChummy1.setText("");
                break;
            case R.id.imageViewChummy2Clear:
                mEdtTextChummy2.setText("");
                break;
            case R.id.imageViewChummy3Clear:
                mEdtTextChummy3.setText("");
                break;
            case R.id.imageViewAdmin1Remove:
                // Sends the stored record id, not the user id shown in the field, with type 1 for
                // admins. Index 0 exists once setUpClanAdmin has added an entry, and that is when
                // it makes this button visible.
                mPresenter.onTappedRemove(mToken, mClanAdmins.get(0).getId(), 1);
                break;

            case R.id.imageViewAdmin2Remove:
                mPresenter.onTappedRemove(mToken, mClanAdmins.get(1).getId(), 1);
                break;

            case R.id.imageViewAdmin3Remove:
                mPresenter.onTappedRemove(mToken, mClanAdmins.get(2).getId(), 1);
                break;

            case R.id.imageViewChummy1Remove:
                // Chummy removals use type 2 and the record id held at the matching list index.
                mPresenter.onTappedRemove(mToken, mClanFeature.get(0).getId(), 2);
                break;

            case R.id.imageViewChummy2Remove:
                mPresenter.onTappedRemove(mToken, mClanFeature.get(1).getId(), 2);
                break;
            case R.id.imageViewChummy3Remove:
                mPresenter.onTappedRemove(mToken, mClanFeature.get(2).getId(), 2);
                break;

            case R.id.textViewSave:
                // The logo is sent only when a crop produced a new bitmap. Each filled row that is
                // still editable (a new one, not a loaded one) adds that user as admin or chummy.
                if (bitmap != null) {
                    mPresenter.onTappedSave(mToken, mClanDetails.getId(), ImageUtils.convertBitMapToString(bitmap));
                }
                // Text of any length counts. For example, with rows 1 and 2 loaded and therefore
                // disabled, and "42" typed into row 3, exactly one add-leader call goes out, for
                // "42".
                for (EditText admin : new EditText[]{mEdtTextAdmin1, mEdtTextAdmin2, mEdtTextAdmin3}) {
                    if (admin.isEnabled() && admin.length() > 0) {
                        mPresenter.onTappedSaveAddLeader(mToken, mClanDetails.getId(), admin.getText().toString());
                    }
                }
                for (EditText chummy : new EditText[]{mEdtTextChummy1, mEdtTextChummy2, mEdtTextChummy3}) {
                    if (chummy.isEnabled() && chummy.length() > 0) {
                        mPresenter.onTappedSaveAddChummy(mToken, mClanDetails.getId(), chummy.getText().toString());
                    }
                }
                break;
            case R.id.textViewAddAdmin:
                // Reveals one row per tap: row 2 when only row 1 is shown, and row 3 once row 2 is
                // shown. The button then hides until a watcher sees two characters in a field. For
                // example, tap to show row 2, type "12" there, tap again to show row 3.
                if (mLnrLayoutAdmin1.isShown() && !mLnrLayoutAdmin2.isShown()) {
                    mLnrLayoutAdmin2.setVisibility(View.VISIBLE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                } else if (mLnrLayoutAdmin2.isShown()) {
                    mLnrLayoutAdmin3.setVisibility(View.VISIBLE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                }
                break;
            case R.id.textViewAddChummy:
                if (mLnrLayoutChummy1.isShown() && !mLnrLayoutChummy2.isShown()) {
                    mLnrLayoutChummy2.setVisibility(View.VISIBLE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                } else if (mLnrLayoutChummy2.isShown()) {
                    mLnrLayoutChummy3.setVisibility(View.VISIBLE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, pick or crop changes nothing, but the result still goes to super
        // below.
        if (resultCode == RESULT_CANCELED) {
            // nothing selected
        } else {
            switch (requestCode) {
                // The photo has been written to imageUri, which onClick set before launching the
                // camera; the crop step now starts from that file.
                case CAMERA_REQUEST_CODE:
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On N and later the camera wrote into the FileProvider uri held in
                        // imageUri, so that uri is cropped. Before N it wrote into the plain file
                        // uri held in imageUri.
                        startPhotoZoom(imageUri);
                    } else {
                        startPhotoCrop(imageUri);
                    }
                    break;

                case IMAGE_REQUEST_CODE:
                    LogUtils.d("TAG_URI", "CHOOSE_BIG_PICTURE: data = " + data);
                    // The picked image's content uri becomes the crop input, while imageUri is
                    // reset so the crop writes to the default output location.
                    Uri originalUri = data.getData();        //获得图片的uri
                    imageUri = Uri.parse(IMAGE_FILE_LOCATION);
                    startPhotoZoom(originalUri);
                    break;

                // Handles results delivered with request code 2, the value of RESULT_REQUEST_CODE.
                // The crop output is decoded into bitmap from imageUri and shown in the logo view.
                case RESULT_REQUEST_CODE:

                    // The progress dialog is only shown while the activity is still alive, since a
                    // dialog on a finishing activity cannot attach to a window.
                    if (!mAct.isDestroyed() && !mAct.isFinishing()) {
                        showDialog();
                    }
                    LogUtils.d("TAG", "CHOOSE_BIG_PICTURE: data = " + data);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (imageUri != null) {
                            LogUtils.d("TAG", "imageURI");
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);
                            mImageUtils.showPic(bitmap, mCrcleImageViewClanLogo, mLoadingDialog);
                        }

                    } else {
                        if (imageUri != null) {
                            LogUtils.d("TAG", "imageURI");
                            bitmap = mImageUtils.decodeUriAsBitmap(imageUri);
                            mImageUtils.showPic(bitmap, mCrcleImageViewClanLogo, mLoadingDialog);
                        } else if (data != null) {
                            LogUtils.d("TAG", "data");
                            bitmap = mImageUtils.decodeUriAsBitmap(Uri.parse(getRealPathFromURI(data.getData())));
                            mImageUtils.showPic(bitmap, mCrcleImageViewClanLogo, mLoadingDialog);
                        }


                    }

            }
        }
        // Passing the result on lets the superclass deliver it to anything else that is waiting
        // for it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resolves an image uri to a file path through the MediaStore DATA column. Before N the
     * document id, for example "image:123", is split at the colon and "123" is looked up by _ID in
     * external images; from N on the uri is queried directly.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                String wholeID = DocumentsContract.getDocumentId(contentUri);
                // Split at colon, use second item in the array
                String id = wholeID.split(":")[1];
                cursor = mCtx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            } else
                cursor = mCtx.getContentResolver().query(contentUri, proj, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();

        }
        String path = null;
        try {
            // Reads the DATA column from the first row and closes the cursor; path stays null if
            // the cursor was never created.
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index).toString();
            cursor.close();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return path;
    }

    //Cropper Methods

    private void showSettingFaceDialog() {
        // The dialog is built once and reused. Its layout is inflated again on each call and set
        // as the view, with both options routed to onClick.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
            dialog = builder.create();
        }


        final LinearLayout dialogWindow = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_choose_photo_options, null);
        TextView choose_pic_player = (TextView) dialogWindow.findViewById(R.id.choose_pic);
        TextView choose_camera = (TextView) dialogWindow.findViewById(R.id.choose_camera);
        choose_pic_player.setOnClickListener(this);
        choose_camera.setOnClickListener(this);
        dialog.setView(dialogWindow);
        Window w = dialog.getWindow();
        if (w != null) {
            // Bottom gravity anchors the dialog at the foot of the screen, like an action sheet.
            w.setGravity(Gravity.BOTTOM);
        }
        dialog.show();


    }

    /**
     * 读取URI的图片
     */
    private void startPhotoZoom(Uri uri) {
        // Starts a system crop of uri and writes the result to imageUri as a 250x200 JPEG. That
        // size matches the 5:4 aspect (250/5 = 200/4 = 50). A null uri is logged and nothing is
        // launched.
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the content uri is passed with its real MIME type, and read/write grants
            // are attached to both the data uri and the ClipData entry, so the crop app can open
            // it without a file path.
            intent.setDataAndType(uri, mAct.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri("output", uri));
        } else {
            // Before N the uri is turned into a plain file uri through ImageUtils.getPath, with a
            // generic image type.
            String realPath = mImageUtils.getPath(mAct, uri);
            Uri realUri = Uri.fromFile(new File(realPath));
            intent.setDataAndType(realUri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of returning a bitmap
        // in the result, which is why the result handler decodes imageUri.
        intent.putExtra("return-data", false);
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 200);
        startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.RESULT_REQUEST_CODE));
    }

    /**
     * 通过URI读取图片
     */
    private void startPhotoCrop(Uri uri) {
        if (uri == null) {
            LogUtils.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");

        String selectedImagePath = mImageUtils.getPath(mAct, uri);
        Uri realUri = Uri.fromFile(new File(selectedImagePath));
        intent.setDataAndType(realUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(selectedImagePath)));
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
    public void onClick(View v) {
        // Handles the two options of the photo-source dialog; both dismiss it after launching.
        switch (v.getId()) {
            case R.id.choose_pic:
                // From N on the document picker returns a uri that is cropped in a second step;
                // before N, startCropper picks and crops in one request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, null);
                    intent.setType("image/*");
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } else {
                    startCropper();
                }
                dialog.dismiss();
                break;
            case R.id.choose_camera:
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name is the formatted local time followed by the epoch milliseconds and
                // ".jpg", so repeated captures get distinct files in the cache directory.
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                String image_name = dateFormat.format(new Date());
                image_name = image_name + System.currentTimeMillis() + ".jpg";

                // Any existing file with that name is replaced by a new empty one for the camera
                // to fill. An IOException is only logged and the capture is still launched.
                final File file = new File(mCtx.getCacheDir(), image_name);
                try {
                    if (file.exists()) {
                        boolean res = file.delete();
                        LogUtils.d("DIR " + res, file.getAbsolutePath());
                    }
                    boolean res1 = file.createNewFile();
                    LogUtils.d("DIR " + res1, file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(mAct, "com.valtevio.android.fileprovider", file);
                    intentFromCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intentFromCapture,
                            CAMERA_REQUEST_CODE);
                } else {
                    // Before N the camera writes into the plain file uri, which startPhotoCrop
                    // then crops.
                    imageUri = Uri.fromFile(file);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intentFromCapture,
                            CAMERA_REQUEST_CODE);
                }
                dialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * A one-step pick and crop for pre-N devices. setAction replaces the crop action with
     * ACTION_GET_CONTENT while the crop extras stay attached, and the output goes to imageUri
     * under the crop request code.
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
     * Creates the progress dialog only if none exists, so repeated crop results do not stack
     * dialogs.
     */
    public void showDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    }

    @Override
    public void setUpListeners() {
        mEdtTextAdmin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewAdmin1Clear.setVisibility(View.GONE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddAdmin.setVisibility(View.VISIBLE);
                } else {
                    mImgViewAdmin1Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                }
            }
        });

        // Same rules as row 1, driving row 2's clear button and the shared admin add button.
        mEdtTextAdmin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewAdmin2Clear.setVisibility(View.GONE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddAdmin.setVisibility(View.VISIBLE);
                } else {
                    mImgViewAdmin2Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                }
            }
        });

        // Same rules for admin row 3.
        mEdtTextAdmin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewAdmin3Clear.setVisibility(View.GONE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddAdmin.setVisibility(View.VISIBLE);
                } else {
                    mImgViewAdmin3Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddAdmin.setVisibility(View.GONE);
                }
            }
        });

        // Same rules for the chummy rows, driving their clear buttons and the shared chummy add
        // button.
        mEdtTextChummy1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewChummy1Clear.setVisibility(View.GONE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddChummy.setVisibility(View.VISIBLE);
                } else {
                    mImgViewChummy1Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                }
            }
        });


        // Same rules for chummy row 2.
        mEdtTextChummy2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewChummy2Clear.setVisibility(View.GONE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddChummy.setVisibility(View.VISIBLE);
                } else {
                    mImgViewChummy2Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                }
            }
        });

        // Same rules for chummy row 3.
        mEdtTextChummy3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgViewChummy3Clear.setVisibility(View.GONE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                } else if (s.length() >= 2) {
                    mTxtViewAddChummy.setVisibility(View.VISIBLE);
                } else {
                    mImgViewChummy3Clear.setVisibility(View.VISIBLE);
                    mTxtViewAddChummy.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            mClanAdmins.clear();
            mClanFeature.clear();
            mPresenter.initClanProfile(mToken, mClanDetails.getId());
        }

    }

    @Override
    public void setUpClanAdmin(com.valtevio.android.domain.model.ClanAdmin clanAdmins) {
        // Adds the admin passed in, starting over once three rows are filled. Filled rows are
        // disabled, so the id can only be removed, not edited.
        if (mClanAdmins.size() >= 3) {
            mClanAdmins.clear();
        }
        // Stores the record id used for removal together with the user id shown in the row.
        mAdmin = new ClanAdmin(clanAdmins.getId(), clanAdmins.getUserId());
        mClanAdmins.add(mAdmin);
        // Each call rewrites every row up to the current count. For example, the third call fills
        // rows 1 to 3. A fourth call first empties the list, so the new admin becomes row 1 alone
        // and rows 2 and 3 keep their earlier text.
        if (mClanAdmins.size() == 1) {
            mEdtTextAdmin1.setEnabled(false);
            mImgViewAdmin1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin1.setVisibility(View.VISIBLE);
            mEdtTextAdmin1.setText(String.format(Locale.getDefault(), "%d", mClanAdmins.get(0).getUserID()));
        } else if (mClanAdmins.size() == 2) {
            mEdtTextAdmin1.setEnabled(false);
            mImgViewAdmin1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin1.setVisibility(View.VISIBLE);
            mEdtTextAdmin1.setText(String.format(Locale.getDefault(), "%d", mClanAdmins.get(0).getUserID()));
            mEdtTextAdmin2.setEnabled(false);
            mImgViewAdmin2Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin2.setVisibility(View.VISIBLE);
            mEdtTextAdmin2.setText(String.format(Locale.getDefault(),"%d", mClanAdmins.get(1).getUserID()));
        } else if (mClanAdmins.size() == 3) {
            mEdtTextAdmin1.setEnabled(false);
            mImgViewAdmin1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin1.setVisibility(View.VISIBLE);
            mEdtTextAdmin1.setText(String.format(Locale.getDefault(),"%d", mClanAdmins.get(0).getUserID()));
            mEdtTextAdmin2.setEnabled(false);
            mImgViewAdmin2Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin2.setVisibility(View.VISIBLE);
            mEdtTextAdmin2.setText(String.format(Locale.getDefault(),"%d", mClanAdmins.get(1).getUserID()));
            mEdtTextAdmin3.setEnabled(false);
            mImgViewAdmin3Remove.setVisibility(View.VISIBLE);
            mLnrLayoutAdmin3.setVisibility(View.VISIBLE);
            mEdtTextAdmin3.setText(String.format(Locale.getDefault(),"%d", mClanAdmins.get(2).getUserID()));
        }


    }

    @Override
    public void setUpClanFeaturedChummy(ClanFeaturedChummy clanFeaturedChummy) {
        if (mClanFeature.size() >= 3) {
            mClanFeature.clear();
        }
        mFeature = new ClanFeature(clanFeaturedChummy.getId(), clanFeaturedChummy.getUserId());
        mClanFeature.add(mFeature);
        if (mClanFeature.size() == 1) {
            mEdtTextChummy1.setEnabled(false);
            mImgViewChummy1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy1.setVisibility(View.VISIBLE);
            mEdtTextChummy1.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(0).getId()));
        } else if (mClanFeature.size() == 2) {
            mEdtTextChummy1.setEnabled(false);
            mImgViewChummy1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy1.setVisibility(View.VISIBLE);
            mEdtTextChummy1.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(0).getId()));
            mEdtTextChummy2.setEnabled(false);
            mImgViewChummy2Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy2.setVisibility(View.VISIBLE);
            mEdtTextChummy2.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(1).getId()));
        } else if (mClanFeature.size() == 3) {
            mEdtTextChummy1.setEnabled(false);
            mImgViewChummy1Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy1.setVisibility(View.VISIBLE);
            mEdtTextChummy1.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(0).getId()));
            mEdtTextChummy2.setEnabled(false);
            mImgViewChummy2Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy2.setVisibility(View.VISIBLE);
            mEdtTextChummy2.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(1).getId()));
            mEdtTextChummy3.setEnabled(false);
            mImgViewChummy3Remove.setVisibility(View.VISIBLE);
            mLnrLayoutChummy3.setVisibility(View.VISIBLE);
            mEdtTextChummy3.setText(String.format(Locale.getDefault(), "%d", mClanFeature.get(2).getId()));
        }

    }

    @Override
    public void showMessage(String message) {
        // Shows message as a short toast.
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    public void updateView(ClanMemberDeleteInfo clanMemberDeleteInfo) {
        if (mEdtTextAdmin1.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getUserId()))) {

            mEdtTextAdmin1.setText("");
            mEdtTextAdmin1.setEnabled(true);
            mImgViewAdmin1Remove.setVisibility(View.GONE);

        } else if (mEdtTextAdmin2.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getUserId()))) {

            mEdtTextAdmin2.setText("");
            mEdtTextAdmin2.setEnabled(true);
            mImgViewAdmin2Remove.setVisibility(View.GONE);

        } else if (mEdtTextAdmin3.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getUserId()))) {

            mEdtTextAdmin3.setText("");
            mEdtTextAdmin3.setEnabled(true);
            mImgViewAdmin3Remove.setVisibility(View.GONE);

        } else if (mEdtTextChummy1.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getId()))) {

            mEdtTextChummy1.setText("");
            mEdtTextChummy1.setEnabled(true);
            mImgViewChummy1Remove.setVisibility(View.GONE);

        } else if (mEdtTextChummy2.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getId()))) {

            mEdtTextChummy2.setText("");
            mEdtTextChummy2.setEnabled(true);
            mImgViewChummy2Remove.setVisibility(View.GONE);

        } else if (mEdtTextChummy3.getText().toString().equals(String.valueOf(clanMemberDeleteInfo.getId()))) {

            mEdtTextChummy3.setText("");
            mEdtTextChummy3.setEnabled(true);
            mImgViewChummy3Remove.setVisibility(View.GONE);

        }
    }

    @Override
    public void initImageUploaded() {
        Intent intent = new Intent();
        intent.putExtra("result", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

}
