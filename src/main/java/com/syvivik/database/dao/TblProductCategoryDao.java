/*
 * Manages product category rows per project. It replaces them from synced lists and serves them to
 * pickers and screens, either as DialogListModel entries or as TblProductCategory objects. Most
 * picker queries alias their columns to id, display_text and col_status. With brand_id placed in
 * col_status, one mapper, getObjectDataFromCursor, turns every such cursor back into objects, with
 * brand_id restored to brandId. Several variants add a synthetic row with id 0, either a "--Select
 * ...--" prompt or "All". The brand queries also switch to a brand list from tbl_brands when
 * brandId is 0. Cursors from the public Cursor-returning fetchers must be closed by the caller;
 * the list helpers close their own cursors.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.DialogListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * This dao extends {@link BaseDao}. It is the database access point for
 * Product Category table.
 */
public class TblProductCategoryDao extends BaseDao<TblProductCategory> {

    public static final String TABLE_PC = "tbl_productcategory";

    /**
     * _id is the local autoincrement key; every query here selects and matches on
     * product_category_id instead.
     */
    private static final String COLUMN_PC_ID = "_id";
    public static final String COLUMN_PC_PROJECT_ID = "project_id";
    private static final String COLUMN_PC_BRAND_ID = "brand_id";
    private static final String COLUMN_PC_PC_ID = "product_category_id";
    private static final String COLUMN_PC_NAME = "product_category_name";

    /**
     * There is no status column; status on a TblProductCategory only decides whether
     * updateInsertDelete inserts it.
     */
    public static final String TABLE_PC_CREATE = "create table if not exists " +
            TABLE_PC + "(" +
            COLUMN_PC_ID + " integer primary key autoincrement, " +
            COLUMN_PC_PROJECT_ID + " integer not null, " +
            COLUMN_PC_BRAND_ID + " integer not null, " +
            COLUMN_PC_PC_ID + " integer not null, " +
            COLUMN_PC_NAME + " text not null);";

    public TblProductCategoryDao(Context context) {
        super(context);
    }

    public TblProductCategoryDao() {
        super();
    }

    /**
     * Delete all values from the table named {@value #TABLE_PC}.
     */
    public void deleteProductCategoryLocal() {
        // No project filter, so categories of every project are removed.
        objDatabase.DeleteAllRecord(TABLE_PC);
    }

    /**
     * This function insert {@link TblProductCategory} in the {@value #TABLE_PC}.
     *
     * @param productCategory {@link TblProductCategory} to insert in the table named as
     *                        {@value #TABLE_PC}.
     * @return id of the inserted row.
     */
    private long insertProductCategoryLocal(TblProductCategory productCategory) {
        ContentValues values = getProductCategoryContentValues(productCategory);
        // Returns -1 on failure, which the list methods turn into an error flag.
        return objDatabase.WriteSingleRecord(values, TABLE_PC);
    }

    /**
     * This function provide the {@link ContentValues} from the given {@link TblProductCategory}.
     *
     * @param productCategory {@link TblProductCategory} to get values from.
     * @return {@link ContentValues}
     */
    private ContentValues getProductCategoryContentValues(TblProductCategory productCategory) {
        ContentValues values = new ContentValues();
        // Status and _id are not stored; _id is assigned by the autoincrement column.
        values.put(COLUMN_PC_PROJECT_ID, productCategory.getProjectId());
        values.put(COLUMN_PC_BRAND_ID, productCategory.getBrandId());
        values.put(COLUMN_PC_PC_ID, productCategory.getProductCategoryId());
        values.put(COLUMN_PC_NAME, productCategory.getProductCategoryName());
        return values;
    }

