package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.syvivik.database.model.TblScheme;
import com.syvivik.database.model.TblSchemeDetail;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblSchemeDetailDaoTest {

    /** A synced slab "bill for 1500, get 10" is read back with the same bill and discount. */
    @Test
    public void aSyncedSlabKeepsItsBillAndDiscount() {
        CurrentUserDetails.setProjectId(501);
        TblScheme scheme = new Gson().fromJson("{\"schemeId\": 31, \"code\": 31, \"name\": \"Summer Bonanza\", \"projectId\": 501,"
                + " \"activeStatus\": 1, \"schemeType\": 1, \"schemeRewardType\": 1, \"productHierarchyLevel\": 4,"
                + " \"discounts\": [{\"schemeId\": 31, \"discountData\": 1500, \"typeData\": 10}], \"stores\": [], \"skus\": []}", TblScheme.class);
        new TblSchemeDao().updateInsertDelete(Collections.singletonList(scheme));

        List<TblSchemeDetail> slabs = new TblSchemeDetailDao().fetchSlab(31, "Summer Bonanza");
        assertEquals(1, slabs.size());
        assertEquals(1500, slabs.get(0).getDiscountData(), 0);
        assertEquals(10, slabs.get(0).getTypeData(), 0);
    }
}
