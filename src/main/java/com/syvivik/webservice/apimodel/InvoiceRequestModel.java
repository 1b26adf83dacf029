/*
 * Bundles invoices, as InvoiceResponseModel items, with distributor, project, store and user ids
 * held as longs; every field is public and there is no constructor.
 */
package com.syvivik.webservice.apimodel;

import com.syvivik.model.InvoiceResponseModel;

import java.util.List;

public class InvoiceRequestModel {
    public long distributorId;
    public List<InvoiceResponseModel> invoices;
    public long projectId;
    public long storeId;
    public long userId;
    public String userName;
    public int version;
}
