/*
 * Wraps the bottom_dialog_nearby_places layout so callers reach its search field, result list and
 * action texts through typed fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by ID in a fixed order. It either
 * constructs the immutable binding or throws, naming the first ID it could not find. getRoot
 * returns the same RelativeLayout that bind received, so the binding and the view tree share one
 * set of view objects.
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

public final class BottomDialogNearbyPlacesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUseCurrent;

  private BottomDialogNearbyPlacesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout lnr,
      @NonNull RecyclerView recyclerSearch, @NonNull RelativeLayout rel, @NonNull TextView top,
      @NonNull TextView tvApply, @NonNull TextView tvCancel, @NonNull TextView tvUseCurrent) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lnr = lnr;
    this.recyclerSearch = recyclerSearch;
    this.rel = rel;
    this.top = top;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvUseCurrent = tvUseCurrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view. Attaching is done just below. When attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_dialog_nearby_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogNearbyPlacesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID it searched for. For example, if
    // et_search and lnr are found but recycler_search is not, the throw below names
    // recycler_search, and rel and the later IDs are never checked.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lnr;
      LinearLayout lnr = ViewBindings.findChildViewById(rootView, id);
      if (lnr == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_use_current;
      TextView tvUseCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCurrent == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout, otherwise a ClassCastException
      // escapes instead of the NullPointerException below.
      return new BottomDialogNearbyPlacesBinding((RelativeLayout) rootView, etSearch, lnr,
          recyclerSearch, rel, top, tvApply, tvCancel, tvUseCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
