/*
 * Binds the activity_brand_sales_data layout to typed fields under a RelativeLayout root. inflate
 * builds the layout and passes its root to bind, which looks up each child by ID in a fixed order
 * and builds the binding only when all are present. The child incl is not kept as a plain view: it
 * is wrapped by LayoutBrandSalesDataHeaderBinding.bind, so the header's own binding is built
 * inside this one. After construction every public field is non-null, and the first missing ID is
 * reported through a NullPointerException.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityBrandSalesDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Binding of the included header, built from the view with ID incl rather than holding that view
   * directly.
   */
  @NonNull
  public final LayoutBrandSalesDataHeaderBinding incl;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RecyclerView rvBrandSalesList;

  @NonNull
  public final RelativeLayout topRel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSegmentName;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private ActivityBrandSalesDataBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LayoutBrandSalesDataHeaderBinding incl,
      @NonNull RelativeLayout relBottom, @NonNull RecyclerView rvBrandSalesList,
      @NonNull RelativeLayout topRel, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvSegmentName) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.incl = incl;
    this.relBottom = relBottom;
    this.rvBrandSalesList = rvBrandSalesList;
    this.topRel = topRel;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSegmentName = tvSegmentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandSalesDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandSalesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_brand_sales_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandSalesDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.incl;
      // Looked up as a plain View because only the header binding needs its concrete type.
      View incl = ViewBindings.findChildViewById(rootView, id);
      if (incl == null) {
        break missingId;
      }
      // Runs right after incl is found and before rel_bottom is looked up, so if this call throws,
      // none of the later lookups run.
      LayoutBrandSalesDataHeaderBinding binding_incl = LayoutBrandSalesDataHeaderBinding.bind(incl);

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rv_brand_sales_list;
      RecyclerView rvBrandSalesList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandSalesList == null) {
        break missingId;
      }

      id = R.id.top_rel;
      RelativeLayout topRel = ViewBindings.findChildViewById(rootView, id);
      if (topRel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_segment_name;
      TextView tvSegmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityBrandSalesDataBinding((RelativeLayout) rootView, etSearch,
          binding_incl, relBottom, rvBrandSalesList, topRel, tvCancel, tvSave, tvSegmentName);
    }
    // Builds the message from the last ID written before the break, which is always the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
