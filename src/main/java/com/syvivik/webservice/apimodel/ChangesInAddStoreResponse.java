/*
 * Holds an int success value with a getter and nothing that sets it.
 */
package com.syvivik.webservice.apimodel;

public class ChangesInAddStoreResponse {

    private int success;

    public int getSuccess() {
        return success;
    }
}