    public List<DialogListModel> fetchProductCategoryListCursor(int projectId, int campaignId, TblProjects projectDetails) {
        Cursor cursor;
        List<DialogListModel> userModels = new ArrayList<>();
        String productCategory = "";

        // single quotes are doubled so the label stays a SQL string literal
        productCategory = String.valueOf(projectDetails.getProductCategoryLabel()).replace("'", "''");
        String deleteAllIfUpload;
        // With no campaign, every category of the project is offered; otherwise only categories
        // reached from the campaign through its pops and their products.
        if (campaignId == 0) {
            // The first branch of the union is a prompt row with id 0 and col_status 0, so callers
            // can tell "nothing chosen" from a real category id.
            deleteAllIfUpload = " SELECT 0 as id," +
                    "'" + "--Select " + productCategory + "--" + "'" + " as display_text," +
                    "0 as col_status  " +
                    "UNION " +

                    "SELECT product_category_id as id," +
                    "product_category_name as display_text," +
                    "0 as col_status " +
                    "FROM tbl_productcategory WHERE project_id = " + projectId + ";";
        } else {
            deleteAllIfUpload = " SELECT 0 as id," +
                    "'" + "--Select " + productCategory + "--" + "'" + " as display_text," +
                    "0 as col_status  " +
                    "UNION " +

                    "SELECT DISTINCT " +
                    "d.product_category_id as id," +
                    "d.product_category_name as display_text," +
                    "0 as col_status  " +
                    "FROM " +
                    " tbl_campaine_pop a" +
                    " INNER JOIN tbl_pop b on a.pop_id = b.pop_id " +
                    " INNER JOIN tbl_product c on b.product_id = c.product_id " +
                    " INNER JOIN tbl_productcategory d on c.product_category_id = d.product_category_id " +
                    " WHERE d.project_id=" + projectId + " AND a.campaine_id=" + campaignId + ";";
        }

        cursor = objDatabase.execRawQuery(deleteAllIfUpload);
        DialogListModel model;
        // The first row is read before moveToNext, and the loop only runs when the query returned
        // rows; otherwise an empty list is returned.
        if (cursor.getCount() > 0) {
            do {
                model = new DialogListModel();
                model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                model.setColStatus(cursor.getInt(cursor.getColumnIndexOrThrow("col_status")));
                model.setDisplayText(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                userModels.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userModels;
    }

    public Cursor fetchProductCategoryByBrand(int projectId, int brandId) {
        // brand_id is returned under the col_status alias so getObjectDataFromCursor can map it
        // back to brandId; the returned cursor stays open for the caller.
        String selectOrderWithoutStatusQuery = "SELECT product_category_id as id," +
                "product_category_name as display_text," +
                "brand_id as col_status " +
                "FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_BRAND_ID + " = " + brandId + " and project_id = " + projectId + ";";
        return objDatabase.execRawQuery(selectOrderWithoutStatusQuery);
    }
    public Cursor fetchProductCategoryByBrandWithAllOption(int projectId, int brandId) {
        String selectOrderWithoutStatusQuery = "SELECT 0 AS id, 'All' as display_text, 0 AS col_status UNION SELECT product_category_id as id," +
                "product_category_name as display_text," +
                "brand_id as col_status " +
                "FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_BRAND_ID + " = " + brandId + " and project_id = " + projectId + ";";
        // Used when brandId is 0: categories of every brand marked own_brand = 1 in the project,
        // plus the "All" row.
        String selectOrderWithStatusQuery = "SELECT 0 AS id, 'All' as display_text, 0 AS col_status UNION SELECT product_category_id as id," +
                "product_category_name as display_text," +
                "brand_id as col_status " +
                "FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_BRAND_ID + " IN ( SELECT brand_id FROM tbl_brands where project_id=" + projectId + " AND own_brand = 1 )" +
                " and project_id = " + projectId + ";";
        // For example, brandId 0 lists all own-brand categories plus "All", and brandId 7 lists
        // only brand 7's categories plus "All".
        String selectQuery = (brandId == 0) ? selectOrderWithStatusQuery : selectOrderWithoutStatusQuery;
        return objDatabase.execRawQuery(selectQuery);
    }
    private Cursor fetchProductCategoryByBrandWithAll(int projectId, int brandId) {
        String selectOrderWithoutStatusQuery = "SELECT 0 AS id, 'All' as display_text, 0 AS col_status UNION SELECT product_category_id as id," +
                "product_category_name as display_text," +
                "brand_id as col_status " +
                "FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_BRAND_ID + " = " + brandId + " and project_id = " + projectId + ";";
        // Unlike the own-brand variant above, brandId 0 here takes every brand of the project
        // listed in tbl_brands, whether own brand or not.
        String selectOrderWithStatusQuery = "SELECT 0 AS id, 'All' as display_text, 0 AS col_status UNION SELECT product_category_id as id," +
                "product_category_name as display_text," +
                "brand_id as col_status " +
                "FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_BRAND_ID + " IN ( SELECT brand_id FROM tbl_brands where project_id=" + projectId + " )" +
                " and project_id = " + projectId + ";";
        String selectQuery = (brandId == 0) ? selectOrderWithStatusQuery : selectOrderWithoutStatusQuery;
        return objDatabase.execRawQuery(selectQuery);
    }

    /**
     * This method reads all the {@link TblProductCategory} from the {@value #TABLE_PC} for
     * Sale functionality, own brands first.
     *
     * @return list of {@link TblProductCategory}
     */
    public List<TblProductCategory> findProductCategoriesForSale(int projectId) {
        List<TblProductCategory> productCategoryList = new ArrayList<>();
        // The project filter applies to the brand, not the category's own project_id column. Rows
        // are sorted by own_brand descending, so rows with higher own_brand values come first.
        String selectQuery = "SELECT " +
                "PC." + COLUMN_PC_PC_ID + " AS id, " +
                "PC." + COLUMN_PC_NAME + " AS display_text, " +
                "PC." + COLUMN_PC_BRAND_ID + " AS col_status, " +
                "B.own_brand   " +
                "FROM " + TABLE_PC + " PC " +
                "INNER JOIN tbl_brands B ON B.brand_id = PC." + COLUMN_PC_BRAND_ID + " " +
                " WHERE B.project_id = " + projectId + " " +
                "ORDER BY B.own_brand DESC;";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        // Replaces the empty list built above; the helper also closes the cursor.
        productCategoryList = convertCursorToObjectList(cursor);
        return productCategoryList;
    }

    public List<TblProductCategory> findProductCategoriesList(int projectId) {
        List<TblProductCategory> productCategoryList = new ArrayList<>();
        // Runs the same query as findProductCategoriesForSale, so both return the same rows in the
        // same order.
        String selectQuery = "SELECT " +
                "PC." + COLUMN_PC_PC_ID + " AS id, " +
                "PC." + COLUMN_PC_NAME + " AS display_text, " +
                "PC." + COLUMN_PC_BRAND_ID + " AS col_status, " +
                "B.own_brand   " +
                "FROM " + TABLE_PC + " PC " +
                "INNER JOIN tbl_brands B ON B.brand_id = PC." + COLUMN_PC_BRAND_ID + " " +
                " WHERE B.project_id = " + projectId + " " +
                "ORDER BY B.own_brand DESC;";

        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        productCategoryList = convertCursorToObjectList(cursor);
        return productCategoryList;
    }

    /**
     * This method reads all the {@link TblProductCategory} from the {@value #TABLE_PC} for
     * Stock functionality where condition own_brand = 1.
     *
     * @return list of {@link TblProductCategory}
     */
    public List<TblProductCategory> findProductCategoriesForStock(int projectId) {
        List<TblProductCategory> productCategoryList = new ArrayList<>();
        // Only categories of own brands, with no ORDER BY, so the row order is whatever SQLite
        // returns.
        String selectQuery = "SELECT " +
                "PC." + COLUMN_PC_PC_ID + " AS id, " +
                "PC." + COLUMN_PC_NAME + " AS display_text, " +
                "PC." + COLUMN_PC_BRAND_ID + " AS col_status, " +
                "B.own_brand   " +
                "FROM " + TABLE_PC + " PC " +
                "INNER JOIN tbl_brands B ON B.brand_id = PC." + COLUMN_PC_BRAND_ID + " " +
                " WHERE B.project_id = " + projectId + " AND B.own_brand = 1 ;";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        productCategoryList = convertCursorToObjectList(cursor);
        return productCategoryList;
    }

    private ArrayList<TblProductCategory> convertCursorToObjectList(Cursor cursor) {
        ArrayList<TblProductCategory> productCategoryArrayList = new ArrayList<>();
        // Requires the id, display_text and col_status aliases; a cursor without them makes
        // getColumnIndexOrThrow throw. The cursor is closed here.
        if (cursor.getCount() > 0) {
            do {
                productCategoryArrayList.add(getObjectDataFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productCategoryArrayList;
    }

    public boolean insertProductCategoryLocal(List<TblProductCategory> productCategories) {
        boolean isProductCategoryError = false;
        for (TblProductCategory productCategory : productCategories) {
            // Plain insert with no duplicate check, so calling this twice with the same list
            // stores each category twice.
            long result = insertProductCategoryLocal(productCategory);
            if (result == -1)
                isProductCategoryError = true;
        }
        return isProductCategoryError;
    }

    /**
     * This method deletes each given Product category from the table named {@value #TABLE_PC}
     * and inserts it again if it is visible.
     *
     * @param productCategories List of {@link TblProductCategory}.
     * @return true if at least one insert failed else false
     */
    public boolean updateInsertDelete(List<TblProductCategory> productCategories) {
        boolean isProductCategoryError = false;
        String deleteQuery;

        for (TblProductCategory productCategory : productCategories) {
            // Deletion is keyed on category id and project, so every stored copy of that category
            // in that project is removed before the reinsert.
            deleteQuery = "DELETE FROM " + TABLE_PC + " WHERE " + COLUMN_PC_PC_ID + " = " + productCategory.getProductCategoryId() + " AND "
                    + COLUMN_PC_PROJECT_ID + " = " + productCategory.getProjectId();
            objDatabase.executeUpdate(deleteQuery);

          /*
           * Inserting data
           */

            if (productCategory.getStatus() == 1) {
                // Only status 1 records are reinserted; any other status leaves the category
                // deleted. If the same category appears twice in the list, the later entry's
                // delete removes the earlier insert, so the later entry wins.
                long result = insertProductCategoryLocal(productCategory);
                if (result == -1) {
                    isProductCategoryError = true;
                }
            }
        }
        return isProductCategoryError;
    }

    /**
     * With several matches the last row read wins; no match returns an empty string.
     */
    public String fetchProductCategoryName(int productCategoryId) {
        String name = "";
        // Scoped to the project returned by CurrentUserDetails at call time.
        String selectQuery = "select " + COLUMN_PC_NAME + " from " +
                TABLE_PC + " where " + COLUMN_PC_PC_ID +
                " = " + productCategoryId +
                " and " + COLUMN_PC_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        if (cursor.getCount() > 0) {
            do {
                name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PC_NAME));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return name;
    }

    public ArrayList<TblProductCategory> fetchProductCategoryByBrandData(int projectId, int brandId) {
        ArrayList<TblProductCategory> productCategoryArrayList = new ArrayList<>();
        try {
            // Any exception while querying or mapping is printed to standard output and swallowed.
            // The caller then gets an empty list, because the assignment below never happens.
            Cursor cursor = fetchProductCategoryByBrand(projectId, brandId);
            productCategoryArrayList = convertCursorToObjectList(cursor);
            // Prints the row count to standard output on every call.
            System.out.println(productCategoryArrayList.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return productCategoryArrayList;
    }
    public ArrayList<TblProductCategory> fetchProductCategoryByBrandWithAllOptionData(int projectId, int brandId) {
        ArrayList<TblProductCategory> productCategoryArrayList = new ArrayList<>();
        try {
            // Same error handling as above, but the rows come from the variant with the "All" row
            // and own-brand filtering for brandId 0.
            Cursor cursor = fetchProductCategoryByBrandWithAllOption(projectId, brandId);
            productCategoryArrayList = convertCursorToObjectList(cursor);
            System.out.println(productCategoryArrayList.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return productCategoryArrayList;
    }
    public ArrayList<TblProductCategory> fetchProductCategoryByBrandWithAllData(int projectId, int brandId) {
        ArrayList<TblProductCategory> productCategoryArrayList = new ArrayList<>();
        try {
            Cursor cursor = fetchProductCategoryByBrandWithAll(projectId, brandId);
            productCategoryArrayList = convertCursorToObjectList(cursor);
            System.out.println(productCategoryArrayList.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return productCategoryArrayList;
    }
    public ArrayList<TblProductCategory> fetchAllDataFromProductCategoryAndProductDetailsByBrand(int projectId, int brandId) {
        ArrayList<TblProductCategory> productCategoryArrayList = new ArrayList<>();
        try {
            // Uses the same helper as fetchProductCategoryByBrandWithAllData, so both return
            // identical lists for identical arguments.
            Cursor cursor = fetchProductCategoryByBrandWithAll(projectId, brandId);
            productCategoryArrayList = convertCursorToObjectList(cursor);
            System.out.println(productCategoryArrayList.size());

        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return productCategoryArrayList;
    }

    private TblProductCategory getObjectDataFromCursor(Cursor cursor) {
        TblProductCategory productCategory = new TblProductCategory();
        // Reads the aliased columns, so this only works on cursors from the aliased queries.
        // Project id is not set, and the "All" or prompt rows map to id 0 with brand id 0.
        productCategory.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        productCategory.setProductCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
        productCategory.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow("col_status")));

        return productCategory;
    }

    /**
     * This method is used to get all product category names of the current project.
     *
     * @return list of product category names.
     */
    public List<String> fetchProductCategoryNames() {
        List<String> productCategoryNameList = new ArrayList<>();
        // Names come in cursor order for the current project; duplicates are kept.
        String selectQuery = "SELECT " + COLUMN_PC_NAME + " FROM " +
                TABLE_PC + " where " + COLUMN_PC_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        if (cursor.getCount() > 0) {
            do {
                productCategoryNameList.add(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PC_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productCategoryNameList;
    }

    /**
     * This method return product_category_id for the given product_category_name
     * and the current project ID.
     *
     * @param productCategoryName {@link String} product_category_name for which we have to
     *                            find the product_category_id.
     * @return product_category_id
     */
    public int fetchProductCategoryId(String productCategoryName) {
        int productCategoryId = 0;
        // single quotes are doubled so the name stays a SQL string literal
        String selectQuery = "select " + COLUMN_PC_PC_ID + " from " +
                TABLE_PC + " where " + COLUMN_PC_NAME +
                " = " + "'" + String.valueOf(productCategoryName).replace("'", "''") + "'" +
                " and " + COLUMN_PC_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();
        Cursor cursor = objDatabase.execRawQuery(selectQuery);

        if (cursor.getCount() > 0) {
            do {
                // With several rows of the same name the last one read wins; no match leaves the
                // result at 0.
                productCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PC_PC_ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productCategoryId;
    }

    /**
     * This method is used to get Product Category details using the project Id.
     *
     * @param pID is the current project Id.
     * @return List of Product Category details.
     */
    public List<TblProductCategory> fetchProductCategoryDetails(int pID) {
        // Uses the real column names rather than aliases, so this maps directly instead of going
        // through getObjectDataFromCursor, and also fills projectId.
        String selectQuery = " SELECT * FROM " + TABLE_PC +
                " WHERE " + COLUMN_PC_PROJECT_ID + " = " + pID + ";";
        Cursor cursor = objDatabase.execRawQuery(selectQuery);
        List<TblProductCategory> productCategoryList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                TblProductCategory productCategory = new TblProductCategory();
                productCategory.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PC_PC_ID)));
                productCategory.setProductCategoryName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PC_NAME)));
                productCategory.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PC_PROJECT_ID)));
                productCategory.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PC_BRAND_ID)));
                productCategoryList.add(productCategory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productCategoryList;
    }
}
