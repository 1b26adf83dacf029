package com.syvivik.database;

public class TblPop {
    private int campaignId;
    private int categoryId;
    private int count;
    private int facingPosm;
    private int maxQuantity;
    private String performedDate;
    private String popGuideImage;
    private int popId;
    private String popImage;
    private String popName;
    private int productId;
    private int skuDataCapture;
    private TblMerchandisingVisitPop visitPop;
    private String endDate;
    private int projectId;
    private String startDate;
    private int status;

    public int getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFacingPosm() {
        return facingPosm;
    }

    public void setFacingPosm(int facingPosm) {
        this.facingPosm = facingPosm;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getPerformedDate() {
        return performedDate;
    }

    public void setPerformedDate(String performedDate) {
        this.performedDate = performedDate;
    }

    public String getPopGuideImage() {
        return popGuideImage;
    }

    public void setPopGuideImage(String popGuideImage) {
        this.popGuideImage = popGuideImage;
    }

    public int getPopId() {
        return popId;
    }

    public void setPopId(int popId) {
        this.popId = popId;
    }

    public String getPopImage() {
        return popImage;
    }

    public void setPopImage(String popImage) {
        this.popImage = popImage;
    }

    public String getPopName() {
        return popName;
    }

    public void setPopName(String popName) {
        this.popName = popName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSkuDataCapture() {
        return skuDataCapture;
    }

    public void setSkuDataCapture(int skuDataCapture) {
        this.skuDataCapture = skuDataCapture;
    }

    public TblMerchandisingVisitPop getVisitPop() {
        return visitPop;
    }

    public void setVisitPop(TblMerchandisingVisitPop visitPop) {
        this.visitPop = visitPop;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    /** Same POP; the POP screens look POPs up in their lists by it. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return popId == ((TblPop) o).popId;
    }

    @Override
    public int hashCode() {
        return popId;
    }
}
