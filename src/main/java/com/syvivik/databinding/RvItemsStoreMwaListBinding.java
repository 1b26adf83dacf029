/*
 * Binds a list row made of a card, two image views and a name text view inside a RelativeLayout
 * root. The inflate overloads create the view tree and bind resolves the four children by id, in
 * order, throwing as soon as one is absent. A fifth reference points at the root itself, so two
 * fields share one view. An instance exists only when every required child was found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsStoreMwaListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view object is also stored in rvItemsStoreMwaParentLl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView rvItemsStoreMwaCompletedIv;

  @NonNull
  public final TextView rvItemsStoreMwaNameTv;

  @NonNull
  public final ImageView rvItemsStoreMwaNavigateIv;

  /**
   * Not a separate child: bind fills it with the root itself, so changes made through this field
   * and through getRoot affect the same view.
   */
  @NonNull
  public final RelativeLayout rvItemsStoreMwaParentLl;

  /**
   * Private; instances come only from bind, with rootView and rvItemsStoreMwaParentLl passed as
   * the same object.
   */
  private RvItemsStoreMwaListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView rvItemsStoreMwaCompletedIv, @NonNull TextView rvItemsStoreMwaNameTv,
      @NonNull ImageView rvItemsStoreMwaNavigateIv, @NonNull RelativeLayout rvItemsStoreMwaParentLl) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvItemsStoreMwaCompletedIv = rvItemsStoreMwaCompletedIv;
    this.rvItemsStoreMwaNameTv = rvItemsStoreMwaNameTv;
    this.rvItemsStoreMwaNavigateIv = rvItemsStoreMwaNavigateIv;
    this.rvItemsStoreMwaParentLl = rvItemsStoreMwaParentLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemsStoreMwaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters to the inflater; attaching is done separately by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RvItemsStoreMwaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_items_store_mwa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemsStoreMwaListBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the failure path can report it.
    int id;
    // Checks the card, the completed icon, the name and the navigate icon in that order; the first
    // null breaks out, and any later children are never looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rv_items_store_mwa_completed_iv;
      ImageView rvItemsStoreMwaCompletedIv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsStoreMwaCompletedIv == null) {
        break missingId;
      }

      id = R.id.rv_items_store_mwa_name_tv;
      TextView rvItemsStoreMwaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsStoreMwaNameTv == null) {
        break missingId;
      }

      id = R.id.rv_items_store_mwa_navigate_iv;
      ImageView rvItemsStoreMwaNavigateIv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsStoreMwaNavigateIv == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never trigger the
      // missing-view exception; a root that is not a RelativeLayout throws ClassCastException here
      // instead.
      RelativeLayout rvItemsStoreMwaParentLl = (RelativeLayout) rootView;

      return new RvItemsStoreMwaListBinding((RelativeLayout) rootView, cardView,
          rvItemsStoreMwaCompletedIv, rvItemsStoreMwaNameTv, rvItemsStoreMwaNavigateIv,
          rvItemsStoreMwaParentLl);
    }
    // Reached only when one of the four lookups returned null; converts that id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
