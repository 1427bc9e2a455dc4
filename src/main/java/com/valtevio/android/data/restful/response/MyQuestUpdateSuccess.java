/*
 * Gson maps the response's "data" object into the inner Data class, which carries a reward amount
 * and a completion flag; no status key is read.
 */
package com.valtevio.android.data.restful.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyQuestUpdateSuccess {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The "data" object of this response.
     */
    public static class Data {

        /**
         * Primitive fields, so a missing "reward" key leaves 0 and a missing "progress_completed"
         * leaves false, which look the same as those values sent explicitly.
         */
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
