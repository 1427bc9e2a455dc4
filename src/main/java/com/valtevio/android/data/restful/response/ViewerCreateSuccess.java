/*
 * Maps a response whose nested Data object carries an integer identifier and a signature string.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewerCreateSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The "data" object of this response.
     */
    public static class Data {

        @SerializedName("identifier")
        @Expose
        private Integer identifier;
        @SerializedName("signature")
        @Expose
        private String signature;

        public Integer getIdentifier() {
            return identifier;
        }

        public String getSignature() {
            return signature;
        }

    }

}
