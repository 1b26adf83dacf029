/*
 * Builds the body for fetching one invoice's PDF, which Gson with default naming writes as
 * {"KUNNR": sapCode, "INVOICES": {"item": {"VBELN": invoiceNo}}}; the constructor creates the
 * nested Invoices and Item objects, so callers supply just two strings.
 */
package com.syvivik.webservice.SAP.invoiceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoicePdfRequest {

    @SerializedName("KUNNR")
    @Expose
    private String sapCode;
    @SerializedName("INVOICES")
    @Expose
    private Invoices invoice;

    public InvoicePdfRequest(String sapCode,String invoiceNo){
        this.sapCode = sapCode;
        this.invoice = new Invoices(invoiceNo);
    }

    public class Invoices {
        /**
         * No SerializedName here, so the JSON key is the field name item.
         */
        @Expose
        private Item item;

        public Invoices(String invoiceNo){
            this.item = new Item(invoiceNo);
        }
    }

    public class Item {
        @SerializedName("VBELN")
        @Expose
        private String invoiceNo;

        Item(String invoiceNo){
            this.invoiceNo = invoiceNo;
        }
    }

}
