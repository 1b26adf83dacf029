/*
 * Shows a month as a 42-cell grid under a header with previous and next arrows, in one of two
 * modes: an attendance and leave summary when calenderType is 0, or a beat-plan calendar for types
 * 1 to 3. The public update methods store the data they receive in fields, so the no-argument
 * updateCalendar can redraw with the same data after an arrow click has moved currentDate by one
 * month. The inner adapter reads the outer currentDate and status constants while it binds each
 * cell, so currentDate must be final before the adapter is attached. Taps and long presses on days
 * reach an optional EventHandler as Date values.
 */
package com.syvivik.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.DateWiseBeatPlan;
import com.syvivik.webservice.attendancesummary.AttendanceDataList;
import com.syvivik.webservice.attendancesummary.LeaveHistoryDataList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout
{
	private static final String LOGTAG = "Calendar View";

    /**
     * Six weeks of seven days. The grid always starts on the Sunday on or before the 1st, so a
     * 31-day month that starts on a Saturday needs 6 + 31 = 37 cells and still fits.
     */
    private static final int DAYS_COUNT = 42;
	/**
	 * Used for the title when the layout attribute gives no pattern. It prints the full month name
	 * and a four-digit year.
	 */
	private static final String DATE_FORMAT = "MMMM yyyy";
    private String dateFormat;
	/**
	 * The month being shown. Arrow clicks move it, and the adapter hides every cell whose month
	 * differs from it.
	 */
	private Calendar currentDate = Calendar.getInstance();
    private EventHandler eventHandler = null;

	private LinearLayout header;
	private ImageView btnPrev;
    private TextView txtDate;
    private ImageView btnNext;
    private GridView grid;
    /**
     * Set by the arrow clicks and read only by updateCalendarUI. That method uses them to jump to
     * endDate or startDate, then clears them.
     */
    private int nextBtnInt = 0;
    private int prevBtnInt = 0;
    private int flag = 0;
    /**
     * These values are keys into attendanceMap and leavesMap, and also the status a cell resolves
     * to. NO_STATUS means no record matched the cell.
     */
    private int APPROVAL_STATUS_PENDING = 0;
    private int APPROVAL_STATUS_APPROVED = 1;
    private int APPROVAL_STATUS_REJECTED = 2;
    private int NO_STATUS = 3;
    /**
     * The calenderType value that selects the attendance summary. Any other value takes the
     * beat-plan path.
     */
    private int ATTENDANCE_SUMMARY = 0;
    Calendar startDate;
    Calendar endDate;
    List<String> plannedDates;
    private Calendar fromDate;
    private Calendar toDate;
    int[] rainbow = new int[] {R.color.summer, R.color.fall, R.color.winter, R.color.spring};
	int[] monthSeason = new int[] {2, 2, 3, 3, 3, 0, 0, 0, 1, 1, 1, 2};
    private HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap;
    private HashMap<Integer, ArrayList<LeaveHistoryDataList>> leavesMap;
    /**
     * Keyed by the market-API date string that each cell computes as serverDate.
     */
    HashMap<String, List<BeatPlan>> plannedStores;
    int calenderType = 1;
    BeatPlanConfig beatPlanConfig;
    List<String> selectedDate;
    /**
     * Unlike the other two constructors, this one neither inflates the layout nor assigns the
     * header, arrow and grid views.
     */
    public CalendarView(Context context)
	{
		super(context);
	}

    /**
     * Only stores the type. It takes effect at the next updateCalendar call.
     */
    public void setCalenderType(int calenderType) {
        this.calenderType = calenderType;
    }

    public CalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initControl(context, attrs);
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		initControl(context, attrs);
	}

	/**
	 * The order matters: the layout must be inflated before findViewById can find the views, the
	 * click handlers need those views, and the date format must be loaded before the first draw
	 * sets the title. The first draw uses type 1 with no data, showing the current month.
	 */
	private void initControl(Context context, AttributeSet attrs)
    {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.control_calendar, this);
		
		loadDateFormat(attrs);
        assignUiElements();
		assignClickHandlers();

        updateCalendar();
	}

    /**
     * Index 0 is the first attribute of the CalendarView styleable. The TypedArray is recycled in
     * finally so it is released even if reading fails.
     */
    private void loadDateFormat(AttributeSet attrs)
	{
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarView);
		
		try {
			// try to load provided date format, and fallback to default otherwise
			dateFormat = ta.getString(0);
			if (dateFormat == null)
				dateFormat = DATE_FORMAT;
		} finally {
			ta.recycle();
		}
	}

	private void assignUiElements()
	{
		// layout is inflated, assign local variables to components
		header = (LinearLayout)findViewById(R.id.calendar_header);
		btnPrev = (ImageView)findViewById(R.id.calendar_prev_button);
		btnNext = (ImageView)findViewById(R.id.calendar_next_button);
		txtDate = (TextView)findViewById(R.id.calendar_date_display);
		grid = (GridView)findViewById(R.id.calendar_grid);
	}

    private void assignClickHandlers()
	{
		// add one month and refresh UI
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // In attendance mode this flag makes the next draw show endDate's month, and the
                // month shift below is discarded.
                nextBtnInt = 1;
				// In beat-plan mode the shifted month is what gets drawn, since updateCalendar
				// passes a null date and only clamps currentDate to the range.
				currentDate.add(Calendar.MONTH, 1);
                updateCalendar();
			}
		});

		// subtract one month and refresh UI
		btnPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                prevBtnInt = 1;
				currentDate.add(Calendar.MONTH, -1);
                updateCalendar();
			}
		});

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> view, View cell, int position, long id)
			{
				// handle press on enabled days only
				if (eventHandler == null)
					return;

				// The adapter disables days outside the month or range, excluded Sundays, and
				// locked planned dates. Taps on those days are ignored.
				if(cell.isEnabled()){
                    eventHandler.onDayPress((Date)view.getItemAtPosition(position));
				}
			}
		});

		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> view, View cell, int position, long id) 
			{
				if (eventHandler == null)
					return false;

                // Unlike a tap, a long press is forwarded without checking whether the cell is
                // enabled. Returning true consumes the event, so no click follows it.
                eventHandler.onDayLongPress((Date)view.getItemAtPosition(position));
				return true;
			}
		});
	}

    /**
     * Redraws from the stored fields. The arrow handlers and initControl rely on this.
     */
    public void updateCalendar() {
        if(calenderType == ATTENDANCE_SUMMARY){
            updateCalendarUI(attendanceMap,leavesMap, startDate, endDate);
        }else {
            // A null date keeps currentDate, apart from clamping, so an arrow's month shift
            // survives into the redraw.
            updateCalendar(plannedStores, calenderType, startDate, endDate, selectedDate, null, beatPlanConfig);
        }
    }

    /**
     * Every argument is stored in a field so a later no-argument redraw repeats the same data. A
     * non-null date moves the shown month to that date's month.
     */
    public void updateCalendar(HashMap<String, List<BeatPlan>> plannedStores,
                              int calenderType, Calendar startDate, Calendar endDate, List<String> selectedDate, Date date,
                              BeatPlanConfig beatPlanConfig)
	{
        this.plannedStores = plannedStores;
        this.calenderType = calenderType;
        this.startDate = startDate;
        this.endDate = endDate;
           this.selectedDate = selectedDate;
		ArrayList<Date> cells = new ArrayList<>();

        this.beatPlanConfig = beatPlanConfig;

        // plannedDates is a copy taken at this call. The adapter receives both the live
        // selectedDate list and this copy, so dates added to the list afterwards get a circle but
        // are not treated as planned until updateCalendar runs again. With a null list the
        // previous copy is kept.
        if(selectedDate != null) {
            plannedDates = new ArrayList<>();
            plannedDates.addAll(selectedDate);
        }
        // The year and month are copied from date. The day of currentDate is kept, capped to that month's length.
        if(date != null){
            // Example: if currentDate is on day 31 and date falls in a 30-day month, day 30 is
            // used. Setting day 31 in that month would roll currentDate into the following month.
            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTime(date);
            currentDate.set(calCurrent.get(Calendar.YEAR), calCurrent.get(Calendar.MONTH),
                    Math.min(currentDate.get(Calendar.DAY_OF_MONTH), calCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }else {
            // before and after compare full instants, including time of day, against the range
            // bounds. The clone keeps later arrow shifts from changing the caller's Calendar.
            if(startDate != null && currentDate.before(startDate)) {
                currentDate = (Calendar) startDate.clone();
            }else if(endDate != null && currentDate.after(endDate)) {
                currentDate = (Calendar) endDate.clone();
            }
        }
		// determine the cell for current month's beginning
		Calendar monthBeginningCell = (Calendar) currentDate.clone();
        monthBeginningCell.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so a 1st falling on a Wednesday (4) steps back 3 days.
        // Every grid therefore starts on Sunday, whatever the locale's first day of the week.
        monthBeginningCell.add(Calendar.DAY_OF_MONTH, -(monthBeginningCell.get(Calendar.DAY_OF_WEEK) - 1));

		// fill cells
		while (cells.size() < DAYS_COUNT) 
		{
			// Each cell keeps the time of day of currentDate, because only the day fields are
			// changed.
			cells.add(monthBeginningCell.getTime());
			monthBeginningCell.add(Calendar.DAY_OF_MONTH, 1);
		}

        // Hiding the arrow in startDate's month stops navigation before the range. INVISIBLE keeps
        // the arrow's space, so the title does not shift.
        if (startDate != null &&	currentDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) {
            btnPrev.setVisibility(View.INVISIBLE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
        }
        if (endDate != null && currentDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }

		// update grid
		grid.setAdapter(new CalendarAdapter(getContext(), cells, plannedStores, calenderType, startDate, endDate, selectedDate, plannedDates, beatPlanConfig));
		
		// update title
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
		txtDate.setText(sdf.format(currentDate.getTime()));
	}

    /**
     * currentDate is reset to now on every call and then clamped to the range. In this mode the
     * grid therefore shows only today's clamped month, or startDate's or endDate's month right
     * after an arrow press.
     */
    public void updateCalendarUI(HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap,  HashMap<Integer, ArrayList<LeaveHistoryDataList>> leavesMap,
                                 Calendar startDate, Calendar endDate)
    {
        this.attendanceMap = attendanceMap;
        this.leavesMap = leavesMap;
        this.startDate = startDate;
        this.endDate = endDate;
        currentDate = Calendar.getInstance();
        ArrayList<Date> cells = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("dd");
        // keep the current date within the allowed range
        if(startDate != null && currentDate.before(startDate)) {
            currentDate = (Calendar) startDate.clone();
        }else if(endDate != null && currentDate.after(endDate)) {
            currentDate = (Calendar) endDate.clone();
        }
        // An arrow press overrides the clamped date. If both flags are set, next wins.
        if(nextBtnInt == 1) {
            currentDate = (Calendar) endDate.clone();
        }else if(prevBtnInt == 1){
            currentDate = (Calendar) startDate.clone();
        }

        // determine the cell for current month's beginning
        Calendar monthBeginningCell = (Calendar) currentDate.clone();
        // Repeats the same choice, so the grid starts in the month that currentDate now holds.
        if(nextBtnInt == 1) {
            monthBeginningCell = (Calendar) endDate.clone();
        }else if(prevBtnInt == 1){
            monthBeginningCell = (Calendar) startDate.clone();
        }

        monthBeginningCell.set(Calendar.DAY_OF_MONTH, 1);
        monthBeginningCell.add(Calendar.DAY_OF_MONTH, -(monthBeginningCell
                .get(Calendar.DAY_OF_WEEK) - 1));

        // fill cells
        while (cells.size() < DAYS_COUNT) {
            cells.add(monthBeginningCell.getTime());
            monthBeginningCell.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Unlike the beat-plan path, an arrow is left as it was when its bound is null.
        if (startDate != null &&	currentDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) {
            btnPrev.setVisibility(View.INVISIBLE);
        } else if (startDate != null) {
            btnPrev.setVisibility(View.VISIBLE);
        }
        if (endDate != null && currentDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
            btnNext.setVisibility(View.INVISIBLE);
        } else if (endDate != null) {
            btnNext.setVisibility(View.VISIBLE);
        }
        // update grid
        grid.setAdapter(new CalendarAdapter(getContext(), cells, attendanceMap, leavesMap, startDate, endDate));
        // update title
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        txtDate.setText(sdf.format(currentDate.getTime()));
        // Cleared after drawing, so the next refresh without an arrow press returns to today's
        // clamped month.
        nextBtnInt = 0;
        prevBtnInt = 0;
    }
	/**
	 * Builds one cell view per date. Which constructor is used decides which fields are filled,
	 * and getView branches on calenderType and on null checks of those fields.
	 */
	private class CalendarAdapter extends ArrayAdapter<Date>
	{
        private List<String> plannedDates;
        private HashMap<String, List<BeatPlan>> plannedStores;
        private int calenderType;
        private LayoutInflater inflater;
        private Calendar startDate;
        private Calendar endDate;
        private BeatPlanConfig beatPlanConfig;
        private List<String> selectedDates;
        private HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap;
        private HashMap<Integer, ArrayList<LeaveHistoryDataList>> leavesMap;

		CalendarAdapter(Context context, ArrayList<Date> days, HashMap<String, List<BeatPlan>> plannedStores,
                        int type, Calendar startDate, Calendar endDate, List<String> selectedDates,
                        List<String> plannedDates, BeatPlanConfig beatPlanConfig)
		{
            super(context, R.layout.control_calendar_day, days);
            this.plannedStores = plannedStores;
            this.calenderType = type;
            this.startDate = startDate;
            this.endDate = endDate;
            this.selectedDates = selectedDates;
            this.plannedDates = plannedDates;
            this.beatPlanConfig = beatPlanConfig;
            inflater = LayoutInflater.from(context);
		}

		CalendarAdapter(Context context, ArrayList<Date> days, HashMap<String,
				List<String>> eventDays, HashMap<String, String> plSum, List<String> temDates,
				List<LeaveHistoryDataList> plannedOffDays, List<String> plannedLeaves, Calendar startDate, Calendar endDate)
		{
			super(context, R.layout.control_calendar_day, days);
			this.startDate = startDate;
			this.endDate = endDate;
			inflater = LayoutInflater.from(context);
		}

        /**
         * calenderType is never assigned here. Its default of 0 equals ATTENDANCE_SUMMARY, so
         * getView takes the attendance branch. beatPlanConfig stays null, so the Sunday exclusion
         * never applies in this mode.
         */
        public CalendarAdapter(Context context, ArrayList<Date> cells, HashMap<Integer, ArrayList<AttendanceDataList>> attendanceMap, HashMap<Integer, ArrayList<LeaveHistoryDataList>> leavesMap,
                               Calendar startDate, Calendar endDate) {
            super(context, R.layout.control_calendar_day, cells);
            this.attendanceMap = attendanceMap;
            this.leavesMap = leavesMap;
            this.startDate = startDate;
            this.endDate = endDate;
            inflater = LayoutInflater.from(context);

        }

        /**
         * The view may be recycled from another position, so each property a branch can change has
         * to be set again on every call.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent)
		{
			// day in question
			Date date = getItem(position);
            // This string is the lookup key for plannedStores and both selected-date lists. In
            // attendance mode it is also turned into a number.
            String serverDate= DateUtil.getMarketApiDateFormatString(date);
			Calendar calendar = Calendar.getInstance();
		    calendar.setTime(date);
		    	int day = calendar.get(Calendar.DAY_OF_MONTH);
		   		 int month = calendar.get(Calendar.MONTH);
		    		int year = calendar.get(Calendar.YEAR);
		    	int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                Calendar today = Calendar.getInstance();
                today.setTime(new Date());
            if (view == null) {
                view = inflater.inflate(R.layout.control_calendar_day, parent, false);
            }

			// set text
			TextView dayView  = (TextView)view.findViewById(R.id.day_text);
            // Reset because a recycled view may still be GONE from an out-of-month or out-of-range
            // cell.
            dayView.setVisibility(View.VISIBLE);
            //countTextView
            TextView countView  = (TextView)view.findViewById(R.id.count_text);

			dayView.setTypeface(null, Typeface.NORMAL);
			dayView.setTypeface(Typeface.DEFAULT_BOLD);
            dayView.setText(String.valueOf(day));
            if(calenderType == ATTENDANCE_SUMMARY) {
                int statusDetails = NO_STATUS;
                // Dashes are stripped so the date can be compared as a number with leave and
                // attendance dates stripped the same way. The range checks depend on numeric order
                // matching date order.
                long dayNumber = Long.parseLong(serverDate.replaceAll("-", ""));
                boolean isAvailable = false;
                boolean isPresent = false;
                // The six checks run in order: rejected leave, rejected attendance, pending leave,
                // approved leave, pending attendance, approved attendance. Each later match
                // overwrites statusDetails, so the last list that contains the day decides. For
                // example, a day with a rejected leave and an approved attendance record shows as
                // approved.
                if(leavesMap.get(APPROVAL_STATUS_REJECTED) != null) {
                    for (LeaveHistoryDataList item : leavesMap.get(APPROVAL_STATUS_REJECTED)) {
                        long fromDate = Long.parseLong(item.getFormDate().replaceAll("-", ""));
                        long toDate = Long.parseLong(item.getToDate().replaceAll("-", ""));
                        // Both ends of the leave range are inclusive.
                        if (dayNumber >= fromDate && dayNumber <= toDate) {
                            statusDetails = APPROVAL_STATUS_REJECTED;
                            break;
                        }
                    }
                }
                if(attendanceMap.get(APPROVAL_STATUS_REJECTED) != null) {
                    for (AttendanceDataList item : attendanceMap.get(APPROVAL_STATUS_REJECTED)) {
                        long markedDay = Long.parseLong(item.getMarkedDate().replaceAll("-", ""));
                        if (dayNumber == markedDay) {
                            statusDetails = APPROVAL_STATUS_REJECTED;
                            break;
                        }
                    }
                }


                if(leavesMap.get(APPROVAL_STATUS_PENDING) != null) {
                    for (LeaveHistoryDataList item : leavesMap.get(APPROVAL_STATUS_PENDING)) {
                        long fromDate = Long.parseLong(item.getFormDate().replaceAll("-", ""));
                        long toDate = Long.parseLong(item.getToDate().replaceAll("-", ""));
                        if (dayNumber >= fromDate && dayNumber <= toDate) {
                            statusDetails = APPROVAL_STATUS_PENDING;
                            break;
                        }
                    }
                }
                if(leavesMap.get(APPROVAL_STATUS_APPROVED) != null) {
                    for (LeaveHistoryDataList item : leavesMap.get(APPROVAL_STATUS_APPROVED)) {
                        long fromDate = Long.parseLong(item.getFormDate().replaceAll("-", ""));
                        long toDate = Long.parseLong(item.getToDate().replaceAll("-", ""));
                        if (dayNumber >= fromDate && dayNumber <= toDate) {
                            statusDetails = APPROVAL_STATUS_APPROVED;
                            break;
                        }
                    }
                }
                if(attendanceMap.get(APPROVAL_STATUS_PENDING) != null) {
                    for(AttendanceDataList item : attendanceMap.get(APPROVAL_STATUS_PENDING)){
                        long markedDay = Long.parseLong(item.getMarkedDate().replaceAll("-", ""));
                        if(dayNumber == markedDay ){
                            statusDetails = APPROVAL_STATUS_PENDING;
                            break;
                        }
                    }
                }
                // Only this block sets isAvailable and isPresent. An attendance type of "Present"
                // gets its own colour, and any other type shares the approved-leave colour.
                if(attendanceMap.get(APPROVAL_STATUS_APPROVED) != null) {
                    for(AttendanceDataList item : attendanceMap.get(APPROVAL_STATUS_APPROVED)){
                        long markedDay = Long.parseLong(item.getMarkedDate().replaceAll("-", ""));
                        if(dayNumber == markedDay ){
                            isAvailable = true;
                            if(item.getAttendancetype().equals("Present"))
                                isPresent = true;
                            else
                                isPresent = false;
                            statusDetails = APPROVAL_STATUS_APPROVED;
                            break;
                        }
                    }
                }

                if(statusDetails == APPROVAL_STATUS_PENDING){
                    dayView.setTextColor(getResources().getColor(R.color.folder_yellow));
                }else if(statusDetails == APPROVAL_STATUS_APPROVED){
                    if(isAvailable){
                        if(isPresent){// Present
                            dayView.setTextColor(getResources().getColor(R.color.end_marker));
                        }else{
                            dayView.setTextColor(getResources().getColor(R.color.one_channel_theme_color_new));
                        }
                    }else{
                        dayView.setTextColor(getResources().getColor(R.color.one_channel_theme_color_new));
                    }
                }else if(statusDetails == APPROVAL_STATUS_REJECTED){
                    // Rejected days get a "!" after the number as well as the red colour.
                    dayView.setText(day+"!");
                    dayView.setTextColor(getResources().getColor(R.color.red));
                }else{
                    // With no record, past days and the day of currentDate are red. Days after
                    // endDate hide the whole cell, and other days are grey.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Cell dates can carry the same time of day as currentDate, so before alone
                    // would miss that day. The field comparison includes it.
                    if(date.before(currentDate.getTime()) || (cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH) &&
                            cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                        cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR))){
                        dayView.setTextColor(getResources().getColor(R.color.red));
                    }else if(date.after(endDate.getTime())){
                        view.setVisibility(View.GONE);
                    }else{
                        dayView.setTextColor(getResources().getColor(R.color.grey));
                    }
                }
            }
            // Applies in both modes after the mode colours. Range bounds are compared as numbers
            // built from the API date strings, and out-of-range days lose their number and are
            // disabled.
            if (weekDay == Calendar.SUNDAY && beatPlanConfig != null && beatPlanConfig.getExcludeSundays() == 1) {
                dayView.setTextColor(getResources().getColor(R.color.red));
                view.setEnabled(false);
            } else if (startDate != null && endDate != null && (Long.valueOf(DateUtil.getApiDateFormatString(date)) < Long.valueOf(DateUtil.getApiDateFormatString(startDate.getTime())) ||
                    Long.valueOf(DateUtil.getApiDateFormatString(date)) > Long.valueOf(DateUtil.getApiDateFormatString(endDate.getTime())))) {
                dayView.setTextColor(getResources().getColor(R.color.dark_gray));
                dayView.setVisibility(View.GONE);
                view.setEnabled(false);
            } else if (day == today.get(Calendar.DAY_OF_MONTH) && month == today.get(Calendar.MONTH) && year == today.get(Calendar.YEAR)) {
                view.setEnabled(true);
            } else {
                view.setEnabled(true);
            }
            // Days outside the shown month hide their text and are disabled, overriding the steps
            // above. The cell itself stays in the grid so the weekday columns keep their
            // alignment.
            if (calendar.get(Calendar.MONTH) != currentDate.get(Calendar.MONTH)) {
                dayView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                view.setEnabled(false);
            }else if(calenderType == ATTENDANCE_SUMMARY){
                countView.setVisibility(View.GONE);
            }else{
                // Type 1 marks selected dates with a filled circle. When the config disallows
                // deletion, dates that were already planned are disabled.
                if(calenderType == 1){
                    countView.setVisibility(View.GONE);
                    if (selectedDates != null && selectedDates.size() > 0 && selectedDates.contains(serverDate)) {
                        dayView.setVisibility(View.VISIBLE);
                        dayView.setBackground(getResources().getDrawable(R.drawable.solid_circle));
                    }
                    if(plannedDates != null && plannedDates.size() > 0 && plannedDates.contains(serverDate)){
                        if(beatPlanConfig != null && beatPlanConfig.getAllowDeletion() == 0){
                            view.setEnabled(false);
                        }
                    }
                }else if(calenderType == 2 || calenderType == 3){
                    // Both counts scan the same list for this date through separate helpers.
                    int planCount = 0;
                    if(plannedStores != null && plannedStores.containsKey(serverDate)){
                        if(plannedStores.get(serverDate) != null){
                            planCount = getPlanCount(plannedStores.get(serverDate), serverDate);
                        }
                    }
                    int tempCount = 0;
                    if(plannedStores != null && plannedStores.containsKey(serverDate)){
                        if(plannedStores.get(serverDate) != null){
                            tempCount = getTempCount(plannedStores.get(serverDate), serverDate);
                        }
                    }

                    if(planCount > 0){
                        countView.setText(String.valueOf(planCount));
                        countView.setVisibility(View.VISIBLE);
                        dayView.setVisibility(View.VISIBLE);
                        dayView.setBackground(getResources().getDrawable(R.drawable.circle_bg));
                        // Type 2 always shows the count in red. Type 3 shows it in red only if
                        // some matching entry has planStatus 0. For example, type 3 with three
                        // counted entries, one of them at status 0, shows "3" in red.
                        if(calenderType == 2 || tempCount > 0) {
                            countView.setTextColor(getResources().getColor(R.color.red_dark));
                        }else{
                            countView.setTextColor(getResources().getColor(R.color.dark_green));
                        }
                    }else{
                        // Reset so a recycled view does not keep an earlier cell's count or
                        // colour.
                        countView.setText(String.valueOf(0));
                        countView.setVisibility(View.GONE);
                        countView.setTextColor(getResources().getColor(R.color.dark_green));
                    }
                }
            }
		    	return view;
		}
	}

    /**
     * Counts, across every BeatPlan, each dated entry whose planDate equals the cell's date string
     * and whose action is not 2. Duplicate entries are each counted.
     */
    private int getPlanCount(List<BeatPlan> planList, String plannedDate) {
        int planCount = 0;
        for (BeatPlan planListItem : planList) {
            for (DateWiseBeatPlan planDatesItem : planListItem.getBeatPlanList()) {
                if (planDatesItem.getPlanDate().equals(plannedDate)) {
                    if (planDatesItem.getAction() != 2) {
                        planCount = planCount + 1;
                    }
                }
            }
        }
        return planCount;
    }
    /**
     * Matches dates the same way but counts entries with planStatus 0, whatever their action. It
     * can therefore count entries that getPlanCount skips.
     */
    private int getTempCount(List<BeatPlan> planList, String plannedDate) {
        int planCount = 0;
        for (BeatPlan planListItem : planList) {
            for (DateWiseBeatPlan planDatesItem : planListItem.getBeatPlanList()) {
                if (planDatesItem.getPlanDate().equals(plannedDate)) {
                    if (planDatesItem.getPlanStatus() == 0) {
                        planCount = planCount + 1;
                    }
                }
            }
        }
        return planCount;
    }

    /**
     * Passing null turns off day callbacks. The listeners read this field when each event arrives,
     * so it can be changed at any time.
     */
    public void setEventHandler(EventHandler eventHandler)
    {
        this.eventHandler = eventHandler;
    }

	/**
	 * The Date passed to each callback is the cell's value, which carries the time of day of the
	 * Calendar the grid was built from.
	 */
	public interface EventHandler
    {
		void onDayPress(Date date);

        void onDayLongPress(Date date);
	}
}
