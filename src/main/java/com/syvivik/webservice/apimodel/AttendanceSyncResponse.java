/*
 * Wraps one boolean status, readable through getStatus and never set by the class itself.
 */
package com.syvivik.webservice.apimodel;

public class AttendanceSyncResponse {

    public boolean getStatus() {
        return status;
    }

    private boolean status;
}
