/*
 * Gson maps a response object's RETURN, RECEIVABLES and CRED_AVAIL keys onto these fields through
 * @SerializedName, reading the RETURN object into a nested ResponseReturn; toString prints all
 * three.
 */
package com.syvivik.webservice.SAP.outstandingDetails;

import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.SAP.invoiceDetails.ResponseReturn;

public class OrderInfoResponse {

    @SerializedName("RETURN")
    private ResponseReturn rETURN;
    /**
     * These amounts are primitive doubles that start at 0.0, so a missing amount key reads the
     * same as a real zero.
     */
    @SerializedName("RECEIVABLES")
    private double rECEIVABLES;
    @SerializedName("CRED_AVAIL")
    private double cREDAVAIL;

    public ResponseReturn getRETURN() {
        return rETURN;
    }

    public void setRETURN(ResponseReturn rETURN) {
        this.rETURN = rETURN;
    }

    public double getRECEIVABLES() {
        return rECEIVABLES;
    }

    public void setRECEIVABLES(double rECEIVABLES) {
        this.rECEIVABLES = rECEIVABLES;
    }

    public double getCREDAVAIL() {
        return cREDAVAIL;
    }

    public void setCREDAVAIL(double cREDAVAIL) {
        this.cREDAVAIL = cREDAVAIL;
    }

    /**
     * The nested ResponseReturn is rendered by its own toString, or as null when it was never set.
     */
    @Override
    public String toString() {
        return "OrderInfoResponse{" +
                "rETURN=" + rETURN +
                ", rECEIVABLES=" + rECEIVABLES +
                ", cREDAVAIL=" + cREDAVAIL +
                '}';
    }
}
