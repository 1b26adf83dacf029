/*
 * Lists SKU rows with a target and two editable fields, tie-up and MTD achievement, and tracks
 * what each edit means for storage. Whenever either field changes, its watcher passes both current
 * texts to updateMapTransactions. That method compares them with the row's loaded values and
 * writes a status code into transactionStatusMap. It also keeps an edited copy of the row in
 * transactions. Both maps come from the caller and are changed in place, so the caller reads the
 * outcome from them after editing; the list models themselves are left untouched.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.sellinsale.SellInSaleModel;
import com.syvivik.util.CommonUtil;

import java.util.List;
import java.util.Map;

public class SellInSaleAdapter extends RecyclerView.Adapter<SellInSaleAdapter.ItemViewHolder> {

    private List<SellInSaleModel> sellInSaleModelList;
    private Context context;
    /**
     * Status codes that updateMapTransactions stores per sellInSaleId.
     */
    private final int NOT_MODIFIED = 0;
    private final int UPDATE = 1;
    private final int INSERT = 2;
    private final int DELETE = 3;

    /**
     * Caller-owned map from sellInSaleId to one of the codes above, overwritten on each edit to
     * that row.
     */
    private Map<Integer, Integer> transactionStatusMap;

    /**
     * Caller-owned map from sellInSaleId to a copy of the row holding the current field text, with
     * empty text stored as null.
     */
    private Map<Integer, SellInSaleModel> transactions;

    public SellInSaleAdapter(List<SellInSaleModel> sellInSaleModelList, Context context, Map<Integer, Integer> transactionStatusMap, Map<Integer, SellInSaleModel> transactions) {
        this.sellInSaleModelList = sellInSaleModelList;
        this.transactionStatusMap = transactionStatusMap;
        this.transactions = transactions;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sell_in_sale_single_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {


        holder.textSkuName.setText(sellInSaleModelList.get(position).getSkuName());
        holder.textTarget.setText(String.valueOf(sellInSaleModelList.get(position).getTargetUploaded()));
        // Each setText here also fires the watchers attached in ItemViewHolder, so binding alone
        // can record a status and a copy for the row. It uses whatever the other field holds at
        // that moment. A null stored value shows as an empty field.
        if(sellInSaleModelList.get(position).getTieUp() != null) {
            holder.editTextTieUp.setText(String.valueOf(sellInSaleModelList.get(position).getTieUp()));
        } else {
            holder.editTextTieUp.setText("");
        }
        if(sellInSaleModelList.get(position).getMtdAchievement() != null) {
            holder.editTextMtdAchievement.setText(String.valueOf(sellInSaleModelList.get(position).getMtdAchievement()));
        } else {
            holder.editTextMtdAchievement.setText("");
        }
        // Tie-up stays editable only while getTieupCount is below 2, for example 0 or 1; from 2
        // upward it is locked.
        if(sellInSaleModelList.get(position).getTieupCount() < 2)
            holder.editTextTieUp.setEnabled(true);
        else
            holder.editTextTieUp.setEnabled(false);

        // One filter built with argument 3 is shared by both fields and reinstalled on every bind,
        // replacing earlier filters.
        CommonUtil.DecimalDigitsInputFilter decimalDigitsInputFilter = new CommonUtil.DecimalDigitsInputFilter(3);
        holder.editTextTieUp.setFilters(new CommonUtil.DecimalDigitsInputFilter[]{decimalDigitsInputFilter});
        holder.editTextMtdAchievement.setFilters(new CommonUtil.DecimalDigitsInputFilter[]{decimalDigitsInputFilter});

    }

    /**
     * Compares the list model's stored values, which this method never changes, with the current
     * text of both fields; empty text counts as cleared. Both stored: NOT_MODIFIED if both texts
     * equal their stored strings, UPDATE if both are filled but differ, DELETE if either is
     * cleared. Neither stored: any text gives INSERT, none gives NOT_MODIFIED.
     */
    private void updateMapTransactions(String tieUp, String mtdAchievement, int position) {

        Integer sellInSaleId = sellInSaleModelList.get(position).getSellInSaleId();
        SellInSaleModel sellInSaleModel = sellInSaleModelList.get(position);

            if(sellInSaleModel.getTieUp() != null && sellInSaleModel.getMtdAchievement() != null) {
                if(tieUp.length() > 0 && mtdAchievement.length() > 0) { // Either update or No change
                    if(sellInSaleModel.getTieUp().equals(tieUp) && sellInSaleModel.getMtdAchievement().equals(mtdAchievement)) { // No Change in value
                        transactionStatusMap.put(sellInSaleId, NOT_MODIFIED);
                    } else {
                        transactionStatusMap.put(sellInSaleId, UPDATE);
                    }
                } else {
                    transactionStatusMap.put(sellInSaleId, DELETE);
                }
            } else if(sellInSaleModel.getTieUp() == null && sellInSaleModel.getMtdAchievement() == null) {
                if(tieUp.length() > 0 || mtdAchievement.length() > 0) {
                  transactionStatusMap.put(sellInSaleId, INSERT);
                } else {
                    transactionStatusMap.put(sellInSaleId, NOT_MODIFIED);
                }
            } else if(sellInSaleModel.getTieUp() == null) {
                if(tieUp.length() > 0 && mtdAchievement.length() > 0) {
                    transactionStatusMap.put(sellInSaleId, UPDATE);
                } else if(tieUp.length() == 0 && mtdAchievement.length() > 0) {
                    if(sellInSaleModel.getMtdAchievement().equals(mtdAchievement)) {
                        transactionStatusMap.put(sellInSaleId, NOT_MODIFIED);
                    } else {
                        transactionStatusMap.put(sellInSaleId, UPDATE);
                    }
                } else {
                    transactionStatusMap.put(sellInSaleId, DELETE);
                }
            } else {
                if(tieUp.length() > 0 && mtdAchievement.length() > 0) {
                    transactionStatusMap.put(sellInSaleId, UPDATE);
                } else if(mtdAchievement.length() == 0 && tieUp.length() > 0) {
                    if(sellInSaleModel.getTieUp().equals(tieUp)) {
                        transactionStatusMap.put(sellInSaleId, NOT_MODIFIED);
                    } else {
                        transactionStatusMap.put(sellInSaleId, UPDATE);
                    }
                } else {
                    transactionStatusMap.put(sellInSaleId, DELETE);
                }
            }

       // A copy is built on every call but stored only when the id has no entry yet, so the first
       // copy is kept and later edits just overwrite its two fields below. Because edits go to the
       // copy, the comparisons above always measure against the loaded values.
       SellInSaleModel sellInSale = new SellInSaleModel(sellInSaleModel.getSellInSaleId(), sellInSaleModel.getMonthYear(), sellInSaleModel.getProjectId(), sellInSaleModel.getOutletId(), sellInSaleModel.getSkuName(), sellInSaleModel.getSkuId(), sellInSaleModel.getTargetUploaded(), sellInSaleModel.getTieupCount(), sellInSaleModel.getTieUp(), sellInSaleModel.getMtdAchievement());

        if(!transactions.containsKey(sellInSaleId)) {
            transactions.put(sellInSaleId, sellInSale);
        }

        // Empty text is saved as null, the same form a missing value has on the model.
        if(tieUp.length() == 0) {
            transactions.get(sellInSaleId).setTieUp(null);
        } else {
            transactions.get(sellInSaleId).setTieUp(tieUp);
        }

        if(mtdAchievement.length() == 0) {
            transactions.get(sellInSaleId).setMtdAchievement(null);
        } else {
            transactions.get(sellInSaleId).setMtdAchievement(mtdAchievement);
        }

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null.
        return sellInSaleModelList.size();
    }

    /**
     * Each watcher reads both fields whenever either one changes, so the status covers the pair.
     * getAdapterPosition returns NO_POSITION for a holder not tied to a current position, and such
     * changes are dropped.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textSkuName;
        private TextView textTarget;
        private EditText editTextTieUp;
        private EditText editTextMtdAchievement;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            textSkuName = itemView.findViewById(R.id.text_sku_name);
            textTarget = itemView.findViewById(R.id.text_target);
            editTextTieUp = itemView.findViewById(R.id.edit_text_tie_up);
            editTextMtdAchievement = itemView.findViewById(R.id.edit_text_mtd_achievement);
            editTextTieUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String tieUp = s.toString();
                    String mtdAchievement = editTextMtdAchievement.getText().toString();

                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        updateMapTransactions(tieUp, mtdAchievement, position);
                    }
                }
            });

            editTextMtdAchievement.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String tieUp = editTextTieUp.getText().toString();
                    String mtdAchievement = s.toString();

                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        updateMapTransactions(tieUp, mtdAchievement, position);
                    }
                }
            });
        }
    }
}
