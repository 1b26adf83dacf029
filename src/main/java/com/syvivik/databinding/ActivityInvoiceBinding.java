/*
 * Binds the activity_invoice layout, a LinearLayout root with nine descendant views found by id.
 * inflate creates the tree and hands it to bind, which searches the ids in order and throws a
 * NullPointerException naming the first one missing. llRoot is not looked up at all: it is the
 * root itself, so llRoot and getRoot() return the same object. Callers read the views from the
 * public fields once bind returns.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this id may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView btnFetchInvoices;

  @NonNull
  public final TextView btnSelectCustomer;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Holds the root view itself rather than a child, so changes made through it affect the whole
   * layout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView rlInvoiceList;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final LinearLayout toDateLayout;

  private ActivityInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFetchInvoices,
      @NonNull TextView btnSelectCustomer, @NonNull TextView fromDate,
      @NonNull LinearLayout fromDateLayout, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llRoot, @NonNull TextView noDataFound,
      @NonNull RecyclerView rlInvoiceList, @NonNull TextView toDate,
      @NonNull LinearLayout toDateLayout) {
    this.rootView = rootView;
    this.btnFetchInvoices = btnFetchInvoices;
    this.btnSelectCustomer = btnSelectCustomer;
    this.fromDate = fromDate;
    this.fromDateLayout = fromDateLayout;
    this.llDate = llDate;
    this.llRoot = llRoot;
    this.noDataFound = noDataFound;
    this.rlInvoiceList = rlInvoiceList;
    this.toDate = toDate;
    this.toDateLayout = toDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    // Throws NullPointerException if true with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFetchInvoices;
      TextView btnFetchInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchInvoices == null) {
        break missingId;
      }

      id = R.id.btnSelectCustomer;
      TextView btnSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCustomer == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_date_layout;
      LinearLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // No lookup and no id assignment here, so llRoot can never be reported missing; the cast
      // throws ClassCastException if the root is not a LinearLayout, before the remaining lookups
      // run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      // If only rlInvoiceList is missing, the five lookups before llRoot and no_data_found
      // succeed, the break leaves id at rlInvoiceList, and to_date and to_date_layout are never
      // searched.
      id = R.id.rlInvoiceList;
      RecyclerView rlInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rlInvoiceList == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_layout;
      LinearLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      // Every field is now non-null; the root is cast a second time here, to the same type as
      // llRoot.
      return new ActivityInvoiceBinding((LinearLayout) rootView, btnFetchInvoices, btnSelectCustomer,
          fromDate, fromDateLayout, llDate, llRoot, noDataFound, rlInvoiceList, toDate,
          toDateLayout);
    }
    // The message names the missing view by full resource name, e.g.
    // "com.syvivik:id/to_date_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
