/*
 * Gson target for one train in a trainsList array, and the record SheduleAdapter turns into a row.
 * All times are kept as the strings received, so comparing them as text can misorder them: with
 * values like 9:00 and 10:00, text order puts 10:00 first. Two pairs of fields look alike and must
 * not be mixed: endStationName goes with arrivalTimeEndStation, and finalStationName goes with
 * arrivalTimeFinalStation. The adapter shows only the first pair.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainList {

    /**
     * The key spelling trainFrequncy must stay as it is to match the JSON.
     */
    @SerializedName("trainFrequncy")
    private String trainFrequncy;
    @SerializedName("finalStationName")
    private String finalStationName;
    /**
     * Entries carry only classID and className. The field is null unless the constructor or the
     * JSON supplies a list.
     */
    @SerializedName("classList")
    private List<ClassList> classList = null;
    /**
     * trainID and trainNo are separate Integer values. SheduleAdapter reads neither and identifies
     * rows only by position.
     */
    @SerializedName("trainID")
    private Integer trainID;
    @SerializedName("trainNo")
    private Integer trainNo;
    @SerializedName("arrivalTime")
    private String arrivalTime;
    /**
     * Used together with startStationName for the bracketed route in the adapter's name line.
     */
    @SerializedName("endStationName")
    private String endStationName;
    @SerializedName("arrivalTimeEndStation")
    private String arrivalTimeEndStation;
    /**
     * depatureTime keeps this spelling in both the key and the getter that SheduleAdapter calls.
     */
    @SerializedName("depatureTime")
    private String depatureTime;
    @SerializedName("trainType")
    private String trainType;
    @SerializedName("trainName")
    private String trainName;
    @SerializedName("startStationName")
    private String startStationName;
    /**
     * Not read by SheduleAdapter.
     */
    @SerializedName("arrivalTimeFinalStation")
    private String arrivalTimeFinalStation;

    /**
     * Thirteen arguments in field order, most of them Strings. Swapping two of them, such as
     * arrivalTime and depatureTime, still compiles and only shows up as wrong labels in the
     * adapter rows.
     */
    public TrainList(String trainFrequncy, String finalStationName, List<ClassList> classList, Integer trainID, Integer trainNo, String arrivalTime, String endStationName, String arrivalTimeEndStation, String depatureTime, String trainType, String trainName, String startStationName, String arrivalTimeFinalStation) {
        this.trainFrequncy = trainFrequncy;
        this.finalStationName = finalStationName;
        this.classList = classList;
        this.trainID = trainID;
        this.trainNo = trainNo;
        this.arrivalTime = arrivalTime;
        this.endStationName = endStationName;
        this.arrivalTimeEndStation = arrivalTimeEndStation;
        this.depatureTime = depatureTime;
        this.trainType = trainType;
        this.trainName = trainName;
        this.startStationName = startStationName;
        this.arrivalTimeFinalStation = arrivalTimeFinalStation;
    }



    public String getTrainFrequncy() {
        return trainFrequncy;
    }

    public void setTrainFrequncy(String trainFrequncy) {
        this.trainFrequncy = trainFrequncy;
    }

    public String getFinalStationName() {
        return finalStationName;
    }

    public void setFinalStationName(String finalStationName) {
        this.finalStationName = finalStationName;
    }

    public List<ClassList> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassList> classList) {
        this.classList = classList;
    }

    public Integer getTrainID() {
        return trainID;
    }

    public void setTrainID(Integer trainID) {
        this.trainID = trainID;
    }

    public Integer getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(Integer trainNo) {
        this.trainNo = trainNo;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getArrivalTimeEndStation() {
        return arrivalTimeEndStation;
    }

    public void setArrivalTimeEndStation(String arrivalTimeEndStation) {
        this.arrivalTimeEndStation = arrivalTimeEndStation;
    }

    public String getDepatureTime() {
        return depatureTime;
    }

    public void setDepatureTime(String depatureTime) {
        this.depatureTime = depatureTime;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getArrivalTimeFinalStation() {
        return arrivalTimeFinalStation;
    }

    public void setArrivalTimeFinalStation(String arrivalTimeFinalStation) {
        this.arrivalTimeFinalStation = arrivalTimeFinalStation;
    }

}
