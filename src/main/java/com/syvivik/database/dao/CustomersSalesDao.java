/*
 * Caches per-project monthly customer sales figures and reads them back as summed report rows.
 * insertSalesData replaces all rows of one project with the given list, mapping each item to
 * columns through getContentValues. fetchDataList joins the rows with stores, products and
 * channels, applies optional filters, and groups by channel, product or store according to type.
 * fetchSalesData sums one store's figures. Both readers turn cursor rows into
 * CustomerSalesReportModel through an overload of createSalesObj. The aliases LY_Actual, Plan,
 * LY_MTD and TY_MTD are shared between the SQL strings and the readers, so renaming only one side
 * makes getColumnIndexOrThrow fail.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.CustomerSalesReportModel;
import com.syvivik.webservice.apimodel.acc.CustomersSaleData;

import java.util.ArrayList;
import java.util.List;

public class CustomersSalesDao extends BaseDao<CustomersSaleData> {
    /**
     * Schema for the cache table. SQLite fills id, and project_id and store_id are the columns the
     * queries filter on.
     */
    public static final String TABLE_MONTHLY_CUSTOMERS_SALE_CREATE = "create table if not exists tbl_monthly_customers_sale(" +
            "id integer primary key autoincrement," +
            " project_id integer ," +
            " sales_value double ," +
            " previous_year_actual double ," +
            " product_category_id integer ," +
            " product_id integer ," +
            " target_value double ," +
            " previous_year_target double ," +
            " previous_year_mtd double ," +
            " store_id integer " +
            ");";

    private static final String TABLE_MONTHLY_CUSTOMERS_SALE = "tbl_monthly_customers_sale";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_SALES_VALUE = "sales_value";
    private static final String COLUMN_PREVIOUS_YEAR_ACTUAL = "previous_year_actual";
    private static final String COLUMN_PROJECT_ID = "project_id";
    private static final String COLUMN_PRODUCT_CATEGORY_ID = "product_category_id";
    private static final String COLUMN_PRODUCT_ID = "product_id";
    private static final String COLUMN_TARGET_VALUE = "target_value";
    private static final String COLUMN_PREVIOUS_YEAR_TARGET = "previous_year_target";
    private static final String COLUMN_PREVIOUS_YEAR_MTD = "previous_year_mtd";
    private static final String COLUMN_STORE_ID = "store_id";

    /**
     * Replaces the project's data as a whole: rows of other projects stay, and an empty list
     * leaves the project with no rows. Because the delete runs before the inserts, calling twice
     * with the same list does not duplicate rows.
     */
    public void insertSalesData(List<CustomersSaleData> list,final int projectId){
        String deleteQuery = "DELETE FROM "+ TABLE_MONTHLY_CUSTOMERS_SALE + " WHERE " + COLUMN_PROJECT_ID + " = " + projectId;
        objDatabase.executeUpdate(deleteQuery);

        // Writes one record per item. A null list throws here after the old rows have already been
        // deleted.
        for(CustomersSaleData data : list){
            ContentValues contentValues = getContentValues(data,projectId);
            objDatabase.WriteSingleRecord(contentValues, TABLE_MONTHLY_CUSTOMERS_SALE);
        }
    }



    /**
     * Maps one item to a row. projectId comes from the caller rather than from the item, so every
     * row written in one call carries the same project.
     */
    private ContentValues getContentValues(CustomersSaleData data, int projectId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SALES_VALUE, data.getSalesValue());
        contentValues.put(COLUMN_PROJECT_ID, projectId);
        contentValues.put(COLUMN_PREVIOUS_YEAR_ACTUAL, data.getPreviousYearActual());
        contentValues.put(COLUMN_PRODUCT_CATEGORY_ID, data.getProductCategoryId());
        contentValues.put(COLUMN_PRODUCT_ID, data.getProductId());
        contentValues.put(COLUMN_TARGET_VALUE, data. getTargetValue());
        contentValues.put(COLUMN_PREVIOUS_YEAR_TARGET, data. getPreviousYearTarget());
        contentValues.put(COLUMN_PREVIOUS_YEAR_MTD, data. getPreviousYearMtd());
        contentValues.put(COLUMN_STORE_ID, data.getStoreId());
        return contentValues;
    }

    /**
     * Builds the report rows for one project and appends each row's name to groups in the same
     * order, so groups.get(i) labels list.get(i); groups must be non-null whenever a row comes
     * back. A null or empty id list, and catId 0, each mean no filter on that field. type 0 groups
     * by channel, 1 by product and 2 by store; any other value adds no group by, so the sums cover
     * all matching rows as one row.
     */
    public List<CustomerSalesReportModel> fetchDataList(int projectId , List<String> groups, List<Integer> cIds, List<Integer> pIds, List<Integer> sIds, int catId, int type) {

        List<CustomerSalesReportModel> list = new ArrayList<>();
        // The inner joins drop sales rows whose store, product or channel has no match in those
        // tables. The channel is reached through the store, not through the sales row.
        String sql = "select P.product_name, C.channel_name, B.store_name," +
                " sum(previous_year_actual) as LY_Actual, sum(target_value) as Plan, sum(previous_year_mtd) as LY_MTD, sum(sales_value) as TY_MTD FROM " +
                TABLE_MONTHLY_CUSTOMERS_SALE + " A inner join tbl_stores B on A.store_id = B.store_id" +
                " inner join tbl_product P on A.product_id = P.product_id " +
                " inner join tbl_channel C on B.store_channel_Id = C.channel_id " +
                " where A.project_id = " + projectId;

        // Each filter is appended with AND, so filters combine. For example, pIds [3, 7] with
        // catId 5 keeps only rows of product 3 or 7 that are also in category 5.
        if (pIds != null && pIds.size() > 0)
            sql += " AND A.product_id IN (" + Gac.getInstance().convertListToString(pIds)+")";
        if (cIds != null && cIds.size() > 0)
            sql += " AND B.store_channel_Id IN (" + Gac.getInstance().convertListToString(cIds)+")";
        if (sIds != null && sIds.size() > 0)
            sql += " AND B.store_id IN (" + Gac.getInstance().convertListToString(sIds)+")";
        if (catId != 0)
            sql += " AND A.product_category_id = " + catId;
        if(type == 0){
            sql += " group by C.channel_id";
        } else if(type == 1){
            sql += " group by A.product_id";
        }else if(type == 2){
            sql += " group by A.store_id";
        }
        Cursor cursor = objDatabase.execRawQuery(sql);
        // With zero rows the method returns an empty list and leaves groups untouched.
        if (cursor.getCount() > 0) {
            do {
                CustomerSalesReportModel model = createSalesObj(cursor, type);
                list.add(model);
                groups.add(model.getName());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Picks the name column with the same type code that chose the grouping in fetchDataList; for
     * any other type the name stays unset. The four sums are read for every type.
     */
    private CustomerSalesReportModel createSalesObj(Cursor c, int type) {
        CustomerSalesReportModel csd = new CustomerSalesReportModel();
        if(type == 0){
            csd.setName(c.getString(c.getColumnIndexOrThrow("channel_name")));
        }
        if(type == 1){
            csd.setName(c.getString(c.getColumnIndexOrThrow("product_name")));
        }
        if(type == 2){
            csd.setName(c.getString(c.getColumnIndexOrThrow("store_name")));
        }
        csd.setLyActual(c.getDouble(c.getColumnIndexOrThrow("LY_Actual")));
        csd.setPlan(c.getDouble(c.getColumnIndexOrThrow("Plan")));
        csd.setLyMTD(c.getDouble(c.getColumnIndexOrThrow("LY_MTD")));
        csd.setTyMTD(c.getDouble(c.getColumnIndexOrThrow("TY_MTD")));
        return csd;
    }

    /**
     * Sums one store's figures within one project. The store_id filter makes the GROUP BY yield at
     * most one row. With no matching rows, the method returns a new model whose fields were never
     * set.
     */
    public CustomerSalesReportModel fetchSalesData(int projectId, int storeId) {
        CustomerSalesReportModel list = new CustomerSalesReportModel();
        String sql = "select sum("+COLUMN_PREVIOUS_YEAR_ACTUAL+") as LY_Actual, " +
                "sum("+COLUMN_TARGET_VALUE+") as Plan, sum("+COLUMN_PREVIOUS_YEAR_MTD+") as LY_MTD, sum("+
                COLUMN_SALES_VALUE+") as TY_MTD FROM " +
                TABLE_MONTHLY_CUSTOMERS_SALE + " where "+
                COLUMN_PROJECT_ID+" = "+projectId+" AND " +
                COLUMN_STORE_ID+" = "+storeId+" GROUP BY " +
                COLUMN_STORE_ID+" ";

        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0) {
            do {
                // Each pass replaces the result, so only the last row read is kept.
                list = createSalesObj(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same as the two-argument overload but without the name, since this query selects no name
     * column.
     */
    private CustomerSalesReportModel createSalesObj(Cursor cursor) {
        CustomerSalesReportModel csd = new CustomerSalesReportModel();
        csd.setLyActual(cursor.getDouble(cursor.getColumnIndexOrThrow("LY_Actual")));
        csd.setPlan(cursor.getDouble(cursor.getColumnIndexOrThrow("Plan")));
        csd.setLyMTD(cursor.getDouble(cursor.getColumnIndexOrThrow("LY_MTD")));
        csd.setTyMTD(cursor.getDouble(cursor.getColumnIndexOrThrow("TY_MTD")));
        return csd;
    }
}
