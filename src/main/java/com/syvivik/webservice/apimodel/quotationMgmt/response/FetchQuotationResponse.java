package com.syvivik.webservice.apimodel.quotationMgmt.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FetchQuotationResponse {
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("quotationDataList")
    private List<QuotationData> quotationDataList;

    public int getPageNumber() {
        return pageNumber;
    }

    public List<QuotationData> getQuotationDataList() {
        return quotationDataList;
    }

    public static class QuotationData {
        @SerializedName("quotationNumber")
        private String quotationNumber;
        @SerializedName("customerName")
        private String customerName;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("filePath")
        private String filePath;

        public String getQuotationNumber() {
            return quotationNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
