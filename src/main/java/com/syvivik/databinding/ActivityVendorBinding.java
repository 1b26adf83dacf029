/*
 * Binds the vendor list layout: a search field in its own container, above a recycler view. Three
 * children are found by lookup. The fourth field is the root itself, so getRoot and
 * vendorParentView return the same LinearLayout. Instances come from the inflate overloads or from
 * bind, which throws on the first missing ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final LinearLayout linearLayoutSearchParent;

  @NonNull
  public final RecyclerView recyclerViewStores;

  /**
   * Holds the same object as rootView. It is set by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout vendorParentView;

  private ActivityVendorBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextSearch,
      @NonNull LinearLayout linearLayoutSearchParent, @NonNull RecyclerView recyclerViewStores,
      @NonNull LinearLayout vendorParentView) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.linearLayoutSearchParent = linearLayoutSearchParent;
    this.recyclerViewStores = recyclerViewStores;
    this.vendorParentView = vendorParentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. getRoot() must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent supplies layout params only, and addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.linear_layout_search_parent;
      LinearLayout linearLayoutSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSearchParent == null) {
        break missingId;
      }

      id = R.id.recycler_view_stores;
      RecyclerView recyclerViewStores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStores == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and never matches the root itself.
      // The root's own view is therefore taken by casting, and this step can fail only with
      // ClassCastException, never with a missing ID.
      LinearLayout vendorParentView = (LinearLayout) rootView;

      return new ActivityVendorBinding((LinearLayout) rootView, editTextSearch,
          linearLayoutSearchParent, recyclerViewStores, vendorParentView);
    }
    // Only the three looked-up IDs can reach this line. For example, with recycler_view_stores
    // absent, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
