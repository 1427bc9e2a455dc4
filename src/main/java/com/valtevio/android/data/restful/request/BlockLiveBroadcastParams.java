package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request to block a live broadcast. The id goes to the service beside the body, which holds
 * stream_name and reason.
 */
public class BlockLiveBroadcastParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("stream_name")
    private String stream_name;

    @JsonProperty("reason")
    private String reason;

    public BlockLiveBroadcastParams(String authorization, int id, String stream_name,
                                    String reason) {
        this.authorization = authorization;
        this.id = id;
        this.stream_name = stream_name;
        this.reason = reason;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getStream_name() {
        return stream_name;
    }

    public String getReason() {
        return reason;
    }
}
