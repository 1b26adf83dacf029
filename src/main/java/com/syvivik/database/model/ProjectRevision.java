package com.syvivik.database.model;

/**
 * One revision entry for a project. brandObj, proCatObj, prodObj and skuObj are separate slots,
 * and nothing here requires only one of them to be set. revisionId is an int here, but
 * InboundMasterRevision holds it as a long. rowId and actionId are Strings while the other ids are
 * ints.
 */
public class ProjectRevision
{
    private int revisionId;
    private int projectId;
    private int userId;
    private String rowId;
    private int masterId;
    private String actionId;
    private Brand brandObj;
    private ProductCategory proCatObj;
    private Product prodObj;
    private Sku skuObj;

    public int getRevisionId() {
        return revisionId;
    }

    public void setRevisionId(int revisionId) {
        this.revisionId = revisionId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public Brand getBrandObj() {
        return brandObj;
    }

    public void setBrandObj(Brand brandObj) {
        this.brandObj = brandObj;
    }

    public ProductCategory getProCatObj() {
        return proCatObj;
    }

    public void setProCatObj(ProductCategory proCatObj) {
        this.proCatObj = proCatObj;
    }

    public Product getProdObj() {
        return prodObj;
    }

    public void setProdObj(Product prodObj) {
        this.prodObj = prodObj;
    }

    public Sku getSkuObj() {
        return skuObj;
    }

    public void setSkuObj(Sku skuObj) {
        this.skuObj = skuObj;
    }
}
