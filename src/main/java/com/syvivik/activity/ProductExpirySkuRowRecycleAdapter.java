/*
 * Shows one RecyclerView row per SKU, with the SKU name (first search match in bold) and a
 * quantity box whose total comes from that SKU's expiry entries in a map keyed by SKU id. Tapping
 * the name opens a details dialog filled from several DAOs. Tapping the quantity opens a by-month
 * or a by-date expiry dialog fragment, chosen from project settings read once in the constructor.
 * The by-date path changes the shared entry list before handing it to the dialog: it marks entries
 * saved and may append a blank entry. The activity passed in must be an AppCompatActivity, and for
 * the month dialog it must implement that dialog's click callbacks.
 */
package com.syvivik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Objects;

public class ProductExpirySkuRowRecycleAdapter extends
    RecyclerView.Adapter<ProductExpirySkuRowRecycleAdapter.ViewHolder> {
  private final Context mContext;
  /**
   * Expiry entries per SKU id; these lists are handed to the dialogs and are modified in
   * showDialogProductExpiryByDate.
   */
  private final HashMap<Integer,ArrayList<TblProductExpire>> mapList;
  private final ArrayList<TblSku> skuArrayList;
  private final int storeId;
  private final Activity mActivity;
  /**
   * Compared with "" in onBindViewHolder, so it must not be null.
   */
  private final String searchWord;
  /**
   * Loaded once for the current project; its sales-management and expiry-type flags decide which
   * dialog the quantity box opens.
   */
  private final TblProjects tblProjects;


  public ProductExpirySkuRowRecycleAdapter(Context context, Activity activity, int storeId,
      String searchWord, ArrayList<TblSku> skuArrayList,
      HashMap<Integer, ArrayList<TblProductExpire>> mapList) {
    this.mContext = context;
    this.mActivity = activity;
    this.storeId = storeId;
    this.mapList = mapList;
    this.searchWord = searchWord;
    this.skuArrayList = skuArrayList;
    this.tblProjects = getProjectDetails();
  }

  private TblProjects getProjectDetails(){
    return new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
  }

  @Override
  public ProductExpirySkuRowRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_item_product_expiry_sku, parent, false);
    return new ProductExpirySkuRowRecycleAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ProductExpirySkuRowRecycleAdapter.ViewHolder holder,
      final int position) {
    // Colour, ellipsis and gravity are set on every bind because holders are reused for other
    // rows.
    holder.skuLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    holder.skuLabel.setEllipsize(TextUtils.TruncateAt.END);
    holder.skuLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);


    // The listener keeps the position passed to this bind.
    holder.skuLabel.setOnClickListener(view -> {
      if (view != null)
        showSkuDetails(skuArrayList.get(position).getSkuId(), view);
    });

    // The match ignores case. For the name "Milk Powder" and the search "pow", indexOf gives 5, so
    // characters 5 to 8 ("Pow") are bolded; only the first occurrence is marked.
    if (!searchWord.equals("")) {
      final int startPos = skuArrayList.get(position).getSkuName().toLowerCase()
          .indexOf(searchWord.toLowerCase());
      SpannableString highlightedName = new SpannableString(skuArrayList.get(position).getSkuName());
      // -1 means the search word does not appear, so the name is shown without bold.
      if (startPos != -1) {
        highlightedName.setSpan(
            new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), startPos,
            startPos + searchWord.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      holder.skuLabel.setText(highlightedName);
    } else {
      holder.skuLabel.setText(skuArrayList.get(position).getSkuName());
    }

    // The total is computed from the holder's current adapter position.
    final int totalQuantity = calculateTotalQuantity(holder.getAbsoluteAdapterPosition());
    if (mapList.get(skuArrayList.get(position).getSkuId())!=null) {
      // The total is shown in black only when the list is non-empty, the total is positive and the
      // first entry belongs to this SKU; otherwise the hint text is shown in gray.
      if (Objects.requireNonNull(
          mapList.get(skuArrayList.get(position).getSkuId())).size() > 0
          && totalQuantity > 0 && skuArrayList.get(position).getSkuId() == Objects.requireNonNull(
          mapList.get(skuArrayList.get(position).getSkuId())).get(0).getSkuId()) {
        holder.counterBt.setAlpha(1.0f);
        holder.counterBt.setText(String.valueOf(totalQuantity));
        holder.counterBt.setTextColor(mActivity.getResources().getColor(R.color.color_black));
      } else {
        holder.counterBt.setAlpha(1.0f);
        holder.counterBt.setText(R.string.quantity_text);
        holder.counterBt.setTextColor(mActivity.getResources().getColor(R.color.gray_hint));
      }
    }
    // When both project flags equal 1, the month-based dialog opens; any other combination opens
    // the date-based dialog.
    holder.counterBt.setOnClickListener(v -> {
      if (tblProjects.getSalesManagement() == 1 && tblProjects.getExpiryTypes() == 1) {
        showDialogProductExpiryByMonths(skuArrayList.get(position), position);
      } else {
        showDialogProductExpiryByDate(skuArrayList.get(position), position);
      }
    });
  }


  @Override
  public int getItemCount() {
    return skuArrayList.size();
  }

  /**
   * Sums the quantities of entries not marked for delete, but an unsaved new entry resets the
   * running total to 0. Entries before it are therefore dropped, while entries after it still
   * count. For quantities 5, then 3 (unsaved and new), then 2: 5, then 8 reset to 0, then 2.
   * Returns 0 when the SKU has no list.
   */
  private int calculateTotalQuantity(int adapterPosition) {
    int totalQuantity = 0;
    if (mapList.get(skuArrayList.get(adapterPosition).getSkuId())!=null)
      for (TblProductExpire productExpire : Objects.requireNonNull(
          mapList.get(skuArrayList.get(adapterPosition).getSkuId()))) {
        if (productExpire.getMarkForDelete() == 0) {
          totalQuantity += productExpire.getQuantity();
        }
        // an unsaved new entry restarts the count
        if (productExpire.getSaved() == 0 && productExpire.getIsnew() == 1) {
          totalQuantity = 0;
        }
      }
    return totalQuantity;
  }

  /**
   * Finds the name and quantity views once for each inflated row so that binding does not search
   * the row again.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView skuLabel;
    /**
     * An EditText used here as a tappable quantity display.
     */
    EditText counterBt;

    public ViewHolder(View view) {
      super(view);
      skuLabel = view.findViewById(R.id.sku_label);
      counterBt = view.findViewById(R.id.counterBt);

    }
  }

  /**
   * Passes the position, the SKU and store ids, and the SKU's entry list. Results come back
   * through the activity cast to ClickEventCallbacks, and that cast throws ClassCastException if
   * the activity does not implement the interface.
   */
  private void showDialogProductExpiryByMonths(TblSku sku, int pos) {
    ProductExpiryByMonthDialogFragment newFragment = new ProductExpiryByMonthDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", pos);
    bundle.putInt("skuId", sku.getSkuId());
    bundle.putInt("storeId", storeId);
    bundle.putInt("modifyDate", 2);
    bundle.putParcelableArrayList("expireList",
        mapList.get(skuArrayList.get(pos).getSkuId()));
    newFragment.setArguments(bundle);
    newFragment.setClickEventCallbacks(
        (ProductExpiryByMonthDialogFragment.ClickEventCallbacks) mActivity);
    newFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(),
        "Product expiry dialog Fragment");
  }

  /**
   * requireNonNull throws NullPointerException if the map has no list for this SKU.
   */
  private void showDialogProductExpiryByDate(TblSku sku, int pos) {
    StockExpireDialogFragment newFragment = new StockExpireDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", pos);
    bundle.putInt("skuId", sku.getSkuId());
    bundle.putInt("storeId", storeId);
    bundle.putInt("modifyDate", 2);
    boolean showNEwRecord = true;
    for (TblProductExpire tblProductExpire : Objects.requireNonNull(
        mapList.get(skuArrayList.get(pos).getSkuId()))) {
      // Marks every existing entry saved, so none of them triggers the reset in
      // calculateTotalQuantity afterwards.
      tblProductExpire.setSaved(1);
      // An entry with quantity 0 and date 0 already acts as a blank row, so no second one is
      // added.
      if (tblProductExpire.getQuantity() == 0
          && tblProductExpire.getProductExpireDate() == 0) {
        showNEwRecord = false;
      }
    }
    // A blank row is appended only when the list has at most one entry and none of them is blank.
    // An empty list or a single entry with quantity 4 gets one; a list of two entries does not.
    if (Objects.requireNonNull(
        mapList.get(skuArrayList.get(pos).getSkuId())).size() > 1) {
      showNEwRecord = false;
    }
    if (showNEwRecord) {
      // The blank entry is unsaved and new, and it stays in the shared map after the dialog
      // closes; until it is saved, calculateTotalQuantity returns 0 for this SKU.
      TblProductExpire tblProductExpire = new TblProductExpire(0, 0L);
      tblProductExpire.setSkuId(skuArrayList.get(pos).getSkuId());
      tblProductExpire.setMarkForDelete(0);
      tblProductExpire.setIsnew(1);
      tblProductExpire.setSaved(0);
      Objects.requireNonNull(
          mapList.get(skuArrayList.get(pos).getSkuId())).add(
          tblProductExpire);
    }
    bundle.putParcelableArrayList("expireList",
        mapList.get(skuArrayList.get(pos).getSkuId()));
    newFragment.setArguments(bundle);
    newFragment.setStyle(StockExpireDialogFragment.STYLE_NORMAL,R.style.CustomDialog);
    newFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(),
        "Product expiry dialog Fragment");
  }
  /**
   * Builds a plain Dialog from the sku_details layout. It fills the field labels from project
   * settings, shows an availability-norm row if the SKU has one, then fills the SKU values from
   * TblSkuDao.
   */
  private void showSkuDetails(int skuId, View view) {
    TblProjects tblProjects = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
    final Dialog myDialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
    myDialog.setContentView(R.layout.sku_details);
    // If the first label fetch returns null, it is fetched once more.
    if (tblProjects == null){
      tblProjects = new TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId());
    }
    myDialog.setTitle(tblProjects.getSkusLabel());

    setTextOnView(tblProjects.getBrandsLabel(), myDialog.findViewById(R.id.tv_sku_brand_label));
    setTextOnView(tblProjects.getProductCategoryLabel(), myDialog.findViewById(R.id.tv_sku_product_category_label));
    setTextOnView(tblProjects.getProductsLabel(), myDialog.findViewById(R.id.ll_sku_product_label));
    setTextOnView(tblProjects.getSkusLabel(), myDialog.findViewById(R.id.tv_sku_name_label));
    // The norm row stays hidden unless the SKU has a norm for this store and project; when it
    // does, a second DAO call reads the value.
    boolean availabilityNormFlag= new TblAvailabilityNormsDao().isSKUPresent(skuId,storeId, CurrentUserDetails.getProjectId());
    if (availabilityNormFlag){
      myDialog.findViewById(R.id.ll_available_norm).setVisibility(View.VISIBLE);
      setTextOnView(mActivity.getResources().getString(R.string.availability_norms), myDialog.findViewById(R.id.tv_available_norm_label));
      setTextOnView(String.valueOf(new TblAvailabilityNormsDao().fetchNormValue(skuId,storeId, CurrentUserDetails.getProjectId())), myDialog.findViewById(R.id.tv_available_norm));
    }

    TblSkuDao tblSkuDao = new TblSkuDao(mActivity);
    Map<String, String> skuDetailsMap = tblSkuDao.getSkuDetailsBySkuId(skuId);
    setSkuDetailsOnView(myDialog, skuDetailsMap);

    Button button = myDialog.findViewById(R.id.btn_ok);
    // OK closes the dialog and makes the tapped name view clickable again.
    button.setOnClickListener(v -> {
      myDialog.dismiss();
      view.setClickable(true);
    });
    myDialog.show();
  }

  /**
   * The description and classification rows become visible only when their value is non-null and
   * non-empty; the other values are always written. A key missing from the map leaves the layout's
   * existing text, because setTextOnView skips null.
   */
  private void setSkuDetailsOnView(Dialog myDialog, Map<String, String> skuDetailsMap) {
    setTextOnView(skuDetailsMap.get("SKU_NAME"), myDialog.findViewById(R.id.tv_sku_name));
    if (skuDetailsMap.get("SKU_DESC") != null && !Objects.equals(skuDetailsMap.get("SKU_DESC"), "")) {
      myDialog.findViewById(R.id.ll_sku_description).setVisibility(View.VISIBLE);
    }
    setTextOnView(skuDetailsMap.get("SKU_DESC"), myDialog.findViewById(R.id.tv_sku_description));
    setTextOnView(skuDetailsMap.get("BRAND_NAME"), myDialog.findViewById(R.id.tv_sku_brand));
    setTextOnView(skuDetailsMap.get("PRODUCT_CATEGORY_NAME"), myDialog.findViewById(R.id.tv_sku_product_category));
    setTextOnView(skuDetailsMap.get("PRODUCT_NAME"), myDialog.findViewById(R.id.tv_sku_product));
    if (skuDetailsMap.get("SKU_CLASSIFICATION_NAME") != null && !Objects.equals(skuDetailsMap.get("SKU_CLASSIFICATION_NAME"), "")) {
      myDialog.findViewById(R.id.ll_sku_classification).setVisibility(View.VISIBLE);
    }
    setTextOnView(skuDetailsMap.get("SKU_CLASSIFICATION_NAME"), myDialog.findViewById(R.id.tv_sku_classification));
  }

  /**
   * Does nothing for null text or for views that are not TextViews.
   */
  private void setTextOnView(String text, View view) {
    if (text != null) {
      if (view instanceof TextView) {
        ((TextView) view).setText(text);
      }
    }
  }

}
