/*
 * Jackson binding for an error body whose token key holds a list of strings. NON_NULL leaves token
 * out of serialized output while it is null, which is its starting value.
 */
package com.valtevio.android.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginErrors {
    @JsonProperty("token")
    private List<String> token = null;

    @JsonProperty("token")
    public List<String> getToken() {
        return token;
    }

    @JsonProperty("token")
    public void setToken(List<String> token) {
        this.token = token;
    }
}
