package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The RESULTS of a station/getAll reply. stationList stays null when its key is absent.
 */
public class RESULTS {

    @SerializedName("stationList")
    private List<Station> stationList = null;

    public List<Station> getStationList() {
        return stationList;
    }
}
