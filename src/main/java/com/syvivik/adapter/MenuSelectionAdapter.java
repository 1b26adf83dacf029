/*
 * Binds MenuOption entries to RecyclerView rows that show a title, an icon and, for activity
 * menus, the last submission date from TblLastSubmittedActivityDao. Clicks are not handled here.
 * Each row's icon, its frame and its title are tagged with their MenuOption and given the context
 * as click listener. The context must therefore implement View.OnClickListener and read the option
 * back from the tapped view's tag.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.MenuOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MenuSelectionAdapter extends RecyclerView.Adapter<MenuSelectionAdapter.ViewHolder> {
	private List<MenuOption> menuOptionList;
	/**
	 * Held weakly so the adapter does not keep the screen alive; once the context is collected,
	 * get() returns null and rows bound after that get no click listener.
	 */
	private WeakReference<Context> context;
	/**
	 * When true, each bind looks up and shows the row's last submission date.
	 */
	private boolean activityType;
	private TblLastSubmittedActivityDao tblLastSubmittedActivityDao;

	public MenuSelectionAdapter(Context context, List<MenuOption> menuOptionList, boolean activityType) {
		this.context = new WeakReference<>(context);
		this.menuOptionList = menuOptionList;
		this.activityType = activityType;
		tblLastSubmittedActivityDao = new TblLastSubmittedActivityDao();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView menuName;
		private ImageView menuIcon;
		private FrameLayout menuIconParent;
		private TextView textLastSubmissionDate;
		/**
		 * Label text is read from the layout when the holder is built, so every bind can prefix
		 * the date with it even after setText has replaced the view's text.
		 */
		private String lastSubmissionLabel;

		public ViewHolder(View itemView) {
			super(itemView);
			menuIconParent = (FrameLayout)itemView.findViewById(R.id.imageview_parent);
			menuName = (TextView) itemView.findViewById(R.id.textView1);
			menuIcon = (ImageView) itemView.findViewById(R.id.imageview1);
			textLastSubmissionDate = itemView.findViewById(R.id.text_last_date_submission);
			lastSubmissionLabel = textLastSubmissionDate.getText().toString();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reporting_type_itemview, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		MenuOption menu = menuOptionList.get(position);
		holder.menuName.setText(menu.getMenuTitle());
		// A resource id of 0 means the option has no icon, so the generic activity icon is used.
		if (menu.getMenuIconResourceId() == 0) {
			holder.menuIcon.setImageResource(R.drawable.ic_market_activity);
		} else {
			holder.menuIcon.setImageResource(menu.getMenuIconResourceId());
		}

		if(activityType) {
			// Looks up by menu id with store id 0; an empty result hides the date line.
			String dateOfSubmission = tblLastSubmittedActivityDao.isDataPresent(menu.getMenuId(), 0
					, CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
			if (!dateOfSubmission.isEmpty()) {
				String textData = holder.lastSubmissionLabel.concat(dateOfSubmission);
				holder.textLastSubmissionDate.setText(textData);
				holder.textLastSubmissionDate.setVisibility(View.VISIBLE);
			} else {
				holder.textLastSubmissionDate.setVisibility(View.GONE);
			}
		}


		holder.menuIcon.setTag(menu);
		holder.menuName.setTag(menu);
		holder.menuIconParent.setTag(menu);
		// Giving the same tag and listener to all three views lets a tap anywhere on the item
		// reach the context with its MenuOption.
		holder.menuIconParent.setOnClickListener((View.OnClickListener) context.get());
		holder.menuName.setOnClickListener((View.OnClickListener) context.get());
		holder.menuIcon.setOnClickListener((View.OnClickListener) context.get());
	}

	@Override
	public int getItemCount() {
		return menuOptionList.size();
	}

	/**
	 * Replaces the list without notifying; callers must refresh the adapter themselves.
	 */
	public void setMenuOptionList(ArrayList<MenuOption> menuOptionList) {
		this.menuOptionList = menuOptionList;
	}
}
