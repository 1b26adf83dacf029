/*
 * Binds the list-item layout comp_activity_list_item_new to typed references for its card, two
 * inner LinearLayouts, list, bottom RelativeLayout and six TextViews. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up all eleven children before the private constructor
 * runs, so an instance exists only when every field is non-null. getRoot returns the LinearLayout
 * that the children sit under.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CompActivityListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final LinearLayout lnrContainer;

  @NonNull
  public final ListView lvKeyqsList;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView tvSubmittedOn;

  @NonNull
  public final TextView tvView;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check.
   */
  private CompActivityListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout lnr, @NonNull LinearLayout lnrContainer,
      @NonNull ListView lvKeyqsList, @NonNull RelativeLayout relBottom, @NonNull TextView tvBanner,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvSubmitted,
      @NonNull TextView tvSubmittedOn, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lnr = lnr;
    this.lnrContainer = lnrContainer;
    this.lvKeyqsList = lvKeyqsList;
    this.relBottom = relBottom;
    this.tvBanner = tvBanner;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSubmitted = tvSubmitted;
    this.tvSubmittedOn = tvSubmittedOn;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompActivityListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a parent's LayoutParams and left
    // unattached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompActivityListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams here and
    // attaching happens below; a null parent with attachToParent true reaches parent.addView and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.comp_activity_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompActivityListItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view not
    // found; checks run in this order, so with both tv_edit and tv_view absent the error names
    // tv_edit.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.lnr;
      LinearLayout lnr = ViewBindings.findChildViewById(rootView, id);
      if (lnr == null) {
        break missingId;
      }

      id = R.id.lnr_container;
      LinearLayout lnrContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnrContainer == null) {
        break missingId;
      }

      id = R.id.lv_keyqs_list;
      ListView lvKeyqsList = ViewBindings.findChildViewById(rootView, id);
      if (lvKeyqsList == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_submitted;
      TextView tvSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_submitted_on;
      TextView tvSubmittedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedOn == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new CompActivityListItemNewBinding((LinearLayout) rootView, cardView, lnr,
          lnrContainer, lvKeyqsList, relBottom, tvBanner, tvDelete, tvEdit, tvSubmitted,
          tvSubmittedOn, tvView);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so a missing
    // tv_delete gives a message ending in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
