/*
 * Keeps SKU rows in the local tbl_sku table and answers the app's SKU lookups by joining that
 * table with products, product categories, brands, and per-store norm, stock, sales and
 * suggested-quantity tables. Writes build their values in getContentValues and go through the
 * inherited objDatabase helper. Queries are assembled as SQL strings, with the current user and
 * project read from CurrentUserDetails and today's date taken from DateUtil or a yyyyMMdd format.
 * Most list queries pass their cursor to convertCursorToObjectList, which builds each TblSku with
 * getObjectFromCursor and attaches a product, a brand and a category. The filter methods treat a
 * brand, category or product id of 0 as "no filter". Every method closes the cursors it reads
 * except fetchSKUData, which hands its cursor back open.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblBrands;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProductCategory;
import com.syvivik.database.TblSKUTertiaryNormsDao;
import com.syvivik.database.TblSku;
import com.syvivik.database.TblSuggestedOrderQty;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * objDatabase is not declared here, so it comes from BaseDao. cursorToObjectType overrides a
 * BaseDao method, and fetchAllSkuByProjectId and getSKUDetailsBySkuID also call it directly on
 * plain tbl_sku rows.
 */
public class TblSkuDao extends BaseDao<TblSku> {
    private static final String TAG = "TblSkuDao";

    public static final String TABLE_SKU = "tbl_sku";
    private static final String COLUMN_SKU_ID = "_id";
    public static final String COLUMN_SKU_PROJECT_ID = "project_id";
    private static final String COLUMN_SKU_SKU_ID = "sku_id";
    private static final String COLUMN_SKU_PRODUCT_ID = "product_id";
    private static final String COLUMN_SKU_CLASSIFICATION_ID = "sku_classification_id";
    private static final String COLUMN_SKU_CLASSIFICATION_NAME = "sku_classification_name";
    private static final String COLUMN_SKU_PRICE = "sku_price";


    private static final String COLUMN_SKU_NAME = "sku_name";
    private static final String COLUMN_SKU_DESC = "sku_description";
    private static final String COLUMN_FOCUSED_SKU = "focused_sku";
    private static final String COLUMN_CLIENT_SKU_CODE = "client_sku_code";
    private static final String COLUMN_TAX_PERCENTAGE = "tax_percentage";


    /**
     * _id is the local autoincrement key. The lookups, the delete in updateInsertDelete and the
     * key in updateProductLocal all use sku_id together with project_id instead, and neither of
     * those columns carries a unique constraint. client_sku_code is the only column that may be
     * null. focused_sku defaults to 0. The tax percentage is stored as text.
     */
    public static final String TABLE_SKU_CREATE =
            "create table if not exists "
                    + TABLE_SKU + "("
                    + COLUMN_SKU_ID + " integer primary key autoincrement, "
                    + COLUMN_SKU_PROJECT_ID + " integer not null, "
                    + COLUMN_SKU_PRODUCT_ID + " integer not null, "
                    + COLUMN_SKU_SKU_ID + " integer not null, "
                    + COLUMN_SKU_CLASSIFICATION_ID + " integer not null, "
                    + COLUMN_SKU_CLASSIFICATION_NAME + " text not null, "
                    + COLUMN_SKU_PRICE + " double not null, "
                    + COLUMN_SKU_NAME + " text not null, "
                    + COLUMN_SKU_DESC + " text not null, "
                    + COLUMN_FOCUSED_SKU + " integer not null default 0, "
                    + COLUMN_CLIENT_SKU_CODE + " text, "
                    + COLUMN_TAX_PERCENTAGE + " text not null"
                    + ");";

    /**
     * The context goes to BaseDao, which owns the database access used by every method here.
     */
    public TblSkuDao(Context context) {
        super(context);
    }

    /**
     * Calls BaseDao's no-argument constructor implicitly, so any database setup for this form is
     * left to BaseDao.
     */
    public TblSkuDao() {
    }

