/*
 * Keeps menu mapping rows in one local SQLite table, each tying a menu id to project, channel,
 * category, classification, city, state and country ids plus a combination type. Callers create
 * the table from TABLE_MENU_MAPPING_CREATE, empty it with deleteMenuMappingLocal and refill it
 * with the list insert, which writes each element through the inherited objDatabase helper.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.database.BaseDao;
import com.syvivik.database.MenuMapping;

import java.util.List;

public class MenuMappingDao extends BaseDao<MenuMapping> {

    private static final String TABLE_MENU_MAPPING = "tbl_menu_mapping";

    private static final String ID = "_id";
    private static final String MENU_ID = "menu_id";
    private static final String PROJECT_ID = "project_id";
    private static final String CHANNEL_ID = "channel_id";
    private static final String CATEGORY_ID = "category_id";
    private static final String CLASSIFICATION_ID = "classification_id";
    private static final String CITY_ID = "city_id";
    private static final String STATE_ID = "state_id";
    private static final String COUNTRY_ID = "country_id";
    private static final String COMBINATION_TYPE = "combination_type";

    /**
     * Every mapping column is not null, so a row can be stored only when each MenuMapping getter
     * supplies a value; SQLite assigns _id.
     */
    public static final String TABLE_MENU_MAPPING_CREATE =
            "create table if not exists " + TABLE_MENU_MAPPING + "(" +
                    ID + " integer primary key autoincrement, " +
                    MENU_ID + " integer not null, " +
                    PROJECT_ID + " integer not null, " +
                    CHANNEL_ID + " integer not null, " +
                    CATEGORY_ID + " integer not null, " +
                    CLASSIFICATION_ID + " integer not null, " +
                    CITY_ID + " integer not null, " +
                    STATE_ID + " integer not null, " +
                    COUNTRY_ID + " integer not null, " +
                    COMBINATION_TYPE +" integer not null);";

    public MenuMappingDao(Context context) {
        super(context);
    }

    public MenuMappingDao() {
        super();
    }

    /**
     * Fills the values by column name, so their order here need not follow the table definition.
     */
    private void insertMenuMappingLocal(MenuMapping transaction) {
        ContentValues values = new ContentValues();
        values.put(MENU_ID, transaction.getMenuId());
        values.put(PROJECT_ID, transaction.getProjectId());
        values.put(CHANNEL_ID, transaction.getChannelId());
        values.put(CATEGORY_ID, transaction.getCategoryId());
        values.put(CLASSIFICATION_ID, transaction.getClassificationId());
        values.put(COUNTRY_ID, transaction.getCountryId());
        values.put(STATE_ID, transaction.getStateId());
        values.put(CITY_ID, transaction.getCityId());
        values.put(COMBINATION_TYPE, transaction.getCombinationType());

        objDatabase.WriteSingleRecord(values, TABLE_MENU_MAPPING);
    }


    /**
     * Removes all rows, not only those of one project, so a list insert afterwards rebuilds the
     * table from scratch.
     */
    public void deleteMenuMappingLocal() {
        objDatabase.DeleteAllRecord(TABLE_MENU_MAPPING);
    }

    /**
     * Writes one row per element in list order with no duplicate check, so two calls without a
     * delete between them double the rows; a null list throws NullPointerException in the for-each
     * loop.
     */
    public void insertMenuMappingLocal(List<MenuMapping> transactionList) {
        for (MenuMapping transaction : transactionList) {
            insertMenuMappingLocal(transaction);
        }
    }
}
