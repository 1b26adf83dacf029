/*
 * Wraps the dialog_table_view layout, giving typed access to the okAction, recyclerViewDialog,
 * title and tvNoDataFound views under a LinearLayout root. A binding comes from inflate, which
 * creates the tree and calls bind, or from bind on an existing tree. bind returns a binding only
 * when all four ids resolve; otherwise it throws a NullPointerException naming the first absent
 * one.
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

/**
 * Instances hold only final view references, one per looked-up id plus the root.
 */
public final class DialogTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okAction;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoDataFound;

  private DialogTableViewBinding(@NonNull LinearLayout rootView, @NonNull TextView okAction,
      @NonNull RecyclerView recyclerViewDialog, @NonNull TextView title,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.okAction = okAction;
    this.recyclerViewDialog = recyclerViewDialog;
    this.title = title;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; attaching, if asked for, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTableViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ok_action, recycler_view_dialog, title, tv_no_data_found; when several are
    // absent, the exception names the first in that order.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogTableViewBinding((LinearLayout) rootView, okAction, recyclerViewDialog,
          title, tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
