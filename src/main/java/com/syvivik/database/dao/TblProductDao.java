/*
 * Reads and writes the local tbl_product table, where each product is identified by product_id
 * within a project_id. Writes go through getContentValues and the private insertProductLocal,
 * either in bulk or via updateInsertDelete, which deletes each product and re-adds it only when it
 * is active. Reads build raw SQL strings, many scoped to the project in CurrentUserDetails. They
 * either return the Cursor or turn it into TblProduct, DialogListModel, String or Integer lists,
 * closing the cursor afterwards. Selection-list queries put a synthetic row with id 0 in front via
 * UNION, and getObjectDataFromCursor reads the id, display_text and col_status aliases those
 * queries produce.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblProjects;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.DialogListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TblProductDao extends BaseDao<TblProduct> {

    /**
     * _id is only the local autoincrement row key; every lookup, join and delete in this class
     * uses product_id together with project_id instead.
     */
    private static final String COLUMN_PRODUCT_ID = "_id";
    private static final String COLUMN_PRODUCT_NAME = "product_name";
    private static final String COLUMN_PRODUCT_PC_ID = "product_category_id";
    private static final String COLUMN_PRODUCT_PRODUCT_ID = "product_id";
    public static final String COLUMN_PRODUCT_PROJECT_ID = "project_id";
    public static final String TABLE_PRODUCT = "tbl_product";
    private static final String TAG = "TblProductDao";

    /*Table tbl_product create query */
    public static final String TABLE_PRODUCT_CREATE = "create table if not exists "
            + TABLE_PRODUCT + "(" + COLUMN_PRODUCT_ID + " integer primary key autoincrement, " + COLUMN_PRODUCT_PROJECT_ID+ " integer not null, " + COLUMN_PRODUCT_PC_ID + " integer not null, " + COLUMN_PRODUCT_PRODUCT_ID + " integer not null, " + COLUMN_PRODUCT_NAME + " text not null);";

    public TblProductDao(Context context) {
        super(context);
    }

    /**
     * Runs the parent's no-argument constructor rather than passing a Context on.
     */
    public TblProductDao()
    {

    }

    /**
     * Empties the whole table across every project, not just the current one.
     */
    public void deleteProductLocal() {
        objDatabase.DeleteAllRecord(TABLE_PRODUCT);
    }

    /**
     * Returns the row id reported by WriteSingleRecord; both bulk callers treat -1 as a failed
     * insert.
     */
    private long insertProductLocal(TblProduct tblProduct)
    {
        ContentValues objContentValues = getContentValues(tblProduct);
        return objDatabase.WriteSingleRecord(objContentValues, TABLE_PRODUCT);
    }

    /**
     * Fills every column except _id, which the autoincrement key supplies on insert.
     */
    private ContentValues getContentValues(TblProduct tblProduct) {
        ContentValues objContentValues = new ContentValues();

        objContentValues.put(COLUMN_PRODUCT_PROJECT_ID, tblProduct.getProjectId());
        objContentValues.put(COLUMN_PRODUCT_PC_ID, tblProduct.getProductCategoryId());
        objContentValues.put(COLUMN_PRODUCT_PRODUCT_ID, tblProduct.getProductId());
        objContentValues.put(COLUMN_PRODUCT_NAME, tblProduct.getProductName());

        return objContentValues;
    }

    /*
    Fetch product selection list, filtered by product category and/or campaign
    */
    public Cursor fetchProductListCursor(int intProductCategoryId, int intCampaignId) {
        // Four query shapes are chosen by which of the two ids is 0. Every shape starts with a row
        // of id 0 and text '--Select Product--', so a picker always has a "no selection" entry
        // even when nothing matches.
        String strQuery;

        // With a campaign, products are reached through tbl_campaine_pop to tbl_pop to tbl_product
        // on product_id. DISTINCT drops repeats when one product is linked by several pops. These
        // two branches add no project_id condition.
        if(intCampaignId != 0){
            if(intProductCategoryId == 0){
                strQuery = " SELECT 0 as id,'--Select Product--' as display_text,0 as col_status  UNION SELECT DISTINCT c.product_id as id,c.product_name as display_text,product_category_id as col_status FROM  tbl_campaine_pop a INNER JOIN tbl_pop b on a.pop_id = b.pop_id  INNER JOIN "+ TABLE_PRODUCT +" c on b.product_id = c."+ TblProductDao.COLUMN_PRODUCT_PRODUCT_ID+"  WHERE a.campaine_id="+intCampaignId+";";
            }else{
                strQuery = " SELECT 0 as id,'--Select Product--' as display_text,0 as col_status  UNION SELECT DISTINCT c.product_id as id,c.product_name as display_text,product_category_id as col_status FROM  tbl_campaine_pop a INNER JOIN tbl_pop b on a.pop_id = b.pop_id  INNER JOIN "+ TABLE_PRODUCT +" c on b.product_id = c."+ TblProductDao.COLUMN_PRODUCT_PRODUCT_ID+"  WHERE c."+TblProductDao.COLUMN_PRODUCT_PC_ID+"="+intProductCategoryId+" AND a.campaine_id="+intCampaignId+";";
            }

        } else {
            // Without a campaign and with category 0, every product of the current project is
            // listed. With a category, only the category filter applies.
            if(intProductCategoryId == 0){
                strQuery = " SELECT 0 as id,'--Select Product--' as display_text,0 as col_status  UNION SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM "+TABLE_PRODUCT
                        + " WHERE "+COLUMN_PRODUCT_PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" ;";
            }else{
                strQuery = " SELECT 0 as id,'--Select Product--' as display_text,0 as col_status  UNION SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT
                        + " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" = "+intProductCategoryId+";";
            }
        }
        // col_status carries product_category_id here, which fetchProductListCursorData reads back
        // as the category; the placeholder row gives 0.
        return objDatabase.execRawQuery(strQuery);
    }

    /**
     * Builds the same four query shapes as fetchProductListCursor, but the placeholder text uses
     * the project's products label and col_status is always 0.
     */
    public List<DialogListModel> fetchProductListCursorL(int intProductCategoryId, int intCampaignId, TblProjects tblProjects) {

        String strQuery;

        // String.valueOf turns a null label into the text "null". Doubling single quotes keeps the
        // label a valid SQL literal: a label of Kid's becomes Kid''s in SQL and shows as --Select
        // Kid's--.
        String productLabel = String.valueOf(tblProjects.getProductsLabel()).replace("'", "''");

        if(intCampaignId != 0){
            if(intProductCategoryId == 0){
                strQuery = " SELECT 0 as id,'--Select "+productLabel+"--' as display_text,0 as col_status  UNION SELECT DISTINCT c.product_id as id,c.product_name as display_text,0 as col_status FROM  tbl_campaine_pop a INNER JOIN tbl_pop b on a.pop_id = b.pop_id  INNER JOIN "+ TABLE_PRODUCT +" c on b.product_id = c."+ TblProductDao.COLUMN_PRODUCT_PRODUCT_ID+"  WHERE a.campaine_id="+intCampaignId+";";
            }else{
                strQuery = " SELECT 0 as id,'--Select "+productLabel+"--' as display_text,0 as col_status  UNION SELECT DISTINCT c.product_id as id,c.product_name as display_text,0 as col_status FROM  tbl_campaine_pop a INNER JOIN tbl_pop b on a.pop_id = b.pop_id  INNER JOIN "+ TABLE_PRODUCT +" c on b.product_id = c."+ TblProductDao.COLUMN_PRODUCT_PRODUCT_ID+"  WHERE c."+TblProductDao.COLUMN_PRODUCT_PC_ID+"="+intProductCategoryId+" AND a.campaine_id="+intCampaignId+";";
            }

        } else {
            if(intProductCategoryId == 0){
                strQuery = " SELECT 0 as id,'--Select "+productLabel+"--' as display_text,0 as col_status  UNION SELECT product_id as id,product_name as display_text,0 as col_status FROM "+TABLE_PRODUCT
                        + " WHERE "+COLUMN_PRODUCT_PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" ;";
            }else{
                strQuery = " SELECT 0 as id,'--Select "+productLabel+"--' as display_text,0 as col_status  UNION SELECT product_id as id,product_name as display_text,0 as col_status FROM " +TABLE_PRODUCT
                        + " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" = "+intProductCategoryId+";";
            }
        }
        Cursor cursor =  objDatabase.execRawQuery(strQuery);
        List<DialogListModel> list = new ArrayList<>();
        // The do-while reads the current row before moving, so it relies on execRawQuery returning
        // a cursor already on its first row. An empty result gives an empty list.
        if(cursor.getCount() > 0){
            do {
                DialogListModel dialogListModel = new DialogListModel();
                dialogListModel.setId( cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                dialogListModel.setColStatus( cursor.getInt(cursor.getColumnIndexOrThrow("col_status")));
                dialogListModel.setDisplayText( cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                list.add(dialogListModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * The returned list opens with an 'All' row of id 0. A non-zero category filters by that
     * category within the current project. Otherwise products are taken from the categories of
     * intBrandId in the project.
     */
    public Cursor fetchProductListCursorWithAllOption(int intProductCategoryId, int intBrandId) {
        String strQuery;

        if(intProductCategoryId != 0){
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" = "+intProductCategoryId+" AND " +
                    ""+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }else{
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" IN ( " +
                    "SELECT product_category_id FROM tbl_productcategory" +
                    " WHERE brand_id = "+intBrandId+
                    " and project_id = "+CurrentUserDetails.getProjectId()+") " +
                    "AND "+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }

        // When both ids are 0, this overrides the brand query built just above, which would have
        // matched brand_id = 0. Instead it takes the categories of every brand in the project with
        // own_brand = 1.
        if( intProductCategoryId ==0 && intBrandId ==0){
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" IN ( " +
                    "SELECT product_category_id FROM tbl_productcategory" +
                    " WHERE brand_id IN ( " +
                    "SELECT brand_id FROM tbl_brands" +
                    " where project_id = " + CurrentUserDetails.getProjectId() + " AND own_brand = 1 " +
                    ")" +
                    " and project_id = "+CurrentUserDetails.getProjectId()+") " +
                    "AND "+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }
        return objDatabase.execRawQuery(strQuery);
    }

    /**
     * Same branching as fetchProductListCursorWithAllOption, except that the both-zero case takes
     * every brand in the project, with no own_brand condition.
     */
    public Cursor fetchProductListCursorWithAllData(int intProductCategoryId, int intBrandId) {
        String strQuery;

        if(intProductCategoryId != 0){
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" = "+intProductCategoryId+" AND " +
                    ""+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }else{
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" IN ( " +
                    "SELECT product_category_id FROM tbl_productcategory" +
                    " WHERE brand_id = "+intBrandId+
                    " and project_id = "+CurrentUserDetails.getProjectId()+") " +
                    "AND "+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }

        // Replaces the brand_id = 0 query from the else branch with one over all of the project's
        // brands in tbl_brands.
        if( intProductCategoryId ==0 && intBrandId ==0){
            strQuery = "SELECT 0 AS id, 'All' AS display_text, 0 AS col_status UNION "+
                    " SELECT product_id as id,product_name as display_text,product_category_id as col_status FROM " +TABLE_PRODUCT+
                    " WHERE "+ TblProductDao.COLUMN_PRODUCT_PC_ID+" IN ( " +
                    "SELECT product_category_id FROM tbl_productcategory" +
                    " WHERE brand_id IN ( " +
                    "SELECT brand_id FROM tbl_brands" +
                    " where project_id = " + CurrentUserDetails.getProjectId() +  " " +
                    ")" +
                    " and project_id = "+CurrentUserDetails.getProjectId()+") " +
                    "AND "+TblProductDao.COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";
        }
        return objDatabase.execRawQuery(strQuery);
    }

    /*Insert new product */
    public boolean insertProductLocal(List<TblProduct> lstTblProduct) {
        // Returns true when at least one insert failed. The loop still tries the remaining
        // products after a failure, and an empty list returns false.
        boolean blnError = false;
        long longReturnId=0;

        for(TblProduct objTblProduct:lstTblProduct){
            longReturnId = insertProductLocal(objTblProduct);

            if(longReturnId == -1){
                blnError = true;
            }
        }

        return blnError;
    }

    /*
    Update insert delete products
    */
    public boolean updateInsertDelete(List<TblProduct> lstTblProduct) {
        // For each product, the existing row with the same product_id and project_id is removed
        // first, so that re-adding it cannot create a duplicate. It is then re-inserted only when
        // status is 1, so any other status leaves the product deleted.
        boolean blnError = false;
        String strQuery ;

        for(TblProduct objTblProduct:lstTblProduct){

            strQuery = "DELETE FROM "+TABLE_PRODUCT+" WHERE "+TblProductDao.COLUMN_PRODUCT_PRODUCT_ID+" = "
                    +objTblProduct.getProductId()+" AND "+COLUMN_PRODUCT_PROJECT_ID+" = "+objTblProduct.getProjectId();

            // The delete's outcome is not checked. Only a failed re-insert sets the returned error
            // flag.
            objDatabase.executeUpdate(strQuery);

            if(objTblProduct.getStatus() == 1){
                long longReturnId = insertProductLocal(objTblProduct);

                if(longReturnId == -1){
                    blnError = true;
                }
            }
        }

        return blnError;
    }

    /*Fetch product category id from product id*/
    public int fetchProductProductCategoryId(int intProductId){
        // Returns 0 when no row matches. If several rows match, the loop overwrites the value each
        // time, so the last row read wins.
        int intProductCategoryId = 0;
        String strQuery = "select "+COLUMN_PRODUCT_PC_ID+" from "+TABLE_PRODUCT+" where "+COLUMN_PRODUCT_PRODUCT_ID+" = "+intProductId +" and "+COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();

        Cursor cursor =  objDatabase.execRawQuery(strQuery);

        if(cursor.getCount() > 0){
            do {
                intProductCategoryId =  cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PC_ID));
            }while (cursor.moveToNext());
        }

        cursor.close();
        return intProductCategoryId;
    }

    /*Fetch product name from product id*/
    public String fetchProductName(int intProductId){
        // Returns an empty string when nothing matches. As with the category lookup, the last
        // matching row wins.
        String strProductName = "";
        String strQuery = "select "+COLUMN_PRODUCT_NAME+" from "+TABLE_PRODUCT+" where "+COLUMN_PRODUCT_PRODUCT_ID+" = "+intProductId +" and "+COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();

        Cursor cursor =  objDatabase.execRawQuery(strQuery);

        if(cursor.getCount() > 0){
            do {
                strProductName =  cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_NAME));
            }while (cursor.moveToNext());
        }

        cursor.close();
        return strProductName;
    }

    /**
     * Closes the cursor it is given, so callers must not use it afterwards.
     */
    private ArrayList<TblProduct> convertCursorToObjectList(Cursor cursor) {
        ArrayList<TblProduct> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                list.add(getObjectDataFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Reads the aliased columns id, display_text and col_status, so it only works with the UNION
     * selection queries. The synthetic 0 row becomes a TblProduct too, with id 0 and text such as
     * 'All'.
     */
    private TblProduct getObjectDataFromCursor(Cursor cursor) {
        TblProduct tblProduct =  new TblProduct();
        tblProduct.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        tblProduct.setProductName(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
        tblProduct.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("col_status")));

        return tblProduct;
    }

    /**
     * Any exception is printed and an empty list is returned, so callers cannot tell a failed
     * query from no matches.
     */
    public ArrayList<TblProduct> fetchProductListCursorWithAllOptionData(int intProductCategoryId, int intBrandId) {
        ArrayList<TblProduct> list = new ArrayList<>();
        try {
            list = convertCursorToObjectList( fetchProductListCursorWithAllOption( intProductCategoryId,  intBrandId));
            System.out.println(list.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Same wrapper pattern over fetchProductListCursorWithAllData. On an exception the list stays
     * empty.
     */
    public ArrayList<TblProduct> fetchProductListWithAllData(int intProductCategoryId, int intBrandId) {
        ArrayList<TblProduct> list = new ArrayList<>();
        try {
            list = convertCursorToObjectList( fetchProductListCursorWithAllData( intProductCategoryId,  intBrandId));
            System.out.println(list.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Wraps the campaign-aware cursor, whose col_status holds product_category_id, so each
     * TblProduct gets its real category and the placeholder row gets 0.
     */
    public ArrayList<TblProduct> fetchProductListCursorData(int intProductCategoryId, int intCampaignId) {
        ArrayList<TblProduct> list = new ArrayList<>();
        try {
            list = convertCursorToObjectList( fetchProductListCursor( intProductCategoryId,  intCampaignId));
            System.out.println(list.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Maps the real column names rather than aliases.
     */
    public List<TblProduct> fetchProductList() {

        List<TblProduct> list = new ArrayList<>();
        String strQuery  = "SELECT * FROM " +TABLE_PRODUCT+
        " WHERE "+ COLUMN_PRODUCT_PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+" ;";

        Cursor cursor =  objDatabase.execRawQuery(strQuery);

        if(cursor.getCount() > 0){

            do {
                TblProduct tblProduct =  new TblProduct();

                tblProduct.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(TblProductDao.COLUMN_PRODUCT_PRODUCT_ID)));
                tblProduct.setProductName(cursor.getString(cursor.getColumnIndexOrThrow(TblProductDao.COLUMN_PRODUCT_NAME)));
                tblProduct.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(TblProductDao.COLUMN_PRODUCT_PC_ID)));
                // project_id is not read from the row. The WHERE clause guarantees it equals the
                // current project id.
                tblProduct.setProjectId(CurrentUserDetails.getProjectId());

                list.add(tblProduct);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Pairs fetchProductListCursorAll with gettDataFromCursor, which expects exactly the three raw
     * column names that query selects. Exceptions yield an empty list.
     */
    public List<TblProduct> fetchProductData(int intBrandId) {
        List<TblProduct> list = new ArrayList<>();
        try {
            list = convertCursorIntoObjectList( fetchProductListCursorAll( intBrandId));
            System.out.println(list.size());
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
            System.out.println(e.getMessage());
        }
        return list;
    }

    /**
     * Also closes the cursor it receives.
     */
    private ArrayList<TblProduct> convertCursorIntoObjectList(Cursor cursor) {
        ArrayList<TblProduct> list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            do {
                list.add(gettDataFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    private TblProduct gettDataFromCursor(Cursor cursor) {
        TblProduct tblProduct =  new TblProduct();

        tblProduct.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PRODUCT_ID)));
        tblProduct.setProductName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_NAME)));
        tblProduct.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PC_ID)));

        return tblProduct;
    }

    /**
     * Returns products whose category belongs to intBrandId within the current project. Unlike the
     * 'All' variants, there is no placeholder row and no special case for brand 0.
     */
    public Cursor fetchProductListCursorAll(int intBrandId) {
        String strQuery = "SELECT "+ COLUMN_PRODUCT_PRODUCT_ID+","+ COLUMN_PRODUCT_NAME+","+ COLUMN_PRODUCT_PC_ID+" FROM " +TABLE_PRODUCT+
        " WHERE "+ COLUMN_PRODUCT_PC_ID+" IN ( " +
        "SELECT product_category_id FROM tbl_productcategory" +
        " WHERE brand_id = "+intBrandId+
        " and project_id = "+CurrentUserDetails.getProjectId()+") " +
        "AND "+ COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+";";

        return objDatabase.execRawQuery(strQuery);
    }

    /**
     * Each entry joins name and product_id with '%'; for example, Soap with id 12 gives "Soap%12".
     * The char is appended as text because the left operand is a String.
     */
    public List<String> fetchProductNameAndIdCombined(int productCategoryId) {
        List<String> list = new ArrayList<>();

        String query = "select "+COLUMN_PRODUCT_NAME+","+COLUMN_PRODUCT_PRODUCT_ID+" from "+TABLE_PRODUCT+" where "+COLUMN_PRODUCT_PC_ID+" = "+productCategoryId +" and "+COLUMN_PRODUCT_PROJECT_ID+" = "+CurrentUserDetails.getProjectId();

        Cursor cursor = objDatabase.execRawQuery(query);
        if(cursor.getCount() > 0){
            do {
                list.add(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_NAME)) + '%' + cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PRODUCT_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Takes a comma-separated list of exact product names and returns the product_ids of matching
     * rows in the current project. Names with no match add nothing.
     */
    public List<Integer> fetchProductIds(String strProductName){

        List<Integer> brandIdList = new ArrayList<>();

        // Spaces around commas are kept, so "Tea, Milk" looks for " Milk" with a leading space. An
        // empty input splits into one empty name.
        String[] arrProductName = strProductName.split(",");

        String strTemp =  "";

        // Quote each name as an SQL literal, doubling embedded single quotes
        for(String s:arrProductName){
            // For example, Tea and O'Neil build 'Tea','O''Neil', followed by a trailing comma.
            strTemp += "'"+s.replace("'", "''")+"',";
        }

        // Drops the final comma. The loop always runs at least once, so strTemp is never empty
        // here.
        strProductName = strTemp.substring(0,strTemp.length()-1);

        String strQuery  = "SELECT "+COLUMN_PRODUCT_PRODUCT_ID+" FROM " +TABLE_PRODUCT+
                " WHERE "+ COLUMN_PRODUCT_NAME+" IN ("+strProductName+") AND "+ COLUMN_PRODUCT_PROJECT_ID+" = "+ CurrentUserDetails.getProjectId()+";";

        Cursor cursor =  objDatabase.execRawQuery(strQuery);

        if(cursor.getCount() > 0){

            do {
                brandIdList.add(cursor.getInt(cursor.getColumnIndexOrThrow(TblProductDao.COLUMN_PRODUCT_PRODUCT_ID)));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return brandIdList;
    }

    /**
     * Uses the projectId argument rather than CurrentUserDetails, so it can read another project's
     * products. All four stored columns, including project_id, are copied into each TblProduct.
     */
    public List<TblProduct> fetchProductIdAndCategoryIdCombined(int projectId) {
        String query = " SELECT " +
                COLUMN_PRODUCT_NAME + ", "+
                COLUMN_PRODUCT_PC_ID + ", "+
                COLUMN_PRODUCT_PRODUCT_ID+ ", "+
                COLUMN_PRODUCT_PROJECT_ID+
                      " FROM " + TABLE_PRODUCT +
                      " WHERE " + COLUMN_PRODUCT_PROJECT_ID + " = " +projectId+";"
                ;
        Cursor cursor = objDatabase.execRawQuery(query);
        List<TblProduct> list = new ArrayList<>();
        if(cursor.getCount() > 0){
            do {
                TblProduct product = new TblProduct();
                product.setProductId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PRODUCT_ID)));
                product.setProductCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PC_ID)));
                product.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_PROJECT_ID)));
                product.setProductName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PRODUCT_NAME)));
                list.add(product);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }
}
