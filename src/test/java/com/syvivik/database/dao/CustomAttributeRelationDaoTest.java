package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvivik.database.model.CustomAttributeRelation;
import com.syvivik.model.StoreMasterAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAttributeRelationDaoTest {

    /** A link of the inbound reply: State Maharashtra (value 101 of attribute 10) to a child value. */
    private static CustomAttributeRelation link(int childAttributeId, int childValueId) {
        CustomAttributeRelation r = new CustomAttributeRelation();
        r.setParentAttributeId(10);
        r.setParentLookUpValueId(101);
        r.setChildAttributeId(childAttributeId);
        r.setChildLookUpValueId(childValueId);
        r.setIs_active(1);
        r.setProjectId(501);
        return r;
    }

    /** The inbound sync stores every active link of the project's reply, not only the last one. */
    @Test
    public void syncKeepsEveryLinkOfTheProject() {
        CustomAttributeRelationDao dao = new CustomAttributeRelationDao();

        boolean failed = dao.insertUpdateDelete(Arrays.asList(link(20, 201), link(30, 301)));

        assertFalse(failed);
        assertEquals(Arrays.asList(20, 30), dao.fetchChildAttributes(501));
    }

    /** The values a parent value opens come back under their own attribute when the links alternate. */
    @Test
    public void childValuesAreGroupedByTheirAttribute() {
        StoreMasterAttributes.CustomAttributes city = new StoreMasterAttributes.CustomAttributes(20, "City", 501, 1, 0);
        city.setValueList(Arrays.asList(new StoreMasterAttributes.Custom(201, "Pune", 501, 1),
                new StoreMasterAttributes.Custom(202, "Nashik", 501, 1)));
        StoreMasterAttributes.CustomAttributes area = new StoreMasterAttributes.CustomAttributes(30, "Area", 501, 1, 0);
        area.setValueList(Arrays.asList(new StoreMasterAttributes.Custom(301, "Kothrud", 501, 1)));
        new CustomAttributeDao().insertUpdateDelete(Arrays.asList(city, area));
        CustomAttributeRelationDao dao = new CustomAttributeRelationDao();
        dao.insertUpdateDelete(Arrays.asList(link(20, 201), link(30, 301), link(20, 202)));

        HashMap<Integer, List<StoreMasterAttributes.Custom>> values = dao.fetchData(101, 501);

        assertEquals(Arrays.asList("Pune", "Nashik"), names(values.get(20)));
        assertEquals(Arrays.asList("Kothrud"), names(values.get(30)));
    }

    private static List<String> names(List<StoreMasterAttributes.Custom> values) {
        List<String> names = new ArrayList<>();
        for (StoreMasterAttributes.Custom value : values) {
            names.add(value.getName());
        }
        return names;
    }
}
