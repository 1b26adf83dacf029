/*
 * Links a scheme to brand, category, product and SKU ids, with a reward-type flag, exposed
 * read-only through getters.
 */
package com.syvivik.database.model;

public class TblSchemeHierarchy {
    private int brandId;
    /**
     * With no setters or constructor, these fields can be filled only by reflection-based mapping;
     * otherwise all of them stay 0.
     */
    private int productCategoryId = 0;
    private int productId = 0;
    private int skuId = 0;
    private int schemeId;
    private int isRewardType;

    public int getBrandId() {
        return brandId;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public int getProductId() {
        return productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public int getIsRewardType() {
        return isRewardType;
    }
}
