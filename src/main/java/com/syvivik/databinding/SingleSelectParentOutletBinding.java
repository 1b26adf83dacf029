/*
 * Binds the single_select_parent_outlet layout to typed fields: a RelativeLayout root with an
 * EditText, a RecyclerView, four TextViews and three LinearLayout containers. inflate routes
 * through bind, which resolves nine children in a fixed order. At the first null, bind breaks out
 * of the labeled block and throws a NullPointerException naming that id. A returned binding
 * therefore always has all nine fields set.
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

public final class SingleSelectParentOutletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llActionAddNew;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView okAction;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  @NonNull
  public final TextView textAddNewButton;

  @NonNull
  public final TextView tvNoDataFound;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null.
   */
  private SingleSelectParentOutletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView cancelAction, @NonNull EditText etSearch,
      @NonNull LinearLayout llActionAddNew, @NonNull LinearLayout llSearch,
      @NonNull TextView okAction, @NonNull RecyclerView recyclerViewDialog,
      @NonNull TextView textAddNewButton, @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.cancelAction = cancelAction;
    this.etSearch = etSearch;
    this.llActionAddNew = llActionAddNew;
    this.llSearch = llSearch;
    this.okAction = okAction;
    this.recyclerViewDialog = recyclerViewDialog;
    this.textAddNewButton = textAddNewButton;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectParentOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectParentOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind casts. parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.single_select_parent_outlet, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectParentOutletBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is named,
      // for example cancel_action before et_search.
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
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_action_add_new;
      LinearLayout llActionAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llActionAddNew == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ok_action;
      TextView okAction = ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.recycler_view_dialog;
      // The RecyclerView is fetched like any other child. A view with this id of a different class
      // fails the implicit cast with ClassCastException rather than breaking.
      RecyclerView recyclerViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialog == null) {
        break missingId;
      }

      id = R.id.text_add_new_button;
      TextView textAddNewButton = ViewBindings.findChildViewById(rootView, id);
      if (textAddNewButton == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root must be a RelativeLayout or the
      // cast throws.
      return new SingleSelectParentOutletBinding((RelativeLayout) rootView, actionLayout,
          cancelAction, etSearch, llActionAddNew, llSearch, okAction, recyclerViewDialog,
          textAddNewButton, tvNoDataFound);
    }
    // id is the value set just before the failed lookup. getResourceName turns it into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
