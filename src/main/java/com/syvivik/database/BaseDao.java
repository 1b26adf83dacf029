/*
 * Shared base for the app's DAOs: one static RMSManager serves every subclass, and protected
 * helpers build unsent-row queries for the current user and project, run them, and turn each
 * grouped row into an UnsyncedDataDetail with an id, a count and a parsed date. The general
 * converter chooses both the date pattern and the date source by checking which subclass is
 * running it, so a new DAO using these helpers must be placed in those instanceof chains. It also
 * offers a row-existence check, whole-table and per-project deletes, and a generic cursor-to-list
 * loop driven by the cursorToObjectType hook.
 */
package com.syvivik.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.SellInParentTransactionDao;
import com.syvivik.database.dao.SkipActivityDao;
import com.syvivik.database.dao.TblCampaignConsumptionAuditDao;
import com.syvivik.database.dao.TblInvoiceCollectionDao;
import com.syvivik.database.dao.TblMerchandisingVisitDao;
import com.syvivik.database.dao.TblMerchandisingVisitPopDao;
import com.syvivik.database.dao.TblPernoOutletKpiDao;
import com.syvivik.database.dao.TblSalesReturnDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.marketactivitydao.TblAssetAssignPendingDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseDao<T> {
    private static final String TAG = BaseDao.class.getSimpleName();

	protected Context mContext;
	/**
	 * Static, so all DAO instances share one manager; each run of the no-arg constructor replaces
	 * it for every subclass, while the Context constructor leaves it unchanged.
	 */
	protected static RMSManager objDatabase = new RMSManager();

	public BaseDao(Context context) {
		mContext = context;
	}
	protected BaseDao(){
		objDatabase=new RMSManager();
	}
	/**
	 * The do-while reads before moving, so the cursor must already sit on its first row; each row
	 * is mapped by cursorToObjectType, which yields null unless a subclass overrides it. The
	 * cursor is closed here only when it had rows.
	 */
	protected List<T> cursorToObjectList(Cursor cursor) {
		List<T> objectList = new ArrayList<T>();
		if (cursor.getCount() > 0) {
			do {
				T t = cursorToObjectType(cursor);
				objectList.add(t);

			} while (cursor.moveToNext());

			cursor.close();
		}
		return objectList;
	}

	/**
	 * this method is should be used with {@link TblStoresDao} also.
	 */
   protected List<UnsyncedDataDetail> convertUnsentDataCursorToObjectList(Cursor cursor, boolean isFetchWithStores) {
      // Stays null when the cursor has no rows, so callers get null rather than an empty list; the
      // finally block closes the cursor in every case.
      ArrayList<UnsyncedDataDetail> objectList = null;

      try {
         int cursorCount = cursor.getCount();
         if (cursorCount > 0) {
             objectList = new ArrayList<UnsyncedDataDetail>();

             // Matches the "as created_Date" alias that the fetchUnsentDataDetail queries give to
             // their date column.
             String cursorDateColumnName = "created_Date";
             SimpleDateFormat simpleDateFormat = null;
             // The branches are tested in order and the first match wins, so
             // ScheduleSavedRandomAttendanceDao gets yyyyMMddHHmmss here and never reaches the
             // yyyy-MM-dd branch below. Each pattern has to match how that subclass's table writes
             // its date text.
             if (this instanceof TblMerchandisingVisitDao || this instanceof TblMerchandisingVisitPopDao || this instanceof NewTblOrderFulfillmentDao
                     || this instanceof TblSecondarySaleDao || this instanceof TblSalesReturnDao
                     || this instanceof TblInvoiceCollectionDao || this instanceof ScheduleSavedRandomAttendanceDao) {
                 simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss" , Locale.US);
             } else if (this instanceof TblCampaignConsumptionAuditDao) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.US);
             } else if (this instanceof TblStoreActivityDao || this instanceof ScheduleSavedRandomAttendanceDao || this instanceof TblAssetAssignPendingDao) {
               simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd" , Locale.US);
            } else if (this instanceof JointCallDao || this instanceof SkipActivityDao || this instanceof SellInParentTransactionDao) {
               simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.US);
            } else if (!(this instanceof TblStoresDao)) {
               // store rows carry no date, so they need no format
               simpleDateFormat = new SimpleDateFormat("yyyyMMdd" , Locale.US);
            }
            do {
               UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();

               // When fetching with stores, the store and segment-sales DAOs read only store_id,
               // while every other DAO also reads the per-store count from the query's count
               // alias.
               if (isFetchWithStores) {
                  if (this instanceof TblStoresDao) {
                     unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow("store_id")));
                  } else if (this instanceof TblSegmentWiseSalesDataDao) {
                     unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow("store_id")));
                  } else {
                    unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow("store_id")));
                    unsyncedDataDetail.setStoreIdCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                  }
               } else {
                  // Without stores, only JointCallDao fills the detail, using joint_id as the id;
                  // for other DAOs the detail is added with no id or count.
                  if (this instanceof JointCallDao) {
                     unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow("joint_id")));
                     unsyncedDataDetail.setStoreIdCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));

                  }
               }

               // Date source by DAO: the current date from DateUtil for users, image validation
               // and segment sales; the "date" column for scheduled attendance; temp_id formatted
               // as yyyy-MM-dd for pending asset assignments, matching that DAO's pattern above;
               // the long value of created_Date turned into text for outlet KPIs; otherwise the
               // created_Date text.
               String cursorDate = "";
               if (this instanceof TblUsersDao) {
                  cursorDate = String.valueOf(DateUtil.getCurrntDate());
               } else if (this instanceof ScheduleSavedRandomAttendanceDao) {
                  cursorDate = cursor.getString(cursor.getColumnIndexOrThrow("date"));
               } else if (this instanceof UserImageValidationDao) {
                  cursorDate = String.valueOf(DateUtil.getCurrntDate());
               } else if (this instanceof TblAssetAssignPendingDao) {
                 cursorDate = DateUtil.getFormattedDate(cursor.getLong(cursor.getColumnIndexOrThrow("temp_id")),"yyyy-MM-dd");
               } else if (this instanceof TblSegmentWiseSalesDataDao) {
                  cursorDate = String.valueOf(DateUtil.getCurrntDate());
               } else if (this instanceof TblPernoOutletKpiDao){
                  cursorDate=String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(cursorDateColumnName)));
               }  else if(this instanceof TblStoresDao){
                  // store rows carry no date
               }else{
                  cursorDate = cursor.getString(cursor.getColumnIndexOrThrow(cursorDateColumnName));
               }

               // A date that does not fit the pattern only prints a stack trace; the detail is
               // still added, with its date unset.
               try {
                  if (!(this instanceof TblStoresDao)) {
                     unsyncedDataDetail.setDate(simpleDateFormat.parse(cursorDate));
                  }
               } catch (ParseException e) {
                  e.printStackTrace();
               }

                objectList.add(unsyncedDataDetail);
            } while (cursor.moveToNext());
         }
      } finally {
         cursor.close();
      }

      return objectList;
   }


   /**
    * Same loop as the general converter but fixed to yyyyMMddHHmmss and created_Date with no
    * subclass checks, and it stores distributor_id in the detail's store id field; used for
    * fetchUnsentDataDetailprimary results and returns null when there are no rows.
    */
   private List<UnsyncedDataDetail> convertUnsentDataCursorprimaryToObjectList(Cursor cursor, boolean isFetchWithStores) {
       ArrayList<UnsyncedDataDetail> objectList = null;

       try {
           int cursorCount = cursor.getCount();
           if (cursorCount > 0) {
               objectList = new ArrayList<UnsyncedDataDetail>();

               String cursorDateColumnName = "created_Date";

               SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyyMMddHHmmss" , Locale.US);
               do {
                   UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();

                   if (isFetchWithStores) {
                       unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow( "distributor_id")));
                       unsyncedDataDetail.setStoreIdCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                   }

                   String cursorDate="";
                   cursorDate = cursor.getString(cursor.getColumnIndexOrThrow(cursorDateColumnName));

                   try {
                       unsyncedDataDetail.setDate(simpleDateFormat.parse(cursorDate));
                   } catch (ParseException e) {
                       e.printStackTrace();
                   }

                   objectList.add(unsyncedDataDetail);
               } while (cursor.moveToNext());
           }
       } finally {
           cursor.close();
       }

       return objectList;
   }


    /**
     * Same fixed-pattern loop keyed by store_id with no subclass checks, used for
     * fetchUnsentDataDetailproductExpire results; returns null when there are no rows.
     */
    private List<UnsyncedDataDetail> convertUnsentDataCursorproductExpiryToObjectList(Cursor cursor, boolean isFetchWithStores) {
        ArrayList<UnsyncedDataDetail> objectList = null;

        try {
            int cursorCount = cursor.getCount();
            if (cursorCount > 0) {
                objectList = new ArrayList<UnsyncedDataDetail>();

                String cursorDateColumnName = "created_Date";



                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss" , Locale.US);
                do {
                    UnsyncedDataDetail unsyncedDataDetail = new UnsyncedDataDetail();

                    if (isFetchWithStores) {

                        unsyncedDataDetail.setStoreId(cursor.getLong(cursor.getColumnIndexOrThrow("store_id")));
                        unsyncedDataDetail.setStoreIdCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));

                    }

                    String cursorDate="";
                    cursorDate = cursor.getString(cursor.getColumnIndexOrThrow(cursorDateColumnName));

                    try {
                        unsyncedDataDetail.setDate(simpleDateFormat.parse(cursorDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    objectList.add(unsyncedDataDetail);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return objectList;
    }

	/**
	 * Groups the current user's rows whose flag column is 0 by store, so three unsent rows for
	 * store 12 and one for store 40 give two details with counts 3 and 1, ordered by the date
	 * column. The "OR 0=projectId" term removes the project filter when the current project id is
	 * 0.
	 */
	protected List<UnsyncedDataDetail> fetchUnsentDataDetail(String tableName, String dateColumnName, String flagColumnName) {
		String query = "SELECT "+dateColumnName+" as created_Date , store_id , count(store_id) as count FROM " + tableName
				+ " WHERE " + flagColumnName + "=0 AND user_id=" + CurrentUserDetails.getUserId()
               + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

		// Secondary sales marked by phone are left out here; fetchUnsentDataDetailTelephonic
		// counts those on their own with mark_by_phone_flag = 1.
		if (tableName.equals("tbl_secondary_sales")) {
			query += " AND mark_by_phone_flag = 0";
		}
		query += " group by store_id order by " +  dateColumnName + " asc;" ;
		Cursor cursor=objDatabase.execRawQuery(query);
		return convertUnsentDataCursorToObjectList(cursor, true);
	}

	/**
	 * Queries tbl_secondary_sales and keeps only rows with mark_by_phone_flag = 1, the opposite of
	 * the filter added in fetchUnsentDataDetail.
	 */
	protected List<UnsyncedDataDetail> fetchUnsentDataDetailTelephonic(String tableName, String dateColumnName, String flagColumnName) {
		String query = "SELECT "+dateColumnName+" as created_Date , store_id , count(store_id) as count FROM tbl_secondary_sales"
				+ " WHERE " + flagColumnName + "=0 AND user_id=" + CurrentUserDetails.getUserId()
               + " AND mark_by_phone_flag = 1" + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

		query += " group by store_id order by " +  dateColumnName +  " asc;" ;

		Cursor cursor=objDatabase.execRawQuery(query);
		return convertUnsentDataCursorToObjectList(cursor, true);
	}
	/**
	 * Groups by distributor_id instead of store_id; the matching converter puts the distributor id
	 * into the detail's store id field.
	 */
	protected List<UnsyncedDataDetail> fetchUnsentDataDetailprimary(String tableName, String dateColumnName, String flagColumnName) {
        String query = "SELECT "+dateColumnName+" as created_Date , distributor_id , count(distributor_id) as count FROM " + tableName
                + " WHERE " + flagColumnName + "=0 AND user_id=" + CurrentUserDetails.getUserId()
               + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

        query += " group by distributor_id order by " +  dateColumnName + " asc;" ;

        Cursor cursor=objDatabase.execRawQuery(query);
        return convertUnsentDataCursorprimaryToObjectList(cursor, true);
    }

    protected List<UnsyncedDataDetail> fetchUnsentDataDetailproductExpire(String tableName, String dateColumnName, String flagColumnName) {
        String query = "SELECT "+dateColumnName+" as created_Date , store_id , count(store_id) as count FROM " + tableName
                + " WHERE " + flagColumnName + "=0 AND user_id=" + CurrentUserDetails.getUserId()
               + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

        query += " group by store_id order by " +  dateColumnName + " asc;" ;
        Cursor cursor=objDatabase.execRawQuery(query);
        return convertUnsentDataCursorproductExpiryToObjectList(cursor, true);
    }

	/**
	 * Adds a filter so that only rows whose cancel_fulfilled_ordered_flag equals the given value
	 * are counted per store.
	 */
	protected List<UnsyncedDataDetail> fetchUnsentDataDetails(String tableName, String dateColumnName, String flagColumnName, int cancelFulfilledFlag) {
		String query = "SELECT "+dateColumnName+" as created_Date , store_id , count(store_id) as count FROM " + tableName
				+ " WHERE " + flagColumnName + "=0 AND user_id=" + CurrentUserDetails.getUserId()
				 + " AND cancel_fulfilled_ordered_flag = " + cancelFulfilledFlag
               + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

		query += " group by store_id order by " +  dateColumnName +  " asc;" ;

		Cursor cursor=objDatabase.execRawQuery(query);
		return convertUnsentDataCursorToObjectList(cursor, true);
	}

	/**
	 * Use for checking and updating row
	 *
	 * @return true mean row exist otherwise not.
	 */
	public boolean isRowExist(String tableName, String columnName, long value) {

		// Runs on the writable database directly instead of through execRawQuery, so it moves to
		// the first row itself before reading.
		Cursor cursor = objDatabase.getWritableDB().rawQuery("select count(*) as count from " + tableName + " where " + columnName + " = " + value, null);
		cursor.moveToFirst();

		try {
		   int rowCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
		   return rowCount > 0;
		} catch (Exception e) {
			Log.v("sync cursor exception", e.getMessage());
			return true;
		} finally {
			cursor.close();
		}
	}

   /**
    * Unlike the other unsent queries, this one has no user_id filter and no ORDER BY, so it counts
    * unsent rows of every user in the project, grouped by store.
    */
   protected List<UnsyncedDataDetail> fetchUnsentDataDetailPernoOutlet(String tableName, String dateColumnName, String flagColumnName) {
      String query = "SELECT "+dateColumnName+" as created_Date , store_id , count(store_id) as count FROM " + tableName
            + " WHERE " + flagColumnName + " = 0 "
            + " AND (project_id=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ")";

      query += " group by store_id ;" ;

      Cursor cursor=objDatabase.execRawQuery(query);
      return convertUnsentDataCursorToObjectList(cursor, true);
   }

    /**
   * Deletes all records from the given master table.
   * @param tableName - table name
   */
   public void deleteMasterData(String tableName) {
      objDatabase.DeleteAllRecord(tableName);
   }

   /**
    * Deletes the records of the given project from the given master table.
    * @param tableName - table name
    */
   public void deleteMasterProjectData(String tableName, String projectColumnName, int projectId) {
      // Here 0 is an ordinary project id and deletes only rows whose project column equals 0,
      // unlike the query helpers, where a current project id of 0 matches all projects.
      objDatabase.executeUpdate("DELETE FROM " + tableName + " WHERE " + projectColumnName + " = " + projectId);
   }

	/**
	 * Default hook returns null; a subclass that uses cursorToObjectList overrides it to map the
	 * current row.
	 */
	protected T cursorToObjectType(Cursor cursor) {
		return null;

	}
}
