/*
 * Bundles two lists of PrimarySaleModel records, one under deleteRequests and one under
 * returnedSales. Both start null until set, and each setter stores the given list reference itself
 * rather than a copy.
 */
package com.syvivik.webservice.apimodel.primarySale;

import java.util.List;

public class PrimarySaleRequest {
    private List<PrimarySaleModel> deleteRequests;
    private List<PrimarySaleModel> returnedSales;

    public List<PrimarySaleModel> getDeleteRequests() {
        return deleteRequests;
    }

    public void setDeleteRequests(List<PrimarySaleModel> deleteRequests) {
        this.deleteRequests = deleteRequests;
    }

    public List<PrimarySaleModel> getReturnedSales() {
        return returnedSales;
    }

    public void setReturnedSales(List<PrimarySaleModel> returnedSales) {
        this.returnedSales = returnedSales;
    }
}
