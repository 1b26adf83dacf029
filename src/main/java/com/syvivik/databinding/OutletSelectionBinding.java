/*
 * Holds typed references to the search field, the empty-state layout and the list inside the
 * outlet_selection layout, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and a caller holding an already inflated root can call bind directly. bind resolves
 * every required child before an instance exists, so no field is ever null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearching;

  @NonNull
  public final LinearLayout noAlert;

  @NonNull
  public final RecyclerView rvOutletSelection;

  private OutletSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearching, @NonNull LinearLayout noAlert,
      @NonNull RecyclerView rvOutletSelection) {
    this.rootView = rootView;
    this.etSearching = etSearching;
    this.noAlert = noAlert;
    this.rvOutletSelection = rvOutletSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attach true returns the parent
    // instead of the layout root, and bind needs the root; the root is added by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.outlet_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being tried, so a break leaves it naming the first absent view;
    // if et_searching is found but no_alert is not, the message names no_alert.
    missingId: {
      id = R.id.et_searching;
      EditText etSearching = ViewBindings.findChildViewById(rootView, id);
      if (etSearching == null) {
        break missingId;
      }

      id = R.id.no_alert;
      LinearLayout noAlert = ViewBindings.findChildViewById(rootView, id);
      if (noAlert == null) {
        break missingId;
      }

      id = R.id.rv_outlet_selection;
      RecyclerView rvOutletSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvOutletSelection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new OutletSelectionBinding((RelativeLayout) rootView, etSearching, noAlert,
          rvOutletSelection);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
