/*
 * Holds one schedule reply as ten parallel string arrays plus a count, each filled through its own
 * setter. Nothing here checks that the arrays are the same length or match count. Keeping index i
 * pointing at the same train in every array is the job of the code that fills the object. The
 * arrays are stored and returned by reference, so the caller and any reader share the same array
 * objects.
 */
package com.welvirix.trainschdule.model;

/**
 * The trains of one schedule reply as parallel arrays: the same index gives one train's name,
 * times, descriptions and end stations.
 */
public class TrainSchedules implements Objects {

    private int count;
    private String[] trainNames;
    private String[] arrivalTimes;
    private String[] depatureTimes;
    private String[] arrivalAtDestinationTimes;
    private String[] delayTimes;
    private String[] comments;
    private String[] fdDescriptions;
    private String[] tyDescriptions;
    private String[] startStationName;
    private String[] endStationName;

    /**
     * The value is stored as given, with no check against the lengths of the arrays.
     */
    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    public String[] getTrainNames() {
        return trainNames;
    }

    /**
     * Only the reference is kept, so later writes to the caller's array show through
     * getTrainNames.
     */
    public void setTrainNames(String[] trainNames) {
        this.trainNames = trainNames;
    }

    public String[] getArrivalTimes() {
        return arrivalTimes;
    }

    public void setArrivalTimes(String[] arrivalTimes) {
        this.arrivalTimes = arrivalTimes;
    }

    public String[] getDepatureTimes() {
        return depatureTimes;
    }

    public void setDepatureTimes(String[] depatureTimes) {
        this.depatureTimes = depatureTimes;
    }

    public String[] getArrivalAtDestinationTimes() {
        return arrivalAtDestinationTimes;
    }

    public void setArrivalAtDestinationTimes(String[] arrivalAtDestinationTimes) {
        this.arrivalAtDestinationTimes = arrivalAtDestinationTimes;
    }

    public String[] getDelayTimes() {
        return delayTimes;
    }

    public void setDelayTimes(String[] delayTimes) {
        this.delayTimes = delayTimes;
    }

    public void setComments(String[] comments) {
        this.comments = comments;
    }

    public String[] getFdDescriptions() {
        return fdDescriptions;
    }

    public void setFdDescriptions(String[] fdDescriptions) {
        this.fdDescriptions = fdDescriptions;
    }

    public String[] getTyDescriptions() {
        return tyDescriptions;
    }

    public void setTyDescriptions(String[] tyDescriptions) {
        this.tyDescriptions = tyDescriptions;
    }

    public String[] getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String[] startStationName) {
        this.startStationName = startStationName;
    }

    public String[] getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String[] endStationName) {
        this.endStationName = endStationName;
    }
}
