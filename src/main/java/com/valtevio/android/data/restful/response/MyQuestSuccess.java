package com.valtevio.android.data.restful.response;

import com.valtevio.android.domain.model.MyQuestInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * data is an ArrayList because callers hand it straight to an adapter that takes one.
 */
public class MyQuestSuccess {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ArrayList<MyQuestInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public ArrayList<MyQuestInfo> getData() {
        return data;
    }

}
