/*
 * Declares the profile editing callbacks: dialog, message and keyboard helpers, photo choosing and
 * upload by photo type, profile and clan display, settings and logout.
 */
package com.valtevio.android.presentation.activity.view;

import android.content.Intent;
import android.net.Uri;

import com.valtevio.android.domain.model.MyProfileClan;
import com.valtevio.android.domain.model.Setting;

public interface EditProfileView {

    void checkNetwork();

    void showDialog();
    void hideDialog();

    void showMessage(String message);
    void hideKeyboard();

    void initPhotoChooser(int photoType);
    void initProfile();



    /**
     * gender and myStatus are typed Object, so implementations must check their runtime type.
     */
    void updateProfile(String avatar, String name, Integer chumsId, Object gender, Object myStatus, String broadcastPhoto);


    /**
     * Receives the picker result Intent for the given photo type.
     */
    void setUpPhoto(int type, Intent data);

    void updatePhoto(Uri uri, int type);

    void logout();

    /**
     * Takes the updateProfile values plus nameChangeAt and userId; gender and myStatus are typed
     * Object here too.
     */
    void setUpProfile(String avatar, String name, Integer chumsId, Object gender, Object myStatus, String broadcastPhoto, String nameChangeAt, Integer userId);

    void setClan(MyProfileClan clan);

    void setUpListeners();

    void setSettings(Setting setting);
}
