/*
 * Shows one editable row per SegmentwiseSalesModel, with the brand name and two number fields for
 * sales value and sales volume, and writes each edit straight back into the list's model objects.
 * onBindViewHolder fills the fields from the model, then attaches fresh TextWatchers that parse
 * the typed text into doubles and flag the model as edited. DecimalDigitsInputFilter limits both
 * fields to digits with at most one decimal place. refreshList swaps the backing list, and the
 * watchers read the current list field on each edit, so the list the caller holds ends up with the
 * user's entries.
 */
package com.cynovex.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.database.dao.cynoVex.TblSegmentWiseSalesDataDao;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.cynovex.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandSalesDataAdapter extends RecyclerView.Adapter<BrandSalesDataAdapter.MyViewHolder> {
    private static final String TAG = "BrandSalesDataAdapter ";
    /**
     * Shared with the caller. The adapter changes these model objects in place as the user types,
     * so the caller reads the entered values from this same list.
     */
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList;
    private Context mContext;
    private TblSegmentWiseSalesDataDao tblSegmentWiseSalesDataDao;

    public BrandSalesDataAdapter(Context context,
                                 List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        this.segmentwiseSalesModelList = segmentwiseSalesModelList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public BrandSalesDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_brand_sales_data, parent, false);

        return new BrandSalesDataAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BrandSalesDataAdapter.MyViewHolder holder, int position) {

        tblSegmentWiseSalesDataDao = new TblSegmentWiseSalesDataDao();
        // set the data in items
        SegmentwiseSalesModel segmentwiseSalesModel = segmentwiseSalesModelList.get(position);
        holder.tv_brand_name.setText(segmentwiseSalesModel.getBrandName());
        // The previous bind's watchers must be detached before setText. Otherwise filling in a
        // nonzero value would fire onTextChanged, write the same number back and set the edited
        // flag to 1 even though the user typed nothing. It also stops watchers piling up on a
        // recycled EditText.
        holder.et_sales_vol.removeTextChangedListener(holder.volWatcher);
        holder.et_sales_value.removeTextChangedListener(holder.valueWatcher);

        // A zero value is shown only as a hint with empty text, so the user can type without
        // deleting it first. For example, 0.0 shows the hint "0.0" and no text, while 12.5 shows
        // the text "12.5".
        if (segmentwiseSalesModel.getSalesValue() == 0.0) {

            holder.et_sales_value.setHint("" + segmentwiseSalesModel.getSalesValue());
            holder.et_sales_value.setText("");
        } else {

            holder.et_sales_value.setText("" + segmentwiseSalesModel.getSalesValue());
        }

        if (segmentwiseSalesModel.getSalesVolume() == 0.0) {

            holder.et_sales_vol.setHint("" + segmentwiseSalesModel.getSalesVolume());
            holder.et_sales_vol.setText("");
        } else {
            holder.et_sales_vol.setText("" + segmentwiseSalesModel.getSalesVolume());
        }

        // The filter checks every keystroke against the text it would produce. With "12.5" in the
        // field, typing another 5 would give "12.55", which has two decimal digits, so the key is
        // dropped.
        holder.et_sales_value.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(0, 1)
        });
        holder.et_sales_vol.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(0, 1)
        });

        // A new watcher is made on each bind and kept on the holder, so the next bind of this
        // holder can remove it.
        holder.volWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The row is looked up by holder.getAdapterPosition() at the moment of typing, not
                // by the position of this bind. Clearing the field stores 0.0 without setting the
                // edited flag. Text that Double.parseDouble rejects, such as a lone ".", also
                // stores 0.0 unflagged, while "12." parses to 12.0 and flags the row.
                if (s.toString().isEmpty()) {
                    segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(0.0);
                } else {
                    try {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(Double.parseDouble(s.toString().trim()));
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setIsEdited(1);
                    } catch (NumberFormatException e) {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesVolume(0.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.et_sales_vol.addTextChangedListener(holder.volWatcher);

        holder.valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rules as the volume watcher apply here to the sales value.
                if (s.toString().isEmpty()) {
                    segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(0.0);
                } else {
                    try {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(Double.parseDouble(s.toString().trim()));
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setIsEdited(1);
                    } catch (NumberFormatException e) {
                        segmentwiseSalesModelList.get(holder.getAdapterPosition()).setSalesValue(0.0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.et_sales_value.addTextChangedListener(holder.valueWatcher);
    }

    @Override
    public int getItemCount() {
        return segmentwiseSalesModelList.size() > 0 ? segmentwiseSalesModelList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name;
        EditText et_sales_value, et_sales_vol;
        TextWatcher volWatcher, valueWatcher;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name = view.findViewById(R.id.tv_brand_name);
            et_sales_value = view.findViewById(R.id.et_sales_value);
            et_sales_vol = view.findViewById(R.id.et_sales_vol);
        }
    }

    // replace the list and redraw it
    public void refreshList(List<SegmentwiseSalesModel> outletModelList) {
        // Only the reference is swapped. The watchers read this field on every edit, so later
        // typing goes into the new list.
        this.segmentwiseSalesModelList = outletModelList;
        notifyDataSetChanged();
    }

    /**
     * Rejects a keystroke when the text that the edit would produce does not fit the
     * pattern. Returning null keeps the typed text as it is.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            // With digitsAfterZero 1 the quantifier becomes {0,1}. The pattern then accepts digits
            // with an optional dot and one decimal digit ("12", "12." or "12.5"), an empty string,
            // or a dot with up to one digit ("." or ".5"). The first argument is not used.
            mPattern = Pattern.compile("[0-9]+" + "((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.[0-9]{0," + digitsAfterZero + "})?");

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Builds the text as it would look after the edit: dest with the range dstart..dend
            // replaced by source[start, end). For example, dest "12" with the cursor at the end
            // and "." typed gives "12.", which matches. Returning "" cancels the insertion.
            String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
            Matcher matcher = mPattern.matcher(result);

            if (!matcher.matches()) {

                return "";

            }

            return null;

        }

    }
}
