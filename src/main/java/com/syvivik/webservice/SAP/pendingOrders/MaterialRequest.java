/*
 * Pairs a web order number with a sales document number in a small mutable bean.
 */
package com.syvivik.webservice.SAP.pendingOrders;

public class MaterialRequest {

    private String webOrderNumber;
    private String salesDocumentNumber;
    /**
     * Declaring only this constructor removes the implicit no-arg one, so callers must supply both
     * values, either of which may be null.
     */
    public MaterialRequest(String webOrderNumber, String salesDocumentNumber){
        this.webOrderNumber = webOrderNumber;
        this.salesDocumentNumber = salesDocumentNumber;
    }
    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    public void setWebOrderNumber(String webOrderNumber) {
        this.webOrderNumber = webOrderNumber;
    }

    public String getSalesDocumentNumber() {
        return salesDocumentNumber;
    }

    public void setSalesDocumentNumber(String salesDocumentNumber) {
        this.salesDocumentNumber = salesDocumentNumber;
    }
}
