/*
 * Generic reply envelope that Gson fills from the JSON keys status, currentOffset and data. Gson
 * can build the T inside data only when deserialization is given the full parameterized type. If a
 * key is absent, currentOffset stays 0.
 */
package com.brivaza.musicdownloader.datasource.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName("status")
    private String status;

    @SerializedName("currentOffset")
    private int currentOffset;

    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
