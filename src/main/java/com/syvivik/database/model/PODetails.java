package com.syvivik.database.model;

public class PODetails {
    private long brand;
    private String instruction;
    private long poDetailId;
    private long qty;
    private String size;

    public long getBrand() {
        return brand;
    }

    public void setBrand(long brand) {
        this.brand = brand;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public long getPoDetailId() {
        return poDetailId;
    }

    public void setPoDetailId(long poDetailId) {
        this.poDetailId = poDetailId;
    }

    public long getQty() {
        return qty;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
