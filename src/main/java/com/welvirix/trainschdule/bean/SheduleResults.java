/*
 * Splits a schedule result into directTrains and connectingTrains, each wrapping its own
 * trainsList. Either part is null when its key is missing from the JSON. Code reaching into
 * getDirectTrains().getTrainsList() must therefore check both levels for null.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class SheduleResults {

    @SerializedName("directTrains")
    private DirectTrains directTrains;
    @SerializedName("connectingTrains")
    private ConnectingTrains connectingTrains;

    public SheduleResults(DirectTrains directTrains, ConnectingTrains connectingTrains) {
        this.directTrains = directTrains;
        this.connectingTrains = connectingTrains;
    }

    public DirectTrains getDirectTrains() {
        return directTrains;
    }

    public void setDirectTrains(DirectTrains directTrains) {
        this.directTrains = directTrains;
    }

    public ConnectingTrains getConnectingTrains() {
        return connectingTrains;
    }

    public void setConnectingTrains(ConnectingTrains connectingTrains) {
        this.connectingTrains = connectingTrains;
    }

}
