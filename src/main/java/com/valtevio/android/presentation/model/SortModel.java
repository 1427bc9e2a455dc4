/*
 * Pairs a display name with its sort letters; both are set through setters after the empty
 * constructor and stay null until then.
 */
package com.valtevio.android.presentation.model;

/**
 * A name and the letter it is sorted under.
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public SortModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
