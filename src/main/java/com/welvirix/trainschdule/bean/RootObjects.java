/*
 * Top-level envelope that Gson fills from a response with SUCCESS, MESSAGE, NOFRESULTS, RESULTS
 * and STATUSCODE keys, with the payload typed as RESULTS. The accessors are plain pass-throughs
 * named after the field spellings. Gson binds through the annotated fields, not through these
 * methods.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

public class RootObjects {


    @SerializedName("SUCCESS")
    private Boolean sUCCESS;
    @SerializedName("MESSAGE")
    private String mESSAGE;
    @SerializedName("NOFRESULTS")
    private Integer nOFRESULTS;
    @SerializedName("RESULTS")
    private RESULTS rESULTS;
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

    public RESULTS getrESULTS() {
        return rESULTS;
    }

    public void setrESULTS(RESULTS rESULTS) {
        this.rESULTS = rESULTS;
    }

    public String getsTATUSCODE() {
        return sTATUSCODE;
    }

    public void setsTATUSCODE(String sTATUSCODE) {
        this.sTATUSCODE = sTATUSCODE;
    }

}
