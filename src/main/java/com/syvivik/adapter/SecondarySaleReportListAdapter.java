/*
 * Shows a secondary sale report list with a header row at position 0 and one row per
 * SecondarySaleReport after it. getCount adds one for the header, so list position p maps to data
 * item p-1 in both binding and the detail dialog. The cursor lCur supplies the display names for
 * brand, product category and product. It must already sit on a row when the constructor runs, and
 * it is read again every time a dialog opens. Each row is checked against the static brand,
 * category and product choices of SecondarySaleReportActivity. Rows that do not match keep their
 * place but have all three columns hidden, and tapping a row's SKU column opens a per-date
 * breakdown.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvivik.R;
import com.syvivik.activity.reports.SecondarySaleReportActivity;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReport;
import com.syvivik.webservice.apimodel.reports.SecondarySaleReport2;

import java.util.List;

public class SecondarySaleReportListAdapter extends ArrayAdapter<SecondarySaleReport> {
    /**
     * Layout inflated for data rows; the header uses a separate fixed layout.
     */
    private final int resourceId;
    private final Context mContext;
    /**
     * Kept open after construction because createDetailDialog reads its label columns again, so it
     * must stay open and on the same row.
     */
    private final Cursor lCur;
    /**
     * "All " plus the cursor's label, for example "All Brand" for label "Brand". A button showing
     * this text means that filter is off.
     */
    private final String ALL_PRODUCTS_LABEL;
    private final String ALL_BRANDS_LABEL;
    private final String ALL_PRODUCT_CATEGORY_LABEL;

    public SecondarySaleReportListAdapter(Context context, int textViewResourceId, List<SecondarySaleReport> list, Cursor lCur) {
        super(context, textViewResourceId,list);
        resourceId = textViewResourceId;
        mContext =context;
        this.lCur = lCur;
        ALL_BRANDS_LABEL = "All " +lCur.getString(lCur.getColumnIndexOrThrow("brands_label"));
        ALL_PRODUCT_CATEGORY_LABEL = "All " +lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"));
        ALL_PRODUCTS_LABEL = "All " +lCur.getString(lCur.getColumnIndexOrThrow("products_label"));
    }
    class ViewHolder{
        TextView SKUTextView;
        TextView QtyTextView;
        TextView valueTextView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // The header is inflated fresh and never given a tag. When it later comes back as
        // convertView, the tag check below rejects it, so a header is never reused as a data row.
        if(position == 0)
        {
            View rowView = inflater.inflate(R.layout.secondary_sale_report_list_item_header,null);

            return rowView;
        }
        // try to reuse a view
        if(convertView != null && convertView.getTag() != null)
        {
            holder = (ViewHolder) convertView.getTag();

        }else
        {
            // No parent is passed, so the root layout parameters of the row layout are not
            // applied.
            convertView = inflater.inflate(resourceId,null);
            holder = new ViewHolder();

            holder.SKUTextView = convertView.findViewById(R.id.column1);
            holder.QtyTextView = convertView.findViewById(R.id.column2);
            holder.valueTextView = convertView.findViewById(R.id.column3);

            convertView.setTag(holder);
        }

        bindDataToView(position,holder);

        final ViewHolder viewHolder = holder;

        // Replaced on every getView so the click uses this call's position, not the one a recycled
        // view showed before.
        holder.SKUTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createDetailDialog(position,viewHolder);
            }
        });

        return convertView;
    }

    private void createDetailDialog(int position, ViewHolder holder){


        // Position minus one skips the header. Position 0 never reaches here because the header
        // row has no click listener.
        SecondarySaleReport skuStock = getItem(position-1);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(skuStock.getSku());
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View detailLayout = inflater.inflate(R.layout.report_detail_view,null);
        TextView textView = detailLayout.findViewById(R.id.brandLabel);
        // Label captions come from the cursor with a colon added, for example "Brand: ".
        textView.setText(String.format("%s: ",lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))));
        textView = detailLayout.findViewById(R.id.productCategoryLabel);
        textView.setText(String.format("%s: ",lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))));
        textView = detailLayout.findViewById(R.id.productLabel);
        textView.setText(String.format("%s: ",lCur.getString(lCur.getColumnIndexOrThrow("products_label"))));
        textView = detailLayout.findViewById(R.id.brand);
        textView.setText(skuStock.getBrand());
        textView = detailLayout.findViewById(R.id.productCategory);
        textView.setText(skuStock.getProductC());
        textView = detailLayout.findViewById(R.id.product);
        textView.setText(skuStock.getProduct());

        // Breakdown rows are added only when the item has date entries. Each entry adds one row
        // with its date, units, and value formatted with the "#.##" pattern.
        if(skuStock.getSkuDateList() != null && skuStock.getSkuDateList().size() > 0){

            LinearLayout detailListLayout = detailLayout.findViewById(R.id.detail_layout);
            for (SecondarySaleReport2 skuStock2 : skuStock.getSkuDateList()){

                LinearLayout normsListItemLayout = (LinearLayout)View.inflate(mContext, R.layout.norms_list_item, null);
                detailListLayout.addView(normsListItemLayout);
                textView = normsListItemLayout.findViewById(R.id.column1);
                textView.setText(skuStock2.getDate());
                textView = normsListItemLayout.findViewById(R.id.column2);
                textView.setText(String.valueOf(skuStock2.getUnits()));
                textView = normsListItemLayout.findViewById(R.id.column3);
                textView.setText(CommonUtil.modifyDoubleValue(skuStock2.getValue(),"#.##"));
            }
        }

        builder.setView(detailLayout);
        // A null listener is enough here because AlertDialog buttons dismiss the dialog by
        // default.
        builder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);

        builder.show();
    }

    /**
     * A row is shown when each of the brand, category and product buttons either shows its "All"
     * label or matches the item's value exactly, comparing case-sensitive text. All three columns
     * start invisible so a recycled view does not keep the previous item's text. INVISIBLE keeps
     * the row's height, so filtered-out items leave blank rows. For example, with brand "B1",
     * category set to All and product "P1", an item with brand B1 and product P1 appears whatever
     * its category.
     */
    private void bindDataToView(final int position, ViewHolder holder){

        SecondarySaleReport skuStock = getItem(position-1);
        holder.SKUTextView.setVisibility(View.INVISIBLE);
        holder.QtyTextView.setVisibility(View.INVISIBLE);
        holder.valueTextView.setVisibility(View.INVISIBLE);

        // No filter is active, so every item is shown.
        if (SecondarySaleReportActivity.getBrandButton().toString().equals(ALL_BRANDS_LABEL) &&
                SecondarySaleReportActivity.getProductCButton().toString().equals(ALL_PRODUCT_CATEGORY_LABEL) && SecondarySaleReportActivity.getProductButton().toString().equals(ALL_PRODUCTS_LABEL)) {
            holder.SKUTextView.setText(skuStock.getSku());
            holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
            holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
            holder.valueTextView.setVisibility(View.VISIBLE);
            holder.SKUTextView.setVisibility(View.VISIBLE);
            holder.QtyTextView.setVisibility(View.VISIBLE);
        }  else if (skuStock.getBrand().contentEquals(SecondarySaleReportActivity.getBrandButton())) {
            if (skuStock.getProductC().contentEquals(SecondarySaleReportActivity.getProductCButton())) {
                if (skuStock.getProduct().contentEquals(SecondarySaleReportActivity.getProductButton())){
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(), "#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
                else if (SecondarySaleReportActivity.getProductButton().toString().equals(ALL_PRODUCTS_LABEL)) {
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
            }
            else if (SecondarySaleReportActivity.getProductCButton().toString().equals(ALL_PRODUCT_CATEGORY_LABEL)) {
                if (skuStock.getProduct().contentEquals(SecondarySaleReportActivity.getProductButton())){
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
                else if (SecondarySaleReportActivity.getProductButton().toString().equals(ALL_PRODUCTS_LABEL)) {
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
            }
        }else if (SecondarySaleReportActivity.getBrandButton().toString().equals(ALL_BRANDS_LABEL)) {
            if (skuStock.getProductC().contentEquals(SecondarySaleReportActivity.getProductCButton())) {
                if (skuStock.getProduct().contentEquals(SecondarySaleReportActivity.getProductButton())){
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
                else if (SecondarySaleReportActivity.getProductButton().toString().equals(ALL_PRODUCTS_LABEL)) {
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }
            }
            else if (SecondarySaleReportActivity.getProductCButton().toString().equals(ALL_PRODUCT_CATEGORY_LABEL)) {
                if (skuStock.getProduct().contentEquals(SecondarySaleReportActivity.getProductButton())) {
                    holder.SKUTextView.setText(skuStock.getSku());
                    holder.QtyTextView.setText(String.valueOf(skuStock.getQty()));
                    holder.valueTextView.setText(CommonUtil.modifyDoubleValue(skuStock.getSkuValue(),"#.##"));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.SKUTextView.setVisibility(View.VISIBLE);
                    holder.QtyTextView.setVisibility(View.VISIBLE);
                }

            }
        }
    }
    /**
     * An empty list returns 0, so a header never appears on its own; three items give four rows.
     */
    @Override
    public int getCount(){
        // add one for header
        if (super.getCount() > 0)
            return super.getCount() +1;
        else
            return super.getCount();


    }
}
