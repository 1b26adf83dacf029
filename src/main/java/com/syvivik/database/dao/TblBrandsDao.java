/*
 * Keeps a local SQLite table of brands, one row per brand within a project, each with an own-brand
 * flag. The read queries rename columns to id, display_text and col_status. getObjectFromCursor
 * reads those aliases back into TblBrands, so the list methods run one of these queries and pass
 * the cursor to convertCursorToObjectList, which closes it. Writes go through the BaseDao
 * objDatabase helper, either as bulk inserts or as a per-brand delete-then-reinsert sync.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblBrands;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TblBrandsDao extends BaseDao<TblBrands> {

	public static final String COLUMN_BRAND_PROJECT_ID = "project_id";
	private static final String COLUMN_BRAND_BRAND_ID = "brand_id";
	private static final String COLUMN_BRAND_NAME = "brand_name";
	private static final String COLUMN_BRAND_OWN_BRAND = "own_brand";
	private static final String COLUMN_BRAND_ID = "_id";

	public static final String TABLE_BRAND = "tbl_brands";
	/**
	 * _id is the local autoincrement key; brand rows are matched elsewhere by brand_id together
	 * with project_id, and own_brand holds 1 for an own brand.
	 */
	public static final String TABLE_BRAND_CREATE = "create table if not exists "
			+ TABLE_BRAND
			+ "(_id integer primary key autoincrement, "
			+ COLUMN_BRAND_PROJECT_ID
			+ " integer not null, "
			+ COLUMN_BRAND_BRAND_ID
			+ " integer not null, "
			+ COLUMN_BRAND_NAME
			+ " text not null, "
			+ COLUMN_BRAND_OWN_BRAND
			+ " integer not null" + ");";

	public TblBrandsDao(Context context) {
		super(context);
	}

	public TblBrandsDao() {
		super();
	}

	/**
	 * Removes every brand row for all projects, not only the current one.
	 */
	public void deleteBrandsLocal() {
		objDatabase.DeleteAllRecord(TABLE_BRAND);
	}

	/**
	 * Returns the row id from WriteSingleRecord; the list methods below treat -1 as a failed
	 * insert.
	 */
	private long insertBrandsLocal(TblBrands obj) {
		ContentValues cv = getBrandTableContentValues(obj);
		return objDatabase.WriteSingleRecord(cv, TABLE_BRAND);
	}

	private ContentValues getBrandTableContentValues(TblBrands obj) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_BRAND_PROJECT_ID, obj.getProjectId());
		cv.put(COLUMN_BRAND_BRAND_ID, obj.getBrandId());
		cv.put(COLUMN_BRAND_NAME, obj.getBrandName());
		cv.put(COLUMN_BRAND_OWN_BRAND, obj.getOwnBrand());
		return cv;
	}

	/**
	 * The aliases shape each row for list display; col_status carries the project_id, not a status
	 * value.
	 */
	public Cursor fetchBrandListCursor(int prjectId) {
		String query = " SELECT " + COLUMN_BRAND_ID + ", "
				+ COLUMN_BRAND_BRAND_ID + " as " + "id"
				+ "," + COLUMN_BRAND_NAME + " as " + "display_text"
				+ "," + COLUMN_BRAND_PROJECT_ID + " as " + "col_status"
				+ " " + " " + " FROM " + TABLE_BRAND + " where "
				+ COLUMN_BRAND_PROJECT_ID + "=" + prjectId + " ;";

		return objDatabase.execRawQuery(query);
	}

	public Cursor fetchBrandListCursorWithAllOption(int prjectId) {
		// The first branch adds a synthetic All row with 0 in _id, id and col_status, so a
		// TblBrands built from it has brandId 0 and projectId 0; UNION also removes duplicate
		// rows.
		String query = " SELECT 0 AS _id, 0 AS id, 'All' as display_text, 0 as col_status "
				+ " UNION "
				+ " SELECT "
				+ COLUMN_BRAND_ID
				+ ", "
				+ COLUMN_BRAND_BRAND_ID
				+ " as "
				+ "id"
				+ ""
				+ ","
				+ COLUMN_BRAND_NAME
				+ " as "
				+ "display_text"
				+ ","
				+ COLUMN_BRAND_PROJECT_ID
				+ " as "
				+ "col_status"
				+ " "
				+ " "
				+ " FROM "
				+ TABLE_BRAND
				+ " where "
                + COLUMN_BRAND_PROJECT_ID + "=" + prjectId + " ;";

		return objDatabase.execRawQuery(query);
	}

	private Cursor fetchOwnBrandListWithAllOption(int prjectId) {
		// Same as fetchBrandListCursorWithAllOption, except that the table branch keeps only rows
		// with own_brand = 1; the All row is added in every case.
		String query = " SELECT 0 AS _id, 0 AS id, 'All' as display_text, 0 as col_status "
				+ " UNION "
				+ " SELECT "
				+ COLUMN_BRAND_ID
				+ ", "
				+ COLUMN_BRAND_BRAND_ID
				+ " as "
				+ "id"
				+ ""
				+ ","
				+ COLUMN_BRAND_NAME
				+ " as "
				+ "display_text"
				+ ","
				+ COLUMN_BRAND_PROJECT_ID
				+ " as "
				+ "col_status"
				+ " "
				+ " "
				+ " FROM "
				+ TABLE_BRAND
				+ " where "
                + COLUMN_BRAND_PROJECT_ID
				+ "="
				+ prjectId
				+ " AND "
                + COLUMN_BRAND_OWN_BRAND
				+ " = 1" + " ;";

		return objDatabase.execRawQuery(query);
	}

	/*
	 * Returns true if the brand of the given product category is an own brand.
	 */
	public boolean checkOwnBrandByProductCategory(int product_category_id) {
		boolean dataBoolean = false;

		// The subquery takes the brand_id of one matching tbl_productcategory row; if the category
		// has no row it yields NULL, the outer query matches nothing, and the method returns
		// false.
		String product = "select " + COLUMN_BRAND_OWN_BRAND + " from "
				+ TABLE_BRAND + "  where " + COLUMN_BRAND_BRAND_ID + " = "
				+ "(select " + "brand_id" + " from "
				+ "tbl_productcategory" + "  where "
				+ "product_category_id" + " = "
				+ product_category_id + " LIMIT 1  )" + " "
				+ " LIMIT 1 ;";

		Cursor csr = objDatabase.execRawQuery(product);
		if (csr.getCount() > 0) {
			do {
				// Only the value 1 counts as an own brand; any other value leaves the result
				// false.
				int id = csr.getInt(csr.getColumnIndexOrThrow(COLUMN_BRAND_OWN_BRAND));
				if (id == 1) {
					dataBoolean = true;
				} else {
					dataBoolean = false;

				}
			} while (csr.moveToNext());
		}
		csr.close();
		return dataBoolean;
	}

	/**
	 * Returns true if at least one insert failed. For example, with three brands where the second
	 * write returns -1, the result is true and the other two rows are still inserted. An empty
	 * list returns false.
	 */
	public boolean insertBrandsLocal(List<TblBrands> listBrands) {
		boolean operationFailed = false;
		long insertedRowNo;
		for (TblBrands objBrands : listBrands) {
			insertedRowNo = insertBrandsLocal(objBrands);
			if (insertedRowNo == -1) {
				operationFailed = true;
			}
		}
		return operationFailed;
	}

	public boolean updateInsertDelete(List<TblBrands> enrolledBrandsList) {
		boolean operationFailed = false;
		long insertedRowNo;
		for (TblBrands objBrands : enrolledBrandsList) {
			// Each incoming brand first removes any local row with the same brand_id and
			// project_id, so a re-sent brand replaces its row instead of duplicating it.
			objDatabase.executeUpdate("DELETE FROM " + TABLE_BRAND
					+ " WHERE " + COLUMN_BRAND_BRAND_ID + " = " + objBrands.getBrandId()+" AND "+COLUMN_BRAND_PROJECT_ID+" = "+objBrands.getProjectId());
			// Only status 1 reinserts the brand; any other status leaves it deleted. The return
			// value means the same as in insertBrandsLocal.
			if(objBrands.getStatus()==1){
			insertedRowNo = insertBrandsLocal(objBrands);
				if (insertedRowNo == -1) {
					operationFailed = true;
				}
			}
		}
		return operationFailed;
	}

	/**
	 * Reads the aliased column names, so the cursor must come from one of the aliasing queries;
	 * col_status is stored as projectId, and getColumnIndexOrThrow throws if an alias is absent.
	 */
	private TblBrands getObjectFromCursor(Cursor cursor) {
		TblBrands tblBrandsObj = new TblBrands();
		tblBrandsObj.setId(cursor.getInt(cursor
				.getColumnIndexOrThrow(COLUMN_BRAND_ID)));
		tblBrandsObj.setBrandId(cursor.getInt(cursor
				.getColumnIndexOrThrow("id")));
		tblBrandsObj.setBrandName(cursor.getString(cursor
				.getColumnIndexOrThrow("display_text")));
		tblBrandsObj.setProjectId(cursor.getInt(cursor
				.getColumnIndexOrThrow("col_status")));
		return tblBrandsObj;
	}

	private ArrayList<TblBrands> convertCursorToObjectList(Cursor cursor) {
		ArrayList<TblBrands> list = new ArrayList<TblBrands>();

		// An empty cursor gives an empty list, and the cursor is closed here, so callers must not
		// reuse it.
		if (cursor.getCount() > 0) {
			do {
				list.add(getObjectFromCursor(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public ArrayList<TblBrands> fetchBrandListData(int projectId) {
		ArrayList<TblBrands> listBrands = new ArrayList<>();
		String query = " SELECT " + COLUMN_BRAND_ID + ", "
				+ COLUMN_BRAND_BRAND_ID + " as " + "id"
				+ "," + COLUMN_BRAND_NAME + " as " + "display_text"
				+ "," + COLUMN_BRAND_PROJECT_ID + " as " + "col_status"
				+ " " + " " + " FROM " + TABLE_BRAND + " where "
				+ COLUMN_BRAND_PROJECT_ID + "=" + projectId + " ;";

		// Any exception from the query or the mapping is printed and the empty list is returned
		// instead.
		try {
			listBrands = convertCursorToObjectList(objDatabase
					.execRawQuery(query));
			System.out.println(listBrands.size());
		} catch (Exception e) {
			System.out.println(Arrays.toString(e.getStackTrace()));
			System.out.println(e.getMessage());
		}

		return listBrands;

	}

	public ArrayList<TblBrands> fetchOwnBrandListDataWithAllOption(int projectId) {
		ArrayList<TblBrands> listBrands = new ArrayList<>();
		try {
			listBrands = convertCursorToObjectList(fetchOwnBrandListWithAllOption(projectId));
			System.out.println(listBrands.size());
		} catch (Exception e) {
			System.out.println(Arrays.toString(e.getStackTrace()));
			System.out.println(e.getMessage());
		}

		return listBrands;

	}

	public ArrayList<TblBrands> fetchBrandListDataWithAllOption(int projectId) {
		ArrayList<TblBrands> listBrands = new ArrayList<>();
		try {
			listBrands = convertCursorToObjectList(fetchBrandListCursorWithAllOption(projectId));
			System.out.println(listBrands.size());
		} catch (Exception e) {
			System.out.println(Arrays.toString(e.getStackTrace()));
			System.out.println(e.getMessage());
		}

		return listBrands;

	}

	/**
	 * The project comes from CurrentUserDetails, not a parameter, and only own brands match;
	 * returns an empty string when nothing matches and the last row's name when several do.
	 */
	public String fetchBrandName( int brandId) {
		String brandName = "";
		String query = "SELECT "+COLUMN_BRAND_NAME+" FROM "+TABLE_BRAND+" WHERE "+COLUMN_BRAND_BRAND_ID+" = "+brandId+" and "+COLUMN_BRAND_PROJECT_ID+" = "+CurrentUserDetails.getProjectId()+" AND "+COLUMN_BRAND_OWN_BRAND+" = 1 ;";
		Cursor csr = objDatabase.execRawQuery(query);

		if (csr.moveToFirst()) {
			do {
				brandName = csr.getString(csr
						.getColumnIndexOrThrow(COLUMN_BRAND_NAME));
			} while (csr.moveToNext());
		}

		csr.close();
		return brandName;

	}
}
