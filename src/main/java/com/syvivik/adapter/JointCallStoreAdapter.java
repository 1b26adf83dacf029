/*
 * Shows stores as a checkable table whose first row is a header with a select-all box, so adapter
 * position p maps to list index p - 1 and the count is one more than the list size. Checked stores
 * are kept as a set of store ids that survives rebinding and searching. Each row's box is set from
 * that set when bound, and each click updates the set and redraws everything so the header and
 * rows stay in step.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblStores;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JointCallStoreAdapter extends RecyclerView.Adapter<JointCallStoreAdapter.ViewHolder> {

    private Context mContext;
    private List<TblStores> jointCallStoreList;
	/**
	 * Created on the first click, so it is null until the user touches any box; holds ids, so
	 * duplicates collapse.
	 */
	private Set<Integer> selectedStores;
	private String searchText;

    public JointCallStoreAdapter(Context context, List<TblStores> jointCallStoreList){
        this.mContext = context;
        this.jointCallStoreList = jointCallStoreList;
    }

	public void setJointCallStoreList(List<TblStores> jointCallStoreList) {
		this.jointCallStoreList = jointCallStoreList;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	/**
	 * Returns a fresh list copy of the ids, or null rather than an empty list if nothing was ever
	 * clicked.
	 */
	public List<Integer> getSelectedStores() {
		if(selectedStores != null) {
			return new ArrayList<Integer>(selectedStores);
		} else {
			return null;
		}
	}

	@NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joint_call_store_item,viewGroup,false);
        return new ViewHolder(view);
    }

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if(position == 0) {
			createHeaderView(holder);
		} else {
			createItemView(holder, position);
		}
	}

	private void createItemView(ViewHolder holder, int position) {
		// Alternates row shading by adapter position; the header at 0 uses its own colour.
		if(position % 2 == 0) {
			holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.alice_blue));
		} else {
			holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.lighter_blue));
		}

		String storeName = jointCallStoreList.get(position-1).getStoreName();
		if (searchText != null && !searchText.equals("")) {
			int startPos = storeName.toLowerCase().indexOf(searchText.toLowerCase());
			SpannableString spanText = new SpannableString(storeName);
			if (startPos != -1) {
				CharacterStyle span = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD);
				spanText.setSpan(span, startPos, startPos + searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			holder.storeName.setText(spanText);
		} else {
			holder.storeName.setText(storeName);
		}
		// Size and typeface are reset here because header and item rows share one holder type, so
		// a recycled header holder would otherwise keep its bold, larger text.
		holder.storeName.setTextSize(14);
		holder.storeName.setTypeface(Typeface.DEFAULT);
		holder.storeCode.setText(jointCallStoreList.get(position-1).getStoreCode());
		holder.storeCode.setTextSize(14);
		holder.storeCode.setTypeface(Typeface.DEFAULT);
		if(selectedStores != null && selectedStores.contains(jointCallStoreList.get(position-1).getStoreId())) {
			holder.selectStore.setChecked(true);
		} else {
			holder.selectStore.setChecked(false);
		}

		// A click listener, not a checked-change one, so the setChecked calls made during binding
		// do not alter the selection.
		holder.selectStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean checked = ((CheckBox) view).isChecked();
				if(selectedStores == null) {
					selectedStores = new HashSet<>();
				}
				if (checked) {
					// Reads the holder's position at click time rather than the bound one, offset
					// by one for the header.
					selectedStores.add(jointCallStoreList.get(holder.getAdapterPosition() - 1).getStoreId());
				} else {
					selectedStores.remove(jointCallStoreList.get(holder.getAdapterPosition() - 1).getStoreId());
				}
				notifyDataSetChanged();
			}
		});
	}

	private void createHeaderView(ViewHolder holder) {
		holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
		holder.storeName.setText(R.string.outlet_name);
		holder.storeName.setTextSize(16);
		holder.storeName.setTypeface(Typeface.DEFAULT_BOLD);
		holder.storeCode.setText(R.string.store_code);
		holder.storeCode.setTextSize(16);
		holder.storeCode.setTypeface(Typeface.DEFAULT_BOLD);
		// The header box is checked only when every listed store id is in the set; an empty store
		// list leaves it checked.
		boolean allSelected = true;
		for(TblStores store : jointCallStoreList) {
			if(!(selectedStores != null && selectedStores.contains(store.getStoreId()))) {
				allSelected = false;
				break;
			}
		}
		if(allSelected) {
			holder.selectStore.setChecked(true);
		} else {
			holder.selectStore.setChecked(false);
		}

		holder.selectStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean checked = ((CheckBox) view).isChecked();
				if(selectedStores == null) {
					selectedStores = new HashSet<>();
				}
				// Applies to the stores in the current list only, so ids selected under another
				// list or search stay in the set.
				for(TblStores store : jointCallStoreList) {
					if (checked) {
						selectedStores.add(store.getStoreId());
					} else {
						selectedStores.remove(store.getStoreId());
					}
				}
				notifyDataSetChanged();
			}
		});
	}

    @Override
    public int getItemCount() {
        return this.jointCallStoreList.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView storeName;
        private TextView storeCode;
        private CheckBox selectStore;

        public ViewHolder(View view) {
            super(view);
            this.storeCode = (TextView) view.findViewById(R.id.store_code);
            this.storeName = (TextView) view.findViewById(R.id.store_name);
            this.selectStore = (CheckBox) view.findViewById(R.id.select_store);
        }
    }
}
