/*
 * Shows pending approval entries in a vertical list with a search box that narrows them by quote
 * id or plant name, and forwards taps to the hosting tab activity. The data arrives after creation
 * through updateList, which replaces the held list and pushes it to the adapter. Each edit of the
 * search text builds a filtered copy from that held list and hands it to the adapter's searchList,
 * leaving the held list itself untouched. A tap opens the quotation view through the host
 * activity, tagged "pending".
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
import com.syvivik.adapter.ApprovalPendingAdapter;
import com.syvivik.model.ApprovalData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalPendingFragment extends Fragment implements ApprovalPendingAdapter.ClickEvents {

    private static final String TAG = "PendingFragment";
    private ApprovalPendingAdapter approvalPendingAdapter;
    private RecyclerView approvalPendingRv;
    /**
     * Starts empty so the adapter built in initViews has a list to show before any data is
     * delivered; updateList later swaps in a new reference.
     */
    private List<ApprovalData> approvalPendingList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_approval_pending, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, so focus landing on the search
        // field does not raise it.
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    private void initViews(View view) {
        approvalPendingRv = view.findViewById(R.id.frag_approval_pending_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        approvalPendingRv.setLayoutManager(linearLayoutManager);
        approvalPendingAdapter = new ApprovalPendingAdapter(getContext(), this, approvalPendingList);
        approvalPendingRv.setAdapter(approvalPendingAdapter);

        EditText searchEt = view.findViewById(R.id.frag_approval_pending_search_et);
        setupSearch(searchEt);
    }

    public void updateList(List<ApprovalData> approvalPendingList) {
        // Updates that arrive before onCreateView has built the adapter, or that carry a null
        // list, are dropped, so the caller must deliver data again once the view exists.
        if (approvalPendingAdapter != null && approvalPendingList != null) {
            this.approvalPendingList = approvalPendingList;
            approvalPendingAdapter.refreshList(approvalPendingList);
        }
    }

    private void setupSearch(EditText searchEt) {
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test on either the quote id, converted with
     * String.valueOf, or the plant name; for example keyword "AB" matches plant "Kabul Plant". An
     * empty keyword matches every entry, so clearing the box restores the full list.
     */
    private void filter(String keyword) {

        List<ApprovalData> filterList = new ArrayList<>();

        for (ApprovalData approveData : approvalPendingList) {
            if (String.valueOf(approveData.getWqfQuoteId()).toLowerCase().contains(keyword.toLowerCase())
            || approveData.getPlantName().toLowerCase().contains(keyword.toLowerCase())) {
                filterList.add(approveData);
            }
        }

        if (approvalPendingAdapter != null) {
            approvalPendingAdapter.searchList(filterList);
        }
    }

    @Override
    public void itemClick(ApprovalData approvalData) {
        // getActivity returns null once the fragment is detached, and then the tap is ignored; the
        // cast requires the host to be ApprovalTabActivity.
        ApprovalTabActivity approvalTabActivity = (ApprovalTabActivity) getActivity();
        if (approvalTabActivity != null) {
            approvalTabActivity.startViewWQFQtnActivity(approvalData, "pending");
        }
    }


}
