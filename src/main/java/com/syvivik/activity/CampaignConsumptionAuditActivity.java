/*
 * Lists the campaign consumption audit rows for the store id passed in the launching Intent and
 * lets the user edit each row's three numeric figures in a dialog. showAuditDialogBox builds rows
 * of label and EditText in code, giving each EditText one of the three id constants so the OK
 * handler can read it back. If any figure differs from the row's stored value, the row is stamped
 * with user, plan, GPS and time, written through the DAO, marked for the green tick and queued for
 * upload; a confirmation alert then reloads the list. The worked flag, together with
 * timeSpentOnStoreEnabled, decides whether Back records time spent on the store.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.adapter.ConsumptionAuditListAdapter;
import com.syvivik.database.dao.TblCampaignConsumptionAuditDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.model.TblCampaignConsumptionAudit;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.TrackerName;

import java.util.Calendar;
import java.util.List;

public class CampaignConsumptionAuditActivity extends BaseActivity {

	/**
	 * View ids for the generated EditTexts; they must differ from one another so
	 * dialog.findViewById returns the right field.
	 */
	private static final int PRE_CAMP_ID = 100000;
	private static final int ON_CAMP_ID = 100001;
	private static final int POST_CAMP_ID = 100002;

	private ListView campaignListView;
	private List<TblCampaignConsumptionAudit> campaignConsumptionAuditList;
	private ConsumptionAuditListAdapter consumptionAuditListAdapter;
	private int selectedStoreId;
	EditText onCampEdit;
	EditText postCampEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign_consumption_audit);
		setTitle(new TblMenusDao().isMenuPresent(30, CurrentUserDetails.getUserId(),
				CurrentUserDetails.getProjectId()));
		Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());
		campaignListView = (ListView) findViewById(R.id.campaignList);
		// Cleared so time spent is recorded only after an OK press in this activity instance.
		worked = false;
		if (getIntent() != null) {
			getIntent().getStringExtra("SELECTED_STORE_NAME");
			// Defaults to 0 when the extra is absent, and that id is then used for the fetch, the
			// green tick and the time record.
			selectedStoreId = getIntent().getIntExtra("SELECTED_STORE_ID", 0);
			timeSpentOnStoreEnabled = getIntent().getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
		}
		campaignConsumptionAuditList = new TblCampaignConsumptionAuditDao().fetchCampaignAuditList(selectedStoreId);

		// With a null or empty result no adapter is created and only a toast is shown.
		if (campaignConsumptionAuditList != null && campaignConsumptionAuditList.size() > 0) {
			consumptionAuditListAdapter = new ConsumptionAuditListAdapter(this, R.layout.campaign_list_item,
					campaignConsumptionAuditList);
			campaignListView.setAdapter(consumptionAuditListAdapter);
		} else {
			Toast.makeText(this, getString(R.string.no_campaign_for_audit), Toast.LENGTH_SHORT).show();
		}

	}

	@SuppressWarnings("deprecation")
	public void showAuditDialogBox(final TblCampaignConsumptionAudit campaignConsumptionAudit) {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom);
		dialog.setTitle(campaignConsumptionAudit.getCampaignName());
		LinearLayout customFieldContainer = (LinearLayout) dialog.findViewById(R.id.customFieldContainer);

		// A null or empty stored value is shown as an empty field.
		createNewEditTextOnDialog(customFieldContainer, PRE_CAMP_ID, "Pre Campaign",
				(campaignConsumptionAudit.getPreCamp() != null && campaignConsumptionAudit.getPreCamp().length() > 0)
						? campaignConsumptionAudit.getPreCamp() : "");

		createNewEditTextOnDialog(customFieldContainer, ON_CAMP_ID, "During Campaign",
				(campaignConsumptionAudit.getOnCamp() != null && campaignConsumptionAudit.getOnCamp().length() > 0)
						? campaignConsumptionAudit.getOnCamp() : "");

		createNewEditTextOnDialog(customFieldContainer, POST_CAMP_ID, "PostResponse Campaign",
				(campaignConsumptionAudit.getPostCamp() != null && campaignConsumptionAudit.getPostCamp().length() > 0)
						? campaignConsumptionAudit.getPostCamp() : "");


		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		// if button is clicked, close the custom dialog
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set on every OK press, whether or not anything changed.
				worked = true;
				String preCamp = ((TextView) dialog.findViewById(PRE_CAMP_ID)).getText().toString();
				String onCamp = ((TextView) dialog.findViewById(ON_CAMP_ID)).getText().toString();
				String postCamp = ((TextView) dialog.findViewById(POST_CAMP_ID)).getText().toString();

				// Comparison ignores case, and equalsIgnoreCase(null) is false, so a null stored
				// value counts as changed: stored preCamp null and an untouched empty field give
				// "".equalsIgnoreCase(null) false, taking the save path.
				if (!(preCamp.equalsIgnoreCase(campaignConsumptionAudit.getPreCamp())
						&& onCamp.equalsIgnoreCase(campaignConsumptionAudit.getOnCamp())
						&& postCamp.equalsIgnoreCase(campaignConsumptionAudit.getPostCamp()))) {

					campaignConsumptionAudit.setPreCamp(preCamp);
					campaignConsumptionAudit.setOnCamp(onCamp);
					campaignConsumptionAudit.setPostCamp(postCamp);
					// The save and upload start before the dialog closes; the list is reloaded
					// only when the success alert is acknowledged.
					saveAndUploadFieldData(campaignConsumptionAudit);
					dialog.dismiss();
					showSuccessMessage();
				} else {
					dialog.dismiss();
					// Nothing changed, so the list is reloaded from the database without saving.
					refreshList();
				}
			}
		});
		dialog.show();
	}

	private void showSuccessMessage() {
		UiUtil.showAlert(CampaignConsumptionAuditActivity.this, getResources().getString(R.string.alertHeader_text),
				getString(R.string.consumption_audit_saved_successfully), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Reloading here makes the list show the row as just written by
						// updateAuditedData.
						refreshList();
					}
				});
	}

	private void refreshList() {
		// Clearing empties the list the adapter currently holds, and the fresh fetch then replaces
		// the reference that is handed to the adapter.
		campaignConsumptionAuditList.clear();
		campaignConsumptionAuditList = new TblCampaignConsumptionAuditDao().fetchCampaignAuditList(selectedStoreId);
		if (campaignConsumptionAuditList != null && campaignConsumptionAuditList.size() > 0) {
			consumptionAuditListAdapter.setCampaignAuditList(campaignConsumptionAuditList);
			consumptionAuditListAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(CampaignConsumptionAuditActivity.this, getString(R.string.no_campaign_for_audit),
					Toast.LENGTH_SHORT).show();
		}

	}

	private void saveAndUploadFieldData(TblCampaignConsumptionAudit campaignConsumptionAudit) {
		// Session user, plan and GPS details are copied onto the row before the DAO update so they
		// are stored with it.
		campaignConsumptionAudit.setUserId(CurrentUserDetails.getUserId());
		campaignConsumptionAudit.setPlanId(CurrentUserDetails.getPlanId());
		campaignConsumptionAudit.setGpsLocation(CurrentUserDetails.getGpsLocation());
		campaignConsumptionAudit.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
		campaignConsumptionAudit
				.setCreatedDate(DateUtil.getMarketApiDateTimeFormatString(Calendar.getInstance().getTime()));
		TblCampaignConsumptionAuditDao campaignConsumptionAuditDao = new TblCampaignConsumptionAuditDao();
		campaignConsumptionAuditDao.updateAuditedData(campaignConsumptionAudit);
		saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), selectedStoreId, 0,
				ModuleIdentifierForTransaction.CAMPAIGN_CONSUMPTION.getFieldTypeValue());
		// The local update has already been made when the upload is started.
		testNetworkConnectionAndUploadAudit();
	}

	private void testNetworkConnectionAndUploadAudit() {
		// AsyncUploadDataUtil runs sendLocalDataOnServer through execute; the single empty string
		// is the argument passed to execute.
		new AsyncUploadDataUtil(this, new Uploadable() {
			@Override
			public boolean sendLocalDataOnServer() {
				Sync.getInstance().syncOutboundCampaignConsumptionAudit(CampaignConsumptionAuditActivity.this);
				// Returns true whatever the sync does.
				return true;
			}
		}).execute("");
	}

	/**
	 * Builds one horizontal row with a label and a numeric single-line EditText preset to text and
	 * carrying the given id.
	 */
	private void createNewEditTextOnDialog(LinearLayout parent, int id, String label, String text) {
		LinearLayout row = new LinearLayout(this);
		TextView createText = new TextView(this);
		createText.setText(label);
		createText.setPadding(0, 0, 0, 0);
		// Width 0 with weights 0.40 and 0.60 splits the row's width 40:60 between label and field.
		LinearLayout.LayoutParams layoutParm = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 0.40f);
		createText.setLayoutParams(layoutParm);
		createText.setGravity(Gravity.BOTTOM);
		TextView createEdit = new EditText(this);
		createEdit.setId(id);
		createEdit.setText(text);
		createEdit.setSingleLine(true);
		layoutParm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.60f);
		createEdit.setLayoutParams(layoutParm);
		// Numeric keyboard that also allows a minus sign and a decimal point.
		createEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		row.addView(createText);
		row.addView(createEdit);
		addChildViewToParentLayout(row, parent);
	}

	private void addChildViewToParentLayout(View child, LinearLayout parentsLayout) {
		LinearLayout.LayoutParams paramRegister = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each row sits full width with a 5 pixel top margin, since setMargins takes pixels.
		paramRegister.setMargins(0, 5, 0, 0);
		parentsLayout.addView(child, paramRegister);
	}

	/**
	 * True once OK has been pressed in any audit dialog.
	 */
	private boolean worked;

	@Override
	public void onBackPressed() {
		// Time on store is recorded only when the Intent enabled it and the user confirmed at
		// least one dialog.
		if (timeSpentOnStoreEnabled && worked) {
			processTimeSpentOnStore(ModuleIdentifierForTransaction.CAMPAIGN_CONSUMPTION.getFieldTypeValue(), selectedStoreId);
		}
		// Back navigation proceeds in every case.
		super.onBackPressed();
	}

}
