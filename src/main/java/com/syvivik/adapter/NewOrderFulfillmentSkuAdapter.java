/*
 * Shows one row per order SKU in a RecyclerView, with a product name, an ordered quantity, an
 * already-fulfilled quantity and a fulfilled quantity, and writes what the user types back into
 * the same NewTblOrderFulfillmentSku objects the caller passed in. The type value set at
 * construction picks the mode: fulfilling (1), editing the order (2) or read-only. Typed values go
 * into temp quantities, where -1 means blank. The caller later passes the list to the check
 * methods before saving. The fulfillment mode also keeps the static SKU id list and custom-field
 * map of NewOrderFulfillmentAdapter in step with which rows have a fulfilled value.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.kotlin.CustomFieldUtils;
import com.syvivik.database.TblDynamicFieldDataStorage;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.model.NewTblOrderFulfillmentSku;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DynamicFieldTypeForScreen;

import java.util.HashMap;
import java.util.List;

public class NewOrderFulfillmentSkuAdapter extends RecyclerView.Adapter<NewOrderFulfillmentSkuAdapter.ViewHolder> {

    private final static String TAG = "NewOrderFulfillmentSkuAdapter";
    private CustomFieldUtils customFieldUtils;
    /**
     * Custom-field values per SKU id, passed as the existing data when the add button opens the
     * item custom-field screen.
     */
    private HashMap<Integer, List<TblDynamicFieldDataStorage>> itemCustomField;
    private Context mContext;
    private List<NewTblOrderFulfillmentSku> arlSkusResponses;
    private int type;
    private int orderStatus;
    /**
     * Scratch values written on each bind from the row being bound. They are shared across all
     * rows, so they only hold the last bound row's values.
     */
    private int intOrderedQty, intFulfilledQty;
    /**
     * Holds the holder most recently created by onCreateViewHolder.
     */
    private ViewHolder viewHolder;
    private boolean fieldVisible;
    /**
     * Project settings for the current user, loaded once in the constructor; the max quantity
     * limit read from it drives the red highlight and the warning toast.
     */
    private TblProjects project;

    public NewOrderFulfillmentSkuAdapter(Context context, List<NewTblOrderFulfillmentSku> arlSkusResponses, int type, HashMap<Integer, List<TblDynamicFieldDataStorage>> itemCustomField, CustomFieldUtils customFieldUtils, int orderStatus, boolean fieldVisible) {

        this.mContext = context;
        this.arlSkusResponses = arlSkusResponses;
        this.type = type;
        this.orderStatus = orderStatus;
        this.itemCustomField = itemCustomField;
        this.customFieldUtils = customFieldUtils;
        this.fieldVisible = fieldVisible;
        TblProjectsDao tblProjectsDao = new TblProjectsDao(mContext);
        project = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sku_row_order, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // type 1: fulfillment, type 2: editable order, otherwise read-only
        if (type == 1) {
            holder.etFulfilledQuantity.setVisibility(View.VISIBLE);
            holder.etOrderedQuantity.setEnabled(false);
            holder.etOrderedQuantity.setBackgroundResource(0);
        } else if (type == 2) {
            holder.etFulfilledQuantity.setVisibility(View.GONE);
            holder.etOrderedQuantity.setEnabled(true);
            holder.etOrderedQuantity.setBackgroundResource(R.drawable.white_background_round);
        } else {
            holder.etFulfilledQuantity.setVisibility(View.GONE);
            holder.etOrderedQuantity.setEnabled(false);
            holder.etOrderedQuantity.setBackgroundResource(0);

        }


        // Detach the watcher left by an earlier bind before any setText below. Otherwise filling
        // in this row's text would fire the old watcher and overwrite the temp ordered quantity
        // and the updated flag of whatever item the holder showed before.
        if (holder.orderedWatcher != null) {
            holder.etOrderedQuantity.removeTextChangedListener(holder.orderedWatcher);
            holder.orderedWatcher = null;
        }

        intOrderedQty = arlSkusResponses.get(position).getOrderedQty();
        intFulfilledQty = arlSkusResponses.get(position).getFulfiledQty();

        if (arlSkusResponses.size() > 0) {
            holder.tvProduct.setText(arlSkusResponses.get(position).getSkuName());
            // -1 marks an unknown already-fulfilled amount and is shown as 0.
            if (arlSkusResponses.get(position).getAlreadyFulfilledQty() != -1) {
                holder.tvAlreadyFulfilledQuantity.setText(String.valueOf(arlSkusResponses.get(position).getAlreadyFulfilledQty()));
            } else {
                holder.tvAlreadyFulfilledQuantity.setText("0");
            }
            // Once the user has edited the ordered field, the temp value wins over the stored one,
            // so a scrolled-away row keeps its edit; a temp of -1 shows an empty field.
            if (arlSkusResponses.get(position).isOrderUpdated()) {
                if (arlSkusResponses.get(holder.getAdapterPosition()).getTempOrderedQty() == -1) {
                    holder.etOrderedQuantity.setText("");
                } else {
                    holder.etOrderedQuantity.setText(String.valueOf(arlSkusResponses.get(holder.getAdapterPosition()).getTempOrderedQty()));
                }
            } else {
                holder.etOrderedQuantity.setText(String.valueOf(intOrderedQty));
            }

            if (arlSkusResponses.get(holder.getAdapterPosition()).getTempFulfilledQty() >= 0) {
                holder.etFulfilledQuantity.setText(String.valueOf(arlSkusResponses.get(holder.getAdapterPosition()).getTempFulfilledQty()));
                holder.etFulfilledQuantity.setHint("");
            } else {
                holder.etFulfilledQuantity.setText("");
                // With no fulfilled value yet, the hint suggests the remaining quantity: ordered
                // 10 and already fulfilled 4 gives hint 6; an already-fulfilled value of -1 is
                // clamped to 0, giving hint 10.
                holder.etFulfilledQuantity.setHint(String.valueOf((intOrderedQty - Math.max(0, arlSkusResponses.get(holder.getAdapterPosition()).getAlreadyFulfilledQty()))));
            }
        }
        // Highlight ordered quantity above the project's maximum
        if (holder.etOrderedQuantity.getText().toString().length() > 0 && project.getMaxSSQuantityAllowed() != 0) {
            // The limit is stored as text and parsed here, and it only applies when
            // getMaxSSQuantityAllowed is non-zero.
            if (Integer.parseInt(holder.etOrderedQuantity.getText().toString().trim()) > Integer.parseInt(project.getMaxSSQuantity())) {

                holder.etOrderedQuantity.setTextColor(Color.RED);
            } else {

                holder.etOrderedQuantity.setTextColor(Color.BLACK);
            }
        }

        // A row whose ordered quantity is already fully fulfilled (for example 5 and 5) gets no
        // further fulfilled input.
        if (holder.etOrderedQuantity.getText().toString().length() > 0 && Integer.parseInt(holder.tvAlreadyFulfilledQuantity.getText().toString()) == Integer.parseInt(holder.etOrderedQuantity.getText().toString())) {

            holder.etFulfilledQuantity.setEnabled(false);
        } else {
            holder.etFulfilledQuantity.setEnabled(true);
        }

        if (type == 2) {
            // Each afterTextChanged stores the typed ordered quantity (or -1 when cleared) and
            // sets orderUpdated, so a later rebind shows the typed value instead of the stored
            // one.
            holder.orderedWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {

                        arlSkusResponses.get(holder.getAdapterPosition()).setTempOrderedQty(Integer.valueOf(s.toString()));
                    } else {
                        arlSkusResponses.get(holder.getAdapterPosition()).setTempOrderedQty(-1);
                    }
                    arlSkusResponses.get(holder.getAdapterPosition()).setOrderUpdated(true);
                    if (s.toString().length() > 0 && project.getMaxSSQuantityAllowed() != 0) {

                        // Over the limit, the value is still stored; the user only gets red text
                        // and a toast.
                        if (Integer.parseInt(s.toString().trim()) > Integer.parseInt(project.getMaxSSQuantity())) {

                            holder.etOrderedQuantity.setTextColor(Color.RED);
                            Toast.makeText(mContext, "Maximum allowed value: " + project.getMaxSSQuantity(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            holder.etOrderedQuantity.setTextColor(Color.BLACK);
                        }
                    }
                }
            };
            holder.etOrderedQuantity.addTextChangedListener(holder.orderedWatcher);


        }

        if (type == 1) {
            // The add button starts disabled until a fulfilled quantity is entered.
            if (holder.etFulfilledQuantity.getText().toString().equals("")) {
                holder.addButton.setEnabled(false);
            }
            holder.etFulfilledQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty value stores the fulfilled quantity and adds the SKU id to the
                    // shared list once. Clearing the field sets the quantity back to -1, removes
                    // the id, and drops any custom-field data saved for that SKU.
                    if (s.toString().length() > 0) {
                        holder.addButton.setEnabled(true);
                        arlSkusResponses.get(holder.getAdapterPosition()).setTempFulfilledQty(Integer.parseInt(s.toString()));
                        if (!NewOrderFulfillmentAdapter.skuIdsList.contains(arlSkusResponses.get(holder.getAdapterPosition()).getSkuId())) {
                            NewOrderFulfillmentAdapter.skuIdsList.add(arlSkusResponses.get(holder.getAdapterPosition()).getSkuId());
                        }
                    } else {
                        holder.addButton.setEnabled(false);
                        arlSkusResponses.get(holder.getAdapterPosition()).setTempFulfilledQty(-1);
                        // Boxing the id makes this List.remove(Object), which removes by value
                        // rather than by index.
                        NewOrderFulfillmentAdapter.skuIdsList.remove(new Integer(arlSkusResponses.get(holder.getAdapterPosition()).getSkuId()));
                        NewOrderFulfillmentAdapter.skuCustomStorage.remove(arlSkusResponses.get(holder.getAdapterPosition()).getSkuId());
                    }
                    arlSkusResponses.get(holder.getAdapterPosition()).setUpdated(true);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The custom-field button is shown only outside modes 2 and 3, and only when fieldVisible
        // is true.
        if (type == 2 || type == 3 || !fieldVisible) {
            holder.addButton.setVisibility(View.GONE);
        } else {

            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item custom-field data set for this SKU, passing in the values
                    // already held for its id.
                    customFieldUtils.getDataSet(DynamicFieldTypeForScreen.FULFILLMENT_ORDER_CUSTOM_FIELD_ITEM.getFieldTypeValue(), null, arlSkusResponses.get(position).getSkuId(), itemCustomField.get(arlSkusResponses.get(position).getSkuId()), 1);
                }
            });
        }
    }

    /**
     * Returns false and shows a message on the first failing row. The flag stays set once any row
     * has a fulfilled value, so that row and every later row are checked against two limits. For
     * ordered 10 and already fulfilled 4, a fulfilled value of 7 passes the first check (not above
     * 10) but fails the second (above 6). If no row has a value, a toast reports that all are
     * blank.
     */
    public boolean checkValidationForFulfilledQuantity(List<NewTblOrderFulfillmentSku> arlSkusResponses) {
        boolean fullFilledExists = false;
        for (int i = 0; i < arlSkusResponses.size(); i++) {
            if (arlSkusResponses.get(i).getTempFulfilledQty() >= 0) {
                fullFilledExists = true;
            }
            if (fullFilledExists) {
                if (arlSkusResponses.get(i).getTempFulfilledQty() > arlSkusResponses.get(i).getOrderedQty()) {
                    Gac.getInstance().showMessage("Fulfilled quantity can not be greater than Ordered quantity for " + arlSkusResponses.get(i).getSkuName());
                    return false;
                }
                if (arlSkusResponses.get(i).getTempFulfilledQty() > (arlSkusResponses.get(i).getOrderedQty() - arlSkusResponses.get(i).getAlreadyFulfilledQty())) {
                    Gac.getInstance().showMessage("Fulfilled quantity can not be greater than difference of Ordered and Already fulfilled quantity for " + arlSkusResponses.get(i).getSkuName());
                    return false;
                }
            }
        }
        if (!fullFilledExists) {
            Toast.makeText(mContext, "Fulfilled quantity can not be blank for all the items.", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    /**
     * Stops at the first row whose temp ordered quantity is blank (-1) or below its
     * already-fulfilled quantity, showing a message and returning false.
     */
    public boolean checkEmptyForOrderedQuantity(List<NewTblOrderFulfillmentSku> arlSkusResponses) {

        for (int i = 0; i < arlSkusResponses.size(); i++) {

            if (arlSkusResponses.get(i).getTempOrderedQty() == -1) {
                Gac.getInstance().showMessage(mContext.getResources().getString(R.string.ordered_quantity_blank_alert) + " " + arlSkusResponses.get(i).getSkuName());
                return false;
            } else {

                if (arlSkusResponses.get(i).getTempOrderedQty() < arlSkusResponses.get(i).getAlreadyFulfilledQty()) {
                    Gac.getInstance().showMessage("Ordered quantity can not be less than already fulfilled quantity " + arlSkusResponses.get(i).getFulfiledQty() + " for " + arlSkusResponses.get(i).getSkuName());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one row's temp ordered quantity differs from its stored ordered
     * quantity; a blank temp of -1 also counts as a change. Otherwise it shows a prompt and
     * returns false.
     */
    boolean checkUpdateForOrderedQuantity(List<NewTblOrderFulfillmentSku> arlSkusResponses) {

        boolean isQuantityChanged = false;
        for (int i = 0; i < arlSkusResponses.size(); i++) {

            if (arlSkusResponses.get(i).getTempOrderedQty() != arlSkusResponses.get(i).getOrderedQty()) {
                isQuantityChanged = true;
                break;
            }
        }

        if (!isQuantityChanged) {

            Gac.getInstance().showMessage("Please update quantity for atleast one SKU.");
        }
        return isQuantityChanged;
    }


    @Override
    public int getItemCount() {
        return arlSkusResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvProduct;
        private final EditText etOrderedQuantity;
        private final EditText etFulfilledQuantity;
        private final TextView tvAlreadyFulfilledQuantity;
        private final ImageView addButton;
        /**
         * Kept on the holder so the next bind can detach it before reusing the row.
         */
        private TextWatcher orderedWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            tvProduct = itemView.findViewById(R.id.tvProduct);
            etOrderedQuantity = itemView.findViewById(R.id.etOrderedQuantity);
            etFulfilledQuantity = itemView.findViewById(R.id.etFulfilledQuantity);
            tvAlreadyFulfilledQuantity = itemView.findViewById(R.id.tvAlreadyFulfilledQuantity);
            addButton = itemView.findViewById(R.id.addButton);
        }
    }
}
