/*
 * Binds the non_market_store_group_laypout layout, with a CardView root, to eight descendants:
 * three ImageViews, two FrameLayouts, two TextViews and a LinearLayout. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks the views up in field order and returns
 * a fully populated binding, or throws a NullPointerException naming the first id it could not
 * find.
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

public final class NonMarketStoreGroupLaypoutBinding implements ViewBinding {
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
   * Only bind calls this private constructor, and only once every lookup has succeeded, so each
   * field holds a view.
   */
  private NonMarketStoreGroupLaypoutBinding(@NonNull CardView rootView,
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
  public static NonMarketStoreGroupLaypoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonMarketStoreGroupLaypoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout's CardView root rather
    // than parent; any attaching happens on the next lines with the params already built from
    // parent.
    View root = inflater.inflate(R.layout.non_market_store_group_laypout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonMarketStoreGroupLaypoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, so if group_icon and
    // info_icon were both missing the message would name group_icon, the earlier of the two.
    missingId: {
      id = R.id.completed_icon;
      // The generic lookup result is cast to ImageView here, so a view of a different class under
      // completed_icon throws ClassCastException instead of reaching the missing-id message.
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

      // The cast to CardView throws ClassCastException when bind is given a root of another class.
      return new NonMarketStoreGroupLaypoutBinding((CardView) rootView, completedIcon, distance,
          groupIcon, groupIconParent, infoIcon, infoIconParent, listTitle, parentTitleCheckLl);
    }
    // The numeric id is turned into its package:type/entry resource name before being appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
