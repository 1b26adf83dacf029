package com.syvivik.webservice.apimodel.orderFulfillment;

import java.util.List;

/**
 * Batch save body: NewOrderListRequest orders plus project and user details.
 */
public class SaveOrderFulfilmentRequest {

    public List<NewOrderListRequest> orders;
    public int projectId;
    public String userName;
    public int userId;
}
