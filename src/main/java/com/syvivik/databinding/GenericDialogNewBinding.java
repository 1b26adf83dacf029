/*
 * Binds the generic_dialog_new layout, whose root is a LinearLayout, to typed fields for a search
 * EditText, a recycler view and a no-data text view. The inflate overloads create the layout and
 * feed the root to bind. bind resolves the three children in a fixed order and throws on the first
 * one that is missing, so any returned instance has every field set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericDialogNewBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout-rooted bindings, this layout's root is a LinearLayout; bind casts to
   * that type, and getRoot returns it without further casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  @NonNull
  public final TextView tvNoDataFound;

  private GenericDialogNewBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerViewDialog, @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerViewDialog = recyclerViewDialog;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.generic_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order et_search, recycler_view_dialog, tv_no_data_found; for example, a
      // layout lacking only tv_no_data_found passes the first two checks and fails on the third.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      return new GenericDialogNewBinding((LinearLayout) rootView, etSearch, recyclerViewDialog,
          tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
