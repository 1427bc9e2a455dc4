package com.valtevio.android.presentation.model;

/**
 * A featured-member slot of the clan profile editor.
 */
public class ClanFeature {
    private Integer id;
    private Integer userId;

    public ClanFeature(Integer id, Integer userId) {
        this.id = id;
        this.userId = userId;
    }

    public Integer getId() {
        return id;
    }
}
