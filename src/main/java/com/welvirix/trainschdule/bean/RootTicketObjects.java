/*
 * Top-level envelope for a ticket price response, laid out like RootObjects but with RESULTS bound
 * to TicketResult, whose priceList holds TicketList entries. It declares no constructor, so Gson
 * fills its fields by reflection.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class RootTicketObjects {


    @SerializedName("SUCCESS")
    private Boolean sUCCESS;
    @SerializedName("MESSAGE")
    private String mESSAGE;
    /**
     * This is a separate value, and nothing here ties it to the size of priceList.
     */
    @SerializedName("NOFRESULTS")
    private Integer nOFRESULTS;
    @SerializedName("RESULTS")
    private TicketResult rESULTS;
    @SerializedName("STATUSCODE")
    private String sTATUSCODE;

    public Boolean getsUCCESS() {
        return sUCCESS;
    }

    public void setsUCCESS(Boolean sUCCESS) {
        this.sUCCESS = sUCCESS;
    }

    public String getmESSAGE() {
        return mESSAGE;
    }

    public void setmESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

    public Integer getnOFRESULTS() {
        return nOFRESULTS;
    }

    public void setnOFRESULTS(Integer nOFRESULTS) {
        this.nOFRESULTS = nOFRESULTS;
    }

    public TicketResult getrESULTS() {
        return rESULTS;
    }

    public void setrESULTS(TicketResult rESULTS) {
        this.rESULTS = rESULTS;
    }

    public String getsTATUSCODE() {
        return sTATUSCODE;
    }

    public void setsTATUSCODE(String sTATUSCODE) {
        this.sTATUSCODE = sTATUSCODE;
    }

}
