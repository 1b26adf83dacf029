package com.syvivik.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;
import com.syvivik.activity.CreateLeaveActivity;
import com.syvivik.model.MyLeavesModel;
import com.syvivik.model.UpcomingHolidaysModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the Applied and My Leaves tabs. Other methods read the fragments back by index, so the tab
 * order is fixed.
 */
public class LeaveMgmtTabActivity extends AppCompatActivity {

	private static final String TAG = "LeaveMgmtTabActivity";

	private LeaveMgmtPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_mgmt_tab);

		setupToolbarTitle();

		ViewPager viewPager = findViewById(R.id.act_leave_mgmt_tab_viewpager);
		setupViewPager(viewPager);

		TabLayout tabLayout = findViewById(R.id.act_leave_mgmt_tab_layout);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(
				R.color.white));
	}

	private void setupToolbarTitle() {
		//setting up toolbar title with menu name
		String menuName = getIntent().getStringExtra("MENU_NAME");
		// A null or empty "MENU_NAME" falls back to the default title.
		String toolbarTitle = menuName == null || menuName.isEmpty() ? getString(R.string.applied_leaves) : menuName;
		Toolbar toolbar = findViewById(R.id.act_leave_mgmt_tab_toolbar);
		toolbar.setTitle(toolbarTitle);
		setSupportActionBar(toolbar);
	}

	private void setupViewPager(ViewPager viewPager) {
		adapter = new LeaveMgmtPagerAdapter(getSupportFragmentManager());
		String appliedTitle = getString(R.string.applied);
		String myLeavesTitle = getString(R.string.my_leaves);

		// Index 0 must stay the applied fragment and index 1 the my leaves fragment, because the
		// casts in the getters below depend on this order.
		adapter.addFragment(new AppliedLeavesFragment(), appliedTitle);
		adapter.addFragment(new MyLeavesFragment(), myLeavesTitle);
		viewPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_applied_leaves, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.add_leave) {
				//sending all leaves from applied fragment to use in createleaveactivity to prevent multiple application of leaves
				Intent intent = new Intent(LeaveMgmtTabActivity.this,
						CreateLeaveActivity.class);
				intent.putExtra("LEAVES",
						getFromToDateLeavesHashMapFromAppliedFragment());
				//sending upcoming holidays dates as excluded dates, because these dates & leaves should not be counted in leaves selection
				ArrayList<String> excludedDates = getExcludedDatesFromUpcomingHolidays();
				intent.putStringArrayListExtra("EXCLUDED_DATES_LIST", excludedDates);
				startActivity(intent);
				// This screen closes once the create screen opens.
				finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * used to gather all leaves data from appliedLeavesFragment
	 * used to send to createLeaveActivity to prevent multiple application of leaves
	 */
	private HashMap<String, String> getFromToDateLeavesHashMapFromAppliedFragment() {
		// Returns the fragment's live map, which is empty if the history has not loaded yet.
		AppliedLeavesFragment applied = (AppliedLeavesFragment) adapter
				.getItem(0);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof AppliedLeavesFragment) {
				applied = (AppliedLeavesFragment) fragment;
			}
		}
		return applied.getFromToDateLeaves();
	}

	/**
	 * Opens the create screen with the same leave and holiday extras as the menu action, plus the
	 * id and name of the chosen leave type.
	 */
	public void openCreateLeaveActivityWithLeaveType(MyLeavesModel leaveModel) {
		/*sending with extras from Myleaves Fragment:
		- all leaves from applied fragment to use in createleaveactivity to prevent multiple application of leaves
		- Leave Type*/
		Intent intent = new Intent(LeaveMgmtTabActivity.this,
				CreateLeaveActivity.class);
		intent.putExtra("LEAVES",
				getFromToDateLeavesHashMapFromAppliedFragment());
		//sending leave type which user clicked on
		intent.putExtra("LEAVE_TYPE_ID", leaveModel.getLeaveId());
		intent.putExtra("LEAVE_TYPE_NAME", leaveModel.getLeaveType());
		//sending upcoming holidays dates as excluded dates, because these dates & leaves should not be counted in leaves selection
		ArrayList<String> excludedDates = getExcludedDatesFromUpcomingHolidays();
		intent.putStringArrayListExtra("EXCLUDED_DATES_LIST", excludedDates);
		startActivity(intent);
		finish();
	}

	/**
	 * gets excluded dates from upcoming holidays list in {@link MyLeavesFragment}
	 *
	 * @return ArrayList<String> excluded dates
	 */
	private ArrayList<String> getExcludedDatesFromUpcomingHolidays() {
		// The model list is null until holidays load with data; in that case an empty list is
		// returned.
		MyLeavesFragment myLeaveFragment = (MyLeavesFragment) adapter.getItem(1);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MyLeavesFragment) {
				myLeaveFragment = (MyLeavesFragment) fragment;
			}
		}
		ArrayList<String> excludedDates = new ArrayList<>();
		if (myLeaveFragment.getUpcomingHolidaysModelList() != null && !myLeaveFragment.getUpcomingHolidaysModelList().isEmpty()) {
			//if upcoming holidays are available in the list which was fetched in MyLeavesFragment
			for (UpcomingHolidaysModel model : myLeaveFragment.getUpcomingHolidaysModelList()) {
				excludedDates.add(model.getHolidayDate());
			}
			//removing first entry, which is the "Date" heading row of the list
			excludedDates.remove(0);
		}
		// When holidays exist, the result has one entry fewer than the model list because the
		// heading row is dropped. For example, 3 holidays give a 4-row model list and 3 dates.
		return excludedDates;
	}
}
