/*
 * Fills an ExpandableListView with stores as groups and their options as children. Each group row
 * shows the store name and distance, a yellow background when any child activity needs colour, and
 * a completion icon computed from its options. Each child row shows the option's icon, its last
 * submission date read through TblLastSubmittedActivityDao and a completion tick. Search text
 * bolds the first case-insensitive match in names. Expansion is kept in each store's own flags and
 * reapplied to the list on every bind. A store's info icon opens either the outlet info dialog or
 * a side menu of outlet actions built by showOptionsDialog.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivik.R;
import com.syvivik.activity.CustomerLedgerActivity;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.database.model.MarketActivityStoreN;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.CreateInfoDialogParijatUtil;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MarketWorkingStoreAdapter extends BaseExpandableListAdapter{
	private static final String TAG = "MarketWorkingStoreAdapter";
	private Context context;
	private List<MarketActivityStoreN> storeList;
	/**
	 * Store id, as text, of a group to expand on its next bind; getGroupView clears it after one
	 * use.
	 */
	private String groupSelected = "";
	/**
	 * When non-empty, matches are bolded in store and option names; an empty but non-null value
	 * also collapses groups that search had expanded.
	 */
	private String searchText;
    /**
     * Label for the modify-outlet menu entry; the value NA, in any case, hides that entry and,
     * unless the project check passes, sends info clicks straight to the outlet info dialog.
     */
    private String modifyOutlet;
    private TblProjects project;
    private TblLastSubmittedActivityDao tblLastSubmittedActivityDao;
    private static final String HARDCODE_STRING_PARIJAT="parijat";


    /**
     * Leaves every field but groupSelected null, so the adapter needs the full constructor before
     * it can bind views.
     */
    public MarketWorkingStoreAdapter() {
    }

    public MarketWorkingStoreAdapter(Context context, List<MarketActivityStoreN> storeList, String searchText,
                                     String modifyOutlet, TblProjects project) {
        this.context = context;
        this.storeList = storeList;
        this.searchText = searchText;
        this.modifyOutlet=modifyOutlet;
        this.project=project;
        this.tblLastSubmittedActivityDao = new TblLastSubmittedActivityDao();
    }

    /**
     * Swaps the backing list only; callers need notifyDataSetChanged for the list view to redraw.
     */
    public void setStoreList(List<MarketActivityStoreN> storeList) {
        this.storeList = storeList;
    }

    public void setGroupSelected(String groupSelected) {
        this.groupSelected = groupSelected;
    }

    public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
    
	@Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.storeList.get(groupPosition).getOptionList().get(childPosition);
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final OptionDetails option = (OptionDetails) getChild(groupPosition, childPosition);
 
        // convertView is reused when given, so every view property below is set on each branch to
        // clear state left by the previous row.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.store_list_item, null);
        }

        View blackDivider = convertView.findViewById(R.id.black_divider);
        blackDivider.setVisibility(View.GONE);

        ImageView imgEditableActivity = convertView.findViewById(R.id.editable_activity_icon);
        TextView txtLastSubmittedDate = convertView.findViewById(R.id.text_last_date_submission);

        // Looks up the last submission of this option at this store for the current project and
        // user; an empty string means nothing was submitted.
        String lastDateOfSubmission = tblLastSubmittedActivityDao.isDataPresent(option.getId()
                , storeList.get(groupPosition).getStoreId()
                , CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());

        if (!lastDateOfSubmission.isEmpty()) {
            // The edit icon appears only when a submission exists and the option's
            // once-a-lifetime, editing and show-last-submission flags all equal 1.
            if(option.getOnceALifeTimeActivity()==1 && option.getAllowEditing()==1 && option.getShowLastSubmission() == 1){
                imgEditableActivity.setImageResource(R.drawable.ic_edit_icon);
                imgEditableActivity.setVisibility(View.VISIBLE);
            } else {
                imgEditableActivity.setImageResource(R.drawable.ic_edit_icon);
                imgEditableActivity.setVisibility(View.GONE);
            }
            txtLastSubmittedDate.setText("Last Submitted On : ".concat(lastDateOfSubmission));
            txtLastSubmittedDate.setVisibility(View.VISIBLE);
        } else {
            txtLastSubmittedDate.setVisibility(View.GONE);
            imgEditableActivity.setImageResource(R.drawable.ic_edit_icon);
            imgEditableActivity.setVisibility(View.GONE);
        }


        ImageView imgCompletedIcon = convertView.findViewById(R.id.completed_icon);
        ImageView optionIcon = convertView.findViewById(R.id.module_icon);
        setIconToOption(String.valueOf(option.getId()), optionIcon);


        TextView txtListChild = convertView.findViewById(R.id.expandedListItem);
        String optionText = option.getName();

        // Bolds the first case-insensitive match. For the option name Stock Check and the search
        // check, startPos is 6 and the span covers 6 to 11. With no match, the plain text is still
        // set as a Spannable.
        if (searchText != null && !searchText.equals("")) {
            int startPos = optionText.toLowerCase().indexOf(searchText.toLowerCase());
            int endPos = startPos + searchText.length();
            Spannable spanRange = new SpannableString(optionText);
            if (startPos != -1) {
                spanRange.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD),
                                           startPos, endPos,
                                           Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            txtListChild.setText(spanRange);
           
        }else {
            txtListChild.setText(optionText); 
           
        }
        if(option.isCompleted())
        	imgCompletedIcon.setVisibility(View.VISIBLE);
        else
        	imgCompletedIcon.setVisibility(View.GONE);
        return convertView;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
        return this.storeList.get(groupPosition).getOptionList().size();
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return this.storeList.get(groupPosition);
    }
 
    @Override
    public int getGroupCount() {
        return this.storeList.size();
    }
 
    /**
     * Ids are plain positions, in line with hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final MarketActivityStoreN listTitle = (MarketActivityStoreN) getGroup(listPosition);
       
        View currentView=convertView;
    	 int optionalOptions = 0;	
		 int optionalCompletedOptions = 0;
		 int nonOptionalCompletedOptions = 0;
		 int store_status=0;// 0->uncompleted, 1->halfcompleted, 2->completed
		 int compulsoryFlag=1;

        if (currentView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            currentView = layoutInflater.inflate(R.layout.store_list_group, null);
        }

        ImageView statusImg = currentView.findViewById(R.id.completed_icon);

        //setting expandable icon
        ImageView imageView = currentView.findViewById(R.id.group_icon);
            TextView listTitleTextView = currentView.findViewById(R.id.listTitle);
            // The click rebuilds a StoreDetail from this group's store. It opens the outlet info
            // dialog directly only when modifyOutlet is NA and the project check fails; otherwise
            // the menu dialog offers more actions.
            currentView.findViewById(R.id.info_icon).setOnClickListener(view -> {

                StoreDetail storeDetail = getStoreDetail(listTitle);

                if (modifyOutlet.equalsIgnoreCase("NA") && !checkHardCodeForParijat()){
                    StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context, storeDetail, false, false);
                }else {
                    showOptionsDialog(storeDetail);
                }
            });

        // The adapter must be attached to an ExpandableListView, since parent is cast to it.
        final ExpandableListView mExpandableListView = (ExpandableListView) parent;
        
        // Recycled group views re-read the store's own expanded flag, so the arrow and the list
        // agree with the model on every bind.
        if(listTitle.isExpanded()==true) {
        	imageView.setImageResource(R.drawable.ic_action_collapse);
        	mExpandableListView.expandGroup(listPosition);
        }
        else {
        	imageView.setImageResource(R.drawable.ic_action_expand);
        	mExpandableListView.collapseGroup(listPosition);
        
        }    	
            // Toggling updates the model flag together with the list, so the next getGroupView
            // call keeps the same state.
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(listTitle.isExpanded()==true) {
                		imageView.setImageResource(R.drawable.ic_action_expand);	
                		listTitle.setExpanded(false);
                		mExpandableListView.collapseGroup(listPosition);
                	}
                	else {
                		imageView.setImageResource(R.drawable.ic_action_collapse);	
                		listTitle.setExpanded(true);
                		mExpandableListView.expandGroup(listPosition);
                	}      	
                   

                }
            });
 
        float storeDistance = listTitle.getStoreDistance();
        String distance;
        // Negative distances display as N/A; 3.456 shows as 3.46 km, with the decimal separator of
        // the device locale.
        if(storeDistance >= 0){
            distance = String.format(Locale.getDefault(),"%.2f", storeDistance) + " km";
        }else{
            distance = "N/A";
        }

        UiUtil.setViewText(currentView.findViewById(R.id.distance), distance);

        String storeName = listTitle.getStoreName();

        if (searchText != null && !searchText.equals("")) {
            int startPos = storeName.toLowerCase().indexOf(searchText.toLowerCase());
            int endPos = startPos + searchText.length();
            Spannable spanRange = new SpannableString(storeName);
            
            if (startPos != -1) {
                spanRange.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD),
                                                      startPos, endPos,
                                                      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            listTitleTextView.setText(spanRange);
        }else {
            listTitleTextView.setText(storeName); 
        }
       
        // highlight the store when any of its activities requires color
        currentView.setBackgroundColor(Color.WHITE);
        // White is set first so a recycled view loses the yellow of an earlier store; the loop
        // stops at the first flagged activity.
        for(MarketActivityModel tempObj : listTitle.getArlChildActivity()){
		    if(tempObj.getColorRequired()==1){
		    	currentView.setBackgroundColor(0xFFFFFFB3);
                break;
		    }
		}
		
		// Counts options whose optional-activity value is 0; when there are none, the store counts
		// as complete as soon as any option is completed.
		for(OptionDetails optionObj : listTitle.getOptionList()){
	        if(optionObj.getOptionalActivity()==0){
				optionalOptions++;
			}
        }
		
		if(optionalOptions == 0){
			for(OptionDetails optionObj : listTitle.getOptionList()){
				if(optionObj.isCompleted()){
					nonOptionalCompletedOptions++;
				}
            }
			store_status = (nonOptionalCompletedOptions != 0) ? 2 : 0;
        }
        else{	

        	 // Otherwise completed options are counted, and compulsoryFlag drops to 0 if any
        	 // mandatory or required option is still open. No completed option gives status 0, a
        	 // flag still at 1 gives 2, and anything else gives 1. For example, three options with
        	 // one completed and one mandatory option open give status 1 and the incomplete icon.
        	 for(OptionDetails optionObj : listTitle.getOptionList()){	

        		if(optionObj.isCompleted()){
            		optionalCompletedOptions++;
            	} 
        		
        		if(optionObj.getMandatory() == 1 && !optionObj.isCompleted()){
					compulsoryFlag = 0;
				}
        		
        		if(optionObj.isRequired() && !optionObj.isCompleted()){
					compulsoryFlag = 0;
				}
            }	        	 
   		 if(optionalCompletedOptions == 0){
  			 store_status = 0;
        }

  		 else{  			

  			 if(compulsoryFlag != 0){
  				 store_status = 2;
  			 }
  			 else{
  			 store_status = 1;
  			 }
  		 }
        }	      

        // Status icons show only for stores that have options; INVISIBLE keeps the icon's space in
        // the row.
        if(listTitle.getOptionList().size() != 0 && store_status == 2){
            statusImg.setVisibility(View.VISIBLE);
            statusImg.setImageResource(R.drawable.ic_success_small);
        }else if(listTitle.getOptionList().size() != 0 && store_status == 1){
            statusImg.setVisibility(View.VISIBLE);
            statusImg.setImageResource(R.drawable.ic_activity_incomplete);
        }else{
            statusImg.setVisibility(View.INVISIBLE);
        }

        // Forces the chosen store open once, then clears groupSelected so later binds don't reopen
        // it after the user collapses it.
        if(null != groupSelected && groupSelected.length() > 0 && 
        		groupSelected.equals(String.valueOf(listTitle.getStoreId()))) {        	
        	imageView.setImageResource(R.drawable.ic_action_collapse);
        	listTitle.setExpanded(true);
        	mExpandableListView.expandGroup(listPosition);
        	groupSelected = "";        	
        }
        
        
        // An empty search collapses each group that search had expanded and clears that group's
        // flag, so this happens once per group.
        if(null != searchText &&  searchText.equals("")){
			if(listTitle.isSearchExpanded() == true){	        		
        		imageView.setImageResource(R.drawable.ic_action_expand);	
        		listTitle.setExpanded(false);
        		mExpandableListView.collapseGroup(listPosition);
        		listTitle.setSearchExpanded(false);
        	}
        }
     
        return currentView;
    }
    
    /**
     * Copies the store's fields into a StoreDetail for the dialogs; the numeric store code is
     * turned into a string.
     */
    private StoreDetail getStoreDetail(MarketActivityStoreN listTitle) {
    	StoreDetail storeDetail = new StoreDetail();
    	storeDetail.setStoreName(listTitle.getStoreName());
    	storeDetail.setStoreId(listTitle.getStoreId());
    	storeDetail.setStoreCode(String.valueOf(listTitle.getStoreCode()));
    	storeDetail.setStoreGps(listTitle.getGpsLocation());
    	storeDetail.setUserStoreAssignId(listTitle.getUserStoreAssignId());
    	storeDetail.setClientStoreCode(listTitle.getClientStoreCode());
    	storeDetail.setAssignedUserName(listTitle.getAssignedUserName());
    	storeDetail.setAssignedUserId(listTitle.getAssignedUserId());
    	storeDetail.setAssignedUserEmail(listTitle.getAssignedUserEmail());
    	storeDetail.setGstNumber(listTitle.getGstNumber());
    	storeDetail.setImagePath(listTitle.getImagePath());
    	storeDetail.setStoreAddress(listTitle.getStoreAddress());
    	storeDetail.setCity(listTitle.getCity());
    	storeDetail.setStoreChannel(listTitle.getStoreChannel());
    	storeDetail.setStoreCategory(listTitle.getStoreCategory());	
    	storeDetail.setStoreClassification(listTitle.getStoreClassification());	
    	storeDetail.setStoreChannelId(listTitle.getStoreChannelId());
    	storeDetail.setStoreCategoryId(listTitle.getStoreCategoryId());	
    	storeDetail.setStoreClassificationId(listTitle.getStoreClassificationId());	
    	storeDetail.setStateId(listTitle.getStateId());
    	storeDetail.setStoreEmail(listTitle.getStoreEmail());
    	storeDetail.setMobileNo(listTitle.getMobileNo());
    	storeDetail.setOwnerName(listTitle.getOwnerName());
    	storeDetail.setPinCode(listTitle.getPinCode());
    	storeDetail.setCustomAttributes(listTitle.getCustomAttributes());
    	return storeDetail;
	}

	@Override
    public boolean hasStableIds() {
        return false;
    }
 
    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Option ids 90 to 93, compared as strings, get their own icons; any other id gets the generic
     * activity icon.
     */
    private void setIconToOption(String optionCode, ImageView iconImg){
        switch (optionCode){
            case "90":
                iconImg.setImageResource(R.drawable.ic_stock);
                break;
            case "91":
                iconImg.setImageResource(R.drawable.ic_expiry_product);
                break;
            case "92":
                iconImg.setImageResource(R.drawable.ic_demo);
                break;
            case "93":
                iconImg.setImageResource(R.drawable.ic_secondary_sales);
                break;
            default:
                iconImg.setImageResource(R.drawable.ic_market_activity);
        }
    }

	/**
	 * Shows a side panel of outlet actions, 60 percent of the screen wide and 80 percent high,
	 * anchored to the end edge. On a 1080 by 1920 screen it measures 648 by 1536 pixels.
	 */
	private void showOptionsDialog(StoreDetail store) {
		final Dialog itemSelectionDialog = new Dialog(context, R.style.qlik_outlet_theme);

		itemSelectionDialog.setContentView(R.layout.outlet_info_dialog_tl);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels * 6 / 10 ;
		int height = displayMetrics.heightPixels * 4 / 5;

		itemSelectionDialog.getWindow().setLayout(width, height);
		itemSelectionDialog.setTitle(context.getResources().getString(R.string.select_menu));
		itemSelectionDialog.getWindow().setGravity(Gravity.END);
		itemSelectionDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		itemSelectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

		TextView outletInfo = itemSelectionDialog.findViewById(R.id.outlet_info_tl);
		TextView modifyOutletDetail = itemSelectionDialog.findViewById(R.id.modify_outlet_info_tl);
		TextView customerProfileInfo = itemSelectionDialog.findViewById(R.id.customer_profile_info_tl);
		TextView customerLedgerInfo = itemSelectionDialog.findViewById(R.id.customer_ledger_info_tl);

		// NA hides the modify entry; any other value becomes its label.
		if (modifyOutlet.equalsIgnoreCase("NA"))
			modifyOutletDetail.setVisibility(View.GONE);
		else
			modifyOutletDetail.setText(modifyOutlet);

		outletInfo.setOnClickListener(view -> {
			if (store != null){
				StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context,
						store, false, false);
				itemSelectionDialog.dismiss();
			}
		});

		modifyOutletDetail.setOnClickListener(view -> {
			// Modifying an outlet needs the network and goes through the activity's static
			// instance; offline, the dialog stays open and a toast is shown.
			if (Gac.getInstance().isNetworkAvailable()) {
				MarketWorkingStoreActivity.getInstance().startModifyOutletActivity(store, modifyOutlet);
				itemSelectionDialog.dismiss();
			} else {
				Toast.makeText(context, "You are currently offline", Toast.LENGTH_SHORT).show();
			}
		});

		// Profile and ledger entries appear only when the project check passes.
		if (checkHardCodeForParijat()) {
			customerProfileInfo.setVisibility(View.VISIBLE);
			customerLedgerInfo.setVisibility(View.VISIBLE);
		}else {
			customerProfileInfo.setVisibility(View.GONE);
			customerLedgerInfo.setVisibility(View.GONE);
		}

		customerProfileInfo.setOnClickListener(view -> {
			new CreateInfoDialogParijatUtil(context, project, "", 1)
				.createInfoDialogForParijat(store);
		});

		// Passes the store's client code to the ledger screen under the key CLIENT_STORE_CODE.
		customerLedgerInfo.setOnClickListener(view -> {
			Intent intent = new Intent(context, CustomerLedgerActivity.class);
			intent.putExtra("CLIENT_STORE_CODE", store.getClientStoreCode());
			context.startActivity(intent);
		});
		itemSelectionDialog.show();
	}

	/**
	 * True only for project id 433 when the project name contains the constant, matched
	 * case-insensitively because the name is lower-cased; project must be non-null.
	 */
	private boolean checkHardCodeForParijat(){
		return (CurrentUserDetails.getProjectId() == 433 &&
				project.getProjectName().toLowerCase().contains(HARDCODE_STRING_PARIJAT));
	}
}
