/*
 * Holds a sold-to code and a Long date range in a mutable bean.
 */
package com.syvivik.webservice.SAP.pendingOrders;

public class PendingOrdersRequest {

    private Long fromDate;
    private String soldToCode;
    private Long toDate;

    /**
     * Arguments come in the order soldToCode, fromDate, toDate; both bounds are Long, so swapping
     * them still compiles, and neither null nor a fromDate after toDate is rejected.
     */
    public PendingOrdersRequest(String soldToCode,Long fromDate,Long toDate){

        this.fromDate = fromDate;
        this.soldToCode = soldToCode;
        this.toDate = toDate;
    }
    public Long getFromDate() {
        return fromDate;
    }

    public void setFromDate(Long fromDate) {
        this.fromDate = fromDate;
    }

    public String getSoldToCode() {
        return soldToCode;
    }

    public void setSoldToCode(String soldToCode) {
        this.soldToCode = soldToCode;
    }

    public Long getToDate() {
        return toDate;
    }

    public void setToDate(Long toDate) {
        this.toDate = toDate;
    }
}
