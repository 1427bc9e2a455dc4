/*
 * Drives the profile-editing screen by turning view events into request parameter objects and
 * handing them to interactors: profile fetch, profile update, name change, image upload, settings
 * and account deletion. Each interactor call passes this object as its listener, and the results
 * come back through the overloaded onSuccess methods and the failure methods below. Most success
 * handlers compare the status with the HTTP_REQUEST_SUCCESSFUL integer resource before pushing
 * fields into the view. Error bodies are parsed as JSON into one shared field, so a failed name
 * change and a general failure both overwrite it.
 */
package com.valtevio.android.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.request.UpdateProfileParams;
import com.valtevio.android.data.restful.request.UploadImageParams;
import com.valtevio.android.data.restful.response.DeleteUserSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.data.restful.response.UpdateProfileSuccess;
import com.valtevio.android.data.restful.response.UploadImageSuccess;
import com.valtevio.android.domain.interactor.DeleteUserImpl;
import com.valtevio.android.domain.interactor.DeleteUserInt;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.interactor.UpdateProfileImpl;
import com.valtevio.android.domain.interactor.UpdateProfileInt;
import com.valtevio.android.domain.interactor.UploadImageImpl;
import com.valtevio.android.domain.interactor.UploadImageInt;
import com.valtevio.android.presentation.activity.view.EditProfileView;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One instance serves as the listener for all six interactors, and Java picks the onSuccess
 * overload from the response type of each result.
 */
