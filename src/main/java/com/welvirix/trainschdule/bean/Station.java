package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One station of a station/getAll reply. The ID is a number, the code and name are text.
 */
public class Station {

    @SerializedName("stationID")
    private Integer stationID;
    @SerializedName("stationCode")
    private String stationCode;
    @SerializedName("stationName")
    private String stationName;

    public Integer getStationID() {
        return stationID;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }
}
