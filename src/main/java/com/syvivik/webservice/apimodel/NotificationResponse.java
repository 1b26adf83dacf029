/*
 * Holds a parsed notification. Gson maps the snake_case JSON keys to camelCase fields, and with no
 * setters or constructor, other code can only read the values.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {
    @SerializedName("project_id")
    private int projectId;
    @SerializedName("notify_id")
    private int notifyId;
    @SerializedName("notify_message")
    private String notifyMessage;
    @SerializedName("notify_subject")
    private String notifySubject;

    public int getProjectId() {
        return projectId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public String getNotifySubject() {
        return notifySubject;
    }
}