public class EditProfilePresenterImpl implements EditProfilePresenter,
        MyProfileInt.myProfileListener, UpdateProfileInt.updateProfileListener,
        UploadImageInt.uploadImageListener, SettingInt.settingListener,
        UpdateProfileInt.updateProfileNameListener, DeleteUserInt.deleteUserListener {

    private static String TAG = EditProfilePresenterImpl.class.getSimpleName();

    private EditProfileView mEditProfileView;
    private Context mCtx;
    private MyProfileInt mMyProfileInteractor;
    private UpdateProfileInt mUpdateProfileInteractor;
    private UploadImageInt mUploadImageInteractor;
    private SettingInt mSettingInteractor;
    private final DeleteUserInt mDeleteUserInt;

    /**
     * Holds the last error body parsed as JSON. It is reset to null before each parse, so the
     * fallback in a catch block sees either this response's JSON or null, never an older body.
     */
    private JSONObject mJSONObjectError;

    /**
     * Only the view and the context come from outside; each interactor is created here, once per
     * presenter.
     */
    public EditProfilePresenterImpl(EditProfileView mView, Context mContext) {
        this.mEditProfileView = mView;
        this.mCtx = mContext;

        mMyProfileInteractor = new MyProfileImpl();
        mUpdateProfileInteractor = new UpdateProfileImpl();
        mUploadImageInteractor = new UploadImageImpl();
        mSettingInteractor = new SettingImpl();

        mDeleteUserInt = new DeleteUserImpl();
    }

    @Override
    public void onStart() {
        mEditProfileView.checkNetwork();
        mEditProfileView.setUpListeners();
    }

    /**
     * The result arrives later in onSuccess(MyProfileSuccess) or in one of the failure callbacks.
     */
    public void onRequestProfile(String mToken) {
        MyProfileParams mMyProfileParams = new MyProfileParams(mToken);
        mMyProfileInteractor.requestMyProfile(this, mCtx, mMyProfileParams);
    }

    @Override
    public void onTapped(int requestCode) {
        mEditProfileView.initPhotoChooser(requestCode);
    }

    @Override
    public void initCropper(int requestCode, Intent resultIntent) {
        mEditProfileView.setUpPhoto(requestCode, resultIntent);
    }

    @Override
    public void onPhotoEdit(Uri imageUri, int requestCode) {
        mEditProfileView.updatePhoto(imageUri, requestCode);
    }

    /**
     * The general update is always sent. The name change is a separate request, sent only when
     * hasChangeName is true, and it reuses the same params object. An avatar upload with type "1"
     * follows only when mEncode is non-null, so a save can issue up to three requests from this
     * one call.
     */
    @Override
    public void onTapped(String mToken, String mGender, String mStatus, String mName, String mEncode, boolean hasChangeName) {
        mEditProfileView.hideKeyboard();

        UpdateProfileParams mUpdateProfileParams = new UpdateProfileParams(mToken, mName, mGender, mStatus);
        mUpdateProfileInteractor.requestUpdateProfile(this, mCtx, mUpdateProfileParams);

        if (hasChangeName) {
            mUpdateProfileInteractor.requestUpdateProfileName(this, mCtx, mUpdateProfileParams);
        }

        if (mEncode != null) {
            UploadImageParams mUploadImageParams = new UploadImageParams(mToken, mEncode, "1");
            mUploadImageInteractor.requestUploadImage(this, mCtx, mUploadImageParams);
        }
    }

    /**
     * mEncode must be non-null, because isEmpty is called on it directly. An empty string sends
     * nothing. The upload type here is "2" rather than the "1" used for the avatar.
     */
    @Override
    public void onTapped(String mToken, String mEncode) {

        if (!mEncode.isEmpty()) {
            UploadImageParams mUploadImageParams = new UploadImageParams(mToken, mEncode, "2");
            mUploadImageInteractor.requestUploadImage(this, mCtx, mUploadImageParams);
        }
    }

    @Override
    public void onSuccess(MyProfileSuccess success) {
        // A response with any other status is dropped without a view call, so the form simply
        // stays unfilled.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Set clan based on clan data
            if (success.getData().getClan() != null) {
                mEditProfileView.setClan(success.getData().getClan());
            } else {
                mEditProfileView.setClan(null);
            }

            mEditProfileView.setUpProfile(
                    success.getData().getAvatar(),
                    success.getData().getName(),
                    success.getData().getChumsId(),
                    success.getData().getGender(),
                    success.getData().getMyStatus(),
                    success.getData().getBroadcastPhoto(),
                    success.getData().getNameChangeAt(),
                    success.getData().getId());
        }
    }

    @Override
    public void onSuccess(UpdateProfileSuccess success) {
        // Only this update path shows a confirmation message. Upload and name-change successes
        // refresh the same six fields through updateProfile.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mEditProfileView.showMessage("Successfully updated profile");
            mEditProfileView.updateProfile(
                    success.getData().getAvatar(),
                    success.getData().getName(),
                    success.getData().getChumsId(),
                    success.getData().getGender(),
                    success.getData().getMyStatus(),
                    success.getData().getBroadcastPhoto());
        }
    }

    @Override
    public void onSuccess(UploadImageSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mEditProfileView.updateProfile(
                    success.getData().getAvatar(),
                    success.getData().getName(),
                    success.getData().getChumsId(),
                    success.getData().getGender(),
                    success.getData().getMyStatus(),
                    success.getData().getBroadcastPhoto());
        }
    }

    @Override
    public void onSuccess(SettingSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Entries reach the view one at a time in list order. An empty list makes no view
            // call.
            for (int index = 0; index < success.getData().size(); index++) {
                mEditProfileView.setSettings(success.getData().get(index));
            }
        }
    }

    @Override
    public void onSuccessChangeName(UpdateProfileSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Saves the server's count of remaining free name changes under the "user" preferences
            // before the dialog appears, so later reads see the new count.
            SharePrefsUtils.put(mCtx, "user",
                    "free_change_name_remaining", success.getData().getFreeChangeNameRemaining());

            // Show dialog
            final Dialog dialog = new Dialog(mCtx);
            // A new Dialog is built for each message, and the listener dismisses that same
            // captured instance.
            AlertUtils.showConfirm(dialog,
                    R.layout.dialog_exit_layout,
                    mCtx,
                    "Successfully update Username",
                    "Ok",
                    "Ok",
                    true,
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String log) {
                            dialog.dismiss();
                        }
                    });

            mEditProfileView.updateProfile(
                    success.getData().getAvatar(),
                    success.getData().getName(),
                    success.getData().getChumsId(),
                    success.getData().getGender(),
                    success.getData().getMyStatus(),
                    success.getData().getBroadcastPhoto());
        }
    }

    @Override
    public void onFailedChangeName(ResponseBody body) {
        mEditProfileView.hideDialog();
        mJSONObjectError = null;
        try {
            // OkHttp's ResponseBody.string() consumes the body, so it is read only here and the
            // parsed object is reused afterwards.
            mJSONObjectError = new JSONObject(body.string());
            // Show dialog
            final Dialog dialog = new Dialog(mCtx);
            AlertUtils.showConfirm(dialog,
                    R.layout.dialog_exit_layout,
                    mCtx,
                    mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("nickname")
                                    .toString() + " For Change Username.",
                    "Ok",
                    "Ok",
                    true,
                    false,
                    new CustomListener() {
                        @Override
                        public void onClick(String log) {
                            dialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            // The fallback is wrapped in its own try block, so a failure while showing it is only
            // printed and never escapes the callback.
            try {
                // Show dialog
                final Dialog dialog = new Dialog(mCtx);
                AlertUtils.showConfirm(dialog,
                        R.layout.dialog_exit_layout,
                        mCtx,
                        readErrorMessage(mJSONObjectError) + " For Change Username.",
                        "Ok",
                        "Ok",
                        true,
                        false,
                        new CustomListener() {
                            @Override
                            public void onClick(String log) {
                                dialog.dismiss();
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ResponseBody body) {
        mEditProfileView.hideDialog();
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(body.string());
            mEditProfileView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("nickname").toString());
        } catch (Exception e) {
            try {
                mEditProfileView.showMessage(readErrorMessage(mJSONObjectError));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Prefers error.message when an "error" object exists, otherwise the top-level "message". A
     * null json or an empty result gives the generic text. For example,
     * {"error":{"message":"Taken"}} gives "Taken". {"error":{},"message":"X"} gives the generic
     * text, because the top-level message is not consulted once an "error" object is found.
     */
    private static String readErrorMessage(JSONObject json) {
        if (json == null) {
            return "Something went wrong";
        }
        JSONObject error = json.optJSONObject("error");
        String message = error != null ? error.optString("message") : json.optString("message");
        return message.isEmpty() ? "Something went wrong" : message;
    }

    @Override
    public void onSuccess(DeleteUserSuccess success) {
        mEditProfileView.showMessage(success.getMessage());
        mEditProfileView.logout();
    }

    @Override
    public void onFailure() {
        mEditProfileView.checkNetwork();
        mEditProfileView.hideDialog();
    }

    @Override
    public void initSettings(String mToken) {
        SettingParams mSettingParams = new SettingParams(mToken);
        mSettingInteractor.requestSetting(this, mCtx, mSettingParams);
    }

    @Override
    public void initDeleteAccount(String mToken, int chumsId) {
        // This interactor's argument order differs from the others, with the listener passed last.
        mDeleteUserInt.requestDeleteUser(mCtx, mToken, chumsId, this);
    }
}
