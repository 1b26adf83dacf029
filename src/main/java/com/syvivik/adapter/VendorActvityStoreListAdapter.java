/*
 * Shows a RecyclerView of stores, each row giving name, city and state, an info button, a status
 * icon and an expandable list of activity rows built from the store's OptionDetails. Expansion
 * state is kept on each StoreDetail, so onBindViewHolder rebuilds the child rows from it whenever
 * a holder is reused, and the row's click listener flips it and rebuilds in place. A search text
 * set from outside bolds the first matching part of each store name, and tapping a child row hands
 * the option, its indexes and the store list to the hosting VendorActivity.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.VendorActivity;
import com.syvivik.edge.Gac;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class VendorActvityStoreListAdapter extends RecyclerView.Adapter<VendorActvityStoreListAdapter.VendorStoreViewHolder> {

  private List<StoreDetail> storeLists;
  private Context context;
  /**
   * Search text used only while binding; setSearchText does not redraw, so the caller must notify
   * the adapter for the highlight to change.
   */
  private String searchText;

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  public VendorActvityStoreListAdapter(Context context, List<StoreDetail> storeLists) {
    this.context = context;
    this.storeLists = storeLists;
  }

  /**
   * Swaps the list reference without notifying; callers must call a notify method afterwards or
   * rows keep showing the old data.
   */
  public void setStoreLists(List<StoreDetail> storeLists) {
    this.storeLists = storeLists;
  }

  @Override
  public VendorStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    View view = inflater.inflate(R.layout.vendor_store_single_item_layout, parent, false);
    return new VendorStoreViewHolder(view);
  }

  @Override
  public void onBindViewHolder(VendorStoreViewHolder holder, final int position) {
    final StoreDetail store = storeLists.get(position);
    TextView textViewTitle = holder.storeNameTextView;
    ImageView imageViewStatus = holder.completedIcon;
    String city = storeLists.get(position).getCity();
    String state = storeLists.get(position).getState();
    // City and state are joined with a comma and a space into the distance view, e.g. city Austin
    // and state Texas become "Austin, Texas".
    String str = city + ", " + state;
    holder.distance.setText(str);
    holder.infoIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context, storeLists.get(position), false, false);
      }
    });

    holder.storeNameTextView.setText(storeLists.get(position).getStoreName());
    String storeName = store.getStoreName();
    if (searchText != null && !searchText.equals("")) {
      // Matching ignores case and finds only the first occurrence, e.g. name "Main Street" with
      // search "street" gives startPos 5 and bolds characters 5 to 10.
      int startPos = storeName.toLowerCase().indexOf(searchText.toLowerCase());
      Spannable spanText = new SpannableString(storeName);
      if (startPos != -1) {
        CustomTypefaceSpan customTypefaceSpanBold = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD);
        spanText.setSpan(customTypefaceSpanBold, startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      textViewTitle.setText(spanText);
    } else {
      textViewTitle.setText(storeName);
    }

    // Expanded state comes from the model, not the holder, so it survives scrolling; the existing
    // child rows are always cleared first because a reused holder may still hold rows of another
    // store.
    Boolean isExpanded = store.isExpanded();
    if (isExpanded) {
      holder.groupIconParent.setPadding(0, 0, 0, 0);
      holder.groupIconImageView.setImageResource(R.drawable.ic_minus_blue_bg);
      hideChildView(holder.linearLayoutStoreActivityList);
      showChildView(store, holder.linearLayoutStoreActivityList, holder.getAdapterPosition());
    } else {
      // Collapsed rows give the group icon a padding of convertDptoPixles(4) on every side,
      // expanded rows none; the click listener below sets the same values so both paths match.
      holder.groupIconParent.setPadding(Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4));
      holder.groupIconImageView.setImageResource(R.drawable.ic_vendor_add_black);
      hideChildView(holder.linearLayoutStoreActivityList);
    }

    // The status icon is decided from three flags over the store's options: whether any option is
    // required, whether any is completed, and whether every required one is completed, which stays
    // true when none is required.
    boolean requiredActivityExist = false;
    boolean completedActivityExists = false;
    boolean allRequiredCompleted = true;

    for (OptionDetails optionDetail : store.getOptionDetails()) {
      // if at least one is true
      if (optionDetail.isRequired()) {
        requiredActivityExist = true;
      }

      if (optionDetail.isCompleted()) {
        completedActivityExists = true;
      }

      if (optionDetail.isRequired() && !optionDetail.isCompleted()) {
        allRequiredCompleted = false;
      }
    }

    // Cases in order: no required and some completed shows the success icon; no required and none
    // completed hides it but keeps its space; all required completed shows success; some completed
    // but a required one open shows the incomplete icon; otherwise hidden. E.g. one required done
    // and one optional open gives success.
    if (!requiredActivityExist && completedActivityExists) {
      imageViewStatus.setImageResource(R.drawable.ic_success_small);
      imageViewStatus.setVisibility(View.VISIBLE);
    } else if (!requiredActivityExist) {
      imageViewStatus.setImageResource(R.drawable.ic_success_small);
      imageViewStatus.setVisibility(View.INVISIBLE);
    } else if (allRequiredCompleted) {
      imageViewStatus.setImageResource(R.drawable.ic_success_small);
      imageViewStatus.setVisibility(View.VISIBLE);
    } else if (completedActivityExists) {
      imageViewStatus.setImageResource(R.drawable.ic_activity_incomplete);
      imageViewStatus.setVisibility(View.VISIBLE);
    } else {
      imageViewStatus.setImageResource(R.drawable.ic_success_small);
      imageViewStatus.setVisibility(View.INVISIBLE);
    }

    // Toggles the model's flag and redraws only this holder's children instead of notifying the
    // adapter, so other rows are not rebound.
    holder.storeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (store.isExpanded()) {
          // hide group content
          holder.groupIconParent.setPadding(Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4), Gac.getInstance().convertDptoPixles(4));
          holder.groupIconImageView.setImageResource(R.drawable.ic_vendor_add_black);
          store.setExpanded(false);
          hideChildView(holder.linearLayoutStoreActivityList);
        } else {
          // show group content
          holder.groupIconParent.setPadding(0, 0, 0, 0);
          holder.groupIconImageView.setImageResource(R.drawable.ic_minus_blue_bg);
          store.setExpanded(true);
          showChildView(store, holder.linearLayoutStoreActivityList, holder.getAdapterPosition());
        }
      }
    });

  }

  /**
   * Removing the views before hiding keeps the layout empty so showChildView can add a fresh set
   * without doubling rows.
   */
  private void hideChildView(LinearLayout linearLayoutStoreActivityList) {
    linearLayoutStoreActivityList.removeAllViews();
    linearLayoutStoreActivityList.setVisibility(View.GONE);
  }

  private void showChildView(StoreDetail storeDetailDTO, LinearLayout linearLayoutStoreActivityList, int adapterPosition) {
    List<OptionDetails> optionList = storeDetailDTO.getOptionDetails();
    // A null or empty option list still makes the container visible, just with no rows.
    if (optionList != null && optionList.size() > 0) {
      for (int i = 0; i < optionList.size(); i++) {
        // Only the last child is flagged so its divider can be hidden, e.g. with three options
        // only index 2 gets isLast true.
        boolean isLast = false;
        if (i == optionList.size() - 1) {
          isLast = true;
        }
        addActivityToChild(optionList.get(i), linearLayoutStoreActivityList, adapterPosition, i, isLast);
      }
    }
    linearLayoutStoreActivityList.setVisibility(View.VISIBLE);
  }

  private void addActivityToChild(OptionDetails option, LinearLayout linearLayoutStoreActivityList, int adapterPosition, int childPosition, boolean isLast) {

    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, so layout params from the row's root are not applied; addView gives
    // it the container's defaults.
    View view = vi.inflate(R.layout.store_list_item, null);

    if (isLast) {
      view.findViewById(R.id.black_divider).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.black_divider).setVisibility(View.VISIBLE);
    }
    LinearLayout linearLayout = view.findViewById(R.id.parent_layout);
    ImageView completedIconImageView = view.findViewById(R.id.completed_icon);
    ImageView moduleIconImageView = view.findViewById(R.id.module_icon);
    moduleIconImageView.setImageResource(R.drawable.ic_stock);

    final TextView textViewListTitle = view.findViewById(R.id.expandedListItem);
    textViewListTitle.setText(option.getName());
    if (option.isCompleted()) {
      completedIconImageView.setVisibility(View.VISIBLE);
    } else {
      completedIconImageView.setVisibility(View.GONE);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Requires the adapter's context to be a VendorActivity; any other context makes this cast
        // throw a ClassCastException on click.
        VendorActivity vendorActivity = (VendorActivity) context;
        vendorActivity.storeSelected(childPosition, adapterPosition, option, storeLists, vendorActivity);
      }
    });
    linearLayoutStoreActivityList.addView(view);
  }

  @Override
  public int getItemCount() {
    return storeLists.size();
  }

  class VendorStoreViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout storeLayout;
    private FrameLayout groupIconParent;
    private ImageView groupIconImageView;
    private ImageView completedIcon;
    private FrameLayout infoIconParent;
    private ImageView infoIcon;
    private TextView distance;
    private TextView storeNameTextView;
    private LinearLayout linearLayoutStoreActivityList;


    public VendorStoreViewHolder(View itemView) {
      super(itemView);
      this.storeLayout = itemView.findViewById(R.id.relative_layout_parent);
      this.groupIconParent = itemView.findViewById(R.id.group_icon_parent);
      this.groupIconImageView = itemView.findViewById(R.id.group_icon);
      this.completedIcon = itemView.findViewById(R.id.completed_icon);
      this.infoIconParent = itemView.findViewById(R.id.info_icon_parent);
      this.infoIcon = itemView.findViewById(R.id.info_icon);
      this.distance = itemView.findViewById(R.id.distance);
      this.storeNameTextView = itemView.findViewById(R.id.listTitle);
      this.linearLayoutStoreActivityList = itemView.findViewById(R.id.store_activity_list);
    }
  }
}
