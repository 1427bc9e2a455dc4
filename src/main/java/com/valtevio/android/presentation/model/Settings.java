package com.valtevio.android.presentation.model;

/**
 * A row of the settings list.
 */
public class Settings {
    private String title;

    public Settings(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
