/*
 * Maps one subscription option JSON object through Gson into ids, two pass amounts with a currency
 * code, timestamps, and nested package and payment-method objects. It is a plain holder with no
 * logic and no Parcelable support. Each accessor reads or writes its field directly, and missing
 * JSON keys leave fields null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MySubscriptionOption {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("vip_package_id")
    @Expose
    private Integer vipPackageId;
    @SerializedName("payment_method_id")
    @Expose
    private Integer paymentMethodId;
    /**
     * Amounts are kept as the strings the server sends and are never parsed here, so any numeric
     * use needs parsing by the caller, read together with currencyCode.
     */
    @SerializedName("weeklypass_amount")
    @Expose
    private String weeklypassAmount;
    @SerializedName("monthlypass_amount")
    @Expose
    private String monthlypassAmount;
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    /**
     * Timestamps stay as raw strings; no date parsing happens in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * vipPackage and paymentMethods are filled independently of vipPackageId and paymentMethodId.
     * Nothing here checks that the nested objects match those ids.
     */
    @SerializedName("vip_package")
    @Expose
    private VipPackageInfo vipPackage;
    @SerializedName("payment_methods")
    @Expose
    private PaymentMethods paymentMethods;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVipPackageId() {
        return vipPackageId;
    }

    public void setVipPackageId(Integer vipPackageId) {
        this.vipPackageId = vipPackageId;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getWeeklypassAmount() {
        return weeklypassAmount;
    }

    public void setWeeklypassAmount(String weeklypassAmount) {
        this.weeklypassAmount = weeklypassAmount;
    }

    public String getMonthlypassAmount() {
        return monthlypassAmount;
    }

    public void setMonthlypassAmount(String monthlypassAmount) {
        this.monthlypassAmount = monthlypassAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public VipPackageInfo getVipPackage() {
        return vipPackage;
    }

    public void setVipPackage(VipPackageInfo vipPackage) {
        this.vipPackage = vipPackage;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

}
