/*
 * Holds typed references to the views of the store_details_category_wise_view layout so callers
 * reach them as fields instead of looking each one up. Callers get an instance from either inflate
 * method, which inflates the layout and passes its root to bind, or they call bind on a root they
 * already have. bind looks up twenty-seven views in a fixed order. It then either builds the
 * object through the private constructor or throws on the first id it cannot find, so a returned
 * instance never holds a null view field. getRoot hands back the RelativeLayout root that the
 * lookups ran against.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was bound to; a fresh inflation needs a fresh instance.
 */
public final class StoreDetailsCategoryWiseViewBinding implements ViewBinding {
  /**
   * Root of the tree all lookups ran in, exposed only through getRoot and typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The avail-prefixed fields through availableNormsResultNotFound and the facing-prefixed fields
   * from facingExpandArrowDown to facingVisibility form two parallel sets of the same widget
   * types: up and down arrow ImageViews, a LinearLayout, an EditText, a CardView, a RecyclerView,
   * a search-bar LinearLayout and a not-found TextView.
   */
  @NonNull
  public final ImageView availExpandArrowDown;

  @NonNull
  public final ImageView availExpandArrowUp;

  @NonNull
  public final LinearLayout availNormLinearLayout;

  @NonNull
  public final EditText availSearchEdit;

  @NonNull
  public final CardView availability;

  @NonNull
  public final RecyclerView availabilityNormsDetails;

  @NonNull
  public final LinearLayout availabilitySearchBarParent;

  @NonNull
  public final TextView availableNormsResultNotFound;

  @NonNull
  public final Button cancelBtnOutletInfo;

  @NonNull
  public final CardView cvOutletCategory;

  @NonNull
  public final ImageView facingExpandArrowDown;

  @NonNull
  public final ImageView facingExpandArrowUp;

  @NonNull
  public final LinearLayout facingNormLinearLayout;

  @NonNull
  public final RecyclerView facingNormsDetails;

  @NonNull
  public final TextView facingNormsResultNotFound;

  @NonNull
  public final LinearLayout facingSearchBarParent;

  @NonNull
  public final EditText facingSearchEdit;

  @NonNull
  public final CardView facingVisibility;

  /**
   * A RelativeLayout found by id lookup under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout llViewOutletCategory;

  @NonNull
  public final LinearLayout outletNameView;

  /**
   * outletStoreName and outletStoreName1 are two distinct TextViews bound from the separate ids
   * outlet_store_name and outlet_store_name1.
   */
  @NonNull
  public final TextView outletStoreName;

  @NonNull
  public final TextView outletStoreName1;

  @NonNull
  public final LinearLayout outletTopView;

  @NonNull
  public final RecyclerView rvOutletCategory;

