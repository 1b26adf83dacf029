/*
 * Gives typed access to eight views of the store_list_group layout. Both inflate methods build the
 * layout and defer to bind. bind searches rootView for each id in a fixed order and stops at the
 * first absent one with a NullPointerException that names it. Otherwise it passes all eight views
 * plus the RelativeLayout root to the private constructor. A finished instance has every field
 * non-null and stays bound to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StoreListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * groupIcon, infoIcon and their FrameLayout parents are four separate lookups, each with its own
   * id; the FrameLayouts are not derived from the icons' parents.
   */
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
   * Only bind calls this, after every argument has passed its null check.
   */
  private StoreListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView completedIcon,
      @NonNull TextView distance, @NonNull ImageView groupIcon,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false, so it returns the inflated root rather than parent. parent still
   * shapes the root's layout params, and attaching happens afterwards only when asked, which
   * requires a non-null parent.
   */
  @NonNull
  public static StoreListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListGroupBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below reports the id of the view that was not
    // found.
    int id;
    missingId: {
      // completed_icon is also used in StoreListItemBinding. Lookups are confined to rootView, so
      // the same id in another layout's tree does not interfere.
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

      // All eight lookups passed; the cast requires the layout root to be a RelativeLayout.
      return new StoreListGroupBinding((RelativeLayout) rootView, completedIcon, distance,
          groupIcon, groupIconParent, infoIcon, infoIconParent, listTitle, parentTitleCheckLl);
    }
    // Converts the failing id into its resource name, for example one ending in id/listTitle, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
