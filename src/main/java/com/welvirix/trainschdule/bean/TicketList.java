/*
 * One price row. Gson reads className and distanceKM as given, while priceLKR stays a String, so
 * any arithmetic on the price needs parsing first.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class TicketList {

    @SerializedName("className")
    private String className;
    /**
     * Boxed Double, null when the key is absent.
     */
    @SerializedName("distanceKM")
    private Double distanceKM;
    @SerializedName("priceLKR")
    private String priceLKR;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Double getDistanceKM() {
        return distanceKM;
    }

    public void setDistanceKM(Double distanceKM) {
        this.distanceKM = distanceKM;
    }

    public String getPriceLKR() {
        return priceLKR;
    }

    public void setPriceLKR(String priceLKR) {
        this.priceLKR = priceLKR;
    }

}
