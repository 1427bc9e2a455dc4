/*
 * Holds a gift category id and the authorization value; Jackson maps the Java field categoryID to
 * the JSON key category_id.
 */
package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GiftCategoryIDParams extends Parameter{

    private String authorization;
    @JsonProperty("category_id")
    private Integer categoryID;

    public GiftCategoryIDParams(String authorization, Integer categoryID) {
        this.authorization = authorization;
        this.categoryID = categoryID;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public Integer getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(Integer categoryID) {
        this.categoryID = categoryID;
    }
}
