/*
 * Holds authorization plus three ints (period, broadcaster user id and page), all fixed by the
 * constructor and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged fan ranking of one broadcaster over a period.
 */
public class RankBroadcasterFansListParams {

    private String authorization;

    @JsonProperty("period")
    private int period;

    /**
     * The field name and its JSON key are the same, so renaming the field in Java leaves the key
     * unchanged.
     */
    @JsonProperty("broadcaster_user_id")
    private int broadcaster_user_id;

    @JsonProperty("page")
    private int page;

    /**
     * The ints are positional in the order period, broadcaster_user_id, page; all three are int,
     * so passing them in the wrong order still compiles.
     */
    public RankBroadcasterFansListParams(String authorization, int period, int broadcaster_user_id,
                                         int page) {
        this.authorization = authorization;
        this.period = period;
        this.broadcaster_user_id = broadcaster_user_id;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getPeriod() {
        return period;
    }

    public int getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public int getPage() {
        return page;
    }
}
