/*
 * Receives the server's reply to a task update, which Gson fills by annotated key name. It carries
 * a success flag, a message, an error text and two integer results for the status and remark
 * updates. toString puts all five values into one line.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class UpdateTaskACCResponse {
    /**
     * The key is spelled "sucess" to match the reply, and a missing key leaves the flag false.
     */
    @SerializedName("sucess")
    private boolean sucess;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private String error;

    /**
     * Declared as an int, so Gson expects a JSON number here rather than true or false.
     */
    @SerializedName("ticketStatusUpdateSuccess")
    private int ticketStatusUpdateSuccess;

    @SerializedName("ticketRemarkUpdateSuccess")
    private int ticketRemarkUpdateSuccess;

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public int getTicketStatusUpdateSuccess() {
        return ticketStatusUpdateSuccess;
    }

    public void setTicketStatusUpdateSuccess(int ticketStatusUpdateSuccess) {
        this.ticketStatusUpdateSuccess = ticketStatusUpdateSuccess;
    }

    public int getTicketRemarkUpdateSuccess() {
        return ticketRemarkUpdateSuccess;
    }

    public void setTicketRemarkUpdateSuccess(int ticketRemarkUpdateSuccess) {
        this.ticketRemarkUpdateSuccess = ticketRemarkUpdateSuccess;
    }

    @Override
    public String toString() {
        // message and error appear between single quotes, and a null value prints as null.
        return "UpdateTaskACCResponse{" +
                "sucess=" + sucess +
                ", message='" + message + '\'' +
                ", error='" + error + '\'' +
                ", ticketStatusUpdateSuccess=" + ticketStatusUpdateSuccess +
                ", ticketRemarkUpdateSuccess=" + ticketRemarkUpdateSuccess +
                '}';
    }
}
