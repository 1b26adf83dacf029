package com.syvivik.webservice.apimodel.acc.tlRemarks;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvivik.util.DateUtil;

import org.junit.Test;

public class TlMonthlyDataRequestTest {

    /** The TL remarks requests (the store's months and its sales) go out with today's date. */
    @Test
    public void requestsCarryTodaysDate() {
        Gson gson = new Gson();
        JsonObject monthly = gson.toJsonTree(new TlMonthlyDataRequest(1, "rohan.mehta@example.com", 107, 2, 2001)).getAsJsonObject();
        JsonObject sales = gson.toJsonTree(new TlRemarksRequest(1, "rohan.mehta@example.com", 107, 2, 2001)).getAsJsonObject();
        assertEquals(DateUtil.getCurrentDateString(), monthly.get("currentDate").getAsString());
        assertEquals(DateUtil.getCurrentDateString(), sales.get("currentDate").getAsString());
    }
}
