package com.syvivik.database.model;

import com.syvivik.database.TblBrands;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblSku;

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
    private TblBrands brandObj;
    private TblProductCategory proCatObj;
    private TblProduct prodObj;
    private TblSku skuObj;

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

    public TblBrands getBrandObj() {
        return brandObj;
    }

    public void setBrandObj(TblBrands brandObj) {
        this.brandObj = brandObj;
    }

    public TblProductCategory getProCatObj() {
        return proCatObj;
    }

    public void setProCatObj(TblProductCategory proCatObj) {
        this.proCatObj = proCatObj;
    }

    public TblProduct getProdObj() {
        return prodObj;
    }

    public void setProdObj(TblProduct prodObj) {
        this.prodObj = prodObj;
    }

    public TblSku getSkuObj() {
        return skuObj;
    }

    public void setSkuObj(TblSku skuObj) {
        this.skuObj = skuObj;
    }
}
