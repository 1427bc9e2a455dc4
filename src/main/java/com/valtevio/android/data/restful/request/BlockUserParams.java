package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request to change a user's status. The id travels in the path; status and remark go in the body.
 */
public class BlockUserParams {

    private String authorization;

    @JsonProperty("id")
    private int id;

    @JsonProperty("status")
    private String status;

    @JsonProperty("remark")
    private String remark;

    public BlockUserParams(String authorization, int id, String status, String remark) {
        this.authorization = authorization;
        this.id = id;
        this.status = status;
        this.remark = remark;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
