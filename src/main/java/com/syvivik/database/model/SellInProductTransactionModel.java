package com.syvivik.database.model;

public class SellInProductTransactionModel {
    private double agreedPayout;
    private double agreedVolume;
    private String createdOn;
    private int entityTransactionId;
    private double finalAgreedPayout;
    private int productId;
    private String productName;
    private transient int sentFlag;
    private double targetPayout;
    private double targetVolume;
    private String updatedOn;

    public double getAgreedPayout() {
        return agreedPayout;
    }

    public void setAgreedPayout(double agreedPayout) {
        this.agreedPayout = agreedPayout;
    }

    public double getAgreedVolume() {
        return agreedVolume;
    }

    public void setAgreedVolume(double agreedVolume) {
        this.agreedVolume = agreedVolume;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEntityTransactionId(int entityTransactionId) {
        this.entityTransactionId = entityTransactionId;
    }

    public double getFinalAgreedPayout() {
        return finalAgreedPayout;
    }

    public void setFinalAgreedPayout(double finalAgreedPayout) {
        this.finalAgreedPayout = finalAgreedPayout;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public double getTargetPayout() {
        return targetPayout;
    }

    public void setTargetPayout(double targetPayout) {
        this.targetPayout = targetPayout;
    }

    public double getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(double targetVolume) {
        this.targetVolume = targetVolume;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /** Same product; SellInDao groups the rows of one product through indexOf. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return productId == ((SellInProductTransactionModel) o).productId;
    }

    @Override
    public int hashCode() {
        return productId;
    }
}
