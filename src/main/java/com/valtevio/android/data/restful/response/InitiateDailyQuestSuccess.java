/*
 * Gson maps the response's "status" key and a nested "data" object into the static inner Data
 * class. Data holds the list of DailyQuestDay entries, a claimed-reward total and a week string,
 * all read through getters.
 */
package com.valtevio.android.data.restful.response;

import com.valtevio.android.presentation.model.DailyQuestDay;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitiateDailyQuestSuccess {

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
     * The "data" object of the response: the week's days, the coins claimed so far and the week
     * the days belong to.
     */
    public static class Data {

        @SerializedName("days")
        @Expose
        private List<DailyQuestDay> days = null;
        /**
         * Boxed, so a body without "total_claimed_reward" yields null rather than 0, and unboxing
         * that null into an int throws NullPointerException.
         */
        @SerializedName("total_claimed_reward")
        @Expose
        private Integer totalClaimedReward;
        /**
         * Kept as the raw string from "for_week"; nothing here parses it.
         */
        @SerializedName("for_week")
        @Expose
        private String forWeek;

        public List<DailyQuestDay> getDays() {
            return days;
        }

        public Integer getTotalClaimedReward() {
            return totalClaimedReward;
        }

        public String getForWeek() {
            return forWeek;
        }

    }

}
