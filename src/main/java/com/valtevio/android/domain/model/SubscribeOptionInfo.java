/*
 * Wraps the list of subscription options that Gson reads from the subscription_options key; the
 * list stays null when that key is absent.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription options of a VIP package.
 */
public class SubscribeOptionInfo {
    @SerializedName("subscription_options")
    @Expose
    private List<SubscriptionOption> subscriptionOptions;

    public List<SubscriptionOption> getSubscriptionOptions() {
        return subscriptionOptions;
    }
}
