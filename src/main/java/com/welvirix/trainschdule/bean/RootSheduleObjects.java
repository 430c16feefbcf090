/*
 * Top-level envelope for a schedule search. It has the same SUCCESS, MESSAGE, NOFRESULTS and
 * STATUSCODE keys as RootObjects, plus a QUERY block. RESULTS is bound to SheduleResults, whose
 * directTrains and connectingTrains lead down to the TrainList records. STATUSCODE is a String
 * here, not a number.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class RootSheduleObjects {

    @SerializedName("SUCCESS")
    private Boolean sUCCESS;
    @SerializedName("MESSAGE")
    private String mESSAGE;
    @SerializedName("QUERY")
    private QUERY qUERY;
    @SerializedName("NOFRESULTS")
    private Integer nOFRESULTS;
    /**
     * NOFRESULTS is read as its own value and is not computed here from the lists under RESULTS,
     * so the two can differ.
     */
    @SerializedName("RESULTS")
    private SheduleResults rESULTS;
    @SerializedName("STATUSCODE")
    private String sTATUSCODE;

    /**
     * Parameter order mirrors the field order. sUCCESS, nOFRESULTS and the other arguments may
     * each be null, since nothing here checks them.
     */
    public RootSheduleObjects(Boolean sUCCESS, String mESSAGE, QUERY qUERY, Integer nOFRESULTS, SheduleResults rESULTS, String sTATUSCODE) {
        this.sUCCESS = sUCCESS;
        this.mESSAGE = mESSAGE;
        this.qUERY = qUERY;
        this.nOFRESULTS = nOFRESULTS;
        this.rESULTS = rESULTS;
        this.sTATUSCODE = sTATUSCODE;
    }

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

    public QUERY getqUERY() {
        return qUERY;
    }

    public void setqUERY(QUERY qUERY) {
        this.qUERY = qUERY;
    }

    public Integer getnOFRESULTS() {
        return nOFRESULTS;
    }

    public void setnOFRESULTS(Integer nOFRESULTS) {
        this.nOFRESULTS = nOFRESULTS;
    }

    public SheduleResults getrESULTS() {
        return rESULTS;
    }

    public void setrESULTS(SheduleResults rESULTS) {
        this.rESULTS = rESULTS;
    }

    public String getsTATUSCODE() {
        return sTATUSCODE;
    }

    public void setsTATUSCODE(String sTATUSCODE) {
        this.sTATUSCODE = sTATUSCODE;
    }

}
