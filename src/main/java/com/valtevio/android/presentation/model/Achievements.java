/*
 * Holds one achievement row as five text fields behind getters, with only the default constructor,
 * so an instance built with new returns null from every getter.
 */
package com.valtevio.android.presentation.model;

/**
 * An achievement row: icon and status are image sources.
 */
public class Achievements {
    private String icon;
    private String description;
    private String type;
    private String amount;
    private String status;

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
