package com.welvirix.trainschdule.model;

/**
 * The stations of one station/getAll reply as parallel arrays: the same index gives a station's
 * code, name and ID.
 */
public class TrainStations implements Objects {

    private int count;
    private String[] codes;
    private String[] names;
    private String[] stationId;

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    public String[] getCodes() {
        return codes;
    }

    public void setCodes(String[] codes) {
        this.codes = codes;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public String[] getStationId() {
        return stationId;
    }

    public void setStationId(String[] stationId) {
        this.stationId = stationId;
    }
}
