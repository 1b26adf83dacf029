/*
 * Bundles an employee code with a list of on-duty entries into one JSON body, so several dates go
 * out in a single request. The outer class holds the list as given, and the nested RequestListItem
 * describes one entry by an int type code, a date string, remarks and an int row id. Both classes
 * take all their values through constructors, and setters allow later edits.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParijatHRMSODRequest {
    @SerializedName("requestList")
    private List<RequestListItem> requestList;

    @SerializedName("employeeCode")
    private String employeeCode;

    public void setRequestList(List<RequestListItem> requestList) {
        this.requestList = requestList;
    }

    public List<RequestListItem> getRequestList() {
        return requestList;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    /**
     * Stores the list reference passed in, so items added to that list afterwards still change
     * what gets serialized; a null list stays null.
     */
    public ParijatHRMSODRequest(List<RequestListItem> requestList, String employeeCode) {
        this.requestList = requestList;
        this.employeeCode = employeeCode;
    }

    /**
     * The list is printed through its own toString, which for the standard Java lists calls
     * RequestListItem.toString on each element.
     */
    @Override
    public String toString() {
        return
                "ParijatHRMSODRequest{" +
                        "requestList = '" + requestList + '\'' +
                        ",employeeCode = '" + employeeCode + '\'' +
                        "}";
    }


    /**
     * This is a static nested class, so entries are created with new
     * ParijatHRMSODRequest.RequestListItem(...) without an outer instance. Its rowId uses the same
     * key name that ParijatHRMSResponse error items carry.
     */
    public static class RequestListItem {
        @SerializedName("onDutyType")
        private int onDutyType;

        @SerializedName("requestDate")
        private String requestDate;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("rowId")
        private int rowId;

        /**
         * All four values are required here; the date and remarks stay as the caller formats them.
         */
        public RequestListItem(int onDutyType, String requestDate, String remarks, int rowId) {
            this.onDutyType = onDutyType;
            this.requestDate = requestDate;
            this.remarks = remarks;
            this.rowId = rowId;
        }

        public void setOnDutyType(int onDutyType) {
            this.onDutyType = onDutyType;
        }

        public int getOnDutyType() {
            return onDutyType;
        }

        public void setRequestDate(String requestDate) {
            this.requestDate = requestDate;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public int getRowId() {
            return rowId;
        }

        @Override
        public String toString() {
            return
                    "RequestListItem{" +
                            "," +
                            "onDutyType = '" + onDutyType + '\'' +
                            ",requestDate = '" + requestDate + '\'' +
                            ",remarks = '" + remarks + '\'' +
                            ",rowId = '" + rowId + '\'' +
                            "}";
        }
    }
}
