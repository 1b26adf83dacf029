/*
 * Shows a list of schemes as RecyclerView rows, each with its name, a progress bar and a
 * percentage label. Each bind starts a background thread that raises the scheme's shared
 * currentProgress field one step at a time toward its percentage. After each step it posts
 * notifyDataSetChanged through a Handler, so the rows are redrawn on the Handler's thread. Tapping
 * a scheme name opens a modal dialog built from DAO lookups. The dialog shows the scheme's slabs,
 * the names of the brands, categories, products or SKUs it applies to, its end date, its type, its
 * reward type and its threshold.
 */
package com.syvivik.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.dao.TblBrandsDao;
import com.syvivik.database.dao.TblProductCategoryDao;
import com.syvivik.database.dao.TblProductDao;
import com.syvivik.database.dao.TblSchemeDetailDao;
import com.syvivik.database.dao.TblSchemeHierarchyDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.database.model.TblScheme;
import com.syvivik.database.model.TblSchemeDetail;
import com.syvivik.edge.CurrentUserDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class SchemePercentageAdapter extends RecyclerView.Adapter<SchemePercentageAdapter.ViewHolder> {
    private static final String TAG = "SchemePercentageAdapter";

    /**
     * The same TblScheme objects are read by binding and changed by the progress threads, so every
     * change to currentProgress shows up in the next bind.
     */
    private List<TblScheme> arlScheme;
    private Context mContext;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * adapter; setThread uses it to run notifyDataSetChanged there instead of on the worker
     * thread.
     */
    private Handler mHandler = new Handler();

    public SchemePercentageAdapter(Context context, List<TblScheme> arlScheme) {
        this.arlScheme = arlScheme;
        this.mContext = context;
    }

    @NonNull @Override
    public SchemePercentageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_scheme_percentage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchemePercentageAdapter.ViewHolder viewHolder, int i) {
        viewHolder.tvSchemeName.setText(arlScheme.get(i).getName());

        // With a percentage of 0 or less the bar is forced to 0, but the label below still shows
        // currentProgress.
        if(arlScheme.get(i).percentage >0){
            viewHolder.progressBar.setProgress(arlScheme.get(i).currentProgress);
        }else {
            viewHolder.progressBar.setProgress(0);
        }
        viewHolder.tvProgressValue.setText(arlScheme.get(i).currentProgress +"%");//setting percentage
        // If currentProgress has already reached percentage, the started thread's loop never runs
        // and the thread ends at once.
        setThread(arlScheme.get(i));
        viewHolder.tvSchemeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound index, so
                // the dialog matches the row's current place after items move; NO_POSITION means
                // the holder is no longer laid out.
                int position = viewHolder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    openDialog(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arlScheme.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchemeName,tvProgressValue;
        ProgressBar progressBar;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSchemeName = itemView.findViewById(R.id.tv_scheme_name);
            tvProgressValue = itemView.findViewById(R.id.tvProgressValue);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void openDialog(int position){
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // the OK label does.
        Dialog dialog = new Dialog(mContext,android.R.style.Theme_Material_Light_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_scheme_details, null);
        dialog.setContentView(dialogView);
        dialog.setTitle(Html.fromHtml("<b><center><font color='#2B91E1'>Scheme Details</font></center></b>"));
        dialog.setCancelable(false);
        List<TblSchemeDetail> slabs;
        //fetch layout components
        TextView tvSchemeName = dialog.findViewById(R.id.tv_scheme_name);
        TextView tvDescValue = dialog.findViewById(R.id.tv_desc_value);
        TextView tvExpireValue = dialog.findViewById(R.id.tv_expire_value);
        TextView tvSchemeType = dialog.findViewById(R.id.tv_scheme_type);
        TextView tvRewardType = dialog.findViewById(R.id.tv_reward_type);
        TextView tvSkus = dialog.findViewById(R.id.tv_skus);
        TextView tvSlabName = dialog.findViewById(R.id.tv_slab_name);
        TextView tvThresholdName = dialog.findViewById(R.id.tv_threshold_name);

        LinearLayout llSchemeName = dialog.findViewById(R.id.ll_scheme_name);
        LinearLayout llDesc = dialog.findViewById(R.id.ll_desc);
        LinearLayout llSchemeExpires = dialog.findViewById(R.id.ll_scheme_expires);
        LinearLayout llSchemeType = dialog.findViewById(R.id.ll_scheme_type);
        LinearLayout llRewardType = dialog.findViewById(R.id.ll_reward_type);
        LinearLayout llFreeSku = dialog.findViewById(R.id.ll_free_sku);
        LinearLayout llSlab = dialog.findViewById(R.id.ll_slab);
        LinearLayout llThreshold = dialog.findViewById(R.id.ll_threshold);

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvSchemeHierarchyHeader = dialog.findViewById(R.id.tv_scheme_hierarchy_header);
        TextView tvSchemeHierarchy = dialog.findViewById(R.id.tv_scheme_hierarchy);

        // Slabs are looked up by both the scheme id and the scheme name.
        slabs = new TblSchemeDetailDao().fetchSlab(arlScheme.get(position).getSchemeId(),arlScheme.get(position).getName());

        tvSchemeName.setText(arlScheme.get(position).getName());
        tvDescValue.setText(arlScheme.get(position).getDescription());
        // The end date's decimal text is split by position: the first four characters are the
        // year, the next two the month and the next two the day. It is shown as day-month-year.
        // Text shorter than eight characters throws StringIndexOutOfBoundsException.
        String year =  String.valueOf(arlScheme.get(position).getEndDate()).substring(0,4);
        String month =  String.valueOf(arlScheme.get(position).getEndDate()).substring(4,6);
        String date =  String.valueOf(arlScheme.get(position).getEndDate()).substring(6,8);
        tvExpireValue.setText(date+"-"+month+"-"+year);

        // Hierarchy level 1 lists brands, 2 product categories and 3 products; any other value,
        // including 0, falls to the SKU list.
        switch (arlScheme.get(position).getProductHierarchyLevel()){
            case 1:
                tvSchemeHierarchyHeader.setText(mContext.getResources().getString(R.string.scheme_on_brand));
                tvSchemeHierarchy.setText(fetchBrandName(position));

                break;
            case 2:
                tvSchemeHierarchyHeader.setText(mContext.getResources().getString(R.string.scheme_on_product_category));
                tvSchemeHierarchy.setText(fetchProductCategoryName(position));
                break;
            case 3:
                tvSchemeHierarchyHeader.setText(mContext.getResources().getString(R.string.scheme_on_product));
                tvSchemeHierarchy.setText(fetchProductName(position));
                break;
            default:
                tvSchemeHierarchyHeader.setText(mContext.getResources().getString(R.string.scheme_on_sku));
                tvSchemeHierarchy.setText(fetchSkuName(position));
                break;
        }
        String schemeType="";
        // A scheme type of 1 is shown with the value label; every other number is shown as volume.
        if(arlScheme.get(position).getSchemeType() ==1){
            schemeType=mContext.getResources().getString(R.string.value_);
        }else{
            schemeType=mContext.getResources().getString(R.string.volume);
        }
        tvSchemeType.setText(schemeType);

        String rewardType="";

        StringBuilder sbSkuNames = new StringBuilder();
        StringBuilder result = new StringBuilder();
        // The ids arrive as strings and are parsed with Integer.parseInt, so a non-numeric id
        // throws NumberFormatException. Names are joined with ", " and no separator follows the
        // last one; two ids give "NameA, NameB".
        List<String> SkuIds = new TblSchemeHierarchyDao().fetchSkuIds(arlScheme.get(position).getSchemeId());
        if(SkuIds.size()>0){

            for(int i=0; i<SkuIds.size();i++){
                int skuId = Integer.parseInt(SkuIds.get(i));

                if(i == SkuIds.size()-1){
                    sbSkuNames.append(new TblSkuDao().fetchSKUName(skuId,CurrentUserDetails.getProjectId()));
                }else{
                    sbSkuNames.append(new TblSkuDao().fetchSKUName(skuId,CurrentUserDetails.getProjectId()));
                    sbSkuNames.append(", ");
                }

            }
            result.append(sbSkuNames);
        }

        // A reward type of 1 hides the free-SKU row. Any other reward type shows it, filled with
        // the SKU names joined above, which is empty when no SKU ids were found.
        if(arlScheme.get(position).getSchemeRewardType() ==1){
            rewardType=mContext.getResources().getString(R.string.value_);
            llFreeSku.setVisibility(View.GONE);
        }else{
            rewardType=mContext.getResources().getString(R.string.volume);
            llFreeSku.setVisibility(View.VISIBLE);
            tvSkus.setText(result.toString());
        }
        tvRewardType.setText(rewardType);

        StringBuilder sbSlabs = new StringBuilder();
        // With no slabs, tvSlabName keeps whatever text the layout gives it.
        if(slabs.size() > 0){

            for(int i=0; i<slabs.size(); i++){

                // For value schemes, both numbers are rounded to two places with HALF_UP. A whole
                // result prints without decimals, for example 10.0 gives "10". Otherwise it prints
                // with two decimals in the device locale, for example 12.345 gives "12.35", or
                // "12,35" where the comma is the decimal mark.
                if(arlScheme.get(position).getSchemeType() ==1){
                    BigDecimal bdTypeData = BigDecimal.valueOf(slabs.get(i).getTypeData()).setScale(2, RoundingMode.HALF_UP);
                    String strTypeData = "";
                    if (bdTypeData.doubleValue() % 1 == 0) {
                        strTypeData = String.valueOf(bdTypeData.intValue());
                    } else {
                        strTypeData = String.format(Locale.getDefault(), "%.2f", bdTypeData);
                    }

                    BigDecimal bdDiscountData = BigDecimal.valueOf(slabs.get(i).getDiscountData()).setScale(2, RoundingMode.HALF_UP);
                    String strDiscountData = "";
                    if (bdDiscountData.doubleValue() % 1 == 0) {
                        strDiscountData = String.valueOf(bdDiscountData.intValue());
                    } else {
                        strDiscountData = String.format(Locale.getDefault(), "%.2f", bdDiscountData);
                    }

                    // Reward type 1 gives lines like "Bill for 500 Get 5% Off", any other gives
                    // "Bill for 500 Get 2 Qty"; a newline is added after every slab except the
                    // last.
                    if(arlScheme.get(position).getSchemeRewardType()==1){
                        if(i == slabs.size()-1){
                            sbSlabs.append("Bill for ");
                            sbSlabs.append(strDiscountData);
                            sbSlabs.append(" Get ");
                            sbSlabs.append(strTypeData);
                            sbSlabs.append("% Off");

                        } else{
                            sbSlabs.append("Bill for ");
                            sbSlabs.append(strDiscountData);
                            sbSlabs.append(" Get ");
                            sbSlabs.append(strTypeData);
                            sbSlabs.append("% Off\n");
                        }
                    }else{
                        if(i == slabs.size()-1){
                            sbSlabs.append("Bill for ");
                            sbSlabs.append(strDiscountData);
                            sbSlabs.append(" Get ");
                            sbSlabs.append(strTypeData);
                            sbSlabs.append(" Qty");
                        } else{
                            sbSlabs.append("Bill for ");
                            sbSlabs.append(strDiscountData);
                            sbSlabs.append(" Get ");
                            sbSlabs.append(strTypeData);
                            sbSlabs.append(" Qty\n");
                        }
                    }
                }else{
                    // For volume schemes, intValue drops any fraction without rounding, so 2.9
                    // becomes 2. Lines read like "Buy 10 Qty Get 5% Off" or "Buy 10 Qty Get 1
                    // Qty", depending on the reward type.
                    Integer typeData = Double.valueOf(slabs.get(i).getTypeData()).intValue();
                    Integer discountData = Double.valueOf(slabs.get(i).getDiscountData()).intValue();
                    if(arlScheme.get(position).getSchemeRewardType()==1){
                        if(i == slabs.size()-1){
                            sbSlabs.append("Buy ");
                            sbSlabs.append(discountData);
                            sbSlabs.append(" Qty");
                            sbSlabs.append(" Get ");
                            sbSlabs.append(typeData);
                            sbSlabs.append("% Off");
                        } else{
                            sbSlabs.append("Buy ");
                            sbSlabs.append(discountData);
                            sbSlabs.append(" Qty");
                            sbSlabs.append(" Get ");
                            sbSlabs.append(typeData);
                            sbSlabs.append("% Off\n");
                        }
                    }else{
                        if(i == slabs.size()-1){
                            sbSlabs.append("Buy ");
                            sbSlabs.append(discountData);
                            sbSlabs.append(" Qty");
                            sbSlabs.append(" Get ");
                            sbSlabs.append(typeData);
                            sbSlabs.append(" Qty");
                        } else{
                            sbSlabs.append("Buy ");
                            sbSlabs.append(discountData);
                            sbSlabs.append(" Qty");
                            sbSlabs.append(" Get ");
                            sbSlabs.append(typeData);
                            sbSlabs.append(" Qty\n");
                        }
                    }
                }
            }
            tvSlabName.setText(sbSlabs.toString());
        }


        // The threshold row is shown only for a threshold of 1 or more. A whole threshold prints
        // as an integer, so 5.0 gives "5". Any other prints with two decimals rounded HALF_UP, so
        // 2.5 gives "2.50".
        if(arlScheme.get(position).getThreshold() >= 1){
            llThreshold.setVisibility(View.VISIBLE);
            if(arlScheme.get(position).getThreshold()%1== 0){
                tvThresholdName.setText(String.valueOf((int)arlScheme.get(position).getThreshold()));
            }else{
                tvThresholdName.setText(String.valueOf(BigDecimal.valueOf(arlScheme.get(position).getThreshold()).setScale(2,RoundingMode.HALF_UP)));
            }
        }else{
            llThreshold.setVisibility(View.GONE);
        }

        // This listener is the only way to close the dialog, since it was made non-cancelable.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        // The dialog is newly created, so the check only keeps show from being called on one
        // already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Raises currentProgress by 1 about every 200 ms until it is no longer below percentage. A
     * scheme going from 0 to 40 takes 40 steps, roughly 8 seconds. Each step posts a full
     * notifyDataSetChanged, which rebinds every visible row with the new value.
     */
    private void setThread(final TblScheme progressbarData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The condition reads the shared field again on every pass, so any other change to
                // currentProgress also affects when this loop stops.
                while (progressbarData.currentProgress < progressbarData.percentage) {
                    progressbarData.currentProgress++;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Looks up the scheme's brand ids and joins each brand's name with ", ". An empty id list
     * returns an empty string. Each Long goes through its decimal text into Integer.parseInt, so
     * an id outside int range throws NumberFormatException.
     */
    private String fetchBrandName(int position){
        StringBuilder sbBrandNames = new StringBuilder();
        StringBuilder result = new StringBuilder();
        List<Long> brandIds = new TblSchemeHierarchyDao().fetchBrandIds(arlScheme.get(position).getSchemeId());
        if(brandIds.size()>0){
            for(int i=0; i<brandIds.size();i++){
                int brandId = Integer.parseInt(brandIds.get(i)+"");

                if(i == brandIds.size()-1){
                    sbBrandNames.append(new TblBrandsDao().fetchBrandName(brandId));
                }else{
                    sbBrandNames.append(new TblBrandsDao().fetchBrandName(brandId));
                    sbBrandNames.append(", ");
                }

            }
            result.append(sbBrandNames);
        }

        return sbBrandNames.toString();
    }

    /**
     * Works the same way as fetchBrandName, using product category ids and TblProductCategoryDao
     * names; with no ids it returns "".
     */
    private String fetchProductCategoryName(int position){
        StringBuilder sbProductCategoryNames = new StringBuilder();
        StringBuilder result = new StringBuilder();
        List<Long> productCategoryIds = new TblSchemeHierarchyDao().fetchProductCategoryIds(arlScheme.get(position).getSchemeId());
        if(productCategoryIds.size()>0){
            for(int i=0; i<productCategoryIds.size();i++){
                int productCategoryId = Integer.parseInt(productCategoryIds.get(i)+"");

                if(i == productCategoryIds.size()-1){
                    sbProductCategoryNames.append(new TblProductCategoryDao().fetchProductCategoryName(productCategoryId));
                }else{
                    sbProductCategoryNames.append(new TblProductCategoryDao().fetchProductCategoryName(productCategoryId));
                    sbProductCategoryNames.append(", ");
                }

            }
            result.append(sbProductCategoryNames);
        }

        return sbProductCategoryNames.toString();
    }

    /**
     * Joins product names, found by the scheme's product ids, with ", ". The same parse to int
     * applies, so ids beyond int range throw.
     */
    private String fetchProductName(int position){
        StringBuilder sbProductNames = new StringBuilder();
        StringBuilder result = new StringBuilder();
        List<Long> productIds = new TblSchemeHierarchyDao().fetchProductIds(arlScheme.get(position).getSchemeId());
        if(productIds.size()>0){
            for(int i=0; i<productIds.size();i++){
                int productId = Integer.parseInt(productIds.get(i)+"");

                if(i == productIds.size()-1){
                    sbProductNames.append(new TblProductDao().fetchProductName(productId));
                }else{
                    sbProductNames.append(new TblProductDao().fetchProductName(productId));
                    sbProductNames.append(", ");
                }

            }
            result.append(sbProductNames);
        }

        return sbProductNames.toString();
    }

    /**
     * Uses the Long form of the scheme's SKU ids. Each name is looked up together with the current
     * user's project id, so the same SKU id can give different names in different projects.
     */
    private String fetchSkuName(int position){
        StringBuilder sbSkuNames = new StringBuilder();
        StringBuilder result = new StringBuilder();
        List<Long> skuIds = new TblSchemeHierarchyDao().fetchSkuIdsInLong(arlScheme.get(position).getSchemeId());
        if(skuIds.size()>0){
            for(int i=0; i<skuIds.size();i++){
                int skuId = Integer.parseInt(skuIds.get(i)+"");

                if(i == skuIds.size()-1){
                    sbSkuNames.append(new TblSkuDao().fetchSKUName(skuId,CurrentUserDetails.getProjectId()));
                }else{
                    sbSkuNames.append(new TblSkuDao().fetchSKUName(skuId,CurrentUserDetails.getProjectId()));
                    sbSkuNames.append(", ");
                }

            }
            result.append(sbSkuNames);
        }

        return sbSkuNames.toString();
    }
}
