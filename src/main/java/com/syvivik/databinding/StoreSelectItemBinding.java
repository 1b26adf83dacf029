/*
 * Gives typed access to the seven views of the store_select_item layout, whose root must be a
 * RelativeLayout. Both inflate methods route through bind. bind resolves each child id in a fixed
 * order and throws a NullPointerException naming the first missing one, so an instance only exists
 * with all fields non-null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StoreSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final TextView target;

  @NonNull
  public final ImageView targetPos;

  /**
   * Private, so instances come only from bind after every reference has been checked.
   */
  private StoreSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout endLayout, @NonNull ImageView filter, @NonNull TextView name,
      @NonNull CheckBox select, @NonNull TextView target, @NonNull ImageView targetPos) {
    this.rootView = rootView;
    this.count = count;
    this.endLayout = endLayout;
    this.filter = filter;
    this.name = name;
    this.select = select;
    this.target = target;
    this.targetPos = targetPos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root itself. If asked, it then
    // adds that root to the parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.store_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, with id naming the failing view. The check
    // order is count, end_layout, filter, name, select, target and then target_pos, so when
    // several views are missing the earliest in this order is reported.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_pos;
      ImageView targetPos = ViewBindings.findChildViewById(rootView, id);
      if (targetPos == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws a ClassCastException
      // here.
      return new StoreSelectItemBinding((RelativeLayout) rootView, count, endLayout, filter, name,
          select, target, targetPos);
    }
    // Converts the int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
