/*
 * Carries one word for a banned-word request together with the caller's authorization value, set
 * in the constructor and changeable through setters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannedWordParams {

    private String authorization;

    /**
     * Serialized under the JSON key word; the class does not check it for null or empty text.
     */
    @JsonProperty("word")
    private String word;

    public BannedWordParams(String authorization, String word) {
        this.authorization = authorization;
        this.word = word;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
