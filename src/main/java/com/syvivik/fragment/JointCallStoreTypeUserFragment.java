/*
 * Lists the users mapped to a joint call under a leading "User Name" row, and lets the user choose
 * among them before going to the image step. The mappings come from JointCallActivityNew. The
 * adapter is built once in onCreateView with the loaded joint call and a set created here. Next
 * sends the adapter's id-to-name map and the joint call back to the activity, and search swaps the
 * adapter's list for the matching rows.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.adapter.JointCallStoreTypeRhAdapter;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.database.jointCall.JointCallMapping;
import com.syvivik.model.JointCallMapModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 */
public class JointCallStoreTypeUserFragment extends Fragment implements SearchView.OnQueryTextListener {
  private List<JointCallMapping> jointCallMappingList;
  private RecyclerView rvReportingHeads;
  private SearchView searchView;
  private JointCallStoreTypeRhAdapter storeTypeRHAdapter;
  private Button btnNext;
  private TextView emptyMessage;
  private JointCall jointCall;
  /**
   * Header row kept at the top of the list; search compares it by reference, since it is a single
   * fixed object.
   */
  private JointCallMapping selectAll;
  /**
   * Created empty in findViews and passed to the adapter; nothing else in this fragment touches
   * it.
   */
  private Set<JointCallMapModel> selectedStoresRHNames;

  public JointCallStoreTypeUserFragment() {
  }

  private void findViews(View view) {
    rvReportingHeads = view.findViewById(R.id.recycler_view_store_type_users_list);
    btnNext = view.findViewById(R.id.btn_next);
    emptyMessage = view.findViewById(R.id.empty_list_message);
    jointCallMappingList = new ArrayList<>();
    selectAll = new JointCallMapping(0, -1, 0, "User Name");
    selectedStoresRHNames = new HashSet<>();
    storeTypeRHAdapter = null;


  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_joint_call_store_type_user, container, false);
    findViews(view);
    // A jointId of -1 leaves jointCall null; any other id is loaded through JointCallDao.
    final int mJointCallId = getArguments().getInt("jointId");
    if (mJointCallId != -1) {
      this.jointCall = new JointCallDao().getJointCallDetails(mJointCallId);
    } else {
      this.jointCall = null;
    }
    // The header goes first, then the activity's mappings. With no mappings the header is removed,
    // so the list is empty and onResume shows the empty message.
    this.jointCallMappingList.add(selectAll);

    List<JointCallMapping> jointList = JointCallActivityNew.getInstance().getJointCallMappingList();
    if (jointList.size() > 0) {
      this.jointCallMappingList.addAll(jointList);
    } else {
      jointCallMappingList.remove(selectAll);
    }

    setAdapter(jointCallMappingList);
    populateRhRecycleView();
    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        moveToJointCallImageFragment(jointCall);
      }
    });
    return view;
  }

  /**
   * Builds the adapter over this same list object, then attaches it through populateRhRecycleView.
   */
  private void setAdapter(List<JointCallMapping> jointCallMappingList) {
    storeTypeRHAdapter = new JointCallStoreTypeRhAdapter(getActivity(),
            jointCallMappingList, jointCall, selectedStoresRHNames);
    populateRhRecycleView();
  }


  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the rows when the screen returns; the adapter was attached in onCreateView, which
    // runs before onResume.
    rvReportingHeads.getAdapter().notifyDataSetChanged();
    getActivity().setTitle(R.string.select_user);
    checkAndShowEmptyMessage(jointCallMappingList, R.string.no_rh_present);
  }

  private void moveToJointCallImageFragment(JointCall jointCall) {
    // The adapter's id-to-name map is sent along with the joint call loaded in onCreateView, which
    // is null for a jointId of -1.
    JointCallActivityNew.getInstance().saveAndProceedToStoreTypeImageFragment(storeTypeRHAdapter.getJointIdRhNameMap(), jointCall);
  }

  /**
   * Method populate the Recycle view
   */
  private void populateRhRecycleView() {
    // notifyDataSetChanged runs before the adapter is attached, so this needs storeTypeRHAdapter
    // to be built already.
    storeTypeRHAdapter.notifyDataSetChanged();
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
    rvReportingHeads.setHasFixedSize(true);
    rvReportingHeads.setLayoutManager(mLayoutManager);
    rvReportingHeads.setItemAnimator(new DefaultItemAnimator());
    rvReportingHeads.setAdapter(storeTypeRHAdapter);
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // Shows the search item; collapsing it sets an empty query, which restores the full list
    // through onQueryTextChange.
    MenuItem menuItem = menu.findItem(R.id.action_search);
    menuItem.setVisible(true);
    searchView = (SearchView) menuItem.getActionView();
    searchView.setOnQueryTextListener(this);
    menuItem.setOnActionExpandListener(
            new MenuItem.OnActionExpandListener() {
              @Override
              public boolean onMenuItemActionCollapse(MenuItem item) {
                searchView.setQuery("", false);
                return true;
              }

              @Override
              public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
              }
            });
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    loadFilteredStoreList(newText);
    return true;

  }

  /**
   * Matches a case-insensitive substring of the name, and the header "User Name" can match too. If
   * the header is the only match, the list is emptied so the empty message shows instead of a lone
   * header. For example, "user" with no user name containing it matches only the header and shows
   * the empty message.
   */
  private void loadFilteredStoreList(String newText) {
    List<JointCallMapping> newList = new ArrayList<>();
    if (!newText.equals("")) {
      for (JointCallMapping plannedStores : jointCallMappingList) {
        if (plannedStores.getRhName().toLowerCase().contains(newText.toLowerCase())) {
          newList.add(plannedStores);
        }
      }
      if (newList.size() == 1 && newList.get(0) == selectAll) {
        newList.clear();
      }
    } else {
      newList = jointCallMappingList;
    }
    storeTypeRHAdapter.setSearchText(newText == null ? "" : newText);
    storeTypeRHAdapter.setJointCallMappingList(newList);
    storeTypeRHAdapter.notifyDataSetChanged();
    checkAndShowEmptyMessage(newList, R.string.no_rh_present);

  }


  /**
   * Method is used to show the empty message in case list is empty
   *
   * @param dataList     List object
   * @param errorMessage string resource id of the message
   */
  private void checkAndShowEmptyMessage(List<JointCallMapping> dataList, int errorMessage) {
    // With no rows, the list and Next are hidden, so the user cannot go on from here.
    if (dataList.size() > 0) {
      rvReportingHeads.setVisibility(View.VISIBLE);
      btnNext.setVisibility(View.VISIBLE);
      emptyMessage.setText(errorMessage);
      emptyMessage.setVisibility(View.GONE);
    } else {
      rvReportingHeads.setVisibility(View.GONE);
      btnNext.setVisibility(View.GONE);
      emptyMessage.setText(errorMessage);
      emptyMessage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return true;
  }

}
