/*
 * Hosts a screen for planning store visits over a chosen date range, in three modes set by the
 * "type" argument: stores first, then dates (1), dates first, then stores (2), or read-only
 * viewing (3). The user picks a from/to range and requests data through the host activity. The
 * host answers through setBeatPlanList, which merges entries saved offline, indexes every store by
 * plan date in dateWisePlan and locks the range inputs. Local edits add or remove DateWiseBeatPlan
 * entries on the shared BeatPlan objects, and each save rewrites the offline rows for the range.
 * Submit uploads the status 3 entries, and setBeatPlanResponse applies the result. A filter dialog
 * narrows the store list by location, category, channel, classification and custom attributes.
 */
package com.syvivik.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.adapter.GenericMultiSelectAdapter;
import com.syvivik.adapter.StoreSelectAdapter;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.database.dao.BeatPlanOfflineDao;
import com.syvivik.database.dao.TblPlannedStoreDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.BeatPlanOffline;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.util.CalendarView;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ReportsDateRangeValidator;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.webservice.apimodel.BeatPlanConfig;
import com.syvivik.webservice.apimodel.BeatPlanRequest;
import com.syvivik.webservice.apimodel.DateWiseBeatPlan;
import com.syvivik.webservice.apimodel.UploadBeatPlan;
import com.syvivik.webservice.apimodel.beatPlan.PreMonthResponse;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise. This class is also the callback for the date picker and for the previous-month
 * spinner.
 */
