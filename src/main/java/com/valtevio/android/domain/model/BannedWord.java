package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A word that chat messages are checked against, as Gson reads it.
 */
public class BannedWord {
    @SerializedName("word")
    @Expose
    private String word;

    public String getWord() {
        return word;
    }
}
