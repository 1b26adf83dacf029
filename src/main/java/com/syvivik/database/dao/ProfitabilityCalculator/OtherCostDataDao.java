/*
 * Keeps a local table of cost figures per plant. updateData wipes and refills the whole table, and
 * fetchOtherCosts reads it one plant at a time. updateData clears every row, then insertList walks
 * the list and insertRow writes each model through getContentValues, which maps six model getters
 * to the column constants. Reads return five cost values in a fixed positional order, with zeros
 * kept when the plant has no row.
 */
package com.syvivik.database.dao.ProfitabilityCalculator;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.ProfitabilityCalculatorModel.CostAndGradeDataModel;

import java.util.Arrays;
import java.util.List;

public class OtherCostDataDao extends BaseDao<CostAndGradeDataModel> {

    public OtherCostDataDao() {
    }

    public static final String AREA_OH_COST = "area_Oh_Cost";
    public static final String PLANT_ID = "plant_Id";
    public static final String PROD_COST = "prod_Cost";
    public static final String PUMP_COST = "pump_Cost";
    public static final String TM_FIXED_COST = "tm_Fixed_Cost";
    public static final String TM_VARIABLE_COST = "tm_Variable_Cost";

    /**
     * The column constants also serve as ContentValues keys in getContentValues and as SELECT
     * names in fetchOtherCosts, so renaming one changes the schema and both mappings together.
     */
    public static final String CREATE_TABLE_OTHER_COST_DETAIL = "create table if not exists tbl_other_cost_detail" +
            "(_id integer primary key autoincrement, "
            + AREA_OH_COST + " double not null, "
            + PLANT_ID + " long not null, "
            + PROD_COST + " double not null, "
            + PUMP_COST + " double not null, "
            + TM_FIXED_COST + " double not null, "
            + TM_VARIABLE_COST + " double not null);";
    private static final String TABLE_OTHER_COST_DETAIL = "tbl_other_cost_detail";
    private static final String ID = "_id";

    public void updateData(List<CostAndGradeDataModel> data) {

        // Every existing row is removed first, so a null or empty list leaves the table empty
        // rather than keeping the old figures.
        String query = "DELETE from " + TABLE_OTHER_COST_DETAIL + ";";
        objDatabase.executeUpdate(query);
        if (data != null && data.size() > 0) {
            insertList(data);
        }
    }

    private void insertList(List<CostAndGradeDataModel> rows) {
        for (int i = 0; i < rows.size(); i++) {
            insertRow(rows.get(i));
        }
    }

    private void insertRow(CostAndGradeDataModel costAndGradeDataModel) {
        ContentValues contentValues = getContentValues(costAndGradeDataModel);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_OTHER_COST_DETAIL);
    }

    private ContentValues getContentValues(CostAndGradeDataModel costAndGradeDataModel) {
        ContentValues values = new ContentValues();
        values.put(AREA_OH_COST, costAndGradeDataModel.getAreaOhCost());
        values.put(PLANT_ID, costAndGradeDataModel.getPlantId());
        values.put(PROD_COST, costAndGradeDataModel.getProdCost());
        values.put(PUMP_COST, costAndGradeDataModel.getPumpCost());
        values.put(TM_FIXED_COST, costAndGradeDataModel.getTmFixedCost());
        values.put(TM_VARIABLE_COST, costAndGradeDataModel.getTmVariableCost());
        return values;
    }

    /**
     * Callers read the result by position: 0 is TM_FIXED_COST, 1 TM_VARIABLE_COST, 2 PUMP_COST, 3
     * PROD_COST and 4 AREA_OH_COST. A plant with no row yields five zeros.
     */
    public List<Double> fetchOtherCosts(long plantId) {

        // Arrays.asList gives a fixed-size list, so set works but add or remove would throw
        // UnsupportedOperationException. The zeros are the defaults that stay when no row matches.
        List<Double> otherCosts = Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0);
        String query = "SELECT "+ TM_FIXED_COST +","+ TM_VARIABLE_COST +","+ PUMP_COST +","+ PROD_COST +","+ AREA_OH_COST +" FROM " + TABLE_OTHER_COST_DETAIL
                + " WHERE " + PLANT_ID + " = " + plantId + ";";
        Cursor data = objDatabase.execRawQuery(query);
        // Only the row the cursor is on is read, so if a plant has several rows the others are
        // ignored.
        if (data.getCount() > 0) {
            otherCosts.set(0, data.getDouble(data.getColumnIndexOrThrow(TM_FIXED_COST)));
            otherCosts.set(1, data.getDouble(data.getColumnIndexOrThrow(TM_VARIABLE_COST)));
            otherCosts.set(2, data.getDouble(data.getColumnIndexOrThrow(PUMP_COST)));
            otherCosts.set(3, data.getDouble(data.getColumnIndexOrThrow(PROD_COST)));
            otherCosts.set(4, data.getDouble(data.getColumnIndexOrThrow(AREA_OH_COST)));
        }
        data.close();
        return otherCosts;
    }
}
