package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.model.StoreMasterAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAttributeDaoTest {

    /** An attribute stored twice by insertMasterLocal is listed once, with its value once, for a new outlet without parent. */
    @Test
    public void anAttributeStoredTwiceIsListedOnce() {
        StoreMasterAttributes.CustomAttributes grade = new StoreMasterAttributes.CustomAttributes(31, "Grade", 501, 1);
        grade.setRequiredDuringAddition(1);
        grade.setValueList(Collections.singletonList(new StoreMasterAttributes.Custom(11, "Gold", 501, 1)));
        CustomAttributeDao dao = new CustomAttributeDao();
        dao.insertMasterLocal(Collections.singletonList(grade));
        dao.insertMasterLocal(Collections.singletonList(grade));

        List<StoreMasterAttributes.CustomAttributes> list = dao.fetchCustomAttributeList(501, 0, 0);
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getValueList().size());
        assertEquals("Gold", list.get(0).getValueList().get(0).getName());
    }
}
