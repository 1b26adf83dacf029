package com.syvivik.model;

public class ProductDetails {
    private String destination;
    private String product;
    private String packing;
    private String price;
    private String quantity;
    private int productId;

    public ProductDetails(String destination, String product, String packing, String price, String quantity, int productId) {
        this.destination = destination;
        this.product = product;
        this.packing = packing;
        this.price = price;
        this.quantity = quantity;
        this.productId = productId;
    }

    public String getDestination() { return destination; }
    public String getProduct() { return product; }
    public String getPacking() { return packing; }
    public String getPrice() { return price; }
    public String getQuantity() { return quantity; }
    public int getProductId() { return productId; }
}
