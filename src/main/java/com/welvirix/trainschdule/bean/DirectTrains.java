/*
 * Holds the directTrains part of a schedule result. Gson reads the same trainsList key as
 * ConnectingTrains but binds each element to a TrainList, the record type SheduleAdapter renders.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectTrains {

    @SerializedName("trainsList")
    private List<TrainList> trainsList = null;

    public DirectTrains(List<TrainList> trainsList) {
        this.trainsList = trainsList;
    }

    public List<TrainList> getTrainsList() {
        return trainsList;
    }

    public void setTrainsList(List<TrainList> trainsList) {
        this.trainsList = trainsList;
    }

}
