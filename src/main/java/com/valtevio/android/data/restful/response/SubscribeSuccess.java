/*
 * Maps a response whose "data" object is read into the nested Data class, holding an end time and
 * a developer payload, both as strings.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeSuccess {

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

        @SerializedName("end_at")
        @Expose
        private String endAt;
        @SerializedName("developer_payload")
        @Expose
        private String developerPayload;

        public String getEndAt() {
            return endAt;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

    }

}
