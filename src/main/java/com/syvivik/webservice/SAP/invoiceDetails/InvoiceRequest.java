/*
 * Request body for listing the invoices of one SAP code between two dates; Gson writes the three
 * fields under FROM_DATE, SAP_CODE and TO_DATE.
 */
package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceRequest {

    @SerializedName("FROM_DATE")
    @Expose
    private String fromDate;
    @SerializedName("SAP_CODE")
    @Expose
    private String sapCode;
    @SerializedName("TO_DATE")
    @Expose
    private String toDate;

    /**
     * Takes sapCode first even though fromDate is declared first; all three are Strings, so
     * swapped arguments still compile and are sent silently under the wrong keys.
     */
    public InvoiceRequest(String sapCode,String fromDate,String toDate){
        this.fromDate = fromDate;
        this.sapCode = sapCode;
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
