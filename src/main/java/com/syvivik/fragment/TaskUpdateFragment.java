/*
 * Shows a call-centre ticket task's update history and, for the user's own tasks, lets them change
 * its status, pick a reason or type remarks, and reassign it. The host must call updateMyTaskData
 * or updateTeamTaskData before the view is created, because initViews and the setup methods read
 * isMyTask and the task data; team tasks get only the read-only log. Status and reason lists come
 * from local tables, while the assignee list and the log come from network calls. Saving compares
 * the current spinner selections with the initial ones and sends one update request. It then
 * builds a second request whose update type reflects what the first response confirmed, and on
 * success asks the host activity to broadcast the change.
 */
package com.syvivik.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.UpdateAndInfoActivity;
import com.syvivik.adapter.CallCentreModule.FragTaskUpdateLogAdapter;
import com.syvivik.database.TblFreshDeskReasonDao;
import com.syvivik.database.TblFreshDeskStatusDao;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.FragTaskUpdateLog;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskReasonResponse;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskStatusResponse;
import com.syvivik.webservice.apimodel.callCenterModule.FreshDeskUpdateTaskStatusRequest;
import com.syvivik.webservice.apimodel.callCenterModule.MyTaskData;
import com.syvivik.webservice.apimodel.callCenterModule.TaskLogRequest;
import com.syvivik.webservice.apimodel.callCenterModule.TaskLogResponse;
import com.syvivik.webservice.apimodel.callCenterModule.TeamTaskData;
import com.syvivik.webservice.apimodel.callCenterModule.UpdateTaskACCResponse;
import com.syvivik.webservice.apimodel.callCenterModule.UpdateTaskFreshDeskResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityUserHierarchyRequest;
import com.syvivik.webservice.apimodel.orderFulfillment.OrderFulfilmentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskUpdateFragment extends Fragment {
    private static final String TAG = "TaskUpdateFragment";
    /**
     * Set by updateMyTaskData or updateTeamTaskData; isMyTask tells the views which one to read.
     */
    private MyTaskData myTaskData;
    private TeamTaskData teamTaskData;
    /**
     * Defaults to false, so without either update call the fragment takes the team-task path.
     */
    private boolean isMyTask = false;
    /**
     * The adapter is given this same list, so fetchTaskLog appends to it directly and only has to
     * notify the adapter.
     */
    private List<FragTaskUpdateLog> fragTaskUpdateLogList = new ArrayList<>();
    private FragTaskUpdateLogAdapter fragTaskUpdateLogAdapter;
    private RecyclerView logRv;

    private Spinner statusSpinner;
    private Spinner remarksSpinner;
    private Spinner assignedToSpinner;

    /**
     * Current choices, rebuilt by the spinner listeners on each selection and compared against the
     * initial values to find what changed.
     */
    private SpinnerSelection selectedStatus;
    private SpinnerSelection selectedReason;
    private SpinnerSelection selectedAssignedTo;

    private LinearLayout parentStatusLl;
    private LinearLayout parentAssignedToLl;
    private LinearLayout parentRemarksLl;
    private LinearLayout parentActionButtonLl;
    private TextView statusTitleTv;
    private TextView assignedToTitleTv;
    private TextView remarksTitleTv;
    private EditText enterRemarksEt;
    private Button cancelBtn;
    private Button saveBtn;

    /**
     * Snapshot of the task taken while the spinners are filled; assigned only on the own-task
     * path, which is also the only path where the save button is visible.
     */
    private SpinnerSelection initialStatus;
    private SpinnerSelection initialAssignee;
    private SpinnerSelection initialRemarks;

    public TaskUpdateFragment() {
        // Required empty public constructor
    }

    /**
     * Must be called before onCreateView; puts the fragment into editable mode.
     */
    public void updateMyTaskData(MyTaskData myTaskData) {
        this.myTaskData = myTaskData;
        isMyTask = true;
    }

    /**
     * Must be called before onCreateView; the fragment then shows only the task log.
     */
    public void updateTeamTaskData(TeamTaskData teamTaskData) {
        this.teamTaskData = teamTaskData;
        isMyTask = false;
    }

    /**
     * Holds the most recently shown loading dialog; each show replaces the reference.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_task_update, container, false);
        // initViews must run before the view is returned, since the setup methods also load the
        // spinner data and start the log request.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the remarks field may
        // be shown.
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    private void initViews(View view) {
        // The setup methods run first because the isMyTask branch below uses logRv and
        // statusSpinner, which those methods assign.
        setupStatusReasonSpinners(view);
        setupAssignedToSpinner(view);
        setupRecyclerView(view);

        parentStatusLl = view.findViewById(R.id.frag_task_update_status_spinner_parent_ll);
        parentAssignedToLl = view.findViewById(R.id.frag_task_update_assigned_to_spinner_parent_ll);
        parentRemarksLl = view.findViewById(R.id.frag_task_update_remarks_parent_ll);
        parentActionButtonLl = view.findViewById(R.id.frag_task_update_action_buttons_parent_ll);
        statusTitleTv = view.findViewById(R.id.frag_task_update_status_spinner_title_tv);
        assignedToTitleTv = view.findViewById(R.id.frag_task_update_assigned_to_spinner_title_tv);
        remarksTitleTv = view.findViewById(R.id.frag_task_update_remarks_spinner_title_tv);
        enterRemarksEt = view.findViewById(R.id.frag_task_update_remarks_et);
        saveBtn = view.findViewById(R.id.frag_task_update_action_save_btn);
        // Save only triggers validation; checkChanges decides whether any request is sent.
        saveBtn.setOnClickListener(v -> {
            checkChanges();
        });
        cancelBtn = view.findViewById(R.id.frag_task_update_action_cancel_btn);
        cancelBtn.setOnClickListener(v -> {
            // Cancel closes the whole host activity, not just this fragment.
            getActivity().finish();
        });
        // For own tasks the status spinner is made focusable and the log list is not, so focus
        // goes to the editing controls; for team tasks every editing section and both buttons are
        // hidden, leaving only the log.
        if (isMyTask) {
            logRv.setFocusable(false);
            statusSpinner.setFocusable(true);
        } else {
            statusTitleTv.setVisibility(View.GONE);
            parentStatusLl.setVisibility(View.GONE);
            assignedToTitleTv.setVisibility(View.GONE);
            parentAssignedToLl.setVisibility(View.GONE);
            remarksTitleTv.setVisibility(View.GONE);
            parentRemarksLl.setVisibility(View.GONE);
            enterRemarksEt.setVisibility(View.GONE);
            parentActionButtonLl.setVisibility(View.GONE);
        }
    }

    /**
     * Validates in a fixed order: detect status and assignee changes by comparing SpinnerSelection
     * values on id and name, enforce remarks on a status change, reject a form with nothing to
     * send, then require a network. For example, initial (3, "Open") against selected (3, "Open")
     * is no change, while selected (4, "Closed") sets isStatusUpd.
     */
    private void checkChanges() {

        boolean isStatusUpd = false;
        boolean isAssigneeUpd = false;

        // initialStatus is (0, null) when the task's status id was missing locally; any listed
        // status then differs from it.
        if (!initialStatus.equals(selectedStatus)) {
            // update detected

            isStatusUpd = true;
            Log.e(TAG, "checkChanges:Status Change Detected ");
        }

        if (!initialAssignee.equals(selectedAssignedTo)) {
            Log.e(TAG, "checkChanges:Assignee Change Detected ");
            isAssigneeUpd = true;
        }

        // With the text field shown (the status has no reasons, or "Others" was picked), the typed
        // text must be non-blank; otherwise the reason spinner is in use and its selection must
        // have a non-empty name.
        if (isStatusUpd) {
            // remarks are mandatory on a status change:
            // either typed remarks (also for the "Others" reason) or a selected reason
            if (enterRemarksEt.getVisibility() == View.VISIBLE) {
                // "Others" with typed text passes; the next branch blocks blank text whatever
                // reason is selected.
                if (selectedReason != null && selectedReason.getName() != null
                        && selectedReason.getName().equalsIgnoreCase("Others") && !enterRemarksEt.getText().toString().trim().isEmpty()) {

                } else if (enterRemarksEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Remarks are mandatory", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // check if reason is empty and return
                if (selectedReason.getName() == null || selectedReason.getName().isEmpty()) {
                    Toast.makeText(getActivity(), "Remarks are mandatory", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Checked only while the text field is visible: no status change, no assignee change and
        // an empty field leave nothing to send.
        if (!isStatusUpd && enterRemarksEt.getVisibility() == View.VISIBLE && enterRemarksEt.getText().toString().isEmpty() && !isAssigneeUpd) {
            // status not changed, remarks field empty and assignee not changed
            Toast.makeText(getActivity(), "No updates found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Updates are not queued while offline; the user only gets a message.
        if (Gac.getInstance().isNetworkAvailable()) {
            initUpdateTaskAPI();
        } else {
            Toast.makeText(getActivity(), "You need to be connected to the internet to update this ticket.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First of two calls: sends the request built from the form through the channel-play client
     * and reads per-part success flags from the response; the loading dialog stays up until a
     * response or failure arrives.
     */
    private void initUpdateTaskAPI() {
        FreshDeskUpdateTaskStatusRequest freshDeskUpdateTaskStatusRequest = createRequestBody();
        showLoadingDialogue("Updating...");
        Gac.getInstance().getChannelplayAPIClient().updateTasksACC(freshDeskUpdateTaskStatusRequest).enqueue(new Callback<UpdateTaskACCResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskACCResponse> call, Response<UpdateTaskACCResponse> response) {
                dismissLoadingDialog();
                // A null body closes the dialog and shows no message.
                if (response.body() != null) {
                    if (response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("Some error occured at server")) {
                        Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.pleae_try_again), Toast.LENGTH_SHORT).show();
                    } else {
                        // Both flags at -1 is treated as nothing applied, and only a value of 1
                        // counts as applied.
                        int statusUpdSuccess = response.body().getTicketStatusUpdateSuccess();
                        int remarkUpdSuccess = response.body().getTicketRemarkUpdateSuccess();
                        if (statusUpdSuccess == -1 && remarkUpdSuccess == -1) {
                            // no updates succeeded
                            Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.pleae_try_again), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The second request's update type is rebuilt from the flags, with
                        // ASSIGNMENT carried over from the first request since no flag covers it.
                        // Example: statusUpdSuccess 1, remarkUpdSuccess 0 and request type
                        // "STATUS,ASSIGNMENT,REMARK" give "STATUS", then "STATUS,ASSIGNMENT".
                        String updateType = "";
                        if (statusUpdSuccess == 1) {
                            updateType = "STATUS";
                        }
                        if (remarkUpdSuccess == 1) {
                            updateType = updateType.isEmpty() ? "REMARK" : updateType.concat(",REMARK");
                        }
                        if (freshDeskUpdateTaskStatusRequest.getUpdateType().contains("ASSIGNMENT")) {
                            updateType = updateType.isEmpty() ? "ASSIGNMENT" : updateType.concat(",ASSIGNMENT");
                        }

                        Log.e(TAG, "onResponse:Updated UType -> " + updateType);
                        // Reached, for example, with flags 0 and -1 on a request that had no
                        // ASSIGNMENT part.
                        if (updateType.isEmpty()) {
                            Toast.makeText(getActivity(), "No updates found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Rebuilt from the unchanged form rather than reusing the first request,
                        // so the fields match what was sent apart from a fresh update time; only
                        // the update type is replaced.
                        FreshDeskUpdateTaskStatusRequest freshDeskUpdateTaskStatusRequest2nd = createRequestBody();
                        // update type set based on response
                        freshDeskUpdateTaskStatusRequest2nd.setUpdateType(updateType);
                        Log.e(TAG, "success: " + freshDeskUpdateTaskStatusRequest2nd.toString());
                        // call second api
                        initSecondApiCall(freshDeskUpdateTaskStatusRequest2nd);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskACCResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.pleae_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the confirmed update through the other API client; only a body reporting success
     * triggers the broadcast, so the host is told only after both calls succeed.
     */
    private void initSecondApiCall(FreshDeskUpdateTaskStatusRequest freshDeskUpdateTaskStatusRequest) {
        // show loading dialog
        showLoadingDialogue("Updating...");
        Gac.getInstance().getApiClient().updateTasksFreshDesk(freshDeskUpdateTaskStatusRequest).enqueue(new Callback<UpdateTaskFreshDeskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskFreshDeskResponse> call, Response<UpdateTaskFreshDeskResponse> response) {
                dismissLoadingDialog();
                if (response.body() != null && response.body().isSucess()) {
                    // success, send the local broadcast
                    initLocalBroadCast();
                } else {
                    // failure message
                    Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.pleae_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskFreshDeskResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(), "" + getActivity().getResources().getString(R.string.pleae_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Casts the host, so this fragment must sit in UpdateAndInfoActivity; any other host throws
     * ClassCastException here.
     */
    private void initLocalBroadCast() {
        ((UpdateAndInfoActivity) getActivity()).sendLocalBroadcast();
    }

    /**
     * Fills the request from myTaskData, CurrentUserDetails, the local user and status tables, and
     * the current selections. It reads selectedStatus and selectedAssignedTo without null checks,
     * so both spinners must have reported a selection first.
     */
    private FreshDeskUpdateTaskStatusRequest createRequestBody() {
        FreshDeskUpdateTaskStatusRequest freshDeskUpdateTaskStatusRequest = new FreshDeskUpdateTaskStatusRequest();
        // The flag is 1 when the current user is the task's primary owner, otherwise 0.
        freshDeskUpdateTaskStatusRequest.setPrimaryOwnerFlag(myTaskData.getPrimaryOwner() == CurrentUserDetails.getUserId() ? 1 : 0);
        freshDeskUpdateTaskStatusRequest.setPrimaryOwnerUserId(myTaskData.getPrimaryOwner());
        freshDeskUpdateTaskStatusRequest.setUpdateTime(DateUtil.getCurrentDateTime());
        freshDeskUpdateTaskStatusRequest.setAssignToUserId(String.valueOf(selectedAssignedTo.getId()));
        freshDeskUpdateTaskStatusRequest.setUserFirstName(new TblUsersDao().getUser(CurrentUserDetails.getUserId()).getFirstName());
        freshDeskUpdateTaskStatusRequest.setUserName(CurrentUserDetails.getUserName());
        freshDeskUpdateTaskStatusRequest.setUserId(CurrentUserDetails.getUserId());
        freshDeskUpdateTaskStatusRequest.setAssignedToUserFirstName(selectedAssignedTo.getName());
        freshDeskUpdateTaskStatusRequest.setStatusId(selectedStatus.getId());

        TblFreshDeskStatusDao tblFreshDeskStatusDao = new TblFreshDeskStatusDao();
        // The stage is looked up locally for the selected status and user, not taken from the
        // task.
        String statusStage = tblFreshDeskStatusDao.getStatusStage(selectedStatus.getId(), CurrentUserDetails.getUserId());
        freshDeskUpdateTaskStatusRequest.setStage(statusStage);
        freshDeskUpdateTaskStatusRequest.setProjectId(CurrentUserDetails.getProjectId());
        freshDeskUpdateTaskStatusRequest.setTicketId(myTaskData.getTicketId());
        freshDeskUpdateTaskStatusRequest.setTaskId(myTaskData.getTaskId());
        // Picking "Others" sends the typed text with a prefix, e.g. "Others - customer
        // unavailable"; otherwise the typed text is sent when the field is shown, else the
        // selected reason's name.
        if(selectedReason != null && selectedReason.getName() != null
                && selectedReason.getName().equalsIgnoreCase("Others")){
            freshDeskUpdateTaskStatusRequest.setRemarks("Others - "+enterRemarksEt.getText().toString().trim());
        }else{
            freshDeskUpdateTaskStatusRequest.setRemarks(enterRemarksEt.getVisibility()
                    == View.VISIBLE ? enterRemarksEt.getText().toString().trim() : selectedReason.getName());
        }

        // Parts are joined in the fixed order STATUS, ASSIGNMENT, REMARK. Example: a changed
        // status, the same assignee and a reason picked from the spinner give "STATUS,REMARK"; a
        // changed assignee with typed text gives "ASSIGNMENT,REMARK".
        String updateType = "";
        if (!initialStatus.equals(selectedStatus)) {
            updateType = "STATUS";
        }
        if (!initialAssignee.equals(selectedAssignedTo)) {
            updateType = updateType.isEmpty() ? "ASSIGNMENT" : updateType.concat(",ASSIGNMENT");
        }

        // REMARK is added for non-blank typed text, or failing that when the selected reason has a
        // non-empty name.
        if (enterRemarksEt.getVisibility() == View.VISIBLE && !enterRemarksEt.getText().toString().trim().isEmpty()) {
            updateType = updateType.isEmpty() ? "REMARK" : updateType + ",REMARK";
        } else if (selectedReason.getName() != null && !selectedReason.getName().isEmpty()) {
            // remarks list shows up
            updateType = updateType.isEmpty() ? "REMARK" : updateType + ",REMARK";
        }

        freshDeskUpdateTaskStatusRequest.setUpdateType(updateType);
        Log.e(TAG, "createRequestBody: " + freshDeskUpdateTaskStatusRequest.toString());
        return freshDeskUpdateTaskStatusRequest;
    }

    /**
     * Builds two parallel lists, display names in assignedToSpinnerList and (id, name) pairs in
     * assignedToList, so a spinner position maps straight to a user. Returns early for team tasks,
     * leaving only the view reference set.
     */
    private void setupAssignedToSpinner(View view) {
        List<String> assignedToSpinnerList;

        assignedToSpinner = view.findViewById(R.id.frag_task_update_assigned_to_spinner);

        if (!isMyTask) {
            return;
        }
        // else fill the data in the spinners
        assignedToSpinnerList = new ArrayList<>();
        List<SpinnerSelection> assignedToList = new ArrayList<>();
        // The primary owner may reassign to anyone in their hierarchy, fetched from the server;
        // other users can only keep the current assignee or hand the task to the primary owner.
        if (CurrentUserDetails.getUserId() == myTaskData.getPrimaryOwner()) {
            assignedToSpinnerList.add(myTaskData.getAssignedToName());
            // Entry 0 equals initialAssignee, so leaving the spinner on position 0 is not an
            // assignment change.
            assignedToList.add(new SpinnerSelection(CurrentUserDetails.getUserId(), myTaskData.getAssignedToName()));
            initialAssignee = new SpinnerSelection(CurrentUserDetails.getUserId(), myTaskData.getAssignedToName());
            // Asynchronous: until the response arrives the spinner has no adapter, and every
            // outcome installs one holding at least the current assignee.
            Gac.getInstance().getApiClient().getUserHierarchyListMarketActivity(new MarketActivityUserHierarchyRequest(CurrentUserDetails.getProjectId(),
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), 0)).enqueue(new Callback<OrderFulfilmentResponse>() {
                @Override
                public void onResponse(Call<OrderFulfilmentResponse> call, Response<OrderFulfilmentResponse> response) {
                    if (response.body() != null && response.body().getUserHierarchyList() != null && response.body().getUserHierarchyList().size() > 0) {
                        List<TblUserHierarchy> hierarchiesList = response.body().getUserHierarchyList();
                        for (TblUserHierarchy tblUserHierarchy : hierarchiesList
                        ) {
                            assignedToList.add(new SpinnerSelection(tblUserHierarchy.getUserId(), tblUserHierarchy.getFirstName()));
                            assignedToSpinnerList.add(tblUserHierarchy.getFirstName());
                        }
                        // A trailing "Select Assigned To" pair with id -1 keeps the lists aligned
                        // while the adapter's getCount hides it; with 3 hierarchy users the lists
                        // hold 5 entries but the dropdown shows 4.
                        assignedToList.add(new SpinnerSelection(-1, "Select Assigned To"));
                        assignedToSpinnerList.add("Select Assigned To");
                        ArrayAdapter<String> assignToSpinnerAdapter =
                                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, assignedToSpinnerList) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        View v = super.getView(position, convertView, parent);
                                        // Renders the hidden last entry as hint text instead of a
                                        // real item when its index is drawn.
                                        if (position == getCount()) {
                                            ((TextView) v.findViewById(android.R.id.text1)).setText("");
                                            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
                                        }

                                        return v;
                                    }

                                    @Override
                                    public int getCount() {
                                        return super.getCount() - 1; // you dont display last item. It is used as hint.
                                    }

                                };
                        assignedToSpinner.setAdapter(assignToSpinnerAdapter);
                        // Position 0 is the current assignee, matching initialAssignee.
                        assignedToSpinner.setSelection(0);

                    } else {
                        // Without hierarchy data only the current assignee can be selected.
                        ArrayAdapter<String> assignToSpinnerAdapter =
                                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, assignedToSpinnerList);
                        assignedToSpinner.setAdapter(assignToSpinnerAdapter);
                        assignedToSpinner.setSelection(0);
                        Toast.makeText(getActivity(), "Assigned To User List Not Found", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<OrderFulfilmentResponse> call, Throwable t) {
                    ArrayAdapter<String> assignToSpinnerAdapter =
                            new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, assignedToSpinnerList);
                    assignedToSpinner.setAdapter(assignToSpinnerAdapter);
                    assignedToSpinner.setSelection(0);
                    Toast.makeText(getActivity(), R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The adapter wraps the list before the items are added; because it works on that same
            // list, notifyDataSetChanged below makes both entries appear.
            ArrayAdapter<String> assignToSpinnerAdapter =
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, assignedToSpinnerList);
            assignedToSpinner.setAdapter(assignToSpinnerAdapter);
            assignedToSpinnerList.add(myTaskData.getAssignedToName());
            // The current assignee is paired with the current user's id so that initialAssignee
            // matches position 0; choosing position 1 hands the task to the primary owner and
            // counts as an assignment change.
            assignedToList.add(new SpinnerSelection(CurrentUserDetails.getUserId(), myTaskData.getAssignedToName()));
            assignedToSpinnerList.add(myTaskData.getPrimaryOwnerName());
            assignedToList.add(new SpinnerSelection(myTaskData.getPrimaryOwner(), myTaskData.getPrimaryOwnerName()));
            assignedToSpinner.setSelection(0);

            assignToSpinnerAdapter.notifyDataSetChanged();
            initialAssignee = new SpinnerSelection(CurrentUserDetails.getUserId(), myTaskData.getAssignedToName());

        }

        assignedToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the pair at the chosen position; positions line up because both lists
                // grow together.
                selectedAssignedTo = new SpinnerSelection(assignedToList.get(position).getId(), assignedToList.get(position).getName());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads this user's statuses from the local table and keeps those of the task's bucket type in
     * two parallel lists, names for display and full records for ids and reason ids. It then
     * selects the task's current status and wires the status spinner to reload the reason spinner
     * whenever a status is chosen.
     */
    private void setupStatusReasonSpinners(View view) {
        List<String> statusSpinnerList;
        List<String> remarksSpinnerList;

        statusSpinner = view.findViewById(R.id.frag_task_update_status_spinner);
        remarksSpinner = view.findViewById(R.id.frag_task_update_remarks_spinner);

        if (!isMyTask) {
            return;
        }
        // else fill the data in the spinners
        statusSpinnerList = new ArrayList<>();
        // To get list of status from the database
        TblFreshDeskStatusDao tblFreshDeskStatusDao = new TblFreshDeskStatusDao();
        // Unfiltered list; the initial-status lookup and the fixed-position removals below read
        // from it.
        List<FreshDeskStatusResponse> freshDeskStatusResponseList_main = tblFreshDeskStatusDao.fetchFreshDeskStatusList(CurrentUserDetails.getUserId());

        List<FreshDeskStatusResponse> freshDeskStatusResponseList = new ArrayList<>();

        // indexOf is given a probe carrying only the status id; with no match it returns -1, and
        // get(-1) throws the IndexOutOfBoundsException caught below.
        try {
            // Updates the current status value for the status selection spinner
            initialStatus = new SpinnerSelection(myTaskData.getStatusId(),
                    freshDeskStatusResponseList_main.get(
                            freshDeskStatusResponseList_main.indexOf(
                                    new FreshDeskStatusResponse(myTaskData.getStatusId()))).getStatusName());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // updates with null values where a status was not found locally for the status id
            initialStatus = new SpinnerSelection(0, null);
            selectedStatus = new SpinnerSelection(0, null);
        }
        // Starts with no remark chosen.
        initialRemarks = new SpinnerSelection(0, null);

        for (int i = 0; i < freshDeskStatusResponseList_main.size(); i++) {
            // Names and records are appended together, so index i in one list matches index i in
            // the other, which the status listener relies on.
            if (freshDeskStatusResponseList_main.get(i).getBucketType().equals(myTaskData.getBucketType())) {
                statusSpinnerList.add(freshDeskStatusResponseList_main.get(i).getStatusName());
                freshDeskStatusResponseList.add(freshDeskStatusResponseList_main.get(i));
            }
        }
        // In the commercial complaint bucket "Overdue" is removed from the choices unless the
        // ticket is already Overdue. In that case it is moved to the front and "Open" and "Work In
        // Progress" are removed. Names are removed by value and records by reference from fixed
        // positions of the unfiltered list, and both lists must shrink alike to stay aligned.
        if (myTaskData.getBucketType().equals("Commercial Complaint")) {
            statusSpinnerList.remove("Overdue");
            freshDeskStatusResponseList.remove(freshDeskStatusResponseList_main.get(6));
            if (myTaskData.getTicketStatus().equals("Overdue")) {
                statusSpinnerList.add(0, "Overdue");
                freshDeskStatusResponseList.add(0, freshDeskStatusResponseList_main.get(6));

                statusSpinnerList.remove("Open");
                statusSpinnerList.remove("Work In Progress");

                freshDeskStatusResponseList.remove(freshDeskStatusResponseList_main.get(4));
                freshDeskStatusResponseList.remove(freshDeskStatusResponseList_main.get(5));
            }
        }
        ArrayAdapter<String> statusSpinnerAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusSpinnerList);
        statusSpinner.setAdapter(statusSpinnerAdapter);
        // An empty placeholder adapter; the status listener replaces it once a status is selected.
        remarksSpinnerList = new ArrayList<>();
        List<FreshDeskReasonResponse> freshDeskReasonList = new ArrayList<>();
        ArrayAdapter<String> remarksSpinnerAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, remarksSpinnerList);
        remarksSpinner.setAdapter(remarksSpinnerAdapter);
        try {
            // Selects the task's current status by name; a status missing from the local table
            // throws here and leaves the spinner on its first item.
            statusSpinner.setSelection(statusSpinnerList.indexOf(freshDeskStatusResponseList_main.get(
                    freshDeskStatusResponseList_main.indexOf(new FreshDeskStatusResponse(myTaskData.getStatusId()))).getStatusName()));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        statusSpinnerAdapter.notifyDataSetChanged();
        // Each status choice, including the one the spinner starts on, resets selectedStatus and
        // reloads the reasons, so changing status discards any reason or text entered before.
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus = new SpinnerSelection(freshDeskStatusResponseList.get(position).getStatusId(),
                        freshDeskStatusResponseList.get(position).getStatusName());
                freshDeskReasonList.clear();
                remarksSpinnerList.clear();
                TblFreshDeskReasonDao tblFreshDeskReasonDao = new TblFreshDeskReasonDao();
                // Reasons come from the local reason table, filtered by the chosen status record's
                // reason id list.
                freshDeskReasonList.addAll(tblFreshDeskReasonDao.fetchFreshDeskReasonList(CurrentUserDetails.getUserId(),
                        freshDeskStatusResponseList.get(position).getReasonIdList()));
                // When the status has reasons, the reason spinner takes the place of the text
                // field.
                if (freshDeskReasonList.size() > 0) {
                    remarksTitleTv.setVisibility(View.VISIBLE);
                    remarksSpinner.setVisibility(View.VISIBLE);
                    enterRemarksEt.setVisibility(View.GONE);
                    for (int i = 0; i < freshDeskReasonList.size(); i++)
                        remarksSpinnerList.add(freshDeskReasonList.get(i).getReason());
                    // A blank reason record and a "Select Remarks" name are appended together to
                    // keep positions aligned; getCount hides this last pair, and
                    // setSelection(getCount()) starts the spinner on it. With 3 reasons the lists
                    // hold 4 entries, the dropdown shows 3, and position 3 is the hint.
                    freshDeskReasonList.add(new FreshDeskReasonResponse());
                    remarksSpinnerList.add("Select Remarks");
                    ArrayAdapter<String> remarksSpinnerAdapter =
                            new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, remarksSpinnerList) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    // Draws the hidden last entry as hint text, which is what
                                    // shows after the spinner is set to that index below.
                                    if (position == getCount()) {
                                        ((TextView) v.findViewById(android.R.id.text1)).setText("");
                                        ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
                                    }


                                    return v;
                                }

                                @Override
                                public int getCount() {
                                    return super.getCount() - 1; // you dont display last item. It is used as hint.
                                }

                            };
                    remarksSpinner.setAdapter(remarksSpinnerAdapter);
                    remarksSpinner.setSelection(remarksSpinnerAdapter.getCount());
                } else {
                    // With no reasons, typed remarks are required instead, and selectedReason is
                    // reset so that an earlier status's reason is not sent.
                    selectedReason = new SpinnerSelection(0,null);
                    remarksTitleTv.setVisibility(View.GONE);
                    remarksSpinner.setVisibility(View.GONE);
                    enterRemarksEt.setVisibility(View.VISIBLE);
                    enterRemarksEt.setText("");
                    enterRemarksEt.setHint("Remarks");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        remarksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the reason records directly, so the hint position yields the
                // blank record.
                selectedReason = new SpinnerSelection(freshDeskReasonList.get(position).getReasonId(),
                        freshDeskReasonList.get(position).getReason());
                // "Others" needs typed comments
                if (remarksSpinnerList.get(position).equalsIgnoreCase("Others")) {
                    enterRemarksEt.setVisibility(View.VISIBLE);
                    enterRemarksEt.setText("");
                    enterRemarksEt.setHint("Comments");
                } else {
                    enterRemarksEt.setVisibility(View.GONE);
                    enterRemarksEt.setText("");
                    enterRemarksEt.setHint("Remarks");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * fetchTaskLog is started from here, so the log request goes out while the view is still being
     * built.
     */
    private void setupRecyclerView(View view) {
        // initialize the adapter using the list that the adapter has a reference to
        fragTaskUpdateLogAdapter = new FragTaskUpdateLogAdapter(fragTaskUpdateLogList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        logRv = view.findViewById(R.id.frag_task_update_log_rv);
        logRv.setLayoutManager(layoutManager);
        logRv.setAdapter(fragTaskUpdateLogAdapter);

        fetchTaskLog();
    }

    /**
     * Requests the task's log entries, appends each to the shared list as plain text with its
     * timestamp, and refreshes the adapter. An empty or null log leaves the list unchanged without
     * a message, while HTTP or network errors show a retry message.
     */
    private void fetchTaskLog() {
        showLoadingDialogue("Fetching Data");

        // The task id comes from whichever data set the fragment was given.
        int taskId = isMyTask ? myTaskData.getTaskId() : teamTaskData.getTaskId();

        Gac.getInstance().getApiClient().fetchTaskLog(new TaskLogRequest(
                CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(),
                String.valueOf(taskId), CurrentUserDetails.getUserName())).enqueue(new Callback<TaskLogResponse>() {
            @Override
            public void onResponse(Call<TaskLogResponse> call, Response<TaskLogResponse> response) {
                dismissLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getTaskLogs() != null && response.body().getTaskLogs().size() > 0) {
                        for (TaskLogResponse.TaskLogsItem taskLogsItem : response.body().getTaskLogs()
                        ) {
                            // Remarks arrive as HTML; Html.fromHtml strips the markup, so
                            // "<b>Closed</b>" shows as "Closed".
                            fragTaskUpdateLogList.add(new FragTaskUpdateLog(Html.fromHtml(taskLogsItem.getRemarks()).toString(),
                                    taskLogsItem.getCreatedTimestamp()));
                        }
                        fragTaskUpdateLogAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.pleae_try_again, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TaskLogResponse> call, Throwable t) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(), R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An (id, name) pair for one spinner choice; equality uses both fields, so two choices with
     * the same id but different names count as a change.
     */
    private class SpinnerSelection {

        private int id;
        private String name;

        public SpinnerSelection() {
        }

        public SpinnerSelection(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "SpinnerSelection{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SpinnerSelection that = (SpinnerSelection) o;
            return id == that.id &&
                    Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields as equals, which keeps the two consistent.
            return Objects.hash(id, name);
        }
    }

    /**
     * Swallows any exception, including the NullPointerException raised when no dialog has been
     * shown yet.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a dialog left open when the screen stops; responses that arrive later find it not
        // showing and skip the dismiss.
        if (progressDialog != null) {
            dismissLoadingDialog();
        }
    }
    private void showLoadingDialogue(String message) {
        // The dialog cannot be cancelled by the user; each call creates a new one and overwrites
        // the reference, so dismissLoadingDialog reaches only the latest.
        progressDialog = ProgressDialog.show(getActivity(), null,message , false, false);
    }

}
