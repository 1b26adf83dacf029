package com.syvivik.webservice.apimodel.salesReturn;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblDynamicFieldSalesReturn;
import java.util.List;

public class SaleReturnSku {
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("markforDeleteStatus")
    private int markforDeleteStatus;
    @SerializedName("fields")
    private List<TblDynamicFieldSalesReturn> fields;

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMarkforDeleteStatus(int markforDeleteStatus) {
        this.markforDeleteStatus = markforDeleteStatus;
    }

    public void setFields(List<TblDynamicFieldSalesReturn> fields) {
        this.fields = fields;
    }
}
