/*
 * Reads the wallet's coin balance from the balance_coin JSON key through Gson, keeping it as text
 * rather than a number.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet.
 */
public class WalletInfo {
    @SerializedName("balance_coin")
    @Expose
    private String balanceCoin;

    public String getBalanceCoin() {
        return balanceCoin;
    }
}
