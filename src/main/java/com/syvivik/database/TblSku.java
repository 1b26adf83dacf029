/*
 * Describes one SKU for a project: name, description, client code, classification, latest stock
 * and suggested quantity, price, tax percentage, focus flag and status. It also holds optional
 * links to its product, brand and category objects. Accessors read and write fields with no
 * checks, and toString renders a small JSON-style summary of id, name, price and suggested
 * quantity.
 */
package com.syvivik.database;

public class TblSku {
    private long id;
    private int projectId;
    private int productId;
    private int skuId;
    private String skuName;
    private String skuDescription;
    private int quantSale;
    private int status;
    private String skuClassificationName;
    private String clientSkuCode;


    private int focusedSku;

    public int getFocusedSku() {
        return focusedSku;
    }

    public void setFocusedSku(int focusedSku) {
        this.focusedSku = focusedSku;
    }

    public int getLatestStock() {
        return latestStock;
    }

    public void setLatestStock(int latestStock) {
        this.latestStock = latestStock;
    }

    public int getSkuClassificationId() {
        return skuClassificationId;
    }

    public void setSkuClassificationId(int skuClassificationId) {
        this.skuClassificationId = skuClassificationId;
    }

    /**
     * These fields are declared after the accessors that use them; Java allows this, since field
     * order in a class does not matter to its methods.
     */
    private int latestStock;
    private int skuClassificationId;


    private int suggestedQuantity;
    private double price;

    public int getSuggestedQuantity() {
        return suggestedQuantity;
    }

    public void setSuggestedQuantity(int suggestedQuantity) {
        this.suggestedQuantity = suggestedQuantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getId() {
        return id;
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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * product, brand and productCategory start null and stay null until their setters run, so
     * callers must check before using them.
     */
    private TblProduct product = null;

    public TblProduct getProduct() {
        return product;
    }

    public void setProduct(TblProduct product) {
        this.product = product;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public int getQuantSale() {
        return quantSale;
    }

    public void setQuantSale(int quantSale) {
        this.quantSale = quantSale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSkuClassificationName() {
        return skuClassificationName;
    }

    public void setSkuClassificationName(String skuClassificationName) {
        this.skuClassificationName = skuClassificationName;
    }

    private TblBrands brand = null;

    public TblBrands getBrand() {
        return brand;
    }

    public void setBrand(TblBrands brand) {
        this.brand = brand;
    }

    public String getClientSkuCode() {
        return clientSkuCode;
    }

    public void setClientSkuCode(String clientSkuCode) {
        this.clientSkuCode = clientSkuCode;
    }

    private TblProductCategory productCategory = null;
    /**
     * The tax percentage is held as a String and exposed as getTaxPercentage/setTaxPercentage, so
     * any conversion to a number is left to the caller.
     */
    private String taxPercent;
    public String getTaxPercentage() {
        return taxPercent;
    }
    public void setTaxPercentage(String taxPercent) {
        this.taxPercent = taxPercent;
    }
    public TblProductCategory getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(TblProductCategory productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * Concatenates fields into JSON-like text: skuId 12, skuName Soap, price 10.5 and
     * suggestedQuantity 3 give { "skuId":12, "skuName":"Soap", "price":10.5,
     * "suggestedQuantity":3}. skuName is placed between the quotes as is, so a null name prints as
     * "null".
     */
    @Override
    public String toString() {
        return "{ \"skuId\":"+skuId+", \"skuName\":\""+skuName+"\", \"price\":"+price+", \"suggestedQuantity\":"+suggestedQuantity+"}";
    }
}
