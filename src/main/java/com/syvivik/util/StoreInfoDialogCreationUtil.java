/*
 * Builds a store info dialog whose tabs are the categories of the project-specific info rows, kept
 * once per category id in first-seen order. In customer view, two category names are relabelled. A
 * SKU cursor for the store sets a flag when any row has a non-zero ava_store_id or fn_store_id.
 * The flag adds a "Norms" tab with id 4. When there are no info rows, the flag also adds an
 * "Outlet Details" tab with id -1. With neither info rows nor the flag, the dialog is built
 * without categories. A null store shows nothing.
 */
package com.syvivik.util;

import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.dao.InfoDetailsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.model.InfoDetailModel;
import com.syvivik.model.StoreDetail;

import java.util.ArrayList;

public class StoreInfoDialogCreationUtil {
    public static void showOutletInfoDialogNew(Context context, StoreDetail storeDetail, boolean alertStartTask, boolean isCustomerView) {
        if (storeDetail != null) {
            boolean flag = false;
            ArrayList<String> categoryName = new ArrayList<>();
            ArrayList<Integer> categoryId = new ArrayList<>();
            ArrayList<InfoDetailModel> dataList = new InfoDetailsDao().fetchProjectSpecificInfoDetail();
            for (InfoDetailModel data : dataList) {
                int categoryIdS = data.getCategoryId();
                // categoryId and categoryName grow together, so the same index in both lists
                // describes one tab; the relabelling below relies on that pairing.
                if (!categoryId.contains(categoryIdS)) {
                    categoryId.add(categoryIdS);
                    categoryName.add(data.getCategoryName());
                }
            }
            if (isCustomerView) {
                if (categoryName.contains("Outlet Profile")) {
                    int index = categoryName.indexOf("Outlet Profile");
                    categoryName.set(index, "Customer Profile");
                }
                if (categoryName.contains("Outlet Info")) {
                    int index = categoryName.indexOf("Outlet Info");
                    categoryName.set(index, "Customer Info");
                }
            }
            Cursor cursorAvailability = new TblSkuDao().fetchSKUData(storeDetail.getStoreId());
            if (cursorAvailability.getCount() > 0) {
                do {
                    int avaStoreId = cursorAvailability.getInt(cursorAvailability.getColumnIndexOrThrow("ava_store_id"));
                    int skuSosStoreId = cursorAvailability.getInt(cursorAvailability.getColumnIndexOrThrow("fn_store_id"));
                    // The first matching row is enough to set the flag, so the loop stops there.
                    if (avaStoreId != 0 || skuSosStoreId != 0) {
                        flag = true;
                        break;
                    }
                } while (cursorAvailability.moveToNext());
            }
            // The cursor is closed on every path before any dialog is built.
            if (!cursorAvailability.isClosed()) {
                cursorAvailability.close();
            }

            if (!dataList.isEmpty() && flag) {
                categoryId.add(4);
                categoryName.add("Norms");
                new DialogUtil().createStoreDialog(storeDetail, context, categoryId, categoryName, dataList, "store_image", false, true, alertStartTask, false).show();
            } else if (dataList.isEmpty() && flag) {
                categoryId.add(-1);
                categoryName.add("Outlet Details");
                categoryId.add(4);
                categoryName.add("Norms");
                new DialogUtil().createStoreDialog(storeDetail, context, categoryId, categoryName, dataList, "store_image", false, true, alertStartTask, true).show();
            } else if (!dataList.isEmpty() && !flag) {
                new DialogUtil().createStoreDialog(storeDetail, context, categoryId, categoryName, dataList, "store_image", false, true, alertStartTask, false).show();
            } else {
                new DialogUtil().createStoreDialogWithoutCategory(storeDetail, context, categoryId, categoryName, dataList, "store_image", false, false).show();
            }
        }
    }
}
