/*
 * Query parameters for orders: project id, store id, start and end date strings, and the user's id
 * and name, all set once by the constructor with no accessors.
 */
package com.syvivik.webservice.apimodel.orderFulfillment;

public class OrderFulfilmentRequest {
    private int projectId;
    private String storeId;
    private String startDate;
    private String endDate;
    private int userId;
    private String userName;

    public OrderFulfilmentRequest(int projectId, String storeId, String startDate, String endDate, int userId, String userName) {
        this.projectId = projectId;
        this.storeId = storeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.userId = userId;
        this.userName = userName;
    }
}
