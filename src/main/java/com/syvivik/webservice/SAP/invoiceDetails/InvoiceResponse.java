package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InvoiceResponse {
    @SerializedName("RETURN")
    private ResponseReturn responseReturn;
    @SerializedName("T_INVOICES")
    private Invoices invoices;

    public ResponseReturn getResponseReturn() {
        return responseReturn;
    }

    public Invoices getInvoices() {
        return invoices;
    }

    public static class Invoices {
        @SerializedName("item")
        private List<InvoiceItem> item;

        public List<InvoiceItem> getItem() {
            return item;
        }
    }
}
