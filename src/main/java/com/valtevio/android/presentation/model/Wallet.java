/*
 * Keeps a coin pack's amount, price, SKU, bonus gems and top-up option id as text, set once by the
 * constructor and never changed; callers parse any number they need.
 */
package com.valtevio.android.presentation.model;

/**
 * A coin pack as DBWallet stores it; every value is text.
 */
public class Wallet {
    private String amount;
    private String price;
    private String sku;
    private String bonusGem;
    private String topUpOptionID;

    /**
     * All five parameters are Strings, so passing two in the wrong order still compiles and only
     * shows up as wrong values.
     */
    public Wallet(String amount, String price, String sku, String bonusGem, String topUpOptionID) {
        this.amount = amount;
        this.price = price;
        this.sku = sku;
        this.bonusGem = bonusGem;
        this.topUpOptionID = topUpOptionID;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getBonusGem() {
        return bonusGem;
    }

    public String getTopUpOptionID() {
        return topUpOptionID;
    }
}
