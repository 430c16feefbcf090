/*
 * Carries the QUERY block of a schedule response, mapped by Gson from keys spelled exactly as the
 * fields are, startStaion and endStaion included. Stations appear both as Integer ids and as
 * names. The date and the start and end times stay plain strings, with no parsing or checking
 * here.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class QUERY {

    /**
     * The serialized names must match the response keys exactly, misspellings included. Renaming
     * only the Java field does not change the mapping, because Gson reads the annotation.
     */
    @SerializedName("startStaionName")
    private String startStaionName;
    @SerializedName("endStaion")
    private Integer endStaion;
    @SerializedName("searchTimeEnd")
    private String searchTimeEnd;
    @SerializedName("searchDate")
    private String searchDate;
    @SerializedName("endStaionName")
    private String endStaionName;
    @SerializedName("startStaion")
    private Integer startStaion;
    @SerializedName("searchTimeStart")
    private String searchTimeStart;

    /**
     * Arguments are not in start/end order: the end station id comes second and the start station
     * id sixth. The five String parameters can be swapped without a compile error, so match them
     * by position with care.
     */
    public QUERY(String startStaionName, Integer endStaion, String searchTimeEnd, String searchDate, String endStaionName, Integer startStaion, String searchTimeStart) {
        this.startStaionName = startStaionName;
        this.endStaion = endStaion;
        this.searchTimeEnd = searchTimeEnd;
        this.searchDate = searchDate;
        this.endStaionName = endStaionName;
        this.startStaion = startStaion;
        this.searchTimeStart = searchTimeStart;
    }



    public String getStartStaionName() {
        return startStaionName;
    }

    public void setStartStaionName(String startStaionName) {
        this.startStaionName = startStaionName;
    }

    public Integer getEndStaion() {
        return endStaion;
    }

    public void setEndStaion(Integer endStaion) {
        this.endStaion = endStaion;
    }

    public String getSearchTimeEnd() {
        return searchTimeEnd;
    }

    public void setSearchTimeEnd(String searchTimeEnd) {
        this.searchTimeEnd = searchTimeEnd;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public String getEndStaionName() {
        return endStaionName;
    }

    public void setEndStaionName(String endStaionName) {
        this.endStaionName = endStaionName;
    }

    public Integer getStartStaion() {
        return startStaion;
    }

    public void setStartStaion(Integer startStaion) {
        this.startStaion = startStaion;
    }

    public String getSearchTimeStart() {
        return searchTimeStart;
    }

    public void setSearchTimeStart(String searchTimeStart) {
        this.searchTimeStart = searchTimeStart;
    }

}
