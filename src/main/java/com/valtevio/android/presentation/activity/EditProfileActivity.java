/*
 * Profile editing screen that reads the cached user fields from the "user" shared preferences,
 * then asks the presenter for settings and the profile and fills the form when the presenter calls
 * back through the EditProfileView methods. A photo change runs from a tap, through the presenter
 * to the crop library, back via onActivityResult to setUpPhoto and updatePhoto, which keep the
 * encoded image in DPFilePath or BPFilePath until Save sends it. Save compares the name field with
 * mCurrentName and asks for confirmation, with a coin price from setSettings, only when the name
 * differs. The screen also offers account deletion, gated by typing the Chums ID, and a zoomed QR
 * panel. State shared across these paths includes mLoadingDialog, hasActiveConn, mImageType and
 * the two encoded-image fields.
 */
package com.valtevio.android.presentation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.MyProfileClan;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.presentation.activity.view.EditProfileView;
import com.valtevio.android.presentation.presenter.EditProfilePresenter;
import com.valtevio.android.presentation.presenter.EditProfilePresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.ImageUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import net.glxn.qrgen.android.QRCode;

/**
 * Acts as the view side of the presenter: the presenter drives loading, network checks and
 * uploads, and this class only renders results and gathers input.
 */
public class EditProfileActivity extends AppCompatActivity implements EditProfileView {

    public static final String TAG = "EditProfileActivity";
    private Activity mAct;
    private BaseActivity mBaseActivity;
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call and every presenter callback that touches them relies on bind having run first.
     */
    @BindView(R.id.checkBoxFemale)
    CheckBox mChckBoxFemale;
    @BindView(R.id.checkBoxMale)
    CheckBox mChckBoxMale;
    @BindView(R.id.editTextStatus)
    EditText mEdtTextStatus;
    @BindView(R.id.editTextUserName)
    EditText mEdtTextUserName;
    @BindView(R.id.imageViewAvatar)
    CircleImageView mImgViewAvatar;
    @BindView(R.id.imageViewBroadcastPhoto)
    ImageView mImgViewBroadcastPhoto;
    @BindView(R.id.imageViewQr)
    ImageView mImgViewQr;
    @BindView(R.id.textViewStatusCount)
    TextView mTxtViewStatusCount;
    @BindView(R.id.textViewUserID)
    TextView mTxtViewUserID;
    @BindView(R.id.image_survey)
    ImageView mImageSurvey;

    /**
     * Kept in a field once setUpListeners builds it; it only refreshes the remaining-character
     * label.
     */
    TextWatcher mTextEditorWatcher;
    /**
     * Set only by checkNetwork; initProfile and updateProfile branch on it, so it reflects the
     * most recent check rather than the live connection.
     */
    private boolean hasActiveConn;
    /**
     * Cached user values below come from the "user" preferences in onCreate, falling back to "" or
     * 0 when a key is absent.
     */
    private String mToken;
    private String mGender;
    private String mStatus;
    private String mName;
    /**
     * Used as the QR payload and as the exact text the delete dialog requires; a missing
     * preference leaves it at 0.
     */
    private int mChumsID;
    private Context mCtx;
    private String mAvatar;
    private String mBroadcastPhoto;
    private EditProfilePresenter mEditProfilePresenter;
    private PermissionCheckers mReadPermissions;
    private InputMethodManager mInputMethodManager;
    /**
     * Holds the encoded avatar produced by updatePhoto, not a file path; it is null until an
     * avatar is picked and Save passes it as it stands.
     */
    private String DPFilePath;
    /**
     * Holds the encoded broadcast photo produced by updatePhoto; Save uploads it through a
     * separate presenter call only when it is non-null.
     */
    private String BPFilePath;
    /**
     * Formats sizes with at most two decimals, so 1.5 prints as "1.5" and 2.0 prints as "2".
     */
    private DecimalFormat format = new DecimalFormat("#.##");
    /**
     * 1,048,576 bytes; getFileSize and getDoubleFileSize only switch to this unit above it.
     */
    private long MiB = 1024 * 1024;
    private long KiB = 1024;

    /**
     * Set to true by a denied permission and never reset, so once set every later result for that
     * request code shows the message again.
     */
    private boolean mNeverAsk = false;
    /**
     * 1 means avatar and 2 means broadcast photo; initPhotoChooser records it and onActivityResult
     * uses it to route the pick and crop results, and 0 matches none of the branches.
     */
    private int mImageType = 0;
    private int mUserID;
    /**
     * Baseline name that Save compares with the field; setClan sets it from the field after prefix
     * stripping and updateProfile sets it after a successful update.
     */
    private String mCurrentName = "";
    /**
     * Coin price text from the "name-update" setting; until setSettings supplies it, the Save
     * dialog prints an empty price.
     */
    private String updateNamePrice = "";
    private boolean isNameChanged = false;

    //Loading
    private SFProgrssDialog mLoadingDialog;

