/*
 * Keeps a local SQLite table of menus, one row per menu, user and project, and answers menu
 * queries from it. Each row's menu_store_list is text of store ids separated by commas, optionally
 * split by a '%' into a first and a second part; three methods test membership by wrapping it in
 * commas and reading '%' as a comma, so only whole ids match. Readers build raw SQL from the given
 * ids or from the project and user in CurrentUserDetails, copy rows into TblMenus or
 * OptionDetails, and close each cursor before returning. Store lists are rewritten by
 * updateMappedStoreList from mapping rules, by insertUpdate from incoming lists, and by
 * updateStoreId, which swaps one id for another; fetchTLMenuList then filters an option list for
 * one store by them.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.database.BaseDao;
import com.syvivik.database.TblMenus;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.OptionDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TblMenusDao extends BaseDao<TblMenus> {
    private static final String TAG = "sbm " + TblMenusDao.class.getSimpleName();

    private static final String TABLE_MENUS = "tbl_menus";

    private static final String COLUMN_MENU_ID = "_id";
    private static final String COLUMN_MENU_USER_ID = "user_id";
    private static final String COLUMN_MENU_PROJECT_ID = "project_id";
    private static final String COLUMN_MENU_MENU_ID = "menu_id";
    private static final String COLUMN_MENU_NAME = "menu_name";
    private static final String MARKET_VISIT_MENU = "market_visit_menu";
    private static final String MENU_SEQUENCE = "menu_sequence";
    private static final String MENU_RULE_APPLICABLE= "menu_rule_applicable";
    private static final String MENU_STORE_LIST = "menu_store_list";
    private static final String MENU_MANDATORY = "menu_mandatory";
    private static final String MENU_REQUIRED = "menu_required";
    private static final String QUICK_LINK_SECTION = "quick_link_section";
    private static final String QUICK_LINK_MENU_SEQUENCE = "quick_link_menu_sequence";

    /**
     * DDL for the table. menu_store_list is the only nullable column, so every other value must be
     * present in each insert. fetchTLMenuList treats a NULL list as matching every store.
     */
    public static final String TABLE_MENUS_CREATE = "create table if not exists "
            + TABLE_MENUS
            + "("
            + COLUMN_MENU_ID + " integer primary key autoincrement, "
            + COLUMN_MENU_USER_ID + " integer not null, "
            + COLUMN_MENU_PROJECT_ID + " integer not null, "
            + COLUMN_MENU_MENU_ID + " integer not null, "
            + COLUMN_MENU_NAME + " text not null, "
            + MARKET_VISIT_MENU + " integer not null, "
            + MENU_SEQUENCE + " integer not null, "
            + MENU_RULE_APPLICABLE + " integer not null, "
            + MENU_STORE_LIST + " text , "
            + MENU_REQUIRED + " integer not null, "
            + MENU_MANDATORY + " integer not null, "
            + QUICK_LINK_SECTION + " integer not null, "
            + QUICK_LINK_MENU_SEQUENCE + " integer not null"
            + ");";


    public TblMenusDao(Context context) {
        super(context);
    }

    public TblMenusDao() {
    }

    /**
     * Copies every column except the autoincrement _id from the model into one ContentValues row
     * and hands it to WriteSingleRecord. The table has no unique key, so inserting the same menu,
     * user and project twice stores two rows, which isMenuEXist would then count as 2.
     */
    private void insertMenuLocal(TblMenus objTblMenus) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_MENU_USER_ID, objTblMenus.getUserId());
        contentValues.put(COLUMN_MENU_PROJECT_ID, objTblMenus.getProjectId());
        contentValues.put(COLUMN_MENU_MENU_ID, objTblMenus.getMenuId());
        contentValues.put(COLUMN_MENU_NAME, objTblMenus.getMenuName());
        contentValues.put(MENU_MANDATORY, objTblMenus.getMenuMandatory());
        contentValues.put(MENU_SEQUENCE , objTblMenus.getMenuSequence());
        contentValues.put(MENU_REQUIRED, objTblMenus.getMenuRequired());
        contentValues.put(MENU_RULE_APPLICABLE, objTblMenus.getMenuRuleApplicable());
        contentValues.put(MARKET_VISIT_MENU, objTblMenus.getMarketVisitMenu());
        contentValues.put(MENU_STORE_LIST, objTblMenus.getMenuStoreList());
        contentValues.put(QUICK_LINK_SECTION, objTblMenus.getQuickLinkSection());
        contentValues.put(QUICK_LINK_MENU_SEQUENCE, objTblMenus.getQuickLinkSequence());
        objDatabase.WriteSingleRecord(contentValues, TABLE_MENUS);
    }

    /**
     * Returns all menus of one user in one project sorted by menu_id, with every column except _id
     * copied onto a new TblMenus; an empty list when nothing matches.
     */
    public List<TblMenus> fetchMenuList(int userId,int projectId){
        List<TblMenus> lstItems = new ArrayList<>();
        String strSql = "SELECT * FROM tbl_menus WHERE project_id = "+projectId+" AND user_id = "+userId+" ORDER BY menu_id ASC ;";
        Log.d(TAG, "fetchMenuList: str: "+strSql);
        Cursor cursor = objDatabase.execRawQuery(strSql);
        // The do-while reads the current row before the first moveToNext, so it relies on
        // execRawQuery handing back a cursor already on its first row; getCount guards the empty
        // case, where there is no row to read.
        if (cursor.getCount() > 0 ) {
            do {
                    TblMenus tblMenus = new TblMenus();
                    tblMenus.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
                    tblMenus.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_USER_ID)));
                    tblMenus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_PROJECT_ID)));
                    tblMenus.setMenuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));
                    tblMenus.setMarketVisitMenu(cursor.getInt(cursor.getColumnIndexOrThrow(MARKET_VISIT_MENU)));
                    tblMenus.setMenuMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_MANDATORY)));
                    tblMenus.setMenuRequired(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_REQUIRED)));
                    tblMenus.setMenuSequence(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)));
                    tblMenus.setMenuRuleApplicable(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_RULE_APPLICABLE)));
                    tblMenus.setMenuStoreList(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)));
                    tblMenus.setQuickLinkSection(cursor.getInt(cursor.getColumnIndexOrThrow(QUICK_LINK_SECTION)));
                    tblMenus.setQuickLinkSequence(cursor.getInt(cursor.getColumnIndexOrThrow(QUICK_LINK_MENU_SEQUENCE)));
                    lstItems.add(tblMenus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lstItems;
    }

    /**
     * Collects the distinct projects in which the user has at least one of menus 9, 27, 39, 62, 65
     * or 67 and returns their ids joined by commas, or an empty string when there are none.
     */
    public String isActivityMenuPresent(int userId) {
        String strSql = "SELECT DISTINCT(project_id) FROM tbl_menus WHERE user_id = "+userId+" AND " + COLUMN_MENU_MENU_ID + " IN " +
                "(9, 27, 39, 62, 65, 67) ;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        String projectIds = "";
        if (cursor.getCount() > 0 ) {
            do {
                // Each id gets a trailing comma and the return trims only the last one: projects 3
                // and 7 build "3,7," and return "3,7".
                projectIds = projectIds + cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_PROJECT_ID)) + ",";
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectIds.length() > 0 ? projectIds.substring(0, projectIds.length() - 1) : "";
    }

    /**
     * Stamps the given user id onto each caller-supplied object, overwriting what it held, then
     * inserts the rows one by one in list order; an empty list inserts nothing.
     */
    public void insertMenuLocal(List<TblMenus> lstMenusLocal, int userId) {
        for (TblMenus objTblMenus : lstMenusLocal){
            objTblMenus.setUserId(userId);
            insertMenuLocal(objTblMenus);
        }
    }

    /**
     * Passes only the table name to DeleteAllRecord, with no user or project filter.
     */
    public void deleteMenusLocal(){
        objDatabase.DeleteAllRecord(TABLE_MENUS);
    }

    /**
     * Returns the menu_name of the first row for this menu, user and project, or the literal "NA"
     * when no row matches, so a missing menu never yields null or an empty string.
     */
    public String isMenuPresent(int menuId, int userId, int projectId) {
        String projectIds = "";
        String strSql = "SELECT * FROM tbl_menus WHERE menu_id = "+menuId+" AND user_id = "+userId+" AND project_id = "+projectId+" ;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        if (cursor.moveToFirst()) {
            projectIds = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME));
        } else {
            projectIds = "NA";
        }
        cursor.close();
        return projectIds ;
    }

    /**
     * Returns the number of matching rows rather than a boolean: 0 when absent, and more than 1 if
     * the same menu was inserted twice.
     */
    public int isMenuEXist(int menuId, int userId, int projectId) {
        String strSql = "SELECT * FROM tbl_menus WHERE menu_id = "+menuId+" AND user_id = "+userId+" AND project_id = "+projectId+" ;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt ;
    }

    /**
     * Works out which rule-driven menus (menu_rule_applicable = 1) apply to one store and records
     * the store in their menu_store_list. The query yields one row per menu mapping, with
     * menu_flag 1 when every criterion of the mapping either equals the store's value or is 0, so
     * 0 acts as a wildcard. Type 1 mappings include a menu, type 2 exclude it. Returns the menus
     * judged to include the store; the store is taken out of excluded menus' lists only when
     * independentMenu is 1.
     */
    public ArrayList<Integer> updateMappedStoreList(int storeId,int projectId,int independentMenu){
        // Sorting by combination_type puts all type 1 rows before type 2 rows, which the branches
        // below depend on. City, state and country are left joins, so a store with no city row
        // gets NULL ids, fails any mapping with a non-zero location id and still matches mappings
        // with 0 there. tbl_menus is not filtered by user, so a menu repeats once per user; the
        // contains checks keep each id once.
        String strSQL = "select m.menu_id,s.store_id,mm.combination_type," +
                " case when ((s.store_channel_Id = mm.channel_id or mm.channel_id = 0) AND" +
                " (s.storeCategory_id = mm.category_id or mm.category_id = 0) AND" +
                " (s.store_classification_id = mm.classification_id or mm.classification_id = 0) AND" +
                " (sc.city_id=mm.city_id or mm.city_id = 0) AND" +
                " (ss.state_id=mm.state_id or mm.state_id  = 0) AND" +
                " (sco.country_id=mm.country_id or mm.country_id  = 0)) then 1 else 0 end as menu_flag" +
                " from tbl_menus m "+
                " inner join tbl_stores s on m.project_id=s.project_id "+
                " left join tbl_city sc on s.city_id=sc.city_id AND s.project_id = sc.project_id "+
                " left join tbl_state ss on sc.state_id=ss.state_id AND sc.project_id = ss.project_id "+
                " left join tbl_country sco on ss.country_id = sco.country_id AND ss.project_id = sco.project_id "+
                " inner join tbl_menu_mapping mm on m.project_id=mm.project_id and m.menu_id=mm.menu_id "+
                " where m.project_id= "+projectId
                +" AND s.store_id = "+storeId
                +" AND m.menu_rule_applicable = "+1
                +" Order by mm.combination_type asc;";

        Cursor cursor = objDatabase.execRawQuery(strSQL);
        ArrayList<Integer> mappedMenuList = new ArrayList<>();
        ArrayList<Integer> removeMenuList = new ArrayList<>();
        // Four cases per row decide the two lists. Example for store 12: menu 5 has a matching
        // type 1 row and a matching type 2 row, so it ends in the remove list; menu 8 has only a
        // type 2 row that misses, so it ends mapped.
        if(cursor.getCount()>0){
            do{
                // A matching include rule wins over earlier include misses: the menu enters the
                // mapped list and leaves the remove list, so menu 5 with a type 1 miss followed by
                // a type 1 match ends mapped.
                if(cursor.getInt(cursor.getColumnIndexOrThrow("combination_type"))==1
                        && cursor.getInt(cursor.getColumnIndexOrThrow("menu_flag"))==1){
                    if(!mappedMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))) )
                        mappedMenuList.add(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")));
                    //delete if already exists from removed list
                    if(removeMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))))
                        removeMenuList.remove(removeMenuList.indexOf(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))));

                }else if(cursor.getInt(cursor.getColumnIndexOrThrow("combination_type"))==1
                        && cursor.getInt(cursor.getColumnIndexOrThrow("menu_flag"))==0
                        && !mappedMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")))
                        && !removeMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")))){

                            // An include rule that misses marks the menu for removal only when no
                            // earlier row has decided it, so one matching type 1 row among several
                            // is enough to keep it.
                            removeMenuList.add(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")));

                }else if(cursor.getInt(cursor.getColumnIndexOrThrow("combination_type"))==2
                        && cursor.getInt(cursor.getColumnIndexOrThrow("menu_flag"))==1){
                    //delete if already exists from added list
                    if(mappedMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))))
                        mappedMenuList.remove(mappedMenuList.indexOf(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))));
                    //add to removed list
                    if(!removeMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id"))))
                        removeMenuList.add(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")));

                }else if(cursor.getInt(cursor.getColumnIndexOrThrow("combination_type"))==2
                        && cursor.getInt(cursor.getColumnIndexOrThrow("menu_flag"))==0
                        && !mappedMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")))
                        && !removeMenuList.contains(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")))){

                            // An exclude rule that misses includes the menu only when nothing has
                            // decided it yet; since type 1 rows come first, a menu with any type 1
                            // mapping is already decided by now. The branch above, a matching type
                            // 2 row, moves the menu from the mapped list to the remove list, so
                            // one matching exclusion beats any include.
                            mappedMenuList.add(cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")));
                }
            }while(cursor.moveToNext());
        }
        // Appends the store id to the stored list unless it is already an entry of it. A null list
        // gives "12" for store 12, and "4,7" gives "4,7,12".
        for (Integer mMId : mappedMenuList){
            // The lookup uses the user and project from CurrentUserDetails, while the UPDATE below
            // filters on the projectId argument and menu_id only, so it rewrites that menu's row
            // for every user of the project.
            strSQL = "SELECT menu_store_list FROM tbl_menus" +
                    " WHERE project_id = "+ CurrentUserDetails.getProjectId()+
                    " AND user_id = "+ CurrentUserDetails.getUserId()+
                    " AND menu_id = :menu_id"+
                    ";";
            // The pattern ":menu_id" holds no regex metacharacters, so replaceAll matches it
            // literally.
            strSQL = strSQL.replaceAll(":menu_id",mMId+"");
            // Closes the previous cursor, first the mapping query's and then each earlier
            // lookup's, before the variable is reused; the last one is closed after both loops.
            cursor.close();
            cursor = objDatabase.execRawQuery(strSQL);
            if (cursor.moveToFirst()) {
                String menuStoreList = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST));
               if( menuStoreList!=null){
                   // Wrapping in commas, with '%' turned into a comma, makes the test match whole
                   // ids only: for store 12, "4,112%7" becomes ",4,112,7," with no ",12," inside,
                   // so 12 is appended, giving "4,112%7,12".
                   if (!("," + menuStoreList.replace('%', ',') + ",").contains("," + storeId + ",")) {
                       menuStoreList+=","+storeId;
                   }
               }else {
                   menuStoreList="";
                   menuStoreList+=""+storeId;
               }

                // Update current store based on menu
                strSQL = "UPDATE tbl_menus" +
                        " SET "+MENU_STORE_LIST+" = '"+menuStoreList.replace("'", "''")+"'" +
                        " WHERE "+ COLUMN_MENU_PROJECT_ID +" = "+ projectId +
                        " AND "+ COLUMN_MENU_MENU_ID +" = "+ mMId;
                objDatabase.executeUpdate(strSQL);
            }
        }

        // If 'to delete menu' is/are found,
        // remove current store from the store list of those menus
        if(independentMenu==1){
            // Only menus left in removeMenuList reach here: those hit by a matching type 2 rule,
            // or whose type 1 rules all missed.
            for (Integer rMId : removeMenuList){
                strSQL = "SELECT menu_store_list FROM tbl_menus" +
                        " WHERE project_id = "+ CurrentUserDetails.getProjectId()+
                        " AND user_id = "+ CurrentUserDetails.getUserId()+
                        " AND menu_id = :menu_id"+
                        ";";
                strSQL = strSQL.replaceAll(":menu_id",rMId+"");
                cursor.close();
                cursor = objDatabase.execRawQuery(strSQL);
                if (cursor.moveToFirst()) {
                    String menuStoreList = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST));
                    // A NULL or empty list is left alone, as there is nothing to remove.
                    if (menuStoreList != null && menuStoreList.length() > 0) {
                        // The list is split at commas only, so the id must equal a whole entry; an
                        // entry joined by '%', such as "7%12", does not equal 12. Arrays.asList is
                        // wrapped in an ArrayList because its fixed-size view would reject remove.
                        List<String> stringList = new ArrayList<>(Arrays.asList(menuStoreList.split(",")));

                        if (stringList.contains(String.valueOf(storeId))) {
                            // remove(Object) drops only the first equal entry, and the row is
                            // rewritten only when an entry was removed.
                            stringList.remove(String.valueOf(storeId));
                            menuStoreList = Gac.getInstance().convertToString(stringList);

                            // Update current store based on menu
                            strSQL = "UPDATE tbl_menus" +
                                    " SET " + MENU_STORE_LIST + " = '" + (menuStoreList == null ? null : menuStoreList.replace("'", "''")) + "'" +
                                    " WHERE " + COLUMN_MENU_PROJECT_ID + " = " + projectId +
                                    " AND " + COLUMN_MENU_MENU_ID + " = " + rMId;
                            objDatabase.executeUpdate(strSQL);
                        }
                    }
                }
            }
        }
        // Closes the last open cursor: the mapping query's when no lookup ran, otherwise the final
        // lookup's.
        cursor.close();
        return mappedMenuList;
    }

    /**
     * Replaces oldStoreId with newStoreId in the store list of every menu row of the project,
     * across all users. Each non-null list is split at commas and only the first entry equal to
     * the old id changes: with old 8 and new 20, entries [3, 8, 15] become [3, 20, 15] before Gac
     * joins them back. An entry joined by '%', such as "8%9", does not equal "8" and is left as it
     * is.
     */
    public void updateStoreId( int oldStoreId,int newStoreId, int projectId) {
        String strSQL = "SELECT * FROM tbl_menus WHERE project_id = "+projectId;
        Cursor cursor = objDatabase.execRawQuery(strSQL);
        String menuStoreStringWithIndicatedUserStore;
        if (cursor.getCount() > 0) {
            do {
                menuStoreStringWithIndicatedUserStore = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST));
                if(menuStoreStringWithIndicatedUserStore!=null){
                    List<String> stringList = new ArrayList<>(Arrays.asList(menuStoreStringWithIndicatedUserStore.split(",")));
                    if(stringList.contains(""+oldStoreId)){
                        stringList.set(stringList.indexOf(""+oldStoreId), ""+newStoreId);
                        String updatedStoreList = Gac.getInstance().convertToString(stringList);
                        // The UPDATE filters on project and menu but not user, so every user's row
                        // of that menu gets the list built from the current row.
                        objDatabase.executeUpdate("UPDATE tbl_menus " +
                                "SET menu_store_list = '"+(updatedStoreList == null ? null : updatedStoreList.replace("'", "''"))+"'" +
                                " WHERE project_id = "+projectId+" AND menu_id = "+cursor.getInt(cursor.getColumnIndexOrThrow("menu_id")));
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Returns the current user's menus among 32, 52 and 64 when type is null, and among 31 and 92
     * for any other value, the empty string included; rows are sorted by menu_id and copied in
     * full.
     */
    public List<TblMenus> fetchOrderMenus(String type){
        List<TblMenus> lstItems = new ArrayList<>();
        String strSql = "SELECT * FROM tbl_menus WHERE project_id = "+ CurrentUserDetails.getProjectId()+
                " AND user_id = "+CurrentUserDetails.getUserId();
        if(type==null){
            strSql += " AND " + COLUMN_MENU_MENU_ID + " IN (32, 52, 64)  ORDER BY menu_id ASC ;";
        }else {
            strSql += " AND " + COLUMN_MENU_MENU_ID + " IN (31,92)  ORDER BY menu_id ASC ;";
        }

        Cursor cursor = objDatabase.execRawQuery(strSql);
        if (cursor.getCount() > 0 ) {
            do {
                TblMenus tblMenus = new TblMenus();
                tblMenus.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
                tblMenus.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_USER_ID)));
                tblMenus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_PROJECT_ID)));
                tblMenus.setMenuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));
                tblMenus.setMarketVisitMenu(cursor.getInt(cursor.getColumnIndexOrThrow(MARKET_VISIT_MENU)));
                tblMenus.setMenuMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_MANDATORY)));
                tblMenus.setMenuRequired(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_REQUIRED)));
                tblMenus.setMenuSequence(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)));
                tblMenus.setMenuRuleApplicable(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_RULE_APPLICABLE)));
                tblMenus.setMenuStoreList(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)));
                tblMenus.setQuickLinkSection(cursor.getInt(cursor.getColumnIndexOrThrow(QUICK_LINK_SECTION)));
                tblMenus.setQuickLinkSequence(cursor.getInt(cursor.getColumnIndexOrThrow(QUICK_LINK_MENU_SEQUENCE)));
                lstItems.add(tblMenus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lstItems;
    }

    /**
     * Returns the menu_id of the first row in the current project whose name equals menuName, for
     * any user, or 0 when none matches; single quotes in the name are doubled to keep the literal
     * intact.
     */
    public int fetchMenuId(String menuName){
        String strSql = "SELECT menu_id FROM tbl_menus WHERE project_id = "+ CurrentUserDetails.getProjectId()+
                " AND menu_name = '"+(menuName == null ? null : menuName.replace("'", "''"))+"'";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        int id = 0;
        if (cursor.getCount() > 0 ) {
            // Reads the row without moveToFirst, relying on the cursor already sitting on its
            // first row, as the loops here do.
            id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID));
        }
        cursor.close();
        return id;
    }
    /**
     * Returns the current user's menus among 97, 98, 117 and 118 with only id and name filled in;
     * the other fields keep TblMenus defaults, and with no ORDER BY the row order is whatever
     * SQLite returns.
     */
    public List<TblMenus> fetchApprovalMenus() {
        List<TblMenus> lstItems = new ArrayList<>();
        String strSql = "SELECT  menu_id, menu_name " +
                " FROM tbl_menus" +
                " WHERE project_id = "+CurrentUserDetails.getProjectId()+
                " AND user_id = "+ CurrentUserDetails.getUserId()+
                " AND menu_id IN (97, 98, 117, 118) ";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        if (cursor.getCount() > 0 ) {
            do {
                TblMenus tblMenus = new TblMenus();
                tblMenus.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
                tblMenus.setMenuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));
                lstItems.add(tblMenus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lstItems;
    }

    // The stored list may hold two parts separated by '%'
    public void insertUpdate(List<TblMenus> lstMenusLocal,boolean accumulate,MarketActivityStoreN n) {
        // Merges store lists from incoming menus into existing rows of the current user and
        // project; items of other projects are skipped and a menu with no row is never inserted.
        // With a store n, the incoming list only signals the action: non-empty adds n's id, empty
        // removes it. Without n, the incoming list itself is written. accumulate picks which '%'
        // part is touched.
        for (TblMenus objTblMenus : lstMenusLocal){
            if(objTblMenus.getProjectId() == CurrentUserDetails.getProjectId()) {
                String updatedStoreList = "";
                String strSql = "SELECT * FROM tbl_menus WHERE menu_id = " + objTblMenus.getMenuId() + " AND user_id = " + CurrentUserDetails.getUserId() + " AND project_id = " + CurrentUserDetails.getProjectId() + " ;";
                Cursor cursor = objDatabase.execRawQuery(strSql);

                // Only an existing row is updated; a count of 0 skips the item.
                if (cursor.getCount() > 0) {
                    if(n!=null) {
                        updatedStoreList = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST));
                        // A null incoming list skips both branches, so the stored value is written
                        // back as read, NULL staying NULL.
                        if (objTblMenus.getMenuStoreList() != null) {
                            //some rule apply
                            if (objTblMenus.getMenuStoreList().length() > 0) {
                                // A NULL stored list counts as empty so the store can still be
                                // added to it.
                                if (updatedStoreList == null) {
                                    updatedStoreList = "";
                                }

                                // Treats the store as present when it is one of the list's
                                // entries, split at commas and at '%'.
                                if (!("," + updatedStoreList.replace('%', ',') + ",").contains("," + n.getStoreId() + ",")) {
                                    // With accumulate the id goes into the part after '%',
                                    // otherwise into the part before it. Java's split drops
                                    // trailing empty strings, which picks the case: "4,7%9" has 2
                                    // parts, "4,7", "4,7%" and "" have 1, and "%" has 0. A list
                                    // with more than one '%' in use matches no case and is written
                                    // back unchanged.
                                    if (accumulate) {

                                        // Two parts: append to the second, so "4,7%9" with store
                                        // 12 gives "4,7%9,12".
                                        if (updatedStoreList.split("%").length == 2) {
                                            updatedStoreList = updatedStoreList + "," + String.valueOf(n.getStoreId());

                                        } else if (updatedStoreList.split("%").length == 1) {
                                            // One part: keep the first part and start the second,
                                            // so "4,7" or "4,7%" gives "4,7%12", and an empty list
                                            // gives "%12".
                                            updatedStoreList = updatedStoreList.split("%")[0] + "%" + String.valueOf(n.getStoreId());

                                        } else if (updatedStoreList.split("%").length == 0) {
                                            // No parts means the list holds only '%' characters,
                                            // so "%" gives "%12".
                                            updatedStoreList = updatedStoreList + String.valueOf(n.getStoreId());
                                        }

                                    } else {

                                        // Two parts: insert at the end of the first, so "4,7%9"
                                        // with store 12 gives "4,7,12%9".
                                        if (updatedStoreList.split("%").length == 2) {

                                            updatedStoreList = updatedStoreList.split("%")[0] + "," + String.valueOf(n.getStoreId()) + "%" + updatedStoreList.split("%")[1];
                                        } else if (updatedStoreList.split("%").length == 1) {

                                            // One part: the first part grows and a bare '%' ends
                                            // the list, so "4,7" gives "4,7,12%" and an empty list
                                            // gives ",12%".
                                            updatedStoreList = updatedStoreList.split("%")[0] + "," + String.valueOf(n.getStoreId()) + "%";
                                        } else if (updatedStoreList.split("%").length == 0) {

                                            // No parts: the id goes before the '%' characters, so
                                            // "%" gives ",12%".
                                            updatedStoreList = "," + String.valueOf(n.getStoreId()) + updatedStoreList;
                                        }

                                    }
                                }

                            } else {
                                // An empty incoming list removes the store. The regex deletes the
                                // id, as a whole entry, plus any commas right after it. Store 9
                                // turns "4,9,7" into "4,7", and store 2 leaves "12" as it is.
                                if (updatedStoreList != null && ("," + updatedStoreList.replace('%', ',') + ",").contains("," + n.getStoreId() + ",")) {
                                    updatedStoreList = updatedStoreList.replaceAll("(?<![0-9])" + String.valueOf(n.getStoreId()) + "(?![0-9]),*|(?<![0-9])" + String.valueOf(n.getStoreId()) + "(?![0-9])%*", "");
                                }
                            }
                        }
                    }else {
                        // Without a store, accumulate replaces the second part with the incoming
                        // list and keeps the first: stored "4,7%9" with incoming "20" gives
                        // "4,7%20". A stored list without '%', the empty string included, gives
                        // "%20"; stored "%" gives "%20", NULL gives "20", and a list with more
                        // than one '%' in use becomes NULL.
                        if(accumulate) {
                            if (objTblMenus.getMenuStoreList()!=null && objTblMenus.getMenuStoreList().length() > 0) {
                                if(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST))!=null
                                        && (cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).split("%").length==2
                                        || cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).split("%").length==1)) {

                                    if (cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).contains("%")) {
                                        updatedStoreList = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).split("%")[0] + "%" + objTblMenus.getMenuStoreList();
                                    } else {
                                        updatedStoreList = "%"+ objTblMenus.getMenuStoreList();
                                    }
                                }else if(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST))!=null
                                        && cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).split("%").length==0){
                                    updatedStoreList = cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)) + objTblMenus.getMenuStoreList();
                                }else if(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST))==null){
                                    updatedStoreList = objTblMenus.getMenuStoreList();
                                }else {
                                    updatedStoreList = null;
                                }
                            } else {
                                // An incoming null or empty list is written as it is, so the
                                // column becomes NULL or "".
                                updatedStoreList = objTblMenus.getMenuStoreList();
                            }
                        }else {
                            // Without accumulate the incoming list becomes the first part followed
                            // by an empty second part: "4,7" is written as "4,7%", and a null list
                            // clears the column to NULL.
                            if(objTblMenus.getMenuStoreList()!=null){
                                updatedStoreList = objTblMenus.getMenuStoreList()+"%";
                            }else {
                                updatedStoreList = null;
                            }
                        }
                    }
                    StringBuilder strSQL = new StringBuilder();
                    strSQL.append("UPDATE tbl_menus SET ");
                    // A null result is written as SQL NULL rather than the text null; otherwise
                    // quotes are doubled. The update is scoped by project, menu and user.
                    if ( updatedStoreList != null) {
                        strSQL.append(MENU_STORE_LIST + " = '" + updatedStoreList.replace("'", "''") + "' WHERE project_id = " + CurrentUserDetails.getProjectId() + " AND menu_id = " + objTblMenus.getMenuId() + " AND user_id = " + CurrentUserDetails.getUserId() + ";");
                    }else if (updatedStoreList == null){
                        strSQL.append(MENU_STORE_LIST + " = NULL WHERE project_id = " + CurrentUserDetails.getProjectId() + " AND menu_id = " + objTblMenus.getMenuId() + " AND user_id = " + CurrentUserDetails.getUserId() + ";");
                    }

                    objDatabase.executeUpdate(strSQL.toString());
                }
                // The cursor is closed for every item of the current project, whether or not a row
                // was found.
                cursor.close();
            }
        }
    }

    /**
     * Adjusts the caller's option list for store n against the current user's menus 90, 91, 92, 93
     * and 97, changing listMenu in place. An option whose id matches a menu is removed when that
     * menu's store list is non-null and lacks the store; a menu whose list is NULL or holds the
     * store is added as a new option when no equal option is present. Nothing is added when
     * listMenu starts empty, since additions happen inside the loop over its elements.
     */
    public void fetchTLMenuList(List<OptionDetails> listMenu,MarketActivityStoreN n) {
        String sql = "SELECT * FROM tbl_menus WHERE user_id = "+ CurrentUserDetails.getUserId()
                +" AND project_id = "+ CurrentUserDetails.getProjectId()
                +" AND menu_id in(90,91,92,93,97);";

        Cursor cursor = objDatabase.execRawQuery(sql);
        if (cursor.getCount() > 0 ) {
            do {
                // The size is captured once, so options added during this pass are not visited for
                // the same row; after a removal the loop breaks at once, so the shifted indexes
                // are never read.
                int size = listMenu.size();
                for (int i = 0; i < size; i++) {
                    if (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)) == listMenu.get(i).getId()) {
                        // The same whole-id test as elsewhere: commas around the list and '%' read
                        // as a comma, so store 12 is not found in "112".
                        if (cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)) != null
                                && !("," + cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).replace('%', ',') + ",").contains("," + n.getStoreId() + ",")) {
                            listMenu.remove(listMenu.indexOf(listMenu.get(i)));
                            break;
                        }
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)) == null
                            || ("," + cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)).replace('%', ',') + ",").contains("," + n.getStoreId() + ",")) {
                        OptionDetails objMenuDetail = new OptionDetails();
                        objMenuDetail.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
                        objMenuDetail.setType(0);
                        // contains relies on OptionDetails equality against an object carrying
                        // only the id and type 0, which stops the same menu being added again on
                        // later iterations.
                        if (!listMenu.contains(objMenuDetail)) {
                            if(objMenuDetail.getId()!= 97) {
                                // The fourth argument is true when the completed-activity map of
                                // the MarketWorkingStoreActivity instance has an entry for this
                                // menu id whose value contains n's user-store assignment id; a
                                // stored sequence of 0 is passed as 99.
                                listMenu.add(new OptionDetails(
                                        objMenuDetail.getId(),
                                        0,
                                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)),
                                        MarketWorkingStoreActivity.getInstance().getCompletedActivity().containsKey(objMenuDetail.getId())
                                                && MarketWorkingStoreActivity.getInstance().getCompletedActivity().get(objMenuDetail.getId()).contains(n.getUserStoreAssignId()),
                                        cursor.getInt(cursor.getColumnIndexOrThrow(MENU_REQUIRED)) == 1,
                                        cursor.getInt(cursor.getColumnIndexOrThrow(MENU_MANDATORY)),
                                        cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)) == 0 ? 99 : cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)),
                                        -1));
                            }else{
                                // Menu 97 is added only when the current project id is 2 or 4; for
                                // other projects it is skipped.
                                if (CurrentUserDetails.getProjectId() == 2 || CurrentUserDetails.getProjectId()==4){
                                    listMenu.add(new OptionDetails(
                                            objMenuDetail.getId(),
                                            0,
                                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)),
                                            MarketWorkingStoreActivity.getInstance().getCompletedActivity().containsKey(objMenuDetail.getId())
                                                    && MarketWorkingStoreActivity.getInstance().getCompletedActivity().get(objMenuDetail.getId()).contains(n.getUserStoreAssignId()),
                                            cursor.getInt(cursor.getColumnIndexOrThrow(MENU_REQUIRED)) == 1,
                                            cursor.getInt(cursor.getColumnIndexOrThrow(MENU_MANDATORY)),
                                            cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)) == 0 ? 99 : cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)),
                                            -1));
                                }
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    /**
     * Returns the names and ids of menus 114, 115 and 122 in the current project, for any user, as
     * two comma lists joined by "<>", so names Alpha and Beta give "Alpha,Beta<>114,115"; an empty
     * string when none exist. Rows of several users repeat in both lists.
     */
    public String  getTaskSubMenus() {
        String strSql = "SELECT menu_name, menu_id FROM tbl_menus WHERE menu_id IN (114,115,122) AND project_id = "
                +CurrentUserDetails.getProjectId()+" ORDER BY menu_id ASC;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        StringBuilder strbTaskMenuNames = new StringBuilder();
        StringBuilder strbTaskMenuIds = new StringBuilder();
        String strDashCellName = "";
        if (cursor.getCount() > 0 ) {
            do {
                strbTaskMenuNames = strbTaskMenuNames.append(",").append(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));
                strbTaskMenuIds = strbTaskMenuIds.append(",").append(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
            } while (cursor.moveToNext());
            // Each value was prefixed with a comma, so substring(1) drops the leading one; it runs
            // only after at least one row was appended.
            strDashCellName = strbTaskMenuNames.substring(1)+ "<>"+strbTaskMenuIds.substring(1);
        }
        cursor.close();
        Log.d(TAG, "getTaskSubMenus: nameIds: "+strDashCellName);
        return strDashCellName;
    }

    /**
     * Builds the same "names<>ids" string as getTaskSubMenus, for menus of the current project
     * flagged market_visit_menu = 1, ordered by menu_sequence and taken across all users.
     */
    public String getSupportRequestMenus(){
        String strSql = "SELECT menu_name, menu_id FROM tbl_menus WHERE project_id = "+CurrentUserDetails.getProjectId()+" AND market_visit_menu =  1  ORDER BY menu_sequence ASC;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        StringBuilder strbTaskMenuNames = new StringBuilder();
        StringBuilder strbTaskMenuIds = new StringBuilder();
        String strDashCellName = "";
        if (cursor.getCount() > 0 ) {
            do {
                strbTaskMenuNames = strbTaskMenuNames.append(",").append(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));
                strbTaskMenuIds = strbTaskMenuIds.append(",").append(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
            } while (cursor.moveToNext());
            strDashCellName = strbTaskMenuNames.substring(1)+ "<>"+strbTaskMenuIds.substring(1);
        }
        cursor.close();
        Log.d(TAG, "getTaskSubMenus: nameIds: "+strDashCellName);
        return strDashCellName;
    }

    /**
     * Returns the current user's menus 110 and 111 sorted by id; the quick link fields are not
     * copied and keep TblMenus defaults.
     */
    public List<TblMenus> fetchWorkManagerMenus(){
        List<TblMenus> lstItems = new ArrayList<>();
        String strSql = "SELECT * FROM tbl_menus WHERE project_id = "+ CurrentUserDetails.getProjectId()+
                " AND user_id = "+CurrentUserDetails.getUserId()+
                " AND menu_id IN (110,111)  ORDER BY menu_id ASC ;";
        Cursor cursor = objDatabase.execRawQuery(strSql);
        if (cursor.getCount() > 0 ) {
            do {
                TblMenus tblMenus = new TblMenus();

                tblMenus.setMenuId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_MENU_ID)));
                tblMenus.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_USER_ID)));
                tblMenus.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MENU_PROJECT_ID)));
                tblMenus.setMenuName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MENU_NAME)));

                tblMenus.setMarketVisitMenu(cursor.getInt(cursor.getColumnIndexOrThrow(MARKET_VISIT_MENU)));
                tblMenus.setMenuMandatory(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_MANDATORY)));
                tblMenus.setMenuRequired(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_REQUIRED)));
                tblMenus.setMenuSequence(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_SEQUENCE)));
                tblMenus.setMenuRuleApplicable(cursor.getInt(cursor.getColumnIndexOrThrow(MENU_RULE_APPLICABLE)));
                tblMenus.setMenuStoreList(cursor.getString(cursor.getColumnIndexOrThrow(MENU_STORE_LIST)));
                lstItems.add(tblMenus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lstItems;
    }
}
