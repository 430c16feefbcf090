/*
 * Holds the connectingTrains part of a schedule result. Because the elements are typed Object,
 * Gson fills trainsList with untyped maps, lists and primitives rather than TrainList records.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectingTrains {

    @SerializedName("trainsList")
    private List<Object> trainsList = null;

    public ConnectingTrains(List<Object> trainsList) {
        this.trainsList = trainsList;
    }

    public List<Object> getTrainsList() {
        return trainsList;
    }

    public void setTrainsList(List<Object> trainsList) {
        this.trainsList = trainsList;
    }

}
