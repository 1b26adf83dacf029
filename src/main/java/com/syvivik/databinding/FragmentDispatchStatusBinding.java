/*
 * Binds the fragment_dispatch_status layout, whose root is a LinearLayout, to typed fields for its
 * date pickers, buttons, list and empty-state text. inflate builds the tree and calls bind, which
 * can also be used alone on an existing tree. bind finds each child by id in order and fails with
 * the first missing id's name. The exception is llRoot, which is not looked up at all but is the
 * root itself.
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

public final class FragmentDispatchStatusBinding implements ViewBinding {
  /**
   * Exposed as a LinearLayout through getRoot; it is the same instance stored in llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSelectStore;

  @NonNull
  public final TextView btnShow;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Refers to the very same view as rootView, because bind assigns it from the cast root instead
   * of searching for a child. Changing llRoot therefore changes what getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerViewCustomers;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final LinearLayout toDateLayout;

  /**
   * Private and reached only from bind, after every child has been confirmed non-null.
   */
  private FragmentDispatchStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSelectStore, @NonNull TextView btnShow, @NonNull TextView fromDate,
      @NonNull LinearLayout fromDateLayout, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llRoot, @NonNull TextView noDataFound,
      @NonNull RecyclerView recyclerViewCustomers, @NonNull TextView toDate,
      @NonNull LinearLayout toDateLayout) {
    this.rootView = rootView;
    this.btnSelectStore = btnSelectStore;
    this.btnShow = btnShow;
    this.fromDate = fromDate;
    this.fromDateLayout = fromDateLayout;
    this.llDate = llDate;
    this.llRoot = llRoot;
    this.noDataFound = noDataFound;
    this.recyclerViewCustomers = recyclerViewCustomers;
    this.toDate = toDate;
    this.toDateLayout = toDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the returned root is free for the caller to
   * place.
   */
  @NonNull
  public static FragmentDispatchStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on
   * parent.
   */
  @NonNull
  public static FragmentDispatchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so that bind gets the layout root rather
    // than parent. Attaching is done manually just after.
    View root = inflater.inflate(R.layout.fragment_dispatch_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for a missing child id, or with ClassCastException when the
   * root or a found view has another class.
   */
  @NonNull
  public static FragmentDispatchStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break leaves the failing id behind. For example, a
      // missing from_date stops the search there, and the later ids such as no_data_found are
      // never tried.
      id = R.id.btnSelectStore;
      TextView btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.btnShow;
      TextView btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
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

      // llRoot is not searched for: it is the root cast to LinearLayout. This cast runs before the
      // remaining lookups, so a root of another class throws ClassCastException before any later
      // missing child can be reported.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.recycler_view_customers;
      RecyclerView recyclerViewCustomers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomers == null) {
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

      return new FragmentDispatchStatusBinding((LinearLayout) rootView, btnSelectStore, btnShow,
          fromDate, fromDateLayout, llDate, llRoot, noDataFound, recyclerViewCustomers, toDate,
          toDateLayout);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
