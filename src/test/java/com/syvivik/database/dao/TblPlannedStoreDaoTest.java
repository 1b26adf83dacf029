package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.syvivik.database.TblPlannedStore;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblPlannedStoreDaoTest {

    /** One planned store of today's plan 71, as the inbound sync reply carries it. */
    private static String store(int storeId, String name) {
        return "{\"planId\": 71, \"planDate\": \"" + DateUtil.getCurrntDate() + "\", \"projectId\": 501, \"userId\": 103,"
                + " \"storeId\": " + storeId + ", \"userStoreAssignId\": " + storeId + ", \"storeCode\": \"S" + storeId + "\","
                + " \"clientStoreCode\": \"C" + storeId + "\", \"storeGps\": \"12.97 77.59\", \"imagePath\": \"\","
                + " \"storeName\": \"" + name + "\", \"status\": 1, \"visited\": false}";
    }

    /** A synced plan with two stores keeps both; the day's planned store list shows them. */
    @Test
    public void everyStoreOfASyncedPlanIsKept() {
        CurrentUserDetails.setUserId(103);
        CurrentUserDetails.setProjectId(501);
        List<TblPlannedStore> plan = Arrays.asList(new Gson().fromJson(
                "[" + store(1001, "Lakshmi General Stores") + "," + store(1002, "Fresh Mart") + "]", TblPlannedStore[].class));
        assertFalse(new TblPlannedStoreDao().insertUpdateDelete(plan));

        List<Integer> planned = new ArrayList<>(new TblPlannedStoreDao().fetchPlannedStoresIdsList());
        Collections.sort(planned);
        assertEquals(Arrays.asList(1001, 1002), planned);
    }
}
