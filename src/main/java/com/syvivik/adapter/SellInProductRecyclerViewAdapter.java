/*
 * Shows product transaction rows in a list and keeps three running totals on a parent model held
 * in MutableLiveData. Each holder gets one TextWatcher per editable field (agreed volume, agreed
 * payout, final agreed payout), and onBindViewHolder tags each field with its row position. On
 * every text change the watcher stores the parsed value on that row's model. It then calls
 * updateOnUI with the old value, which subtracts the old value from the matching total, adds the
 * new one, cuts the result to two decimals and republishes the parent.
 * setSellInProductTransactionModelList must supply the rows before anything is listed.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.model.SellInParentTransactionModel;
import com.syvivik.database.model.SellInProductTransactionModel;
import com.syvivik.util.DecimalDigitsInputFilter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public class SellInProductRecyclerViewAdapter extends RecyclerView.Adapter<SellInProductRecyclerViewAdapter.ViewHolder>{


    /**
     * Row models that the watchers edit in place; while this is null getItemCount reports 0.
     */
    private List<SellInProductTransactionModel> sellInProductTransactionModelList;
    private WeakReference<Context> context;
    /**
     * Holds the parent with the three totals; updateOnUI reads its current value, changes one
     * total and pushes the same object back.
     */
    private MutableLiveData<SellInParentTransactionModel> sellInParentTransactionModelLiveData;


    public SellInProductRecyclerViewAdapter(Context context, MutableLiveData<SellInParentTransactionModel> sellInParentTransactionModelLiveData) {
        this.context = new WeakReference<>(context);
        this.sellInParentTransactionModelLiveData = sellInParentTransactionModelLiveData;
    }

    @Override
    public SellInProductRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sell_in_product_recyclerview_itemview, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SellInProductRecyclerViewAdapter.ViewHolder holder, int position) {
        SellInProductTransactionModel sellInProductTransactionModel = sellInProductTransactionModelList.get(position);
        holder.productName.setText(sellInProductTransactionModel.getProductName());
        holder.targetVolume.setText(String.valueOf(sellInProductTransactionModel.getTargetVolume()));
        holder.targetPo.setText(String.valueOf(sellInProductTransactionModel.getTargetPayout()));
        // Tags must be set before the setText calls below, because setText fires the watchers
        // added in ViewHolder and those read the tag to pick the row model; a recycled holder
        // would otherwise write into the row it showed before.
        holder.agreedVolume.setTag(position);
        holder.agreedPo.setTag(position);
        holder.finalAgreedPo.setTag(position);

        // A field whose payout is already nonzero is locked against editing; a zero payout leaves
        // it open.
        if(sellInProductTransactionModel.getAgreedPayout() != 0.0) {
            holder.agreedPo.setEnabled(false);
        } else {
            holder.agreedPo.setEnabled(true);
        }

        if(sellInProductTransactionModel.getFinalAgreedPayout() != 0.0) {
            holder.finalAgreedPo.setEnabled(false);
        } else {
            holder.finalAgreedPo.setEnabled(true);
        }

        // Values of zero or less show as an empty field. Rebinding a positive value leaves the
        // totals unchanged: stored 5.0 gives text "5.0", the watcher parses 5.0 with preVal 5.0,
        // and the total moves by 5.0 − 5.0 = 0.
        if(sellInProductTransactionModel.getAgreedVolume() > 0) {
            holder.agreedVolume.setText(String.valueOf(sellInProductTransactionModel.getAgreedVolume()));
        }else {
            holder.agreedVolume.setText("");
        }

        if(sellInProductTransactionModel.getAgreedPayout() > 0) {
            holder.agreedPo.setText(String.valueOf(sellInProductTransactionModel.getAgreedPayout()));
        }else {
            holder.agreedPo.setText("");
        }

        if(sellInProductTransactionModel.getFinalAgreedPayout() > 0) {
            holder.finalAgreedPo.setText(String.valueOf(sellInProductTransactionModel.getFinalAgreedPayout()));
        }else {
            holder.finalAgreedPo.setText("");
        }
    }

    /**
     * Applies the change from preVal to the row's new value to one parent total chosen by reqNo: 0
     * total agreed volume, 1 total agreed payout, 2 total final agreed payout. Any other reqNo
     * changes no total but still republishes. Nothing happens while the LiveData holds no value.
     * BigDecimal.valueOf uses each double's decimal string, so the subtraction and addition run
     * exactly before the cut.
     */
    private void updateOnUI(double preVal, SellInProductTransactionModel sellInProductTransactionModel, int reqNo) {
        if(sellInParentTransactionModelLiveData.getValue() != null) {
            SellInParentTransactionModel sellInParentTransactionModel = sellInParentTransactionModelLiveData.getValue();
            if(reqNo == 0) {
                // Example: total 10.0, preVal 2.5, new 3.333 gives 10.0 − 2.5 + 3.333 = 10.833,
                // and the split below keeps two fraction digits, storing 10.83; digits are cut,
                // not rounded.
                String tempVolume =  BigDecimal.valueOf(sellInParentTransactionModel.getTotalAgreedVolume()).subtract(BigDecimal.valueOf(preVal)).add(BigDecimal.valueOf(sellInProductTransactionModel.getAgreedVolume())).toPlainString();
                // toPlainString never uses exponent notation, so the text has at most one dot and
                // the split gives the whole part, with any minus sign, and the fraction part.
                if(tempVolume.contains(".")) {
                    String[] sp = tempVolume.split("\\.");
                    if(sp[1].length() > 2) {
                        tempVolume = sp[0] + "." + sp[1].substring(0, 2);
                    }
                }
                sellInParentTransactionModel.setTotalAgreedVolume(Double.valueOf(tempVolume));
            }
            else if(reqNo == 1) {
                // Same delta-and-cut step for the agreed payout total.
                String tempVolume =  BigDecimal.valueOf(sellInParentTransactionModel.getTotalAgreedPo()).subtract(BigDecimal.valueOf(preVal)).add(BigDecimal.valueOf(sellInProductTransactionModel.getAgreedPayout())).toPlainString();
                if(tempVolume.contains(".")) {
                    String[] sp = tempVolume.split("\\.");
                    if(sp[1].length() > 2) {
                        tempVolume = sp[0] + "." + sp[1].substring(0, 2);
                    }
                }
                sellInParentTransactionModel.setTotalAgreedPo(Double.valueOf(tempVolume));
            } else if(reqNo == 2) {
                // Same step for the final agreed payout total.
                String tempVolume =  BigDecimal.valueOf(sellInParentTransactionModel.getTotalFinalAgreedPo()).subtract(BigDecimal.valueOf(preVal)).add(BigDecimal.valueOf(sellInProductTransactionModel.getFinalAgreedPayout())).toPlainString();
                if(tempVolume.contains(".")) {
                    String[] sp = tempVolume.split("\\.");
                    if(sp[1].length() > 2) {
                        tempVolume = sp[0] + "." + sp[1].substring(0, 2);
                    }
                }
                sellInParentTransactionModel.setTotalFinalAgreedPo(Double.valueOf(tempVolume));
            }
            // The object was changed in place above; setValue republishes it so observers react.
            // setValue must run on the main thread, which TextWatcher callbacks do.
            sellInParentTransactionModelLiveData.setValue(sellInParentTransactionModel);
        }
    }

    @Override
    public int getItemCount() {
        return sellInProductTransactionModelList == null ? 0 : sellInProductTransactionModelList.size();
    }

    /**
     * Watchers and input filters are attached once per holder, not on each bind, so a recycled
     * holder keeps its three watchers and only the tags change between rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView targetVolume;
        TextView targetPo;
        EditText agreedVolume;
        EditText agreedPo;
        EditText finalAgreedPo;

        public ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.product_name);
            targetVolume = itemView.findViewById(R.id.target_cases_quantity);
            targetPo = itemView.findViewById(R.id.target_payout_quantity);
            agreedVolume = itemView.findViewById(R.id.agreed_cases_quantity);
            agreedPo = itemView.findViewById(R.id.agreed_po_quantity);
            finalAgreedPo = itemView.findViewById(R.id.final_agreed_po_quantity);

            AgreedVolumeEditTextChange agreedVolumeEditTextChange = new AgreedVolumeEditTextChange(agreedVolume);
            agreedVolume.addTextChangedListener(agreedVolumeEditTextChange);
            // setFilters replaces any filters from the layout with a single
            // DecimalDigitsInputFilter built with 6 and 2; the same is done for the other two
            // fields.
            agreedVolume.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(6,2) });

            AgreedPoEditTextChange agreedPoEditTextChange = new AgreedPoEditTextChange(agreedPo);
            agreedPo.addTextChangedListener(agreedPoEditTextChange);
            agreedPo.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(6,2) });

            FinalAgreedPoEditTextChange finalAgreedPoEditTextChange = new FinalAgreedPoEditTextChange(finalAgreedPo);
            finalAgreedPo.addTextChangedListener(finalAgreedPoEditTextChange);
            finalAgreedPo.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(6,2) });
        }

    }

    /**
     * Replaces the backing list without calling any notify method, so the caller must trigger a
     * redraw for the new rows to show.
     */
    public void setSellInProductTransactionModelList(List<SellInProductTransactionModel> sellInProductTransactionModelList) {
        this.sellInProductTransactionModelList = sellInProductTransactionModelList;
    }

    /**
     * All three watchers follow one flow: find the row through the field's tag, keep the old
     * value, parse the new text, store it on the row, then pass the old value to updateOnUI so the
     * total moves by the difference.
     */
    public class AgreedVolumeEditTextChange implements TextWatcher {

        private EditText editText;

        AgreedVolumeEditTextChange(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {
            // Taking the position from the tag rather than a stored index lets the watcher follow
            // whichever row the holder is bound to now.
            int position = (int) editText.getTag();
            SellInProductTransactionModel sellInProductTransactionModel = sellInProductTransactionModelList.get(position);
            String valueS = e.toString();
            // Read before the setter so updateOnUI can take the old amount back out of the total.
            double preVal = sellInProductTransactionModel.getAgreedVolume();
            // Empty text counts as 0, and a lone "." becomes "0.", which parses to 0.0;
            // Double.parseDouble would throw NumberFormatException on either raw string.
            if(valueS.equals(""))
                valueS = "0";
            else if(valueS.equals(".")) {
                valueS = "0.";
            }
            sellInProductTransactionModel.setAgreedVolume(Double.parseDouble(valueS));
            updateOnUI(preVal, sellInProductTransactionModel, 0);
        }
    }

    /**
     * Same flow as AgreedVolumeEditTextChange, applied to the agreed payout with reqNo 1.
     */
    public class AgreedPoEditTextChange implements TextWatcher {

        private EditText editText;

        AgreedPoEditTextChange(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {
            int position = (int) editText.getTag();
            SellInProductTransactionModel sellInProductTransactionModel = sellInProductTransactionModelList.get(position);
            String valueS = e.toString();
            double preVal = sellInProductTransactionModel.getAgreedPayout();
            if(valueS.equals(""))
                valueS = "0";
            else if(valueS.equals(".")) {
                valueS = "0.";
            }
            sellInProductTransactionModel.setAgreedPayout(Double.parseDouble(valueS));
            updateOnUI(preVal, sellInProductTransactionModel, 1);
        }
    }

    /**
     * Same flow, applied to the final agreed payout with reqNo 2.
     */
    public class FinalAgreedPoEditTextChange implements TextWatcher {

        private EditText editText;

        FinalAgreedPoEditTextChange(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {
            int position = (int) editText.getTag();
            SellInProductTransactionModel sellInProductTransactionModel = sellInProductTransactionModelList.get(position);
            String valueS = e.toString();
            double preVal = sellInProductTransactionModel.getFinalAgreedPayout();
            if(valueS.equals(""))
                valueS = "0";
            else if(valueS.equals(".")) {
                valueS = "0.";
            }
            sellInProductTransactionModel.setFinalAgreedPayout(Double.parseDouble(valueS));
            updateOnUI(preVal, sellInProductTransactionModel, 2);
        }
    }
}
