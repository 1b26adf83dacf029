/*
 * Parses the service reply: a validation type, a message code and a message text, plus a list of
 * per-row errors. All three status values are strings, and the error list is null when its key is
 * absent. ErrorMessageModelItem pairs an error text with an int rowId, the same key name that
 * RequestListItem sends.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParijatHRMSResponse {
    @SerializedName("validationType")
    private String validationType;

    @SerializedName("messageCode")
    private String messageCode;

    @SerializedName("message")
    private String message;

    /**
     * Each item ties an error text to a row number; a missing rowId parses as 0.
     */
    @SerializedName("errorMessageModel")
    private List<ErrorMessageModelItem> errorMessageModel;

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }

    public String getValidationType() {
        return validationType;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorMessageModel(List<ErrorMessageModelItem> errorMessageModel) {
        this.errorMessageModel = errorMessageModel;
    }

    public List<ErrorMessageModelItem> getErrorMessageModel() {
        return errorMessageModel;
    }

    /**
     * The error list is quoted as a whole and expanded through each item's own toString.
     */
    @Override
    public String toString() {
        return
                "ParijatHRMSResponse{" +
                        "validationType = '" + validationType + '\'' +
                        ",messageCode = '" + messageCode + '\'' +
                        ",message = '" + message + '\'' +
                        ",errorMessageModel = '" + errorMessageModel + '\'' +
                        "}";
    }


    /**
     * This is an inner, non-static class, so creating one directly in Java needs an enclosing
     * response instance, as in response.new ErrorMessageModelItem().
     */
    public class ErrorMessageModelItem {
        @SerializedName("errorMessage")
        private String errorMessage;

        @SerializedName("rowId")
        private int rowId;

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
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
                    "ErrorMessageModelItem{" +
                            "errorMessage = '" + errorMessage + '\'' +
                            ",rowId = '" + rowId + '\'' +
                            "}";
        }
    }
}
