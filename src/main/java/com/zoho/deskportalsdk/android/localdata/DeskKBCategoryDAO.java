/*
 * Declares the store operations for knowledge-base categories: reads by parent or of every row, a
 * parent-id lookup, a batch insert, a delete, and two searches taking selectQuery text.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;

import java.util.ArrayList;
import java.util.List;

public interface DeskKBCategoryDAO {

    List<DeskCategoryResponse> getKBCategories(long parentCategoryId);

    List<DeskCategoryResponse> getAllKBCategories();

    long getParentCategId(long categoryId);

    void insertKBCategories(ArrayList<DeskCategoryResponse> categoryResponseList);

    void deleteKBCategories();

    List<DeskCategoryResponse> searchKBParentCategories(String selectQuery);

    List<DeskCategoryResponse> searchKBChildCategories(String selectQuery);

}
