package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvivik.database.model.CustomAttributeRelation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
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
}
