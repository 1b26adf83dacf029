/*
 * Holds typed references to the views of the project_list_recycler_view_item layout, whose root is
 * a CardView. Both inflate overloads end in bind, and callers can also pass an already inflated
 * view straight to bind. bind looks up seven child views by resource id. It builds the holder only
 * when every lookup succeeds; otherwise it throws an exception naming the first id it could not
 * find.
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

public final class ProjectListRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final RelativeLayout notificationCountBg;

  @NonNull
  public final RelativeLayout notificationIcon;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageView projectIcon;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView rightArrowIcon;

  private ProjectListRecyclerViewItemBinding(@NonNull CardView rootView,
      @NonNull TextView notificationCount, @NonNull RelativeLayout notificationCountBg,
      @NonNull RelativeLayout notificationIcon, @NonNull RelativeLayout parent,
      @NonNull ImageView projectIcon, @NonNull TextView projectName,
      @NonNull ImageView rightArrowIcon) {
    this.rootView = rootView;
    this.notificationCount = notificationCount;
    this.notificationCountBg = notificationCountBg;
    this.notificationIcon = notificationIcon;
    this.parent = parent;
    this.projectIcon = projectIcon;
    this.projectName = projectName;
    this.rightArrowIcon = rightArrowIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false here, so a parent only supplies layout params. Attaching
    // is done separately below, which means bind receives the same unattached root in both cases.
    View root = inflater.inflate(R.layout.project_list_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListRecyclerViewItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed and the exception can name it.
    int id;
    missingId: {
      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss. For example, if
      // notification_count is found but notification_count_bg is not, id still holds
      // R.id.notification_count_bg when the block is left, and the message names that resource.
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.notification_count_bg;
      RelativeLayout notificationCountBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountBg == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      RelativeLayout notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.project_icon;
      ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      ImageView rightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      // The bound view must itself be a CardView; any other root type throws ClassCastException
      // here even when all seven children were found.
      return new ProjectListRecyclerViewItemBinding((CardView) rootView, notificationCount,
          notificationCountBg, notificationIcon, parent, projectIcon, projectName,
          rightArrowIcon);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
