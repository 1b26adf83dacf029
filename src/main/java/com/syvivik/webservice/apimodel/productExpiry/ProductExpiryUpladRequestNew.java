/*
 * Wraps a list of ProductExpiryUploadRequest items together with a user-name string kept in uName.
 * Both fields stay null until their setters run, and each setter replaces the stored value
 * directly.
 */
package com.syvivik.webservice.apimodel.productExpiry;

import java.util.List;

public class ProductExpiryUpladRequestNew {
    private String uName;
    private List<ProductExpiryUploadRequest> uploadProductExpireList;

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public List<ProductExpiryUploadRequest> getUploadProductExpireList() {
        return uploadProductExpireList;
    }

    public void setUploadProductExpireList(List<ProductExpiryUploadRequest> uploadProductExpireList) {
        this.uploadProductExpireList = uploadProductExpireList;
    }
}
