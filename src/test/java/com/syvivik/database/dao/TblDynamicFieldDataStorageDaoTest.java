package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicComponentUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.webservice.apimodel.ActiveStatusList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        addBatchStockField();

        List<TblDynamicFieldDataStorage> fields = new TblDynamicFieldDataStorageDao()
                .getCustomFields(5, DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(), 0, 501);
        assertEquals(1, fields.size());
        assertEquals("Batch", fields.get(0).getFieldLabel());
        assertEquals("", fields.get(0).getFieldValue());
    }

    /** The stock item field "Batch" holds today's values of stock rows 5 and 6: row 5's stock lists the field once, with its own value. */
    @Test
    public void stockFieldIsListedWithTheValueOfItsOwnRow() {
        CurrentUserDetails.setProjectId(501);
        addBatchStockField();
        for (int row = 5; row <= 6; row++) {
            TblDynamicFieldDataStorage value = new TblDynamicFieldDataStorage();
            value.setFieldId(31);
            value.setFieldLabel("Batch");
            value.setFieldValue("B-" + row);
            value.setSaleId(row);
            value.setProjectId(501);
            value.setCreatedDate(DateUtil.getCurrentDateWithTime());
            value.setType(DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue());
            new TblDynamicFieldDataStorageDao().insertMasterLocal(value);
        }

        List<TblDynamicFieldDataStorage> fields = new TblDynamicFieldDataStorageDao()
                .getCustomFieldsStock(5, DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue(), 0, 501);
        assertEquals(1, fields.size());
        assertEquals("B-5", fields.get(0).getFieldValue());
    }

    /** A demo's multi-select field "Display type": two of its options tapped, both are stored for the demo (row 7). */
    @Test
    public void multiSelectFieldStoresEachTappedOption() {
        CurrentUserDetails.setProjectId(501);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout holder = new RelativeLayout(screen);
        holder.setId(R.id.dynamicComponentHolder);
        screen.setContentView(holder);
        TblDynamicFieldAttribute field = new TblDynamicFieldAttribute();
        field.setFieldId(41);
        field.setFieldLabel("Display type");
        field.setFieldValue("Shelf,Counter,Window");
        field.setFieldType("4");
        DynamicComponentUtil fields = new DynamicComponentUtil(screen);
        fields.createDynamicComponents(Collections.singletonList(field), 0);
        screen.findViewById(41).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDialog);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // Shelf
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2); // Window
        fields.saveDynamicFieldData(7);
        assertEquals("Shelf,Window", new TblDynamicFieldDataStorageDao().getDynamicFieldListById(7, 0, 501).get(0).getFieldValue());
    }

    /** Project 501's stock item field "Batch" (id 31), a text field. */
    private static void addBatchStockField() {
        TblDynamicFieldAttribute field = new TblDynamicFieldAttribute();
        field.setFieldId(31);
        field.setFieldLabel("Batch");
        field.setFieldValue("");
        field.setFieldType("1");
        field.setCustomFieldFlag(DynamicFieldTypeForScreen.STOCK_ITEM.getFieldTypeValue());
        field.setProjectId(501);
        field.setDateType("0");
        new TblDynamicFieldAttributeDao().insertMasterLocal(Collections.singletonList(field));
    }
}
