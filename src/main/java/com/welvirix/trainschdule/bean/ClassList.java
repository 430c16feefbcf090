/*
 * Gson target for one classList entry, reading the classID and className keys.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class ClassList {

    @SerializedName("classID")
    private Integer classID;
    @SerializedName("className")
    private String className;

}
