package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The beauty-effect setting, whose value holds the level needed to use the effect.
 */
public class BeautyEffectInfo {
    @SerializedName("value")
    @Expose
    private ValueBeautyEffect value;

    public ValueBeautyEffect getValue() {
        return value;
    }
}
