/*
 * Shows a sales summary report as a list whose first row is a header, followed by one row per
 * SalesSummaryReport. getCount adds one for the header, so every data lookup uses position - 1. A
 * row's SKU, quantity and value are shown or hidden by comparing the brand, category and product
 * buttons of the hosting SalesSummaryReportActivity with the row's values and with label strings
 * read from the cursor. Tapping the SKU opens a dialog with the item's brand, category, product
 * and figures per date. The context must be that activity. The cursor must sit on a row holding
 * the brands_label, product_category_label and products_label columns whenever rows are bound or
 * the dialog opens.
 */
package com.syvivik.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.activity.reports.SalesSummaryReportActivity;
import com.syvivik.util.CommonUtil;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReport;
import com.syvivik.webservice.apimodel.reports.SalesSummaryReport1;

import java.util.List;

public class SalesSummaryReportListAdapter extends ArrayAdapter<SalesSummaryReport> {

    /**
     * Layout for data rows only; the header always uses its own layout.
     */
    private final int reourceId;
    /**
     * Read only at its current row; this adapter never moves it.
     */
    private Cursor lCur;
    private Context mContext;

    public SalesSummaryReportListAdapter(Context context, int resourceId, List<SalesSummaryReport> items, Cursor lCur) {
        super(context, resourceId, items);
        reourceId = resourceId;
        this.lCur = lCur;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The header is inflated again on each call, ignores convertView and never gets a tag.
        // Passing null as the root drops its layout params from the root element.
        if (position == 0) {
            return inflater.inflate(R.layout.report_sales_summary_list_item_header, null);
        }

        ViewHolder holder;
        // A null tag means convertView is a recycled header rather than a data row, so it cannot
        // hold data and a new row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(reourceId, null);

            holder = new ViewHolder();

            holder.skuTextView = (TextView) convertView.findViewById(R.id.sku);
            holder.qtyTextView = (TextView) convertView.findViewById(R.id.qty);
            holder.valueTextView = (TextView) convertView.findViewById(R.id.value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, because a recycled holder still carries an
        // earlier row's text and visibility.
        bindDataToView(position, holder);

        final ViewHolder viewHolder = holder;
        // The listener is replaced on each bind so it opens the dialog for this row. The position
        // it passes still includes the header offset.
        holder.skuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDetailDialog(position, viewHolder);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // One extra row for the header at position 0
        if (super.getCount() > 0)
            return super.getCount() + 1;
        else
            return super.getCount();
    }

    private void createDetailDialog(int position, ViewHolder holder) {
        // Skips the header: list position 1 maps to item 0.
        SalesSummaryReport salesSummaryReport = getItem(position - 1);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

        dialogBuilder.setTitle(salesSummaryReport.getSkuName());


        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.report_detail_view, null);

        TextView brandLabel = dialogView.findViewById(R.id.brandLabel);
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column.
        // The label text comes from whatever row the cursor is on.
        brandLabel.setText(lCur.getString(lCur.getColumnIndexOrThrow("brands_label")) + ": ");

        TextView productCategoryLabel = dialogView.findViewById(R.id.productCategoryLabel);
        productCategoryLabel.setText(lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")) + ": ");

        TextView productLabel = dialogView.findViewById(R.id.productLabel);
        productLabel.setText(lCur.getString(lCur.getColumnIndexOrThrow("products_label")) + ": ");

        TextView brand = dialogView.findViewById(R.id.brand);
        brand.setText(salesSummaryReport.getBrandName());


        TextView productCategory = dialogView.findViewById(R.id.productCategory);
        productCategory.setText(salesSummaryReport.getProductCat());


        TextView product = dialogView.findViewById(R.id.product);
        product.setText(salesSummaryReport.getProductName());

        // A null or empty date list adds no detail rows, and the dialog shows only the brand,
        // category and product fields.
        if (salesSummaryReport.getSkuDateList() != null && salesSummaryReport.getSkuDateList().size() > 0) {
            LinearLayout mWeightingDetailsContainer = dialogView.findViewById(R.id.detail_layout);
            // Adds one norms_list_item row per date entry to the container and fills it with the
            // date, the units and the value passed through CommonUtil.modifyDoubleValue with the
            // pattern #.##.
            for (SalesSummaryReport1 salesSummaryReport1 : salesSummaryReport.getSkuDateList()) {

                LinearLayout norms_list_item = (LinearLayout) View.inflate(mContext, R.layout.norms_list_item, null);
                mWeightingDetailsContainer.addView(norms_list_item);

                TextView column1 = norms_list_item.findViewById(R.id.column1);
                column1.setText(salesSummaryReport1.getDate());

                TextView column2 = norms_list_item.findViewById(R.id.column2);
                column2.setText(String.valueOf(salesSummaryReport1.getUnits()));


                TextView column3 = norms_list_item.findViewById(R.id.column3);
                column3.setText(String.valueOf(CommonUtil.modifyDoubleValue(salesSummaryReport1.getValue(), "#.##")));
            }
        }

        dialogBuilder.setView(dialogView);

        // A null listener means the OK button only closes the dialog, which AlertDialog does on
        // any button tap.
        dialogBuilder.setPositiveButton(mContext.getString(R.string.alert_dialog_ok_label), null);

        // show() both creates and displays the dialog, so each tap on a SKU opens a new one.
        AlertDialog b = dialogBuilder.show();
    }

    private void bindDataToView(int position, ViewHolder holder) {
        // A row is filled only when each of the brand, category and product buttons reads "All "
        // plus its cursor label or equals the row's own value. For example, if brand shows "All "
        // + brands_label, category equals the row's category and product equals the row's product,
        // the row is filled. Brand equality is tested before its "All" form. A row that fails the
        // rule has its views hidden.
        SalesSummaryReport salesSummaryReport = getItem(position - 1);
        // Hiding first means a recycled holder from a shown row does not stay visible when this
        // row fails the rule.
        holder.valueTextView.setVisibility(View.GONE);
        holder.skuTextView.setVisibility(View.GONE);
        holder.qtyTextView.setVisibility(View.GONE);

        // All three buttons read their All form, so the row is filled whatever its own values are.
        if (((SalesSummaryReportActivity) mContext).brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))) &&
                ((SalesSummaryReportActivity) mContext).categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))) &&
                ((SalesSummaryReportActivity) mContext).productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label")))) {
            {
                holder.skuTextView.setText(salesSummaryReport.getSkuName());
                holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                holder.valueTextView.setVisibility(View.VISIBLE);
                holder.skuTextView.setVisibility(View.VISIBLE);
                holder.qtyTextView.setVisibility(View.VISIBLE);
            }
        } else if (salesSummaryReport.getBrandName().equals(((SalesSummaryReportActivity) mContext).brandButton.getText())) {
            if (salesSummaryReport.getProductCat().equals(((SalesSummaryReportActivity) mContext).categoryButton.getText())) {
                if (salesSummaryReport.getProductName().equals(((SalesSummaryReportActivity) mContext).productButton.getText())) {
                    holder.skuTextView.setText(salesSummaryReport.getSkuName());
                    holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                    holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.skuTextView.setVisibility(View.VISIBLE);
                    holder.qtyTextView.setVisibility(View.VISIBLE);
                } else {
                    // Category matched but product did not, so the row is filled only if the
                    // product button is in its All form.
                    if ((((SalesSummaryReportActivity) mContext).productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {
                        holder.skuTextView.setText(salesSummaryReport.getSkuName());
                        holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                        holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                        holder.valueTextView.setVisibility(View.VISIBLE);
                        holder.skuTextView.setVisibility(View.VISIBLE);
                        holder.qtyTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Category did not match, so it must be in its All form; product may then either
                // match the row or be All.
                if ((((SalesSummaryReportActivity) mContext).categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label"))))) {
                    if (salesSummaryReport.getProductName().equals(((SalesSummaryReportActivity) mContext).productButton.getText())) {
                        holder.skuTextView.setText(salesSummaryReport.getSkuName());
                        holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                        holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                        holder.valueTextView.setVisibility(View.VISIBLE);
                        holder.skuTextView.setVisibility(View.VISIBLE);
                        holder.qtyTextView.setVisibility(View.VISIBLE);
                    } else {
                        if ((((SalesSummaryReportActivity) mContext).productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {
                            holder.skuTextView.setText(salesSummaryReport.getSkuName());
                            holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                            holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                            holder.valueTextView.setVisibility(View.VISIBLE);
                            holder.skuTextView.setVisibility(View.VISIBLE);
                            holder.qtyTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if ((((SalesSummaryReportActivity) mContext).brandButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("brands_label"))))) {
            // With brand All, a matching category then needs product to match the row or be All.
            if (salesSummaryReport.getProductCat().equals(((SalesSummaryReportActivity) mContext).categoryButton.getText())) {
                if (salesSummaryReport.getProductName().equals(((SalesSummaryReportActivity) mContext).productButton.getText())) {
                    holder.skuTextView.setText(salesSummaryReport.getSkuName());
                    holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                    holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.skuTextView.setVisibility(View.VISIBLE);
                    holder.qtyTextView.setVisibility(View.VISIBLE);
                } else {
                    if ((((SalesSummaryReportActivity) mContext).productButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("products_label"))))) {
                        holder.skuTextView.setText(salesSummaryReport.getSkuName());
                        holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                        holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                        holder.valueTextView.setVisibility(View.VISIBLE);
                        holder.skuTextView.setVisibility(View.VISIBLE);
                        holder.qtyTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Category did not match the row, so it must be All. Because the case where all
                // three read All is handled first, product must then be a specific value equal to
                // the row's product.
                if ((((SalesSummaryReportActivity) mContext).categoryButton.getText().equals("All " + lCur.getString(lCur.getColumnIndexOrThrow("product_category_label")))) &&
                        salesSummaryReport.getProductName().equals(((SalesSummaryReportActivity) mContext).productButton.getText())) {
                    holder.skuTextView.setText(salesSummaryReport.getSkuName());
                    holder.qtyTextView.setText(String.valueOf(salesSummaryReport.getQuantity()));
                    holder.valueTextView.setText(String.valueOf(salesSummaryReport.getSkuValue()));
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.skuTextView.setVisibility(View.VISIBLE);
                    holder.qtyTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Filled once per inflated data row and stored as the view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView skuTextView;
        TextView qtyTextView;
        TextView valueTextView;
    }
}
