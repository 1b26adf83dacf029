/*
 * Binds category_wise_outlet_details, which holds a name and value pair of texts, a details
 * LinearLayout, a divider view and a horizontal RecyclerView, to typed fields. Both inflate
 * overloads end in bind. bind resolves the five children in declaration order and constructs the
 * binding only when all are present. Otherwise it throws with the resource name of the first
 * absent ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CategoryWiseOutletDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOutletDetails;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View llOutletDetailsDevider;

  @NonNull
  public final TextView nameField;

  /**
   * Only located here. This binding sets no adapter or layout manager on it, so those are left to
   * the caller.
   */
  @NonNull
  public final RecyclerView rvOutletImageHorizontal;

  @NonNull
  public final TextView valueField;

  private CategoryWiseOutletDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOutletDetails, @NonNull View llOutletDetailsDevider,
      @NonNull TextView nameField, @NonNull RecyclerView rvOutletImageHorizontal,
      @NonNull TextView valueField) {
    this.rootView = rootView;
    this.llOutletDetails = llOutletDetails;
    this.llOutletDetailsDevider = llOutletDetailsDevider;
    this.nameField = nameField;
    this.rvOutletImageHorizontal = rvOutletImageHorizontal;
    this.valueField = valueField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryWiseOutletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination where a null parent cannot
    // reach addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryWiseOutletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. It is added only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.category_wise_outlet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryWiseOutletDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup so that after a break it names the child that failed.
    // For example, a layout lacking rvOutletImageHorizontal is reported as that ID, and valueField
    // is never searched.
    missingId: {
      id = R.id.llOutletDetails;
      LinearLayout llOutletDetails = ViewBindings.findChildViewById(rootView, id);
      if (llOutletDetails == null) {
        break missingId;
      }

      id = R.id.llOutletDetailsDevider;
      View llOutletDetailsDevider = ViewBindings.findChildViewById(rootView, id);
      if (llOutletDetailsDevider == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.rvOutletImageHorizontal;
      RecyclerView rvOutletImageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvOutletImageHorizontal == null) {
        break missingId;
      }

      id = R.id.valueField;
      TextView valueField = ViewBindings.findChildViewById(rootView, id);
      if (valueField == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CategoryWiseOutletDetailsBinding((RelativeLayout) rootView, llOutletDetails,
          llOutletDetailsDevider, nameField, rvOutletImageHorizontal, valueField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
