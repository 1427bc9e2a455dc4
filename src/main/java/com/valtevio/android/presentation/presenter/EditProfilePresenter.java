package com.valtevio.android.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

public interface EditProfilePresenter {

    void onStart();

    void onTapped(String code, String email);

    void onTapped(String phone, String country_code, String platform_version, String platform_id, String device_token, boolean verifyToken);

    void onTapped(int tapped);

    void onRequestProfile(String id);

    void onPhotoEdit(Uri imageUri, int type);

    void initCropper(int requestCode, Intent data);

    void initSettings(String id);

    void initDeleteAccount(String password, int reason);
}
