/*
 * Wraps the dialog_multi_select layout in one object that exposes an action row, two action texts,
 * a search EditText, a RecyclerView and a no-data TextView as typed fields. inflate builds the
 * tree and passes the root to bind. bind finds the six children by id in a fixed order and builds
 * the object only once all are present; otherwise it throws, naming the first absent id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The private constructor makes bind the only way to create an instance.
 */
public final class DialogMultiSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView okAction;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  @NonNull
  public final TextView tvNoDataFound;

  private DialogMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView cancelAction, @NonNull EditText etSearch,
      @NonNull TextView okAction, @NonNull RecyclerView recyclerViewDialog,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.cancelAction = cancelAction;
    this.etSearch = etSearch;
    this.okAction = okAction;
    this.recyclerViewDialog = recyclerViewDialog;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent afterwards only if attachToParent is set;
   * parent must then be non-null.
   */
  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still at the id whose lookup failed.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.et_search;
      // findChildViewById is generic, so its result is cast to EditText on assignment. A view with
      // id et_search of another type throws ClassCastException here, not the missing-view error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ok_action;
      TextView okAction = ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.recycler_view_dialog;
      RecyclerView recyclerViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialog == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new DialogMultiSelectBinding((RelativeLayout) rootView, actionLayout, cancelAction,
          etSearch, okAction, recyclerViewDialog, tvNoDataFound);
    }
    // With recycler_view_dialog absent, for example, four lookups succeed, id holds
    // R.id.recycler_view_dialog, and tv_no_data_found is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
