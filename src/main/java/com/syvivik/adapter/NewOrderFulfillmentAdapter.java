/*
 * Binds a list of order records to rows that show the date, order number, outlet and distributor,
 * bolding the part of each that matches the current search text, and shows the Fulfil, Modify and
 * Cancel actions according to the user's menu entries. Each action first checks the order's stored
 * status and whether it is already fulfilled, then opens one shared dialog in mode 1 (fulfil), 2
 * (modify) or 3 (cancel), backed by a nested SKU adapter. In modify mode a second dialog can
 * append new SKUs to the order and queue them as secondary-sale records. On save, the dialog
 * validates quantities and mandatory custom fields, writes order, SKU and custom-field rows
 * through the DAOs, and starts a background sync. The dialogs share state through instance fields
 * and three public static collections, so each dialog sees whatever the previous one left there.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.kotlin.CustomFieldUtils;
import com.syvivik.database.TblDynamicFieldAttribute;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.NewTblOrderFulfillmentDao;
import com.syvivik.database.dao.NewTblOrderFulfillmentSkuDao;
import com.syvivik.database.dao.TblDynamicFieldAttributeDao;
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.model.NewTblOrderFulfillment;
import com.syvivik.database.model.NewTblOrderFulfillmentSku;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.PlannedStoreListHelper;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DynamicFieldTypeForScreen;
import com.syvivik.util.PriceVerification;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.webservice.apimodel.orderFulfillment.NewOrderListRequest;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NewOrderFulfillmentAdapter extends RecyclerView.Adapter<NewOrderFulfillmentAdapter.ViewHolder> {
    private static final String TAG = "NewOrderFulfillmentAdapter";
    private Context context;
    /**
     * Orders currently bound, indexed by adapter position. Dialog and save methods reach the order
     * through arlOrdersList.get(pos), so replacing this list while a dialog is open changes which
     * order pos refers to.
     */
    private List<NewOrderListRequest> arlOrdersList;
    private Dialog dialog;
    /**
     * Text typed into the search box. When it is null or empty, onBindViewHolder shows the plain
     * values with no bold span.
     */
    private String searchText;
    private List<TblSku> skuList;
    /**
     * SKUs added in the add-SKU dialog that are not yet saved. They are written to the database
     * only when a modify is confirmed in createInfoDialog, and the list is replaced with an empty
     * one after each save or cancel.
     */
    private List<TblSecondarySale> addedSkuList;
    private List<TblDynamicFieldAttribute> skusCustomFields;
    /**
     * Secondary-sale record being built in the add-SKU dialog. It is created when an SKU is picked
     * from the autocomplete list and replaced with a fresh empty instance after each save or
     * cancel, so a zero SKU id marks "nothing picked".
     */
    private TblSecondarySale addedSku;
    /**
     * Custom-field values entered for the current dialog. It is public static so code outside this
     * class can fill it; here it is only read during validation and saving, and reassigned to a
     * new list at each reset point.
     */
    public static ArrayList<TblDynamicFieldAttribute> arlTblDynamicFieldAttribute = new ArrayList<>();
    private List<TblMenus> menuList;
    private List<TblDynamicFieldDataStorage> arlCustom;
    /**
     * Item-level custom field values copied from the order, keyed by SKU id. The fulfil validation
     * falls back to these when skuCustomStorage has no value for a mandatory field.
     */
    private HashMap<Integer, List<TblDynamicFieldDataStorage>> itemCustom;
    private List<TblDynamicFieldDataStorage> itemCustomField;
    private CustomFieldUtils customFieldUtils;
    private String targetActivityName;
    private TblProjects project;
    private Dialog addSkuDialog;
    private TblSku selectedSku;
    /**
     * SKU ids collected elsewhere for item-level custom fields; this class only clears it and
     * compares its size with skuCustomStorage.
     */
    public static List<Integer> skuIdsList = new ArrayList<>();
    /**
     * Item-level custom field values entered during fulfilment, keyed by SKU id. It is replaced
     * with a new map each time Fulfil is tapped, then read during validation and in
     * saveIntoDatabase.
     */
    public static HashMap<Integer, ArrayList<TblDynamicFieldAttribute>> skuCustomStorage = new HashMap<>();
    private int typePrice;
    private boolean priceEditEnabled;
    /**
     * SKUs offered in the add-SKU autocomplete list, kept index-aligned with the local skuNames
     * list so a picked name can be mapped back to its SKU.
     */
    private List<TblSku> filteredSkuList;
    /**
     * Store id that skuList was loaded for. When the next order belongs to another store,
     * openAddSkuDialog reloads the SKU list and price settings.
     */
    private int skuListStoreId;


    /**
     * Keeps the order list and menu list by reference and fetches the project's label and limit
     * settings once. Every row and dialog then reads the same project object for labels, quantity
     * caps and price flags.
     */
    public NewOrderFulfillmentAdapter(Context context, List<NewOrderListRequest> arlOrdersList, CustomFieldUtils customFieldUtils,
                                      List<TblMenus> menuList, String targetActivityName) {
        this.context = context;
        this.arlOrdersList = arlOrdersList;
        arlCustom = new ArrayList<>();
        itemCustom = new HashMap<>();
        itemCustomField = new ArrayList<>();
        this.customFieldUtils = customFieldUtils;
        this.menuList = menuList;
        this.targetActivityName = targetActivityName;

        project = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
    }

    /**
     * Only swaps the backing list; it does not notify the adapter, so the caller has to trigger a
     * refresh for the rows to change.
     */
    public void setFilteredOrderList(List<NewOrderListRequest> arlFilterOrders) {
        this.arlOrdersList = arlFilterOrders;
    }

    public void setSearchText(String searchString) {
        this.searchText = searchString;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_fulfilment, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One DAO per bind, captured by all three click listeners of this row, so each tap reads
        // the status afresh from the database.
        NewTblOrderFulfillmentDao tblOrderFulfilment = new NewTblOrderFulfillmentDao();

        final NewOrderListRequest orderListRequest = arlOrdersList.get(position);

        // Fulfil is offered when the menu list holds any of the entries built with ids 31, 64 or
        // 92 and the order was not reported on the current date string. The contains checks rely
        // on how TblMenus defines equality for these id-only instances.
        if ((menuList.contains(new TblMenus(31))
                || menuList.contains(new TblMenus(64))
                || menuList.contains(new TblMenus(92)))
                && !orderListRequest.getRepotedDate().equals(DateUtil.getCurrentDateString())) {

            holder.tvFulfill.setVisibility(View.VISIBLE);
        } else {
            holder.tvFulfill.setVisibility(View.GONE);
        }

        if (menuList.contains(new TblMenus(32))) {
            holder.tvModify.setVisibility(View.VISIBLE);
        } else {
            holder.tvModify.setVisibility(View.GONE);
        }

        if (menuList.contains(new TblMenus(52))) {
            holder.tvCancel.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancel.setVisibility(View.GONE);
        }

        holder.tvOutletLabel.setText(project.getOutletLabel());

        if (arlOrdersList.size() > 0) {
            holder.tvDate.setText(orderListRequest.getRepotedDate());
            String orderNo = String.valueOf(orderListRequest.getOrderCode());
            // Highlighting runs only for a non-empty search. Matching is case-insensitive, and
            // only the first match in each field is bolded. Example: order number "AB12" with
            // search "b1" gives startPos 1, so characters 1 to 3 are bold.
            if (searchText != null && !searchText.equals("")) {
                if (orderNo.toLowerCase().contains(searchText.toLowerCase())) {
                    int startPos = orderNo.toLowerCase().indexOf(this.searchText.toLowerCase());
                    Spannable spanText = new SpannableString(orderNo);
                    if (startPos != -1)
                        spanText.setSpan(new CustomTypefaceSpan("",
                                        Typeface.DEFAULT_BOLD), startPos,
                                startPos + searchText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                    holder.tvOrderNo.setText(spanText);
                } else {
                    holder.tvOrderNo.setText(orderNo);
                }
                // Outlet
                String storeName = orderListRequest.getStoreName();
                // The same first-match bolding is applied to the store name, independently of
                // whether the order number matched.
                if (storeName.toLowerCase().contains(searchText.toLowerCase())) {
                    int startPos = storeName.toLowerCase().indexOf(this.searchText.toLowerCase());
                    Spannable spanText = new SpannableString(storeName);
                    if (startPos != -1)
                        spanText.setSpan(new CustomTypefaceSpan("",
                                        Typeface.DEFAULT_BOLD), startPos,
                                startPos + searchText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                    holder.tvOutlet.setText(spanText);
                } else {
                    holder.tvOutlet.setText(storeName);
                }
                // Distributor
                String distributorName = orderListRequest.getDistributorName();
                // Distributor name gets the same case-insensitive first-match bolding.
                if (distributorName.toLowerCase().contains(searchText.toLowerCase())) {
                    int startPos = distributorName.toLowerCase().indexOf(this.searchText.toLowerCase());
                    Spannable spanText = new SpannableString(distributorName);
                    if (startPos != -1)
                        spanText.setSpan(new CustomTypefaceSpan("",
                                        Typeface.DEFAULT_BOLD), startPos,
                                startPos + searchText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                    holder.tvDistributor.setText(spanText);
                } else {
                    holder.tvDistributor.setText(distributorName);
                }
            } else {
                // With no search text, all three fields are set as plain text, which also clears
                // any spans left from an earlier bind of this recycled row.
                holder.tvOrderNo.setText(orderNo);
                holder.tvOutlet.setText(orderListRequest.getStoreName());
                holder.tvDistributor.setText(orderListRequest.getDistributorName());
            }
        }

        holder.tvFulfill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared custom-field state before loading this order's values, so
                // fields from a previously opened order do not carry over into validation or
                // saving.
                arlCustom.clear();
                itemCustom.clear();
                itemCustomField.clear();
                skuIdsList.clear();

                // Assigns a new list rather than clearing the old one, so any other reference to
                // the previous list keeps its contents.
                arlTblDynamicFieldAttribute = new ArrayList<>();

                // Copies the order-level custom field id, name and value into arlCustom. The
                // fulfil validation later accepts a mandatory field as filled when it has a
                // non-empty value here.
                if (orderListRequest.getCustomFieldList() != null && orderListRequest.getCustomFieldList().size() > 0) {
                    for (int i = 0; i < orderListRequest.getCustomFieldList().size(); i++) {
                        TblDynamicFieldDataStorage customField = new TblDynamicFieldDataStorage();
                        customField.setFieldId(orderListRequest.getCustomFieldList().get(i).getCustomFieldId());
                        customField.setFieldLabel(orderListRequest.getCustomFieldList().get(i).getCustomFieldName());
                        customField.setFieldValue(orderListRequest.getCustomFieldList().get(i).getCustomFieldValue());
                        arlCustom.add(customField);
                    }
                }

                skuCustomStorage = new HashMap<>();

                // Item-level values are copied only when the first SKU carries a non-empty item
                // custom field list; the loop then reads every SKU's list.
                if (orderListRequest.getSkus() != null && orderListRequest.getSkus().size() > 0
                        && orderListRequest.getSkus().get(0).getItemCustomField() != null
                        && orderListRequest.getSkus().get(0).getItemCustomField().size() > 0) {

                    for (int k = 0; k < orderListRequest.getSkus().size(); k++) {
                        // A fresh list for each SKU keeps the map entries separate; reusing one
                        // list would make every SKU id point at the same values.
                        itemCustomField = new ArrayList<>();
                        for (int j = 0; j < orderListRequest.getSkus().get(k).getItemCustomField().size(); j++) {
                            TblDynamicFieldDataStorage customField = new TblDynamicFieldDataStorage();
                            customField.setFieldId(orderListRequest.getSkus().get(k).getItemCustomField().get(j)
                                    .getCustomFieldId());
                            customField.setFieldLabel(orderListRequest.getSkus().get(k).getItemCustomField().get(j)
                                    .getCustomFieldName());
                            customField.setFieldValue(orderListRequest.getSkus().get(k).getItemCustomField().get(j)
                                    .getCustomFieldValue());
                            itemCustomField.add(customField);
                        }
                        itemCustom.put(orderListRequest.getSkus().get(k).getSkuId(), itemCustomField);
                    }

                }

                // Status is looked up by user, project, store and order code. Value 2 shows the
                // already-cancelled alert, value 3 shows the pending-update sync alert, and any
                // other value continues to the fulfil checks.
                int status = tblOrderFulfilment.fetchStatus(
                        CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId(),
                        orderListRequest.getStoreId(),
                        orderListRequest.getOrderCode()
                );
                switch (status) {
                    case 2:
                        Gac
                                .getInstance()
                                .showSnackBarMessage(
                                        context.getResources().getString(R.string.already_cancelled_alert),
                                        holder.llRoot);
                        break;

                    case 3:
                        Gac
                                .getInstance()
                                .showSnackBarMessage(
                                        context.getResources().getString(R.string.order_update_sync_alert),
                                        holder.llRoot);
                        break;

                    default:
                        if (orderListRequest.getSkus() != null
                                && orderListRequest.getSkus().size() > 0) {
                            if (orderListRequest.getSkus() != null && orderListRequest.getSkus().size() > 0) {
                                for (int i = 0; i < orderListRequest.getSkus().size(); i++) {
                                    // Sets every SKU's temporary fulfilled quantity to -1 before
                                    // the dialog opens, dropping any value left from an earlier
                                    // opening. saveIntoDatabase clamps a value still at -1 to 0 in
                                    // memory.
                                    orderListRequest.getSkus().get(i).setTempFulfilledQty(-1);
                                }

                                // An order that the SKU DAO reports as fulfilled shows an alert
                                // instead of the dialog.
                                if (new NewTblOrderFulfillmentSkuDao(context).checkOrderFulfilled(
                                        orderListRequest.getOrderCode())) {
                                    Gac.getInstance().showSnackBarMessage(
                                            context.getResources().getString(R.string.already_fulfilled_alert),
                                            holder.llRoot);
                                } else {
                                    // Mode 1 opens the dialog for fulfilment. The position is read
                                    // from the holder at click time rather than the position
                                    // captured at bind.
                                    openDialog(holder.getAdapterPosition(), orderListRequest.getSkus(), 1);
                                }
                            }
                        }
                }
            }
        });

        /**
         * Order Modify
         */
        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modify runs the same status and already-fulfilled checks as Fulfil but opens
                // mode 2. It does not reload the custom-field state that Fulfil resets.
                int status = tblOrderFulfilment.fetchStatus(
                        CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId(),
                        orderListRequest.getStoreId(),
                        orderListRequest.getOrderCode()
                );
                switch (status) {
                    case 2:
                        Gac.getInstance().showSnackBarMessage(
                                context.getResources().getString(R.string.already_cancelled_alert),
                                holder.llRoot
                        );
                        break;

                    case 3:
                        Gac.getInstance().showSnackBarMessage(
                                context.getResources().getString(R.string.order_update_sync_alert),
                                holder.llRoot
                        );
                        break;

                    default:
                        if (orderListRequest.getSkus() != null && orderListRequest.getSkus().size() > 0) {
                            for (int i = 0; i < orderListRequest.getSkus().size(); i++) {
                                orderListRequest.getSkus().get(i).setTempFulfilledQty(-1);
                            }

                            if (new NewTblOrderFulfillmentSkuDao(context).checkOrderFulfilled(
                                    orderListRequest.getOrderCode())) {
                                Gac.getInstance().showSnackBarMessage(
                                        context.getResources().getString(R.string.already_fulfilled_alert),
                                        holder.llRoot
                                );
                            } else {
                                openDialog(holder.getAdapterPosition(), orderListRequest.getSkus(), 2);
                            }
                        }
                }
            }
        });

        /**
         * Order Cancellation
         */
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order whose own status is 3 is refused before any database lookup.
                if(orderListRequest.getOrderStatus() == 3) {
                    Gac
                            .getInstance()
                            .showSnackBarMessage(
                                    "Processed orders can not be cancelled!",
                                    holder.llRoot
                            );
                } else {
                    // After that, cancellation runs the same stored-status checks, shows its own
                    // alert for a fulfilled order, and opens mode 3.
                    int status = tblOrderFulfilment.fetchStatus(
                            CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId(),
                            orderListRequest.getStoreId(),
                            orderListRequest.getOrderCode()
                    );
                    switch (status) {
                        case 2:
                            Gac.getInstance().showSnackBarMessage(
                                    context.getResources().getString(R.string.already_cancelled_alert),
                                    holder.llRoot
                            );
                            break;

                        case 3:
                            Gac.getInstance().showSnackBarMessage(
                                    context.getResources().getString(R.string.order_update_sync_alert),
                                    holder.llRoot
                            );
                            break;

                        default:
                            if (orderListRequest.getSkus() != null && orderListRequest.getSkus().size() > 0) {
                                for (int i = 0; i < orderListRequest.getSkus().size(); i++) {
                                    orderListRequest.getSkus().get(i).setTempFulfilledQty(-1);
                                }

                                if (new NewTblOrderFulfillmentSkuDao(context).checkOrderFulfilled(
                                        orderListRequest.getOrderCode())) {
                                    Gac.getInstance().showSnackBarMessage(
                                            context.getResources().getString(R.string.already_fulfilled_cancel),
                                            holder.llRoot
                                    );
                                } else {
                                    openDialog(holder.getAdapterPosition(), orderListRequest.getSkus(), 3);
                                }
                            }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows whichever list was last set, either the constructor list or a filtered
        // one.
        return arlOrdersList.size();
    }

    /**
     * Caches the row views once per inflated row; llRoot is also the anchor for the snackbar
     * messages.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvDate, tvOrderNo, tvOutlet, tvOutletLabel, tvDistributor,tvFulfill, tvCancel, tvModify;

        ViewHolder(View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvDate = itemView.findViewById(R.id.order_date);
            tvOrderNo = itemView.findViewById(R.id.order_code);
            tvOutlet = itemView.findViewById(R.id.store_name);
            tvOutletLabel = itemView.findViewById(R.id.store_label);
            tvDistributor = itemView.findViewById(R.id.distributor_name);
            tvFulfill = itemView.findViewById(R.id.order_fulfill);
            tvCancel = itemView.findViewById(R.id.order_cancel);
            tvModify = itemView.findViewById(R.id.order_modify);
        }
    }

    /**
     * Marks the hosting activity as having done work, then runs the fulfilment sync through
     * AsyncUploadDataUtil. The cast requires the context to be a NewOrderFulfillmentActivity,
     * otherwise it throws ClassCastException.
     */
    private void testNetworkConnectionAndUploadOrderFulfillment() {
        ((NewOrderFulfillmentActivity) context).setWorked(true);

        AsyncUploadDataUtil mNetworkLogAsync = new AsyncUploadDataUtil(context, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOrderFulfilment(context);
                return true;
            }
        });
        mNetworkLogAsync.execute("");
    }

    /**
     * Same pattern as the fulfilment upload, but it syncs cancellations. The same activity cast
     * applies.
     */
    private void testNetworkConnectionAndUploadOrderCancellation() {
        ((NewOrderFulfillmentActivity) context).setWorked(true);

        AsyncUploadDataUtil mNetworkLogAsync = new AsyncUploadDataUtil(context, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOrderCancellation(context);
                return true;
            }
        });
        mNetworkLogAsync.execute("");
    }

    /**
     * Used after a modify: it syncs the outbound secondary sales first and then the quantity
     * updates, both in one background run, so added SKUs are sent before the changed quantities.
     */
    private void testNetworkConnectionAndUploadOrderQuantity() {
        ((NewOrderFulfillmentActivity) context).setWorked(true);

        AsyncUploadDataUtil mNetworkLogAsync = new AsyncUploadDataUtil(context, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundSecondarySale(context);
                Sync.getInstance().syncOrderQuantityUpdation(context);
                return true;
            }
        });
        mNetworkLogAsync.execute("");
    }

    /**
     * Syncs only the outbound secondary sales. It runs as a separate background task after added
     * SKUs are saved during a modify.
     */
    private void testNetworkConnectionAndUploadOrderAdded() {
        ((NewOrderFulfillmentActivity) context).setWorked(true);

        AsyncUploadDataUtil mNetworkLogAsync = new AsyncUploadDataUtil(context, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncOutboundSecondarySale(context);
                return true;
            }
        });
        mNetworkLogAsync.execute("");
    }

    /**
     * Builds the order dialog for one order. The type decides which controls appear and what Save
     * does: 1 fulfils, 2 modifies quantities and can add SKUs, 3 cancels with a remark. The dialog
     * is stored in a field so createInfoDialog can close it after confirmation.
     */
    private void openDialog(final int pos, final List<NewTblOrderFulfillmentSku> arlSku, final int type) {
        dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_order_process, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView saveText = (TextView) dialog.findViewById(R.id.iv_save);
        final EditText cancelOrderRemark = (EditText) dialog.findViewById(R.id.cancel_edit_text);
        final TextView cancelText = (TextView) dialog.findViewById(R.id.iv_cancel);
        final Button btnCustomField = (Button) dialog.findViewById(R.id.btn_custom_field);
        final RecyclerView rlOrderedQuantity = (RecyclerView) dialog.findViewById(R.id.rl_ordered_quantity);
        final ImageView add_order = (ImageView) dialog.findViewById(R.id.add_order);
        final TextView order_code = (TextView) dialog.findViewById(R.id.order_code);
        final TextView tvAlreadyFulfilledQuantityH = (TextView) dialog.findViewById(R.id.tvAlreadyFulfilledQuantityH);

        rlOrderedQuantity.setLayoutManager(new LinearLayoutManager(context));

        TextView tvProductH = (TextView) dialog.findViewById(R.id.tvProductH);
        tvProductH.setText(project.getSkusLabel());

        TextView addCustomField = (TextView)dialog.findViewById(R.id.addCustomField);
        // Item-level custom field entry is offered only in fulfil mode and only when item fields
        // are defined. The resulting visibility is also passed to the SKU adapter as a flag.
        if (type == 2 || type == 3 || getItemDynamicFields().size() == 0) {
            addCustomField.setVisibility(View.GONE);
        } else {
            addCustomField.setVisibility(View.VISIBLE);
        }

        order_code.setText("Order No. " + arlOrdersList.get(pos).getOrderCode());

        // The SKU adapter works on the same arlSku list and itemCustom map, so quantities it edits
        // are what this dialog validates and saveIntoDatabase writes.
        NewOrderFulfillmentSkuAdapter skuAdapter = new NewOrderFulfillmentSkuAdapter(
                context, arlSku, type, itemCustom, customFieldUtils,
                arlOrdersList.get(pos).getOrderStatus(), (addCustomField.getVisibility() == View.VISIBLE)
                );
        rlOrderedQuantity.setAdapter(skuAdapter);

        // Order-level custom fields can be edited only in fulfil mode and only when fields are
        // defined. The entry screen is handed arlCustom, the values copied from the order.
        if (type == 2 || type == 3 || getDynamicFields().size() == 0) {
            btnCustomField.setVisibility(View.GONE);
        } else {
            btnCustomField.setVisibility(View.VISIBLE);

            btnCustomField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    customFieldUtils.getDataSet(
                            DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue(),
                            null,
                            -5,
                            arlCustom, 1);
                }
            });
        }

        // Only fulfil mode shows the already-fulfilled quantity column, only cancel mode shows the
        // remark box, and only modify mode shows the add-SKU button.
        if (type == 1) {
            tvAlreadyFulfilledQuantityH.setVisibility(View.VISIBLE);
        } else {
            tvAlreadyFulfilledQuantityH.setVisibility(View.GONE);
        }

        if (type == 3) {
            cancelOrderRemark.setVisibility(View.VISIBLE);
        } else {
            cancelOrderRemark.setVisibility(View.GONE);
        }

        if (type == 2) {
            add_order.setVisibility(View.VISIBLE);
        } else {
            add_order.setVisibility(View.GONE);
        }

        saveText.setVisibility(View.VISIBLE);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards edits by copying each SKU's stored ordered quantity back into its
                // temporary quantity and clearing the updated flag.
                for (int i = 0; i < arlSku.size(); i++) {
                    arlSku.get(i).setTempOrderedQty(arlOrdersList.get(pos).getSkus().get(i).getOrderedQty());
                    arlSku.get(i).setOrderUpdated(false);
                }
                // Tries to drop the SKUs appended by the add-SKU dialog by rebuilding matching
                // entries and removing them. Removal depends on NewTblOrderFulfillmentSku equality
                // matching these rebuilt objects to the appended ones.
                if (addedSkuList != null) {
                    for (TblSecondarySale record : addedSkuList) {
                        NewTblOrderFulfillmentSku sku = new NewTblOrderFulfillmentSku();
                        sku.setSkuId(record.getSkuId());
                        sku.setOrderedQty(record.getQuantity());
                        sku.setTempOrderedQty(record.getQuantity());
                        sku.setOrderUpdated(true);
                        sku.setPrice(String.valueOf(record.getPrice()));
                        sku.setUpdated(true);
                        sku.setSkuName(selectedSku.getSkuName());

                        arlSku.remove(sku);
                    }
                }
                // Resets the pending added SKUs and the entered custom values so a later dialog
                // starts empty.
                addedSkuList = new ArrayList<>();
                arlTblDynamicFieldAttribute = new ArrayList<>();
                dialog.dismiss();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GPS tolerance check
                if (targetActivityName != null) {
                    // The distance check runs only when a target activity name was supplied. A
                    // failure shows an alert and stops the save before any mode-specific step.
                    if (!checkDistance(arlOrdersList.get(pos).getStoreId())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("You are too far away from the actual ");
                        sb.append(project.getOutletLabel());
                        sb.append(" location.");
                        UiUtil.showInfoAlert(context, sb.toString(), new StoreSelectionActivity.YesListener());
                        return;
                    }
                }

                if (type == 3) {
                    // A remark is required for cancellation. The order then goes to a confirmation
                    // dialog only when checkQuantity passes for its order code; otherwise the
                    // partial-order error is shown.
                    if (cancelOrderRemark.getText().toString() == null || cancelOrderRemark.getText().toString().length() <= 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.cancel_remarks_mandatory), Toast.LENGTH_LONG).show();
                    } else {
                        if (new NewTblOrderFulfillmentSkuDao(context).checkQuantity(arlOrdersList.get(pos).getOrderCode())) {
                            createInfoDialog(context.getResources().getString(R.string.cancle_order_alert), pos, 3, cancelOrderRemark.getText().toString());
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.partial_order_error), Toast.LENGTH_LONG).show();
                        }
                    }

                } else if (type == 2) {
                    // A modify reaches confirmation only when the SKU adapter finds no empty
                    // ordered quantity and either SKUs were added or some quantity changed.
                    if (skuAdapter.checkEmptyForOrderedQuantity(arlSku)) {
                        if (checkForAddedSku(addedSkuList) || skuAdapter.checkUpdateForOrderedQuantity(arlSku)) {
                            // A non-zero max-allowed flag enables the cap held as a string in
                            // getMaxSSQuantity. Example: cap "50" with temporary quantities 20 and
                            // 60 gives exceedCount 1, so the toast shows and nothing is saved.
                            if (project.getMaxSSQuantityAllowed() != 0) {
                                int exceedCount = 0;

                                for (int i = 0; i < arlSku.size(); i++) {
                                    if (arlSku.get(i).getTempOrderedQty() >
                                            Integer.parseInt(project.getMaxSSQuantity())
                                    ) {
                                        exceedCount++;
                                    }
                                }

                                if (exceedCount == 0) {
                                    createInfoDialog(context.getResources().getString(R.string.order_modified_alert), pos, 2, null);
                                } else {
                                    Toast.makeText(context, "Maximum allowed value: " + project.getMaxSSQuantity(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                createInfoDialog(context.getResources().getString(R.string.order_modified_alert), pos, 2, null);
                            }
                        }
                    }
                } else {
                    // Fulfil validation, order level: each mandatory field must have a non-empty
                    // value either among the entered attributes or among the values copied from
                    // the order. The lookup objects carry only the field id, so matching rests on
                    // the equality these model classes define.
                    for (int i = 0; i < getDynamicFields().size(); i++) {
                        TblDynamicFieldDataStorage customField = new TblDynamicFieldDataStorage();
                        customField.setFieldId(getDynamicFields().get(i).getFieldId());
                        TblDynamicFieldAttribute TempAttribute=new TblDynamicFieldAttribute();
                        TempAttribute.setFieldId(getDynamicFields().get(i).getFieldId());
                        if (getDynamicFields().get(i).getMandatary() == 1 && (arlTblDynamicFieldAttribute == null || arlTblDynamicFieldAttribute.size() == 0 || !arlTblDynamicFieldAttribute.contains(TempAttribute) ||arlTblDynamicFieldAttribute.get(arlTblDynamicFieldAttribute.indexOf(TempAttribute)).getFieldValue()==null ||arlTblDynamicFieldAttribute.get(arlTblDynamicFieldAttribute.indexOf(TempAttribute)).getFieldValue().length()==0)) {
                            if (arlCustom == null || arlCustom.size() <= 0 ||
                                    !arlCustom.contains(customField) ||
                                    arlCustom.get(arlCustom.indexOf(customField)).getFieldValue()==null||arlCustom.get(arlCustom.indexOf(customField)).getFieldValue().length()<=0)
                            {
                                Toast.makeText(context, "Please fill additional information first.",
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // When no item-level values were entered at all, any mandatory item field
                    // blocks the save.
                    if (skuCustomStorage == null || skuCustomStorage.size() == 0) {
                        for (int k = 0; k < getItemDynamicFields().size(); k++) {
                            if (getItemDynamicFields().get(k).getMandatary() == 1) {
                                Toast.makeText(context, "Please fill item level additional information first.",
                                        Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    if (skuCustomStorage != null || skuCustomStorage.size() != 0) {
                        // More collected SKU ids than stored value sets means some SKU has no item
                        // values, so any mandatory item field blocks the save.
                        if (skuIdsList.size() > skuCustomStorage.size()) {
                            for (int l = 0; l < getItemDynamicFields().size(); l++) {
                                if (getItemDynamicFields().get(l).getMandatary() == 1) {
                                    Toast.makeText(context, "Please fill item level additional information first.",
                                            Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            // Otherwise every SKU with stored values is checked. A mandatory item
                            // field must be non-empty either in skuCustomStorage or in the order's
                            // own item values in itemCustom for the same SKU id.
                            for (Iterator<Integer> iterator = skuCustomStorage.keySet().iterator(); iterator.hasNext(); ) {
                                int skuId = iterator.next();
                                for (int k = 0; k < getItemDynamicFields().size(); k++) {
                                    TblDynamicFieldDataStorage customField = new TblDynamicFieldDataStorage();
                                    customField.setFieldId(getItemDynamicFields().get(k).getFieldId());
                                    TblDynamicFieldAttribute TempAttribute=new TblDynamicFieldAttribute();
                                    TempAttribute.setFieldId(getItemDynamicFields().get(k).getFieldId());
                                    if (getItemDynamicFields().get(k).getMandatary() == 1 &&
                                            (!skuCustomStorage.get(skuId).contains(TempAttribute) ||
                                                    skuCustomStorage.get(skuId).get(skuCustomStorage.get(skuId).indexOf(TempAttribute)).getFieldValue()==null ||
                                                    skuCustomStorage.get(skuId).get(skuCustomStorage.get(skuId).indexOf(TempAttribute)).getFieldValue().length()==0)
                                    ) {
                                        if (itemCustom == null || itemCustom.size() <= 0 ||
                                                !itemCustom.containsKey(skuId) ||
                                                !itemCustom.get(skuId).contains(customField) ||
                                                itemCustom.get(skuId).get(itemCustom.get(skuId).indexOf(customField)).getFieldValue()==null ||
                                                itemCustom.get(skuId).get(itemCustom.get(skuId).indexOf(customField)).getFieldValue().length() <= 0)
                                        {
                                            Toast.makeText(context, "Please fill item level additional information first.",
                                                    Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Fulfilment saves directly without a confirmation dialog, once the SKU
                    // adapter accepts the fulfilled quantities. After saving, it shows the success
                    // toast, resets the shared custom values and pending SKUs, and starts the
                    // upload.
                    if (skuAdapter.checkValidationForFulfilledQuantity(arlSku)) {
                        saveIntoDatabase(pos, type);
                        showToast(context);
                        arlTblDynamicFieldAttribute = new ArrayList<TblDynamicFieldAttribute>();
                        testNetworkConnectionAndUploadOrderFulfillment();
                        addedSkuList = new ArrayList<>();
                        dialog.dismiss();
                    }
                }
            }
        });

        add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order dialog is closed before the add-SKU dialog opens. Returning from it
                // calls openDialog again, which builds a fresh dialog and SKU adapter over the
                // order's SKU list.
                dialog.dismiss();
                openAddSkuDialog(pos, type);
            }
        });

        // Shows the dialog only if it is not already visible.
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Shows a long toast that uses the success_toast layout instead of text.
     */
    private void showToast(final Context context) {
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.success_toast, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Returns true when no tolerance is configured, GPS detection is off for the user, or
     * calculateStoreDistance returns a negative value. Otherwise the distance is scaled by 1000
     * and compared with the tolerance. Example: 0.25 becomes 250, which passes a tolerance of 300
     * and fails one of 200.
     */
    private boolean checkDistance(int storeId) {
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        int toleranceValue = tblProjectsDao.fetchToleranceValue();
        if (toleranceValue == 0) {
            return true;
        }
        TblUsersDao tblUsersDao = new TblUsersDao();
        int detectLdFlag = tblUsersDao.fetchDetectGpsStatus();
        if (detectLdFlag == 0) {
            return true;
        }
        PlannedStoreListHelper psListHelper = new PlannedStoreListHelper();
        TblStoresDao dao = new TblStoresDao();
        String location = dao.storeGps(storeId);
        float distance = psListHelper.calculateStoreDistance(location);
        if (distance < 0.0f) {
            return true;
        }
        distance *= 1000.0f;
        int fetchTolerance = new TblProjectsDao().fetchToleranceValue();
        if (distance <= fetchTolerance) {
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog that adds a new SKU to the order being modified. On save, the SKU is
     * queued as a secondary-sale record and appended to the order's SKU list, then the order
     * dialog is reopened. Nothing is written to the database here.
     */
    private void openAddSkuDialog(final int pos, final int type) {
        NewOrderListRequest order = arlOrdersList.get(pos);

        final List<String> skuNames = new ArrayList<>();

        // The SKU list, the price-edit flag and the price type are loaded on the first call, and
        // again whenever the order belongs to another store than the one the SKU list was loaded
        // for.
        if (skuList == null || skuListStoreId != order.getStoreId()) {
            skuList = new ArrayList<>();
            skuList = new TblSkuDao().searchSkuByFilter(order.getStoreId(), context);
            skuListStoreId = order.getStoreId();
            priceEditEnabled = (project.getPriceEditFlag() == 1);
            typePrice = project.getSecondaryPriceTypeFlag();
        }

        // Secondary-sale custom field definitions are loaded once and then reused for the
        // adapter's lifetime.
        if (skusCustomFields == null) {
            skusCustomFields = new ArrayList<>();
            skusCustomFields = new TblDynamicFieldAttributeDao().getDynamicFieldList(
                    DynamicFieldTypeForScreen.SECONDARY_SALE);
        }

        if (addedSkuList == null) {
            addedSkuList = new ArrayList<>();
        }

        // Offers only SKUs not already in the order. The contains check uses an entry holding just
        // the SKU id, so it depends on how the SKU model defines equality. skuNames and
        // filteredSkuList are filled in the same order, so they stay index-aligned.
        filteredSkuList = new ArrayList<>();

        for (TblSku sku : skuList) {
            NewTblOrderFulfillmentSku orderFulfillmentSku = new NewTblOrderFulfillmentSku();
            orderFulfillmentSku.setSkuId(sku.getSkuId());
            if (!order.getSkus().contains(orderFulfillmentSku)) {
                skuNames.add(sku.getSkuName());
                filteredSkuList.add(sku);
            }
        }

        // Not cancelable, so the dialog closes only through its own Cancel or Save.
        addSkuDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_order_add, null);
        addSkuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addSkuDialog.setContentView(view);
        addSkuDialog.setCancelable(false);
        addSkuDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView saveText = (TextView) addSkuDialog.findViewById(R.id.iv_save);
        final TextView cancelText = (TextView) addSkuDialog.findViewById(R.id.iv_cancel);
        final Button btnCustomField = (Button) addSkuDialog.findViewById(R.id.btn_custom_field);
        final EditText qtyEditText = (EditText) addSkuDialog.findViewById(R.id.qty_edit_text);
        final EditText priceEditText = (EditText) addSkuDialog.findViewById(R.id.price_edit_text);
        final AutoCompleteTextView autoCompleteSku = (AutoCompleteTextView)
                addSkuDialog.findViewById(R.id.autoCompleteSku);
        final TextView tvSKuH = (TextView) addSkuDialog.findViewById(R.id.sku_label);
        final TextView tvPriceH = (TextView) addSkuDialog.findViewById(R.id.price_label);

        tvSKuH.setText(project.getSkusLabel());

        qtyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Turns the quantity red and shows a toast while the typed value is above the
                // project cap; an empty field or a disabled cap leaves the colour as it is.
                if (s.toString().length() > 0 && project.getMaxSSQuantityAllowed() != 0) {
                    if (Integer.parseInt(s.toString().trim()) >
                            Integer.parseInt(project.getMaxSSQuantity())) {
                        qtyEditText.setTextColor(Color.RED);
                        Toast.makeText(context, "Maximum allowed value: " + project.getMaxSSQuantity(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        qtyEditText.setTextColor(Color.BLACK);
                    }
                }
            }
        });

        // The price field appears only when a price source exists for the active price type: the
        // SKU table when typePrice is 1, otherwise the price table.
        boolean isSkuLevel = (typePrice == 1
                && new TblSkuDao(context).checkPrice());
        boolean isStoreLevel = (typePrice != 1
                && new TblPricesDao(context).checkPrice());

        if (isSkuLevel || isStoreLevel) {
            tvPriceH.setVisibility(View.VISIBLE);
            priceEditText.setVisibility(View.VISIBLE);
        } else {
            tvPriceH.setVisibility(View.GONE);
            priceEditText.setVisibility(View.GONE);
        }

        // The price can be shown yet read-only when the project's price-edit flag is not 1.
        priceEditText.setEnabled(priceEditEnabled);

        if (skusCustomFields == null || skusCustomFields.size() <= 0) {
            btnCustomField.setVisibility(View.GONE);
        } else {
            btnCustomField.setVisibility(View.VISIBLE);

            btnCustomField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom fields belong to a chosen SKU, so the button refuses to open until an
                    // SKU has been picked.
                    if (addedSku == null) {
                        Toast.makeText(context,
                                context.getText(R.string.please_select_sku),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    customFieldUtils.getDataSet(
                            DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue(),
                            null,
                            addedSku.getSkuId(),
                            null,
                            1);
                }
            });
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, skuNames);
        autoCompleteSku.setAdapter(adapter);
        autoCompleteSku.setThreshold(1);
        // Maps the picked name back to its SKU through its index in skuNames; if two SKUs share a
        // name, indexOf resolves to the first. Picking starts a new sale record, clears the
        // entered custom values and pre-fills the price from getDetailsData.
        autoCompleteSku.setOnItemClickListener((parent, v, position, id) -> {
            selectedSku = filteredSkuList.get(skuNames.indexOf(adapter.getItem(position)));
            addedSku = new TblSecondarySale();
            arlTblDynamicFieldAttribute = new ArrayList<>();
            addedSku.setSkuId(selectedSku.getSkuId());

            priceEditText.setText(getDetailsData(addedSku.getSkuId(),
                    order.getDistributorId(), order.getStoreId(), selectedSku.getPrice()));
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the record being built and reopens the order dialog with the
                // order's current SKU list, including SKUs added before.
                addedSku = new TblSecondarySale();
                arlTblDynamicFieldAttribute = new ArrayList<>();
                addSkuDialog.dismiss();
                openDialog(pos, order.getSkus(), type);
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean validation = true;
                // Validation runs in steps and stops at the first failure: an SKU must be picked,
                // the quantity must be present and at least 1 unless the project allows zero, and
                // it must stay within the cap when the cap is enabled.
                if (addedSku == null || addedSku.getSkuId() == 0) {
                    Toast.makeText(context,
                            context.getText(R.string.please_select_sku),
                            Toast.LENGTH_SHORT).show();
                    validation = false;
                } else {
                    if (validation) {
                        if (qtyEditText.getText() == null ||
                                qtyEditText.getText().toString().length() == 0) {
                            Toast.makeText(context,
                                    context.getText(R.string.enter_valid_qty),
                                    Toast.LENGTH_SHORT).show();
                            validation = false;
                        } else {
                            int qty = Integer.valueOf(qtyEditText.getText().toString()).intValue();

                            if (qty < 1 &&
                                    !(new TblProjectsDao().secondarySaleAllowZeroQuantityFlag(
                                            CurrentUserDetails.getProjectId())))
                            {
                                Toast.makeText(context,
                                        context.getText(R.string.enter_valid_qty),
                                        Toast.LENGTH_SHORT).show();
                                validation = false;
                            } else if (project.getMaxSSQuantityAllowed() != 0
                                    && Integer.parseInt(qtyEditText.getText().toString().trim()) >
                                    Integer.parseInt(project.getMaxSSQuantity())) {
                                Toast.makeText(context,
                                        "Maximum allowed value: " + project.getMaxSSQuantity(),
                                        Toast.LENGTH_SHORT).show();
                                validation = false;
                            }
                        }
                    }
                    if (validation) {
                        // An empty price text fails validation, including when the price field is
                        // hidden.
                        if ((priceEditText.getVisibility() == View.VISIBLE && priceEditText.getText() == null)
                                || priceEditText.getText().toString().length() == 0) {
                            Toast.makeText(context,
                                    context.getText(R.string.enter_valid_price),
                                    Toast.LENGTH_SHORT).show();
                            validation = false;
                        }
                    }
                    if (validation) {
                        // Mandatory additional information
                        if (skusCustomFields != null && skusCustomFields.size() > 0) {
                            for (TblDynamicFieldAttribute field : skusCustomFields) {
                                // A mandatory secondary-sale field passes as soon as any custom
                                // value has been entered; field ids are not matched here.
                                if (field.getMandatary() == 1 && arlTblDynamicFieldAttribute.size() == 0) {
                                    Toast.makeText(context,
                                            context.getText(R.string.mandatory_additional_information),
                                            Toast.LENGTH_SHORT).show();
                                    validation = false;
                                }
                            }
                        }
                    }
                    if (validation) {
                        // Fills the sale from the order's store, distributor, code and index, with
                        // plan id 0 and sent flag 0, and attaches the entered custom values under
                        // the secondary-sale type.
                        addedSku.setStoreId(order.getStoreId());
                        addedSku.setDistributorId(order.getDistributorId());
                        addedSku.setQuantity(Integer.valueOf(qtyEditText.getText().toString()).intValue());
                        addedSku.setGpsLocation(CurrentUserDetails.getGpsLocation());
                        addedSku.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
                        addedSku.setPrice(Double.valueOf(priceEditText.getText().toString()));
                        addedSku.setPriceType(typePrice);
                        addedSku.setPlanId(0);
                        addedSku.setUserId(CurrentUserDetails.getUserId());
                        addedSku.setProjectId(CurrentUserDetails.getProjectId());
                        addedSku.setSentFlag(0);
                        addedSku.setOrderCode(order.getOrderCode());
                        addedSku.setOrderIndex(order.getOrderIndex());
                        // Appends six zeros to the digits returned by convertToLong before
                        // parsing. Example: 12345 becomes 12345000000.
                        addedSku.setCreatedDate(Long.valueOf(DateUtil.convertToLong(order.getRepotedDate()) + "000000"));
                        addedSku.setCustomFieldList(
                                arlTblDynamicFieldAttribute,
                                DynamicFieldTypeForScreen.SECONDARY_SALE.getFieldTypeValue());

                        // The sale is only queued in memory here. saveAddedSkus writes it when a
                        // modify is confirmed, and the order dialog's Cancel discards the list.
                        addedSkuList.add(addedSku);

                        // Add to order
                        NewTblOrderFulfillmentSku orderedSku = new NewTblOrderFulfillmentSku();
                        // Mirrors the added sale as an order SKU with its ordered and temporary
                        // quantities equal and both updated flags set. This lets checkForAddedSku
                        // and saveIntoDatabase treat it like the order's existing SKUs.
                        orderedSku.setSkuId(addedSku.getSkuId());
                        orderedSku.setOrderNumber(order.getOrderCode());
                        orderedSku.setOrderedQty(addedSku.getQuantity());
                        orderedSku.setTempOrderedQty(addedSku.getQuantity());
                        orderedSku.setOrderUpdated(true);
                        orderedSku.setPrice(String.valueOf(addedSku.getPrice()));
                        orderedSku.setUpdated(true);
                        orderedSku.setSkuName(selectedSku.getSkuName());
                        order.getSkus().add(orderedSku);

                        // Resets the builder state so the next visit to this dialog starts with no
                        // SKU picked and no custom values.
                        addedSku = new TblSecondarySale();
                        arlTblDynamicFieldAttribute = new ArrayList<>();

                        addSkuDialog.dismiss();
                        openDialog(pos, order.getSkus(), type);
                    }
                }
            }
        });

        if (!addSkuDialog.isShowing()) {
            addSkuDialog.show();
        }
    }

    /**
     * check if order fulfill screen have list of added skus
     *
     * @param list list of TblSecondarySale which are added at the time of order fulfillment
     * @return boolean
     */
    boolean checkForAddedSku(List<TblSecondarySale> list) {
        // Returns true only for a non-null, non-empty list. Modify uses this to accept a save when
        // SKUs were added even if no existing quantity changed.
        boolean validationFlag = true;
        if (list == null || list.size() <= 0)
            validationFlag = false;
        return validationFlag;
    }

    /**
     * Returns the price text for the picked SKU. When the price table has parameters for it,
     * PriceVerification resolves the price from the price type, store and default price. Without
     * parameters, the SKU's own price is used for type 1 and "0" for any other type.
     */
    private String getDetailsData(int skuId, int id, int storeId, double defPrice) {
        String skuspriceParam = new TblPricesDao().fetchParamsPrices(skuId);

        if (!skuspriceParam.equals("")) {
            skuspriceParam = PriceVerification.getCorrectPrice(
                    typePrice,
                    storeId,
                    skuspriceParam,
                    String.valueOf(defPrice),
                    skuId, null
            );
        } else if (typePrice == 1) {
            skuspriceParam = String.valueOf(defPrice);
        } else {
            skuspriceParam = "0";
        }
        return skuspriceParam;
    }

    /**
     * Confirmation step for modify and cancel. Cancel only closes this small dialog and leaves the
     * order dialog open, while OK saves for the given type, starts the matching upload and closes
     * both dialogs.
     */
    private void createInfoDialog(String alertMsg, final int pos, final int type, final String remarks) {
        final Dialog infoDialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_alert_view);
        infoDialog.setCancelable(false);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvA = (TextView) infoDialog.findViewById(R.id.info_msg);
        tvA.setText(alertMsg);
        TextView submit = (TextView) infoDialog.findViewById(R.id.action_submit);
        TextView cancel = (TextView) infoDialog.findViewById(R.id.action_cancel);
        submit.setText(R.string.ok);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation saves with the remark and syncs cancellations.
                if (type == 3) {
                    saveForOrderCancellation(pos, remarks);
                    testNetworkConnectionAndUploadOrderCancellation();
                } else if (type == 2) {
                    // Modify writes any added SKUs before the quantity save so their upload can
                    // start first. Both saves run before the quantity sync, which also syncs
                    // secondary sales.
                    if (addedSkuList != null && addedSkuList.size() > 0) {
                        saveAddedSkus();
                        testNetworkConnectionAndUploadOrderAdded();
                    }
                    saveIntoDatabase(pos, type);
                    testNetworkConnectionAndUploadOrderQuantity();
                    arlTblDynamicFieldAttribute = new ArrayList<>();
                } else {
                    saveIntoDatabase(pos, type);
                    arlTblDynamicFieldAttribute = new ArrayList<>();
                    testNetworkConnectionAndUploadOrderFulfillment();
                }
                // Pending added SKUs are cleared for every type once the save is done.
                addedSkuList = new ArrayList<>();
                infoDialog.dismiss();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }

    /**
     * Writes each queued sale and copies its new local row id into its custom field rows so they
     * stay linked to that sale.
     */
    private void saveAddedSkus() {
        for (TblSecondarySale record : addedSkuList) {
            int saleId = (int) new TblSecondarySaleDao().insertMasterLocal(record);

            if (record.getCustomFields() != null
                    && record.getCustomFields().size() > 0) {

                for (TblDynamicFieldDataStorage storage : record.getCustomFieldList()) {
                    storage.setSaleId(saleId);
                    new TblDynamicFieldDataStorageDao().insertMasterLocal(storage);
                }
            }
        }
    }

    /**
     * Persists a fulfil (type 1) or modify (type 2) of the order at pos. The order header row and
     * its SKU rows are only updated when they already exist, never inserted. The in-memory SKUs
     * are updated along the way so the list matches what was written.
     */
    private void saveIntoDatabase(int pos, int type) {
        // tbl_order_fulfillment
        NewTblOrderFulfillment orderFulfilment = new NewTblOrderFulfillment();
        orderFulfilment.setUserId(CurrentUserDetails.getUserId());
        orderFulfilment.setProjectId(CurrentUserDetails.getProjectId());
        orderFulfilment.setOrderNumber(arlOrdersList.get(pos).getOrderCode());
        orderFulfilment.setDistributorName(arlOrdersList.get(pos).getDistributorName());
        orderFulfilment.setCreatedDate(DateUtil.getCurrentDateWithTime());
        orderFulfilment.setTickDate(DateUtil.getCurrntDate());
        orderFulfilment.setRepotedDate(arlOrdersList.get(pos).getRepotedDate());
        orderFulfilment.setGpsLocation(CurrentUserDetails.getGpsLocation());
        orderFulfilment.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        orderFulfilment.setPlanId(CurrentUserDetails.getPlanId());
        orderFulfilment.setSentFlag(0);
        // Status flag 3 is written for a modify and 1 for everything else.
        if (type == 2) {
            orderFulfilment.setStoreId(arlOrdersList.get(pos).getStoreId());
            orderFulfilment.setStatusUpdateFlag(3);
        } else {
            orderFulfilment.setStoreId(arlOrdersList.get(pos).getStoreId());
            orderFulfilment.setStatusUpdateFlag(1);
        }

        NewTblOrderFulfillmentDao orderFulfilmentDao = new NewTblOrderFulfillmentDao(context);

        if (orderFulfilmentDao.isRecordExists(arlOrdersList.get(pos).getStoreId(),
                arlOrdersList.get(pos).getOrderCode())) {
            orderFulfilmentDao.updateOnlineRecord(orderFulfilment);
        }

        // tbl_order_fulfillment_sku
        for (int i = 0; i < arlOrdersList.get(pos).getSkus().size(); i++) {
            NewTblOrderFulfillmentSku fulfillmentSku = new NewTblOrderFulfillmentSku();
            fulfillmentSku.setOrderNumber(arlOrdersList.get(pos).getOrderCode());
            fulfillmentSku.setSkuId(arlOrdersList.get(pos).getSkus().get(i).getSkuId());
            fulfillmentSku.setSkuName(arlOrdersList.get(pos).getSkus().get(i).getSkuName());
            if (type == 2) {
                // Modify promotes each temporary ordered quantity to the ordered quantity, both in
                // the row and in memory.
                fulfillmentSku.setOrderedQty(arlOrdersList.get(pos).getSkus().get(i).getTempOrderedQty());
                arlOrdersList.get(pos).getSkus().get(i).setOrderedQty(
                        arlOrdersList.get(pos).getSkus().get(i).getTempOrderedQty());

            } else {
                // Fulfil writes the temporary fulfilled quantity as given, keeps it in memory
                // clamped at 0, and adds it to the running already-fulfilled total. Example:
                // temporary 4 with already 6 stores fulfilled 4 and already-fulfilled 10; a
                // temporary -1 stores -1 in the row but 0 in memory.
                fulfillmentSku.setOrderedQty(arlOrdersList.get(pos).getSkus().get(i).getOrderedQty());
                fulfillmentSku.setFulfiledQty(arlOrdersList.get(pos).getSkus().get(i).getTempFulfilledQty());
                arlOrdersList.get(pos).getSkus().get(i).setFulfiledQty(
                        Math.max(arlOrdersList.get(pos).getSkus().get(i).getTempFulfilledQty(), 0));

                fulfillmentSku.setAlreadyFulfilledQty(arlOrdersList.get(pos).getSkus().get(i).getFulfiledQty()
                        + arlOrdersList.get(pos).getSkus().get(i).getAlreadyFulfilledQty());
                arlOrdersList.get(pos).getSkus().get(i).setAlreadyFulfilledQty(
                        arlOrdersList.get(pos).getSkus().get(i).getFulfiledQty()
                                + arlOrdersList.get(pos).getSkus().get(i).getAlreadyFulfilledQty());

            }

            NewTblOrderFulfillmentSkuDao skuDao = new NewTblOrderFulfillmentSkuDao(context);

            if (skuDao.isRecordExists(arlOrdersList.get(pos).getOrderCode(),
                    arlOrdersList.get(pos).getSkus().get(i).getSkuId())) {
                // The secondary-sale quantity for the same order and SKU is updated to the ordered
                // quantity written here.
                skuDao.updateOfflineRecord(fulfillmentSku, arlOrdersList.get(pos).getOrderCode(), type);

                TblSecondarySaleDao dao = new TblSecondarySaleDao(context);
                dao.updateQuantity(arlOrdersList.get(pos).getOrderCode(), arlOrdersList.get(pos).getSkus().get(i).getSkuId(), fulfillmentSku.getOrderedQty());
            }
        }

        // tbl_dynamic_field_data_storage
        if (type ==1) {
            // Fulfil also saves the custom values: order-level values keyed by order code, and
            // item-level values keyed by each SKU row's id. Both are upserts, updating the
            // existing row found by field id, key, project and type, or inserting a new one.
            for (TblDynamicFieldAttribute listItem : arlTblDynamicFieldAttribute) {
                TblDynamicFieldDataStorage dynamicData = new TblDynamicFieldDataStorage();
                dynamicData.setCreatedDate(DateUtil.getCurrentDateWithTime());
                dynamicData.setFieldValue(listItem.getFieldValue());
                dynamicData.setSentFlag(0);
                dynamicData.setType(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue());
                dynamicData.setSaleId(arlOrdersList.get(pos).getOrderCode());
                dynamicData.setFieldId(listItem.getFieldId());
                dynamicData.setFieldLabel(listItem.getFieldLabel());
                dynamicData.setProjectId(CurrentUserDetails.getProjectId());

                TblDynamicFieldDataStorageDao dao = new TblDynamicFieldDataStorageDao(context);

                if (dao.isRecordExists(listItem.getFieldId(),
                        arlOrdersList.get(pos).getOrderCode(),
                        dynamicData.getProjectId(),
                        DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue())) {
                    int id = dao.getId(listItem.getFieldId(),
                            arlOrdersList.get(pos).getOrderCode(),
                            dynamicData.getProjectId(),
                            DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD.getFieldTypeValue());
                    dynamicData.setId(id);
                    dao.updateCurrentDateRecored(dynamicData);
                } else {
                    dao.insertMasterLocal(dynamicData);
                }
            }

            for (int j = 0; j < arlOrdersList.get(pos).getSkus().size(); j++) {
                // Only SKUs with entered item values get rows; SKUs without any are skipped.
                if (skuCustomStorage.containsKey(arlOrdersList.get(pos).getSkus().get(j).getSkuId())) {
                    for (TblDynamicFieldAttribute listItem : skuCustomStorage.get(arlOrdersList.get(pos).getSkus().get(j).getSkuId())) {
                        TblDynamicFieldDataStorage dynamicData = new TblDynamicFieldDataStorage();
                        dynamicData.setCreatedDate(DateUtil.getCurrentDateWithTime());
                        dynamicData.setFieldValue(listItem.getFieldValue());
                        dynamicData.setSentFlag(0);
                        dynamicData.setType(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue());
                        dynamicData.setSaleId(arlOrdersList.get(pos).getSkus().get(j).getId());
                        dynamicData.setFieldId(listItem.getFieldId());
                        dynamicData.setFieldLabel(listItem.getFieldLabel());
                        dynamicData.setProjectId(CurrentUserDetails.getProjectId());

                        TblDynamicFieldDataStorageDao dao = new TblDynamicFieldDataStorageDao(context);

                        if (dao.isRecordExists(listItem.getFieldId(),
                                arlOrdersList.get(pos).getSkus().get(j).getId(),
                                dynamicData.getProjectId(),
                                DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue())) {
                            int id = dao.getId(listItem.getFieldId(),
                                    arlOrdersList.get(pos).getSkus().get(j).getId(),
                                    dynamicData.getProjectId(),
                                    DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue());
                            dynamicData.setId(id);
                            dao.updateCurrentDateRecored(dynamicData);
                        } else {
                            dao.insertMasterLocal(dynamicData);
                        }
                    }
                }
            }
        }

    }

    /**
     * Records a cancellation with status flag 2 and the remark, updating the order header only if
     * it exists. It copies the temporary fulfilled and ordered quantities into memory, then
     * deletes the order's SKU rows and secondary-sale rows by order code.
     */
    private void saveForOrderCancellation(int pos, String cancellationRemarks) {
        // tbl_order_fulfillment
        NewTblOrderFulfillment orderFulfilment = new NewTblOrderFulfillment();
        orderFulfilment.setUserId(CurrentUserDetails.getUserId());
        orderFulfilment.setUserName(CurrentUserDetails.getUserName());
        orderFulfilment.setProjectId(CurrentUserDetails.getProjectId());
        orderFulfilment.setOrderNumber(arlOrdersList.get(pos).getOrderCode());
        orderFulfilment.setStoreId(arlOrdersList.get(pos).getStoreId());
        orderFulfilment.setCreatedDate(DateUtil.getCurrentDateWithTime());
        orderFulfilment.setTickDate(DateUtil.getCurrntDate());
        orderFulfilment.setStatusUpdateFlag(2);
        orderFulfilment.setSentFlag(0);
        orderFulfilment.setCancellationRemark(cancellationRemarks);

        NewTblOrderFulfillmentDao orderFulfilmentDao = new NewTblOrderFulfillmentDao(context);

        if (orderFulfilmentDao.isRecordExists(arlOrdersList.get(pos).getStoreId(),
                arlOrdersList.get(pos).getOrderCode())) {
            orderFulfilmentDao.updateOnlineRecord(orderFulfilment);
        }

        // tbl_order_fulfillment_sku
        for (int i = 0; i < arlOrdersList.get(pos).getSkus().size(); i++) {
            NewTblOrderFulfillmentSku fulfillmentSku = new NewTblOrderFulfillmentSku();
            fulfillmentSku.setOrderNumber(arlOrdersList.get(pos).getOrderCode());
            fulfillmentSku.setSkuId(arlOrdersList.get(pos).getSkus().get(i).getSkuId());
            fulfillmentSku.setSkuName(arlOrdersList.get(pos).getSkus().get(i).getSkuName());

            fulfillmentSku.setFulfiledQty(arlOrdersList.get(pos).getSkus().get(i).getTempFulfilledQty());
            arlOrdersList.get(pos).getSkus().get(i).setFulfiledQty(
                    arlOrdersList.get(pos).getSkus().get(i).getTempFulfilledQty());

            fulfillmentSku.setOrderedQty(arlOrdersList.get(pos).getSkus().get(i).getTempOrderedQty());
            arlOrdersList.get(pos).getSkus().get(i).setOrderedQty(arlOrdersList.get(pos).getSkus().get(i).getTempOrderedQty());

            NewTblOrderFulfillmentSkuDao skuDao = new NewTblOrderFulfillmentSkuDao(context);

            if (skuDao.isRecordExists(arlOrdersList.get(pos).getOrderCode(),
                    arlOrdersList.get(pos).getSkus().get(i).getSkuId())) {
                // Both deletions use the order code alone, so one call clears every row of the
                // order, not just this SKU.
                skuDao.deleteSkuRecord(arlOrdersList.get(pos).getOrderCode());

                TblSecondarySaleDao dao = new TblSecondarySaleDao(context);
                dao.deleteRecord(arlOrdersList.get(pos).getOrderCode());
            }
        }
    }

    /**
     * Each call builds a new DAO and queries again, so a loop that calls it on every iteration
     * queries once per call.
     */
    private List<TblDynamicFieldAttribute> getDynamicFields() {
        return new TblDynamicFieldAttributeDao(context)
                .getDynamicFieldList(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD);
    }

    /**
     * Same as getDynamicFields but for the item-level field type; it is queried again on every
     * call as well.
     */
    private List<TblDynamicFieldAttribute> getItemDynamicFields() {
        return new TblDynamicFieldAttributeDao(context)
                .getDynamicFieldList(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM);
    }
}