    /**
     * Reads only eight tbl_sku columns, so the row must come from a query that selects them under
     * their plain names, such as SELECT * on tbl_sku. Description, classification and the focused
     * flag are stored but are not copied back onto the object.
     */
    @Override
    protected TblSku cursorToObjectType(Cursor cursor) {
        TblSku sku = new TblSku();
        sku.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_ID)));
        sku.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_PROJECT_ID)));
        sku.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRODUCT_ID)));
        sku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_SKU_ID)));
        sku.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
        sku.setClientSkuCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_SKU_CODE)));
        sku.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE)));
        sku.setTaxPercentage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TAX_PERCENTAGE)));
        return sku;
    }

    /**
     * Deletes the whole table for every project, not just the current one.
     */
    public void deleteSkuLocal() {
        objDatabase.DeleteAllRecord(TABLE_SKU);
    }

    /**
     * Returns whatever WriteSingleRecord gives back. Both list methods treat -1 as a failed
     * insert.
     */
    private long insertSkuLocal(TblSku sku) {
        ContentValues contentValues = getContentValues(sku);
        return objDatabase.WriteSingleRecord(contentValues, TABLE_SKU);
    }

    /**
     * _id is left out so SQLite assigns it. Name, description, classification name and tax
     * percentage are declared not null, so a null getter result in any of them makes the write
     * fail.
     */
    private ContentValues getContentValues(TblSku sku) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SKU_PROJECT_ID, sku.getProjectId());
        contentValues.put(COLUMN_SKU_PRODUCT_ID, sku.getProductId());
        contentValues.put(COLUMN_SKU_SKU_ID, sku.getSkuId());
        contentValues.put(COLUMN_SKU_NAME, sku.getSkuName());
        contentValues.put(COLUMN_SKU_DESC, sku.getSkuDescription());
        contentValues.put(COLUMN_SKU_CLASSIFICATION_ID, sku.getSkuClassificationId());
        contentValues.put(COLUMN_SKU_CLASSIFICATION_NAME, sku.getSkuClassificationName());
        contentValues.put(COLUMN_SKU_PRICE, sku.getPrice());
        contentValues.put(COLUMN_FOCUSED_SKU, sku.getFocusedSku());
        contentValues.put(COLUMN_CLIENT_SKU_CODE, sku.getClientSkuCode());
        contentValues.put(COLUMN_TAX_PERCENTAGE, sku.getTaxPercentage());
        return contentValues;
    }

    /**
     * sku_id is removed from the values because it becomes the key of the update, so only the
     * other columns are rewritten for the row with that sku_id.
     */
    private void updateProductLocal(TblSku sku) {
        ContentValues contentValues = getContentValues(sku);
        contentValues.remove(COLUMN_SKU_SKU_ID);
        objDatabase.UpdateSingleRecord(sku.getSkuId(), COLUMN_SKU_SKU_ID, contentValues, TABLE_SKU);
    }

    /**
     * Returns true when at least one insert failed, so false means every row went in. It keeps
     * inserting after a failure, and an empty list returns false.
     */
    public boolean insertSkuLocal(List<TblSku> skuList) {
        boolean isError=false;
        for (TblSku sku : skuList) {
            long isInserted = insertSkuLocal(sku);

            if (isInserted == -1) {
                {
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Syncs a batch by replacing rows. For example, a SKU with id 42, project 3 and status 1 has
     * any existing (42, 3) rows deleted and one fresh row inserted, while the same SKU with status
     * 0 is only deleted. Returns true if any reinsert failed.
     */
    public boolean updateInsertDelete(List<TblSku> skuList) {
        boolean isError= false;
        for (TblSku sku : skuList) {

            // The delete runs before the insert so a resent SKU does not pile up duplicate rows,
            // since the schema has no unique key on sku_id.
            objDatabase.executeUpdate(
                    "DELETE FROM "+TABLE_SKU+" WHERE "+ COLUMN_SKU_SKU_ID +" = "+sku.getSkuId()
                    +" AND "+COLUMN_SKU_PROJECT_ID+" = "+sku.getProjectId());

            if(sku.getStatus()==1){
                long id = insertSkuLocal(sku);
                if(id==-1){
                    isError = true;
                }
            }
        }
        return isError;
    }

    /**
     * Returns the project's rows as TblSku objects built by cursorToObjectType, and an empty list
     * when the project has none.
     */
    public List<TblSku> fetchAllSkuByProjectId(int projectId) {
        String sql = "SELECT * from " + TABLE_SKU + " WHERE " + COLUMN_SKU_PROJECT_ID + " = " + projectId + ";";
        Cursor cursor = objDatabase.execRawQuery(sql);
        List<TblSku> tblSkuList = new LinkedList<>();
        if (cursor.getCount() > 0) {
            do {
                tblSkuList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblSkuList;
    }

    /**
     * The arguments must be non-null, because comparing a null Integer with 0 unboxes it and
     * throws a NullPointerException. Pass 0 to mean "any".
     */
    public List<TblSku> searchSkuByFilterForDemo(Integer brandId, Integer productCatID, Integer productId, int storeID) {

        // A 0 becomes null, so the concatenated SQL reads "( null IS NULL OR BRAND.brand_id = null
        // )", which is true for every row. With 7 it reads "( 7 IS NULL OR BRAND.brand_id = 7 )",
        // which keeps only brand 7.
        brandId = 0 == brandId ? null : brandId;
        productCatID =0 == productCatID ? null : productCatID;
        productId  = 0 == productId ? null : productId;

        // The demo conditions sit in the LEFT JOIN's ON clause rather than in WHERE, so SKUs with
        // no demo rows today still appear. COUNT(SAL._id) then gives 0 for them, and for example 3
        // for a SKU with three matching rows. GROUP BY collapses the joined rows back to one per
        // SKU. Focused SKUs sort first, then by name.
        String sql = "SELECT SKU.sku_id, sku_name, sku_price, focused_sku, SKU.product_id as SKUPID, tax_percentage, PRODUCT.product_name as PN, client_sku_code, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id, BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id,  COUNT(SAL._id) AS quant_sale,  PC.product_category_id as PCID"
                + " FROM tbl_sku SKU  INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                + " LEFT JOIN tbl_demo SAL ON SAL.sku_id = SKU.sku_id "
                + " AND SAL.user_id = " + CurrentUserDetails.getUserId()
                + " AND SAL.created_Date = " + DateUtil.getCurrntDate()
                + " AND SAL.project_id = " + CurrentUserDetails.getProjectId()
                + " AND SAL.store_id = " + storeID
                + " WHERE BRAND.project_id = " + CurrentUserDetails.getProjectId()
                + " AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) "
                + " AND ( " + productCatID + " IS NULL OR PC.product_category_id = " + productCatID + " ) "
                + " AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) "
                + " GROUP BY SKU.sku_id"
                + " ORDER BY focused_sku DESC, sku_name ASC";

        Cursor cursor = objDatabase.execRawQuery(sql);
        return convertCursorToObjectList(cursor);
    }

    /**
     * Filters products by category in a subquery and has no project condition. The query selects
     * no sku_price or quant_sale, so getObjectFromCursor catches the missing-column errors for
     * those and leaves the defaults. Rows are ordered by product id.
     */
    public List<TblSku> getSkuByProductCategory(int productCatID) {

        String sql = " SELECT sku.sku_id, sku.sku_name, sku.focused_sku, sku.product_id as SKUPID, sku.tax_percentage, "
                + " PC.product_category_id as PCID, PC.product_name as PN, CAT.product_category_name, BRAND._id, BRAND.brand_id, BRAND.brand_name, BRAND.project_id"
                + " FROM tbl_sku sku "
                + " INNER JOIN     ( SELECT * FROM tbl_product WHERE product_category_id = " + productCatID + " ) PC "
                + " ON sku.product_id = PC.product_id"
                + " INNER JOIN tbl_productcategory CAT ON CAT.product_category_id = PC.product_category_id "
                + " INNER JOIN tbl_brands BRAND ON BRAND.brand_id = CAT.brand_id "
                + " ORDER BY sku.product_id ASC;";

        Cursor cursor = objDatabase.execRawQuery(sql);
        return convertCursorToObjectList(cursor);
    }

    /**
     * Same shape and filters as the demo search, but quant_sale counts today's rows in
     * tbl_each_unit_sales for this user, project and store, and only rows whose sent_status_flag
     * is 0 or 1.
     */
    public List<TblSku> searchSkuByFilter(Integer brandId, Integer productCatID, Integer productId, int storeID) {
        brandId = 0 == brandId ? null : brandId;
        productCatID =0 == productCatID ? null : productCatID;
        productId  = 0 == productId ? null : productId;

        String sql = "SELECT SKU.sku_id, sku_name, sku_price, SKU.focused_sku, SKU.product_id as SKUPID, tax_percentage, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id, BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id,  COUNT(SAL._id) AS quant_sale,  PC.product_category_id as PCID"
                + " FROM tbl_sku SKU  INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                + " LEFT JOIN tbl_each_unit_sales SAL ON SAL.sku_id = SKU.sku_id "
                + " AND SAL.user_id = " + CurrentUserDetails.getUserId()
                + " AND SAL.created_Date = " + DateUtil.getCurrntDate()
                + " AND SAL.project_id = " + CurrentUserDetails.getProjectId()
                + " AND SAL.store_id = " + storeID
                + " AND SAL.sent_status_flag IN (0,1)"
                + " WHERE BRAND.project_id = " + CurrentUserDetails.getProjectId()
                + " AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) "
                + " AND ( " + productCatID + " IS NULL OR PC.product_category_id = " + productCatID + " ) "
                + " AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) "
                + " GROUP BY SKU.sku_id"
                + " ORDER BY focused_sku DESC, sku_name ASC";

        Cursor cursor = objDatabase.execRawQuery(sql);
        return convertCursorToObjectList(cursor);
    }

    /**
     * @param normSource 0 reads the available norms, any other value the tertiary norms
     */
    public List<TblSku> searchSkuByFilter(boolean isOwnBrandMandatory, int filterStore, int normSource) {
        boolean showAllSkus = true;
        if (normSource == 0) {
            Cursor flagCursor = objDatabase.execRawQuery("SELECT show_all_skus from tbl_projects where project_id = "
                    + CurrentUserDetails.getProjectId() + " ;");
            // The flag row is read without checking getCount, so this branch expects the current
            // project to have a tbl_projects row.
            if (flagCursor.getInt(flagCursor.getColumnIndexOrThrow("show_all_skus")) != 1) {
                showAllSkus = false;
            }
            flagCursor.close();
        } else {
            showAllSkus = !new TblSKUTertiaryNormsDao().checkProjectContainsNorms(CurrentUserDetails.getProjectId());
        }
        StringBuilder query = new StringBuilder("SELECT SKU.sku_id, SKU.sku_name, SKU.focused_sku, SKU.product_id as SKUPID,PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id, BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id, AVA.norm_present, AVA.norm_value  FROM tbl_sku SKU ");
        // Both norm sources are joined under the alias AVA with the same column names. The
        // constant 1 as norm_present lets the WHERE clause tell SKUs that have an active norm at
        // filterStore from those whose joined values are NULL.
        if (normSource == 0) {
            query.append(" LEFT JOIN (SELECT sku_id, norm_value, 1 as norm_present FROM tbl_available_norms WHERE is_active = 1 AND store_id = ");
            query.append(filterStore);
            query.append(" and project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" ) AVA ");
        } else {
            query.append(" LEFT JOIN (SELECT sku_id, tertiary_norm_value as norm_value, 1 as norm_present FROM tbl_sku_tertiary_norms  WHERE is_active = 1 AND store_id = ");
            query.append(filterStore);
            query.append(" and project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" ) AVA ");
        }
        query.append(" ON SKU.sku_id = AVA.sku_id  INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id   INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id  INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id  WHERE BRAND.project_id = ");
        query.append(CurrentUserDetails.getProjectId());
        // There are three cases. When showAllSkus is false, only SKUs with a norm are kept,
        // whatever isOwnBrandMandatory is. When it is true and own brand is mandatory, own-brand
        // SKUs are kept plus other SKUs that have a norm. Otherwise every SKU of the project is
        // returned.
        if (!showAllSkus) {
            query.append(" AND AVA.norm_present = 1 ");
        } else if (isOwnBrandMandatory) {
            query.append(" AND (BRAND.own_brand = 1 OR AVA.norm_present = 1 )");
        }
        query.append(" ORDER BY focused_sku DESC, sku_name ASC");
        Cursor cursor = objDatabase.execRawQuery(query.toString());
        List<TblSku> skuList = new ArrayList<>();
        // The rows are mapped by hand instead of through getObjectFromCursor, because this query
        // selects no tax_percentage and getObjectFromCursor reads that column outside any try,
        // which would throw. Price and tax therefore stay unset on these objects.
        if (cursor.getCount() > 0) {
            do {
                TblSku sku = new TblSku();
                sku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_SKU_ID)));
                sku.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
                sku.setFocusedSku(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FOCUSED_SKU)));

                TblProduct product = new TblProduct();
                product.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow("SKUPID")));
                product.setProductName(cursor.getString(cursor.getColumnIndexOrThrow("PN")));
                product.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("PCID")));

                TblBrands brands = new TblBrands();
                brands.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                // PC.brand_id and BRAND.brand_id are both named brand_id. The join makes them
                // equal, so whichever index getColumnIndexOrThrow returns gives the same id.
                brands.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow("brand_id")));
                brands.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow("brand_name")));
                brands.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow("project_id")));

                TblProductCategory productCategory = new TblProductCategory();
                productCategory.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("PCID")));
                productCategory.setProductCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("product_category_name")));
                productCategory.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow("brand_id")));

                sku.setBrand(brands);
                sku.setProduct(product);
                sku.setProductCategory(productCategory);
                skuList.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuList;
    }

    /**
     * The arguments must be non-null for the same unboxing reason as the other filters, and
     * storeID is an Integer here only in its type.
     */
    public List<TblSku> searchSkuByFilterInStock(Integer brandId, Integer productCatID, Integer productId, Integer storeID) {
        brandId = 0 == brandId ? null : brandId;
        productCatID =0 == productCatID ? null : productCatID;
        productId  = 0 == productId ? null : productId;

        // Here quant_sale counts stock units rather than sales. A unit counts when it is held by
        // this user at this store, is not marked as deleted, has a sent flag of 0 or 1, and has a
        // serial number that does not appear anywhere in tbl_each_unit_sales.
        String sql = "SELECT SKU.sku_id, sku_name, focused_sku, SKU.product_id as SKUPID, tax_percentage, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id, BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id,  COUNT(STO._id) AS quant_sale,  PC.product_category_id as PCID"
                + " FROM tbl_sku SKU  INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                + " LEFT JOIN tbl_each_unit_stock STO ON STO.sku_id = SKU.sku_id "
                + " AND STO.user_id = " + CurrentUserDetails.getUserId()
                + " AND STO.project_id = " + CurrentUserDetails.getProjectId()
                + " AND STO.store_id = " + storeID
                + " AND STO.mark_as_delete = 0"
                + " AND STO.sent_status_flag IN (0,1)"
                + " AND STO.serial_number NOT IN (SELECT serial_number from tbl_each_unit_sales)"
                + " WHERE BRAND.project_id = " + CurrentUserDetails.getProjectId()
                + " AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) "
                + " AND ( " + productCatID + " IS NULL OR PC.product_category_id = " + productCatID + " ) "
                + " AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) "
                + " GROUP BY SKU.sku_id"
                + " ORDER BY focused_sku DESC, sku_name ASC";
        Cursor cursor = objDatabase.execRawQuery(sql);
        return convertCursorToObjectList(cursor);
    }

    /**
     * Maps each row with getObjectFromCursor and no flag, so suggested and latest quantities are
     * skipped. The cursor is closed before returning, and an empty result gives an empty list.
     */
    private List<TblSku> convertCursorToObjectList(Cursor cursor) {
        List<TblSku> tblList = new ArrayList<TblSku>();
        if (cursor.getCount() > 0) {
            TblSku tbl = null;
            do {
                // null here is the context. The flag varargs receive an empty array, so the flag
                // check in getObjectFromCursor is false.
                tbl = getObjectFromCursor(cursor, null);
                tblList.add(tbl);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblList;
    }

    /**
     * Passes flag 1, so for each row getObjectFromCursor also tries to fill the suggested
     * quantity, the latest stock and the client code. Only the eight-argument searchSkuByFilter
     * calls this, and its query supplies SQUAN and latestQuantity.
     */
    private List<TblSku> convertCursorToObjectList(Cursor cursor, Context context) {
        List<TblSku> tblList = new ArrayList<TblSku>();
        if (cursor.getCount() > 0) {
            TblSku tbl = null;
            do {
                tbl = getObjectFromCursor(cursor, context, 1);
                tblList.add(tbl);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tblList;
    }

    /**
     * Needs the columns sku_id, sku_name, tax_percentage, SKUPID, PN, PCID, _id, brand_id,
     * brand_name, project_id, product_category_name and focused_sku. A missing one of these throws
     * IllegalArgumentException. Only sku_price, quant_sale and the flagged columns are optional.
     */
    private TblSku getObjectFromCursor(Cursor cursor, Context context, int... flag) {
        TblSku sku = new TblSku();
        sku.setSkuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SKU_SKU_ID)));
        sku.setSkuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
        TblSuggestedOrderQty suggestedOrderQty = null;
        // The price read is wrapped because several queries, including getSkuByProductCategory and
        // searchSkuByFilterInStock, select no sku_price. The price then keeps its default.
        try {
            sku.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE)));
        }catch (Exception e) {
            e.printStackTrace();
        }
        sku.setTaxPercentage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TAX_PERCENTAGE)));
        // flag[0] equal to 1 turns on the extra columns. Passing no flag at all, as the other
        // callers do, skips them.
        if(flag != null && flag.length > 0 && flag[0] == 1) {
            try {
                // The extra columns are read only when the context is a class whose simple name is
                // SecondarySaleActivity, ignoring case. A context of any other class skips them.
                if ((context.getClass().getSimpleName()).equalsIgnoreCase("SecondarySaleActivity")) {
                    suggestedOrderQty = new TblSuggestedOrderQty();
                    suggestedOrderQty.setSuggestedQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("SQUAN")));
                    sku.setSuggestedQuantity(suggestedOrderQty.getSuggestedQuantity());
                    sku.setLatestStock(cursor.getInt(cursor.getColumnIndexOrThrow("latestQuantity")));
                    sku.setClientSkuCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_SKU_CODE)));
                }
            } catch (Exception ex) {
                suggestedOrderQty = new TblSuggestedOrderQty();
                suggestedOrderQty.setSuggestedQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("SQUAN")));
                sku.setSuggestedQuantity(suggestedOrderQty.getSuggestedQuantity());
                sku.setLatestStock(cursor.getInt(cursor.getColumnIndexOrThrow("latestQuantity")));
                sku.setClientSkuCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_SKU_CODE)));
                ex.printStackTrace();
            }
        }
        TblProduct product = new TblProduct();
        product.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow("SKUPID")));
        product.setProductName(cursor.getString(cursor.getColumnIndexOrThrow("PN")));
        product.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("PCID")));
        sku.setProduct(product);

        TblBrands brands = new TblBrands();
        // Reads the brand's _id as a long, while the hand-built mapping in searchSkuByFilter reads
        // it with getInt.
        brands.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        brands.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow("brand_id")));
        brands.setBrandName(cursor.getString(cursor.getColumnIndexOrThrow("brand_name")));
        brands.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow("project_id")));
        sku.setBrand(brands);

        TblProductCategory productCategory = new TblProductCategory();
        productCategory.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("PCID")));
        productCategory.setProductCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("product_category_name")));
        productCategory.setBrandId(cursor.getInt(cursor.getColumnIndexOrThrow("brand_id")));
        sku.setProductCategory(productCategory);

        // quant_sale exists only in the queries that count sales, demo or stock rows. For every
        // other query, the missing column is caught and the quantity keeps its default.
        try {
            sku.setQuantSale(cursor.getInt(cursor.getColumnIndexOrThrow("quant_sale")));
        } catch (Exception e) {
            // quant_sale is only selected by some of the queries
        }
        sku.setFocusedSku(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FOCUSED_SKU)));


        return sku;
    }

    /**
     * Looks up one SKU across all projects and joins distributor stock from any distributor. LIMIT
     * 1 keeps one row, so the loop runs at most once, and the map is empty when the SKU or its
     * product, category or brand chain is missing.
     */
    public Map<String, String> getSkuDetailsBySkuId(int skuId) {
        String sql = "SELECT SKU.sku_name, SKU.sku_price, SKU.sku_classification_name, BRANDS.brand_name, PRODUCT.product_name, PC.product_category_name, SKU.sku_description, DISTRIBUTOR.stock_quantity "
                + " FROM tbl_sku SKU "
                + " INNER JOIN  tbl_product PRODUCT ON SKU.product_id = PRODUCT.product_id "
                + " INNER JOIN  tbl_productcategory PC ON PRODUCT.product_category_id = PC.product_category_id "
                + " INNER JOIN tbl_brands BRANDS ON PC.brand_id = BRANDS.brand_id "
                + " LEFT JOIN tbl_distributor_stock_qty DISTRIBUTOR ON SKU.sku_id= DISTRIBUTOR.sku_id"
                + " WHERE SKU.sku_id = " + skuId
                + " LIMIT 1;";
        Cursor cursor = objDatabase.execRawQuery(sql);

        Map<String, String> resultMap = new HashMap<>();
        if(cursor.getCount()>0){
            do{
                resultMap.put("SKU_NAME", cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
                resultMap.put("BRAND_NAME", cursor.getString(cursor.getColumnIndexOrThrow("brand_name")));
                resultMap.put("PRODUCT_NAME", cursor.getString(cursor.getColumnIndexOrThrow("product_name")));
                resultMap.put("PRODUCT_CATEGORY_NAME", cursor.getString(cursor.getColumnIndexOrThrow("product_category_name")));
                resultMap.put("SKU_DESC", cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_DESC)));
                resultMap.put("SKU_PRICE", String.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE))));
                resultMap.put("SKU_CLASSIFICATION_NAME", String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_CLASSIFICATION_NAME))));
                // No matching distributor row leaves stock_quantity NULL from the LEFT JOIN, which
                // is reported as "0".
                if( cursor.isNull(cursor.getColumnIndexOrThrow("stock_quantity"))){
                    resultMap.put("STOCK_QTY", "0");
                }else{
                    resultMap.put("STOCK_QTY", cursor.getString(cursor.getColumnIndexOrThrow("stock_quantity")));
                }
            }while(cursor.moveToNext());
        }
        cursor.close();
        return resultMap;
    }

    /**
     * Lists every SKU of the current project, with its availability norm and its facing norm for
     * the given store, or NULL where either is missing. The two store ids are aliased so the
     * caller can tell which join matched.
     */
    public Cursor fetchSKUData(int filter_store_id){
        String query = "SELECT SKU.sku_id as sku_id, SKU.sku_name as sku_name, SKU.project_id as project_id, FN.facing_norm_value as facing_norm_value, AVA.norm_value as norm_value, AVA.store_id as ava_store_id, FN.store_id as fn_store_id " +
                "FROM  " +
                "(SELECT sku_id, sku_name, project_id FROM tbl_sku WHERE project_id = "+CurrentUserDetails.getProjectId()+") SKU  " +
                "LEFT JOIN  " +
                "(SELECT sku_id, norm_value, store_id FROM tbl_available_norms WHERE store_id = "+filter_store_id+" AND project_id = "+CurrentUserDetails.getProjectId()+") AVA  " +
                "ON SKU.sku_id = AVA.sku_id  " +
                "LEFT JOIN  " +
                "(SELECT sku_id, facing_norm_value, store_id FROM tbl_facing_norms WHERE store_id = "+filter_store_id+" AND project_id = "+CurrentUserDetails.getProjectId()+" AND valid_from <= "+DateUtil.getCurrntDate()+" AND (valid_till IS NULL OR valid_till >= "+DateUtil.getCurrntDate()+")) FN  " +
                "ON SKU.sku_id = FN.sku_id  " +
                "ORDER BY SKU.sku_name ASC ";
        // The cursor is returned open and unread, so the caller must close it.
        return objDatabase.execRawQuery(query);
    }

    /**
     * Returns the name from the last matching row, or an empty string when the SKU is not in that
     * project.
     */
    public String fetchSKUName(int skuId, int projectId) {
        String sql = "SELECT "+COLUMN_SKU_NAME+" FROM "+TABLE_SKU+"  WHERE sku_id  = " + skuId + " and project_id = " + projectId + " ;";
        Cursor result = objDatabase.execRawQuery(sql);
        String skuName="";
        if (result.moveToFirst()) {
            do {
                skuName = result.getString(result.getColumnIndexOrThrow(COLUMN_SKU_NAME));
            } while (result.moveToNext());
        }
        result.close();
        return skuName;
    }

    // Checks whether any SKU of the current project has a non-zero price.
    public boolean checkPrice() {
        String sql = "SELECT * FROM "+TABLE_SKU+" WHERE project_id = "+CurrentUserDetails.getProjectId()+" AND sku_price !=0";
        Cursor result = objDatabase.execRawQuery(sql);
        boolean priceAvailable = false;
        // Only whether any row matched is used. The SELECT * rows are read just to count them.
        if(result.getCount() > 0) {
            priceAvailable = true;
        }
        result.close();
        return priceAvailable;
    }

    // Checks whether any SKU of the current project has a non-zero tax percentage.
    public boolean checkTaxPercent() {
        String sql = "SELECT * FROM "+TABLE_SKU+" WHERE project_id = "+CurrentUserDetails.getProjectId()+" AND tax_percentage !=0";
        Cursor result = objDatabase.execRawQuery(sql);
        boolean taxPercentAvailable = false;
        if(result.getCount() > 0) {
            taxPercentAvailable = true;
        }
        result.close();
        return taxPercentAvailable;
    }

    /**
     * Returns 0 both when the SKU is missing from the current project and when its price is 0, so
     * callers cannot tell these apart.
     */
    public double fetchSKUPrice(int skuId) {
        String sql = "SELECT " + COLUMN_SKU_PRICE + " FROM "+TABLE_SKU+" WHERE sku_id  = " + skuId + " and project_id = " + CurrentUserDetails.getProjectId()+" ;";
        Cursor result = objDatabase.execRawQuery(sql);
        double price = 0;
        if (result.moveToFirst()) {
            do {
                price = result.getDouble(result.getColumnIndexOrThrow(COLUMN_SKU_PRICE));
            } while (result.moveToNext());
        }
        result.close();
        return price;
    }

    /**
     * Without isOwnBrandMandatory this is a single select over every brand of the project. With
     * it, the result is own-brand SKUs plus non-own-brand SKUs that have an active available norm
     * at filterStore. No price column is selected, so prices stay at their default.
     */
    public List<TblSku> searchSkuByFilter(Integer brandId,
                                          Integer productCatID, Integer productId, boolean isOwnBrandMandatory, int filterStore) {
        brandId = 0 == brandId ? null : brandId;
        productCatID =0 == productCatID ? null : productCatID;
        productId  = 0 == productId ? null : productId;

        StringBuilder query = new StringBuilder();

        query.append("SELECT sku_id, sku_name, focused_sku, SKU.product_id as SKUPID, tax_percentage, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id");
        query.append(" FROM tbl_sku SKU ");
        query.append(" INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  ");
        query.append(" INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id ");
        query.append(" INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id ");
        query.append(" WHERE BRAND.project_id = ");
        query.append(CurrentUserDetails.getProjectId());
        if(isOwnBrandMandatory) {
            query.append(" AND BRAND.own_brand = 1 ");
        }

        query.append(" AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) ");
        query.append(" AND ( " + productCatID + " IS NULL OR PC.product_category_id = " + productCatID + " ) ");
        query.append(" AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) ");


        // Both halves of the UNION ALL must keep the same column list and order. One half has
        // own_brand = 1 and the other own_brand = 0, so no SKU appears twice.
        if(isOwnBrandMandatory) {
            query.append(" UNION ALL SELECT sku_id, sku_name, focused_sku, SKU.product_id as SKUPID, tax_percentage, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id");
            query.append(" FROM tbl_sku SKU  ");
            query.append(" INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  ");
            query.append(" INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id ");
            query.append(" INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id ");
            query.append(" WHERE BRAND.project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" AND SKU.sku_id IN");
            query.append("(SELECT sku_id FROM tbl_available_norms WHERE is_active = 1 and store_id = " + filterStore + " and project_id = " + CurrentUserDetails.getProjectId() + " ) ");
            query.append("AND BRAND.own_brand = 0 ");
            query.append(" AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) ");
            query.append(" AND ( " + productCatID + " IS NULL OR PC.product_category_id = " + productCatID + " ) ");
            query.append(" AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) ");
            // This ORDER BY sorts the whole union. With filterStore 0, focused SKUs come first and
            // then names; with any other store, the order is by name only.
            if(filterStore == 0) {
                query.append(" ORDER BY focused_sku DESC, sku_name ASC");
            }else{
                query.append(" ORDER BY sku_name ASC");
            }
        }
        Cursor cursor = objDatabase.execRawQuery(query.toString());
        return convertCursorToObjectList(cursor);
    }

    /**
     * Returns the price of the first joined row, or 0 when the SKU or its product, category or
     * brand chain is missing. The LIMIT 1 keeps extra distributor matches from repeating the row.
     */
    public double getSkuPriceBySkuId(int skuId, int projectId, int distributorid) {
        String sql = "SELECT SKU.sku_price"
                + " FROM tbl_sku SKU "
                + " INNER JOIN  tbl_product PRODUCT ON SKU.product_id = PRODUCT.product_id "
                + " INNER JOIN  tbl_productcategory PC ON PRODUCT.product_category_id = PC.product_category_id "
                + " INNER JOIN tbl_brands BRANDS ON PC.brand_id = BRANDS.brand_id "
                + " LEFT JOIN (SELECT stock_quantity, sku_id FROM tbl_distributor_stock_qty WHERE project_id = " + projectId + " AND distributor_id = " + distributorid + " )DISTRIBUTOR ON "
                + "SKU.sku_id= DISTRIBUTOR.sku_id"
                + " WHERE SKU.sku_id = " + skuId
                + " LIMIT 1;";

        Cursor cursor = objDatabase.execRawQuery(sql);
        double price = 0;
        if(cursor.getCount() > 0) {
            do {
                price = cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return price;
    }

    /**
     * Like the single-argument details lookup, but stock comes only from the given distributor in
     * the given project, and the tax percentage is included. Missing stock is again reported as
     * "0".
     */
    public Map<String, String> getSkuDetailsBySkuId(int skuId, int projectId, int distributorId) {
        String sql = "SELECT SKU.sku_name, SKU.sku_price, SKU.sku_classification_name, SKU.tax_percentage, BRANDS.brand_name, PRODUCT.product_name, PC.product_category_name, SKU.sku_description, DISTRIBUTOR.stock_quantity "
                + " FROM tbl_sku SKU "
                + " INNER JOIN  tbl_product PRODUCT ON SKU.product_id = PRODUCT.product_id "
                + " INNER JOIN  tbl_productcategory PC ON PRODUCT.product_category_id = PC.product_category_id "
                + " INNER JOIN tbl_brands BRANDS ON PC.brand_id = BRANDS.brand_id "
                + " LEFT JOIN (SELECT stock_quantity, sku_id FROM tbl_distributor_stock_qty WHERE project_id = " + projectId + " AND distributor_id = " + distributorId + " )DISTRIBUTOR ON "
                + "SKU.sku_id= DISTRIBUTOR.sku_id"
                + " WHERE SKU.sku_id = " + skuId
                + " LIMIT 1;";
        Cursor cursor = objDatabase.execRawQuery(sql);

        Map<String, String> resultMap = new HashMap<>();
        if(cursor.getCount()>0){
            do{
                resultMap.put("SKU_NAME", cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_NAME)));
                resultMap.put("BRAND_NAME", cursor.getString(cursor.getColumnIndexOrThrow("brand_name")));
                resultMap.put("PRODUCT_NAME", cursor.getString(cursor.getColumnIndexOrThrow("product_name")));
                resultMap.put("PRODUCT_CATEGORY_NAME", cursor.getString(cursor.getColumnIndexOrThrow("product_category_name")));
                resultMap.put("SKU_DESC", cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_DESC)));
                resultMap.put("SKU_PRICE", String.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE))));
                resultMap.put("SKU_CLASSIFICATION_NAME", String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKU_CLASSIFICATION_NAME))));
                resultMap.put("TAX_PERCENTAGE", cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TAX_PERCENTAGE)));
                if(cursor.isNull(cursor.getColumnIndexOrThrow("stock_quantity"))){
                    resultMap.put("STOCK_QTY", "0");
                }else {
                    resultMap.put("STOCK_QTY", cursor.getString(cursor.getColumnIndexOrThrow("stock_quantity")));
                }
            }while(cursor.moveToNext());
        }
        cursor.close();
        return resultMap;
    }

    /**
     * Filter ids of 0 mean "any". isFilterStoreid selects suggested quantities and secondary
     * norms, filterDistributorId selects suggested quantities, and isFilterDistributorId is
     * matched against the stock row's store_id. The columns aliased SQUAN and latestQuantity are
     * what the flagged read in getObjectFromCursor needs.
     */
    public List<TblSku> searchSkuByFilter(Integer brandId, Integer productCategoryId, Integer productId, boolean isOwnBrandSelected,
                                          int isFilterStoreid, int isFilterDistributorId, Context context, int filterDistributorId) {
        brandId = 0 == brandId ? null : brandId;
        productCategoryId = 0 == productCategoryId ? null : productCategoryId;
        productId = 0 == productId ? null : productId;

        // Formats today as eight digits, year then month then day, matching the form compared
        // against tbl_stock.created_date below.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(date);

        Cursor secondarySkuFlag = objDatabase.execRawQuery("SELECT show_all_secondary_sku from tbl_projects where project_id = "
                + CurrentUserDetails.getProjectId() + " ;");
        StringBuilder query;
        // When show_all_secondary_sku is 1, every SKU of the project is listed, narrowed to own
        // brands plus normed non-own SKUs if isOwnBrandSelected. Any other value lists only SKUs
        // that have an active secondary norm at isFilterStoreid.
        if (secondarySkuFlag.getInt(secondarySkuFlag.getColumnIndexOrThrow("show_all_secondary_sku")) == 1) {
            query = new StringBuilder("SELECT SKU.sku_id as sku_id, sku_price, sku_name, focused_sku, SKU.product_id as SKUPID, client_sku_code, tax_percentage, STOCK.quantity as latestQuantity,SQUANTITY.suggestedQuantity as SQUAN, SQUANTITY.projectId as projectId, SQUANTITY.storeId as storeId, SQUANTITY.distributorId as distributorId, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id FROM tbl_sku SKU ");
            query.append(" INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                    + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                    + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                    + " LEFT JOIN (SELECT * FROM tbl_suggested_quantity WHERE  storeId = ");
            query.append(isFilterStoreid);
            query.append(" AND distributorId = ");
            query.append(filterDistributorId);
            query.append(" ) SQUANTITY ON SQUANTITY.skuId = SKU.sku_id "
                    + " LEFT JOIN (SELECT * FROM tbl_stock WHERE created_date= ");
            query.append(today);
            query.append(" AND user_id= ");
            query.append(CurrentUserDetails.getUserId());
            query.append(" AND project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            // Only today's stock rows for this user and project that are not marked for delete
            // join in, and only at the store equal to isFilterDistributorId. Otherwise
            // latestQuantity is NULL.
            query.append(" AND is_mark_for_delete = 0 )  STOCK ON STOCK.store_id = ");
            query.append(isFilterDistributorId);
            query.append(" AND SKU.sku_id=STOCK.sku_id WHERE BRAND.project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            if(isOwnBrandSelected) {
                query.append(" AND BRAND.own_brand = 1 ");
            }
            query.append(" AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) ");
            query.append(" AND ( " + productCategoryId + " IS NULL OR PC.product_category_id = " + productCategoryId + " ) ");
            query.append(" AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) ");
            // The second half adds non-own-brand SKUs with an active secondary norm at the store.
            // Its joins are written in a different order, but its column list must match the first
            // select exactly for the UNION ALL.
            if(isOwnBrandSelected) {
                query.append(" UNION ALL SELECT SKU.sku_id as sku_id, sku_price, sku_name, focused_sku, SKU.product_id as SKUPID, client_sku_code, tax_percentage, STOCK.quantity as latestQuantity, SQUANTITY.suggestedQuantity as SQUAN, SQUANTITY.projectId as projectId, SQUANTITY.storeId as storeId, SQUANTITY.distributorId as distributorId,  PRODUCT.product_name as PN, PC.product_category_id as PCID, PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id  "
                        + " FROM tbl_sku SKU  "
                        + " INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                        + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                        + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                        + " LEFT JOIN (SELECT * FROM tbl_stock WHERE created_date= ");
                query.append(today);
                query.append(" AND user_id= ");
                query.append(CurrentUserDetails.getUserId());
                query.append(" AND project_id = ");
                query.append(CurrentUserDetails.getProjectId());
                query.append(" AND is_mark_for_delete = 0  ) STOCK ON STOCK.store_id = ");
                query.append(isFilterDistributorId);
                query.append(" AND  SKU.sku_id=STOCK.sku_id LEFT JOIN (SELECT * FROM tbl_suggested_quantity WHERE  storeId = ");
                query.append(isFilterStoreid);
                query.append(" AND distributorId = ");
                query.append(filterDistributorId);
                query.append(" ) SQUANTITY ON SQUANTITY.skuId = SKU.sku_id  WHERE BRAND.project_id = ");
                query.append(CurrentUserDetails.getProjectId());
                query.append(" AND SKU.sku_id IN(SELECT sku_id FROM secondary_available_norms WHERE is_active = 1 and store_id = ");
                query.append(isFilterStoreid);
                query.append(" and project_id = ");
                query.append(CurrentUserDetails.getProjectId());
                query.append(" ) AND BRAND.own_brand = 0 ");
                query.append(" AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) ");
                query.append(" AND ( " + productCategoryId + " IS NULL OR PC.product_category_id = " + productCategoryId + " ) ");
                query.append(" AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) ");
            }
            query.append(" ORDER BY focused_sku DESC, sku_name ASC");
        } else {
            // This branch requires a secondary norm for every SKU, own brand or not, and ignores
            // isOwnBrandSelected.
            query = new StringBuilder("SELECT SKU.sku_id as sku_id, sku_price, SKU.sku_name as sku_name, focused_sku, SKU.product_id as SKUPID, client_sku_code, tax_percentage, STOCK.quantity as latestQuantity, SQUANTITY.suggestedQuantity as SQUAN, SQUANTITY.projectId as projectId, SQUANTITY.storeId as storeId, SQUANTITY.distributorId as distributorId, PRODUCT.product_name as PN, PC.product_category_id as PCID, PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id FROM tbl_sku SKU ");
            query.append(" INNER JOIN tbl_product PRODUCT ON  PRODUCT.product_id =  SKU.product_id  "
                    + " INNER JOIN tbl_productcategory PC ON  PC.product_category_id =  PRODUCT.product_category_id "
                    + " INNER JOIN tbl_brands BRAND ON  BRAND.brand_id =  PC.brand_id "
                    + " LEFT JOIN (SELECT * FROM tbl_stock WHERE created_date= ");
            query.append(today);
            query.append(" AND user_id= ");
            query.append(CurrentUserDetails.getUserId());
            query.append(" AND project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" AND is_mark_for_delete = 0  ) STOCK ON STOCK.store_id = ");
            query.append(isFilterDistributorId);
            query.append(" AND  SKU.sku_id=STOCK.sku_id LEFT JOIN (SELECT * FROM tbl_suggested_quantity WHERE  storeId = ");
            query.append(isFilterStoreid);
            query.append(" AND distributorId = ");
            query.append(filterDistributorId);
            query.append(" ) SQUANTITY ON SQUANTITY.skuId = SKU.sku_id  WHERE BRAND.project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" AND ( " + brandId + " IS NULL OR BRAND.brand_id = " + brandId + " ) ");
            query.append(" AND ( " + productCategoryId + " IS NULL OR PC.product_category_id = " + productCategoryId + " ) ");
            query.append(" AND ( " + productId + " IS NULL OR PRODUCT.product_id = " + productId + " ) ");
            query.append(" AND SKU.sku_id IN(SELECT sku_id FROM secondary_available_norms WHERE is_active = 1 and store_id = ");
            query.append(isFilterStoreid);
            query.append(" and project_id = ");
            query.append(CurrentUserDetails.getProjectId());
            query.append(" ) ORDER BY focused_sku DESC, sku_name ASC");
        }
        secondarySkuFlag.close();

        Cursor cursor = objDatabase.execRawQuery(query.toString());
        // The context is passed on so that getObjectFromCursor fills the suggested and latest
        // quantities for SecondarySaleActivity.
        return convertCursorToObjectList(cursor, context);
    }

    /**
     * Lists the project's SKUs for secondary sales at the store given by isFilterDistributorId,
     * using the same show_all_secondary_sku rule as above but with no brand, category or product
     * filter.
     */
    public List<TblSku> searchSkuByFilter(int isFilterDistributorId, Context context) {
        String sql = "SELECT show_all_secondary_sku from tbl_projects where project_id = "+CurrentUserDetails.getProjectId()+" ;";
        Cursor secondarySkuFlag = objDatabase.execRawQuery(sql);
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT SKU.sku_id as sku_id, sku_name, SKU.sku_price, focused_sku, SKU.product_id as SKUPID, client_sku_code, tax_percentage, PRODUCT.product_name as PN, PC.product_category_id as PCID,PC.product_category_name,PC.brand_id,BRAND._id,BRAND.brand_id,Brand.brand_name,BRAND.project_id"
                + " FROM tbl_sku SKU "
                + " INNER JOIN tbl_product PRODUCT ON PRODUCT.product_id =  SKU.product_id  "
                + " INNER JOIN tbl_productcategory PC ON PC.product_category_id =  PRODUCT.product_category_id "
                + " INNER JOIN tbl_brands BRAND ON BRAND.brand_id =  PC.brand_id ");
        // The norm conditions are in the ON clause, so SKUs without a norm remain with a NULL
        // SNORM.sku_id. The WHERE clause then keeps or drops them based on that NULL.
        builder.append( " LEFT JOIN secondary_available_norms SNORM ON "
                + "SNORM.sku_id = SKU.sku_id "
                + "AND SNORM.store_id = "+isFilterDistributorId+" "
                + "AND BRAND.project_id = SNORM.project_id "
                + "AND SNORM.is_active = 1 ");
        builder.append( " WHERE BRAND.project_id = ");
        builder.append(CurrentUserDetails.getProjectId());
        // With the flag at 1, own-brand SKUs are always kept and other SKUs only when they have a
        // norm. With any other value, only SKUs with a norm are kept.
        if(secondarySkuFlag.getInt(secondarySkuFlag.getColumnIndexOrThrow("show_all_secondary_sku")) == 1)
            builder.append( " AND (BRAND.own_brand = 1 OR (BRAND.own_brand = 0 AND SNORM.sku_id IS NOT NULL ))");
        else
            builder.append( " AND SNORM.sku_id IS NOT NULL ");

        builder.append( " ORDER BY focused_sku DESC, sku_name ASC");
        secondarySkuFlag.close();

        List<TblSku> skuList = new ArrayList<>();
        Cursor cursor = objDatabase.execRawQuery(builder.toString());
        if (cursor.getCount() > 0) {
            do {
                // No flag is passed, so the suggested and latest quantities are not read. Price
                // and the other required columns come from this query's select list.
                TblSku sku = getObjectFromCursor(cursor, context);
                sku.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_SKU_PRICE)));
                skuList.add(sku);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skuList;
    }

    /**
     * Never returns null. When no row matches, the empty TblSku created above is returned, and
     * with several matches the last row wins.
     */
    public TblSku getSKUDetailsBySkuID(int projectId, int skuID) {
        TblSku sku = new TblSku();
        String sql = "SELECT * FROM " + TABLE_SKU + "  WHERE sku_id  = "
                + skuID + " and project_id = " + projectId + " ;";
        Cursor cursor = objDatabase.execRawQuery(sql);

        if (cursor.moveToFirst()) {
            do {
                sku  = cursorToObjectType(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return sku;
    }

}
