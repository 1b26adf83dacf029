/*
 * Gives typed access to the activity_selection_recyclerview_itemview layout, a LinearLayout root
 * over a TextView, a RelativeLayout and an ImageView. The inflate overloads build that tree and
 * pass its root to bind, which looks up the three children in field order. It constructs the
 * binding only when all three exist; the first missing one is reported in the exception.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySelectionRecyclerviewItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  /**
   * Bound as the RelativeLayout container itself; no child inside it is referenced by this
   * binding.
   */
  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final ImageView completedIcon;

  private ActivitySelectionRecyclerviewItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull RelativeLayout closeButtonParent,
      @NonNull ImageView completedIcon) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.closeButtonParent = closeButtonParent;
    this.completedIcon = completedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root layout parameters for that
   * parent, while placement is left to the caller or to addView below. A true attachToParent with
   * a null parent throws at addView.
   */
  @NonNull
  public static ActivitySelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selection_recyclerview_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionRecyclerviewItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ActivitySellInBinding also looks up the id activity_name, but each lookup searches only
      // beneath its own rootView, so the two do not clash.
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.completed_icon;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      return new ActivitySelectionRecyclerviewItemviewBinding((LinearLayout) rootView, activityName,
          closeButtonParent, completedIcon);
    }
    // For example, a missing close_button_parent gives a name ending in id/close_button_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