    //Animation
    private int shortAnimationDuration;
    /**
     * The running QR zoom animation; it is cancelled before another one starts, and its listeners
     * clear it on end or cancel.
     */
    private Animator currentAnimator;

    /**
     * One Dialog instance that AlertUtils.showConfirm reuses for every Save confirmation.
     */
    private Dialog updateProfileDialog;

    /**
     * Rebuilt on each QR click; its close text is the only thing that dismisses it.
     */
    private AlertDialog userInfoDialog;

    /**
     * Clan prefix as read from preferences (no trailing space); setClan replaces it with the
     * prefix plus a space, or with "" when there is no clan.
     */
    private String prefix;

    /**
     * True when the clan role is exactly "Head"; it turns the delete dialog into a notice with no
     * delete action.
     */
    private boolean isClanHead = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // setContentView must run before ButterKnife.bind, otherwise the bound views cannot be
        // found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        mAct = this;
        mCtx = this;
        ButterKnife.bind(this);
        // GET SHARED PREFERENCES DETAILS
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        mChumsID = (Integer) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mUserID = (Integer) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mGender = (String) SharePrefsUtils.get(mCtx, "user", "gender", "");
        mStatus = (String) SharePrefsUtils.get(mCtx, "user", "status", "");
        mAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        mBroadcastPhoto = (String) SharePrefsUtils.get(mCtx, "user", "broadcastphoto", "");
        prefix = (String) SharePrefsUtils.get(mCtx, "user", "clanPrefix", "");

        // INSTANTIATE INSTANCES
        mEditProfilePresenter = new EditProfilePresenterImpl(this, mCtx);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        mInputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The loading dialog goes up before any request is sent; hideDialog later takes it down
        // from checkNetwork when offline or from setMyProfile once the profile is drawn.
        showDialog();

        // INITIALIZE REQUESTS
        mEditProfilePresenter.onStart();
        mEditProfilePresenter.initSettings(mToken);

