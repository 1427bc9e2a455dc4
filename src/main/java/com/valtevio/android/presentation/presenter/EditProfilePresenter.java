/*
 * Actions the edit profile screen needs from its presenter. onTapped is overloaded by argument
 * list: a token with an encoded image, the full set of profile fields, or a bare request code.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

public interface EditProfilePresenter {

    void onStart();

    void onTapped(String token, String encodedImage);

    void onTapped(String token, String gender, String status, String name, String encodedImage, boolean hasChangeName);

    void onTapped(int requestCode);

    void onRequestProfile(String token);

    void onPhotoEdit(Uri imageUri, int type);

    void initCropper(int requestCode, Intent data);

    void initSettings(String token);

    void initDeleteAccount(String token, int chumsId);
}
