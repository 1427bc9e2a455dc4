/*
 * Declares one callback for a tapped settings entry, given by its title.
 */
package com.valtevio.android.presentation.activity.view;

public interface SettingsView {

    void onTappedSettings(String title);

}
