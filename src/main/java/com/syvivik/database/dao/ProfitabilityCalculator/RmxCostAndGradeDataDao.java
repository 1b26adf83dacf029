/*
 * Keeps a local table of raw-material cost per grade, plant and product category, which updateData
 * replaces as a whole. The table is queried for grade pick lists and cost lookups. updateData
 * deletes every row, then insertList and insertRow write each model through getContentValues.
 * fetchGradeNames lists distinct grade names for a category, optionally limited to product ids.
 * fetchGradeidFromName maps a chosen name back to an id, and fetchRmCost uses that id with a plant
 * and category to get the cost.
 */
package com.syvivik.database.dao.ProfitabilityCalculator;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.edge.Gac;
import com.syvivik.model.ProfitabilityCalculatorModel.CostAndGradeDataModel;

import java.util.ArrayList;
import java.util.List;

public class RmxCostAndGradeDataDao extends BaseDao<CostAndGradeDataModel> {

    public RmxCostAndGradeDataDao() {
    }

    public static final String GRADE_ID = "grade_Id";
    public static final String GRADE_NAME = "grade_Name";
    public static final String PLANT_ID = "plant_Id";
    public static final String PRODUCT_CAT_ID = "product_Cat_Id";
    public static final String PRODUCT_ID = "product_Id";
    public static final String RM_COST = "rm_Cost";

    public static final String CREATE_TABLE_RMX_COST_GRADE_DETAIL = "create table if not exists tbl_rmx_cost_grade_detail" +
            "(_id integer primary key autoincrement, "
            + GRADE_ID + " long not null, "
            + GRADE_NAME + " text not null, "
            + PLANT_ID + " long not null, "
            + PRODUCT_CAT_ID + " long not null, "
            + PRODUCT_ID + " integer not null, "
            + RM_COST + " double not null);";
    private static final String TABLE_RMX_COST_GRADE_DETAIL = "tbl_rmx_cost_grade_detail";
    private static final String ID = "_id";


    public void updateData(List<CostAndGradeDataModel> data) {
        // Clearing first means a null or empty list leaves no cost rows at all.
        String query = "DELETE from " + TABLE_RMX_COST_GRADE_DETAIL + ";";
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
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_RMX_COST_GRADE_DETAIL);
    }


    private ContentValues getContentValues(CostAndGradeDataModel costAndGradeDataModel) {
        ContentValues values = new ContentValues();
        values.put(GRADE_ID, costAndGradeDataModel.getGradeId());
        values.put(GRADE_NAME, costAndGradeDataModel.getGradeName());
        values.put(PLANT_ID, costAndGradeDataModel.getPlantId());
        values.put(PRODUCT_CAT_ID, costAndGradeDataModel.getProductCatId());
        values.put(PRODUCT_ID, costAndGradeDataModel.getProductId());
        values.put(RM_COST, costAndGradeDataModel.getRmCost());
        return values;
    }

    /**
     * An empty list drops the product filter, so every grade of the category is returned. The list
     * must not be null, since size() is called on it.
     */
    public List<String> fetchGradeNames(long selectedProductCategoryId, List<Integer> list) {
        List<String> gradeNames = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT " + GRADE_NAME + " FROM " + TABLE_RMX_COST_GRADE_DETAIL);
        sb.append(" WHERE " + PRODUCT_CAT_ID + " = " + selectedProductCategoryId);
        if (list.size() > 0)
            sb.append(" and " + PRODUCT_ID + " IN (" + Gac.getInstance().convertListToString(list) + ");");
        Cursor data = objDatabase.execRawQuery(sb.toString());
        if (data.getCount() > 0) {
            do {
                // Duplicates are skipped with a linear contains check, so the first occurrence
                // fixes each name's position. For example, rows M20, M25, M20 give [M20, M25].
                if (!gradeNames.contains(data.getString(data.getColumnIndexOrThrow(GRADE_NAME)))) {
                    gradeNames.add(data.getString(data.getColumnIndexOrThrow(GRADE_NAME)));
                }
            } while (data.moveToNext());
        }
        data.close();
        return gradeNames;
    }

    /**
     * Returns 0.0 when no row matches all three ids. If several rows match, only the current row
     * is read.
     */
    public double fetchRmCost(long productCategoryId, long gradeId, long plantId) {
        double rmCost = 0.0;
        // The three ids are written as numeric literals, and all three must match the same row.
        String query = "SELECT " + RM_COST + " FROM " + TABLE_RMX_COST_GRADE_DETAIL
                + " WHERE " + PRODUCT_CAT_ID + " = " + productCategoryId + " and " + GRADE_ID + " = " + gradeId + " and " + PLANT_ID + " = " + plantId + ";";
        Cursor data = objDatabase.execRawQuery(query);
        if (data.getCount() > 0) {
            rmCost = data.getDouble(data.getColumnIndexOrThrow(RM_COST));
        }
        data.close();
        return rmCost;
    }

    public int fetchGradeidFromName(String gradeName) {
        int gradeId = 0;
        // A null name throws NullPointerException at replaceAll. Quotes are doubled, so a name
        // such as A'1 stays inside the literal.
        String query = "SELECT " + GRADE_ID + " FROM " + TABLE_RMX_COST_GRADE_DETAIL + " WHERE " + GRADE_NAME + " = '" + gradeName.replaceAll("'", "''") + "';";
        Cursor data = objDatabase.execRawQuery(query);
        // Grade names can repeat across products and plants, but only the current row's id is
        // taken. 0 means no match.
        if (data.getCount() > 0) {
            gradeId = (int) data.getLong(data.getColumnIndexOrThrow(GRADE_ID));
        }
        data.close();
        return gradeId;
    }
}
