package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.ActiveStatusList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblDynamicFieldDataStorageDaoTest {

    /**
     * Project 501 has an inactive date, and its stock item field "Batch" has no value yet for stock row 5: the
     * field is listed with an empty value.
     */
    @Test
    public void stockFieldWithoutValueIsListedInProjectWithInactiveDate() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        new TblActiveInactiveDao().insertData(new Gson().fromJson("{\"userId\":101,\"projectId\":501,\"projectName\":\"North\","
                + "\"projectActive\":0,\"projectInactiveDate\":\"31-12-2030\",\"assignActive\":1}", ActiveStatusList.class));
        TblDynamicFieldAttribute field = new TblDynamicFieldAttribute();
        field.setFieldId(31);
        field.setFieldLabel("Batch");
        field.setFieldValue("");
        field.setFieldType("1");
        field.setCustomFieldFlag(DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue());
        field.setProjectId(501);
        field.setDateType("0");
        new TblDynamicFieldAttributeDao().insertMasterLocal(Collections.singletonList(field));

        List<TblDynamicFieldDataStorage> fields = new TblDynamicFieldDataStorageDao()
                .getCustomFields(5, DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(), 0, 501);
        assertEquals(1, fields.size());
        assertEquals("Batch", fields.get(0).getFieldLabel());
        assertEquals("", fields.get(0).getFieldValue());
    }
}
