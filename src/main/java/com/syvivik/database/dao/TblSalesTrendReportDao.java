/*
 * Caches per-store monthly sales, target and previous-month sales figures in a local SQLite table
 * and reads them back for a trend report. updateData is the write path: it wipes the project's
 * rows, copies each server summary into a SalesTrendReportOffline and hands the list to
 * insertList, which writes row by row through insertRow and getContentValues.
 * fetchSalesTrendReport is the read path. It builds SQL for either a per-month total across stores
 * or raw per-store rows, then maps each cursor row back with cursorToObjectType. All database
 * access goes through objDatabase, inherited from BaseDao.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.BaseDao;
import com.syvivik.database.model.SalesTrendReportOffline;
import com.syvivik.edge.Gac;
import com.syvivik.webservice.apimodel.acc.SaleSummaryList;

import java.util.LinkedList;
import java.util.List;

public class TblSalesTrendReportDao extends BaseDao<SalesTrendReportOffline> {
    private static final String TAG = TblSalesTrendReportDao.class.getSimpleName();

    //TABLE
    public static final String TABLE_SALES_TREND_REPORT = "tbl_sales_trend_report";

    //COLUMNS
    public static final String ID = "id";
    public static final String MONTH_SALE = "month_sale";
    public static final String MONTH_TARGET = "month_target";
    public static final String MONTH_ID = "month_id";
    public static final String PROJECT_ID = "project_id";
    public static final String STORE_ID = "store_id";
    public static final String PRE_MONTH_SALE = "pre_month_sale";

    //CREATE TABLE
    public static final String CREATE_TABLE_SALES_TREND_REPORT = "create table " +
            TABLE_SALES_TREND_REPORT + "(" +
            ID + " integer primary key, " +
            MONTH_SALE + " double, " +
            MONTH_TARGET + " double, " +
            PROJECT_ID + " integer not null, " +
            STORE_ID + " integer not null, " +
            PRE_MONTH_SALE + " double, " +
            MONTH_ID + " integer" + "); ";

    public TblSalesTrendReportDao(){}

    public TblSalesTrendReportDao(Context context) {
        super(context);
    }

    /**
     * Records are written one at a time in list order, each through its own insertRow call.
     */
    private void insertList(List<SalesTrendReportOffline> _listRecords) {
        SalesTrendReportOffline _record;
        for (int i = 0; i < _listRecords.size(); i++) {
            _record = _listRecords.get(i);
            insertRow(_record);
        }
    }

    /**
     * -> INSERT SALES TREND RECORD INTO SALES TREND REPORT TABLE
     */
    private void insertRow(SalesTrendReportOffline _record) {
        // The id column is declared integer primary key, so SQLite treats it as the rowid and
        // assigns a fresh value because getContentValues never sets it.
        ContentValues _contentData = getContentValues(_record);
        objDatabase.WriteOrThrowSingleRecord(_contentData, TABLE_SALES_TREND_REPORT);
    }

    /**
     * Maps the six data fields to their columns and leaves id out, so every call produces a new
     * row rather than overwriting one.
     */
    private ContentValues getContentValues(SalesTrendReportOffline _record) {

        ContentValues cv = new ContentValues();
        cv.put(MONTH_SALE, _record.getMonthSale());
        cv.put(MONTH_TARGET, _record.getMonthTarget());
        cv.put(MONTH_ID, _record.getMonthId());
        cv.put(PROJECT_ID, _record.getProjectId());
        cv.put(STORE_ID, _record.getStoreId());
        cv.put(PRE_MONTH_SALE, _record.getPreMonthSale());

        return cv;
    }

    /**
     * Reads every column by name with getColumnIndexOrThrow, so the cursor must carry all seven
     * columns, id included. Both queries in fetchSalesTrendReport provide them, and the summed
     * ones keep their original names through AS aliases.
     */
    @Override
    protected SalesTrendReportOffline cursorToObjectType(Cursor cursor) {
        SalesTrendReportOffline _record = new SalesTrendReportOffline();

        _record.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        _record.setMonthSale(cursor.getDouble(cursor.getColumnIndexOrThrow(MONTH_SALE)));
        _record.setMonthTarget(cursor.getDouble(cursor.getColumnIndexOrThrow(MONTH_TARGET)));
        _record.setMonthId(cursor.getInt(cursor.getColumnIndexOrThrow(MONTH_ID)));
        _record.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(PROJECT_ID)));
        _record.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(STORE_ID)));
        _record.setPreMonthSale(cursor.getDouble(cursor.getColumnIndexOrThrow(PRE_MONTH_SALE)));

        return _record;
    }

    /**
     * Replaces all cached rows for projectId with the given summaries. The schema does not make
     * project, store and month unique, so the delete-first step is what prevents duplicates. The
     * delete also runs when the list is null or empty, so such a call just clears the project.
     * Example: project 7 with three summaries ends with exactly three rows for project 7.
     */
    public void updateData(List<SaleSummaryList> saleSummaryLists, int projectId){

        //To avoid multiple rows for same month_id and project_id, we first delete all entries of the project

        //DELETE QUERY
        String deleteQuery = "DELETE from " + TABLE_SALES_TREND_REPORT +
                " where " + PROJECT_ID + " = " + projectId + ";";
        objDatabase.executeUpdate(deleteQuery);

        if(saleSummaryLists!=null && saleSummaryLists.size()>0){

            List<SalesTrendReportOffline> listOfflines = new LinkedList<>();

            for(int i=0;i<saleSummaryLists.size();i++){
                // A missing previous-month sale is set to 0.0 on the caller's own summary object,
                // so the caller sees the change and the stored column gets 0 instead of null.
                if(saleSummaryLists.get(i).getPreMonthSale()==null){
                    saleSummaryLists.get(i).setPreMonthSale(0.0);
                }
                // Constructor arguments run monthId, projectId, storeId, monthTarget, monthSale,
                // preMonthSale, a different order from the columns. projectId comes from the
                // parameter, not from the summary.
                SalesTrendReportOffline reportOffline = new SalesTrendReportOffline
                        ( saleSummaryLists.get(i).getMonthId(),
                                projectId,
                                saleSummaryLists.get(i).getStoreId(),
                                saleSummaryLists.get(i).getMonthTarget(),
                                saleSummaryLists.get(i).getMonthSale(),
                                saleSummaryLists.get(i).getPreMonthSale());
                listOfflines.add(reportOffline);
            }
            insertList(listOfflines);
        }
    }

    /**
     * Builds one of two queries chosen by reportType and returns the rows in the query's order. A
     * null or empty storeId list adds no store filter, so every store of the project is included.
     */
    public List<SalesTrendReportOffline> fetchSalesTrendReport(int projectId, int reportType, List<Integer> storeId){
        String selectSalesTrendReport = "";
        // Type 1 totals each month over the chosen stores. For example, stores 3 and 4 each
        // selling 100 in month 5 give one month 5 row with month_sale 200. id, project_id and
        // store_id are neither grouped nor aggregated, so SQLite fills them from one row of each
        // group, and that store_id does not name all contributing stores.
        if (reportType == 1){
            //Here we are adding month_sale, month_target and pre_month_sale per month
            selectSalesTrendReport = "SELECT " + ID + ", " + PROJECT_ID + ", " + STORE_ID + ", " + MONTH_ID +
                    ", SUM(" + MONTH_SALE + ") as " + MONTH_SALE +
                    ", SUM(" + MONTH_TARGET + ") as " + MONTH_TARGET +
                    ", SUM(" + PRE_MONTH_SALE + ") as " + PRE_MONTH_SALE +
                    " FROM " + TABLE_SALES_TREND_REPORT +
                    " WHERE " + PROJECT_ID + " = " + projectId;
            if (storeId != null && storeId.size() > 0){
                selectSalesTrendReport += " AND " + STORE_ID + " IN (" + Gac.getInstance().convertListToString(storeId) + ")";
            }
            // Grouping by month_id alone is what merges the stores, and ascending month order
            // gives the trend its time axis.
            selectSalesTrendReport += " GROUP BY " + MONTH_ID;
            selectSalesTrendReport += " ORDER BY " + MONTH_ID + " ASC;";
        } else if (reportType == 2){
            // Type 2 keeps the raw rows, sorted by store first so each store's months come out
            // together and in month order.
            selectSalesTrendReport = "SELECT * FROM " + TABLE_SALES_TREND_REPORT +
                    " WHERE " + PROJECT_ID + " = " + projectId;
            if (storeId != null && storeId.size() > 0){
                selectSalesTrendReport += " AND " + STORE_ID + " IN (" + Gac.getInstance().convertListToString(storeId) + ")";
            }
            selectSalesTrendReport += " ORDER BY " + STORE_ID + " ASC, " + MONTH_ID + " ASC;";
        }

        Log.e(TAG, "fetchSalesTrendReport: " + selectSalesTrendReport );
        Cursor cursor = objDatabase.execRawQuery(selectSalesTrendReport);
        List<SalesTrendReportOffline> salesTrendReportList = new LinkedList<>();
        // The do-while reads the current row before the first moveToNext, so the cursor must
        // arrive positioned on its first row. getCount guards the empty case.
        if (cursor.getCount() > 0) {
            do {
                salesTrendReportList.add(cursorToObjectType(cursor));
            } while (cursor.moveToNext());
        }
        // The cursor can be closed here because the returned objects already hold every value read
        // from it.
        cursor.close();
        return salesTrendReportList;
    }
}
