package com.syvivik.webservice.apimodel.beatPlan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PreMonthResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("error")
    private Object error;
    @SerializedName("responseData")
    private List<ResponseDataItem> responseData;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public Object getError() {
        return error;
    }

    public List<ResponseDataItem> getResponseData() {
        return responseData;
    }

    public static class ResponseDataItem {
        @SerializedName("monthYear")
        private String monthYear;
        @SerializedName("previousMonth")
        private int previousMonth;
        @SerializedName("previousYear")
        private int previousYear;

        public String getMonthYear() {
            return monthYear;
        }

        public int getPreviousMonth() {
            return previousMonth;
        }

        public int getPreviousYear() {
            return previousYear;
        }
    }
}
