package com.valtevio.android.presentation.fragment.view;

/**
 * Declares one void callback that passes a String message to the implementing screen.
 */
public interface ClanCreateView {
    void showMessage(String message);
}
