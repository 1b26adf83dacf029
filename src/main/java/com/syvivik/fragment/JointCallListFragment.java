/*
 * Lists completed joint calls taken from JointCallActivityNew and lets the user start a new one.
 * The list and adapter are built in onCreate, before any view exists, and attached to the
 * RecyclerView in onCreateView after ButterKnife binds the views. The new-call button routes by
 * the activity's joint call type, passing -1 as the id of a call not yet stored.
 */
package com.syvivik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.adapter.JointCallListAdapter;
import com.syvivik.database.jointCall.JointCall;

import java.util.List;

public class JointCallListFragment extends Fragment {

    @BindView(R.id.new_call) TextView newCallTextView;
    @BindView(R.id.joint_call_recycle_view) RecyclerView jointCallRecyclerView;

    private JointCallListAdapter jointCallListAdapter;
    private List<JointCall> jointCallList;

    public JointCallListFragment() { }

    public static JointCallListFragment newInstance() {
        JointCallListFragment fragment = new JointCallListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once when the fragment is created; resuming does not fetch it again.
        jointCallList = JointCallActivityNew.getInstance().getJointCallList();
        initializeAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so returning from the detail screens restores the title.
        getActivity().setTitle(R.string.joint_call_completed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joint_call_list, container, false);
        ButterKnife.bind(this, v);
        populateRecycleView();
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hide the search action.
        menu.findItem(R.id.action_search).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    private void populateRecycleView() {
        // Linear layout manager whose vertical scrolling is always allowed.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself.
        jointCallRecyclerView.setHasFixedSize(true);
        jointCallRecyclerView.setLayoutManager(mLayoutManager);
        jointCallRecyclerView.setItemAnimator(new DefaultItemAnimator());
        jointCallRecyclerView.setAdapter(jointCallListAdapter);
    }

    private void initializeAdapter() {
        jointCallListAdapter = new JointCallListAdapter(getActivity(), jointCallList);
    }

    @OnClick(R.id.new_call)
    void moveToRhSelection(View view) {
        // Type 0 opens the user selection screen and any other type the store selection screen; -1
        // marks a new call with no stored id.
        if (JointCallActivityNew.getInstance().getJointCallType() == 0) {
            JointCallActivityNew.getInstance().proceedToJointCallUserTypeRHFragment(-1);
        } else {
            JointCallActivityNew.getInstance().proceedToJointCallStoreTypeStoreFragment(-1);

        }
    }


    /**
     * Called by the host activity rather than the framework; back from the list closes the whole
     * activity.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