public class BeatFragment extends Fragment implements DatePickerDialogHelper.IDatePickerInterface, AdapterView
        .OnItemSelectedListener {
    private static final String TAG = BeatFragment.class.getSimpleName();
    /**
     * Argument key for the mode. updateTitle shows 1 as create, 2 as create by date and 3 as view,
     * and most branches below switch on this value.
     */
    private static final String TYPE = "type";
    private TextView submitButton;
    private RecyclerView storeRecycleView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private ImageView showDataButton;
    private CalendarView calendarView;
    private TextView saveButton;
    private TextView selectedDateTextView;
    private RelativeLayout dateLayout;
    private Dialog dialog;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Every store returned for the loaded range, each with its own list of dated entries. Edits
     * change these objects in place, and dateWisePlan holds references to the same objects, so a
     * change made through either one is seen by both.
     */
    private List<BeatPlan> beatPlanList;
    /**
     * Stores currently ticked in the store list. In a single-store edit it holds exactly one
     * store, and in view mode it is the pool that refreshStoreList filters.
     */
    private List<BeatPlan> selectedBeatList;
    /**
     * Earliest selectable date, computed by updateBeatDate and handed to the date picker.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Set by onSetDate from the picker and read by every load, save and offline delete as the
     * bounds of the range.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Maps a plan date string in market API format to the stores that have an entry on that date.
     * Keys can remain with empty lists after removals, so callers check for both null and size.
     */
    private HashMap<String, List<BeatPlan>> dateWisePlan;
    /**
     * Maps each filter label in masterList to the ids chosen for it. An empty list means that
     * filter is ignored.
     */
    private HashMap<String, List<Integer>> selectedFilters;
    private List<BeatPlan> filteredList;
    private String selectedMaster;
    private List<String> masterList;
    private RecyclerView filterValue;
    private List<ParentOutlet> parentOutletList;
    private List<StoreMasterAttributes.Category> categoryList;
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Classification> classificationList;
    private List<CountryStateCity.City> cityList;
    private List<CountryStateCity.State> stateList;
    private List<CountryStateCity.Country> countryList;
    /**
     * Day last pressed on the calendar. updateCalendarView resets it to null, so a save in type 2
     * relies on the day press that opened the store list.
     */
    private Date latestSelectedDate;
    private OnFragmentInteractionListener mListener;
    private HashMap<String, List<StoreMasterAttributes.Custom>> customAttributesList;
    /**
     * Custom attribute name mapped to its distinct values. crateCustomAttributeList turns these
     * values into Custom items that the filter can select by id.
     */
    private HashMap<String, List<String>> customAttributes;
    private List<String> selectedDates;
    /**
     * Non-null only during a single-store edit started by updateIndividualStore. showStoreList
     * sets it back to null, and saveDataLocalAndUpdateStoreView turns its dates into removals.
     */
    private List<String> deletedDates;
    private List<PreMonthResponse.ResponseDataItem> preMonthList;
    private List<BeatPlan> preMonthBeatPlanList;
    private Spinner dateSpinner;
    private LinearLayout spinnerLayout;
    private TblProjects project;
    private int type;
    /**
     * Spinner labels, with "Select Month" at index 0. A spinner position p therefore maps to
     * preMonthList index p - 1.
     */
    ArrayList<String> preMonth;
    int monthSelectedPos = 0;
    /**
     * Passed to StoreSelectAdapter and cleared after the first type 1 save.
     */
    private boolean firstTime = true;
    /**
     * Set by any local save. checkIfChangesMade additionally requires at least one uploadable
     * entry.
     */
    private boolean changesMade = false;
    /**
     * Both range fields share this listener. The pressed TextView goes to the helper, so onSetDate
     * can tell which field to update from its id.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialogHelper datePickerDialog = new DatePickerDialogHelper(getActivity(), fromDate, toDate,
                    minDate, maxDate, (TextView) v);
            datePickerDialog.showDatePickerDialog(BeatFragment.this);
        }
    };
    /**
     * Loads the range once it passes validation. With the spinner at "Select Month" or never
     * shown, monthSelectedPos is 0, pos is -1, and the plain plan is fetched. At spinner position
     * 2, pos is 1, and the month and year of preMonthList.get(1) are requested together with the
     * range.
     */
    private View.OnClickListener showDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ReportsDateRangeValidator.validateDateAndShowCorrespondingMessage(fromDate, toDate, getActivity())) {
              int pos = monthSelectedPos - 1;
                if(pos >= 0){
                    showProgress();
                    mListener.getPreMonthBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()),
                    DateUtil.getMarketApiDateFormatString(toDate.getTime()),preMonthList.get(pos).getPreviousMonth()
                            ,preMonthList.get(pos).getPreviousYear());
                }else
                {
                    showProgress();
                    mListener.getBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()),
                    DateUtil.getMarketApiDateFormatString(toDate.getTime()));
                }
            }
        }
    };
    /**
     * In type 1 the button has two roles. While the store list shows, it moves the ticked stores
     * to the calendar. While the calendar shows, it saves the chosen dates for those stores. Other
     * types save the stores ticked for the pressed day.
     */
    private View.OnClickListener saveDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (type == 1) {
                if (storeRecycleView.getVisibility() == View.VISIBLE) {
                    if (selectedBeatList.size() == 0) {
                        Toast.makeText(getActivity(), "Please select store to create " + mListener.getModuleLabel(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        updateCalendarView();
                    }
                } else {
                    saveDataLocalAndUpdateStoreView();
                }
            } else {
                saveDataLocalAndUpdateCalendarView();
            }
        }
    };
    /**
     * The target check runs only when the config enables it and names a non-zero target attribute
     * id. Otherwise submit goes straight to the upload.
     */
    private View.OnClickListener submitDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean canProceed = true;
            if (mListener.getBeatPlanConfig().getValidateTarget() == 1 && mListener.getBeatPlanConfig().getTargetId
                    () != 0) {
                canProceed = validateTarget();
            }

            if (canProceed)
            createBeatRequestAndUpload();
        }
    };

    public BeatFragment() {
    }

    /**
     * Builds the fragment with its mode stored in the arguments, where onCreate reads it back.
     */
    public static BeatFragment newInstance(int type) {
        BeatFragment fragment = new BeatFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the stores in order and stops at the first failing one. For each store, it counts the
     * entries that are not removals (action 2) and compares the count with the target attribute.
     * With a target value of "4.2", the target becomes 5, so a store with four such entries shows
     * the alert and the method returns false.
     */
    private boolean validateTarget() {
        for (BeatPlan beatPlan : beatPlanList) {
            int target = 0;
            for (TblStoreCustomAttributes customAttributes : beatPlan.getCustomAttributes()) {
                if (customAttributes.getCustomAttributeId() == mListener.getBeatPlanConfig().getTargetId()) {
                    // An empty value counts as 0 and a decimal is rounded up, as the outlet list
                    // shows it. Stores without the target attribute keep target 0 and always pass.
                    target = customAttributes.getCustomAttributeValue().trim().isEmpty() ? 0 : (int) Math.ceil(Double.parseDouble(customAttributes.getCustomAttributeValue()));
                    break;
                }
            }
            int actual = 0;
            for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                if (dateWiseBeatPlan.getAction() != 2) {
                    actual++;
                }
            }
            if (actual < target) {
                UiUtil.createAlertDialog(getActivity() ,getActivity().getString(R.string.ok),
                mListener.getModuleLabel() + " can not be less than Target. Please check the " +
                        "deviations and submit again.");
                return false;
            }
        }
        return true;
    }

    /**
     * Progress stays visible after the upload call and is dismissed in setBeatPlanResponse. When
     * nothing qualifies, the method dismisses it here and shows a toast.
     */
    private void createBeatRequestAndUpload() {
        showProgress();
        // The request carries the current user and project, and the per-store lists are added to
        // it afterwards.
        BeatPlanRequest beatPlanRequest = new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails
                .getUserName(), CurrentUserDetails.getProjectId(), null, null, 1);
        List<UploadBeatPlan> beatPlans = new ArrayList<>();
        createBeatRequest(beatPlans);
        if (beatPlans.size() > 0) {
            beatPlanRequest.getBeatPlanList().addAll(beatPlans);
            mListener.uploadBeatPlan(beatPlanRequest);
        } else {
            Toast.makeText(getActivity(), "No update done.", Toast.LENGTH_SHORT).show();
            dismissProgress();
        }
    }

    /**
     * Collects every entry with status 3 into one UploadBeatPlan per store, with approvalRequired
     * copied from the config. Stores without such entries add nothing. The contains and indexOf
     * calls depend on UploadBeatPlan equality, and a date already in a store's upload list is not
     * added twice. Upload and checkIfChangesMade both share this method.
     */
    private void createBeatRequest(List<UploadBeatPlan> beatPlans) {
        for (BeatPlan beatPlan : beatPlanList) {
            UploadBeatPlan uploadBeatPlan = new UploadBeatPlan();
            uploadBeatPlan.setStoreId(beatPlan.getStoreId());
            uploadBeatPlan.setApprovalRequired(mListener.getBeatPlanConfig().getApprovalRequired());
            for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                if (dateWiseBeatPlan.getStatus() == 3) {
                    if (beatPlans.contains(uploadBeatPlan)) {
                        if (!beatPlans.get(beatPlans.indexOf(uploadBeatPlan)).getBeatPlanList().contains
                                (dateWiseBeatPlan)) {
                            beatPlans.get(beatPlans.indexOf(uploadBeatPlan)).getBeatPlanList().add(dateWiseBeatPlan);
                        }
                    } else {
                        uploadBeatPlan.getBeatPlanList().add(dateWiseBeatPlan);
                        beatPlans.add(uploadBeatPlan);
                    }
                }
            }
        }
    }

    /**
     * Save for the dates-first flow. prevList is the set of stores planned on the pressed day
     * before the edit. Stores in prevList but no longer ticked get a removal, and newly ticked
     * stores get an add. Stores in both lists stay untouched.
     */
    private void saveDataLocalAndUpdateCalendarView() {
        List<BeatPlan> prevList = new ArrayList<>();
        if (latestSelectedDate != null && dateWisePlan != null && dateWisePlan.get(DateUtil
                .getMarketApiDateFormatString(latestSelectedDate)) != null) {
            prevList.addAll(dateWisePlan.get(DateUtil
                    .getMarketApiDateFormatString(latestSelectedDate)));
        }
        for (BeatPlan beatPlan : prevList) {
            if (!selectedBeatList.contains(beatPlan)) {
                // Removal entry for the pressed day. If the store already has an entry for that
                // date, it takes over that entry's plan status.
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString
                        (latestSelectedDate), 0, 0, 2, 3);
                DateWiseBeatPlan oldPlan = null;
                if (beatPlan.getBeatPlanList().contains(dateWiseBeatPlan)) {
                    oldPlan = beatPlan.getBeatPlanList().get(beatPlan.getBeatPlanList().indexOf(dateWiseBeatPlan));
                    dateWiseBeatPlan.setPlanStatus(oldPlan.getPlanStatus());
                }
                int index = beatPlanList.indexOf(beatPlan);
                // An entry whose own status is 3 is dropped outright, unless it is already a
                // removal entry (action 2), which stays. Any other entry is swapped for the removal
                // entry, so the removal goes out on submit. Both paths depend on DateWiseBeatPlan
                // equality matching the existing entry for the same date.
                if (oldPlan != null && oldPlan.getStatus() == 3 && oldPlan.getAction() != 2) {
                    beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                } else {
                    beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                    beatPlanList.get(index).getBeatPlanList().add(dateWiseBeatPlan);
                }
                // Remove-then-add keeps one reference per store in the day's list, and a store
                // whose entry was dropped leaves it. That list exists because prevList was read
                // from it.
                dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(beatPlanList.get(index));
                if (beatPlanList.get(index).getBeatPlanList().contains(dateWiseBeatPlan)) {
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(index));
                }
            }
        }
        // Second pass: each store that is ticked now but was not planned on the day gets a new add
        // entry (action 1, status 3).
        for (BeatPlan beatPlan : selectedBeatList) {
            if (!prevList.contains(beatPlan)) {
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString
                        (latestSelectedDate), 0, 0, 1, 3);
                int index = beatPlanList.indexOf(beatPlan);
                beatPlanList.get(index).getBeatPlanList().add(dateWiseBeatPlan);
                // Appends the store when the day's list exists without it and creates the list
                // when the date is new. A store already in the list is left alone, so it is never
                // listed twice.
                if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null && !dateWisePlan.get(dateWiseBeatPlan
                        .getPlanDate()).contains(beatPlanList.get(index))) {
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(index));
                } else if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) == null) {
                    List<BeatPlan> list = new ArrayList<>();
                    list.add(beatPlanList.get(index));
                    dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), list);
                }
            }
        }
        // The offline rows for the whole range are rewritten from beatPlanList, so they reflect
        // every local edit, not just this day.
        changesMade = true;
        deleteAndUpdateData(beatPlanList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil
                .getMarketApiDateFormatString(toDate.getTime()));
        updateCalendarView();
    }

    /**
     * Type 1 save from the calendar. Every selected store gets an entry for each selected date it
     * lacks. In a single-store edit, each deselected date becomes a removal, or is dropped if its
     * entry has status 3 and is not a removal already. Then status 3 entries are written offline
     * and the store list is redrawn.
     */
    private void saveDataLocalAndUpdateStoreView() {
        // Each ticked store gets an add entry for every chosen date on which it has no entry.
        // Equality on DateWiseBeatPlan decides whether the store "has" the date.
        for (int i = 0; i < selectedBeatList.size(); i++) {
            for (String date : selectedDates) {
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(date, 0, 0, 1, 3);
                if (!selectedBeatList.get(i).getBeatPlanList().contains(dateWiseBeatPlan)) {
                    int index = beatPlanList.indexOf(selectedBeatList.get(i));
                    beatPlanList.get(index).getBeatPlanList().add(dateWiseBeatPlan);
                    if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null && !dateWisePlan.get
                            (dateWiseBeatPlan.getPlanDate()).contains(beatPlanList.get(index))) {
                        dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(index));
                    } else if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) == null) {
                        List<BeatPlan> list = new ArrayList<>();
                        list.add(beatPlanList.get(index));
                        dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), list);
                    }
                }
            }
            // Only a single-store edit fills deletedDates, because selectedBeatList then holds
            // exactly the store whose existing entries are being removed.
            if (deletedDates != null) {
                for (String date : deletedDates) {
                    DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(date, 0, 0, 2, 3);
                    // The old entry is looked up by date. The day press only lists a date here
                    // when the store has an entry for it.
                    DateWiseBeatPlan oldPlan = selectedBeatList.get(i).getBeatPlanList().get(selectedBeatList.get
                            (i).getBeatPlanList().indexOf(dateWiseBeatPlan));
                    dateWiseBeatPlan.setPlanStatus(oldPlan.getPlanStatus());
                    int index = beatPlanList.indexOf(selectedBeatList.get(i));
                    // A removal entry (action 2) already saved for the date stays in place.
                    if (oldPlan.getStatus() == 3 && oldPlan.getAction() != 2) {
                        beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                    } else {
                        beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                        beatPlanList.get(index).getBeatPlanList().add(dateWiseBeatPlan);
                    }
                    // Remove-then-add swaps in the beatPlanList reference and keeps one copy of
                    // the store under that date.
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(selectedBeatList.get(i));
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(index));
                }
            }
        }
        // Later store lists are built with firstTime false.
        firstTime = false;
        changesMade = true;
        deleteAndUpdateData(beatPlanList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil
                .getMarketApiDateFormatString(toDate.getTime()));
        // Returns to the store list, with the current filters applied again.
        refreshStoreList();
    }

    /**
     * Clears the offline rows (flag 1) for the loaded range. setBeatPlanResponse calls it after an
     * upload answer, once those entries have gone to the server.
     */
    public void deleteMultipleBeatPlan() {
        new BeatPlanOfflineDao().deleteMultipleDateBeatPlan(DateUtil
                        .getMarketApiDateFormatString
                                (fromDate.getTime()),
                DateUtil
                        .getMarketApiDateFormatString
                                (toDate.getTime()), 1);
    }

    /**
     * True only when a save happened in this session and at least one status 3 entry would go into
     * an upload. It builds a throwaway request to find out.
     */
    public boolean checkIfChangesMade() {
        boolean changes = false;
        if (changesMade) {
            List<UploadBeatPlan> beatPlans = new ArrayList<>();
            createBeatRequest(beatPlans);
            if (beatPlans.size() > 0) {
                changes = true;
            }
        } else {
            changes = false;
        }
        return changes;
    }

    /**
     * mListener is already set here, because onAttach runs before onCreate. type stays 0 without
     * arguments. The project labels fetched here become the fixed filter names in
     * populateFilterList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
        project = new TblProjectsDao().fetchProjectLabels(CurrentUserDetails.getProjectId());
        // View mode picks no new dates, so it needs no minimum date.
        if (type != 3)
        updateBeatDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * Titles use the module label from the host. A type outside 1 to 3 leaves the title unchanged.
     */
    private void updateTitle() {
        switch (type) {
            case 1:
                getActivity().setTitle("Create " + mListener.getModuleLabel());
                break;
            case 2:
                getActivity().setTitle("Create " + mListener.getModuleLabel() + " By Date");
                break;
            case 3:
                getActivity().setTitle("View " + mListener.getModuleLabel());
                break;
        }
    }

    /**
     * Computes minDate from the config. When the current month is allowed with a cut-off of 20 and
     * a gap of 2, day 15 gives today plus 2 and day 25 gives the first of next month. Otherwise,
     * with a previous-month cut-off of 20, day 15 gives the first of next month and day 25 the
     * first of the month after. The day is set to 1 after the month is added, so end-of-month
     * clamping has no effect on the result.
     */
    private void updateBeatDate() {
        BeatPlanConfig beatPlanConfig = mListener.getBeatPlanConfig();
        Calendar calendar = Calendar.getInstance();
        if (beatPlanConfig != null && beatPlanConfig.getCurrentMonthAllowed() == 1) {
            if (calendar.get(Calendar.DAY_OF_MONTH) > beatPlanConfig.getCurrentMonthCutOff()) {
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, beatPlanConfig.getDateGap());
            }
            minDate = calendar;
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH) > beatPlanConfig.getPreviousMonthCutOff()) {
                calendar.add(Calendar.MONTH, 2);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            minDate = calendar;
        }
    }

    /**
     * checkProjectValidation runs last because it needs spinnerLayout and may show progress, which
     * needs progressBar bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_beat, container, false);
        startDateTextView = (TextView) rootView.findViewById(R.id.from_date);
        endDateTextView = (TextView) rootView.findViewById(R.id.to_date);
        showDataButton = (ImageView) rootView.findViewById(R.id.show_beat);
        calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
        selectedDateTextView = (TextView) rootView.findViewById(R.id.selected_date);
        dateLayout = (RelativeLayout) rootView.findViewById(R.id.date_layout);
        saveButton = (TextView) rootView.findViewById(R.id.save);
        submitButton = (TextView) rootView.findViewById(R.id.submit);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        storeRecycleView = (RecyclerView) rootView.findViewById(R.id.store_recycler_view);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());
        storeRecycleView.setNestedScrollingEnabled(false);
        startDateTextView.setOnClickListener(dateDialogPickerListener);
        endDateTextView.setOnClickListener(dateDialogPickerListener);
        showDataButton.setOnClickListener(showDataClickListener);
        saveButton.setOnClickListener(saveDataClickListener);
        // The save button label uses the host's module label, as do the titles and toasts.
        saveButton.setText("Make " + mListener.getModuleLabel());
        submitButton.setOnClickListener(submitDataClickListener);
        spinnerLayout = rootView.findViewById(R.id.spinner_layout);
        dateSpinner = rootView.findViewById(R.id.frag_beat_date_spinner);
        checkProjectValidation();
        return rootView;
    }

    /**
     * Maps the chosen label back to its index in preMonth. Index 0 is "Select Month", which
     * showDataClickListener treats as no previous month.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent!=null && preMonth!=null){
            monthSelectedPos = preMonth.indexOf(parent.getItemAtPosition(position));
        }
    }

    /**
     * The previous-month spinner shows only outside view mode, for project id 2 whose name
     * contains the fixed substring checked below. The fetch started here ends in setPreMonthData,
     * which dismisses the progress.
     */
    private void checkProjectValidation() {
        TblProjectsDao projectsDao = new TblProjectsDao(getActivity());
        TblProjects projects =
                projectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        if(type!=3) {
            if (projects.getProjectId() != 2 || !projects.getProjectName().contains("ACC"))
                spinnerLayout.setVisibility(View.GONE);
            else {
                showProgress();
                spinnerLayout.setVisibility(View.VISIBLE);
                mListener.getPreMonthData();
            }
        }
        else{
            spinnerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the host as the listener. Every data request and label lookup in this class goes
     * through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Releases the host reference when the fragment leaves the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Formats the picked date as dd-MM-yyyy with zero padding, so day 7 and month 2 become "07"
     * and "02". The month is shown exactly as received. The same values, converted to epoch time
     * by the helper, become fromDate when the from field was pressed and toDate otherwise.
     */
    @Override
    public void onSetDate(int tvId, int year, int month, int day) {
        TextView tv = (TextView) rootView.findViewById(tvId);
        DecimalFormat mFormat = new DecimalFormat("00");
        DecimalFormat yearFormat = new DecimalFormat("0000");
        String formattedMonth = mFormat.format(month);
        String formattedDay = mFormat.format(day);
        String formattedYear = yearFormat.format(year);
        String date = formattedDay + "-" + formattedMonth + "-" + formattedYear;
        if (tv != null) {
            tv.setText(date);
            tv.setTextColor(getActivity().getResources().getColor(R.color.one_channel_theme_color));
            Date selectedDate = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            if (tv.getId() == R.id.from_date) {
                fromDate = calendar;
            } else {
                toDate = calendar;
            }
        }
    }

    /**
     * Entry point for loaded data. A null list only ends the progress and leaves the range
     * editable. Otherwise the range fields, show button and spinner are locked, so every later
     * save and offline delete applies to the range that was loaded.
     */
    public void setBeatPlanList(List<BeatPlan> beatPlanList) {
        dismissProgress();
        if (beatPlanList != null) {
            this.beatPlanList = beatPlanList;
            if(type!=3) {
                // Offline entries are merged before indexing, so dates saved in an earlier session
                // appear on the calendar and in the lists.
                putTempDataIntoBeatPlanList();
            }
            populateDateWiseData();
            startDateTextView.setOnClickListener(null);
            endDateTextView.setOnClickListener(null);
            showDataButton.setOnClickListener(null);
            dateSpinner.setEnabled(false);
            if (type == 1) {
                refreshStoreList();
            } else {
                updateCalendarView();
            }
        }
    }

    /**
     * For each offline store that also exists in the loaded list, appends the offline entries it
     * lacks. Offline stores missing from the loaded list are ignored. Matching depends on BeatPlan
     * and DateWiseBeatPlan equality.
     */
    private void putTempDataIntoBeatPlanList() {
        BeatPlanOfflineDao beatPlanOfflineDao = new BeatPlanOfflineDao();
        List<BeatPlan> pendingList = beatPlanOfflineDao.fetchBeatPlanList(DateUtil.getMarketApiDateFormatString
                        (fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()),
                1);
        for (int i = 0; i < pendingList.size(); i++) {
            if (beatPlanList.contains(pendingList.get(i))) {
                int index = beatPlanList.indexOf(pendingList.get(i));
                for (int j = 0; j < pendingList.get(i).getBeatPlanList().size(); j++) {
                    if (!beatPlanList.get(index).getBeatPlanList().contains(pendingList.get(i).getBeatPlanList().get
                            (j))) {
                        beatPlanList.get(index).getBeatPlanList().add(pendingList.get(i).getBeatPlanList().get(j));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the date index from scratch. A store is added once for each of its entries, under
     * that entry's date, removals included. View mode builds its filter lists per day when a day
     * is pressed.
     */
    private void populateDateWiseData() {
        dateWisePlan = new HashMap<>();
        for (BeatPlan beatPlan : beatPlanList) {
            for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                if (dateWisePlan.keySet().contains(dateWiseBeatPlan.getPlanDate())) {
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlan);
                } else {
                    List<BeatPlan> plan = new ArrayList<>();
                    plan.add(beatPlan);
                    dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), plan);
                }
            }
        }
        if(type!=3)
        populateFilterList(beatPlanList);
    }

    /**
     * Resets all filter state, selections and chosen dates, then gathers the distinct values of
     * the given stores. The seven fixed labels must keep this order, because refreshStoreList and
     * setValueAdapter switch on their indices 0 to 6. Custom attribute names follow from index 7.
     */
    private void populateFilterList(List<BeatPlan> beatPlanList) {
        masterList = new ArrayList<>();
        selectedFilters = new HashMap<>();
        selectedBeatList = new ArrayList<>();
        filteredList = new ArrayList<>();
        selectedDates = new ArrayList<>();
        channelList = new ArrayList<>();
        categoryList = new ArrayList<>();
        classificationList = new ArrayList<>();
        cityList = new ArrayList<>();
        stateList = new ArrayList<>();
        countryList = new ArrayList<>();
        parentOutletList = new ArrayList<>();
        customAttributes = new HashMap<>();
        masterList.add(project.getOutletLabel());
        masterList.add(project.getParentOutletLabel());
        masterList.add("State");
        masterList.add("City");
        masterList.add(project.getCategoryLabel());
        masterList.add(project.getChannelLabel());
        masterList.add(project.getClassificationLabel());
        for (BeatPlan beatPlan : beatPlanList) {
            updateParentOutletList(beatPlan);
            updateCountryStateCityList(beatPlan);
            updateAttributeList(beatPlan);
            updateCustomAttributeList(beatPlan);
        }
        crateCustomAttributeList();
        initializeFilterSelected();
    }

    /**
     * Gives each custom value the id 1..n in the order it was first seen. With values Gold and
     * Silver, selecting id 2 keeps stores whose value equals "silver", ignoring case, in
     * refreshStoreList.
     */
    private void crateCustomAttributeList() {
        customAttributesList = new HashMap();
        for (String key : customAttributes.keySet()) {
            List<StoreMasterAttributes.Custom> customs = new ArrayList<>();
            for (int i = 0; i < customAttributes.get(key).size(); i++) {
                customs.add(new StoreMasterAttributes.Custom((i + 1), customAttributes.get(key).get(i),
                        CurrentUserDetails
                                .getProjectId(), 1));
            }
            customAttributesList.put(key, customs);
        }
    }

    /**
     * Deduplicates parent outlets through ParentOutlet equality. A store with no parent still adds
     * an entry built from its empty fields.
     */
    private void updateParentOutletList(BeatPlan beatPlan) {
        ParentOutlet parentOutlet = new ParentOutlet();
        parentOutlet.setParentOutletId(beatPlan.getParentStoreId());
        parentOutlet.setParentOutletName(beatPlan.getParentStoreName());
        if (!parentOutletList.contains(parentOutlet)) {
            parentOutletList.add(parentOutlet);
        }
    }

    /**
     * Puts a fresh empty list under every label, which clears all choices. Adapters built earlier
     * keep the old list objects, which no longer affect filtering.
     */
    private void initializeFilterSelected() {
        for (String mast : masterList) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            selectedFilters.put(mast, arrayList);
        }
    }

    /**
     * Each store adds its channel, category and classification once, deduplicated by the model's
     * equality.
     */
    private void updateAttributeList(BeatPlan beatPlan) {
        StoreMasterAttributes.Channel channel = new StoreMasterAttributes.Channel(beatPlan.getChannelId(), beatPlan
                .getChannel(), CurrentUserDetails.getProjectId(), 1);
        StoreMasterAttributes.Category category = new StoreMasterAttributes.Category(beatPlan.getCategoryId(),
                beatPlan
                        .getCategory(), CurrentUserDetails.getProjectId(), 1);
        StoreMasterAttributes.Classification classification = new StoreMasterAttributes.Classification
                (beatPlan.getClassificationId(), beatPlan.getClassification(), CurrentUserDetails.getProjectId(),
                        1);

        if (!channelList.contains(channel)) {
            channelList.add(channel);
        }
        if (!categoryList.contains(category)) {
            categoryList.add(category);
        }
        if (!classificationList.contains(classification)) {
            classificationList.add(classification);
        }
    }

    /**
     * Only attributes with value type 0 become filters. The attribute name is added to masterList
     * once, and its values are collected as distinct exact strings.
     */
    private void updateCustomAttributeList(BeatPlan beatPlan) {
        for (TblStoreCustomAttributes tblStoreCustomAttributes : beatPlan.getCustomAttributes()) {
            if (tblStoreCustomAttributes.getValueType() == 0) {
                if (customAttributes.containsKey(tblStoreCustomAttributes.getCustomAttributeName())) {
                    if (!customAttributes.get(tblStoreCustomAttributes.getCustomAttributeName()).contains
                            (tblStoreCustomAttributes.getCustomAttributeValue())) {
                        customAttributes.get(tblStoreCustomAttributes.getCustomAttributeName()).add
                                (tblStoreCustomAttributes.getCustomAttributeValue());
                    }
                } else {
                    if (!masterList.contains(tblStoreCustomAttributes.getCustomAttributeName())) {
                        masterList.add(tblStoreCustomAttributes.getCustomAttributeName());
                    }
                    List<String> list = new ArrayList<>();
                    list.add(tblStoreCustomAttributes.getCustomAttributeValue());
                    customAttributes.put(tblStoreCustomAttributes.getCustomAttributeName(), list);
                }
            }
        }
    }

    /**
     * Keeps three views of location: a country tree with states and cities, a flat state list with
     * its cities, and a flat city list. Each add or set call receives one element. The flat state
     * and city lists feed the State and City filters.
     */
    private void updateCountryStateCityList(BeatPlan beatPlan) {
        CountryStateCity.Country country = new CountryStateCity.Country(beatPlan.getCountryId(), beatPlan
                .getCountry(), 1, CurrentUserDetails
                .getProjectId());
        CountryStateCity.State state = new CountryStateCity.State(beatPlan.getStateId(), beatPlan.getState(), 1,
                CurrentUserDetails.getProjectId());
        CountryStateCity.City city = new CountryStateCity.City(beatPlan.getCityId(), beatPlan.getCity(), 1,
                CurrentUserDetails.getProjectId());
        int index = countryList.indexOf(country);
        if (index != -1) {
            int index1 = countryList.get(index).getStateList().indexOf(state);
            if (index1 != -1) {
                int index2 = countryList.get(index).getStateList().get(index1).getCityList().indexOf(city);
                if (index2 == -1) {
                    countryList.get(index).getStateList().get(index1).setCityList(city);
                }
            } else {
                state.setCityList(city);
                countryList.get(index).setStateList(state);
            }
        } else {
            state.setCityList(city);
            country.setStateList(state);
            countryList.add(country);
        }
        index = stateList.indexOf(state);
        if (index != -1) {
            if (stateList.get(index).getCityList().indexOf(city) == -1) {
                stateList.get(index).setCityList(city);
            }
        } else {
            state.setCityList(city);
            stateList.add(state);
        }
        if (cityList.indexOf(city) == -1) {
            cityList.add(city);
        }
    }

    /**
     * Blocks touches on the whole window while the bar shows. Each call needs a matching
     * dismissProgress, or the screen stays untouchable.
     */
    public void showProgress() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams
                .FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables touches first and hides the bar only while the activity is not finishing.
     */
    public void dismissProgress() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null && !getActivity().isFinishing())
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Switches to the calendar. The spinner row is restored only if showStoreList made it
     * INVISIBLE, so a spinner hidden (GONE) by the project check stays hidden. Save shows in type
     * 1 and submit in type 2.
     */
    private void updateCalendarView() {
        latestSelectedDate = null;
        dateLayout.setVisibility(View.VISIBLE);
        if (spinnerLayout.getVisibility() == View.INVISIBLE) {
            spinnerLayout.setVisibility(View.VISIBLE);
        }
        selectedDateTextView.setVisibility(View.INVISIBLE);
        storeRecycleView.setVisibility(View.GONE);
        calendarView.setVisibility(View.VISIBLE);
        if (type == 1) {
            saveButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else if (type == 2) {
            saveButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
        // The calendar is redrawn with the current date index and selections. latestSelectedDate
        // was just cleared, so no day is pressed.
        calendarView.updateCalendar(dateWisePlan, type, fromDate, toDate, selectedDates, latestSelectedDate, mListener
                .getBeatPlanConfig());
        // A new handler replaces the previous one on every call, so the press behavior always
        // follows the current type.
        calendarView.setEventHandler(new CalendarView.EventHandler() {
            @Override
            public void onDayPress(Date date) {
                // In type 1 a press toggles the date in selectedDates and redraws the calendar in
                // place without opening a list.
                latestSelectedDate = date;
                if (type == 1) {
                    if (selectedDates.contains(DateUtil.getMarketApiDateFormatString(date))) {
                        selectedDates.remove(DateUtil.getMarketApiDateFormatString(date));
                        // Deselected dates the edited store has become deletions only in a single-store
                        // edit, where deletedDates exists; re-selecting a date takes it back out.
                        if (deletedDates != null && !deletedDates.contains(DateUtil.getMarketApiDateFormatString
                                (date)) && selectedBeatList.get(0).getBeatPlanList().contains(new DateWiseBeatPlan(DateUtil
                                .getMarketApiDateFormatString(date), 0, 0, 2, 3))) {
                            deletedDates.add(DateUtil.getMarketApiDateFormatString(date));
                        }
                    } else {
                        selectedDates.add(DateUtil.getMarketApiDateFormatString(date));
                        if (deletedDates != null && deletedDates.contains(DateUtil.getMarketApiDateFormatString(date)))
                            deletedDates.remove(DateUtil.getMarketApiDateFormatString(date));
                    }
                    calendarView.updateCalendar(dateWisePlan, type, fromDate, toDate, selectedDates,
                            latestSelectedDate, mListener
                                    .getBeatPlanConfig());
                } else if(type == 3){
                    if (dateWisePlan != null && dateWisePlan.get(DateUtil
                            .getMarketApiDateFormatString(date)) != null && dateWisePlan.get(DateUtil
                            .getMarketApiDateFormatString(date)).size() > 0) {
                        populateFilterList(dateWisePlan.get(DateUtil
                                .getMarketApiDateFormatString(date)));
                        showStoreList(date, dateWisePlan.get(DateUtil
                                .getMarketApiDateFormatString(date)));
                    } else {
                        Toast.makeText(getActivity(), "No " + mListener.getModuleLabel() + " to Show.", Toast
                                .LENGTH_SHORT).show();
                    }
                }
                else {
                    // Type 2 clears the filter choices and lists all stores. showStoreList ticks
                    // the ones planned on the pressed day.
                    initializeFilterSelected();
                    showStoreList(date, beatPlanList);
                }
            }

            // A long press only shows the date in the device's default format.
            @Override
            public void onDayLongPress(Date date) {
                DateFormat formatter = SimpleDateFormat.getDateInstance();
                Toast.makeText(getActivity(), formatter.format(date), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the upload result. Each returned store is looked up with a probe BeatPlan holding
     * only the store id. A null response only ends the progress.
     */
    public void setBeatPlanResponse(List<UploadBeatPlan> response) {
        dismissProgress();
        if (response != null) {
            for (UploadBeatPlan uploadBeatPlan : response) {
                for (DateWiseBeatPlan dateWiseBeatPlan : uploadBeatPlan.getBeatPlanList()) {
                    BeatPlan beatPlan = new BeatPlan();
                    beatPlan.setStoreId(uploadBeatPlan.getStoreId());
                    int index = beatPlanList.indexOf(beatPlan);
                    if (dateWiseBeatPlan.getAction() == 1) {
                        // Action is reset before the branches below, so an accepted add never
                        // reaches the removal branch.
                        dateWiseBeatPlan.setAction(0);
                        if (index != -1) {
                            // When both the store and the entry come back with status 1, the
                            // returned entry replaces the local one for that date, through
                            // remove-then-add, and the store is added to the day's list if
                            // missing.
                            if (uploadBeatPlan.getStatus() == 1 && dateWiseBeatPlan.getStatus() == 1) {
                                beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                                beatPlanList.get(index).getBeatPlanList().add(dateWiseBeatPlan);
                                if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null && !dateWisePlan.get
                                        (dateWiseBeatPlan.getPlanDate()).contains(beatPlanList.get(index))) {
                                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(beatPlanList.get(index));
                                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(index));
                                } else if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) == null) {
                                    List<BeatPlan> list = new ArrayList<>();
                                    list.add(beatPlanList.get(index));
                                    dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), list);
                                }
                                // When no approval is needed and the date is today, the planned
                                // table is updated at once.
                                if (mListener.getBeatPlanConfig().getApprovalRequired() == 0 && dateWiseBeatPlan
                                        .getPlanDate().equals(DateUtil.getCurrentDateString())) {
                                    new TblPlannedStoreDao().updatePlannedTable(beatPlanList.get(index),
                                            dateWiseBeatPlan.getPlanDate(), dateWiseBeatPlan.getPlanId());
                                }
                            }
                            // Each entry that comes back with status 2 shows its own failure
                            // toast, and the local entry stays in place.
                            if (dateWiseBeatPlan.getStatus() == 2) {
                                Toast.makeText(getActivity(), mListener.getModuleLabel() + " upload couldn't " +
                                        "complete." +
                                        " Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // An accepted removal takes effect when its plan status is 0, or when it is 1
                    // and the store needs no approval. It leaves the store's entries, the day's
                    // index and the planned table.
                    if (dateWiseBeatPlan.getAction() == 2 && index != -1 && uploadBeatPlan.getStatus() == 1 &&
                            dateWiseBeatPlan.getStatus() == 1 && (dateWiseBeatPlan.getPlanStatus() == 0 ||
                            (dateWiseBeatPlan.getPlanStatus() == 1 && uploadBeatPlan.getApprovalRequired() == 0))) {
                        if (beatPlanList.get(index).getBeatPlanList().contains(dateWiseBeatPlan)) {
                            beatPlanList.get(index).getBeatPlanList().remove(dateWiseBeatPlan);
                        }
                        if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null && dateWisePlan.get
                                (dateWiseBeatPlan.getPlanDate()).contains(beatPlanList.get(index))) {
                            dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(beatPlanList.get(index));
                        }
                        new TblPlannedStoreDao().deletePlannedTable(beatPlanList.get(index), dateWiseBeatPlan
                                .getPlanDate());
                    }
                }
            }
            // The offline rows for the range are cleared, then the current view is redrawn from
            // the updated lists.
            deleteMultipleBeatPlan();
            if (type == 1) {
                refreshStoreList();
            } else {
                updateCalendarView();
            }
        }
    }

    /**
     * Starts a single-store edit on the calendar. deletedDates becomes non-null, and the store's
     * non-removal dates are preselected, so deselecting one of them marks it for removal.
     */
    public void updateIndividualStore(BeatPlan beatPlan) {
        deletedDates = new ArrayList<>();
        selectedDates.clear();
        selectedBeatList.clear();
        selectedBeatList.add(beatPlan);
        for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
            if (dateWiseBeatPlan.getAction() != 2) {
                selectedDates.add(dateWiseBeatPlan.getPlanDate());
            }
        }
        updateCalendarView();
    }

    /**
     * Steps back one view and returns false when it did. Type 1 goes from the calendar to the
     * store list, other types from the store list to the calendar. It returns true when no step
     * was taken.
     */
    public boolean hideOrNot() {
        boolean actionCompleted = true;
        if (type == 1) {
            if (calendarView.getVisibility() == View.VISIBLE) {
                refreshStoreList();
                actionCompleted = false;
            }
        } else {
            if (storeRecycleView.getVisibility() == View.VISIBLE) {
                updateCalendarView();
                actionCompleted = false;
            }
        }
        return actionCompleted;
    }

    /**
     * Records the chosen filter label. Clearing the search field runs the watcher added in
     * showFilter, which rebuilds the value list for that label.
     */
    public void showValueList(int position) {
        selectedMaster = masterList.get(position);
        if (dialog != null) {
            ((EditText) dialog.findViewById(R.id.search_filter)).setText("");
            Gac.getInstance().hideKeyboard(dialog.getCurrentFocus());
        }

    }

    /**
     * Opens the store list and ends any single-store edit. Stores with a non-removal entry on the
     * given date are ticked, and beatPlans is the list shown. A null date ticks nothing.
     */
    public void showStoreList(Date date, List<BeatPlan> beatPlans) {
        deletedDates = null;
        if (type == 1) {
            dateLayout.setVisibility(View.VISIBLE);
            if(spinnerLayout.getVisibility() == View.INVISIBLE)
            {
                spinnerLayout.setVisibility(View.VISIBLE);
            }
            selectedDateTextView.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE rather than GONE lets updateCalendarView tell this hiding apart from a
            // spinner the project check turned off.
            dateLayout.setVisibility(View.INVISIBLE);
            if(spinnerLayout.getVisibility() == View.VISIBLE)
            {
                spinnerLayout.setVisibility(View.INVISIBLE);
            }
            selectedDateTextView.setVisibility(View.VISIBLE);
            selectedDateTextView.setText(DateUtil.viewDateTimeString(date));
        }
        selectedBeatList.clear();
        selectedDates.clear();
        // Type 1 shows both save and submit, type 2 only save, and view mode neither.
        if (type == 1) {
            saveButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            saveButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            saveButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
        calendarView.setVisibility(View.GONE);
        storeRecycleView.setVisibility(View.VISIBLE);
        if (date != null && dateWisePlan != null && dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)) !=
                null) {
            for (BeatPlan beatPlan : dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date))) {
                for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                    if ((dateWiseBeatPlan.getPlanDate().equals(DateUtil.getMarketApiDateFormatString(date))) &&
                            dateWiseBeatPlan.getAction() != 2)
                        selectedBeatList.add(beatPlan);
                }
            }
        }
        storeRecycleView.setAdapter(new StoreSelectAdapter(getActivity(), selectedBeatList, type, beatPlans,
                mListener.getBeatPlanConfig(), firstTime, (date != null) ? DateUtil
                .getMarketApiDateFormatString(date) : null, 0));
    }

    /**
     * Builds a full-height dialog aligned to the end edge, with filter labels on one side and
     * values on the other. The first label is preselected, and typing filters the values of the
     * current label.
     */
    public void showFilter() {
        if (selectedFilters == null) {
            selectedFilters = new HashMap<>();
        }
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        TextView closeButton = (TextView) dialog.findViewById(R.id.close_btn);
        EditText searchView = (EditText) dialog.findViewById(R.id.search_filter);
        RecyclerView masterListView = (RecyclerView) dialog.findViewById(R.id.master_list);
        masterListView.setHasFixedSize(true);
        masterListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        masterListView.setItemAnimator(new DefaultItemAnimator());
        selectedMaster = masterList.get(0);
        masterListView.setAdapter(new GenericDialogAdapter<>(getActivity(), masterList, 6, selectedMaster, 0));
        filterValue = (RecyclerView) dialog.findViewById(R.id.value_list);
        filterValue.setHasFixedSize(true);
        filterValue.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filterValue.setItemAnimator(new DefaultItemAnimator());
        setValueAdapter(selectedMaster, "");
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setValueAdapter(selectedMaster, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView resetAll = (TextView) dialog.findViewById(R.id.reset_all_btn);
        TextView applyButton = (TextView) dialog.findViewById(R.id.apply_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Reset clears every choice and lists all stores with no date, then closes the dialog.
        resetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeFilterSelected();
                storeRecycleView.setAdapter(new StoreSelectAdapter(getActivity(), selectedBeatList, type,
                        beatPlanList, mListener.getBeatPlanConfig(), firstTime, null, 0));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Apply refilters the store list with the chosen ids and closes the dialog.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStoreList();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * A store passes when, for every label with a selection, its value is among the selected ids.
     * Labels with nothing selected are skipped. With State [5] and Channel [2, 3], a store in
     * state 5 on channel 3 passes, while one on channel 4 fails. View mode filters the day's
     * ticked stores, and other types filter all stores.
     */
    private void refreshStoreList() {
        filteredList.clear();
        for (BeatPlan beatPlan : (type == 3 ? selectedBeatList : beatPlanList)) {
            boolean passed = true;
            for (String master : masterList) {
                if (selectedFilters.get(master) != null && selectedFilters.get(master).size() > 0) {
                    switch (masterList.indexOf(master)) {
                        case 0:
                            if (!(selectedFilters.get(master).contains(beatPlan.getStoreId()))) {
                                passed = false;
                            }
                            break;
                        case 1:
                            if (!(selectedFilters.get(master).contains(beatPlan.getParentStoreId()))) {
                                passed = false;
                            }
                            break;
                        case 2:
                            if (!(selectedFilters.get(master).contains(beatPlan.getStateId()))) {
                                passed = false;
                            }
                            break;
                        case 3:
                            if (!(selectedFilters.get(master).contains(beatPlan.getCityId()))) {
                                passed = false;
                            }
                            break;
                        case 4:
                            if (!(selectedFilters.get(master).contains(beatPlan.getCategoryId()))) {
                                passed = false;
                            }
                            break;
                        case 5:
                            if (!(selectedFilters.get(master).contains(beatPlan.getChannelId()))) {
                                passed = false;
                            }
                            break;
                        case 6:
                            if (!(selectedFilters.get(master).contains(beatPlan.getClassificationId()))) {
                                passed = false;
                            }
                            break;
                        default:
                            // A store without the named custom attribute fails. Otherwise it
                            // passes when one selected Custom has the same value, ignoring case.
                            boolean match = false;
                            for (TblStoreCustomAttributes tblStoreCustomAttributes : beatPlan.getCustomAttributes()) {
                                if (tblStoreCustomAttributes.getCustomAttributeName().equals(master)) {
                                    for (StoreMasterAttributes.Custom custom : customAttributesList.get(master)) {
                                        if ((selectedFilters.get(master).contains(custom.getId())) && custom.getName()
                                                .equalsIgnoreCase(tblStoreCustomAttributes.getCustomAttributeValue())) {
                                            match = true;
                                        }
                                    }
                                    break;
                                }
                            }
                            if (!match) {
                                passed = false;
                            }
                            break;
                    }
                }
                if (!passed) {
                    break;
                }
            }
            if (passed) {
                filteredList.add(beatPlan);
            }
        }
        // Type 1 lists are not tied to a day, so no date is passed. Other types keep the pressed
        // day so its stores stay ticked.
        Date date = (latestSelectedDate != null && type != 1) ? latestSelectedDate : null;
        showStoreList(date, filteredList);
    }

    /**
     * Chooses the value list by the label's position in masterList, with the same index mapping as
     * refreshStoreList.
     */
    private void setValueAdapter(String name, String searchText) {

        switch (masterList.indexOf(name)) {
            case 0:
                createStoreAdapter(name, searchText);
                break;
            case 1:
                createParentAdapter(name, searchText);
                break;
            case 2:
                createStateAdapter(name, searchText);
                break;
            case 3:
                createCityAdapter(name, searchText);
                break;
            case 4:
                createCategoryAdapter(name, searchText);
                break;
            case 5:
                createChannelAdapter(name, searchText);
                break;
            case 6:
                createClassificationAdapter(name, searchText);
                break;
            default:
                createCustomAttributeAdapter(name, searchText);
                break;
        }
    }

    /**
     * Case-insensitive substring search on store names. A null or empty text shows every store of
     * the current pool. The label's selection list goes to the adapter, so ticks made there reach
     * the filter.
     */
    public void createStoreAdapter(String name, String searchText) {
        List<BeatPlan> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (BeatPlan beatPlan : (type == 3 ? selectedBeatList : beatPlanList)) {
                if (beatPlan.getStoreName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(beatPlan);
                }
            }
        } else {
            searchedList.addAll((type == 3 ? selectedBeatList : beatPlanList));
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 6,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over parent outlets.
     */
    public void createParentAdapter(String name, String searchText) {
        List<ParentOutlet> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (ParentOutlet parentOutlet : parentOutletList) {
                if (parentOutlet.getParentOutletName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(parentOutlet);
                }
            }
        } else {
            searchedList.addAll(parentOutletList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 10,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over the flat state list.
     */
    public void createStateAdapter(String name, String searchText) {
        List<CountryStateCity.State> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (CountryStateCity.State state : stateList) {
                if (state.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(state);
                }
            }
        } else {
            searchedList.addAll(stateList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 1,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over the flat city list.
     */
    public void createCityAdapter(String name, String searchText) {
        List<CountryStateCity.City> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (CountryStateCity.City city : cityList) {
                if (city.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(city);
                }
            }
        } else {
            searchedList.addAll(cityList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 2,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over categories.
     */
    public void createCategoryAdapter(String name, String searchText) {
        List<StoreMasterAttributes.Category> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Category category : categoryList) {
                if (category.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(category);
                }
            }
        } else {
            searchedList.addAll(categoryList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 3,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over channels.
     */
    public void createChannelAdapter(String name, String searchText) {
        List<StoreMasterAttributes.Channel> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Channel channel : channelList) {
                if (channel.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(channel);
                }
            }
        } else {
            searchedList.addAll(channelList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 4,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over classifications.
     */
    public void createClassificationAdapter(String name, String searchText) {
        List<StoreMasterAttributes.Classification> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Classification classification : classificationList) {
                if (classification.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(classification);
                }
            }
        } else {
            searchedList.addAll(classificationList);
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 5,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Same search rule over the Custom items built for this attribute name.
     */
    public void createCustomAttributeAdapter(String name, String searchText) {
        List<StoreMasterAttributes.Custom> searchedList = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Custom custom : customAttributesList.get(name)) {
                if (custom.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    searchedList.add(custom);
                }
            }
        } else {
            searchedList.addAll(customAttributesList.get(name));
        }
        GenericMultiSelectAdapter adapter = new GenericMultiSelectAdapter(getActivity(), searchedList, 11,
                selectedFilters.get(name));
        adapter.setSearchText(searchText);
        filterValue.setAdapter(adapter);
    }

    /**
     * Replaces the offline rows for the range. All rows are deleted first, then only status 3
     * entries are written back, so entries confirmed by the server are not stored offline.
     */
    private void deleteAndUpdateData(List<BeatPlan> beatPlanList, String startDate, String endDate) {
        showProgress();
        BeatPlanOfflineDao beatPlanOfflineDao = new BeatPlanOfflineDao(getActivity());
        beatPlanOfflineDao.deleteMultipleDateBeatPlan(startDate, endDate, 1);
        for (int i = 0; i < beatPlanList.size(); i++) {
            for (DateWiseBeatPlan dateWiseBeatPlan : beatPlanList.get(i).getBeatPlanList()) {
                if (dateWiseBeatPlan.getStatus() == 3) {
                    beatPlanOfflineDao.insertRow(new BeatPlanOffline(CurrentUserDetails
                            .getProjectId(), beatPlanList.get(i).getStoreId(), dateWiseBeatPlan.getPlanId(),
                            dateWiseBeatPlan.getPlanStatus(), dateWiseBeatPlan.getStatus(), dateWiseBeatPlan
                            .getAction(), dateWiseBeatPlan.getPlanDate()), 1);
                }
            }
        }
        dismissProgress();
    }

    /**
     * Returns the number of choices as text, or null when nothing is chosen.
     */
    public String getSelectedCount(String masterName) {
        if (selectedFilters.get(masterName).size() > 0) {
            return String.valueOf(selectedFilters.get(masterName).size());
        }
        return null;
    }

    /**
     * A null list is treated as empty, which hides the spinner. Otherwise "Select Month" goes
     * first, so spinner positions stay offset by one from preMonthList.
     */
    public void setPreMonthData(List<PreMonthResponse.ResponseDataItem> list){
        dismissProgress();
        if(list == null){
            preMonthList = new ArrayList<>();
        }
        else
        {
            preMonthList = new ArrayList<>(list);
        }
        preMonth = new ArrayList<>();
        if(preMonthList.size()>0) {
            preMonth.add("Select Month");
            for (int i = 0; i < preMonthList.size(); i++) {
                    preMonth.add(preMonthList.get(i).getMonthYear());
            }
            dateSpinner.setOnItemSelectedListener(BeatFragment.this);
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_item, preMonth);
            dataAdapter.setDropDownViewResource
                    (android.R.layout.simple_spinner_dropdown_item);
            dateSpinner.setAdapter(dataAdapter);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list hides the spinner and ends the progress without loading anything. Otherwise the
     * progress continues through the save and the fetch of the current plan.
     */
    public void setPreMonthBeatPlanList(List<BeatPlan> list) {
        if(list == null){
            preMonthBeatPlanList = new ArrayList<>();
            spinnerLayout.setVisibility(View.GONE);
            dismissProgress();
        }
        else
        {
            preMonthBeatPlanList = new ArrayList<>(list);
           if(preMonthBeatPlanList.size() == 0) spinnerLayout.setVisibility(View.GONE);
            savingPreMonthBeatPlanData(preMonthBeatPlanList);
        }
    }

    /**
     * Merges the previous month's stores into the offline entries for the range. A store already
     * offline gains the entries it lacks, and a new store is added whole. After the offline
     * rewrite, the current plan is requested, and setBeatPlanList then merges these rows back in.
     */
    private void savingPreMonthBeatPlanData(List<BeatPlan> list) {
        BeatPlanOfflineDao beatPlanOfflineDao = new BeatPlanOfflineDao();
        List<BeatPlan> pendingList = beatPlanOfflineDao.fetchBeatPlanList(DateUtil.getMarketApiDateFormatString
                        (fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()),
                1);
        for(int i=0;i<list.size();i++){
            if(pendingList.contains(list.get(i))){
                int index = pendingList.indexOf(list.get(i));
                for(int j=0 ;j<list.get(i).getBeatPlanList().size();j++){
                    if(!pendingList.get(index).getBeatPlanList().contains(list.get(i).getBeatPlanList().get(j)))
                    {
                        pendingList.get(index).getBeatPlanList().add(list.get(i).getBeatPlanList().get(j));
                    }
                }
            }
            else{
                pendingList.add(list.get(i));
            }
        }
        deleteAndUpdateData(pendingList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil
                .getMarketApiDateFormatString(toDate.getTime()));
        mListener.getBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil
                .getMarketApiDateFormatString(toDate.getTime()));
    }

    /**
     * Notifies the host before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        mListener.onFragmentClosed();
        super.onDestroy();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Contract with the host. The fragment shows progress before each request and dismisses it in
     * the public setter that receives the result: setBeatPlanList, setBeatPlanResponse,
     * setPreMonthData or setPreMonthBeatPlanList.
     */
    public interface OnFragmentInteractionListener {
        void getBeatPlanList(String fromDate, String toDate);
        void uploadBeatPlan(BeatPlanRequest beatPlanRequest);
        String getModuleLabel();
        BeatPlanConfig getBeatPlanConfig();
        void onFragmentClosed();
        void getPreMonthData();
        void getPreMonthBeatPlanList(String fromDate, String toDate, int month ,int year);
    }
}
