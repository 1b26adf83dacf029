package com.syvivik.webservice.apimodel;

import com.syvivik.database.model.DeleteOutlet;

import java.util.List;

/**
 * The outlets a user asked to delete, each with its remarks.
 */
public class StoreDeletionRequest {
    private String uName;
    private List<DeleteOutlet> deleteStoreList;

    public StoreDeletionRequest(String uName, List<DeleteOutlet> deleteStoreList) {
        this.uName = uName;
        this.deleteStoreList = deleteStoreList;
    }
}
