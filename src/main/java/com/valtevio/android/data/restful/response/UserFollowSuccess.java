/*
 * Maps a follow response with a status, a message and a nested Data object that carries a reward
 * amount and a completion flag.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFollowSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The "data" object of this response.
     */
    public static class Data {

        @SerializedName("reward")
        @Expose
        private int reward;
        @SerializedName("progress_completed")
        @Expose
        private boolean progressCompleted;

        public int getReward() {
            return reward;
        }

        public boolean isProgressCompleted() {
            return progressCompleted;
        }

    }

}
