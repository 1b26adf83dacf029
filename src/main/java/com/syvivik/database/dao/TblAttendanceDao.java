/*
 * Keeps the local SQLite table tbl_attendance, in which each row is a sign-in or sign-out event
 * for a user and project on a numeric created date. All writes go through the private insert. The
 * save paths and insertMasterLocal call it only after they delete, check or update any existing
 * row for the same day. The unsent fetchers choose rows by sent_status_flag, future_flag and
 * team_attendance_flag, and while reading they delete rows whose project has a date in the
 * active/inactive map earlier than the row's created date. updateUploadedLocal then marks a row as
 * sent, and the delete methods purge sent rows. Most queries are scoped to the user and project in
 * CurrentUserDetails and to today's date from DateUtil.
 */
package com.syvivik.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.database.BaseDao;
import com.syvivik.database.TblAttendance;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TblAttendanceDao extends BaseDao<TblAttendance> {

	private static final String TAG = "TblAttendanceDao";

	private static final String TABLE_ATTENDANCE = "tbl_attendance";



	/**
	 * attendance_DateTime is the event time that every "latest row" query sorts on, descending.
	 * The time-zone column is an optional text copy. signout_flag tells sign-out rows (1) from all
	 * other rows (0).
	 */
	private static final String COLUMN_ATTENDANCE_DATE_TIME = "attendance_DateTime";
	private static final String COLUMN_ATTENDANCE_DATE_AS_PER_TIME_ZONE = "attendance_DateAsPerTimeZone";
	private static final String COLUMN_SIGNOUT_FLAG = "signout_flag";

	/**
	 * _id is the autoincrement key that DeleteSingleRecord and UpdateSingleRecord target by value
	 * and that fetchAttendanceID returns.
	 */
	private static final String COLUMN_ATTENDANCE_ID = "_id";
	private static final String COLUMN_ATTENDANCE_USER_ID = "user_id";
	private static final String COLUMN_ATTENDANCE_PROJECT_ID = "project_id";
	private static final String COLUMN_ATTENDANCE_STATUS_ID = "attendance_status_id";
	private static final String COLUMN_ATTENDANCE_USER_IMAGE = "user_img";
	private static final String COLUMN_CREATED_DATE = "created_Date";
	private static final String COLUMN_GPS_LOCATION = "gps_location";
	private static final String COLUMN_GPS_ACCURACY = "gps_accuracy";
	private static final String COLUMN_FUTURE_FLAG = "future_flag";
	private static final String COLUMN_TEAM_ATTENDANCE_FLAG = "team_attendance_flag";
	private static final String COLUMN_SELECTED_USERS = "selected_users";
	private static final String COLUMN_REMOVED_USERS = "removed_users";
	private static final String COLUMN_DATE = "date";
	/**
	 * previous_date stays NULL for an ordinary row, and today's lookups require IS NULL. When set,
	 * it is text in yyyy-MM-dd form, because isSignedOutForPreviousDay compares it as a quoted
	 * string against getYesterdayDateString.
	 */
	private static final String PREVIOUS_DATE = "previous_date";
	private static final String ATTENDANCE_REMARKS = "attendance_remarks";
	private static final String SIGNOUT_REMARKS = "signout_remarks";
	private static final String VALIDATION_PERCENTAGE = "validation_percentage";
	/**
	 * is_attendance_summary is written only from insert's isAttendanceSummary argument, never from
	 * the object. It scopes the deletes in saveOrUpdateAttendance and the lookup in
	 * fetchAttendance.
	 */
	private static final String IS_ATTENDANCE_SUMMARY = "is_attendance_summary";

	private static final String NEAREST_STOREID = "nearest_store_id";
	private static final String NEAREST_STORE_GPS = "nearest_store_gps";
	private static final String DISTANCE_TO_STORE = "distance_to_store";
	private static final String OUT_STORE_ID = "out_store_id";
	private static final String OUT_STORE_GPS = "out_store_gps";
	private static final String OUT_STORE_DISTANCE = "out_store_distance";



	/**
	 * sent_status_flag is 0 while a row waits to upload, and updateUploadedLocal sets it to 1.
	 * Rows at 1 are purged by the delete methods, and fetchUnsentDataForSentFlag1 reads rows at
	 * -1. It has no default, so every insert must supply it.
	 */
	private static final String COLUMN_SENT_FLAG = "sent_status_flag";

	/**
	 * created_Date is declared long and is compared unquoted against DateUtil.getCurrntDate(), so
	 * it must hold the same numeric day form. nearest_store_gps is not null, which is why insert
	 * substitutes an empty string. A new column must also be added to insert and
	 * cursorToAttendanceObject. Because of "if not exists", running this statement never changes a
	 * table that is already there.
	 */
	public static final String CREATE_TABLE_ATTENDANCE_QUERY = "create table if not exists " + TABLE_ATTENDANCE + "(_id integer primary key autoincrement, " + COLUMN_ATTENDANCE_PROJECT_ID
			+ " integer not null, " + COLUMN_ATTENDANCE_USER_ID + " integer not null, " + COLUMN_ATTENDANCE_STATUS_ID + " integer not null, " + COLUMN_ATTENDANCE_USER_IMAGE + " text not null, "
			+ COLUMN_CREATED_DATE + " long not null, " + COLUMN_ATTENDANCE_DATE_TIME + " long not null, " + COLUMN_ATTENDANCE_DATE_AS_PER_TIME_ZONE + " text , " + COLUMN_GPS_LOCATION
			+ " text not null, " + COLUMN_GPS_ACCURACY + " float not null, " + COLUMN_FUTURE_FLAG + " integer not null default 0, " + COLUMN_SIGNOUT_FLAG + " integer not null default 0, "
			+ COLUMN_TEAM_ATTENDANCE_FLAG + " integer not null default 0, " + COLUMN_SELECTED_USERS + " text , " + COLUMN_REMOVED_USERS + " text , " + COLUMN_DATE + " text , " + PREVIOUS_DATE
			+ " text ," + ATTENDANCE_REMARKS + " text ," + SIGNOUT_REMARKS + " text ," + VALIDATION_PERCENTAGE + " integer not null default 0, " + COLUMN_SENT_FLAG + " integer not null ,"
			+ NEAREST_STOREID + " integer not null default 0," + NEAREST_STORE_GPS + " text not null default 0," + DISTANCE_TO_STORE + " float not null default 0," + OUT_STORE_ID + " integer ,"
			+ OUT_STORE_GPS  + " text ,"+ OUT_STORE_DISTANCE +" float ," + IS_ATTENDANCE_SUMMARY + " integer default 0);";


	/**
	 * The no-argument form is how DAOs here build their peers, as this class does with
	 * TblActiveInactiveDao and TblProjectsDao.
	 */
	public TblAttendanceDao() {
	}

	public TblAttendanceDao(Context context) {
		super(context);
	}

	/**
	 * Purges every row already uploaded (sent flag 1), whether current, future or team. Unsent
	 * rows (0 or -1) stay.
	 */
	public void deleteSyncedAttendanceTransaction() {
		objDatabase.getWritableDB().execSQL("delete from " + TABLE_ATTENDANCE + " where " + COLUMN_SENT_FLAG + " =1");
	}

	/**
	 * Narrower purge: removes only uploaded rows that are also future entries, so uploaded
	 * current-day rows survive.
	 */
	public void deleteFutureSyncedAttendanceTransaction() {
		objDatabase.getWritableDB().execSQL("delete from " + TABLE_ATTENDANCE + " where " + COLUMN_SENT_FLAG + " =1 and " + COLUMN_FUTURE_FLAG + " = 1");
	}

	/**
	 * Adds the row only if isAttendanceExist finds no row created today with the same project,
	 * future flag and sign-out flag. A second sign-in for the same project today is dropped
	 * silently, while a sign-out still goes in. The summary flag is always stored as 0.
	 */
	public void insertMasterLocal(TblAttendance tblAttendance) {
		if (!isAttendanceExist(tblAttendance.getProjectId(), tblAttendance.getFutureFlag(), tblAttendance.getIsSignoutType()))
			insert(TABLE_ATTENDANCE, tblAttendance,0);
	}

	/**
	 * Empties the whole table regardless of sent state, unlike the two flag-based deletes above.
	 */
	public void deleteMastLocal() {
		objDatabase.DeleteAllRecord(TABLE_ATTENDANCE);
	}

	/**
	 * Single write path that maps every persisted TblAttendance field to its column. Callers
	 * decide beforehand whether a duplicate may exist, because no check is made here.
	 * is_attendance_summary comes from the argument, and validation_percentage comes from the
	 * object.
	 */
	private void insert(String tableName, TblAttendance tblAttendance, int isAttendanceSummary) {

		ContentValues insertValues = new ContentValues();
		insertValues.put(COLUMN_ATTENDANCE_PROJECT_ID, tblAttendance.getProjectId());
		insertValues.put(COLUMN_ATTENDANCE_USER_ID, tblAttendance.getUserId());
		insertValues.put(COLUMN_ATTENDANCE_STATUS_ID, tblAttendance.getAttendanceOptionId());
		insertValues.put(COLUMN_ATTENDANCE_USER_IMAGE, tblAttendance.getUserImage());
		insertValues.put(COLUMN_CREATED_DATE, tblAttendance.getCreatedDate());
		insertValues.put(COLUMN_ATTENDANCE_DATE_TIME, tblAttendance.getAttendanceDateTime());
		insertValues.put(COLUMN_ATTENDANCE_DATE_AS_PER_TIME_ZONE, tblAttendance.getAttendanceDateAsPerTimeZone());
		insertValues.put(COLUMN_GPS_LOCATION, tblAttendance.getGpsLocation());
		insertValues.put(COLUMN_GPS_ACCURACY, tblAttendance.getGpsAccuracy());
		insertValues.put(COLUMN_SENT_FLAG, tblAttendance.getSentFlag());
		insertValues.put(COLUMN_FUTURE_FLAG, tblAttendance.getFutureFlag());
		insertValues.put(COLUMN_TEAM_ATTENDANCE_FLAG, tblAttendance.getTeamAttendanceFlag());
		insertValues.put(COLUMN_SELECTED_USERS, tblAttendance.getSelectedUsers());
		insertValues.put(COLUMN_REMOVED_USERS, tblAttendance.getRemovedUsers());
		insertValues.put(COLUMN_DATE, tblAttendance.getDate());
		insertValues.put(PREVIOUS_DATE, tblAttendance.getPreviousDate());
		insertValues.put(ATTENDANCE_REMARKS, tblAttendance.getAttendanceRemarks());
		insertValues.put(SIGNOUT_REMARKS, tblAttendance.getSignoutRemarks());
		insertValues.put(COLUMN_SIGNOUT_FLAG, tblAttendance.getIsSignoutType());
		insertValues.put(VALIDATION_PERCENTAGE, tblAttendance.getValidationPercentage());
		insertValues.put(IS_ATTENDANCE_SUMMARY, isAttendanceSummary);

		insertValues.put(NEAREST_STOREID, tblAttendance.getNearestStoreId());
		// nearest_store_gps is declared not null, so a null getter value would break the insert
		// constraint. An empty string is stored instead, and out_store_gps gets the same fallback
		// even though that column allows NULL.
		insertValues.put(NEAREST_STORE_GPS, tblAttendance.getNearestStoreGps() != null ? tblAttendance.getNearestStoreGps() : "");
		insertValues.put(DISTANCE_TO_STORE, tblAttendance.getDistanceToStore());


		insertValues.put(OUT_STORE_ID, tblAttendance.getOutStoreId());
		insertValues.put(OUT_STORE_GPS, tblAttendance.getOutStoreGps() != null ? tblAttendance.getOutStoreGps() : "");
		insertValues.put(OUT_STORE_DISTANCE, tblAttendance.getDistanceToSignOutStore());


		objDatabase.WriteSingleRecord(insertValues, tableName);

	}

	/**
	 * Replace-then-insert for today's row of the current user and project. The delete always
	 * limits itself to rows with no previous_date and the same summary flag, so a previous-day
	 * sign-out or a row with the other summary flag is never removed. Only the current-user scope
	 * is used for the delete, not the ids carried by the attendance object.
	 */
	public void saveOrUpdateAttendance(TblAttendance attendance, int validationPercentage,int isAttendanceSummary) {

		// With validationPercentage 1, any matching row of today is deleted, sign-in or sign-out
		// alike, before the new one is written.
		if (validationPercentage == 1) {
			String query = "DELETE FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " AND " + COLUMN_ATTENDANCE_USER_ID + "="
					+ CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND " + PREVIOUS_DATE + " IS NULL" + " AND "+IS_ATTENDANCE_SUMMARY+" = "+isAttendanceSummary+";";
			objDatabase.executeUpdate(query);
		} else {
			StringBuilder query = new StringBuilder();
			query.append("DELETE FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " AND " + COLUMN_ATTENDANCE_USER_ID  + "="
					+ CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND "+IS_ATTENDANCE_SUMMARY+" = "+isAttendanceSummary+"" + " AND " + PREVIOUS_DATE + " IS NULL ");
			// For a sign-out (flag 1), the delete narrows to rows with the same status id and
			// sign-out flag. This replaces only the earlier sign-out of that status and keeps the
			// sign-in. When the flag is 0, all of today's matching rows go, including any
			// sign-out.
			if(attendance.getIsSignoutType() == 1)
				query.append(" AND " + COLUMN_ATTENDANCE_STATUS_ID + " = " + attendance.getAttendanceOptionId() + " AND " + COLUMN_SIGNOUT_FLAG + " = " + attendance.getIsSignoutType());

			objDatabase.executeUpdate(query.toString());
		}
		// Runs after the delete in either branch, so one call leaves at most the new row among
		// today's matching rows.
		insert(TABLE_ATTENDANCE, attendance,isAttendanceSummary);

	}

	/**
	 * Returns the current user's individual, non-future rows that are still unsent (flag 0). It
	 * may delete some rows from the table during the read, as described at the project-map check.
	 */
	public List<TblAttendance> fetchUnsentData() {
		List<TblAttendance> attendaceList = new ArrayList<>();
		// The "OR 0=" term turns the project filter off when the current project id is 0. With
		// project 5 only rows of project 5 match, and with project 0 the condition reads "0=0" and
		// rows of every project match.
		String selectionCondition = COLUMN_SENT_FLAG + "=0 " + " AND " + COLUMN_FUTURE_FLAG + " = 0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND ("
				+ COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") " + " AND " + COLUMN_TEAM_ATTENDANCE_FLAG + "=0";

		selectionCondition = " SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + selectionCondition + ";";

		// The map is keyed by project id and holds date strings that
		// DateUtil.convertToLongDateMonthYear turns into the same numeric form as created_Date.
		TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
		HashMap<Integer, String> projectMap = tblActiveInactiveDao.fetchProjectActiveStatus();

		Cursor cursor = objDatabase.execRawQuery(selectionCondition);

		// The count check guards the do/while, whose first pass reads the cursor before any
		// moveToNext. This relies on execRawQuery handing back a cursor already on its first row.
		if (cursor.getCount() > 0) {
			do {

				if (projectMap != null) {
					// A row is deleted instead of returned only when its project has a map entry
					// and its created date is later than that entry. For example, with an entry
					// converting to 100 for project 5, a project-5 row created at 101 is deleted
					// and one at 100 is kept. Rows of projects missing from the map are always
					// kept.
					if (projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))) != null
							&& cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))))) {

						objDatabase.DeleteSingleRecord(COLUMN_ATTENDANCE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)), TABLE_ATTENDANCE);
					}
				 else {
					 TblAttendance attendance = cursorToAttendanceObject(cursor);

					 attendaceList.add(attendance);
				 }
			} else

				 {
					 // With no map at all, every selected row is returned and nothing is deleted.
					 TblAttendance attendance = cursorToAttendanceObject(cursor);

					 attendaceList.add(attendance);
				 }

		} while (cursor.moveToNext());

	}

		cursor.close();

		return attendaceList;
}

	/**
	 * Same read-and-prune loop as fetchUnsentData, but for rows whose sent flag is -1 instead of
	 * 0. A maintainer changing the shared pruning rule must update both copies, and the future and
	 * team fetchers too.
	 */
	public List<TblAttendance> fetchUnsentDataForSentFlag1() {
		List<TblAttendance> attendaceList = new ArrayList<>();
		String selectionCondition = COLUMN_SENT_FLAG + " = -1" + " AND " + COLUMN_FUTURE_FLAG + " = 0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND ("
				+ COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") " + " AND " + COLUMN_TEAM_ATTENDANCE_FLAG + "=0";

		selectionCondition = " SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + selectionCondition + ";";

		TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
		HashMap<Integer, String> projectMap = tblActiveInactiveDao.fetchProjectActiveStatus();
		Cursor cursor = objDatabase.execRawQuery(selectionCondition);

		if (cursor.getCount() > 0) {
			do {
				TblAttendance attendance = null;
				if (projectMap != null) {
					if (projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))) != null
							&& cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))))) {
						objDatabase.DeleteSingleRecord(COLUMN_ATTENDANCE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)), TABLE_ATTENDANCE);
					} else {
						attendance = cursorToAttendanceObject(cursor);
						attendaceList.add(attendance);
					}
				} else {
					 attendance = cursorToAttendanceObject(cursor);
					attendaceList.add(attendance);
				}

			} while (cursor.moveToNext());
		}
		cursor.close();

		return attendaceList;
	}

	/**
	 * Copies the row under the cursor's current position into a new TblAttendance, looking up each
	 * column by name, so column order in the schema does not matter. is_attendance_summary is not
	 * copied, so callers cannot see it on the returned object.
	 */
	private TblAttendance cursorToAttendanceObject(Cursor cursor) {

		TblAttendance attendance = new TblAttendance();
		attendance.setAttendanceOptionId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_STATUS_ID)));
		attendance.setCreatedDate(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)));
		attendance.setAttendanceDateTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_DATE_TIME)));
		attendance.setAttendanceDateAsPerTimeZone(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_DATE_AS_PER_TIME_ZONE)));
		attendance.setGpsLocation(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GPS_LOCATION)));
		attendance.setGpsAccuracy(cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_GPS_ACCURACY)));
		attendance.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)));
		attendance.setProjectId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID)));
		attendance.setSentFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SENT_FLAG)));
		attendance.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_USER_ID)));
		attendance.setFutureFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FUTURE_FLAG)));
		attendance.setUserImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_USER_IMAGE)));
		attendance.setTeamAttendanceFlag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TEAM_ATTENDANCE_FLAG)));
		attendance.setSelectedUsers(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SELECTED_USERS)));
		attendance.setRemovedUsers(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REMOVED_USERS)));
		attendance.setDate(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATE)));
		attendance.setPreviousDate(cursor.getString(cursor.getColumnIndexOrThrow(PREVIOUS_DATE)));
		attendance.setAttendanceRemarks(cursor.getString(cursor.getColumnIndexOrThrow(ATTENDANCE_REMARKS)));
		attendance.setSignoutRemarks(cursor.getString(cursor.getColumnIndexOrThrow(SIGNOUT_REMARKS)));
		attendance.setIsSignoutType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SIGNOUT_FLAG)));
		attendance.setValidationPercentage(cursor.getInt(cursor.getColumnIndexOrThrow(VALIDATION_PERCENTAGE)));

		attendance.setNearestStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(NEAREST_STOREID)));
		attendance.setNearestStoreGps(cursor.getString(cursor.getColumnIndexOrThrow(NEAREST_STORE_GPS)));
		attendance.setDistanceToStore(cursor.getFloat(cursor.getColumnIndexOrThrow(DISTANCE_TO_STORE)));

		attendance.setOutStoreId(cursor.getInt(cursor.getColumnIndexOrThrow(OUT_STORE_ID)));
		attendance.setOutStoreGps(cursor.getString(cursor.getColumnIndexOrThrow(OUT_STORE_GPS)));
		attendance.setDistanceToSignOutStore(cursor.getFloat(cursor.getColumnIndexOrThrow(OUT_STORE_DISTANCE)));



		return attendance;
	}

	/**
	 * Sets the sent flag to 1 for the given _id. That row no longer appears in the unsent fetchers
	 * and becomes eligible for deleteSyncedAttendanceTransaction.
	 */
	public void updateUploadedLocal(long id) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_SENT_FLAG, 1);
		objDatabase.UpdateSingleRecord(id, COLUMN_ATTENDANCE_ID, values, TABLE_ATTENDANCE);
	}

	/**
	 * Counts unsent, non-future rows of the current user for the pending-upload detail. A
	 * teamAttendanceFlag of 0 selects individual rows, and any other value selects team rows (flag
	 * 1). Only created_Date is selected, so the base-class converter sees a single column per row.
	 */
	public List<UnsyncedDataDetail> fetchUnsentDataDetail(int teamAttendanceFlag) {
		String query = "";
		if (teamAttendanceFlag == 0) {
			query = "SELECT " + COLUMN_CREATED_DATE + " FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId()
					+ " AND " + COLUMN_FUTURE_FLAG + " = 0" + "  AND " + COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " AND (" + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
					+ " OR 0=" + CurrentUserDetails.getProjectId() + ");";

		} else {
			query = "SELECT " + COLUMN_CREATED_DATE + " FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId()
					+ " AND " + COLUMN_FUTURE_FLAG + " = 0" + "  AND " + COLUMN_TEAM_ATTENDANCE_FLAG + " = 1 " + " AND (" + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId()
					+ " OR 0=" + CurrentUserDetails.getProjectId() + ");";

		}


		Cursor cursor = objDatabase.execRawQuery(query);

		return convertUnsentDataCursorToObjectList(cursor, false);
	}

	/**
	 * Pending future rows of the current user. Unlike fetchFutureUnsentData, there is no team-flag
	 * filter, so future team rows are counted as well.
	 */
	public List<UnsyncedDataDetail> fetchFutureUnsentDataDetail() {
		String query = "SELECT " + COLUMN_CREATED_DATE + " FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND "
				+ COLUMN_FUTURE_FLAG + " = 1" + " AND (" + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ");";

		Cursor cursor = objDatabase.execRawQuery(query);

		return convertUnsentDataCursorToObjectList(cursor, false);
	}
	/**
	 * True when any row created today matches the project, future flag and sign-out flag. This
	 * check does not filter by user id, so another user's row on the same device also counts.
	 */
	private boolean isAttendanceExist(int projectId, int futureFlag, int isSignoutType) {
		Cursor cursor = objDatabase.execRawQuery("select * from " + TABLE_ATTENDANCE + " where " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ projectId + " AND " + COLUMN_SIGNOUT_FLAG + " = " + isSignoutType + " AND " + COLUMN_FUTURE_FLAG + " = " + futureFlag);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Today counts as present when either half of the UNION ALL yields a row. The first half is an
	 * individual row whose status joins to tbl_attendance_status with present_flag 1. The second
	 * half is any team row (flag 1) of the current user and project, whatever its status. Only the
	 * row count is used, so duplicates from UNION ALL are harmless.
	 */
	public boolean isTodayPresentExist() {
		String query = "SELECT A.* FROM " + TABLE_ATTENDANCE + " A INNER JOIN tbl_attendance_status S ON A." + COLUMN_ATTENDANCE_STATUS_ID + " = S.attendance_id"
				+ " WHERE A." + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND S.present_flag = 1" + " AND A."
				+ COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and A." + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and A." + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId()+" UNION ALL SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND " + COLUMN_TEAM_ATTENDANCE_FLAG
				+ " = 1 " + " and " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + CurrentUserDetails.getProjectId();

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isPresent = cursor.getCount() > 0;
		cursor.close();
		return isPresent;

	}

	/**
	 * Same check as the no-argument form but for an explicit project id. It has package access, so
	 * only DAOs in this package can call it.
	 */
	boolean isTodayPresentExist(int projectId) {
		String query = "SELECT A.* FROM " + TABLE_ATTENDANCE + " A INNER JOIN tbl_attendance_status S ON A." + COLUMN_ATTENDANCE_STATUS_ID + " = S.attendance_id"
				+ " WHERE A." + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " AND S.present_flag = 1" + " AND A."
				+ COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and A." + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and A." + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " UNION ALL SELECT * FROM "+ TABLE_ATTENDANCE + " WHERE " + COLUMN_CREATED_DATE
				+ " = " + DateUtil.getCurrntDate() + " AND " + COLUMN_TEAM_ATTENDANCE_FLAG + " = 1 " + " and " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isPresent = cursor.getCount() > 0;
		cursor.close();
		return isPresent;

	}

	/**
	 * True when an individual sign-out row exists today for the current user and project. A
	 * sign-out filed against yesterday (previous_date set) is not counted.
	 */
	public boolean isSignedOutForToday() {
		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " and " + COLUMN_SIGNOUT_FLAG + " = 1 " + " and "
				+ COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + " AND " + PREVIOUS_DATE + " IS NULL";

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isSignedOut = cursor.getCount() > 0;
		cursor.close();
		return isSignedOut;

	}

	/**
	 * Same as isSignedOutForToday but for the given project instead of the current one.
	 */
	public boolean isSignedOutForToday(int projectId) {
		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " and " + COLUMN_SIGNOUT_FLAG + " = 1 " + " and "
				+ COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND "
				+ PREVIOUS_DATE + " IS NULL";

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isSignedOut = cursor.getCount() > 0;
		cursor.close();
		return isSignedOut;

	}

	/**
	 * Latest of today's non-sign-out, non-previous-day rows for the current user and project,
	 * chosen by attendance_DateTime descending. Returns null when none exists.
	 */
	public TblAttendance getLastAttendanceStatusDetail() {
		TblAttendance attendance = null;
		String query = "select * from " + TABLE_ATTENDANCE + " where " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + " and " + COLUMN_SIGNOUT_FLAG + " = 0  AND " + PREVIOUS_DATE + " IS NULL AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
				+ " order by " + COLUMN_ATTENDANCE_DATE_TIME + " desc limit 1";
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			attendance = cursorToAttendanceObject(cursor);
			cursor.close();
			return attendance;
		} else {

			cursor.close();
			return null;
		}
	}

	/**
	 * Updates the first row of the current user and project whose created date equals the
	 * attendance's own created date, or inserts a new row when none matches. The update rewrites
	 * status, image, dates, GPS, sent and future flags, remarks and nearest-store data. It leaves
	 * project, user, selected and removed users, previous date and validation untouched.
	 */
	public void saveOrUpdateFutureAttendance(TblAttendance attendance, long createdDate) {

		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " AND " + COLUMN_ATTENDANCE_USER_ID + "="
				+ CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = " + attendance.getCreatedDate() + ";";

		Cursor cursor = objDatabase.execRawQuery(query);

		if (cursor.getCount() > 0) {
			int id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID));

			ContentValues values = new ContentValues();
			values.put(COLUMN_ATTENDANCE_STATUS_ID, attendance.getAttendanceOptionId());
			values.put(COLUMN_ATTENDANCE_USER_IMAGE, attendance.getUserImage());
			values.put(COLUMN_CREATED_DATE, attendance.getCreatedDate());
			values.put(COLUMN_ATTENDANCE_DATE_TIME, attendance.getAttendanceDateTime());
			values.put(COLUMN_ATTENDANCE_DATE_AS_PER_TIME_ZONE, attendance.getAttendanceDateAsPerTimeZone());
			values.put(COLUMN_GPS_LOCATION, attendance.getGpsLocation());
			values.put(COLUMN_GPS_ACCURACY, attendance.getGpsAccuracy());
			values.put(COLUMN_SENT_FLAG, attendance.getSentFlag());
			values.put(COLUMN_FUTURE_FLAG, attendance.getFutureFlag());
			// Team and sign-out flags are forced to 0 on update regardless of the object's values,
			// so an updated row always counts as an individual non-sign-out entry.
			values.put(COLUMN_TEAM_ATTENDANCE_FLAG, 0);
			values.put(COLUMN_SIGNOUT_FLAG, 0);
			values.put(ATTENDANCE_REMARKS, attendance.getAttendanceRemarks());
			values.put(SIGNOUT_REMARKS, attendance.getSignoutRemarks());

			values.put(NEAREST_STOREID, attendance.getNearestStoreId());
			values.put(NEAREST_STORE_GPS, attendance.getNearestStoreGps() != null ? attendance.getNearestStoreGps() : "");
			values.put(DISTANCE_TO_STORE, attendance.getDistanceToStore());

			objDatabase.UpdateSingleRecord(id, COLUMN_ATTENDANCE_ID, values, TABLE_ATTENDANCE);
		} else {
			// A new row goes through the shared insert with summary flag 0, taking team and
			// sign-out flags from the object as given.
			insert(TABLE_ATTENDANCE, attendance,0);
		}

		cursor.close();

	}

	/**
	 * Unsent individual rows flagged as future for the current user, with the same project scope
	 * and the same map-based deletion as fetchUnsentData.
	 */
	public List<TblAttendance> fetchFutureUnsentData() {
		List<TblAttendance> attendaceList = new ArrayList<>();

		TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
		HashMap<Integer, String> projectMap = tblActiveInactiveDao.fetchProjectActiveStatus();

		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND ("
				+ COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " + COLUMN_FUTURE_FLAG + " = 1" + " AND "
				+ COLUMN_TEAM_ATTENDANCE_FLAG + "=0;";
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			do {

				if (projectMap != null) {
					if (projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))) != null
							&& cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))))) {

						objDatabase.DeleteSingleRecord(COLUMN_ATTENDANCE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)), TABLE_ATTENDANCE);
					}
				 else {
					 TblAttendance attendance = cursorToAttendanceObject(cursor);
					 attendaceList.add(attendance);
				 }
			} else

				 {
					 TblAttendance attendance = cursorToAttendanceObject(cursor);
					 attendaceList.add(attendance);
				 }
		} while (cursor.moveToNext())
		;

	}
		cursor.close();

		return attendaceList;
}

	/**
	 * Unsent team rows of the current user. There is no future-flag filter, so both current and
	 * future team rows are returned. Pruning against the project map works as in the other
	 * fetchers.
	 */
	public List<TblAttendance> fetchTeamAttendanceUnsentData() {
		List<TblAttendance> attendaceList = new ArrayList<>();

		TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
		HashMap<Integer, String> projectMap = tblActiveInactiveDao.fetchProjectActiveStatus();

		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_SENT_FLAG + "=0" + " AND  " + COLUMN_ATTENDANCE_USER_ID + "=" + CurrentUserDetails.getUserId() + " AND ("
				+ COLUMN_ATTENDANCE_PROJECT_ID + "=" + CurrentUserDetails.getProjectId() + " OR 0=" + CurrentUserDetails.getProjectId() + ") AND " + COLUMN_TEAM_ATTENDANCE_FLAG + " = 1" + ";";
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			do {

				if (projectMap != null) {
					if (projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))) != null
							&& cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CREATED_DATE)) > DateUtil.convertToLongDateMonthYear(projectMap.get(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_PROJECT_ID))))) {

						objDatabase.DeleteSingleRecord(COLUMN_ATTENDANCE_ID, cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID)), TABLE_ATTENDANCE);
					}
				 else {
					 TblAttendance attendance = cursorToAttendanceObject(cursor);
					 attendaceList.add(attendance);
				 }
			} else

				 {
					 TblAttendance attendance = cursorToAttendanceObject(cursor);
					 attendaceList.add(attendance);
				 }
		} while (cursor.moveToNext())
		;

	}
		cursor.close();

		return attendaceList;
}

	/**
	 * Checks whether today's row of the current user and project lists userId in the
	 * comma-separated selected_users. The four LIKE patterns cover the id alone, first, middle and
	 * last. For id 7, they match "7", "7,12", "3,7,12" and "3,7", but not "17,2" or "3,71",
	 * because the commas anchor the id.
	 */
	public boolean checkUser(int userId) {
		boolean isData = false;
		String query = " SELECT count (*) as count from tbl_attendance WHERE project_id = " + CurrentUserDetails.getProjectId() + " AND created_Date = " + DateUtil.getCurrntDate() + " AND user_id = "
				+ CurrentUserDetails.getUserId() + " AND (selected_users LIKE '" + userId + ",%' OR selected_users LIKE '%," + userId + ",%' OR selected_users LIKE '%," + userId + "' OR "
				+ "selected_users LIKE '" + userId + "');";

		Cursor cursor = objDatabase.execRawQuery(query);
		// A COUNT query always returns exactly one row, so the value is read without a count
		// check. Zero means no match.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("count")) > 0) {
			isData = true;
		}
		cursor.close();
		return isData;
	}

	/**
	 * attendance_DateTime of today's latest row for the current user in the given project, sign-in
	 * or sign-out. Returns 0 when there is no row, so callers must treat 0 as "none".
	 */
	public long attendanceDateTime(int projectId) {
		String query = "Select " + COLUMN_ATTENDANCE_DATE_TIME + " from " + TABLE_ATTENDANCE + " Where " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_ATTENDANCE_USER_ID + " = "
				+ CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate() + " order by " + COLUMN_ATTENDANCE_DATE_TIME + " desc limit 1";
		long attendanceDateTime = 0;
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			attendanceDateTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_DATE_TIME));

		}
		cursor.close();

		return attendanceDateTime;
	}

	/**
	 * Same lookup, narrowed to one sign-out flag and an explicit created date instead of today. It
	 * still returns 0 when nothing matches.
	 */
	public long attendanceDateTime(int projectId, int isSignOutType, long createdDate) {
		String query = "Select " + COLUMN_ATTENDANCE_DATE_TIME + " from " + TABLE_ATTENDANCE + " Where " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_SIGNOUT_FLAG + " = "
				+ isSignOutType + " AND " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = " + createdDate + " order by "
				+ COLUMN_ATTENDANCE_DATE_TIME + " desc limit 1";
		long attendanceDateTime = 0;
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			attendanceDateTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ATTENDANCE_DATE_TIME));

		}
		cursor.close();

		return attendanceDateTime;
	}

	/**
	 * Duplicate check that uses the user and project ids carried by the attendance object rather
	 * than CurrentUserDetails. It matches on created date, future flag and sign-out flag.
	 */
	public boolean isDataPresent(TblAttendance attendance) {
		String query = "SELECT " + COLUMN_ATTENDANCE_ID + " from " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_USER_ID + " = " + attendance.getUserId() + " AND " + COLUMN_CREATED_DATE + " = "
				+ attendance.getCreatedDate() + " AND " + COLUMN_FUTURE_FLAG + " = " + attendance.getFutureFlag() + " AND " + COLUMN_SIGNOUT_FLAG + " = " + attendance.getIsSignoutType() + " AND "
				+ COLUMN_ATTENDANCE_PROJECT_ID + " = " + attendance.getProjectId();
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Returns yesterday's date string when a late entry may still be filed against yesterday, and
	 * null otherwise. The caller supplies both the cutoff hour and the created date to check,
	 * unlike isYesterdayPresentExist, which reads project settings.
	 */
	public String fetchPreviousDate(int projectId, int hour, long createdDate) {

		String query = "SELECT " + COLUMN_ATTENDANCE_ID + " from " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " AND " + COLUMN_CREATED_DATE + " = "
				+ createdDate + " AND " + COLUMN_FUTURE_FLAG + " = 0 " + " AND " + COLUMN_SIGNOUT_FLAG + " = 0 " + " AND " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId;

		// If a non-future sign-in row already exists for createdDate in this project, the day has
		// already started, so no previous date is offered.
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			cursor.close();
			return null;
		}
		cursor.close();


		String yesterDayDate = getYesterdayDateString();

		// Yesterday is still open only before the given hour of today
		if (!(isSignedOutForPreviousDay(projectId, yesterDayDate)) && (isPreviousDayPresentExist(projectId, yesterDayDate))) {

			// For example, with hour 6, a call at 05:59 (hour 5) returns yesterday's string and a
			// call at 06:00 returns null. The current hour comes from the device's default time
			// zone.
			Calendar calendar = Calendar.getInstance();
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			if (currentHour < hour)
				return yesterDayDate;
			else
				return null;
		}

		return null;
	}

	/**
	 * Yesterday in yyyy-MM-dd form in the device's default time zone. Calendar.add rolls month and
	 * year boundaries correctly, and Locale.US keeps the digits ASCII so the string can be
	 * compared in SQL and have its dashes stripped.
	 */
	private String getYesterdayDateString() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return dateFormat.format(cal.getTime());

	}

	/**
	 * Returns yesterday's date string rather than a boolean, or null. Null is returned when the
	 * project disallows previous-day entry (setting 0), when yesterday has no present row, when
	 * yesterday is already signed out, or when the current hour has reached the project's sign-out
	 * margin.
	 */
	public String isYesterdayPresentExist(int ProjectId) {
		String yesterDayDate = getYesterdayDateString();
		TblProjectsDao projectsDao = new TblProjectsDao();

		if (projectsDao.fetchPreviousDayEntryAllowed(ProjectId) == 0)
			return null;

		// The margin is compared against the hour of day. With margin 4, calls until 03:59 may
		// still target yesterday, and a margin of 0 never allows it.
		int signOutMarginHrs = projectsDao.fetchSignOutMargin(ProjectId);

		if (!(isSignedOutForPreviousDay(ProjectId, yesterDayDate)) && (isPreviousDayPresentExist(ProjectId, yesterDayDate))) {

			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < signOutMarginHrs)
				return yesterDayDate;
			else
				return null;
		}

		return null;
	}

	/**
	 * True when the current user has an individual row on previousDate in this project whose
	 * status has present_flag 1 in tbl_attendance_status.
	 */
	private boolean isPreviousDayPresentExist(int previousDayProjectId, String previousDate) {

		// created_Date is stored as yyyyMMdd, so the dashes are stripped
		String query = "SELECT A.* FROM " + TABLE_ATTENDANCE + " A INNER JOIN tbl_attendance_status S ON A." + COLUMN_ATTENDANCE_STATUS_ID + " = S.attendance_id"
				+ " WHERE  A." + COLUMN_CREATED_DATE + " = " + previousDate.replace("-", "") + " AND S.present_flag = 1"
				+ " AND A." + COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and A." + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and A." + COLUMN_ATTENDANCE_PROJECT_ID
				+ " = " + previousDayProjectId;

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isPresent = cursor.getCount() > 0;
		cursor.close();
		return isPresent;
	}

	/**
	 * Counts a sign-out made on yesterday itself or filed later with previous_date set to
	 * yesterday. The status must have sign_out 1, so this uses the status table instead of
	 * signout_flag, and it considers individual rows only.
	 */
	private boolean isSignedOutForPreviousDay(int previousDayProjectId, String previousDate) {
		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " A INNER JOIN tbl_attendance_status S ON A." + COLUMN_ATTENDANCE_STATUS_ID + " = S.attendance_id"
				+ " WHERE  (A." + COLUMN_CREATED_DATE + " = " + previousDate.replace("-", "") + " OR " + " A." + PREVIOUS_DATE + " = '" + previousDate
				+ "')" + "  and S.sign_out = 1" + " AND A." + COLUMN_TEAM_ATTENDANCE_FLAG + " = 0 " + " and A." + COLUMN_ATTENDANCE_USER_ID + " = "
				+ CurrentUserDetails.getUserId() + " and A." + COLUMN_ATTENDANCE_PROJECT_ID + " = " + previousDayProjectId;

		Cursor cursor = objDatabase.execRawQuery(query);

		boolean isSignedOut = cursor.getCount() > 0;
		cursor.close();
		return isSignedOut;
	}

	/**
	 * Latest non-sign-out, non-previous-day row of the current user and project on the given
	 * created date with the given summary flag. Returns null when there is none.
	 */
	public TblAttendance fetchAttendance(long createdDate, int isAttendanceSummary) {
		TblAttendance attendance = null;
		String query = "select * from " + TABLE_ATTENDANCE + " where " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + " and " + COLUMN_SIGNOUT_FLAG + " = 0  AND "
				+ IS_ATTENDANCE_SUMMARY+" =  "+isAttendanceSummary+
				" AND " + PREVIOUS_DATE + " IS NULL AND " + COLUMN_CREATED_DATE
				+ " = " + createdDate + " order by " + COLUMN_ATTENDANCE_DATE_TIME + " desc limit 1";
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			attendance = cursorToAttendanceObject(cursor);
			cursor.close();
			return attendance;
		} else {

			cursor.close();
			return null;
		}
	}

	/**
	 * Latest of today's individual or team sign-out rows (flag 1) for the current user and
	 * project, excluding previous-day sign-outs. Returns null when there is none.
	 */
	public TblAttendance getLastSignOutDetail() {
		TblAttendance attendance = null;
		String query = "select * from " + TABLE_ATTENDANCE + " where " + COLUMN_ATTENDANCE_USER_ID + " = " + CurrentUserDetails.getUserId() + " and " + COLUMN_ATTENDANCE_PROJECT_ID + " = "
				+ CurrentUserDetails.getProjectId() + " and " + COLUMN_SIGNOUT_FLAG + " = 1  AND " + PREVIOUS_DATE + " IS NULL AND " + COLUMN_CREATED_DATE + " = " + DateUtil.getCurrntDate()
				+ " order by " + COLUMN_ATTENDANCE_DATE_TIME + " desc limit 1";
		Cursor cursor = objDatabase.execRawQuery(query);
		if (cursor.getCount() > 0) {
			attendance = cursorToAttendanceObject(cursor);
			cursor.close();
			return attendance;
		} else {

			cursor.close();
			return null;
		}
	}

	/**
	 * Returns the _id of a row for the user and project on any date, or 0 when none exists.
	 * Without an ORDER BY, the query does not define which row is picked when several match.
	 */
	public int fetchAttendanceID(int userId, int projectId) {

		int tblId = 0;
		String query = "SELECT * FROM " + TABLE_ATTENDANCE + " WHERE " + COLUMN_ATTENDANCE_PROJECT_ID + " = " + projectId + " AND " + COLUMN_ATTENDANCE_USER_ID + " = " + userId + ";";
		Cursor cursorEvent = objDatabase.execRawQuery(query);
		if (cursorEvent.getCount() > 0) {

			tblId = cursorEvent.getInt(cursorEvent.getColumnIndexOrThrow(COLUMN_ATTENDANCE_ID));

		}
		cursorEvent.close();
		return tblId;

	}

}
