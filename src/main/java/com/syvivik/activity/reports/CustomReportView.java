/*
 * Builds up to five report sections from one last-visit model and inserts them into a
 * caller-supplied LinearLayout. createReportView calls createView for indices 0 to 4. Each index
 * reads one section of the model (back bar, availability, speed rail, permanent visibility,
 * competition activity) and inflates a row showing its title, date, optional image strip, and
 * either a table or a three-column brand grid. Table rows are built one at a time by
 * createSkuDataRow for SKU lists or createSkuRow for brand lists; both style a header row,
 * alternating body rows and a rounded last row. Nothing clears the container first, so each call
 * to createReportView inserts five more section views.
 */
package com.syvivik.activity.reports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.GridAdapter;
import com.syvivik.adapter.HorizontalImagesAdapter;
import com.syvivik.webservice.apimodel.reports.BrandsList;
import com.syvivik.webservice.apimodel.reports.LastVisitDetailModel;
import com.syvivik.webservice.apimodel.reports.SkuList;

public class CustomReportView {

    /**
     * Context used for inflation, string and color lookups, and the adapters and layout managers
     * created in createView.
     */
    private Context mContext;
    /**
     * Receives every section view; createView inserts at positions 0 to 4 of this layout.
     */
    private LinearLayout dynamicContainer;
    /**
     * Source of all section data; each of the five getters may return null, which hides that
     * section's content.
     */
    private LastVisitDetailModel dataObjModel;

    /**
     * Only stores references; no views are built until createReportView is called.
     */
    public CustomReportView(Context context, LastVisitDetailModel mDataObjModel, LinearLayout mDynamicContainer) {
        this.dataObjModel = mDataObjModel;
        mContext = context;
        dynamicContainer = mDynamicContainer;
    }

    /**
     * The bound of 5 matches switch cases 0 to 4, and the loop value doubles as the insertion
     * position. Ascending order matters: addView(view, index) needs index to be no greater than
     * the container's current child count. An empty container meets this, and each call adds
     * exactly one view.
     */
    public void createReportView() {
        for (int i = 0; i < 5; i++) {
            createView(i);
        }
    }

