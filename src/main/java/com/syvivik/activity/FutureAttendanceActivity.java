/*
 * Lets the user mark an attendance status for a range of upcoming days and stores one attendance
 * row per day. Both date fields open a date picker that reports back through onSetDate, which
 * adjusts the chosen day, shows it, and checks the range with compareDates. The status dialog
 * fills listStatus and selectedStatus. Save is enabled only once both dates and a status are set.
 * SaveData then expands the range with getDates, writes each day through the DAO, starts an
 * asynchronous upload and closes the activity after the user confirms the alert.
 */
package com.syvivik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.database.TblAttendance;
import com.syvivik.database.TblAttendanceType;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblAttendanceTypeDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FutureAttendanceActivity extends BaseActivity implements DatePickerDialogHelper.IDatePickerInterface{


	private TextView fromDates;
	private TextView toDates;
	private Button attendanceStatus;
	private Button save;

	/**
	 * Chosen days as calendars; they are handed to each new date picker as its current bounds.
	 */
	private Calendar fromDate;
	private Calendar toDate;
	private String chooseDate;
	/**
	 * Millisecond values of the chosen days, used by compareDates to measure the range length.
	 */
	private long from;
	private long to;

	private ArrayList<TblAttendance> attendances = new ArrayList<TblAttendance>();
	private LinearLayout tablePanel;
	/**
	 * Starts at 30 but is replaced in onCreate by the project's allowed number of future days; it
	 * only sets how far ahead maxDate lies.
	 */
	private int maxPeriod = 30;
	private Calendar maxDate;
	/**
	 * Empty until a status is picked from the dialog, and the save button stays disabled while it
	 * is empty.
	 */
	private String selectedStatus = "";

	private Calendar today;
	/**
	 * Longest allowed gap in whole days between the from and to dates, checked in compareDates.
	 */
	private int range = 30;
	private long dif = 0;
	/**
	 * Filled only when the status dialog is opened, and SaveData looks up the chosen status's id
	 * in it.
	 */
	private ArrayList<TblAttendanceType> listStatus = new ArrayList<TblAttendanceType>();





	@Override
	protected void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_future_attendance);
		setTitle(getString(R.string.title_activity_future_attendance));

		this.fromDates = (TextView) findViewById(R.id.from_date);
		this.toDates = (TextView) findViewById(R.id.to_date);
		attendanceStatus = (Button) findViewById(R.id.select_attendance_bt);
		save = (Button) findViewById(R.id.saveBtn);
		tablePanel = (LinearLayout) findViewById(R.id.table_panel);
		TblProjectsDao tblProjectsDao = new TblProjectsDao(this);
		maxPeriod = tblProjectsDao.fetchAllowedFutureAttendanceDays();

		// The attendances list is newly created and still empty here, so the table panel starts
		// hidden.
		if (attendances.size() > 0) {
			tablePanel.setVisibility(View.VISIBLE);
		} else {
			tablePanel.setVisibility(View.GONE);
		}
		// The picker's upper bound is today plus maxPeriod days.
		maxDate = Calendar.getInstance();
		maxDate.add(Calendar.DATE, maxPeriod);
		fromDates.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(FutureAttendanceActivity.this, fromDate, toDate, maxDate, (TextView) v);
				dialogHelper.showDatePickerDialog(FutureAttendanceActivity.this, fromDate);
			}
		});

		today = Calendar.getInstance();
		toDates.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerDialogHelper dialogHelper = new DatePickerDialogHelper(FutureAttendanceActivity.this, fromDate, toDate, maxDate, (TextView) v);
				dialogHelper.showDatePickerDialog(FutureAttendanceActivity.this, fromDate);


			}
		});


		attendanceStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doShowAttendanceOptions();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SaveData();
			}
		});


	}



	/**
	 * Receives the picked day from DatePickerDialogHelper, and the id tells which of the two text
	 * fields opened the picker.
	 */
	@Override
	public void onSetDate(int id, int year, int monthOfYear, int dayOfMonth) {

		Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, monthOfYear, dayOfMonth));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if (fromDates.getId() == id) {
			fromDate = calendar;

			Calendar c = Calendar.getInstance(); // current date
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
			String formattedDate = sdf.format(c.getTime());
			String days = formattedDate.substring(0, 2);
			String months = formattedDate.substring(3, 5);
			// When today's year, month and day are all at or past the chosen ones, the chosen
			// day-of-month is replaced with today's. For example, with today the 15th and the 10th
			// of the same month picked, the stored day becomes the 15th.
			if (Integer.parseInt(formattedDate.substring(6, 10)) >= year && Integer.parseInt(months) >= monthOfYear + 1 && Integer.parseInt(days) > dayOfMonth) {
				calendar.set(Calendar.DATE, Integer.parseInt(days));
			}
			// The shown text uses dd-MM-yyyy, the same pattern getDates parses when saving.
			chooseDate = sdf.format(calendar.getTime());
			fromDates.setText(chooseDate);
			from = calendar.getTimeInMillis();
			boolean result = compareDates(from, to, fromDates, toDates, range);
			// Save needs both date texts and a status, and compareDates may have just cleared the
			// to-date text.
			if (!toDates.getText().toString().equals("") && !selectedStatus.equals("") && !fromDates.getText().toString().equals("")) {
				save.setEnabled(true);
			} else {
				save.setEnabled(false);
			}
		}
		//For dateTo
		else {
			toDate = calendar;
			Calendar c = Calendar.getInstance(); // current date
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
			String formattedDate = sdf.format(c.getTime());
			String days = formattedDate.substring(0, 2);
			String months = formattedDate.substring(3, 5);
			if (Integer.parseInt(formattedDate.substring(6, 10)) >= year && Integer.parseInt(months) >= monthOfYear + 1 && Integer.parseInt(days) > dayOfMonth) {
				calendar.set(Calendar.DATE, Integer.parseInt(days));
			}
			chooseDate = sdf.format(calendar.getTime());
			toDates.setText(chooseDate);
			to = calendar.getTimeInMillis();

			boolean result = compareDates(from, to, fromDates, toDates, range);
			if (!fromDates.getText().toString().equals("") && !selectedStatus.equals("") && !toDates.getText().toString().equals("")) {
				save.setEnabled(true);
			} else {
				save.setEnabled(false);
			}
		}

	}


	/**
	 * Parses both dd-MM-yyyy strings and steps one day at a time, including both ends, so a range
	 * from the 1st to the 3rd gives three dates. If the start is after the end, the list is empty.
	 */
	private static ArrayList<Date> getDates(String dateString1, String dateString2) {
		ArrayList<Date> dates = new ArrayList<Date>();
		DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

		Date date1 = null;
		Date date2 = null;

		try {
			date1 = sdf.parse(dateString1);
			date2 = sdf.parse(dateString2);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}
		return dates;
	}

	/**
	 * Reloads the future-attendance statuses from the database each time, then shows them for
	 * selection.
	 */
	private void doShowAttendanceOptions(){
		TblAttendanceTypeDao attendanceTypeDao = new TblAttendanceTypeDao(FutureAttendanceActivity.this);
		listStatus = attendanceTypeDao.getFutureAttendanceStatus();
		showAttendanceStatusDialog(listStatus);


	}
	private void showAttendanceStatusDialog(ArrayList<TblAttendanceType> attendanceStatuses) {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setTitle(getString(R.string.select_attendance_status));

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_item_selectable);
		for (TblAttendanceType tblAttendanceType : attendanceStatuses) {
			arrayAdapter.add(tblAttendanceType.getAttendanceName());
		}

		builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String strName = arrayAdapter.getItem(which);
				attendanceStatus.setText(strName);
				selectedStatus = strName;
				// Enables save once both dates are already chosen, so the fields can be filled in
				// any order.
				if (!fromDates.getText().toString().equals("") && !toDates.getText().toString().equals("")) {
					save.setEnabled(true);
				}

			}
		});
		builderSingle.show();
	}

	/**
	 * Returns true without checking while either field is still empty. Otherwise it clears the
	 * to-date and shows a message when the whole-day gap is negative or larger than range. A gap
	 * of 31 days, for example, fails with range 30.
	 */
	private boolean compareDates(long from, long to, TextView fromDate, TextView toDate, int range) {
		if (toDate.getText().toString().equals("")) {
			return true;
		}
		if (fromDate.getText().toString().equals("")) {
			return true;
		}
		dif = differenceTwoDates(from, to);
		if (dif < 0 || dif > range) {
			toDate.setText("");
			toDate.setHint(getString(R.string.to_date));
			if (dif < 0) {
				Snackbar.make(toDate, getString(R.string.please_select_correct_date), Snackbar.LENGTH_SHORT).show();
			} else if (dif > range) {
				Snackbar.make(toDate, getString(R.string.you_can_mark_attendance_for_max_31_days), Snackbar.LENGTH_SHORT).show();

			}
			return false;
		}
		return true;
	}

	/**
	 * Divides the millisecond gap by 86,400,000 and truncates toward zero, so 36 hours gives 1 and
	 * minus 12 hours gives 0. Only the day count is returned.
	 */
	private long differenceTwoDates(long from, long to) {
		long diff = to - from;
		long diffDays = diff / (24 * 60 * 60 * 1000);
		long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
		long diffSeconds = diff % (60 * 1000) / 1000;
		return diffDays;
	}



	/**
	 * Runs the outbound future-attendance sync through AsyncUploadDataUtil so the upload happens
	 * off the calling thread.
	 */
	private void testNetworkConnectionAndUploadAttendance() {
		AsyncUploadDataUtil uploadDataUtil = new AsyncUploadDataUtil(this, new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync sync = Sync.getInstance();
				sync.syncOutboundFutureAttendance(FutureAttendanceActivity.this);
				return true;
			}
		});
		uploadDataUtil.execute("");
	}
	/**
	 * Relies on both date texts holding dd-MM-yyyy values, which the save button's enabling
	 * ensures.
	 */
	private void SaveData() {
		ArrayList<Date> dates = getDates(fromDates.getText().toString(), toDates.getText().toString());
		ArrayList<TblAttendance> futureAttendances = new ArrayList<>();
		for (Date date : dates) {
			Integer day = Integer.parseInt((String) android.text.format.DateFormat.format("dd", date));
			Integer month = Integer.parseInt((String) android.text.format.DateFormat.format("MM", date));
			Integer year = Integer.parseInt((String) android.text.format.DateFormat.format("yyyy", date));
			// The parsed dates are at midnight, so this number ends in 000000. For example, the
			// 5th of month 7 in year Y becomes Y0705000000.
			long attendanceDate = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date));
			// The created date keeps only year, month and day as a yyyyMMdd number.
			long date1 = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
			TblAttendance future = new TblAttendance();
			future.setProjectId(CurrentUserDetails.getProjectId());
			future.setUserId(CurrentUserDetails.getUserId());
			future.setCreatedDate(date1);
			future.setSentFlag(0);
			// Marks the row as a future entry with sent flag 0, and the outbound sync reads both
			// flags.
			future.setFutureFlag(1);
			future.setGpsLocation(CurrentUserDetails.getGpsLocation());
			future.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
			future.setAttendanceDateTime(attendanceDate);
			future.setUserImage("");
			future.setNearestStoreId(0);
			future.setNearestStoreGps("0");
			future.setDistanceToStore(-111.0F);
			// Falls back to option id 3 when no loaded status name matches the button text. If
			// several match, the last one wins.
			int attendanceOption = 3;
			for (TblAttendanceType tblAttendanceType : listStatus) {
				if (tblAttendanceType.getAttendanceName().equals(attendanceStatus.getText().toString().trim())) {
					attendanceOption = tblAttendanceType.getAttendanceId();
				}
			}
			future.setAttendanceOptionId(attendanceOption);
			futureAttendances.add(future);
		}
		int size = futureAttendances.size();
		TblAttendanceDao attendanceDao = new TblAttendanceDao(this);
		for (TblAttendance tblAttendance : futureAttendances) {
			// Each row is saved or updated by its attendance date-time, so saving the same day
			// again goes through the same call.
			attendanceDao.saveOrUpdateFutureAttendance(tblAttendance, tblAttendance.getAttendanceDateTime());
		}
		// The upload starts before the alert, and the activity closes only when the alert's button
		// is pressed.
		testNetworkConnectionAndUploadAttendance();
		UiUtil.showAlert(this, getResources().getString(R.string.alertHeader_text),
				getResources().getString(R.string.attendanceSavedSuccess_text), getListener());

	}

	/**
	 * Dismisses the confirmation dialog and finishes the activity, returning to the previous
	 * screen.
	 */
	private DialogInterface.OnClickListener getListener() {

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int id) {

				dialog.dismiss();
				finish();
			}
		};
		return listener;
	}



}