        // Created once here so every Save confirmation reuses the same Dialog with the custom
        // style.
        updateProfileDialog = new Dialog(mCtx, R.style.Dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * When offline, shows a toast, clears the flag and hides the loading dialog without retrying;
     * when online, sets the flag and goes on to request the profile through initProfile.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            hideDialog();
        } else {
            hasActiveConn = true;
            initProfile();
        }
    }

    /**
     * The watcher shows 180 minus the current length, so 25 typed characters show "155 characters
     * limit"; it fires for setText as well as for typing.
     */
    @Override
    public void setUpListeners() {
        mTextEditorWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
//characters length -> countMax - s.length()
                mTxtViewStatusCount.setText(String.format("%s characters limit", String.valueOf(180 - s.length())));

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };

        mEdtTextStatus.addTextChangedListener(mTextEditorWatcher);
    }

    /**
     * Calling this more than once does not stack dialogs, because the null check keeps the first
     * one.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);
        }
    }

    /**
     * Dismisses only when the dialog's base context is a live Activity, because dismissing a
     * dialog whose window belongs to a finishing or destroyed activity can throw; the field is
     * nulled in every case, so the next showDialog builds a fresh dialog.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                ContextWrapper contextWrapper = (ContextWrapper) mLoadingDialog.getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    //Do not force to finish activity, you should first get the activity from dialog context
                    Activity activity = (Activity) contextWrapper.getBaseContext();

                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Reconciles the stored name with the clan prefix and fills the name field with the unprefixed
     * text where it can. With a clan, prefix "ABC" and stored "ABC john", the field shows "john";
     * a stored name without "ABC " is replaced by prefix plus clan name. Without a clan, a stored
     * "ABC john" with stored prefix "ABC" becomes "john". Pattern.quote makes regex characters in
     * a prefix match literally.
     */
    @Override
    public void setClan(MyProfileClan clan) {
        if (clan != null) {
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", clan.getPrefix());
            if (!mName.startsWith(clan.getPrefix() + " ")) {
                String newName = clan.getPrefix() + " " + clan.getName();
                SharePrefsUtils.put(mCtx, "user", "name", newName);
                mEdtTextUserName.setText(String.format("%s %s", clan.getPrefix(), clan.getName()));
            } else {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
                String nameConvert = String.format("%s", mName)
                        .replaceFirst(Pattern.quote(clan.getPrefix() + " "), "");
                mEdtTextUserName.setText(nameConvert);
            }
            prefix = clan.getPrefix() + " ";
            isClanHead = "Head".equals(clan.getRoleName());
        } else {
            SharePrefsUtils.put(mCtx, "user", "clanPrefix", "");
            if (mName.isEmpty() || prefix == null || prefix.isEmpty() || !mName.startsWith(prefix + " ")) {
                SharePrefsUtils.put(mCtx, "user", "name", mName);
                mEdtTextUserName.setText(String.format("%s", mName));
            } else {
                // Stores the name with every occurrence of the prefix and space removed, while the
                // field below drops only the first one.
                SharePrefsUtils.put(mCtx, "user", "name", mName.replace(prefix + " ", ""));
                String nameConvert = String.format("%s", mName).replaceFirst(Pattern.quote(prefix + " "), "");
                mEdtTextUserName.setText(nameConvert);
            }
            prefix = "";
        }
        // Taken from the field after prefix handling, so Save later compares the user's edit with
        // the unprefixed name.
        mCurrentName = mEdtTextUserName.getText().toString();
    }

    /**
     * Swallows any exception from dismiss and clears mLoadingDialog in finally, so a failed
     * dismiss still leaves the field ready for a new dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception ignored) {
            // Do nothing.
        } finally {
            mLoadingDialog = null;
        }

    }

    /**
     * Requests the profile only after a successful check; otherwise it runs checkNetwork, which
     * calls back here when online, so an offline device stops after the toast.
     */
    @Override
    public void initProfile() {
        if (hasActiveConn) {
            mEditProfilePresenter.onRequestProfile(mToken);
        } else {
            checkNetwork();
        }
    }

    @OnClick({R.id.buttonSave,
            R.id.imageButtonBack,
            R.id.btnDeleteAccount,
            R.id.imageViewAvatar,
            R.id.imageViewBroadcastPhoto,
            R.id.checkBoxFemale,
            R.id.checkBoxMale,
            R.id.imageViewQr,
    })
    public void onViewClicked(View view) {
        // Each case below maps one bound view to its action; ids not listed in the OnClick
        // annotation never reach this switch.
        switch (view.getId()) {
            case R.id.btnDeleteAccount: {
                final Dialog dialog = new Dialog(mCtx);
                View dialogLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_delete_account, null);
                final Button confirmButton = (Button) dialogLayout.findViewById(R.id.positiveButton);
                final Button cancelButton = (Button) dialogLayout.findViewById(R.id.negativeButton);
                final ImageView cancelImageButton = (ImageView) dialogLayout.findViewById(R.id.iv_cancel_dialog);
                final EditText confirmChumsIDEditText = (EditText) dialogLayout.findViewById(R.id.edtChumsIDConfirm);

                // A clan head gets an informational dialog only: the confirm button just closes it
                // and no delete request is sent.
                if (isClanHead) {
                    final TextView textViewTitle = (TextView) dialogLayout.findViewById(R.id.textViewTitle);
                    final TextView textViewMessage = (TextView) dialogLayout.findViewById(R.id.textViewMessage);
                    textViewTitle.setText("");
                    textViewMessage.setText("You are the head of a clan.\nyou must assign a new clan head before you can delete your account.");
                    confirmButton.setOnClickListener(v -> dialog.dismiss());
                    confirmButton.setText("OK");
                    cancelButton.setVisibility(View.GONE);
                    confirmChumsIDEditText.setVisibility(View.GONE);
                } else {
                    confirmButton.setText("DELETE");
                    cancelButton.setText("Cancel");

                    // Delete stays disabled until the typed text equals mChumsID in plain decimal;
                    // with mChumsID 1234, "1234" enables it and "01234" does not.
                    confirmButton.setEnabled(false);
                    confirmChumsIDEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (String.valueOf(mChumsID).equals(s.toString())) {
                                confirmButton.setBackground(mCtx.getDrawable(R.drawable.btn_enable));
                                confirmButton.setEnabled(true);
                            } else {
                                confirmChumsIDEditText.setError("Wrong Chums ID Entered");
                                confirmButton.setEnabled(false);
                                confirmButton.setBackground(mCtx.getDrawable(R.drawable.btn_disable));
                            }
                            // Empty input has already taken the else branch and received the
                            // error; this repeats the disable so the button ends up off either
                            // way.
                            if (s.toString().isEmpty()){
                                confirmButton.setEnabled(false);
                                confirmButton.setBackground(mCtx.getDrawable(R.drawable.btn_disable));
                            }
                        }
                    });
                    // Sends the delete request with the token and ID; the dialog is not dismissed
                    // here.
                    confirmButton.setOnClickListener(v -> mEditProfilePresenter.initDeleteAccount(mToken, mChumsID));

                }

                cancelButton.setOnClickListener(v -> dialog.dismiss());
                cancelImageButton.setOnClickListener(v -> dialog.dismiss());

                dialog.setContentView(dialogLayout);
                // Not cancelable, so only the dialog's own buttons close it; mCtx is this
                // activity, which makes the cast valid.
                dialog.setCancelable(false);
                if (!((Activity) mCtx).isFinishing() && !((Activity) mCtx).isDestroyed()) {
                    dialog.show();
                }

                break;
            }
            case R.id.buttonSave:
                // Default text, used when isNameChanged is false or none of the branches below
                // match.
                String dialogDesc = String.format("You are allowed 1 free username change. Each succeeding username change will cost %s coins.", updateNamePrice);
                String proceedBtn = mCtx.getResources().getString(R.string.text_yes);
                String cancelBtn = mCtx.getResources().getString(R.string.text_no);

                String freeChangeRemaining = (String) SharePrefsUtils.get(mCtx, "user", "free_change_name_remaining", "");
                String subscriptionName = (String) SharePrefsUtils.get(mCtx, "user", "subscriptionName", "");

                // The first branch is checked first, so a stored remaining count of "0" always
                // produces the charge text. Example: isNameChanged true, vipPerksChangeNameIsUsed
                // 2, remaining "3" and subscription "Gold" skip the first two branches and show
                // "You still have 3 free change name as Gold".
                if ((isNameChanged && (MainActivity.vipPerksChangeNameIsUsed <= 1)) ||
                        (isNameChanged && "0".equals(freeChangeRemaining))) {
                    dialogDesc = "You will be charged " + updateNamePrice + " coins for changing your username.";
                    proceedBtn = mCtx.getResources().getString(R.string.text_confirm);
                    cancelBtn = mCtx.getResources().getString(R.string.text_cancel);
                } else if ((isNameChanged && MainActivity.vipPerksChangeNameIsUsed == 2) && "".equals(freeChangeRemaining)) {
                    dialogDesc = String.format("You still have %s free change name as %s", MainActivity.vipPerksChangeName, subscriptionName);
                    proceedBtn = mCtx.getResources().getString(R.string.text_confirm);
                    cancelBtn = mCtx.getResources().getString(R.string.text_cancel);
                } else if ((isNameChanged && MainActivity.vipPerksChangeNameIsUsed == 2) && !"".equals(freeChangeRemaining)) {
                    dialogDesc = String.format("You still have %s free change name as %s", freeChangeRemaining, subscriptionName);
                    proceedBtn = mCtx.getResources().getString(R.string.text_confirm);
                    cancelBtn = mCtx.getResources().getString(R.string.text_cancel);
                }

                // Confirmation and the length rule apply only when the field differs from
                // mCurrentName. Length counts UTF-16 chars, 6 to 16 inclusive, so "john" (4) only
                // gets the toast and nothing is sent, not even picked photos.
                if (!mCurrentName.equals(mEdtTextUserName.getText().toString())) {
                    if ((mEdtTextUserName.getText().toString().length() >= 6) && (mEdtTextUserName.getText().toString().length() <= 16)) {
                        AlertUtils.showConfirm(updateProfileDialog, R.layout.dialog_exit_layout, mCtx, dialogDesc, proceedBtn, cancelBtn, false, false, new CustomListener() {
                            @Override
                            public void onClick(String type) {
                                // Any type other than "cancel" counts as confirmation.
                                if (type.equals("cancel")) {
                                    hideDialog();
                                } else {
                                    //Update Broadcast Photo before update profile info
                                    if (BPFilePath != null)
                                        mEditProfilePresenter.onTapped(mToken, BPFilePath);

                                    // Assigns the loading dialog directly instead of through
                                    // showDialog's null guard; hideDialog dismisses whichever
                                    // instance the field holds.
                                    mLoadingDialog = SFProgrssDialog.show(
                                            mCtx,
                                            getString(R.string.text_loading),
                                            1);

                                    //update the avatar and info
                                    mEditProfilePresenter.onTapped(
                                            mToken,
                                            mGender,
                                            mEdtTextStatus.getText().toString(),
                                            mEdtTextUserName.getText().toString(),
                                            DPFilePath,
                                            true
                                    );
                                }
                            }
                        });

                    } else {
                        Toast.makeText(mCtx, "Username character count has a minimum of 6 and maximum of 16 characters.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {

                    // With the name unchanged there is no confirmation and no length check;
                    // photos, status and gender are sent straight away.
                    if (BPFilePath != null) {
                        mEditProfilePresenter.onTapped(mToken, BPFilePath);
                    }
                    mLoadingDialog = SFProgrssDialog.show(mCtx, getString(R.string.text_loading), 1);
                    mEditProfilePresenter.onTapped(
                            mToken,
                            mGender,
                            mEdtTextStatus.getText().toString(),
                            mEdtTextUserName.getText().toString(),
                            DPFilePath,
                            false
                    );
                }
                break;
            case R.id.imageButtonBack:
                finish();
                break;
            case R.id.imageViewAvatar:
                // Clears the external cache before each pick; type 1 is what onActivityResult and
                // updatePhoto treat as the avatar.
                deleteFiles(mCtx);
                mEditProfilePresenter.onTapped(1);
                break;
            case R.id.imageViewBroadcastPhoto:
                // Same flow with type 2, the broadcast photo.
                deleteFiles(mCtx);
                mEditProfilePresenter.onTapped(2);
                break;
            case R.id.checkBoxFemale:
                // Acts only when the tap left the box checked; unchecking the only checked box
                // leaves mGender as it was.
                initGender("F", mChckBoxFemale, mChckBoxMale);
                break;
            case R.id.checkBoxMale:
                initGender("M", mChckBoxMale, mChckBoxFemale);
                break;
            case R.id.imageViewQr: {
                hideKeyboard();
                // Must be set before zoomImageFromThumb, which uses it for both the open and close
                // animations.
                shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
                zoomImageFromThumb(mImgViewQr, R.mipmap.icon_chumchum);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mCtx, R.style.Dialog);
                View dialogLayout = LayoutInflater.from(EditProfileActivity.this).inflate(R.layout.dialog_qr_chumsid, null);
                ImageView imageViewQr = (ImageView) dialogLayout.findViewById(R.id.imageViewQr);
                ImageButton imageButtonClipboard = (ImageButton) dialogLayout.findViewById(R.id.imageButtonClipBoard);
                TextView textViewUserName = (TextView) dialogLayout.findViewById(R.id.textViewUserName);
                TextView textViewUrl = (TextView) dialogLayout.findViewById(R.id.textViewUrl);
                TextView textViewChumsID = (TextView) dialogLayout.findViewById(R.id.textViewChumsID);
                TextView textViewClose = (TextView) dialogLayout.findViewById(R.id.textViewClose);


                // The second colour argument is for the empty modules; 0 makes them fully
                // transparent.
                Bitmap myBitmap = QRCode.from("https://qrpay.example/pay/?id=" + mChumsID)
                        .withSize(1000, 850)
                        .withColor(mCtx.getResources().getColor(R.color.colorPureBlack), 0)
                        .bitmap();

                imageViewQr.setImageBitmap(myBitmap);

                imageButtonClipboard.setOnClickListener(v -> {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = ClipData.newPlainText("text", "https://qrpay.example/pay/?id=" + mChumsID);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        showMessage("Copied to clipboard");
                    }
                });


                textViewUserName.setText(mName);
                textViewUrl.setText(String.format(Locale.getDefault(), "https://qrpay.example/pay/?id=%d", mChumsID));
                textViewChumsID.setText(String.format(Locale.getDefault(), "CHUMS ID: %d", mChumsID));
                // userInfoDialog is assigned below, before any tap can reach this listener.
                textViewClose.setOnClickListener(v -> userInfoDialog.dismiss());

                dialogBuilder.setView(dialogLayout);
                userInfoDialog = dialogBuilder.create();
                userInfoDialog.setCancelable(false);

                // The QR code is shown through the zoom animation; the dialog itself is not shown.
                isDestroyed();
                break;
            }

        }
    }

    /**
     * Example: tapping male while female is checked sets mGender to "M" and unchecks female, so at
     * most one box stays checked.
     */
    private void initGender(String gender, CheckBox box1, CheckBox box2) {
        if (box1.isChecked()) {
            mGender = gender;
            if (box2.isChecked())
                box2.setChecked(false);
        }
    }

    /**
     * Draws the profile one second later on a Handler tied to the calling thread's looper. The
     * name argument is not used here; the field name comes from setClan.
     */
    public void setMyProfile(String avatar,
                             String name,
                             Integer chumsID,
                             Object gender,
                             Object status,
                             String broadCastPhoto) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTxtViewUserID.setText(String.format("%s", chumsID));
                // The server's photo is only shown; BPFilePath holds a newly picked photo alone,
                // so Save uploads none until one is picked, and none again after the next save.
                BPFilePath = null;

                // A null status leaves whatever text the field already has.
                if (status != null) {
                    mEdtTextStatus.setText(status.toString());
                }

                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(avatar)
                        .error(R.mipmap.icon_chumchum)
                        .transform(new GlideCircleTransform(mCtx))
                        .into(mImgViewAvatar);

                Glide.with(getApplicationContext())
                        .load(broadCastPhoto)
                        .error(R.mipmap.icon_avatar_default)
                        .into(mImgViewBroadcastPhoto);

                // setChecked does not trigger the OnClick handler, so mGender keeps its preference
                // value until the user taps a box; an unknown gender value leaves both boxes as
                // they were.
                if (gender != null) {
                    if (gender.toString().equals("M")) {
                        mChckBoxMale.setChecked(true);
                    } else if (gender.toString().equals("F")) {
                        mChckBoxFemale.setChecked(true);
                    }
                } else {
                    mChckBoxMale.setChecked(false);
                    mChckBoxFemale.setChecked(false);
                }

                // The loading dialog from onCreate or Save comes down here, after the delay, not
                // when the response arrives.
                hideDialog();

                // Built from the mChumsID field read from preferences, not from the chumsID
                // argument.
                Bitmap myBitmap = QRCode.from("https://qrpay.example/pay/?id=" + mChumsID)
                        .withColor(mCtx.getResources().getColor(R.color.colorPureBlack), 0)
                        .bitmap();
                mImgViewQr.setImageBitmap(myBitmap);

            }
        }, 1000);
    }

    @Override
    public void setUpProfile(String avatar,
                             String name,
                             Integer chumsID,
                             Object gender,
                             Object status,
                             String broadCastPhoto,
                             String nameChangeAt,
                             Integer userId) {
        // isNameChanged is set only from whether a name change date came with the profile, not from
        // edits to the name field.
        isNameChanged = nameChangeAt != null;
        // Assigning to an int unboxes userId, so it must not be null.
        mUserID = userId;
        setMyProfile(avatar, name, chumsID, gender, status, broadCastPhoto);
    }

    @Override
    public void updateProfile(String avatar,
                              String mCurrentName,
                              Integer chumsID,
                              Object gender,
                              Object status,
                              String broadCastPhoto) {

        // Pushes the new nick and avatar to the IM SDK profile whatever the connection state;
        // success and failure are only logged.
        HashMap<String, Object> profileMap = new HashMap<>();

        profileMap.put("Tag_Profile_IM_Nick", mCurrentName);
        profileMap.put("Tag_Profile_IM_Image", avatar);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "modifySelfProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "modifySelfProfile success");
            }
        });

        if (hasActiveConn) {
            // The parameter shadows the field, so this. is needed to update the baseline that Save
            // compares with.
            this.mCurrentName = mCurrentName;
            setMyProfile(avatar, mCurrentName, chumsID, gender, status, broadCastPhoto);
            // Preferences are rewritten only in the connected branch, so the next onCreate reads
            // the updated values.
            SharePrefsUtils.put(mCtx, "user", "avatar", avatar);
            SharePrefsUtils.put(mCtx, "user", "name", mCurrentName);
            SharePrefsUtils.put(mCtx, "user", "chumsID", chumsID);
            SharePrefsUtils.put(mCtx, "user", "broadcastphoto", broadCastPhoto);
            SharePrefsUtils.put(mCtx, "user", "status", status);
            SharePrefsUtils.put(mCtx, "user", "gender", gender);
        } else {
            checkNetwork();
        }
    }

    /**
     * Thresholds are strict: 1,572,864 bytes gives "1.5 MiB", while exactly 1,048,576 bytes is not
     * above MiB and gives "1024 KiB".
     */
    private String getFileSize(long size) {
        String hrSize = null;

        double b = Double.parseDouble(String.valueOf(size));

        if (b > MiB) {
            hrSize = format.format(b / MiB) + " MiB";
        } else if (b > KiB) {
            hrSize = format.format(b / KiB) + " KiB";
        } else {
            hrSize = format.format(b) + " B";
        }

        return hrSize;

    }

    /**
     * Same scaling as getFileSize without the unit, so the number alone can't tell 3 KiB from 3
     * MiB.
     */
    private double getDoubleFileSize(long size) {
        double hrSize = 0;

        double b = Double.parseDouble(String.valueOf(size));

        if (b > MiB) {
            hrSize = b / MiB;
        } else if (b > KiB) {
            hrSize = b / KiB;
        } else {
            hrSize = b;
        }

        return hrSize;

    }

    /**
     * Nothing happens when read storage is not granted. Both types open the same picker, and
     * mImageType is recorded afterwards, before any result can arrive on the main thread.
     */
    @Override
    public void initPhotoChooser(int imageTypeRequest) {
        if (mReadPermissions.readStorageState()) {
            if (imageTypeRequest == 1) {
                CropImage.startPickImageActivity(EditProfileActivity.this);
            } else {
                CropImage.startPickImageActivity(EditProfileActivity.this);
            }
            mImageType = imageTypeRequest;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only a request code equal to PermissionChecker.PERMISSION_GRANTED; every other
        // code goes to super.
        switch (requestCode) {
            case PermissionChecker.PERMISSION_GRANTED:
                // Each permission that shows a rationale or is granted calls onTapped(1), so two
                // granted permissions call it twice; the first denied one without a rationale sets
                // mNeverAsk and stops the loop.
                for (String permiss : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EditProfileActivity.this, permiss)) {
                        // ARE PERMISSIONS ENABLED??
                        mEditProfilePresenter.onTapped(1);
                    } else {
                        if (PermissionChecker.checkCallingOrSelfPermission(mCtx,
                                permiss) != PermissionChecker.PERMISSION_GRANTED) {
                            mNeverAsk = true;
                            break;
                        } else {
                            // ARE PERMISSIONS ENABLED??
                            mEditProfilePresenter.onTapped(1);
                        }
                    }
                }
                if (mNeverAsk) {
                    showMessage("NEED CAMERA\nWRITE_EXTERNAL_STORAGE\nPERMISSION_GRANTED");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick result (200) feeds the picked URI into the crop activity, whose result comes
        // back as 203. The crop branches run whatever the result code, so a cancelled crop also
        // reaches initCropper.
        if ((requestCode == 200) && (mImageType == 1) && (resultCode == RESULT_OK)) {
            // FOR PICK IMAGES - PROFILE AVATAR
            CropImage.activity(CropImage.getPickImageResultUri(mCtx, data)).start(this);
        } else if ((requestCode == 203) && (mImageType == 1)) {
            // FOR CROP IMAGES - PROFILE AVATAR
            mEditProfilePresenter.initCropper(mImageType, data);
        } else if ((requestCode == 200) && (mImageType == 2) && (resultCode == RESULT_OK)) {
            // FOR PICK IMAGES - BROADCAST PHOTO
            CropImage.activity(CropImage.getPickImageResultUri(mCtx, data)).start(this);
        } else if ((requestCode == 203) && (mImageType == 2)) {
            // FOR CROP IMAGES - BROADCAST PHOTO
            mEditProfilePresenter.initCropper(mImageType, data);
        }
    }

    /**
     * Loads the picked avatar circle-cropped into the avatar view, with the default icon on error.
     */
    private void setUpImage(Uri uri) {
        Glide.with(mCtx)
                .load(uri)
                .error(R.mipmap.icon_chumchum)
                .transform(new GlideCircleTransform(mCtx))
                .into(mImgViewAvatar);
    }

    /**
     * Rejects files the screen won't upload: over 2 MiB, or a GIF mime type. Example: 1,536,000
     * bytes gives 1.46 "MiB" and passes; 500 KiB gives 500 but "KiB" and passes; 3 MiB fails. Any
     * exception, including a null mime type, is only logged and the file passes.
     */
    private boolean hasLargeFileSize(Uri resultUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(resultUri)) {
            ContentResolver contentResolver = getContentResolver();
            String mimeType = contentResolver.getType(resultUri);
            // available() is used as the file size for this stream.
            int size = inputStream.available();
            if (getDoubleFileSize(size) > 2 && getFileSize(size).contains("MiB")) {
                showMessage("*The recommended image file size is up to 2mb");
                return true;
            }
            mimeType = contentResolver.getType(resultUri);
            if (mimeType.startsWith("image/gif")) {
                showMessage("*The recommended image is .jpg and .png");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void setUpPhoto(int imageType, Intent data) {
        try {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            File cache = new File(mCtx.getCacheDir(), "");
            // Looks the cropped file up by its last path segment directly under getCacheDir and
            // wraps it with the app's FileProvider authority, so the cropped file must sit at that
            // level for the URI to resolve.
            File imagePath = new File(cache, result.getUri().getLastPathSegment());
            Uri resultUri = FileProvider.getUriForFile(
                    mCtx, "com.valtevio.android.fileprovider", imagePath);

            LogUtils.d(TAG, cache + " " + result.getUri().getLastPathSegment());


            // A rejected file stops here, so onPhotoEdit is never called and the previous image
            // stays.
            if (hasLargeFileSize(resultUri)) return;

            mEditProfilePresenter.onPhotoEdit(resultUri, imageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the top-level files of the external cache; a non-empty subdirectory fails and
     * is logged, and the final delete of the directory itself succeeds only when it ends up empty.
     */
    void deleteFiles(Context context) {
        File cache = new File(context.getExternalCacheDir(), "");
        if (cache.exists()) {
            File[] files = cache.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        LogUtils.d(TAG, "Unable to delete file: " + file);
                    }
                }
            }
        }
        cache.delete();
    }

    /**
     * The file name is fixed per type, "avatar.jpg" for 1 and "live.jpg" otherwise, so each save
     * overwrites the last one; it returns null when the directory can't be created.
     */
    private File getOutputMediaFile(int imageType) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String suffix = "live.jpg";
        if (imageType == 1) {
            suffix = "avatar.jpg";
        }
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + suffix);
        return mediaFile;
    }

    @Override
    public void updatePhoto(Uri resultUri, int imageType) {
        Bitmap bitmap = null;
        FileOutputStream outputStream = null;
        try {
            if (resultUri != null) {
                // Decodes the full bitmap once; it is written as JPEG at quality 100 to two files
                // and then encoded for upload.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                // The same internal file is overwritten for both image types.
                File path = new File(directory, "profile.jpg");

                try {
                    outputStream = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.d(TAG, directory.getAbsolutePath());


                File pictureFile = getOutputMediaFile(imageType);
                LogUtils.d(TAG, String.valueOf(pictureFile));

                if (pictureFile != null) {

                    try {
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (FileNotFoundException e) {
                        LogUtils.d(TAG, "File not found: " + e.getMessage());
                    } catch (IOException e) {
                        LogUtils.d(TAG, "Error accessing file: " + e.getMessage());
                    }
                } else {
                    LogUtils.d(TAG, "Error creating media file, check storage permissions: ");
                    // Returning here skips the encoding below, so DPFilePath or BPFilePath and the
                    // preview keep their previous values.
                    return;
                }

                // These encoded strings are what Save sends. DPFilePath stays set until replaced;
                // BPFilePath until setMyProfile runs again.
                if (imageType == 1) {
                    DPFilePath = ImageUtils.convertBitMapToString(bitmap);
                    setUpImage(resultUri);
                } else {
                    BPFilePath = ImageUtils.convertBitMapToString(bitmap);
                    mImgViewBroadcastPhoto.setImageBitmap(bitmap);
                }

            }
        } catch (IOException io) {
            io.printStackTrace();
        }

    }

    @Override
    public void showMessage(String message) {
        // Passes both the activity and the context to the toast helper.
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void hideKeyboard() {
        // Does nothing when no view has focus; otherwise it hides the keyboard and clears focus so
        // the cursor leaves the fields.
        View v = getCurrentFocus();
        if (v != null) {
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    /**
     * Expands the inline QR panel from the thumbnail's on-screen rectangle to the container's, and
     * wires the close text to shrink it back. The imageResId argument is not used.
     */
    private void zoomImageFromThumb(final View thumbView, int imageResId) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        final View expandedImageView = (RelativeLayout) findViewById(R.id.layoutDialog);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        ImageView imageViewQr = (ImageView) findViewById(R.id.imageViewQr1);
        ImageButton imageButtonClipboard = (ImageButton) findViewById(R.id.imageButtonClipBoard);
        EditText textViewUserName = (EditText) findViewById(R.id.textViewUserName);
        TextView textViewUrl = (TextView) findViewById(R.id.textViewUrl);
        TextView textViewChumsID = (TextView) findViewById(R.id.textViewChumsID);
        TextView textViewClose = (TextView) findViewById(R.id.textViewClose);

        Bitmap myBitmap = QRCode.from("https://qrpay.example/pay/?id=" + mChumsID)
                .withSize(1000, 1000)
                .withColor(mCtx.getResources().getColor(R.color.colorPureBlack), mCtx.getResources().getColor(R.color.c8))
                .bitmap();

        imageViewQr.setImageBitmap(myBitmap);


        imageButtonClipboard.setOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("text", "https://qrpay.example/pay/?id=" + mChumsID);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                showMessage("Copied");
            }
        });

        // Shows the stored name without its clan prefix: stored "ABC john" with prefix "ABC"
        // displays "john".
        String names = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        String clanPrefix = (String) SharePrefsUtils.get(mCtx, "user", "clanPrefix", "");
        if (names != null && names.startsWith(clanPrefix + " ")) {
            String nameConvert = String.format("%s", names)
                    .replaceFirst(Pattern.quote(clanPrefix + " "), "");
            textViewUserName.setText(nameConvert);
        } else {
            textViewUserName.setText(String.format("%s", names));
        }
        textViewUrl.setText(String.format(Locale.getDefault(), "https://qrpay.example/pay/?id=%d", mChumsID));
        textViewChumsID.setText(String.format(Locale.getDefault(), "CHUMS ID: %d", mChumsID));

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        // Both rectangles are made relative to the container's global offset, so they share the
        // coordinate space that View.X and View.Y use.
        thumbView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.linearLayout)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Widens or heightens the start bounds so they keep the final aspect ratio. Example: final
        // 1000x500, start 100x100; final is wider, so startScale = 100/500 = 0.2, startWidth =
        // 200, delta = 50, and the start becomes 200x100.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // Hides the thumbnail while the panel covers it; the top-left pivot makes scaling grow
        // from the same corner the X and Y animations move.
        thumbView.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);

        expandedImageView.setPivotX(0f);
        expandedImageView.setPivotY(0f);

        final float startScaleFinal = startScale;
        // Position and scale animate together from the start bounds and scale to the final layout,
        // decelerating.
        AnimatorSet setAnimator = new AnimatorSet();
        setAnimator.play(ObjectAnimator.ofFloat(expandedImageView, View.X,
                startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X,
                        startScaleFinal, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView,
                        View.SCALE_Y, startScaleFinal, 1f));
        setAnimator.setDuration(shortAnimationDuration);
        setAnimator.setInterpolator(new DecelerateInterpolator());
        setAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }
        });
        setAnimator.start();
        // Stored so a second tap or the close action can cancel the animation mid-way.
        currentAnimator = setAnimator;

        // Captures this call's bounds and scale; each zoom installs a new listener, so closing
        // always reverses the latest opening.
        textViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }

                AnimatorSet setAnimator = new AnimatorSet();
                setAnimator.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left))
                        .with(ObjectAnimator.ofFloat(expandedImageView,
                                View.Y, startBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(expandedImageView,
                                        View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator
                                .ofFloat(expandedImageView,
                                        View.SCALE_Y, startScaleFinal));
                setAnimator.setDuration(shortAnimationDuration);
                setAnimator.setInterpolator(new DecelerateInterpolator());
                // Both end and cancel restore the thumbnail and hide the panel, so an interrupted
                // close does not leave it half visible.
                setAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        thumbView.setAlpha(1f);
                        expandedImageView.setVisibility(View.GONE);
                        currentAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        thumbView.setAlpha(1f);
                        expandedImageView.setVisibility(View.GONE);
                        currentAnimator = null;
                    }
                });
                setAnimator.start();
                currentAnimator = setAnimator;
            }
        });
    }

    @Override
    public void setSettings(Setting setting) {
        // Only the "name-update" slug is used, to set the Save dialog price; any other setting is
        // ignored.
        if (setting.getSlug().equals("name-update")) {
            updateNamePrice = setting.getValue().getCoin();
        }
    }

    @Override
    public void logout() {
        try {
            // A failed logout from the login SDK is only logged, so local sign-out still goes
            // ahead.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears every cached user value, then signs out of FirebaseAuth before opening the login
        // screen.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // Closes this activity and the ones below it in the task, so Back from login does not
        // return to the profile.
        finishAffinity();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
