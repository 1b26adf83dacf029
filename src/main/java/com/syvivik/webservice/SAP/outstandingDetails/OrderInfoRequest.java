/*
 * Carries the two string values KKBER and KUNNR in a mutable bean; the full constructor or the
 * setters fill them, and nothing validates them.
 */
package com.syvivik.webservice.SAP.outstandingDetails;

public class OrderInfoRequest {

    private String KKBER;
    private String KUNNR;

    public OrderInfoRequest(String KKBER, String KUNNR) {
        this.KKBER = KKBER;
        this.KUNNR = KUNNR;
    }

    /**
     * The no-arg constructor leaves both fields null.
     */
    public OrderInfoRequest() {
    }

    public String getKKBER() {
        return KKBER;
    }

    public void setKKBER(String KKBER) {
        this.KKBER = KKBER;
    }

    public String getKUNNR() {
        return KUNNR;
    }

    public void setKUNNR(String KUNNR) {
        this.KUNNR = KUNNR;
    }
}
