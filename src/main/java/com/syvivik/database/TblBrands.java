package com.syvivik.database;

public class TblBrands {
    private int brandId;
    private String brandName;
    private long id;
    private int projectId;
    private int ownBrand;
    private int status;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getOwnBrand() {
        return ownBrand;
    }

    public int getStatus() {
        return status;
    }

    /** Same brand; screens match a SKU's brand against the brand list. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return brandId == ((TblBrands) o).brandId;
    }

    @Override
    public int hashCode() {
        return brandId;
    }
}
