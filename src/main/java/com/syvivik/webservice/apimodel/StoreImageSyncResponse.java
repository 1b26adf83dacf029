package com.syvivik.webservice.apimodel;

/**
 * Reply to a store image (store details and photo) upload.
 */
public class StoreImageSyncResponse {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
