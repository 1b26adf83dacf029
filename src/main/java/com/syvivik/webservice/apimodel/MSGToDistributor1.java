/*
 * Pairs a user name with a list of MSGToDistributor2 elements, set together through the
 * constructor or one at a time through the setters.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class MSGToDistributor1 {

    private String userName;
    private List<MSGToDistributor2> storeDataList;


    /**
     * Stores the list reference as given, so later changes to that list show through
     * getStoreDataList.
     */
    public MSGToDistributor1(String userName, List<MSGToDistributor2>  storeDataList){
        this.userName=userName;
        this.storeDataList=storeDataList;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<MSGToDistributor2> getStoreDataList() {
        return storeDataList;
    }

    public void setStoreDataList(List<MSGToDistributor2> storeDataList) {
        this.storeDataList = storeDataList;
    }

}
