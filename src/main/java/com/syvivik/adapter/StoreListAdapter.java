package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.CustomerLedgerActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.WebViewActivity;
import com.syvivik.activity.reports.LastVisitDetailReportActivity;
import com.syvivik.database.TblCheckInOutDao;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblLastSubmittedActivityDao;
import com.syvivik.database.model.CheckInOut;
import com.syvivik.databinding.OutletInfoDialogBinding;
import com.syvivik.databinding.StoreListItemBinding;
import com.syvivik.databinding.StoreListRecyclerViewItemBinding;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.StoreListFragment;
import com.syvivik.model.OptionDetails;
import com.syvivik.model.StoreDetail;
import com.syvivik.util.CreateInfoDialogParijatUtil;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.flutter.embedding.android.FlutterFragmentActivity;

/**
 * Stores of one StoreListFragment tab. Each store row expands into its option rows, inflated by
 * hand into the row's LinearLayout; a tap on an option goes to StoreListFragment.storeSelected.
 * The info icon opens the outlet info, or a menu of the store menus the user has (a menu label
 * of "NA" means the menu is absent).
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> {
    private static final String NA = "NA";
    private final Context context;
    private List<StoreDetail> storeList;
    private final boolean marketVisit;
    private final TblProjects project;
    private final String modifyOutletLabel, deleteOutletLabel, dashboardLabel, skuRecommendationLabel, visitSummaryLabel;
    private final int storeFilter;
    private final String outletInfoLabel;
    private String searchText;
    /** One flag per listed store (project 185): false when its document date is near or past. */
    private List<Boolean> dateExpiredFlagAl;
    private final TblLastSubmittedActivityDao lastSubmittedActivityDao = new TblLastSubmittedActivityDao();

    /**
     * The menu labels are those of menus 47 (modify outlet), 61 (delete outlet), 54 (store
     * dashboard), 85 (SKU recommendation) and 88 (visit summary); storeFilter is the id of the
     * fragment's StoreFilter, which receives the option taps.
     */
    public StoreListAdapter(Context context, List<StoreDetail> storeList, boolean marketVisit, TblProjects project,
                            String modifyOutletLabel, String deleteOutletLabel, String dashboardLabel,
                            String skuRecommendationLabel, String visitSummaryLabel, int storeFilter,
                            String outletInfoLabel) {
        this.context = context;
        this.storeList = storeList;
        this.marketVisit = marketVisit;
        this.project = project;
        this.modifyOutletLabel = modifyOutletLabel;
        this.deleteOutletLabel = deleteOutletLabel;
        this.dashboardLabel = dashboardLabel;
        this.skuRecommendationLabel = skuRecommendationLabel;
        this.visitSummaryLabel = visitSummaryLabel;
        this.storeFilter = storeFilter;
        this.outletInfoLabel = outletInfoLabel;
    }

    /** Swaps the list only; the caller notifies the adapter. */
    public void setStoreLists(List<StoreDetail> storeList) {
        this.storeList = storeList;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDateExpiredFlagAl(List<Boolean> dateExpiredFlagAl) {
        this.dateExpiredFlagAl = dateExpiredFlagAl;
    }

    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(StoreListRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StoreListRecyclerViewItemBinding b = holder.binding;
        final StoreDetail store = storeList.get(position);

        b.listTitle.setText(highlight(store.getStoreName()));
        boolean dateExpired = dateExpiredFlagAl != null && position < dateExpiredFlagAl.size() && !dateExpiredFlagAl.get(position);
        if (dateExpired) {
            b.listTitle.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            b.listTitle.setTextColor(holder.titleColor);
        }
        b.parentLayout.setBackgroundColor(store.getCampaignColorRequired() == 1 || store.getActivityColorRequired() == 1
                ? 0xFFFFFFB3 : Color.WHITE);
        // A negative distance means it is unknown.
        b.distance.setText(store.getStoreDistance() >= 0
                ? String.format(Locale.getDefault(), "%.2f", store.getStoreDistance()) + " km" : "N/A");
        b.distance.setVisibility(View.VISIBLE);
        b.mgbIcon.setVisibility(store.getMgbIndicator() == 1 ? View.VISIBLE : View.GONE);
        b.mobileIcon.setVisibility(store.getFromMobileApp() == 1 ? View.VISIBLE : View.GONE);
        b.spdrailIcon.setVisibility(View.GONE);
        b.menuidIcon.setVisibility(View.GONE);
        setCompletedIcon(store, b);
        setTimeSpent(store, b);
        b.infoIconParent.setVisibility(View.VISIBLE);
        b.infoIcon.setOnClickListener(v -> showInfo(store));

        // Outside a market visit a store with a single option opens it straight away.
        final boolean direct = !marketVisit && store.getOptionDetails().size() == 1;
        b.groupIconParent.setVisibility(direct ? View.GONE : View.VISIBLE);
        // Once the search is cleared, rows opened by the search close again.
        if ((searchText == null || searchText.isEmpty()) && store.isSearchExpanded()) {
            store.setExpanded(false);
            store.setSearchExpanded(false);
        }
        showExpanded(store, b, holder);
        b.parentLayout.setOnClickListener(v -> {
            if (direct) {
                optionSelected(0, holder.getAdapterPosition());
            } else {
                store.setExpanded(!store.isExpanded());
                showExpanded(store, b, holder);
            }
        });
    }

    private void showExpanded(StoreDetail store, StoreListRecyclerViewItemBinding b, ViewHolder holder) {
        b.storeOptionsList.removeAllViews();
        int padding = Gac.getInstance().convertDptoPixles(4);
        if (store.isExpanded() && (marketVisit || store.getOptionDetails().size() != 1)) {
            b.groupIconParent.setPadding(0, 0, 0, 0);
            b.groupIcon.setImageResource(R.drawable.ic_minus_blue_bg);
            List<OptionDetails> options = store.getOptionDetails();
            for (int i = 0; i < options.size(); i++) {
                addOption(store, options.get(i), b.storeOptionsList, holder, i);
            }
            b.storeOptionsList.setVisibility(View.VISIBLE);
        } else {
            b.groupIconParent.setPadding(padding, padding, padding, padding);
            b.groupIcon.setImageResource(R.drawable.ic_add_black);
            b.storeOptionsList.setVisibility(View.GONE);
        }
    }

    /**
     * With required options: all of them done shows the tick, some option done the incomplete
     * icon. Without required options any completed option shows the tick.
     */
    private void setCompletedIcon(StoreDetail store, StoreListRecyclerViewItemBinding b) {
        boolean anyCompleted = false, requiredCompleted = true;
        int required = 0;
        for (OptionDetails option : store.getOptionDetails()) {
            anyCompleted |= option.isCompleted();
            if (option.isRequired()) {
                required++;
                requiredCompleted &= option.isCompleted();
            }
        }
        if (anyCompleted && (required == 0 || requiredCompleted)) {
            b.completedIcon.setImageResource(R.drawable.ic_success_small);
            b.completedIcon.setVisibility(View.VISIBLE);
        } else if (anyCompleted) {
            b.completedIcon.setImageResource(R.drawable.ic_activity_incomplete);
            b.completedIcon.setVisibility(View.VISIBLE);
        } else {
            b.completedIcon.setVisibility(View.GONE);
        }
    }

    /** With the check-in/out time flag, minutes from today's check-in to the check-out (or now). */
    private void setTimeSpent(StoreDetail store, StoreListRecyclerViewItemBinding b) {
        long minutes = -1;
        if (project != null && project.getCheckinCheckoutTimeFlag() == 1) {
            CheckInOut checkIn = new TblCheckInOutDao().fetchStoreCheckIn(store.getStoreId());
            if (checkIn != null && checkIn.getCheckInDate() != null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date end = checkIn.getCheckOutDate() == null ? new Date() : format.parse(checkIn.getCheckOutDate());
                    minutes = (end.getTime() - format.parse(checkIn.getCheckInDate()).getTime()) / 60000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        b.ivTimeSpent.setVisibility(minutes >= 0 ? View.VISIBLE : View.GONE);
        b.tvTimeSpent.setVisibility(minutes >= 0 ? View.VISIBLE : View.GONE);
        b.tvTimeSpent.setText(minutes + " min");
    }

    private void addOption(StoreDetail store, OptionDetails option, LinearLayout childList, ViewHolder holder, int optionPosition) {
        StoreListItemBinding item = StoreListItemBinding.inflate(LayoutInflater.from(context), childList, false);
        item.blackDivider.setVisibility(View.VISIBLE);
        item.expandedListItem.setText(highlight(option.getName()));
        item.completedIcon.setVisibility(option.isCompleted() ? View.VISIBLE : View.GONE);
        item.editableActivityIcon.setVisibility(View.GONE);
        item.textLastDateSubmission.setVisibility(View.GONE);
        if (option.getType() == 0) {
            setIconToOption((int) option.getId(), item);
        } else if (option.getType() == 1) {
            item.moduleIcon.setImageResource(R.drawable.ic_market_activity);
            String lastSubmission = lastSubmittedActivityDao.isDataPresent(option.getId(), store.getStoreId(),
                    CurrentUserDetails.getProjectId(), CurrentUserDetails.getUserId());
            if (!lastSubmission.isEmpty()) {
                item.textLastDateSubmission.setText("Last Submitted On : ".concat(lastSubmission));
                item.textLastDateSubmission.setVisibility(View.VISIBLE);
                if (option.getOnceALifeTimeActivity() == 1 && option.getShowLastSubmission() == 1 && option.getAllowEditing() == 1) {
                    item.editableActivityIcon.setImageResource(R.drawable.ic_edit_icon);
                    item.editableActivityIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            item.moduleIcon.setImageResource(R.drawable.ic_document);
        }
        item.getRoot().setOnClickListener(v -> optionSelected(optionPosition, holder.getAdapterPosition()));
        childList.addView(item.getRoot());
    }

    /** Ids without an icon of their own keep the layout's. */
    private void setIconToOption(int optionId, StoreListItemBinding item) {
        int icon;
        switch (optionId) {
            case 4: icon = R.drawable.ic_stock; break;
            case 5: case 31: icon = R.drawable.ic_demo; break;
            case 6: case 30: icon = R.drawable.ic_vm; break;
            case 10: icon = R.drawable.ic_secondary_sales; break;
            case 33: icon = R.drawable.sales_return1; break;
            case 34: icon = R.drawable.ic_primary_sale; break;
            case 36: icon = R.drawable.ic_telephonic_order; break;
            case 37: icon = R.drawable.ic_expiry_product; break;
            case 53: case 100: icon = R.drawable.ic_store_document; break;
            case 69: icon = R.drawable.ic_asset_mgmt; break;
            case 82: icon = R.drawable.ic_sell_in_sales; break;
            default: return;
        }
        item.moduleIcon.setImageResource(icon);
    }

    /** Passes the tap to the StoreListFragment of this adapter's store filter. */
    private void optionSelected(int optionPosition, int storePosition) {
        if (storePosition == RecyclerView.NO_POSITION || !(context instanceof FragmentActivity)) {
            return;
        }
        StoreListFragment fragment = findFragment(((FragmentActivity) context).getSupportFragmentManager().getFragments());
        if (fragment != null) {
            fragment.storeSelected(optionPosition, storePosition);
        }
    }

    private StoreListFragment findFragment(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof StoreListFragment && ((StoreListFragment) fragment).storeFilter != null
                    && ((StoreListFragment) fragment).storeFilter.getId() == storeFilter) {
                return (StoreListFragment) fragment;
            }
            if (fragment.isAdded()) {
                StoreListFragment child = findFragment(fragment.getChildFragmentManager().getFragments());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static boolean present(String label) {
        return label != null && !label.equalsIgnoreCase(NA);
    }

    /** True only for project 433 when its name contains "parijat" (customer profile and ledger). */
    private boolean isParijat() {
        return CurrentUserDetails.getProjectId() == 433 && project != null
                && project.getProjectName().toLowerCase().contains("parijat");
    }

    private void showInfo(StoreDetail store) {
        if (!present(modifyOutletLabel) && !present(deleteOutletLabel) && !present(dashboardLabel)
                && !present(skuRecommendationLabel) && !present(visitSummaryLabel) && !isParijat()) {
            StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context, store, false, false);
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.qlik_outlet_theme);
        OutletInfoDialogBinding d = OutletInfoDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(d.getRoot());
        // 60% of the width and 80% of the height, at the end edge.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        dialog.getWindow().setLayout(metrics.widthPixels * 6 / 10, metrics.heightPixels * 4 / 5);
        dialog.setTitle(context.getResources().getString(R.string.select_menu));
        dialog.getWindow().setGravity(Gravity.END);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        if (outletInfoLabel != null && !outletInfoLabel.isEmpty()) {
            d.outletInfo.setText(outletInfoLabel);
        }
        d.outletInfo.setOnClickListener(v -> {
            StoreInfoDialogCreationUtil.showOutletInfoDialogNew(context, store, false, false);
            dialog.dismiss();
        });
        entry(d.modifyOutletInfo, modifyOutletLabel, dialog, () -> {
            if (Gac.getInstance().isNetworkAvailable()) {
                StoreSelectionActivity.getInstance().startModifyOutletActivity(store, modifyOutletLabel);
                return true;
            }
            Toast.makeText(context, "You are currently offline", Toast.LENGTH_SHORT).show();
            return false;
        });
        entry(d.deleteOutlet, deleteOutletLabel, dialog, () -> {
            DialogUtil.createStoreDeletionDialog(context, store).show();
            return true;
        });
        entry(d.dashboard, dashboardLabel, dialog, () -> {
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("storeId", store.getStoreId()));
            return true;
        });
        entry(d.dRecommendationSku, skuRecommendationLabel, dialog, () -> {
            if (!Gac.getInstance().isNetworkAvailable()) {
                Toast.makeText(context, R.string.err_msg_no_internet, Toast.LENGTH_SHORT).show();
                return false;
            }
            openSkuRecommendation(context, store.getStoreId(), store.getStoreName(), skuRecommendationLabel);
            return true;
        });
        entry(d.visitSummary, visitSummaryLabel, dialog, () -> {
            context.startActivity(new Intent(context, LastVisitDetailReportActivity.class)
                    .putExtra("store_id", store.getStoreId())
                    .putExtra("user_store_assign_id", store.getUserStoreAssignId()));
            return true;
        });
        boolean parijat = isParijat();
        entry(d.customerProfile, parijat ? "Customer Profile" : null, dialog, () -> {
            new CreateInfoDialogParijatUtil(context, project, "", 1).createInfoDialogForParijat(store);
            return true;
        });
        entry(d.parijatCustomerLedger, parijat ? "Customer Ledger" : null, dialog, () -> {
            context.startActivity(new Intent(context, CustomerLedgerActivity.class)
                    .putExtra("CLIENT_STORE_CODE", store.getClientStoreCode()));
            return true;
        });
        d.Drishti.setVisibility(View.GONE);
        d.flipkartOnboardingStatus.setVisibility(View.GONE);
        dialog.show();
    }

    private interface Action {
        /** Returns true when the menu dialog may close. */
        boolean run();
    }

    /** Shows an entry under its menu label, or hides it when the menu is absent. */
    private static void entry(TextView view, String label, Dialog dialog, Action action) {
        if (!present(label)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (!label.isEmpty()) {
            view.setText(label);
        }
        view.setOnClickListener(v -> {
            if (action.run()) {
                dialog.dismiss();
            }
        });
    }

    /** Bolds the first case-insensitive match of the search text. */
    private CharSequence highlight(String text) {
        if (text == null || searchText == null || searchText.isEmpty()) {
            return text;
        }
        int start = text.toLowerCase().indexOf(searchText.toLowerCase());
        if (start == -1) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, start + searchText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final StoreListRecyclerViewItemBinding binding;
        final ColorStateList titleColor;

        ViewHolder(StoreListRecyclerViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.titleColor = binding.listTitle.getTextColors();
        }
    }

    /** The Flutter module's SKU recommendation (D-Star) screen for the store. */
    public static void openSkuRecommendation(Context context, int storeId, String storeName, String label) {
        SharedPreferenceUtil.getInstance().setStoreIDforSkuRecommFlutterModule(storeId);
        SharedPreferenceUtil.getInstance().setStoreNameforSkuRecommFlutterModule(storeName);
        SharedPreferenceUtil.getInstance().setFlutterScreen("SkuRecommendation");
        SharedPreferenceUtil.getInstance().setMenuName(label);
        FlutterUtils.getInstance().initFlutterEngine(context);
        context.startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(context));
    }
}
