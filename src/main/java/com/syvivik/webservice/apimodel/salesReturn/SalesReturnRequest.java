/*
 * Wraps two lists of SalesReturnModel records, one of returned sales and one of delete requests,
 * behind plain getters and setters that store and hand back the same list references they are
 * given.
 */
package com.syvivik.webservice.apimodel.salesReturn;

import java.util.List;

public class SalesReturnRequest {
    private List<SalesReturnModel> returnedSales;

    public List<SalesReturnModel> getDeleteRequests() {
        return deleteRequests;
    }

    public void setDeleteRequests(List<SalesReturnModel> deleteRequests) {
        this.deleteRequests = deleteRequests;
    }

    private List<SalesReturnModel> deleteRequests;

    public List<SalesReturnModel> getReturnedSales() {
        return returnedSales;
    }

    public void setReturnedSales(List<SalesReturnModel> returnedSales) {
        this.returnedSales = returnedSales;
    }

}