  @NonNull
  public final RecyclerView rvOutletDetails;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvDetails;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check. Arguments follow field order, so adding a view means adding it
   * to the fields, here, and to the bind call in the same position.
   */
  private StoreDetailsCategoryWiseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView availExpandArrowDown, @NonNull ImageView availExpandArrowUp,
      @NonNull LinearLayout availNormLinearLayout, @NonNull EditText availSearchEdit,
      @NonNull CardView availability, @NonNull RecyclerView availabilityNormsDetails,
      @NonNull LinearLayout availabilitySearchBarParent,
      @NonNull TextView availableNormsResultNotFound, @NonNull Button cancelBtnOutletInfo,
      @NonNull CardView cvOutletCategory, @NonNull ImageView facingExpandArrowDown,
      @NonNull ImageView facingExpandArrowUp, @NonNull LinearLayout facingNormLinearLayout,
      @NonNull RecyclerView facingNormsDetails, @NonNull TextView facingNormsResultNotFound,
      @NonNull LinearLayout facingSearchBarParent, @NonNull EditText facingSearchEdit,
      @NonNull CardView facingVisibility, @NonNull RelativeLayout llViewOutletCategory,
      @NonNull LinearLayout outletNameView, @NonNull TextView outletStoreName,
      @NonNull TextView outletStoreName1, @NonNull LinearLayout outletTopView,
      @NonNull RecyclerView rvOutletCategory, @NonNull RecyclerView rvOutletDetails,
      @NonNull TextView tvConvert, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.availExpandArrowDown = availExpandArrowDown;
    this.availExpandArrowUp = availExpandArrowUp;
    this.availNormLinearLayout = availNormLinearLayout;
    this.availSearchEdit = availSearchEdit;
    this.availability = availability;
    this.availabilityNormsDetails = availabilityNormsDetails;
    this.availabilitySearchBarParent = availabilitySearchBarParent;
    this.availableNormsResultNotFound = availableNormsResultNotFound;
    this.cancelBtnOutletInfo = cancelBtnOutletInfo;
    this.cvOutletCategory = cvOutletCategory;
    this.facingExpandArrowDown = facingExpandArrowDown;
    this.facingExpandArrowUp = facingExpandArrowUp;
    this.facingNormLinearLayout = facingNormLinearLayout;
    this.facingNormsDetails = facingNormsDetails;
    this.facingNormsResultNotFound = facingNormsResultNotFound;
    this.facingSearchBarParent = facingSearchBarParent;
    this.facingSearchEdit = facingSearchEdit;
    this.facingVisibility = facingVisibility;
    this.llViewOutletCategory = llViewOutletCategory;
    this.outletNameView = outletNameView;
    this.outletStoreName = outletStoreName;
    this.outletStoreName1 = outletStoreName1;
    this.outletTopView = outletTopView;
    this.rvOutletCategory = rvOutletCategory;
    this.rvOutletDetails = rvOutletDetails;
    this.tvConvert = tvConvert;
    this.tvDetails = tvDetails;
  }

  /**
   * Returns the same root that bind received, already cast to RelativeLayout, so it can be placed
   * in a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes from the XML are
   * not turned into layout params; use the three-argument form when the container is known.
   */
  @NonNull
  public static StoreDetailsCategoryWiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static StoreDetailsCategoryWiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always tells the inflater not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.store_details_category_wise_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any expected id is absent from the inflated tree, so a mismatch between this
    // class and the layout surfaces at inflation time.
    return bind(root);
  }

  /**
   * Looks up each expected view under rootView in declaration order and builds the binding only if
   * all are found. rootView must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static StoreDetailsCategoryWiseViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that failed; the
    // error path after the block depends on this.
    int id;
    // Labelled block used as an early exit: any break skips the constructor call and lands on the
    // error path, while a full pass returns from inside the block.
    missingId: {
      // Each step records the id, searches under rootView and breaks if nothing is found. Order
      // decides which miss is reported: if both this view and tvDetails are absent, the message
      // names avail_expand_arrow_down.
      id = R.id.avail_expand_arrow_down;
      ImageView availExpandArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (availExpandArrowDown == null) {
        break missingId;
      }

      id = R.id.avail_expand_arrow_up;
      ImageView availExpandArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (availExpandArrowUp == null) {
        break missingId;
      }

      id = R.id.avail_Norm_Linear_Layout;
      LinearLayout availNormLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (availNormLinearLayout == null) {
        break missingId;
      }

      id = R.id.avail_search_edit;
      // findChildViewById is generic and takes its type from this variable, so a different widget
      // class under this id throws ClassCastException here instead of taking the missing-id path.
      EditText availSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (availSearchEdit == null) {
        break missingId;
      }

      id = R.id.availability;
      CardView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.availability_norms_details;
      RecyclerView availabilityNormsDetails = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNormsDetails == null) {
        break missingId;
      }

      id = R.id.availability_search_bar_parent;
      LinearLayout availabilitySearchBarParent = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySearchBarParent == null) {
        break missingId;
      }

      id = R.id.available_norms_result_not_found;
      TextView availableNormsResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (availableNormsResultNotFound == null) {
        break missingId;
      }

      id = R.id.cancel_btn_outlet_info;
      Button cancelBtnOutletInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnOutletInfo == null) {
        break missingId;
      }

      id = R.id.cvOutletCategory;
      CardView cvOutletCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvOutletCategory == null) {
        break missingId;
      }

      id = R.id.facing_expand_arrow_down;
      ImageView facingExpandArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (facingExpandArrowDown == null) {
        break missingId;
      }

      id = R.id.facing_expand_arrow_up;
      ImageView facingExpandArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (facingExpandArrowUp == null) {
        break missingId;
      }

      id = R.id.facing_Norm_Linear_Layout;
      LinearLayout facingNormLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (facingNormLinearLayout == null) {
        break missingId;
      }

      id = R.id.facing_norms_details;
      RecyclerView facingNormsDetails = ViewBindings.findChildViewById(rootView, id);
      if (facingNormsDetails == null) {
        break missingId;
      }

      id = R.id.facing_norms_result_not_found;
      TextView facingNormsResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (facingNormsResultNotFound == null) {
        break missingId;
      }

      id = R.id.facing_search_bar_parent;
      LinearLayout facingSearchBarParent = ViewBindings.findChildViewById(rootView, id);
      if (facingSearchBarParent == null) {
        break missingId;
      }

      id = R.id.facing_search_edit;
      EditText facingSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (facingSearchEdit == null) {
        break missingId;
      }

      id = R.id.facing_visibility;
      CardView facingVisibility = ViewBindings.findChildViewById(rootView, id);
      if (facingVisibility == null) {
        break missingId;
      }

      id = R.id.llViewOutletCategory;
      RelativeLayout llViewOutletCategory = ViewBindings.findChildViewById(rootView, id);
      if (llViewOutletCategory == null) {
        break missingId;
      }

      id = R.id.outlet_name_view;
      LinearLayout outletNameView = ViewBindings.findChildViewById(rootView, id);
      if (outletNameView == null) {
        break missingId;
      }

      id = R.id.outlet_store_name;
      TextView outletStoreName = ViewBindings.findChildViewById(rootView, id);
      if (outletStoreName == null) {
        break missingId;
      }

      id = R.id.outlet_store_name1;
      TextView outletStoreName1 = ViewBindings.findChildViewById(rootView, id);
      if (outletStoreName1 == null) {
        break missingId;
      }

      id = R.id.outletTopView;
      LinearLayout outletTopView = ViewBindings.findChildViewById(rootView, id);
      if (outletTopView == null) {
        break missingId;
      }

      id = R.id.rvOutletCategory;
      RecyclerView rvOutletCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvOutletCategory == null) {
        break missingId;
      }

      id = R.id.rvOutletDetails;
      RecyclerView rvOutletDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvOutletDetails == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeeded; the cast of rootView is the one
      // step left that can fail.
      return new StoreDetailsCategoryWiseViewBinding((RelativeLayout) rootView, availExpandArrowDown,
          availExpandArrowUp, availNormLinearLayout, availSearchEdit, availability,
          availabilityNormsDetails, availabilitySearchBarParent, availableNormsResultNotFound,
          cancelBtnOutletInfo, cvOutletCategory, facingExpandArrowDown, facingExpandArrowUp,
          facingNormLinearLayout, facingNormsDetails, facingNormsResultNotFound,
          facingSearchBarParent, facingSearchEdit, facingVisibility, llViewOutletCategory,
          outletNameView, outletStoreName, outletStoreName1, outletTopView, rvOutletCategory,
          rvOutletDetails, tvConvert, tvDetails);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/tv_convert when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
