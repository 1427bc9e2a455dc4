package com.valtevio.android.presentation.activity.view;

import android.content.Intent;
import android.net.Uri;

import com.valtevio.android.domain.model.MyProfileClan;
import com.valtevio.android.domain.model.Setting;

/**
 * Profile editing: photo chooser and upload, profile fields, clan and settings.
 */
public interface EditProfileView {

    void checkNetwork();

    void showDialog();
    void hideDialog();

    void showMessage(String message);
    void hideKeyboard();

    void initPhotoChooser(int photoType);
    void initProfile();



    /**
     * age and year are typed Object, so implementations must check their runtime type.
     */
    void updateProfile(String message, String userName, Integer birthDate, Object age, Object year, String bio);


    /**
     * data is the Intent returned by the photo chooser for the given type.
     */
    void setUpPhoto(int type, Intent data);

    void updatePhoto(Uri uri, int type);

    void logout();

    void setUpProfile(String name, String userName, Integer gender, Object age, Object year, String userEmail, String aboutMe, Integer userId);

    void setClan(MyProfileClan clan);

    void setUpListeners();

    void setSettings(Setting setting);
}
