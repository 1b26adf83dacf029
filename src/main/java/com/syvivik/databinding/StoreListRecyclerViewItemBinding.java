/*
 * Gives typed access to sixteen views of the store_list_recycler_view_item layout, whose root must
 * be a CardView. Both inflate methods end in bind, and callers that already hold an inflated view
 * can call bind directly. bind looks up every child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns an instance whose
 * fields never change after construction.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StoreListRecyclerViewItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as a CardView without
   * casting.
   */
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
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final FrameLayout infoIconParent;

  @NonNull
  public final ImageView ivTimeSpent;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ImageView menuidIcon;

  @NonNull
  public final ImageView mgbIcon;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView spdrailIcon;

  @NonNull
  public final LinearLayout storeOptionsList;

  @NonNull
  public final TextView tvTimeSpent;

  /**
   * Private, so bind is the only way to build an instance; it stores the references unchecked
   * because bind has already rejected every null.
   */
  private StoreListRecyclerViewItemBinding(@NonNull CardView rootView,
      @NonNull ImageView completedIcon, @NonNull TextView distance, @NonNull ImageView groupIcon,
      @NonNull FrameLayout groupIconParent, @NonNull LinearLayout iconLayout,
      @NonNull ImageView infoIcon, @NonNull FrameLayout infoIconParent,
      @NonNull ImageView ivTimeSpent, @NonNull TextView listTitle, @NonNull ImageView menuidIcon,
      @NonNull ImageView mgbIcon, @NonNull ImageView mobileIcon,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView spdrailIcon,
      @NonNull LinearLayout storeOptionsList, @NonNull TextView tvTimeSpent) {
    this.rootView = rootView;
    this.completedIcon = completedIcon;
    this.distance = distance;
    this.groupIcon = groupIcon;
    this.groupIconParent = groupIconParent;
    this.iconLayout = iconLayout;
    this.infoIcon = infoIcon;
    this.infoIconParent = infoIconParent;
    this.ivTimeSpent = ivTimeSpent;
    this.listTitle = listTitle;
    this.menuidIcon = menuidIcon;
    this.mgbIcon = mgbIcon;
    this.mobileIcon = mobileIcon;
    this.parentLayout = parentLayout;
    this.spdrailIcon = spdrailIcon;
    this.storeOptionsList = storeOptionsList;
    this.tvTimeSpent = tvTimeSpent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout params from any parent
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root, which bind needs
    // to cast to CardView. Passing the parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.store_list_recycler_view_item, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent: with attachToParent true and a null parent this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and id still holds the id
    // that failed. The return inside is reached only when all sixteen lookups succeed. Lookups run
    // in the listed order, so if both distance and group_icon are missing, only distance is
    // reported.
    missingId: {
      id = R.id.completed_icon;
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

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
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

      id = R.id.iv_time_spent;
      ImageView ivTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSpent == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.menuid_icon;
      ImageView menuidIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuidIcon == null) {
        break missingId;
      }

      id = R.id.mgb_icon;
      ImageView mgbIcon = ViewBindings.findChildViewById(rootView, id);
      if (mgbIcon == null) {
        break missingId;
      }

      id = R.id.mobile_icon;
      ImageView mobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.spdrail_icon;
      ImageView spdrailIcon = ViewBindings.findChildViewById(rootView, id);
      if (spdrailIcon == null) {
        break missingId;
      }

      id = R.id.store_options_list;
      LinearLayout storeOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (storeOptionsList == null) {
        break missingId;
      }

      id = R.id.tv_time_spent;
      TextView tvTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      // The root itself is not looked up but cast. A root of another type fails here with a
      // ClassCastException even when every child was found.
      return new StoreListRecyclerViewItemBinding((CardView) rootView, completedIcon, distance,
          groupIcon, groupIconParent, iconLayout, infoIcon, infoIconParent, ivTimeSpent, listTitle,
          menuidIcon, mgbIcon, mobileIcon, parentLayout, spdrailIcon, storeOptionsList,
          tvTimeSpent);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
