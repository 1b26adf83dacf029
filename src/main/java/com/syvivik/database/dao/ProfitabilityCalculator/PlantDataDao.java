/*
 * Keeps a local list of plants as id and name pairs, which updateData replaces as a whole and
 * which is looked up by name. updateData deletes all rows, then insertList and insertRow write
 * each model through getContentValues. fetchPlantNames supplies the names, and
 * fetchPlantIdFromName turns a chosen name back into its id, so the two rely on names matching
 * exactly.
 */
package com.syvivik.database.dao.ProfitabilityCalculator;

import android.content.ContentValues;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.model.ProfitabilityCalculatorModel.PlantDataModel;

import java.util.ArrayList;
import java.util.List;

public class PlantDataDao extends BaseDao<PlantDataModel> {

    public PlantDataDao() {
    }

    public static final String PLANT_ID = "plant_id";
    public static final String PLANT_NAME = "plant_name";

    public static final String CREATE_TABLE_PLANT_DETAIL = "create table if not exists tbl_plant_detail_dao" +
            "(_id integer primary key autoincrement, "
            + PLANT_ID + " integer not null, "
            + PLANT_NAME + " text not null);";
    private static final String TABLE_PLANT_DETAIL = "tbl_plant_detail_dao";
    private static final String ID = "_id";

    public void updateData(List<PlantDataModel> data) {
        // Clearing first makes the table hold only the given list. Null or empty input leaves it
        // empty.
        String query = "DELETE from " + TABLE_PLANT_DETAIL + ";";
        objDatabase.executeUpdate(query);
        if (data != null && data.size() > 0) {
            insertList(data);
        }
    }

    private void insertList(List<PlantDataModel> rows) {
        for (int i = 0; i < rows.size(); i++) {
            insertRow(rows.get(i));
        }
    }

    private void insertRow(PlantDataModel plantDataModel) {
        ContentValues contentValues = getContentValues(plantDataModel);
        objDatabase.WriteOrThrowSingleRecord(contentValues, TABLE_PLANT_DETAIL);
    }

    private ContentValues getContentValues(PlantDataModel plantDataModel) {
        ContentValues values = new ContentValues();
        values.put(PLANT_ID, plantDataModel.getPlantId());
        values.put(PLANT_NAME, plantDataModel.getPlantName());
        return values;
    }

    public List<String> fetchPlantNames() {
        List<String> plantNames = new ArrayList<>();
        String query = "SELECT " + PLANT_NAME + " FROM " + TABLE_PLANT_DETAIL + ";";
        Cursor data = objDatabase.execRawQuery(query);
        // A non-empty cursor is read row by row. Duplicate names are kept, each as its own entry.
        if (data.getCount() > 0) {
            do {
                plantNames.add(data.getString(data.getColumnIndexOrThrow(PLANT_NAME)));
            } while (data.moveToNext());
        }
        data.close();
        return plantNames;
    }

    public int fetchPlantIdFromName(String plantName) {
        // Quotes in the name are doubled so they stay inside the SQL literal
        String query = "SELECT "+PLANT_ID+" FROM " + TABLE_PLANT_DETAIL + " WHERE " + PLANT_NAME +" = '"+String.valueOf(plantName).replace("'", "''")+"';";
        Cursor data = objDatabase.execRawQuery(query);
        // 0 is returned when no plant has the name. A stored id outside the int range is truncated
        // by the cast.
        int plantId = 0;
        if (data.getCount() > 0 ) {
           plantId = (int) data.getLong(data.getColumnIndexOrThrow(PLANT_ID));
        }
        data.close();
        return plantId;
    }

}
