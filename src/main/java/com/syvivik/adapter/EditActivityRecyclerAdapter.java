/*
 * Lists the submitted store activities of one market activity. Each row shows the submission date
 * and the answers to the key questions, with any search text shown in bold inside the answers. The
 * Edit, View and Follow-up buttons all use this adapter as their click listener: it reads the
 * row's activity from the button's tag and passes it to the hosting EditMarketActivity. The
 * activity's editable option value decides which buttons appear, and a project check made once in
 * the constructor decides whether the count of previous follow-ups is shown. The follow-up
 * button's label comes from the follow-up code, and its colour comes from a per-row list that the
 * caller must supply.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.EditMarketActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.model.ActivityDetailsModel.KeyQuestionsModel;
import com.syvivik.model.ActivityDetailsModel.StoreActivityDetailsResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class EditActivityRecyclerAdapter extends RecyclerView.Adapter<EditActivityRecyclerAdapter.AssignedViewHolder> implements View.OnClickListener{

	private List<StoreActivityDetailsResponse> storeActivityList;
	private Context mContext;
	private String searchText;
	private boolean clicked = false;
	private MarketActivityModel marketActivity;
	/**
	 * One flag per row, read by position when binding. It starts empty, so setIsFollowUpDoneList
	 * must supply at least as many entries as there are activities before any row is bound.
	 */
	private List<Boolean> isFollowUpDoneList = new ArrayList<>();
	private String followUpBtnDynamicLabel;
	private boolean prevFollowUpTvVisible;

	/**
	 * Both database lookups run here, once, so the button label and the visibility of the count
	 * stay fixed for the life of the adapter.
	 */
	public EditActivityRecyclerAdapter(List<StoreActivityDetailsResponse> storeActivityList,Context mContext,MarketActivityModel marketActivity) {
		this.storeActivityList=storeActivityList;
		this.mContext = mContext;
		this.marketActivity = marketActivity;
		this.prevFollowUpTvVisible = checkVisibility();

		// A comma means there are several follow-up activity codes, so the button gets a generic
		// label. A single code uses the button label stored for that activity.
		if(marketActivity.getFollowUpActivityCode().contains(",")){
			followUpBtnDynamicLabel = "Follow Up";
		}else {
			followUpBtnDynamicLabel = getFollowUpBtnDynamicLabel();
		}
	}

	public void setIsFollowUpDoneList(List<Boolean> is_follow_up_done) {
		this.isFollowUpDoneList = is_follow_up_done;
	}

	public static class AssignedViewHolder extends RecyclerView.ViewHolder {
		private TextView textActivityName;private TextView textSubmittedDate;
		private Button btnEdit;
		private LinearLayout dynamicLayout;
		private Button followUpBtn;
		private Button btnView;
		private TextView prevFollowUpCountTv;

		public AssignedViewHolder(View itemView) {
			super(itemView);
			textActivityName = (TextView) itemView.findViewById(R.id.activity_name);
			textSubmittedDate = (TextView) itemView.findViewById(R.id.submitted_date);
			btnEdit = (Button) itemView.findViewById(R.id.edit_button);
			dynamicLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_content);
			followUpBtn= (Button) itemView.findViewById(R.id.follow_up_button);
			prevFollowUpCountTv = (TextView) itemView.findViewById(R.id.prev_follow_ups_count_tv);
			btnView = (Button) itemView.findViewById(R.id.view_button);
		}
	}

	/**
	 * Only stores the text. The caller must refresh the adapter so that rows bind again with the
	 * new bold match.
	 */
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	@Override
	public EditActivityRecyclerAdapter.AssignedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_market_activity_view, parent, false);
		EditActivityRecyclerAdapter.AssignedViewHolder ab=new EditActivityRecyclerAdapter.AssignedViewHolder(v);
		return ab;
	}

	@Override
	public void onBindViewHolder(AssignedViewHolder holder, int position) {

		StoreActivityDetailsResponse storeActivity = storeActivityList.get(position);

		holder.textActivityName.setText(marketActivity.getActivityName());
		holder.textSubmittedDate.setText("Submitted : "+storeActivity.getActivityDate());

		// Rows are recycled, so question views left from an earlier bind are removed before one
		// view is added for each key question.
		holder.dynamicLayout.removeAllViews();
		for(KeyQuestionsModel keyQuestionsModel: storeActivity.getStoreKeyQuestionsList())
		{
			LinearLayout dynamicLinearLayout = (LinearLayout) View.inflate(mContext, R.layout.dynamic_list_view, null);
			holder.dynamicLayout.addView(dynamicLinearLayout);
			TextView key_question = (TextView) dynamicLinearLayout.findViewById(R.id.key_question);
			TextView key_answer = (TextView) dynamicLinearLayout.findViewById(R.id.key_answer);

			key_question.setText(keyQuestionsModel.getActivityKeyQuestion());
			String answer= keyQuestionsModel.getActivityKeyQuesAnswer();
			// Only the first match, ignoring case, is made bold, over the length of the search
			// text. For example, the answer "Red Box" with the search "box" makes characters 4 to
			// 7 bold.
			if(searchText!=null&& !searchText.equals("")) {
				// Highlight the matched search text in bold
				int indexOfSearch = answer.toLowerCase().indexOf(searchText.toLowerCase());

				SpannableString ss1=  new SpannableString(answer);
				if (indexOfSearch != -1)
					ss1.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), indexOfSearch,
							indexOfSearch + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				key_answer.setText(ss1);
			}else {
				key_answer.setText(answer);
			}
		}
		// Each button carries the row's activity as its tag, and onClick reads it back from there
		// instead of using a position.
		holder.btnEdit.setTag(storeActivityList.get(position));
		holder.btnEdit.setOnClickListener(this);
		holder.followUpBtn.setTag(storeActivityList.get(position));
		holder.followUpBtn.setOnClickListener(this);
		holder.btnView.setTag(storeActivityList.get(position));
		holder.btnView.setOnClickListener(this);

		// Option 2 replaces Edit with View, and option 3 keeps Edit. Both of them show the
		// follow-up button and the count text, and any other value shows only Edit.
		if(marketActivity.getEditableOptionValue() == 2){

			holder.btnEdit.setVisibility(View.GONE);
			holder.btnView.setVisibility(View.VISIBLE);
			holder.followUpBtn.setVisibility(View.VISIBLE);
			holder.prevFollowUpCountTv.setVisibility(View.VISIBLE);
			holder.prevFollowUpCountTv.setText(prevCountFollowUp(storeActivity.getFollowUpStoreActivityId()));

		} else if(marketActivity.getEditableOptionValue() == 3) {

			holder.btnEdit.setVisibility(View.VISIBLE);
			holder.btnView.setVisibility(View.GONE);
			holder.followUpBtn.setVisibility(View.VISIBLE);
			holder.prevFollowUpCountTv.setVisibility(View.VISIBLE);
			holder.prevFollowUpCountTv.setText(prevCountFollowUp(storeActivity.getFollowUpStoreActivityId()));

		} else {
			holder.btnEdit.setVisibility(View.VISIBLE);
			holder.btnView.setVisibility(View.GONE);
			holder.followUpBtn.setVisibility(View.GONE);
			holder.prevFollowUpCountTv.setVisibility(View.GONE);
		}

		holder.followUpBtn.setText(followUpBtnDynamicLabel);

		// Rows whose follow-up is done get the synced colour, and the other rows get sky blue.
		if (isFollowUpDoneList.get(position)){
			holder.followUpBtn.setBackgroundColor(mContext.getResources().getColor(R.color.synced_background_color_));
		}
		else {
			holder.followUpBtn.setBackgroundColor(mContext.getResources().getColor(R.color.sky_blue));
		}

		// This overrides the visibility set above: the count shows only for the project matched in
		// checkVisibility. For option values other than 2 or 3, its text is not set during this
		// bind.
		if(prevFollowUpTvVisible){
			holder.prevFollowUpCountTv.setVisibility(View.VISIBLE);
		}else {
			holder.prevFollowUpCountTv.setVisibility(View.GONE);
		}

	}

	/**
	 * Counts the comma-separated ids and appends the count to the string resource. For example,
	 * "a,b,c" gives 3, "a" gives 1, and null or empty gives 0. split drops trailing empty parts,
	 * so "a,b," gives 2.
	 */
	private String prevCountFollowUp(String followUpStoreActivityId) {
		String prev_follow_ups = mContext.getString(R.string.prev_follow_ups);
		if(followUpStoreActivityId !=null && !followUpStoreActivityId.isEmpty()) {
			if(followUpStoreActivityId.contains(","))
			{
				String[] list = followUpStoreActivityId.split(",");
				return prev_follow_ups+list.length;
			}else{
				return prev_follow_ups+"1";
			}
		}
		return prev_follow_ups+"0";
	}

	@Override
	public int getItemCount() {
		return storeActivityList.size();
	}


	@Override
	public void onClick(View v) {

		// The host context must be an EditMarketActivity, because every case casts it to that
		// type.
		final StoreActivityDetailsResponse storeActivity = (StoreActivityDetailsResponse) v.getTag();
		switch (v.getId()){
			case R.id.edit_button:
				((EditMarketActivity) mContext).getSubmittedActivityDetails(storeActivity,false);
				break;

			case R.id.follow_up_button:
				// Follows the same rule as the label choice in the constructor: several follow-up
				// codes open a dialog to choose from, and a single code goes straight to the
				// follow-up activity.
				if(marketActivity.getFollowUpActivityCode().contains(",")){
					((EditMarketActivity)mContext).dialog(storeActivity,marketActivity);
				}else {
					((EditMarketActivity) mContext).moveToFollowUpActivity(storeActivity, marketActivity, "");
				}
				break;
			case R.id.view_button:
				((EditMarketActivity) mContext).getSubmittedActivityDetails(storeActivity,true);
				break;
		}

	}

	/**
	 * Only replaces the reference. isFollowUpDoneList must still hold an entry for each new
	 * position, and the caller must refresh the adapter.
	 */
	public void setStoreActivitiesList(List<StoreActivityDetailsResponse> storeActivities)
	{
		this.storeActivityList = storeActivities;
	}

	/**
	 * Loads the current user's project, and returns true only for one specific project id whose
	 * name contains a given word.
	 */
	private boolean checkVisibility() {
		TblProjectsDao projectsDao = new TblProjectsDao();
		TblProjects tblProjects = projectsDao.fetchProjectByProjectId(CurrentUserDetails.getProjectId());
		return tblProjects.getProjectId() == 433 && tblProjects.getProjectName().contains("Parijat");
	}

	private String getFollowUpBtnDynamicLabel() {
		// Turns the single follow-up code into an activity id, then reads that activity's button
		// label for the current project.
		int followUpActId = new TblMarketActivityDao().getActIdFromCActCode(marketActivity.getFollowUpActivityCode());
		return new TblMarketActivityDao().fetchMarketActivity(CurrentUserDetails.getProjectId(),followUpActId).getBtnLabelForApp();
	}
}
