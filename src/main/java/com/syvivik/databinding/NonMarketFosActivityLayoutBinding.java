/*
 * Binds the non_market_fos_activity_layout layout by looking up a search EditText, a LinearLayout
 * and an ExpandableListView under a FrameLayout root. It either builds a binding holding all three
 * or throws naming the first id it could not find. The inflate overloads only inflate and
 * optionally attach before delegating to bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NonMarketFosActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final LinearLayout linearLayoutSearchParent;

  @NonNull
  public final ExpandableListView storeList;

  private NonMarketFosActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextSearch, @NonNull LinearLayout linearLayoutSearchParent,
      @NonNull ExpandableListView storeList) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.linearLayoutSearchParent = linearLayoutSearchParent;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonMarketFosActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonMarketFosActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so it always returns the layout's root and
    // bind searches from there.
    View root = inflater.inflate(R.layout.non_market_fos_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonMarketFosActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_text_search, linear_layout_search_parent, then store_list; id keeps the id
    // being tried, so a break leaves it on the missing one.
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

      id = R.id.store_list;
      ExpandableListView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is handed a root of another class.
      return new NonMarketFosActivityLayoutBinding((FrameLayout) rootView, editTextSearch,
          linearLayoutSearchParent, storeList);
    }
    // If only store_list is absent, for example, the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
