/*
 * Reply to the invoice PDF request: RETURN carries the status block, BIN_DATA the document content
 * as one string and BIN_SIZE its reported size.
 */
package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.SerializedName;

public class InvoicePdfResponse {
    @SerializedName("RETURN")
    private ResponseReturn responseReturn;
    @SerializedName("BIN_DATA")
    private String pdfString;
    /**
     * A primitive int, so a reply without BIN_SIZE reads as 0 rather than null.
     */
    @SerializedName("BIN_SIZE")
    private int pdfStringSize;

    public ResponseReturn getResponseReturn() {
        return responseReturn;
    }

    public void setResponseReturn(ResponseReturn responseReturn) {
        this.responseReturn = responseReturn;
    }

    public String getPdfString() {
        return pdfString;
    }

    public void setPdfString(String pdfString) {
        this.pdfString = pdfString;
    }

    public int getPdfStringSize() {
        return pdfStringSize;
    }

    public void setPdfStringSize(int pdfStringSize) {
        this.pdfStringSize = pdfStringSize;
    }
}
