/*
 * Declares the splash screen's contract: showing splash items, permissions, a network check,
 * first-open and token setup, country codes, messages and starting the main activity.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.CountryInfo;
import com.valtevio.android.domain.model.SplashInfo;

import java.util.List;

public interface SplashView {

    void setUpSnackBar();

    void setUpSplash(List<SplashInfo> splashInfo);

    void setUpPermissions();

    void checkNetwork();

    void initFirstOpen();

    void startMainActivity();

    void initToken();

    void showMessage(String message);

    void initCountryCodes(int countryCount, CountryInfo countryInfo);

}
