/*
 * One row of the Item_Table list in DepotResponse: an item code paired with its inventory, both
 * held as strings, so a quantity such as 12 arrives as "12" and callers must convert it
 * themselves.
 */
package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class ParijatDistStock {
    @SerializedName("Item_Code")
    private String itemCode;
    @SerializedName("Inventory")
    private String inventory;


    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }



}
