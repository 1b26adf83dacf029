/*
 * Shows one list row per SKU, with its name and a count of its product-expiry quantities taken
 * from a map keyed by SKU id. When a search word is set, the first case-insensitive match in the
 * SKU name is drawn in bold. Tapping the name opens a dialog with the SKU's labels and details.
 * Tapping the count opens one of two expiry dialog fragments, chosen from project settings that
 * are loaded once in the constructor, and passes that SKU's expiry list to it. The date-based path
 * can first append a blank entry to that list, which changes the count the row shows on its next
 * bind.
 */
package com.syvivik.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.syvivik.R;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblAvailabilityNormsDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.fragment.ProductExpiryByMonthDialogFragment;
import com.syvivik.fragment.StockExpireDialogFragment;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductExpirySkuRowAdapter extends ArrayAdapter<TblSku> {
    private int storeId;
    private Context mContext;
    private Activity mActivity;
    /**
     * Expiry entries keyed by SKU id. The dialogs get the same list objects, and the date dialog
     * path adds to them, so those changes show when the row is bound again.
     */
    private HashMap<Integer, ArrayList<TblProductExpire>> mapList;
    private ArrayList<TblProductExpire> arlProductExpiry;
    private String searchWord;
    private TblProjects tblProjects;

    private static final String TAG = ProductExpirySkuRowAdapter.class.getSimpleName();



    /**
     * The activity must be an AppCompatActivity for either expiry dialog to open, and it must
     * implement the by-month dialog's ClickEventCallbacks for that dialog.
     */
    public ProductExpirySkuRowAdapter(ArrayList<TblSku> arlSku, int storeId, String searchWord,
                                      HashMap<Integer, ArrayList<TblProductExpire>> mapList, Context context, Activity activity) {
        super(context, R.layout.row_item_product_expiry_sku, arlSku);
        this.storeId = storeId;
        this.mapList = mapList;
        this.mContext = context;
        this.searchWord = searchWord;
        mActivity = activity;
        // Fetched only here, so the dialog choice for the count field keeps the project settings
        // from when the adapter was built.
        tblProjects = getProjectDetails();

    }

    /**
     * Looks up the project for the current user's project id. The count click handler treats a
     * null result as the date-based case.
     */
    private TblProjects getProjectDetails() {
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        return tblProjectsDao.fetchProjectDetails(CurrentUserDetails.getProjectId());
    }

    /**
     * Caches the two child views in the row's tag, so a reused row skips findViewById.
     */
    private static class ViewHolder {
        EditText counterBt;
        TextView skuLabel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        // Check if an existing view is being reused, otherwise
        // inflate the view
         ViewHolder viewHolder; // view lookup cache stored in tag
        final TblSku rowItem = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item_product_expiry_sku, parent, false);
            viewHolder.skuLabel = (TextView) convertView.findViewById(R.id.sku_label);
            viewHolder.counterBt = (EditText) convertView.findViewById(R.id.counterBt);
            viewHolder.skuLabel.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.skuLabel.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listeners are set again on each bind, so a reused row acts on its current position
        // and not on the one it was first built for.
        viewHolder.skuLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view != null){
                    showSkuDetails(getItem(position).getSkuId(), view);
                }

            }
        });

        // arlProductExpiry is a field shared by all rows. It is assigned each time a row is bound.
        arlProductExpiry = mapList.get(getItem(position).getSkuId());

        Typeface typeface = Typeface.DEFAULT_BOLD;
        String prexName = "";


        viewHolder.skuLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        // Only the first match is bolded. For example, the name "Milk Powder" with the search
        // "pow" gives idx 5, so the span covers characters 5 to 8, "Pow".
        if(!searchWord.equals("")) {
            int idx = rowItem.getSkuName().toLowerCase().indexOf(searchWord.toLowerCase());
            Spannable  boldSpannable = new SpannableString(rowItem.getSkuName());


            if(idx!=-1){

                boldSpannable.setSpan(
                        new CustomTypefaceSpan( prexName, typeface),
                        idx,
                        idx+searchWord.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            viewHolder.skuLabel.setText(boldSpannable);

        }else {
            viewHolder.skuLabel.setText(rowItem.getSkuName());

        }


        // Sums the quantities of entries not marked for delete. For example, [3, 2 marked for
        // delete, 4] gives 7. With [3, unsaved new 0, 5] the count is 3, then resets to 0, then
        // ends at 5, so only entries after the last unsaved new one count.
        int iCounter = 0;

        if(arlProductExpiry!=null){
            for(TblProductExpire tblProduct: arlProductExpiry){
                if(tblProduct.getMarkForDelete() == 0 ){
                    iCounter = iCounter + tblProduct.getQuantity();
                }
                if(tblProduct.getSaved()==0 && tblProduct.getIsnew()==1){
                    // an unsaved new entry restarts the count
                    iCounter = 0;
                }
            }
        }


        // The count is shown only if it is positive and the list's first entry belongs to this
        // row's SKU. Otherwise the field is left blank.
        if( arlProductExpiry!=null && arlProductExpiry.size()>0 && iCounter>0 && getItem(position).getSkuId()== arlProductExpiry.get(0).getSkuId()){
            viewHolder.counterBt.setAlpha(1);
            viewHolder.counterBt.setText("" + iCounter);
            viewHolder.counterBt.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        } else {
            viewHolder.counterBt.setText("");
        }



        // The by-month dialog is used only when the project has sales management set to 1 and
        // expiry types set to 1. A null project, or any other values, opens the date-based dialog.
        viewHolder.counterBt.setOnClickListener(view -> {
            if(tblProjects!=null && tblProjects.getSalesManagement()==1 && tblProjects.getExpiryTypes()==1){
                showDialogProductExpiryByMonths(rowItem, position);
            }else{
                showDialogProductExpiryByDate(rowItem, position);
            }


                });

        return convertView;

    }

    // Returns Type.
    @Override
    public int getItemViewType(int position) {
        // A single view type means every recycled row was built by this adapter and carries a
        // ViewHolder tag.
        return 0;
    }

    // Returns number of types.
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Hands the SKU's current list from the map to the dialog unchanged. It adds no blank entry,
     * unlike the date-based path.
     */
    private void showDialogProductExpiryByMonths(TblSku rowItem, int position){
        ProductExpiryByMonthDialogFragment cdd = new ProductExpiryByMonthDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("skuId",rowItem.getSkuId());
        bundle.putInt("storeId",storeId);
        bundle.putInt("modifyDate", 2);
        bundle.putParcelableArrayList("expireList", mapList.get(this.getItem(position).getSkuId()));
        cdd.setArguments(bundle);
        cdd.setClickEventCallbacks((ProductExpiryByMonthDialogFragment.ClickEventCallbacks)mActivity);

        cdd.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "Product expiry dialog Fragment"
        );
    }

    private void showDialogProductExpiryByDate(TblSku rowItem, int position){
        StockExpireDialogFragment cdd = new StockExpireDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("skuId",rowItem.getSkuId());
        bundle.putInt("storeId",storeId);
        bundle.putInt("modifyDate", 2);
        boolean showAddMore = true;
        // Marks every existing entry as saved before any blank entry is added. An existing entry
        // with quantity 0 and expiry date 0 stops another blank from being added.
        for(TblProductExpire tblProductExpire: mapList.get(this.getItem(position).getSkuId())){
            tblProductExpire.setSaved(1);
            if(tblProductExpire.getQuantity()==0 && tblProductExpire.getProductExpireDate()==0){
                showAddMore = false;
            }
        }


        // A blank entry is added only when the list has at most one entry and none of them is
        // blank. For example, an empty list or a single dated entry gets a blank, but two entries
        // never do.
        if(mapList.get(getItem(position).getSkuId()).size()>1){
            showAddMore = false;
        }

        if(showAddMore){
            // The blank entry is new and unsaved. On the next bind it resets this row's count at
            // its place in the list.
            TblProductExpire defaultRadioButton = new TblProductExpire(0,0L);
            defaultRadioButton.setSkuId(getItem(position).getSkuId());
            defaultRadioButton.setMarkForDelete(0);
            defaultRadioButton.setIsnew(1);
            defaultRadioButton.setSaved(0);
            mapList.get(getItem(position).getSkuId()).add(defaultRadioButton);
            Log.e(TAG,"transDateTime-"+defaultRadioButton.getTransDateTime());

        }

        bundle.putParcelableArrayList("expireList", mapList.get(getItem(position).getSkuId()));
        cdd.setArguments(bundle);
        cdd.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        cdd.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "Product expiry dialog Fragment"
        );
    }

    /**
     * Show SKU Details
     */
    private void showSkuDetails(final int skuId, final View v) {
        // Loads the project's display labels, which are used as the dialog title and as the field
        // captions.
        TblProjects tblProjects = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);

        dialog.setContentView(R.layout.sku_details);
        if(tblProjects== null){
            tblProjects = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
        }
        // If the labels still cannot be loaded, the method returns and the dialog is never shown.
        if(tblProjects == null){
            return;
        }
        dialog.setTitle(tblProjects.getSkusLabel());
        setTextOnView(tblProjects.getBrandsLabel(), dialog.findViewById(R.id.tv_sku_brand_label));
        setTextOnView(tblProjects.getProductCategoryLabel(), dialog.findViewById(R.id.tv_sku_product_category_label));
        setTextOnView(tblProjects.getProductsLabel(), dialog.findViewById(R.id.ll_sku_product_label));
        setTextOnView(tblProjects.getSkusLabel(), dialog.findViewById(R.id.tv_sku_name_label));
        TblAvailabilityNormsDao aNormObj=new TblAvailabilityNormsDao();
        boolean isSKUPresent = aNormObj.isSKUPresent(skuId,storeId,CurrentUserDetails.getProjectId());
        // The availability-norm section is made visible only when a norm exists for this SKU,
        // store and project. Its value is then fetched and shown as text.
        if(isSKUPresent){
            dialog.findViewById(R.id.ll_available_norm).setVisibility(View.VISIBLE);
            setTextOnView(mActivity.getResources().getString(R.string.availability_norms), dialog.findViewById(R.id.tv_available_norm_label));
            setTextOnView(String.valueOf(new TblAvailabilityNormsDao().fetchNormValue(skuId,storeId,CurrentUserDetails.getProjectId())), dialog.findViewById(R.id.tv_available_norm));
        }
        TblSkuDao tblSkuDao = new TblSkuDao(mActivity);
        Map<String,String> skuDetails = tblSkuDao.getSkuDetailsBySkuId(skuId);
        setSkuDetailsOnView(dialog, skuDetails);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Makes the tapped SKU label clickable again once the dialog is dismissed.
                v.setClickable(true);
            }
        });
        dialog.show();
    }

    /**
     * Fills the dialog from a map keyed by column-style names. The description and classification
     * sections are made visible only when their values are non-empty, and otherwise keep the
     * layout's visibility.
     */
    private void setSkuDetailsOnView(Dialog dialog, Map<String, String> skuDetails) {

        setTextOnView(skuDetails.get("SKU_NAME"), dialog.findViewById(R.id.tv_sku_name));

        if(skuDetails.get("SKU_DESC")!=null && !skuDetails.get("SKU_DESC").equals("")) {
            dialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_DESC"), dialog.findViewById(R.id.tv_sku_description));
        setTextOnView(skuDetails.get("BRAND_NAME"), dialog.findViewById(R.id.tv_sku_brand));
        setTextOnView(skuDetails.get("PRODUCT_CATEGORY_NAME"), dialog.findViewById(R.id.tv_sku_product_category));
        setTextOnView(skuDetails.get("PRODUCT_NAME"), dialog.findViewById(R.id.tv_sku_product));
        if(skuDetails.get("SKU_CLASSIFICATION_NAME")!=null && !skuDetails.get("SKU_CLASSIFICATION_NAME").equals("")) {
            dialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
        }
        setTextOnView(skuDetails.get("SKU_CLASSIFICATION_NAME"), dialog.findViewById(R.id.tv_sku_classification));

    }

    /**
     * Does nothing when the text is null or the view is not a TextView, so any missing key or
     * missing view is skipped quietly.
     */
    private void setTextOnView(String skuDetails, View viewById) {

        if (skuDetails != null) {
            if (viewById instanceof TextView) {
                ((TextView) viewById).setText(skuDetails);
            }
        }
    }

}
