/*
 * Shows a list of market activities, each row with its name and an icon that reflects the item's
 * completedOn value. The adapter reads the caller's list directly. setMarketActivity writes a new
 * completedOn into one item of that list, and the row shows the new state once it is rebound.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActivitySelectionRvAdapter extends RecyclerView.Adapter<ActivitySelectionRvAdapter.ViewHolder> {

	/**
	 * Held weakly so the adapter does not keep the activity alive; it is used only to load the
	 * icon drawables.
	 */
	private WeakReference<Context> context;
	private List<MarketActivityModel> marketActivityModelList;

	@NonNull
	@Override
	public ActivitySelectionRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_selection_recyclerview_itemview, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ActivitySelectionRvAdapter.ViewHolder holder, int position) {

		MarketActivityModel marketActivityModel = marketActivityModelList.get(position);
		holder.activityName.setText(marketActivityModel.getActivityName());
		// Either the "Completed" marker or today's date string counts as done and gets the success
		// icon. "Skipped" gets the grey icon, and anything else, including null, hides the icon.
		// INVISIBLE rather than GONE keeps the icon's space in the row.
		if (marketActivityModel.getCompletedOn() != null &&
						(marketActivityModel.getCompletedOn().equals("Completed") || marketActivityModel.getCompletedOn().equals(DateUtil.getCurrentDateString()))) {
			holder.completedIcon.setBackground(ContextCompat.getDrawable(context.get(), R.drawable.ic_success));
			holder.completedIcon.setVisibility(View.VISIBLE);
		} else if (marketActivityModel.getCompletedOn() != null && marketActivityModel.getCompletedOn().equals("Skipped")) {
			holder.completedIcon.setBackground(ContextCompat.getDrawable(context.get(), R.drawable.ic_success_grey));
			holder.completedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.completedIcon.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public int getItemCount() {

		// A null list is shown as an empty one.
		return marketActivityModelList == null ? 0 : marketActivityModelList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView activityName;
		private ImageView completedIcon;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			activityName = itemView.findViewById(R.id.activity_name);
			completedIcon = itemView.findViewById(R.id.completed_icon);
		}
	}

	public ActivitySelectionRvAdapter(FragmentActivity activity, List<MarketActivityModel> marketActivityModelList) {
		this.context = new WeakReference<>(activity);
		this.marketActivityModelList = marketActivityModelList;
	}

	public void setMarketActivity(MarketActivityModel marketActivityModel, Integer selectedActivityPosition) {

		// Only completedOn is copied, and selectedActivityPosition must be a valid index into the
		// list.
		marketActivityModelList.get(selectedActivityPosition).setCompletedOn(marketActivityModel.getCompletedOn());
	}

}
