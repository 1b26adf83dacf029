/*
 * Runs a beat plan screen in one of three modes read from the fragment arguments: 1 plans dates
 * store by store, 2 plans stores date by date, and 3 only shows plans. The host activity, reached
 * through OnFragmentInteractionListener, makes every network call, and setBeatPlanList,
 * setBeatPlanResponse, setPreMonthData and setPreMonthBeatPlanList take the matching results into
 * beatPlanList and its date index dateWisePlan. Local edits are entries with status 3, where
 * action 1 adds a date and action 2 marks one for deletion. After each save the whole loaded range
 * is rewritten to the offline table, and the next load merges those rows back in. Submitting
 * uploads only status-3 entries, grouped per store, while the screen switches between a calendar
 * and a filterable store list.
 */
package com.syvivik.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.BeatPlanOfflineDao;
import com.syvivik.database.dao.TLPlannedStoreDao;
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
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityUserHierarchyRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the date picker callback for the from and to fields and as the listener for the
 * previous-month spinner; onAttach rejects a host that does not implement
 * OnFragmentInteractionListener, and onCreate already calls that host.
 */
public class TLBeatFragment extends Fragment implements DatePickerDialogHelper.IDatePickerInterface, AdapterView.OnItemSelectedListener {

    private Spinner dateSpinner;
    private LinearLayout spinnerLayout;
    /**
     * Bundle key under which newInstance stores the mode and onCreate reads it back.
     */
    private static final String TYPE = "type";
    /**
     * Set by onSetDate; every offline read and rewrite uses fromDate and toDate as its range key,
     * so they must stay unchanged once a list is loaded.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Earliest pickable date, computed by updateBeatDate; it stays null in view mode because
     * onCreate skips that call there.
     */
    private Calendar minDate;
    private Calendar maxDate;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView selectedDateTextView;
    private ImageView showDataButton;
    /**
     * Stores returned by the last load, each with its dated entries; saves edit the entries of
     * these objects, and the other store lists hold the same instances.
     */
    private List<BeatPlan> beatPlanList;
    /**
     * Maps a date string in market API format to the stores holding any entry on that day,
     * deletion markers included; each save and upload response keeps it in step with beatPlanList.
     */
    private HashMap<String, List<BeatPlan>> dateWisePlan;
    private RecyclerView storeRecycleView;
    private CalendarView calendarView;
    private RecyclerView filterValue;
    private LinearLayout dateLayout;
    private TextView saveButton;
    private TextView submitButton;
    private ProgressBar progressBar;
    private TextView textSelectUser;
    private Dialog dialog;
    /**
     * Mode from the arguments: 1 creates by store, 2 creates by date, 3 views, as updateTitle
     * shows; it picks which views, buttons and save path are used.
     */
    private int type;
    private View rootView;
    private String selectedMaster;
    /**
     * Maps each filter master label to the ids chosen for it; an empty list means that master does
     * not filter.
     */
    private HashMap<String, List<Integer>> selectedFilters;
    /**
     * Filter masters in a fixed order; a label's position decides which store field
     * refreshStoreList and setValueAdapter check.
     */
    private List<String> masterList;
    private TblProjects project;
    /**
     * Stores ticked in the store list; in mode 1, while the calendar is open, it holds only the
     * store being edited.
     */
    private List<BeatPlan> selectedBeatList;
    private List<BeatPlan> filteredList;
    private List<CountryStateCity.Country> countryList;
    private List<CountryStateCity.State> stateList;
    private List<CountryStateCity.City> cityList;
    private List<StoreMasterAttributes.Channel> channelList;
    private List<StoreMasterAttributes.Category> categoryList;
    private List<StoreMasterAttributes.Classification> classificationList;
    /**
     * Text attribute name to its distinct values in first-seen order; crateCustomAttributeList
     * turns these into id-numbered entries in customAttributesList.
     */
    private HashMap<String, List<String>> customAttributes;
    private HashMap<String, List<StoreMasterAttributes.Custom>> customAttributesList;
    private List<ParentOutlet> parentOutletList;
    /**
     * Last day tapped on the calendar; updateCalendarView clears it on every redraw, and
     * refreshStoreList passes it on only outside mode 1.
     */
    private Date latestSelectedDate;
    /**
     * Placeholder "All" entry with user id -1, shown first in the user dialog and kept in
     * selectedUsers as the marker for a full selection.
     */
    private TblUserHierarchy allUserOption;
    private List<TblUserHierarchy> filteredUsers;
    private List<TblUserHierarchy> userList;
    /**
     * Applied user selection; tempSelectedUsers is the working copy the dialog edits until OK or
     * Cancel.
     */
    private List<Integer> selectedUsers;
    private GenericMultiSelectAdapter<TblUserHierarchy> usersAdapter;
    private RecyclerView recyclerUsers;
    /**
     * Dates chosen in the mode-1 calendar, as market API format strings.
     */
    private List<String> selectedDates;
    /**
     * Null except between updateIndividualStore and the next showStoreList; only while it is
     * non-null are dates removed in the calendar recorded for deletion.
     */
    private List<String> deletedDates;
    /**
     * Previous-month offers from setPreMonthData; preMonth holds their labels behind a leading
     * "Select Month", so spinner position p maps to preMonthList index p - 1.
     */
    List<PreMonthResponse.ResponseDataItem> preMonthList;
    List<BeatPlan> preMonthBeatPlanList;
    ArrayList<String> preMonth;
    /**
     * Spinner position of the chosen previous month; 0 is the "Select Month" entry and means none.
     */
    int monthSelectedPos = 0;
    /**
     * Passed to every StoreSelectAdapter; the first mode-1 calendar save sets it to false.
     */
    private boolean firstTime = true;
    /**
     * Set by each local save and read by checkIfChangesMade as its first gate.
     */
    private boolean changesMade = false;
    private OnFragmentInteractionListener mListener;
    /**
     * List the user dialog adapter is built on; OK copies it into selectedUsers and Cancel copies
     * selectedUsers back into it.
     */
    private List<Integer> tempSelectedUsers = new ArrayList<Integer>();


