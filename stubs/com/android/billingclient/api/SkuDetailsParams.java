/*
 * Stand-in for com.android.billingclient.api.SkuDetailsParams, the product ids and their type that
 * BillingClient.querySkuDetailsAsync is asked about. The ids are copied when it is built.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    private final List<String> skusList;
    private final String skuType;

    private SkuDetailsParams(List<String> skusList, String skuType) {
        this.skusList = skusList;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    public static final class Builder {

        private List<String> skusList;
        private String skuType;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (skusList == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return new SkuDetailsParams(skusList, skuType);
        }
    }
}
