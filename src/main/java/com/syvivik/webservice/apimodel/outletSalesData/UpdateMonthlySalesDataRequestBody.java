package com.syvivik.webservice.apimodel.outletSalesData;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpdateMonthlySalesDataRequestBody {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("salesYear")
    private int salesYear;
    @SerializedName("salesMonth")
    private int salesMonth;
    @SerializedName("salesDataList")
    private List<outletSalesBrandRequestBody> salesDataList;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSalesYear(int salesYear) {
        this.salesYear = salesYear;
    }

    public void setSalesMonth(int salesMonth) {
        this.salesMonth = salesMonth;
    }

    public void setSalesDataList(List<outletSalesBrandRequestBody> salesDataList) {
        this.salesDataList = salesDataList;
    }
}
