/*
 * Lists approved approval records with a search box that filters them as the user types. The host
 * supplies data through updateList, which replaces the source list and refreshes the adapter.
 * filter always searches that source list and hands the matches to the adapter, so clearing the
 * text shows every item again. Tapping an item asks ApprovalTabActivity to open its quotation view
 * in approved mode.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.ApprovalTabActivity;
import com.syvivik.adapter.ApprovalApprovedAdapter;
import com.syvivik.model.ApprovalData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalApprovedFragment extends Fragment implements ApprovalApprovedAdapter.ClickEvents {

    private static final String TAG = "PendingFragment";
    private RecyclerView approvalApprovedRv;
    /**
     * Source list for searches; it starts empty and is replaced, not copied into, by updateList.
     */
    private List<ApprovalData> approvalApprovedList = new ArrayList<>();
    private ApprovalApprovedAdapter approvalApprovedAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_approval_approved, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        //we will just hide the keyboard when the fragment is loaded
        if(getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initViews(View rootView){

        approvalApprovedRv = rootView.findViewById(R.id.frag_approval_approved_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        approvalApprovedRv.setLayoutManager(layoutManager);

        approvalApprovedAdapter = new ApprovalApprovedAdapter(getContext(),this, approvalApprovedList);
        approvalApprovedRv.setAdapter(approvalApprovedAdapter);

        EditText searchEt = rootView.findViewById(R.id.frag_approval_approved_search_et);

        setupSearch(searchEt);
    }

    public void updateList(List<ApprovalData> approvalApprovedList){
        // Null or empty lists are ignored, so an update to zero items leaves the old items shown.
        // Updates that arrive before initViews has created the adapter are also dropped.
        if(approvalApprovedAdapter != null && approvalApprovedList != null && approvalApprovedList.size() > 0) {
            this.approvalApprovedList = approvalApprovedList;
            approvalApprovedAdapter.refreshList(this.approvalApprovedList);
        }
    }

    private void setupSearch(EditText searchEt){
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // filter your list from your input
                filter(s.toString());
            }
        });
    }

    /**
     * Matches case-insensitively on the quote id as text or on the plant name. An empty query
     * matches every item, since every string contains the empty string. For example, typing 12
     * keeps quote 4123 and any plant whose name contains 12.
     */
    private void filter(String text){
        List<ApprovalData> filteredList = new ArrayList<>();

        for(ApprovalData approvalData: approvalApprovedList){
            if(String.valueOf(approvalData.getWqfQuoteId()).toLowerCase().contains(text.toLowerCase())
                    || approvalData.getPlantName().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(approvalData);
            }
        }

        if(approvalApprovedAdapter != null) {
            approvalApprovedAdapter.searchList(filteredList);
        }
    }

    @Override
    public void itemClick(ApprovalData approvalData) {
        // getActivity returns null once the fragment is detached, so clicks then do nothing; a
        // host of any other type makes this cast throw.
        ApprovalTabActivity approvalTabActivity = (ApprovalTabActivity) getActivity();
        if(approvalTabActivity != null) {
            approvalTabActivity.startViewWQFQtnActivity(approvalData, "approved");
        }
    }
}
