/*
 * Lists the modules that still hold unsynced data and lets the user open the pending records of
 * one module or start a sync. getOutboxModuleList walks every OutBoxModulesEnum constant, names
 * each one that has a non-null list and drops any whose name resolves to "NA". createOutboxUi
 * shows either that list or a "no pending data" message. After a sync started from the options
 * menu, the callback rebuilds the UI so the list shows the new sync state.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.adapter.OutBoxModuleListAdapter;
import com.syvivik.adapter.OutboxModuleDetailListAdapter;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.OutBoxModulesEnum;
import com.syvivik.model.OutboxModuleDetail;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.SyncUtil;
import com.syvivik.webservice.TrackerName;

import java.util.ArrayList;
import java.util.List;

/**
 * A list activity that show the summary of the sync status.
 */
public class OutboxActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outbox);
		Gac.sendGaData(((Gac) getApplication())
				.getTracker(TrackerName.APP_TRACKER), this.getClass()
				.getCanonicalName());
		createOutboxUi();
	}

	/**
	 * The module list is computed once per call and captured by the click listener, so rows always
	 * map to the snapshot taken when the adapter was set.
	 */
	private void createOutboxUi() {
		final List<OutboxModuleDetail> outboxModuleList = getOutboxModuleList();
		// With no pending modules, the message view is shown and the list is hidden instead of
		// showing an empty adapter.
		if (outboxModuleList.size() == 0) {
			TextView txtMsg = (TextView) findViewById(R.id.outbox_msg_merchandising);
			txtMsg.setVisibility(View.VISIBLE);
			txtMsg.setText(R.string.no_pending_data);

			ListView listView = (ListView) findViewById(R.id.outbox_list);
			listView.setVisibility(View.GONE);
		} else {
			ListView listView = (ListView) findViewById(R.id.outbox_list);
			listView.setAdapter(new OutBoxModuleListAdapter(this, R.layout.outbox_list_item, outboxModuleList));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item at position-1 is read, and rows named "Background Activity" open no
					// detail dialog.
					if (!outboxModuleList.get(position-1).getModuleName().equals("Background Activity")) {
						Dialog dialog = createDialog(outboxModuleList.get(position-1).getModuleName(),
								(outboxModuleList.get(position-1).getUnsyncedDataDetailList()));
					dialog.show();
				}
				}
			});
		}
	}

	/**
	 * Builds a dialog, not yet shown, whose only content is a list of the given unsynced records;
	 * the module name is used for the title and also passed to the adapter.
	 */
	private Dialog createDialog(String moduleName,List<UnsyncedDataDetail> unsyncedDataDetailList) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(moduleName+" Detail");
		ListView listView = new ListView(this);
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setContentView(listView);
		OutboxModuleDetailListAdapter adator = new OutboxModuleDetailListAdapter(this, R.layout.outbox_module_detail_list_item, unsyncedDataDetailList, moduleName);
		listView.setAdapter(adator);
		// The window is stretched to match the parent in both directions so the detail list uses
		// the whole screen rather than the default dialog size.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	/**
	 * Static, so other classes can build the same summary without an activity instance.
	 */
	public static List<OutboxModuleDetail> getOutboxModuleList(){
		List<OutboxModuleDetail> dataList = new ArrayList<OutboxModuleDetail>();

		for (OutBoxModulesEnum outBoxModulesEnum : OutBoxModulesEnum.values()) {
			List<UnsyncedDataDetail> list=outBoxModulesEnum.getListOfUnSyncedData();
			// A null list skips the module entirely; a non-null list, even an empty one, is still
			// added.
			if (list != null) {
				String moduleName;
				// Fixed menu ids get hard-coded names, so they never hit the database; for example
				// id 1003 gives "Background Activity" and id -1 gives "Outlet Image".
				switch (outBoxModulesEnum.getMenuId()) {
					case 1003:
						moduleName = "Background Activity";
						break;
					case 1000:
						moduleName = "Additional Activity";
						break;
					case 11129:
						moduleName = "Quotation";
						break;
					case 0:
						moduleName = "User Image";
						break;
					case -1:
						moduleName = "Outlet Image";
						break;
					case 119:
						moduleName = "Store CallLog";
						break;
					case 1004:
						moduleName = "Skip Activity";
						break;
					case 10005:
						moduleName = "Image Validation";
						break;
					case 1002:
						moduleName = "Random Attendance";
						break;
					case 1001:
						moduleName = "Non Market FOS Activity";
						break;
					case 11134:
						moduleName = "Liquidation Data";
						break;
					case 11140:
						moduleName = "ASO Monthly Liquidation";
						break;
					case 11137:
						moduleName = "Bulk Liquidation";
						break;
					case 11138:
						moduleName = "ASO Liquidation";
						break;
					case 1005:
						moduleName = "Deviation";
						break;
					default:
						// Other ids are resolved through the menu table for the current user and
						// project.
						TblMenusDao tblMenusDao = new TblMenusDao();
						moduleName = tblMenusDao.isMenuPresent(outBoxModulesEnum.getMenuId(), CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
						break;

				}
				// A name of "NA", in any letter case, drops the module from the result.
				if(!moduleName.equalsIgnoreCase("NA")) {
					dataList.add(new OutboxModuleDetail(moduleName,
							list));
				}
			}
		}
		return dataList;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.outbox, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_item_sync:
			runSync();
			break;
		}
		// The default handling still runs after a sync is started, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	private void runSync() {
		// The application context is passed together with this activity, and the callback runs
		// when the sync finishes.
		new SyncUtil(getApplicationContext(), this, false, true, true,
				new SyncUtil.SyncDoneCallback() {

					@Override
					public void syncDone(int errorCode) {
						// The UI is rebuilt whatever errorCode is reported, so the list reflects
						// whatever is still unsynced.
						createOutboxUi();
					}
				}).runSync();
	}

}
