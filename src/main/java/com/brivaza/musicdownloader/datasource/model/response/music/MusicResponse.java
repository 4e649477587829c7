/*
 * The same status, currentOffset and data envelope as BaseResponse, but with data fixed to a list
 * of MusicModel. Gson can therefore deserialize it from the plain class, with no parameterized
 * type. A missing data key leaves the list null rather than empty.
 */
package com.brivaza.musicdownloader.datasource.model.response.music;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("currentOffset")
    private int currentOffset;

    @SerializedName("data")
    private ArrayList<MusicModel> data;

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

    public ArrayList<MusicModel> getData() {
        return data;
    }

    public void setData(ArrayList<MusicModel> data) {
        this.data = data;
    }
}
