package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.syvivik.database.TblPrices;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblPricesDaoTest {

    /** A SKU priced by state, as the inbound sync reply carries it. */
    private static String price(int stateId, double retailerPrice) {
        return "{\"projectId\": 501, \"skuId\": 51, \"stateId\": " + stateId + ", \"retailerPrice\": " + retailerPrice + ","
                + " \"distributorPrice\": 16.0, \"mrp\": 20.0, \"skuStartDate\": 1735689600000, \"skuEndDate\": 1924905600000,"
                + " \"status\": 1, \"parametersStatus\": \"1000\"}";
    }

    /** A SKU synced with a price for each of two states keeps both; each state's store gets its own price. */
    @Test
    public void eachStatesPriceOfASyncedSkuIsKept() {
        CurrentUserDetails.setUserId(103);
        CurrentUserDetails.setProjectId(501);
        List<TblPrices> prices = Arrays.asList(new Gson().fromJson("[" + price(29, 18.0) + "," + price(33, 19.0) + "]", TblPrices[].class));
        assertFalse(new TblPricesDao().insertUpdateDelete(prices));

        assertEquals(18.0, new TblPricesDao().getPricesDetail(51, 29, 0, 0, 0, "1000").getRetailerPrice(), 0.001);
        assertEquals(19.0, new TblPricesDao().getPricesDetail(51, 33, 0, 0, 0, "1000").getRetailerPrice(), 0.001);
    }
}