    /**
     * Always adds one view at position index, even when the section is missing, so later indices
     * stay valid. Which of the inflated widgets become visible depends on the case and the
     * contents of its lists.
     */
    private void createView(int index) {

        // Inflated with a null parent, so the root's XML layout params are not applied; the params
        // built below replace them.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.row_item_last_visit_details, null);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        RecyclerView rvImages = (RecyclerView) mView.findViewById(R.id.rv_images);
        TextView tvDate = (TextView) mView.findViewById(R.id.tv_date);
        RecyclerView rvGrids = (RecyclerView) mView.findViewById(R.id.rv_grid);
        LinearLayout rvGridList = (LinearLayout) mView.findViewById(R.id.rv_list);
        TextView tvNoItemFound = (TextView) mView.findViewById(R.id.tv_no_item);
        LinearLayout mainRowLiner = (LinearLayout) mView.findViewById(R.id.ll_main_row);

        // Table loops run size() + 1 times: row 0 is the header row.
        switch (index) {
            case 0:
                // Back bar is the only section that shows both an image strip and a SKU table, and
                // the only one that sets the main row visible explicitly.
                if (dataObjModel.getBackBarResponse() != null) {
                    String date = dataObjModel.getBackBarResponse().getLastDate();
                    tvTitle.setText(dataObjModel.getBackBarResponse().getTitle());
                    tvDate.setText(date);
                    mainRowLiner.setVisibility(View.VISIBLE);
                    // If the image list is null or empty, rvImages keeps its visibility from the
                    // layout and gets no adapter.
                    if (dataObjModel.getBackBarResponse().getImages() != null && dataObjModel.getBackBarResponse().getImages().size() > 0) {
                        tvNoItemFound.setVisibility(View.GONE);
                        rvImages.setVisibility(View.VISIBLE);
                        // Images scroll horizontally in one line, not reversed. The section date
                        // is passed to the adapter along with the list.
                        rvImages.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        rvImages.setAdapter(new HorizontalImagesAdapter(mContext, dataObjModel.getBackBarResponse().getImages(), date));
                    }
                    if (dataObjModel.getBackBarResponse().getSkuList() != null && dataObjModel.getBackBarResponse().getSkuList().size() > 0) {
                        rvGrids.setVisibility(View.GONE);
                        rvGridList.setVisibility(View.VISIBLE);
                        tvNoItemFound.setVisibility(View.GONE);
                        for (int i = 0; i < dataObjModel.getBackBarResponse().getSkuList().size() + 1; i++) {
                            boolean isLastRow = false;
                            if (i == dataObjModel.getBackBarResponse().getSkuList().size())
                                isLastRow = true;
                            // Example with 3 SKUs: i runs 0 to 3. At i = 0 the header is built
                            // using get(0), whose data createSkuDataRow ignores at position 0. At
                            // i = 1, 2 and 3 it reads get(0), get(1) and get(2), and i = 3 is
                            // flagged as the last row. With 1 SKU, row 1 is both the first and the
                            // last data row.
                            createSkuDataRow(dataObjModel.getBackBarResponse().getSkuList().get(i == 0 ? 0 : i - 1), rvGridList, i, isLastRow);
                        }
                    }
                    // Both flags are recomputed here because the message depends on the two lists
                    // together, not on either block above.
                    boolean noImages = dataObjModel.getBackBarResponse().getImages() == null || dataObjModel.getBackBarResponse().getImages().size() == 0;
                    boolean noSkus = dataObjModel.getBackBarResponse().getSkuList() == null || dataObjModel.getBackBarResponse().getSkuList().size() == 0;
                    if (noImages && noSkus) {
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        // Shown only when both lists are null or empty, which overrides the GONE
                        // set in neither block, since neither ran.
                        tvNoItemFound.setText(mContext.getString(R.string.no_back_bar_image_taken_till_date));
                    } else if (noSkus || dataObjModel.getBackBarResponse().getCampaignAuditStatus() == 1) {
                        // Reached only when the empty check did not match. When there are no SKUs, or the
                        // audit status is 1, "audit pending" is shown even if images are present.
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setText(mContext.getString(R.string.audit_pending));
                    }
                } else {
                    // Only the inner row is hidden. The outer view is still added below with its
                    // bottom margin, keeping its slot in the container.
                    mainRowLiner.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (dataObjModel.getAvailabiliyResponse() != null) {
                    String date = dataObjModel.getAvailabiliyResponse().getLastDate();
                    tvTitle.setText(dataObjModel.getAvailabiliyResponse().getTitle());
                    tvDate.setText(date);
                    // Same test as size() > 0. Availability has no images, so an empty SKU list
                    // always falls to the message in the else branch.
                    if (dataObjModel.getAvailabiliyResponse().getSkuList() != null && dataObjModel.getAvailabiliyResponse().getSkuList().size() >= 1) {
                        rvGrids.setVisibility(View.GONE);
                        rvGridList.setVisibility(View.VISIBLE);
                        tvNoItemFound.setVisibility(View.GONE);
                        for (int i = 0; i < dataObjModel.getAvailabiliyResponse().getSkuList().size() + 1; i++) {
                            boolean isLast = false;
                            if (i == dataObjModel.getAvailabiliyResponse().getSkuList().size()) isLast = true;
                            // Same header-plus-rows indexing as the back bar table: for n SKUs, n
                            // + 1 rows are added and row n is the last.
                            createSkuDataRow(dataObjModel.getAvailabiliyResponse().getSkuList().get(i == 0 ? 0 : i - 1), rvGridList, i, isLast);
                        }
                    } else {
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setText(mContext.getString(R.string.no_brand_availability_reported_till_date));
                    }
                } else {
                    mainRowLiner.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (dataObjModel.getSpeedRailResponse() != null) {
                    String date = dataObjModel.getSpeedRailResponse().getLastDate();
                    tvTitle.setText(dataObjModel.getSpeedRailResponse().getTitle());
                    tvDate.setText(date);
                    // The image handling matches the back bar case; speed rail adds a brand grid
                    // instead of a SKU table.
                    if (dataObjModel.getSpeedRailResponse().getImages() != null && dataObjModel.getSpeedRailResponse().getImages().size() > 0) {
                        tvNoItemFound.setVisibility(View.GONE);
                        rvImages.setVisibility(View.VISIBLE);
                        rvImages.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        rvImages.setAdapter(new HorizontalImagesAdapter(mContext, dataObjModel.getSpeedRailResponse().getImages(), date));
                    }
                    // With brands present, the flat table is hidden and the brands are shown in a
                    // RecyclerView grid instead.
                    if (dataObjModel.getSpeedRailResponse().getBrandsList() != null && dataObjModel.getSpeedRailResponse().getBrandsList().size() > 0) {
                        rvGridList.setVisibility(View.GONE);
                        rvGrids.setVisibility(View.VISIBLE);
                        rvGrids.setAdapter(new GridAdapter(mContext,
                                dataObjModel.getSpeedRailResponse().getBrandsList()));
                        // Three columns scrolling vertically, for example 7 brands fill rows of 3,
                        // 3 and 1.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3,
                                RecyclerView.VERTICAL, false);
                        rvGrids.setLayoutManager(gridLayoutManager);
                        gridLayoutManager.setAutoMeasureEnabled(true);
                        // Here tvNoItemFound is reused as a caption above the grid, not as an
                        // empty-state message, so it is made visible and restyled.
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setGravity(Gravity.CENTER);
                        tvNoItemFound.setTextColor(Color.WHITE);
                        // TextView.setTextSize(float) takes scaled pixels, so 16 follows the
                        // user's font scale.
                        tvNoItemFound.setTextSize(16);
                        GradientDrawable regShape = new GradientDrawable();
                        // GradientDrawable radii are in pixels, so the rounding is 14 px whatever
                        // the screen density.
                        regShape.setCornerRadius(14);
                        regShape.setColor(Color.GRAY);
                        tvNoItemFound.setBackground(regShape);
                        tvNoItemFound.setText(mContext.getString(R.string.brands_available_in_speed_rail));
                    } else {
                        // Reached when the brand list is null or empty, even if images were shown
                        // above, so the strip and this message can appear together.
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setText(mContext.getString(R.string.no_speed_rail_reported));
                    }
                } else {
                    mainRowLiner.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (dataObjModel.getPermanentVisibilityResponse() != null) {
                    String date = dataObjModel.getPermanentVisibilityResponse().getLastDate();
                    tvTitle.setText(dataObjModel.getPermanentVisibilityResponse().getTitle());
                    tvDate.setText(date);
                    // Permanent visibility and competition activity use BrandsList rows and
                    // createSkuRow, not SKU rows.
                    if (dataObjModel.getPermanentVisibilityResponse().getElementBrandsList() != null && dataObjModel.getPermanentVisibilityResponse().getElementBrandsList().size() > 0) {
                        rvGrids.setVisibility(View.GONE);
                        rvGridList.setVisibility(View.VISIBLE);
                        tvNoItemFound.setVisibility(View.GONE);
                        for (int i = 0; i < dataObjModel.getPermanentVisibilityResponse().getElementBrandsList().size() + 1; i++) {
                            boolean isLastRow = false;
                            if (i == dataObjModel.getPermanentVisibilityResponse().getElementBrandsList().size())
                                isLastRow = true;
                            // The trailing 3 makes createSkuRow label the first column as elements
                            // and fill it with each item's element name.
                            createSkuRow(dataObjModel.getPermanentVisibilityResponse().getElementBrandsList().get(i == 0 ? 0 : i - 1), rvGridList, i, isLastRow, 3);
                        }
                    } else {
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setText(mContext.getString(R.string.no_permananent_visibility_reported));
                    }
                } else {
                    mainRowLiner.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (dataObjModel.getCompetitionActivityResponse() != null) {
                    String date = dataObjModel.getCompetitionActivityResponse().getLastDate();
                    tvTitle.setText(dataObjModel.getCompetitionActivityResponse().getTitle());
                    tvDate.setText(date);
                    if (dataObjModel.getCompetitionActivityResponse().getElementBrandsList() != null && dataObjModel.getCompetitionActivityResponse().getElementBrandsList().size() > 0) {
                        rvGrids.setVisibility(View.GONE);
                        rvGridList.setVisibility(View.VISIBLE);
                        tvNoItemFound.setVisibility(View.GONE);
                        for (int i = 0; i < dataObjModel.getCompetitionActivityResponse().getElementBrandsList().size() + 1; i++) {
                            boolean isLastRow = false;
                            if (i == dataObjModel.getCompetitionActivityResponse().getElementBrandsList().size())
                                isLastRow = true;
                            // Passing 4 switches the first column to the activity-type header and
                            // each item's activity type; all other values behave like 3.
                            createSkuRow(dataObjModel.getCompetitionActivityResponse().getElementBrandsList().get(i == 0 ? 0 : i - 1), rvGridList, i, isLastRow, 4);
                        }
                    } else {
                        tvNoItemFound.setVisibility(View.VISIBLE);
                        tvNoItemFound.setText(mContext.getString(R.string.no_competition_activity_reported));
                    }
                } else {
                    mainRowLiner.setVisibility(View.GONE);
                }
                break;
        }
        // Full width, height wrapping the content, and a 10 px gap below each section.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 10);
        // Inserting at index rather than appending keeps sections in switch order when the
        // container starts empty.
        dynamicContainer.addView(mView, index, layoutParams);
    }

    /**
     * Builds one row of the brand table. Position 0 is the header and takes no values from
     * skuDataObj. Positions above 0 are data rows. index selects the first-column content, where 4
     * means activity type and any other value means elements.
     */
    private void createSkuRow(BrandsList skuDataObj, LinearLayout mainRowLinear, int position,
                              boolean isLastRow, int index) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.row_item_grid_table, null);
        TextView tvElementsActivity = (TextView) row.findViewById(R.id.tv_elements_activity);
        TextView tvBrands = (TextView) row.findViewById(R.id.tv_brands);
        LinearLayout llRowLayout = (LinearLayout) row.findViewById(R.id.ll_row);
        GradientDrawable row_shape = new GradientDrawable();
        if (position == 0) {
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top two corners of the header are rounded.
            row_shape.setCornerRadii(new float[]{14, 14, 14, 14, 0, 0, 0, 0});
            row_shape.setColor(ContextCompat.getColor(mContext, R.color.sky_blue));
            llRowLayout.setBackground(row_shape);
            tvBrands.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvElementsActivity.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvBrands.setTypeface(Typeface.DEFAULT_BOLD);
            tvElementsActivity.setTypeface(Typeface.DEFAULT_BOLD);
            // Only the first header cell's text is set in code; the brands header text comes from
            // the inflated layout.
            if (index == 4)
                tvElementsActivity.setText(mContext.getString(R.string.activity_type));
            else
                tvElementsActivity.setText(mContext.getString(R.string.elements));
        } else {
            // The last row gets rounded bottom corners. Middle rows keep square corners because a
            // fresh GradientDrawable has no radius.
            if (isLastRow)
                row_shape.setCornerRadii(new float[]{0, 0, 0, 0, 14, 14, 14, 14});
            // Data rows alternate colors: positions 1, 3, … are greish and 2, 4, … are bluish. A
            // one-item list therefore has a single greish row, rounded at the bottom only.
            if (position % 2 == 0)
                row_shape.setColor(ContextCompat.getColor(mContext, R.color.bluish));
            else
                row_shape.setColor(ContextCompat.getColor(mContext, R.color.greish));
            llRowLayout.setBackground(row_shape);
            tvBrands.setTextColor(ContextCompat.getColor(mContext, R.color.dark_greish));
            tvElementsActivity.setTextColor(ContextCompat.getColor(mContext, R.color.dark_greish));
            // Passing a null family with NORMAL resets the style to plain, in contrast to the bold
            // header.
            tvBrands.setTypeface(null, Typeface.NORMAL);
            tvElementsActivity.setTypeface(null, Typeface.NORMAL);
            if (index == 4)
                tvElementsActivity.setText(skuDataObj.getActivityType());
            else
                tvElementsActivity.setText(skuDataObj.getElementsName());
            tvBrands.setText(skuDataObj.getBrandName());
        }
        // Rows arrive with positions 0, 1, 2, … in order, so each insert lands at the end of
        // mainRowLinear.
        mainRowLinear.addView(row, position);
    }

    /**
     * Builds one row of the three-column SKU table with the same styling as createSkuRow: a
     * rounded sky-blue bold header at position 0, alternating greish and bluish body rows, and
     * rounded bottom corners on the last row.
     */
    private void createSkuDataRow(SkuList skuDataObj, LinearLayout mainRowLinear, int position,
                                  boolean isLastRow) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.row_item_grid_sku_table, null);
        TextView tvSkuName = (TextView) row.findViewById(R.id.tv_sku_name);
        TextView tvUploadedByNorms = (TextView) row.findViewById(R.id.tv_uploaded_norms);
        TextView tvActualNorms = (TextView) row.findViewById(R.id.tv_actual_norms);
        LinearLayout llSkurow = (LinearLayout) row.findViewById(R.id.ll_row);
        GradientDrawable row_shape = new GradientDrawable();
        // Header cells get no text here, so the three column titles come from the row layout
        // itself.
        if (position == 0) {
            row_shape.setCornerRadii(new float[]{14, 14, 14, 14, 0, 0, 0, 0});
            row_shape.setColor(ContextCompat.getColor(mContext, R.color.sky_blue));
            llSkurow.setBackground(row_shape);
            tvSkuName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvSkuName.setTypeface(Typeface.DEFAULT_BOLD);
            tvUploadedByNorms.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvUploadedByNorms.setTypeface(Typeface.DEFAULT_BOLD);
            tvActualNorms.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvActualNorms.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            if (isLastRow)
                row_shape.setCornerRadii(new float[]{0, 0, 0, 0, 14, 14, 14, 14});
            // Same parity rule as the brand table: odd positions are greish and even positions are
            // bluish.
            if (position % 2 == 0)
                row_shape.setColor(ContextCompat.getColor(mContext, R.color.bluish));
            else
                row_shape.setColor(ContextCompat.getColor(mContext, R.color.greish));
            llSkurow.setBackground(row_shape);
            tvSkuName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_greish));
            tvSkuName.setTypeface(null, Typeface.NORMAL);
            tvUploadedByNorms.setTextColor(ContextCompat.getColor(mContext, R.color.dark_greish));
            tvUploadedByNorms.setTypeface(null, Typeface.NORMAL);
            tvActualNorms.setTextColor(ContextCompat.getColor(mContext, R.color.dark_greish));
            tvActualNorms.setTypeface(null, Typeface.NORMAL);
            tvSkuName.setText(skuDataObj.getSkuName());
            // Both norm values are converted to text with String.valueOf, so they are shown in
            // their default string form.
            tvUploadedByNorms.setText(String.valueOf(skuDataObj.getUploadedNorms()));
            tvActualNorms.setText(String.valueOf(skuDataObj.getActualNorms()));

        }
        // As in createSkuRow, positions are inserted in ascending order starting at the header at
        // 0.
        mainRowLinear.addView(row, position);
    }


}