    public TLBeatFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the mode in the arguments bundle, which the framework restores when it re-creates the
     * fragment, so onCreate can read it.
     */
    public static TLBeatFragment newInstance(int type) {
        TLBeatFragment fragment = new TLBeatFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a toast and returns false when no user is selected; a list holding only the marker -1
     * still passes.
     */
    private boolean validateSelectedUsers() {
        boolean isValid = selectedUsers != null && selectedUsers.size() > 0;
        if (!isValid) {
            Toast.makeText(getActivity(), "Please Select users", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Stops at the first store whose count of entries not marked for deletion is below its target
     * and shows an alert. Example: a target value of 2.5 rounds up to 3; a store with four
     * entries, one of them action 2, counts 3 and passes.
     */
    private boolean validateTarget() {
        // The target comes from the custom attribute whose id equals the configured target id. A
        // store without that attribute, or with an empty value, has target 0 and always passes. A
        // decimal value is rounded up, as the outlet list shows it.
        for (BeatPlan item : beatPlanList) {
            int target = 0;
            for (TblStoreCustomAttributes customAttributes : item.getCustomAttributes()) {
                if (customAttributes.getCustomAttributeId() == mListener.getBeatPlanConfig().getTargetId()) {
                    target = customAttributes.getCustomAttributeValue().trim().isEmpty() ? 0 : (int) Math.ceil(Double.parseDouble(customAttributes.getCustomAttributeValue()));
                    break;
                }
            }
            int total = 0;
            for (DateWiseBeatPlan beatPlan : item.getBeatPlanList()) {
                if (beatPlan.getAction() != 2) {
                    total++;
                }
            }
            if (total < target) {
                UiUtil.createAlertDialog(getActivity(), getActivity().getString(R.string.ok), mListener.getModuleLabel() + " can not be less than Target. Please check the deviations and submit again.");
                return false;
            }

        }
        return true;
    }

    /**
     * Opens the picker for whichever field was tapped; the helper reports back through onSetDate
     * with that view's id.
     */
    private View.OnClickListener dateDialogPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new DatePickerDialogHelper(getActivity(), fromDate, toDate, minDate, maxDate, (TextView) v).showDatePickerDialog(TLBeatFragment.this);
        }
    };

    /**
     * Loads plans for the chosen range and users, or, when a previous month is picked in the
     * spinner, asks for that month's plans instead; setPreMonthBeatPlanList then stores them
     * offline and reloads the current list.
     */
    private View.OnClickListener showDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isValidDate = ReportsDateRangeValidator.validateDateAndShowCorrespondingMessage(fromDate, toDate, getActivity());
            if (isValidDate && validateSelectedUsers()) {
                // Drops the "All" marker so only real ids are sent, e.g. [-1, 4, 9] joins to
                // "4,9".
                selectedUsers.remove(Integer.valueOf(-1));
                String selectedUserString = StringUtils.join(selectedUsers, ",");
                // Undoes the leading "Select Month" entry: spinner position 2 maps to preMonthList
                // index 1, and position 0 gives -1, which takes the plain load.
                int preMonthPosition = monthSelectedPos - 1;
                if (preMonthPosition >= 0) {
                    showProgress();
                    mListener.getPreMonthBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), preMonthList.get(preMonthPosition).getPreviousMonth(), preMonthList.get(preMonthPosition).getPreviousYear());
                } else {
                    showProgress();
                    mListener.getBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), selectedUserString);
                }
            }
        }
    };


    /**
     * The save button's meaning depends on mode and visible view: in mode 1 with the store list
     * shown it opens the calendar for the ticked stores, in the mode-1 calendar it writes the
     * chosen dates into the edited store, and otherwise it writes the store selection for the
     * tapped date.
     */
    private View.OnClickListener saveDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (type == 1) {
                if (storeRecycleView.getVisibility() == View.VISIBLE) {
                    if (selectedBeatList.size() == 0) {
                        String message = "Please select store to create " + mListener.getModuleLabel();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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
     * Targets are checked only when the config enables validation and names a nonzero target
     * attribute id; otherwise submission goes straight to the upload.
     */
    private View.OnClickListener submitDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isSubmit;
            if (mListener.getBeatPlanConfig().getValidateTarget() == 1 && mListener.getBeatPlanConfig().getTargetId() != 0) {
                isSubmit = validateTarget();
            } else {
                isSubmit = true;
            }
            if (isSubmit) {
                createBeatRequestAndUpload();
            }
        }
    };

    /**
     * Progress is shown before the request is built; with no status-3 entry it is dismissed with a
     * toast, otherwise it stays until dismissProgress runs, which setBeatPlanResponse does.
     */
    private void createBeatRequestAndUpload() {
        showProgress();
        BeatPlanRequest beatPlanRequest = new BeatPlanRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId(), null, null, mListener.getBeatPlanType());
        List<UploadBeatPlan> uploadBeatPlanList = new ArrayList<>();
        createBeatRequest(uploadBeatPlanList);
        if (uploadBeatPlanList.size() > 0) {
            beatPlanRequest.getBeatPlanList().addAll(uploadBeatPlanList);
            mListener.uploadBeatPlan(beatPlanRequest);
        } else {
            Toast.makeText(getActivity(), "No update done.", Toast.LENGTH_SHORT).show();
            dismissProgress();
        }
    }


    /**
     * Builds one UploadBeatPlan per store that has at least one status-3 entry, so an empty result
     * means nothing changed locally. createdFor is filled only for beat plan type 3. The contains
     * and indexOf lookups rely on UploadBeatPlan equality and keep a date entry from being added
     * twice.
     */
    private void createBeatRequest(List<UploadBeatPlan> uploadBeatPlanList) {
        for (BeatPlan beat : beatPlanList) {
            UploadBeatPlan uploadBeatPlan = new UploadBeatPlan();
            uploadBeatPlan.setStoreId(beat.getStoreId());
            uploadBeatPlan.setApprovalRequired(mListener.getBeatPlanConfig().getApprovalRequired());
            if (mListener.getBeatPlanType() == 3) {
                uploadBeatPlan.setCreatedFor(beat.getUserId());
            }
            for (DateWiseBeatPlan dateWiseBeatPlan : beat.getBeatPlanList()) {
                // Only status-3 entries, the local edits not yet uploaded, go into the request.
                if (dateWiseBeatPlan.getStatus() == 3) {
                    if (uploadBeatPlanList.contains(uploadBeatPlan)) {
                        if (!uploadBeatPlanList.get(uploadBeatPlanList.indexOf(uploadBeatPlan)).getBeatPlanList().contains(dateWiseBeatPlan)) {
                            uploadBeatPlanList.get(uploadBeatPlanList.indexOf(uploadBeatPlan)).getBeatPlanList().add(dateWiseBeatPlan);
                        }
                    } else {
                        uploadBeatPlan.getBeatPlanList().add(dateWiseBeatPlan);
                        uploadBeatPlanList.add(uploadBeatPlan);
                    }
                }
            }

        }
    }

    /**
     * Applies the store selection for latestSelectedDate in mode 2 by comparing the stores indexed
     * for that date with those now ticked. Example: the date held A and B and the user ticks B and
     * C; A loses its unsent entry or gets a deletion marker, C gets a new entry with action 1 and
     * status 3, and B is left as it is. The offline rows are then rewritten and the calendar is
     * shown again.
     */
    private void saveDataLocalAndUpdateCalendarView() {
        List<BeatPlan> beatListForSelectedDate = new ArrayList<>();
        if (latestSelectedDate != null) {
            if (dateWisePlan != null) {
                if (dateWisePlan.get(DateUtil.getMarketApiDateFormatString(latestSelectedDate)) != null)
                    beatListForSelectedDate.addAll(dateWisePlan.get(DateUtil.getMarketApiDateFormatString(latestSelectedDate)));
            }
        }
        for (BeatPlan beat : beatListForSelectedDate) {
            if (!selectedBeatList.contains(beat)) {
                // The marker carries plan id and plan status 0; indexOf relies on equals matching
                // the entry stored for the same date, and that entry's plan status is copied onto
                // the marker.
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString(latestSelectedDate), 0, 0, 2, 3);
                DateWiseBeatPlan currentBeatPlan = beat.getBeatPlanList().get(beat.getBeatPlanList().indexOf(dateWiseBeatPlan));
                dateWiseBeatPlan.setPlanStatus(currentBeatPlan.getPlanStatus());
                int indexOfMainBeatList = beatPlanList.indexOf(beat);
                // An entry with status 3 has not been uploaded, so it is simply dropped, unless it
                // is already a deletion marker (action 2), which stays. Any other entry is removed
                // and the marker is added in its place, so the deletion is uploaded.
                if (currentBeatPlan.getStatus() == 3 && currentBeatPlan.getAction() != 2) {
                    beatPlanList.get(indexOfMainBeatList).getBeatPlanList().remove(dateWiseBeatPlan);
                } else {
                    beatPlanList.get(indexOfMainBeatList).getBeatPlanList().remove(dateWiseBeatPlan);
                    beatPlanList.get(indexOfMainBeatList).getBeatPlanList().add(dateWiseBeatPlan);
                }
                // The store is removed and, while it still has an entry on the date, re-added so
                // the date's list ends with the instance held in beatPlanList.
                dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(beatPlanList.get(indexOfMainBeatList));
                if (beatPlanList.get(indexOfMainBeatList).getBeatPlanList().contains(dateWiseBeatPlan)) {
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(indexOfMainBeatList));
                }
            }
        }
        // Stores ticked now but not indexed under the date get a new entry and are added to the
        // date's list, creating the list when the date had none.
        for (BeatPlan beat : selectedBeatList) {
            if (!beatListForSelectedDate.contains(beat)) {
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString(latestSelectedDate), 0, 0, 1, 3);
                int indexOfMainBeatList = beatPlanList.indexOf(beat);
                beatPlanList.get(indexOfMainBeatList).getBeatPlanList().add(dateWiseBeatPlan);
                if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null) {
                    if (!dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).contains(beatPlanList.get(indexOfMainBeatList)))
                        dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(indexOfMainBeatList));
                } else {
                    List<BeatPlan> addBeatPlanList = new ArrayList<>();
                    addBeatPlanList.add(beatPlanList.get(indexOfMainBeatList));
                    dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), addBeatPlanList);
                }
            }
        }
        // Marks the session edited, then rewrites every status-3 entry of the loaded range offline
        // before redrawing.
        changesMade = true;
        deleteAndUpdateData(beatPlanList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()));
        updateCalendarView();

    }

    /**
     * Mode-1 calendar save: for each store in selectedBeatList, which updateIndividualStore leaves
     * with one store, adds an entry for every selected date the store lacks, then turns each
     * recorded deleted date into a deletion marker using the same rule as the mode-2 save. The
     * offline rows are then rewritten and the filtered store list is shown again.
     */
    private void saveDataLocalAndUpdateStoreView() {
        for (int storePos = 0; storePos < selectedBeatList.size(); storePos++) {
            for (String date : selectedDates) {
                DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(date, 0, 0, 1, 3);
                // The contains check relies on equality by date, so a date the store already has
                // is not added a second time.
                if (!selectedBeatList.get(storePos).getBeatPlanList().contains(dateWiseBeatPlan)) {
                    int indexOfMainBeatList = beatPlanList.indexOf(selectedBeatList.get(storePos));
                    beatPlanList.get(indexOfMainBeatList).getBeatPlanList().add(dateWiseBeatPlan);
                    if (dateWisePlan.get(dateWiseBeatPlan.getPlanDate()) != null) {
                        if (!dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).contains(beatPlanList.get(indexOfMainBeatList)))
                            dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(indexOfMainBeatList));
                    } else {
                        List<BeatPlan> addBeatPlanList = new ArrayList<>();
                        addBeatPlanList.add(beatPlanList.get(indexOfMainBeatList));
                        dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), addBeatPlanList);
                    }
                }
            }
            if (deletedDates != null) {
                for (String date : deletedDates) {
                    DateWiseBeatPlan dateWiseBeatPlan = new DateWiseBeatPlan(date, 0, 0, 2, 3);
                    // onDayPress records a date in deletedDates only when the edited store has an
                    // entry on it, so this indexOf finds that entry.
                    DateWiseBeatPlan currentBeatPlan = selectedBeatList.get(storePos).getBeatPlanList().get(selectedBeatList.get(storePos).getBeatPlanList().indexOf(dateWiseBeatPlan));
                    dateWiseBeatPlan.setPlanStatus(currentBeatPlan.getPlanStatus());
                    int indexOfMainBeatList = beatPlanList.indexOf(selectedBeatList.get(storePos));
                    // A deletion marker (action 2) already saved for the date stays in place.
                    if (currentBeatPlan.getStatus() == 3 && currentBeatPlan.getAction() != 2) {
                        beatPlanList.get(indexOfMainBeatList).getBeatPlanList().remove(dateWiseBeatPlan);
                    } else {
                        beatPlanList.get(indexOfMainBeatList).getBeatPlanList().remove(dateWiseBeatPlan);
                        beatPlanList.get(indexOfMainBeatList).getBeatPlanList().add(dateWiseBeatPlan);
                    }
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).remove(selectedBeatList.get(storePos));
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlanList.get(indexOfMainBeatList));
                }
            }
        }
        // After the first calendar save, later StoreSelectAdapter instances receive false for this
        // flag.
        firstTime = false;
        changesMade = true;
        deleteAndUpdateData(beatPlanList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()));
        refreshStoreList();
    }

    /**
     * Removes every offline row stored for the loaded range and the host's beat plan type.
     */
    public void deleteMultipleBeatPlan() {
        new BeatPlanOfflineDao().deleteMultipleDateBeatPlan(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), mListener.getBeatPlanType());
    }

    /**
     * True only when a local save happened and at least one status-3 entry remains to upload; a
     * throwaway request is built just to count them.
     */
    public boolean checkIfChangesMade() {
        if (changesMade) {
            List<UploadBeatPlan> uploadBeatPlanList = new ArrayList<>();
            createBeatRequest(uploadBeatPlanList);
            return uploadBeatPlanList.size() > 0;
        }
        return false;
    }

    /**
     * Sets the activity title from the mode and module label; a mode outside 1 to 3 leaves the
     * title unchanged.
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
        }
    }


    /**
     * onAttach has already set mListener, so updateBeatDate can read the config here; the project
     * loaded here is replaced later by checkProjectValidation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
        project = new TblProjectsDao().fetchProjectLabels(CurrentUserDetails.getProjectId());
        if (type != 3) {
            updateBeatDate();
        }
    }

    private void fetchUsersList() {

        callUserHierarchyApi();

    }

    /**
     * Loads the users this user may plan for; on success userList is refilled, sorted by the
     * natural order of TblUserHierarchy and selected in full. Without a network an alert is shown
     * whose button finishes the activity.
     */
    private void callUserHierarchyApi() {

        /** Check if internet is available then go further else display alert dialog **/
        if (Gac.getInstance().isNetworkAvailable()) {

            /*Call API*/
            showProgress();
            Call<OrderFulfilmentResponse> call = Gac.getInstance().getApiClient().getUserHierarchyListMarketActivity(new MarketActivityUserHierarchyRequest(CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), 0));

            call.enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {

                    // A screen left meanwhile takes no late answer; onDetach gave the window its
                    // touches back.
                    if (!isAdded()) {
                        return;
                    }
                    // Cleared before filling so a repeated call does not list users twice.
                    userList.clear();


                    /** Add all the user list, then select all users by default **/
                    if (response.body() != null) {
                        if (response.body().getUserHierarchyList() != null && response.body().getUserHierarchyList().size() > 0) {
                            userList.addAll(response.body().getUserHierarchyList());
                        }
                    }
                    // Sorting before defaultAllUserSelection means the ids, and so the dialog
                    // order, follow the sorted list.
                    Collections.sort(userList);
                    defaultAllUserSelection();
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {

                    if (!isAdded()) {
                        return;
                    }
                    // A failure shows a message and ends the wait; userList stays empty and the
                    // selection keeps only what it held before.
                    call.cancel();
                    Gac.getInstance().showMessage(getString(R.string.network_connection_error_message));
                    dismissProgress();
                }
            });


        } else {

            /** Show alert dialog to inform user that we are not able to proceed due to lack of internet **/
            UiUtil.showAlert(getActivity(), getResources().getString(R.string.alertHeader_text),
                    getResources().getString(R.string.network_connection_error_message), false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
        }
    }

    /**
     * The title is set on every resume because the activity's title is shared with other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * Puts the marker -1 first and then every loaded user id, and copies the result into
     * tempSelectedUsers so the dialog opens with everyone ticked. Example: users 4 and 9 give [-1,
     * 4, 9], and the label reads "All" because size minus one equals the user count.
     */
    private void defaultAllUserSelection() {
        selectedUsers.add(0, allUserOption.getUserId());
        if (userList != null && !userList.isEmpty()) {
            for (TblUserHierarchy userHierarchy : userList) {
                selectedUsers.add(userHierarchy.getUserId());
            }
        }
        tempSelectedUsers.addAll(selectedUsers);
    }


    /**
     * Computes minDate from the config cut-offs. When the current month is allowed: past
     * currentMonthCutOff the minimum is the 1st of next month, otherwise today plus dateGap days
     * (cut-off 25 and gap 2 on the 10th give the 12th). Otherwise: past previousMonthCutOff it is
     * the 1st of the month after next, else the 1st of next month.
     */
    private void updateBeatDate() {
        Calendar today = Calendar.getInstance();
        BeatPlanConfig config = mListener.getBeatPlanConfig();
        if (config.getCurrentMonthAllowed() == 1) {
            if (today.get(Calendar.DAY_OF_MONTH) > config.getCurrentMonthCutOff()) {
                // The month is added before the day is set to 1; Calendar clamps a day such as the
                // 31st into a shorter month first, and the reset to 1 then gives the correct
                // start.
                today.add(Calendar.MONTH, 1);
                today.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                today.add(Calendar.DAY_OF_MONTH, config.getDateGap());
            }
            minDate = today;
        } else {
            if (today.get(Calendar.DAY_OF_MONTH) > config.getPreviousMonthCutOff()) {
                today.add(Calendar.MONTH, 2);
                today.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                today.add(Calendar.MONTH, 1);
                today.set(Calendar.DAY_OF_MONTH, 1);
            }
            minDate = today;
        }

    }

    /**
     * Wires the views before checkProjectValidation, which may call showProgress and so needs
     * progressBar found; userList and selectedUsers are created before fetchUsersList so its
     * callback can fill them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tlbeat, container, false);
        startDateTextView = rootView.findViewById(R.id.from_date);
        endDateTextView = rootView.findViewById(R.id.to_date);
        showDataButton = rootView.findViewById(R.id.show_beat);
        calendarView = rootView.findViewById(R.id.calendar_view);
        selectedDateTextView = rootView.findViewById(R.id.selected_date);
        dateLayout = rootView.findViewById(R.id.date_layout);
        saveButton = rootView.findViewById(R.id.save);
        submitButton = rootView.findViewById(R.id.submit);
        progressBar = rootView.findViewById(R.id.progress_bar);
        textSelectUser = rootView.findViewById(R.id.text_select_user);
        storeRecycleView = rootView.findViewById(R.id.store_recycler_view);
        storeRecycleView.setHasFixedSize(true);
        storeRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        storeRecycleView.setItemAnimator(new DefaultItemAnimator());
        storeRecycleView.setNestedScrollingEnabled(false);
        startDateTextView.setOnClickListener(dateDialogPickerListener);
        endDateTextView.setOnClickListener(dateDialogPickerListener);
        showDataButton.setOnClickListener(showDataClickListener);
        saveButton.setOnClickListener(saveDataClickListener);
        // The save button reads "Make" plus the host's module label.
        saveButton.setText("Make " + mListener.getModuleLabel());
        submitButton.setOnClickListener(submitDataClickListener);
        spinnerLayout = rootView.findViewById(R.id.spinner_layout);
        dateSpinner = rootView.findViewById(R.id.frag_beat_date_spinner);
        checkProjectValidation();
        userList = new ArrayList<>();
        selectedUsers = new ArrayList<>();
        allUserOption = new TblUserHierarchy();
        allUserOption.setFirstName("All");
        allUserOption.setUserId(-1);
        fetchUsersList();
        // The label starts as "All" because the loaded users are selected in full by default.
        textSelectUser.setText(allUserOption.getFirstName());
        textSelectUser.setGravity(Gravity.CENTER_HORIZONTAL);
        textSelectUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsersListDialog();
            }
        });
        return rootView;
    }

    //Show users list dialog
    public void showUsersListDialog() {
        // Opens a full-screen dialog listing "All" and then every loaded user; ticks edit
        // tempSelectedUsers, OK applies them to selectedUsers, and Cancel restores the working
        // copy from selectedUsers.
        if (userList == null) {
            this.callUserHierarchyApi();
        }
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        //filteredUsers = "All" option followed by userList
        filteredUsers = new ArrayList<>();
        // filteredUsers is rebuilt on each opening, and the search watcher refills this same list
        // in place.
        filteredUsers.add(allUserOption);
        filteredUsers.addAll(userList);
        //create the dialog
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_select);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        //EditText for the search filter text
        EditText searchUser = dialog.findViewById(R.id.et_search);
        searchUser.addTextChangedListener(getTextWatcher(allUserOption));

        //Create for the adapter user
        recyclerUsers = dialog.findViewById(R.id.recycler_view_dialog);
        recyclerUsers.setHasFixedSize(true);
        recyclerUsers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerUsers.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives filteredUsers and tempSelectedUsers; the numeric argument is passed
        // as it stands.
        usersAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredUsers, 14, tempSelectedUsers);
        recyclerUsers.setAdapter(usersAdapter);

        TextView cancel = dialog.findViewById(R.id.cancel_action);
        TextView ok = dialog.findViewById(R.id.ok_action);
        /** Dismiss the dialog and restore the previous selection **/

        cancel.setOnClickListener(v -> {
            if (dialog.isShowing()) {

                dialog.dismiss();

            }
            // Cancel throws away the ticks made in this opening by copying the applied selection
            // back into the working copy.
            tempSelectedUsers.clear();
            tempSelectedUsers.addAll(selectedUsers);
            selectedUserListText();

        });

        /** Dismiss the dialog and apply the selection **/

        ok.setOnClickListener(v -> {
            if (dialog.isShowing()) {

                dialog.dismiss();

            }
            // OK replaces the applied selection with the working copy and refreshes the label.
            selectedUsers.clear();
            selectedUsers.addAll(tempSelectedUsers);
            selectedUserListText();
        });

    }


    /**
     * On each edit, matches users by case-insensitive substring of first, middle and last name
     * joined with no spaces, e.g. "Jo", "M" and "Ann" give "JoMAnn", so "mann" matches across the
     * parts. The "All" entry is listed only while the search text is empty.
     */
    private TextWatcher getTextWatcher(final TblUserHierarchy allOption) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                /** check if string is empty or not**/
                filteredUsers.clear();
                if (editable.length() != 0) {

                    /** filter the userList when the search text is not empty**/
                    for (TblUserHierarchy user : userList) {

                        if ((user.getFirstName() + user.getMiddleName() + user.getLastName()).toLowerCase().contains(editable.toString().toLowerCase())) {

                            filteredUsers.add(user);
                        }
                    }

                } else {

                    /** Add all users when the search text is empty**/
                    filteredUsers.addAll(userList);
                    filteredUsers.add(0, allOption);

                }
                /** set the values then notify the adapter that dataset has been filtered **/
                usersAdapter.setFilteredList(filteredUsers);
                usersAdapter.setSearchText(editable.toString());
                usersAdapter.notifyDataSetChanged();

            }
        };
    }

    /**
     * Keeps the position of the chosen label within preMonth; showDataClickListener reads it when
     * the next load starts.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null && preMonth != null)
            monthSelectedPos = preMonth.indexOf(parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the user label. Example with users A (4), B (9) and C (12) loaded: [-1, 4, 9, 12]
     * gives "All", and [4, 12] gives "A, C, " in userList order with ", " after each name; a
     * single selection has no separator, and an empty one gives "Select User".
     */
    private void selectedUserListText() {
        String selectedUserListItem = "";


        /** Check if selectedUsers is not null
         * and selectedUsers has size greater than 0
         * then display the selected users
         * Else name the item Select user
         */
        if (selectedUsers != null && selectedUsers.size() > 0) {

            for (TblUserHierarchy userHierarchy : userList) {
                for (Integer selectedItem : selectedUsers) {

                    // The marker -1 plus exactly one id per loaded user counts as everyone
                    // selected.
                    if (selectedUsers.contains(-1) && selectedUsers.size() - 1 == userList.size()) {
                        selectedUserListItem = "All";
                        break;
                    }
                    //If the user id is equal to the selectedItem
                    if (selectedItem.equals(userHierarchy.getUserId())) {

                        // If the selectedItems size is equal to 1
                        // then the selected item will not have comma(,) after them
                        if (selectedUsers.size() == 1) {

                            selectedUserListItem = selectedUserListItem.concat(userHierarchy.getFirstName());

                        } else {

                            // if not then the selected item will have comma(,) after them
                            selectedUserListItem = selectedUserListItem.concat(userHierarchy.getFirstName() + ", ");
                        }

                    }

                }
            }
            // Gravity is set to centred only when no comma appears, so a list label keeps whatever
            // gravity was set before.
            if (!selectedUserListItem.contains(",")) {
                textSelectUser.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            textSelectUser.setText(selectedUserListItem);
        } else {
            textSelectUser.setText("Select User");
        }
    }

    /**
     * Re-reads the project details, replacing what onCreate loaded. For one project, matched by id
     * 2 and a name fragment, and only outside view mode, asks the host for previous-month offers
     * and keeps progress up until setPreMonthData; the spinner is hidden in both branches and
     * shown later only when offers arrive.
     */
    private void checkProjectValidation() {
        TblProjectsDao projectsDao = new TblProjectsDao(getActivity());
        TblProjects mProject = project = projectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        if (type != 3 && mProject.getProjectId() == 2 && project.getProjectName().contains("ACC")) {
            showProgress();
            spinnerLayout.setVisibility(View.GONE);
            mListener.getPreMonthData();
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fails attachment unless the host implements OnFragmentInteractionListener, since nearly
     * every action reads config or makes calls through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        // After detach, any callback that reaches mListener fails. A load still under way leaves
        // the window untouchable, so its touches come back here.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onDetach();
        mListener = null;
    }


    /**
     * Shows the picked day as dd-MM-yyyy, e.g. day 5 and month 3 give "05-03-" plus the year
     * padded to four digits, and stores the day as a Calendar in fromDate when the field is
     * from_date, otherwise in toDate; the id is looked up in rootView.
     */
    @Override
    public void onSetDate(int id, int year, int month, int day) {
        TextView activeTextView = rootView.findViewById(id);
        String display = (new DecimalFormat("00")).format(day) + "-" + (new DecimalFormat("00")).format(month) + "-" + (new DecimalFormat("0000")).format(year);
        if (activeTextView != null) {
            activeTextView.setText(display);
            activeTextView.setTextColor(getActivity().getResources().getColor(R.color.one_channel_theme_color));
            Date date = new Date(DatePickerDialogHelper.getDateTimeFromDaysYearMonth(year, month, day));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (activeTextView.getId() == R.id.from_date) {
                fromDate = calendar;
            } else {
                toDate = calendar;
            }
        }
    }


    /**
     * Only hides progress when the response is null. Otherwise it adopts the list, merges offline
     * edits outside view mode, builds the date index and filters, and then disables the date, user
     * and month controls so the range and users stay fixed for the offline rewrites keyed on
     * fromDate and toDate. Mode 1 opens the store list; the other modes open the calendar.
     */
    public void setBeatPlanList(List<BeatPlan> beatResponse) {
        dismissProgress();
        if (beatResponse != null) {
            beatPlanList = beatResponse;
            if (type != 3)
                putTempDataIntoBeatPlanList();
            populateDateWiseData();
            startDateTextView.setOnClickListener(null);
            endDateTextView.setOnClickListener(null);
            showDataButton.setOnClickListener(null);
            textSelectUser.setOnClickListener(null);
            dateSpinner.setEnabled(false);
            if (type == 1) {
                refreshStoreList();
            } else {
                updateCalendarView();
            }
        }
    }

    /**
     * Merges offline rows for the range into the loaded list: for a store present in both, each
     * offline entry not already present by equality is added, so the loaded entry wins on a
     * matching entry, and offline rows for stores missing from the response are skipped.
     */
    private void putTempDataIntoBeatPlanList() {
        List<BeatPlan> newBeatPlanList = new BeatPlanOfflineDao().fetchBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), mListener.getBeatPlanType());
        for (int i = 0; i < newBeatPlanList.size(); i++) {
            if (beatPlanList.contains(newBeatPlanList.get(i))) {
                int storePosition = beatPlanList.indexOf(newBeatPlanList.get(i));
                for (int j = 0; j < newBeatPlanList.get(i).getBeatPlanList().size(); j++) {
                    if (!beatPlanList.get(storePosition).getBeatPlanList().contains(newBeatPlanList.get(i).getBeatPlanList().get(j)))
                        beatPlanList.get(storePosition).getBeatPlanList().add(newBeatPlanList.get(i).getBeatPlanList().get(j));
                }
            }
        }
    }

    /**
     * Rebuilds dateWisePlan from scratch; a store enters a date's list once per entry on that
     * date. Outside view mode the filters are built from the whole list, while view mode builds
     * them per day in onDayPress.
     */
    private void populateDateWiseData() {
        dateWisePlan = new HashMap<>();
        for (BeatPlan beatPlan : beatPlanList) {
            for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                if (dateWisePlan.keySet().contains(dateWiseBeatPlan.getPlanDate())) {
                    dateWisePlan.get(dateWiseBeatPlan.getPlanDate()).add(beatPlan);
                } else {
                    List<BeatPlan> newBeatPlanList = new ArrayList<>();
                    newBeatPlanList.add(beatPlan);
                    dateWisePlan.put(dateWiseBeatPlan.getPlanDate(), newBeatPlanList);
                }
            }
        }
        if (type != 3) {
            populateFilterList(beatPlanList);
        }
    }

    /**
     * Resets all filter and selection state, including selectedBeatList and selectedDates, then
     * rebuilds masters and value lists from the given stores. Master order is outlet label, parent
     * outlet label only when shown, State, City, category, channel and classification, followed by
     * text custom attribute names in first-seen order.
     */
    private void populateFilterList(List<BeatPlan> newFilterList) {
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
        if (parentOutletVisibilityConfig()) {
            masterList.add(project.getParentOutletLabel());
        }
        masterList.add("State");
        masterList.add("City");
        masterList.add(project.getCategoryLabel());
        masterList.add(project.getChannelLabel());
        masterList.add(project.getClassificationLabel());
        for (BeatPlan beatPlan : newFilterList) {
            updateParentOutletList(beatPlan);
            updateCountryStateCityList(beatPlan);
            updateAttributeList(beatPlan);
            updateCustomAttributeList(beatPlan);
        }
        crateCustomAttributeList();
        initializeFilterSelected();
    }

    /**
     * Numbers each attribute's values from 1 in first-seen order, e.g. "Gold" and "Silver" become
     * 1 and 2; the ids in selectedFilters mean something only within one attribute and until the
     * next rebuild.
     */
    private void crateCustomAttributeList() {
        customAttributesList = new HashMap<>();
        for (String key : customAttributes.keySet()) {
            List<StoreMasterAttributes.Custom> customAttributesList = new ArrayList<>();
            for (int i = 0; i < customAttributes.get(key).size(); i++) {
                customAttributesList.add(new StoreMasterAttributes.Custom(i + 1, customAttributes.get(key).get(i), CurrentUserDetails.getProjectId(), 1));
            }
            this.customAttributesList.put(key, customAttributesList);
        }
    }

    /**
     * Parents are collected once each, judged by ParentOutlet equality.
     */
    private void updateParentOutletList(BeatPlan beatPlan) {
        ParentOutlet parentOutlet = new ParentOutlet();
        parentOutlet.setParentOutletId(beatPlan.getParentStoreId());
        parentOutlet.setParentOutletName(beatPlan.getParentStoreName());
        if (!parentOutletList.contains(parentOutlet))
            parentOutletList.add(parentOutlet);
    }

    /**
     * Gives every master a fresh empty list, dropping all selections; getSelectedCount and
     * refreshStoreList rely on a list existing for each master.
     */
    private void initializeFilterSelected() {
        for (String filter : masterList) {
            ArrayList<Integer> filterList = new ArrayList<>();
            selectedFilters.put(filter, filterList);
        }
    }

    /**
     * Channel, category and classification are each kept once per distinct value, judged by the
     * models' equality.
     */
    private void updateAttributeList(BeatPlan beatPlan) {
        StoreMasterAttributes.Channel channel = new StoreMasterAttributes.Channel(beatPlan.getChannelId(), beatPlan.getChannel(), CurrentUserDetails.getProjectId(), 1);
        StoreMasterAttributes.Category category = new StoreMasterAttributes.Category(beatPlan.getCategoryId(), beatPlan.getCategory(), CurrentUserDetails.getProjectId(), 1);
        StoreMasterAttributes.Classification classification = new StoreMasterAttributes.Classification(beatPlan.getClassificationId(), beatPlan.getClassification(), CurrentUserDetails.getProjectId(), 1);
        if (!channelList.contains(channel))
            channelList.add(channel);
        if (!categoryList.contains(category))
            categoryList.add(category);
        if (!classificationList.contains(classification))
            classificationList.add(classification);
    }

    /**
     * Only attributes with value type 0 become filter masters; the first value seen for a name
     * also adds the name to masterList, and later values are added once each.
     */
    private void updateCustomAttributeList(BeatPlan beatPlan) {
        for (TblStoreCustomAttributes customAttribute : beatPlan.getCustomAttributes()) {
            if (customAttribute.getValueType() == 0) {
                if (!customAttributes.containsKey(customAttribute.getCustomAttributeName())) {
                    if (!masterList.contains(customAttribute.getCustomAttributeName())) {
                        masterList.add(customAttribute.getCustomAttributeName());
                    }
                    List<String> newCustomAttribute = new ArrayList<>();
                    newCustomAttribute.add(customAttribute.getCustomAttributeValue());
                    customAttributes.put(customAttribute.getCustomAttributeName(), newCustomAttribute);
                } else {
                    if (!customAttributes.get(customAttribute.getCustomAttributeName()).contains(customAttribute.getCustomAttributeValue())) {
                        customAttributes.get(customAttribute.getCustomAttributeName()).add(customAttribute.getCustomAttributeValue());
                    }
                }
            }
        }
    }

    /**
     * Builds three views of the location data: a country tree holding states and their cities, a
     * flat state list with each state's cities, and a flat city list. Each lookup is an indexOf,
     * so it relies on equality of the CountryStateCity models.
     */
    private void updateCountryStateCityList(BeatPlan beatPlan) {
        CountryStateCity.Country country = new CountryStateCity.Country(beatPlan.getCountryId(), beatPlan.getCountry(), 1, CurrentUserDetails.getProjectId());
        CountryStateCity.State state = new CountryStateCity.State(beatPlan.getStateId(), beatPlan.getState(), 1, CurrentUserDetails.getProjectId());
        CountryStateCity.City city = new CountryStateCity.City(beatPlan.getCityId(), beatPlan.getCity(), 1, CurrentUserDetails.getProjectId());
        int countryIndex = countryList.indexOf(country);
        if (countryIndex != -1) {
            int stateIndex = countryList.get(countryIndex).getStateList().indexOf(state);
            if (stateIndex != -1) {
                int cityIndex = countryList.get(countryIndex).getStateList().get(stateIndex).getCityList().indexOf(city);
                if (cityIndex == -1) {
                    countryList.get(countryIndex).getStateList().get(stateIndex).setCityList(city);
                }
            } else {
                state.setCityList(city);
                countryList.get(countryIndex).setStateList(state);
            }
        } else {
            state.setCityList(city);
            country.setStateList(state);
            countryList.add(country);
        }
        int stateIndex = stateList.indexOf(state);
        if (stateIndex != -1) {
            int cityIndex = stateList.get(stateIndex).getCityList().indexOf(city);
            if (cityIndex == -1) {
                stateList.get(stateIndex).setCityList(city);
            }
        } else {
            state.setCityList(city);
            stateList.add(state);
        }
        int cityIndex = cityList.indexOf(city);
        if (cityIndex == -1) {
            cityList.add(city);
        }

    }

    /**
     * Blocks touches on the whole activity window and shows the bar; calls are not counted, so a
     * single dismissProgress undoes any number of them.
     */
    public void showProgress() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the touch block first; the bar is hidden only while the activity is not finishing.
     */
    public void dismissProgress() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the tapped day and shows the calendar with buttons by mode: save in mode 1, submit in
     * mode 2, none in mode 3. A spinner that showStoreList made invisible is shown again, while
     * one set to gone stays hidden. The day handler is replaced on each call.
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
        calendarView.updateCalendar(dateWisePlan, type, fromDate, toDate, selectedDates, latestSelectedDate, mListener.getBeatPlanConfig());
        calendarView.setEventHandler(new CalendarView.EventHandler() {
            @Override
            public void onDayPress(Date date) {
                latestSelectedDate = date;
                if (type == 1) {
                    // In type 1, tapping toggles the date. Removing a date the edited store has
                    // records it in deletedDates, and adding it back removes the record. The
                    // records are kept only while deletedDates is non-null.
                    if (selectedDates.contains(DateUtil.getMarketApiDateFormatString(date))) {
                        selectedDates.remove(DateUtil.getMarketApiDateFormatString(date));
                        if (deletedDates != null && !deletedDates.contains(DateUtil.getMarketApiDateFormatString(date)) && selectedBeatList.get(0).getBeatPlanList().contains(new DateWiseBeatPlan(DateUtil.getMarketApiDateFormatString(date), 0, 0, 2, 3))) {
                            deletedDates.add(DateUtil.getMarketApiDateFormatString(date));
                        }
                    } else {
                        selectedDates.add(DateUtil.getMarketApiDateFormatString(date));
                        if (deletedDates != null && deletedDates.contains(DateUtil.getMarketApiDateFormatString(date)))
                            deletedDates.remove(DateUtil.getMarketApiDateFormatString(date));
                    }
                    calendarView.updateCalendar(dateWisePlan, type, fromDate, toDate, selectedDates, latestSelectedDate, mListener.getBeatPlanConfig());
                } else if (type == 3) {
                    if (dateWisePlan != null && dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)) != null && dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)).size() > 0) {
                        populateFilterList(dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)));
                        showStoreList(date, dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)));
                    } else {
                        Toast.makeText(getActivity(), "No " + mListener.getModuleLabel() + " to Show.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Mode 2 keeps the masters but clears every selection, then lists all loaded
                    // stores with that day's stores ticked.
                    initializeFilterSelected();
                    showStoreList(date, beatPlanList);
                }
            }

            // A long press only shows the date in the device's default format.
            @Override
            public void onDayLongPress(Date date) {
                DateFormat df = SimpleDateFormat.getDateInstance();
                Toast.makeText(getActivity(), df.format(date), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Applies the server's answer to each uploaded entry, finding its store through a BeatPlan
     * carrying only the store id and so relying on store-id equality. Successful adds replace the
     * local entry and index the store under the date; successful deletions remove the entry and
     * the index slot. The offline rows for the range are then removed and the current view is
     * redrawn.
     */
    public void setBeatPlanResponse(List<UploadBeatPlan> uploadBeatPlanList) {
        dismissProgress();
        if (uploadBeatPlanList != null) {
            for (UploadBeatPlan uploadBeatPlan : uploadBeatPlanList) {
                for (DateWiseBeatPlan beatPlan : uploadBeatPlan.getBeatPlanList()) {
                    BeatPlan b = new BeatPlan();
                    b.setStoreId(uploadBeatPlan.getStoreId());
                    int storePosition = beatPlanList.indexOf(b);
                    if (beatPlan.getAction() == 1) {
                        // Set to 0 before storing, so the entry kept in beatPlanList no longer
                        // carries action 1.
                        beatPlan.setAction(0);
                        if (storePosition != -1) {
                            // Both the per-store result and the per-entry result must be 1 for the
                            // returned entry to replace the local one.
                            if (uploadBeatPlan.getStatus() == 1 && beatPlan.getStatus() == 1) {
                                beatPlanList.get(storePosition).getBeatPlanList().remove(beatPlan);
                                beatPlanList.get(storePosition).getBeatPlanList().add(beatPlan);
                                if (dateWisePlan.get(beatPlan.getPlanDate()) != null) {
                                    if (!dateWisePlan.get(beatPlan.getPlanDate()).contains(beatPlanList.get(storePosition))) {
                                        dateWisePlan.get(beatPlan.getPlanDate()).remove(beatPlanList.get(storePosition));
                                        dateWisePlan.get(beatPlan.getPlanDate()).add(beatPlanList.get(storePosition));
                                    }
                                } else {
                                    List<BeatPlan> addBeatPlanList = new ArrayList<>();
                                    addBeatPlanList.add(beatPlanList.get(storePosition));
                                    dateWisePlan.put(beatPlan.getPlanDate(), addBeatPlanList);
                                }
                                // Without approval, a successful add for today under beat plan
                                // type 2 is also written to the planned store table.
                                if (mListener.getBeatPlanConfig().getApprovalRequired() == 0) {
                                    if (beatPlan.getPlanDate().equals(DateUtil.getCurrentDateString()) && mListener.getBeatPlanType() == 2) {
                                        new TLPlannedStoreDao().updatePlannedTable(beatPlanList.get(storePosition), beatPlan.getPlanDate(), beatPlan.getPlanId());
                                    }
                                }
                            }
                            if (beatPlan.getStatus() == 2) {
                                Toast.makeText(getActivity(), mListener.getModuleLabel() + " upload couldn't complete. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    if (beatPlan.getAction() == 2) {
                        if (storePosition != -1) {
                            if (uploadBeatPlan.getStatus() == 1 && beatPlan.getStatus() == 1) {
                                // A deletion is applied locally only for plan status 0, or plan
                                // status 1 when approval is not required; otherwise the marker
                                // stays in the list.
                                if (beatPlan.getPlanStatus() == 0 || (beatPlan.getPlanStatus() == 1 && uploadBeatPlan.getApprovalRequired() == 0)) {
                                    if (beatPlanList.get(storePosition).getBeatPlanList().contains(beatPlan))
                                        beatPlanList.get(storePosition).getBeatPlanList().remove(beatPlan);
                                    if (dateWisePlan.get(beatPlan.getPlanDate()) != null && dateWisePlan.get(beatPlan.getPlanDate()).contains(beatPlanList.get(storePosition))) {
                                        dateWisePlan.get(beatPlan.getPlanDate()).remove(beatPlanList.get(storePosition));
                                    }
                                    if (mListener.getBeatPlanType() == 2) {
                                        new TLPlannedStoreDao().deletePlannedTable(beatPlanList.get(storePosition), beatPlan.getPlanDate());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Removes the offline rows for the loaded range after the response has been applied.
            deleteMultipleBeatPlan();
            if (type == 1) {
                refreshStoreList();
            } else {
                updateCalendarView();
            }
        }
    }

    /**
     * Starts editing one store in mode 1: enables deletion tracking with an empty deletedDates,
     * makes the store the only selection, preselects its dates not marked for deletion and opens
     * the calendar. Example: entries with actions 0 and 2 leave only the first date preselected.
     */
    public void updateIndividualStore(BeatPlan uploadBeatPlan) {
        deletedDates = new ArrayList<>();
        selectedDates.clear();
        selectedBeatList.clear();
        selectedBeatList.add(uploadBeatPlan);
        for (DateWiseBeatPlan beatPlan : uploadBeatPlan.getBeatPlanList()) {
            if (beatPlan.getAction() != 2)
                selectedDates.add(beatPlan.getPlanDate());
        }
        updateCalendarView();
    }

    /**
     * Returns true when the screen is already on its first view, the store list in mode 1 and the
     * calendar otherwise; from the other view it switches back and returns false.
     */
    public boolean hideOrNot() {
        if (type == 1) {
            if (calendarView.getVisibility() == View.VISIBLE) {
                refreshStoreList();
            } else {
                return true;
            }
        } else {
            if (storeRecycleView.getVisibility() == View.VISIBLE) {
                updateCalendarView();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches the value list to the master at that position; clearing the search field fires the
     * watcher set up in showFilter, which rebuilds the value list for the new master, and then the
     * keyboard is hidden.
     */
    public void showValueList(int position) {
        selectedMaster = masterList.get(position);
        if (dialog != null) {
            EditText searchFilter = dialog.findViewById(R.id.search_filter);
            searchFilter.setText("");
            Gac.getInstance().hideKeyboard(dialog.getCurrentFocus());
        }
    }

    /**
     * Opens the full-screen filter dialog on the first master. Apply refilters the store list,
     * Reset clears every selection and shows all loaded stores without a date, and Close only
     * dismisses.
     */
    public void showFilter() {
        if (selectedFilters == null) {
            selectedFilters = new HashMap<>();
        }
        //create the dialog
        dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        TextView closeButton = dialog.findViewById(R.id.close_btn);
        EditText searchFilter = dialog.findViewById(R.id.search_filter);
        RecyclerView masterFilter = dialog.findViewById(R.id.master_list);
        masterFilter.setHasFixedSize(true);
        masterFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        masterFilter.setItemAnimator(new DefaultItemAnimator());
        // masterList is filled by populateFilterList, so a list must have been loaded before this
        // dialog opens.
        selectedMaster = masterList.get(0);
        GenericDialogAdapter<String> filterMasterAdapter = new GenericDialogAdapter<>(getActivity(), masterList, 6, selectedMaster, 1);
        masterFilter.setAdapter(filterMasterAdapter);
        filterValue = dialog.findViewById(R.id.value_list);
        filterValue.setHasFixedSize(true);
        filterValue.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filterValue.setItemAnimator(new DefaultItemAnimator());
        // The value adapters are built on the selectedFilters list of the current master.
        setValueAdapter(selectedMaster, "");
        searchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the value adapter for the current master with the new
                // search text.
                setValueAdapter(selectedMaster, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        TextView resetButton = dialog.findViewById(R.id.reset_all_btn);
        TextView applyButton = dialog.findViewById(R.id.apply_btn);
        closeButton.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        resetButton.setOnClickListener(v -> {
            initializeFilterSelected();
            // The extra true argument is passed for beat plan type 2 on either of two projects
            // matched by id and name fragment.
            if (mListener.getBeatPlanType() == 2 && (project.getProjectId() == 2 && project.getProjectName().contains("ACC") || project.getProjectId() == 4 && project.getProjectName().contains("Ambuja"))) {
                storeRecycleView.setAdapter(new StoreSelectAdapter(getActivity(), selectedBeatList, type, beatPlanList, mListener.getBeatPlanConfig(), firstTime, null, 1, true));
            } else {
                storeRecycleView.setAdapter(new StoreSelectAdapter(getActivity(), selectedBeatList, type, beatPlanList, mListener.getBeatPlanConfig(), firstTime, null, 1));
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        applyButton.setOnClickListener(v -> {
            refreshStoreList();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Keeps a store only if it passes every master that has selections, and within one master any
     * selected id passes. Example: State {5} and Channel {2, 3} keep a store in state 5 on channel
     * 3 and drop one in state 7. View mode filters the day's stores, other modes all loaded
     * stores.
     */
    private void refreshStoreList() {
        filteredList.clear();
        List<BeatPlan> currentList;
        if (type == 3) {
            currentList = selectedBeatList;
        } else {
            currentList = beatPlanList;
        }
        for (BeatPlan beatPlan : currentList) {
            boolean addStoreToList = true;
            for (String filter : masterList) {
                if (selectedFilters.get(filter) != null && selectedFilters.get(filter).size() > 0) {
                    int filterIndex = masterList.indexOf(filter);
                    // Without the parent master the positions are shifted to keep the switch cases
                    // aligned: "State" at position 1 becomes case 2, and custom attributes land
                    // past case 6 in the default branch.
                    if (!parentOutletVisibilityConfig()) {
                        if (filterIndex != 0) {
                            filterIndex++;
                        }
                    }
                    switch (filterIndex) {
                        case 0:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getStoreId());
                            break;
                        case 1:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getParentStoreId());
                            break;
                        case 2:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getStateId());
                            break;
                        case 3:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getCityId());
                            break;
                        case 4:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getCategoryId());
                            break;
                        case 5:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getChannelId());
                            break;
                        case 6:
                            addStoreToList = selectedFilters.get(filter).contains(beatPlan.getClassificationId());
                            break;
                        // A custom filter finds the store's value for that attribute and passes
                        // when any selected id's name matches it ignoring case; a store lacking
                        // the attribute fails.
                        default:
                            boolean isValidAttribute = false;
                            for (TblStoreCustomAttributes store : beatPlan.getCustomAttributes()) {
                                if (store.getCustomAttributeName().equals(filter)) {
                                    for (StoreMasterAttributes.Custom item : customAttributesList.get(filter)) {
                                        if (selectedFilters.get(filter).contains(item.getId()) && item.getName().equalsIgnoreCase(store.getCustomAttributeValue())) {
                                            isValidAttribute = true;
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            addStoreToList = isValidAttribute;
                            break;
                    }
                }
                // Stops at the first failing master, since one failure already excludes the store.
                if (!addStoreToList) {
                    break;
                }
            }
            if (addStoreToList) {
                filteredList.add(beatPlan);
            }
        }
        Date date = null;
        if ((latestSelectedDate != null)) {
            if (type != 1) {
                date = latestSelectedDate;
            }
        }
        showStoreList(date, filteredList);
    }

    /**
     * Picks the value adapter for a master by the same position shift as refreshStoreList, so both
     * read masterList in the same way.
     */
    private void setValueAdapter(String filter, String searchText) {
        int filterIndex = masterList.indexOf(filter);
        if (!parentOutletVisibilityConfig()) {
            if (filterIndex != 0) {
                filterIndex++;
            }
        }
        switch (filterIndex) {
            case 0:
                createStoreAdapter(filter, searchText);
                break;
            case 1:
                createParentAdapter(filter, searchText);
                break;
            case 2:
                createStateAdapter(filter, searchText);
                break;
            case 3:
                createCityAdapter(filter, searchText);
                break;
            case 4:
                createCategoryAdapter(filter, searchText);
                break;
            case 5:
                createChannelAdapter(filter, searchText);
                break;
            case 6:
                createClassificationAdapter(filter, searchText);
                break;
            default:
                createCustomAttributeAdapter(filter, searchText);
                break;
        }
    }


    /**
     * Lists stores by case-insensitive name match; view mode offers only the day's stores, other
     * modes all loaded stores.
     */
    public void createStoreAdapter(String filter, String searchText) {
        List<BeatPlan> filteredStore = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            List<BeatPlan> currentBeatPlanList;
            if (type == 3)
                currentBeatPlanList = selectedBeatList;
            else
                currentBeatPlanList = beatPlanList;
            for (BeatPlan store : currentBeatPlanList) {
                if (store.getStoreName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredStore.add(store);
                }
            }
        } else {
            if (type == 3)
                filteredStore.addAll(selectedBeatList);
            else
                filteredStore.addAll(beatPlanList);
        }
        GenericMultiSelectAdapter<BeatPlan> filterStoreAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredStore, 6, selectedFilters.get(filter));
        filterStoreAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterStoreAdapter);
    }

    /**
     * Lists parents collected from the loaded stores by case-insensitive name match.
     */
    public void createParentAdapter(String filter, String searchText) {
        List<ParentOutlet> filteredParent = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (ParentOutlet parent : parentOutletList) {
                if (parent.getParentOutletName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredParent.add(parent);
                }
            }
        } else {
            filteredParent.addAll(parentOutletList);
        }
        GenericMultiSelectAdapter<ParentOutlet> filterParentAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredParent, 10, selectedFilters.get(filter));
        filterParentAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterParentAdapter);
    }


    /**
     * Lists states from the flat state list by case-insensitive name match.
     */
    public void createStateAdapter(String filter, String searchText) {
        List<CountryStateCity.State> filteredState = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (CountryStateCity.State state : stateList) {
                if (state.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredState.add(state);
                }
            }
        } else {
            filteredState.addAll(stateList);
        }
        GenericMultiSelectAdapter<CountryStateCity.State> filterStateAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredState, 1, selectedFilters.get(filter));
        filterStateAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterStateAdapter);
    }

    /**
     * Lists cities from the flat city list by case-insensitive name match.
     */
    public void createCityAdapter(String filter, String searchText) {
        List<CountryStateCity.City> filteredCity = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (CountryStateCity.City city : cityList) {
                if (city.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredCity.add(city);
                }
            }
        } else {
            filteredCity.addAll(cityList);
        }
        GenericMultiSelectAdapter<CountryStateCity.City> filterCityAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredCity, 2, selectedFilters.get(filter));
        filterCityAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterCityAdapter);
    }


    /**
     * Lists categories collected from the loaded stores by case-insensitive name match.
     */
    public void createCategoryAdapter(String filter, String searchText) {
        List<StoreMasterAttributes.Category> filteredCategory = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Category category : categoryList) {
                if (category.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredCategory.add(category);
                }
            }
        } else {
            filteredCategory.addAll(categoryList);
        }
        GenericMultiSelectAdapter<StoreMasterAttributes.Category> filterCategoryAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredCategory, 3, selectedFilters.get(filter));
        filterCategoryAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterCategoryAdapter);
    }

    /**
     * Lists channels collected from the loaded stores by case-insensitive name match.
     */
    public void createChannelAdapter(String filter, String searchText) {
        List<StoreMasterAttributes.Channel> filteredChannel = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Channel channel : channelList) {
                if (channel.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredChannel.add(channel);
                }
            }
        } else {
            filteredChannel.addAll(channelList);
        }
        GenericMultiSelectAdapter<StoreMasterAttributes.Channel> filterChannelAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredChannel, 4, selectedFilters.get(filter));
        filterChannelAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterChannelAdapter);
    }

    /**
     * Lists classifications collected from the loaded stores by case-insensitive name match.
     */
    public void createClassificationAdapter(String filter, String searchText) {
        List<StoreMasterAttributes.Classification> filteredClassification = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Classification classification : classificationList) {
                if (classification.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredClassification.add(classification);
                }
            }
        } else {
            filteredClassification.addAll(classificationList);
        }
        GenericMultiSelectAdapter<StoreMasterAttributes.Classification> filterClassificationAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredClassification, 5, selectedFilters.get(filter));
        filterClassificationAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterClassificationAdapter);
    }

    /**
     * Every custom master was added together with its value list in updateCustomAttributeList, so
     * the lookup by label finds the numbered values built by crateCustomAttributeList.
     */
    public void createCustomAttributeAdapter(String filter, String searchText) {
        List<StoreMasterAttributes.Custom> filteredCustom = new ArrayList<>();
        if (searchText != null && searchText.length() > 0) {
            for (StoreMasterAttributes.Custom custom : customAttributesList.get(filter)) {
                if (custom.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredCustom.add(custom);
                }
            }
        } else {
            filteredCustom.addAll(customAttributesList.get(filter));
        }
        GenericMultiSelectAdapter<StoreMasterAttributes.Custom> filterCustomAdapter = new GenericMultiSelectAdapter<>(getActivity(), filteredCustom, 11, selectedFilters.get(filter));
        filterCustomAdapter.setSearchText(searchText);
        filterValue.setAdapter(filterCustomAdapter);
    }


    /**
     * Deletes every offline row for the range and beat plan type, then writes one row per status-3
     * entry of the given stores; loaded entries with other statuses are never stored, and because
     * of the full rewrite, edits removed in memory disappear offline too.
     */
    private void deleteAndUpdateData(List<BeatPlan> newBeatPlanList, String fromDate, String toDate) {
        showProgress();
        BeatPlanOfflineDao beatPlanDao = new BeatPlanOfflineDao(getActivity());
        beatPlanDao.deleteMultipleDateBeatPlan(fromDate, toDate, mListener.getBeatPlanType());
        for (int i = 0; i < newBeatPlanList.size(); i++) {
            for (DateWiseBeatPlan beatPlan : newBeatPlanList.get(i).getBeatPlanList()) {
                if (beatPlan.getStatus() == 3) {
                    beatPlanDao.insertRow(new BeatPlanOffline(CurrentUserDetails.getProjectId(), newBeatPlanList.get(i).getStoreId(), beatPlan.getPlanId(), beatPlan.getPlanStatus(), beatPlan.getStatus(), beatPlan.getAction(), beatPlan.getPlanDate()), mListener.getBeatPlanType());
                }
            }
        }
        dismissProgress();
    }


    /**
     * Returns the number of selections on a master as text, or null when there are none;
     * initializeFilterSelected guarantees the list exists.
     */
    public String getSelectedCount(String filter) {
        if (selectedFilters.get(filter).size() > 0) {
            return String.valueOf(selectedFilters.get(filter).size());
        }
        return null;
    }

    /**
     * A null answer counts as no offers. Example: two offers give ["Select Month", first label,
     * second label], and the spinner is shown only when at least one offer exists.
     */
    public void setPreMonthData(List<PreMonthResponse.ResponseDataItem> responseDataItemList) {
        dismissProgress();
        if (responseDataItemList == null)
            preMonthList = new ArrayList<>();
        else
            preMonthList = new ArrayList<>(responseDataItemList);
        preMonth = new ArrayList<>();
        if (preMonthList.size() > 0) {
            preMonth.add("Select Month");
            spinnerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < preMonthList.size(); i++) {
                preMonth.add(preMonthList.get(i).getMonthYear());
            }
            dateSpinner.setOnItemSelectedListener(this);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, preMonth);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dateSpinner.setAdapter(spinnerArrayAdapter);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null answer hides the spinner and ends the wait; any other list, even an empty one, is
     * merged, stored offline and followed by a reload, with the spinner hidden when the list is
     * empty.
     */
    public void setPreMonthBeatPlanList(List<BeatPlan> uploadBeatPlans) {
        if (uploadBeatPlans == null) {
            preMonthBeatPlanList = new ArrayList<>();
            spinnerLayout.setVisibility(View.GONE);
            dismissProgress();
        } else {
            preMonthBeatPlanList = new ArrayList<>(uploadBeatPlans);
            if (preMonthBeatPlanList.size() == 0) {
                spinnerLayout.setVisibility(View.GONE);
            } else {
                spinnerLayout.setVisibility(View.VISIBLE);
            }
            savingPreMonthBeatPlanData(preMonthBeatPlanList);
        }
    }


    /**
     * Merges the previous month's plans into the offline plans for the range: entries not yet
     * present are added for known stores, and other stores are appended whole. The rewrite keeps
     * only status-3 entries, and the reload merges offline rows only for stores the server
     * returns; the reload passes null for the users.
     */
    private void savingPreMonthBeatPlanData(List<BeatPlan> preMonthBeatPlanResponse) {
        List<BeatPlan> currentBeatPlanList = new BeatPlanOfflineDao().fetchBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), mListener.getBeatPlanType());
        for (int i = 0; i < preMonthBeatPlanResponse.size(); i++) {
            if (currentBeatPlanList.contains(preMonthBeatPlanResponse.get(i))) {
                int storePosition = currentBeatPlanList.indexOf(preMonthBeatPlanResponse.get(i));
                for (int j = 0; j < preMonthBeatPlanResponse.get(i).getBeatPlanList().size(); j++) {
                    if (!currentBeatPlanList.get(storePosition).getBeatPlanList().contains(preMonthBeatPlanResponse.get(i).getBeatPlanList().get(j)))
                        currentBeatPlanList.get(storePosition).getBeatPlanList().add(preMonthBeatPlanResponse.get(i).getBeatPlanList().get(j));
                }
            } else {
                currentBeatPlanList.add(preMonthBeatPlanResponse.get(i));
            }
        }
        deleteAndUpdateData(currentBeatPlanList, DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()));
        mListener.getBeatPlanList(DateUtil.getMarketApiDateFormatString(fromDate.getTime()), DateUtil.getMarketApiDateFormatString(toDate.getTime()), null);
    }

    /**
     * Switches to the store list, clearing deletedDates (which ends mode-1 deletion tracking),
     * selectedBeatList and selectedDates, and ticks stores with a non-deletion entry on the date.
     * Mode 1 keeps the range area; other modes show the date caption and hide the range and
     * spinner. A null date ticks nothing and sends no date string.
     */
    public void showStoreList(Date date, List<BeatPlan> storeListForDate) {
        String dateString = null;
        deletedDates = null;
        if (type == 1) {
            dateLayout.setVisibility(View.VISIBLE);
            if (spinnerLayout.getVisibility() == View.INVISIBLE) {
                spinnerLayout.setVisibility(View.VISIBLE);
            }
            selectedDateTextView.setVisibility(View.INVISIBLE);
        } else {
            dateLayout.setVisibility(View.INVISIBLE);
            if (spinnerLayout.getVisibility() == View.VISIBLE) {
                spinnerLayout.setVisibility(View.INVISIBLE);
            }
            selectedDateTextView.setVisibility(View.VISIBLE);
            selectedDateTextView.setText(DateUtil.viewDateTimeString(date));
        }
        selectedBeatList.clear();
        selectedDates.clear();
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
        if (date != null) {
            if (dateWisePlan != null) {
                if (dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date)) != null) {
                    for (BeatPlan beatPlan : dateWisePlan.get(DateUtil.getMarketApiDateFormatString(date))) {
                        for (DateWiseBeatPlan dateWiseBeatPlan : beatPlan.getBeatPlanList()) {
                            if (dateWiseBeatPlan.getPlanDate().equals(DateUtil.getMarketApiDateFormatString(date)) && dateWiseBeatPlan.getAction() != 2)
                                selectedBeatList.add(beatPlan);
                        }
                    }
                }
            }
        }
        if (date != null) {
            dateString = DateUtil.getMarketApiDateFormatString(date);
        }
        // The extra true argument is passed for beat plan type 2 on one project, or for a second
        // project under any beat plan type; both are matched by id and name fragment.
        if ((mListener.getBeatPlanType() == 2 && project.getProjectId() == 2 && project.getProjectName().contains("ACC")) || (project.getProjectId() == 4 && project.getProjectName().contains("Ambuja"))) {
            StoreSelectAdapter adapter = new StoreSelectAdapter(getActivity(), selectedBeatList, type, storeListForDate, mListener.getBeatPlanConfig(), firstTime, dateString, 1, true);
            storeRecycleView.setAdapter(adapter);
        } else {
            StoreSelectAdapter adapter = new StoreSelectAdapter(getActivity(), selectedBeatList, type, storeListForDate, mListener.getBeatPlanConfig(), firstTime, dateString, 1);
            storeRecycleView.setAdapter(adapter);
        }

    }

    /**
     * The parent outlet master exists only when the project flag is 1, which also decides the
     * position shift used for filtering.
     */
    private boolean parentOutletVisibilityConfig() {
        return project.getShowParentOutlet() == 1;
    }

    //region Callback
    public interface OnFragmentInteractionListener {
        /**
         * Asks the host to load plans for the range; userList is comma-joined user ids, or null
         * for the reload after a previous-month save, and the result is taken in by
         * setBeatPlanList.
         */
        void getBeatPlanList(String fromDate, String toDate, String userList);

        /**
         * Sends only status-3 entries; setBeatPlanResponse takes the per-entry results.
         */
        void uploadBeatPlan(BeatPlanRequest beatPlanRequest);

        /**
         * The config is read in onCreate, while building views and during uploads, so the host
         * must have it ready before this fragment is created.
         */
        BeatPlanConfig getBeatPlanConfig();

        String getModuleLabel();

        /**
         * Selects the offline rows and type-specific rules: type 2 also updates the planned store
         * table, and type 3 fills createdFor on upload.
         */
        int getBeatPlanType();

        void getPreMonthData();

        /**
         * Month and year come from the chosen preMonthList item; setPreMonthBeatPlanList takes the
         * result.
         */
        void getPreMonthBeatPlanList(String fromDate, String toDate, int month, int year);
    }


    //endregion

}
