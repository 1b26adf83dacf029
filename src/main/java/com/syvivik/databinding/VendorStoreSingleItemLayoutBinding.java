/*
 * Maps the vendor_store_single_item_layout card onto typed fields: a title, a distance text, three
 * icons with their frame parents, a relative container and a linear list. The inflate overloads
 * build the view tree and hand its root to bind. bind resolves all nine children in declaration
 * order and returns a populated binding only when each one exists. Otherwise it throws with the
 * resource name of the first view it could not find.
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

public final class VendorStoreSingleItemLayoutBinding implements ViewBinding {
  /**
   * The CardView root that getRoot exposes. It is set only from the cast in bind.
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
  public final ImageView infoIcon;

  @NonNull
  public final FrameLayout infoIconParent;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RelativeLayout relativeLayoutParent;

  @NonNull
  public final LinearLayout storeActivityList;

  /**
   * Private, so callers must go through bind, which has already checked every argument for null.
   */
  private VendorStoreSingleItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView completedIcon, @NonNull TextView distance, @NonNull ImageView groupIcon,
      @NonNull FrameLayout groupIconParent, @NonNull ImageView infoIcon,
      @NonNull FrameLayout infoIconParent, @NonNull TextView listTitle,
      @NonNull RelativeLayout relativeLayoutParent, @NonNull LinearLayout storeActivityList) {
    this.rootView = rootView;
    this.completedIcon = completedIcon;
    this.distance = distance;
    this.groupIcon = groupIcon;
    this.groupIconParent = groupIconParent;
    this.infoIcon = infoIcon;
    this.infoIconParent = infoIconParent;
    this.listTitle = listTitle;
    this.relativeLayoutParent = relativeLayoutParent;
    this.storeActivityList = storeActivityList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorStoreSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the card gets no parent layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorStoreSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be resolved. Attaching is done
    // separately below, which is why parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vendor_store_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorStoreSingleItemLayoutBinding bind(@NonNull View rootView) {
    // id changes before each lookup, so after a break it identifies the child that was missing.
    int id;
    missingId: {
      // Lookup order follows the field order. It decides which id is reported when more than one
      // view is absent.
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

      id = R.id.relative_layout_parent;
      RelativeLayout relativeLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }

      id = R.id.store_activity_list;
      LinearLayout storeActivityList = ViewBindings.findChildViewById(rootView, id);
      if (storeActivityList == null) {
        break missingId;
      }

      // The CardView cast happens only after all nine children are found. A root of another type
      // therefore fails with ClassCastException, not with the missing-view error.
      return new VendorStoreSingleItemLayoutBinding((CardView) rootView, completedIcon, distance,
          groupIcon, groupIconParent, infoIcon, infoIconParent, listTitle, relativeLayoutParent,
          storeActivityList);
    }
    // For example, if group_icon_parent is absent, the loop breaks with id equal to
    // R.id.group_icon_parent and this message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
