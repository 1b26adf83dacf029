/*
 * Binds one editable row per brand, with a sales value field and a sales volume field, and writes
 * what the user types straight into the SegmentwiseSalesModel objects of the held list. Each bind
 * detaches the holder's earlier watchers, fills the fields from the model, installs a one-decimal
 * input filter and attaches fresh watchers that parse the text and mark the row edited. The list
 * is the caller's own reference, so the caller sees edits in the same model objects. refreshList
 * swaps in a new list and redraws.
 */
package com.syvivik.cynovex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandSalesDataAdapter extends RecyclerView.Adapter<BrandSalesDataAdapter.MyViewHolder> {
    private static final String TAG = "BrandSalesDataAdapter ";
    
    /**
     * Models that the watchers edit in place.
     */
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList;
    private Context mContext;
    private TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name;
        EditText et_sales_value;
        EditText et_sales_vol;
        /**
         * Kept on the holder so the next bind can detach them before the holder is reused for
         * another row.
         */
        TextWatcher volWatcher;
        TextWatcher valueWatcher;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name = view.findViewById(R.id.tv_brand_name);
            et_sales_value = view.findViewById(R.id.et_sales_value);
            et_sales_vol = view.findViewById(R.id.et_sales_vol);
        }
    }

    public BrandSalesDataAdapter(Context mContext, List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        this.segmentwiseSalesModelList = segmentwiseSalesModelList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_brand_sales_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
         tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        
        SegmentwiseSalesModel segmentwiseSalesModel = segmentwiseSalesModelList.get(position);
        holder.tv_brand_name.setText(segmentwiseSalesModel.getBrandName());
        // Detached before setText; otherwise filling the fields for this position would fire the
        // previous watchers and overwrite a model with the new row's text.
        holder.et_sales_vol.removeTextChangedListener(holder.volWatcher);
        holder.et_sales_value.removeTextChangedListener(holder.valueWatcher);

        // A zero figure appears only as a hint, with the field left empty; any other figure is
        // placed in the field as text.
        if (segmentwiseSalesModel.getSalesValue() == 0) {
            holder.et_sales_value.setHint(segmentwiseSalesModel.getSalesValue() + "");
            holder.et_sales_value.setText("");
        } else {
            holder.et_sales_value.setText(segmentwiseSalesModel.getSalesValue() + "");
        }

        if (segmentwiseSalesModel.getSalesVolume() == 0) {
            holder.et_sales_vol.setHint(segmentwiseSalesModel.getSalesVolume() + "");
            holder.et_sales_vol.setText("");
        } else {
            holder.et_sales_vol.setText(segmentwiseSalesModel.getSalesVolume() + "");
        }

        // Both fields use the same filter, which accepts numbers with at most one decimal digit.
        holder.et_sales_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, 1)});
        holder.et_sales_vol.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, 1)});

        // Empty text sets volume to 0 without marking the row edited. A parsable number sets the
        // volume and sets isEdited to 1. Text that fails to parse, such as a lone "." that the
        // filter allows, sets 0.
        holder.volWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence str, int start, int before, int count) {

                if (str.toString().isEmpty()) {
                    // getAdapterPosition is read when the text changes, not the bound position, so
                    // the write goes to the row the holder shows at that moment.
                    segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(0);
                }else {
                    try {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(Double.parseDouble(str.toString().trim()));
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setIsEdited(1);
                    } catch (NumberFormatException e) {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(0);
                    }
                }
            }
        };
        holder.et_sales_vol.addTextChangedListener(holder.volWatcher);

        // Same rules as the volume watcher, applied to sales value.
        holder.valueWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence str, int start, int before, int count) {

                if (str.toString().isEmpty()) {
                    segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(0);
                }else {
                    try {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(Double.parseDouble(str.toString().trim()));
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setIsEdited(1);
                    } catch (NumberFormatException e) {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(0);
                    }
                }
            }
        };
        holder.et_sales_value.addTextChangedListener(holder.valueWatcher);
    }

    @Override
    public int getItemCount() {
        return segmentwiseSalesModelList.size() > 0 ? segmentwiseSalesModelList.size() : 0;
    }

    /**
     * With digitsAfterZero = 1 the pattern becomes "[0-9]+((\.[0-9]{0,1})?)||(\.[0-9]{0,1})?". That
     * matches "12", "12.", "12.5", ".", ".5" or empty text. digitsBeforeZero does not appear in the
     * pattern.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.[0-9]{0," + digitsAfterZero + "})?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The check runs on the text that this edit would produce. An edit is refused (empty
            // replacement) when that text fails the pattern; otherwise returning null keeps the
            // input as typed.
            String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
            // matches() needs the whole candidate text to fit. Typing 5 after "12.3" gives
            // "12.35", which is refused; typing 5 after "12." gives "12.5", which is kept.
            // Deleting from "12.5" to "12." is also kept.
            Matcher matcher = mPattern.matcher(result);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * Replaces the held list and redraws all rows; later edits go to the new list's models.
     */
    public void refreshList(List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        this.segmentwiseSalesModelList = segmentwiseSalesModelList;
        notifyDataSetChanged();
    }
}
