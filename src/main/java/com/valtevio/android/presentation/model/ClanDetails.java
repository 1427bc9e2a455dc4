/*
 * Carries a clan's id, name, gem and member totals, a preformatted gem string and a level, each
 * set once by the only constructor.
 */
package com.valtevio.android.presentation.model;

/**
 * A placeholder clan row.
 */
public class ClanDetails {
    private int id;
    private String name;
    private int totalGem;
    private int totalMember;
    private String formattedGem;
    private int level;

    public ClanDetails(int id, String name, int totalGem, int totalMember, String formattedGem, int level) {
        this.id = id;
        this.name = name;
        this.totalGem = totalGem;
        this.totalMember = totalMember;
        this.formattedGem = formattedGem;
        this.level = level;
    }
}
