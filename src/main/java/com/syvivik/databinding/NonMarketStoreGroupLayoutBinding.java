/*
 * Binds the non_market_store_group_layout layout, whose root is a CardView, to eight child views:
 * three ImageViews, two FrameLayouts, two TextViews and one LinearLayout. Both inflate overloads
 * end in bind. bind checks the ids one at a time in field order and either returns a binding with
 * all eight set or throws a NullPointerException carrying the first missing id's name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NonMarketStoreGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final FrameLayout groupIconParent;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final FrameLayout infoIconParent;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final LinearLayout parentTitleCheckLl;

  /**
   * Private, so only bind creates instances, and only after finding every view; no field is ever
   * null.
   */
  private NonMarketStoreGroupLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView completedIcon, @NonNull TextView distance, @NonNull ImageView groupIcon,
      @NonNull FrameLayout groupIconParent, @NonNull ImageView infoIcon,
      @NonNull FrameLayout infoIconParent, @NonNull TextView listTitle,
      @NonNull LinearLayout parentTitleCheckLl) {
    this.rootView = rootView;
    this.completedIcon = completedIcon;
    this.distance = distance;
    this.groupIcon = groupIcon;
    this.groupIconParent = groupIconParent;
    this.infoIcon = infoIcon;
    this.infoIconParent = infoIconParent;
    this.listTitle = listTitle;
    this.parentTitleCheckLl = parentTitleCheckLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NonMarketStoreGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonMarketStoreGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the CardView root itself; when
    // attachToParent is true the root is added afterwards and keeps the layout params built from
    // parent.
    View root = inflater.inflate(R.layout.non_market_store_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonMarketStoreGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it names the view that was not found; with
    // both distance and listTitle absent, the message reports distance because it is checked
    // first.
    missingId: {
      id = R.id.completed_icon;
      // The result is cast to ImageView at this assignment, so a view of another type with this id
      // throws ClassCastException rather than taking the missing-id path.
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_icon_parent;
      FrameLayout groupIconParent = ViewBindings.findChildViewById(rootView, id);
      if (groupIconParent == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_icon_parent;
      FrameLayout infoIconParent = ViewBindings.findChildViewById(rootView, id);
      if (infoIconParent == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.parent_title_check_ll;
      LinearLayout parentTitleCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (parentTitleCheckLl == null) {
        break missingId;
      }

      // The CardView cast assumes bind received this layout's root; a root of any other class
      // throws ClassCastException.
      return new NonMarketStoreGroupLayoutBinding((CardView) rootView, completedIcon, distance,
          groupIcon, groupIconParent, infoIcon, infoIconParent, listTitle, parentTitleCheckLl);
    }
    // getResourceName gives the package:type/entry form of id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
