/*
 * Binds the store_list_item layout and exposes eight views plus the root as final fields. The
 * inflate methods inflate the layout without attaching it and pass its root to bind. bind looks up
 * seven views by id and takes parentLayout from the root itself. It then either calls the private
 * constructor or throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StoreListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blackDivider;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final ImageView editableActivityIcon;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final ImageView moduleIcon;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup; getRoot and parentLayout therefore return the same view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Found by id under the root, so it is a descendant and a different view from parentLayout.
   */
  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView textLastDateSubmission;

  private StoreListItemBinding(@NonNull RelativeLayout rootView, @NonNull View blackDivider,
      @NonNull ImageView completedIcon, @NonNull ImageView editableActivityIcon,
      @NonNull TextView expandedListItem, @NonNull ImageView moduleIcon,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout rel,
      @NonNull TextView textLastDateSubmission) {
    this.rootView = rootView;
    this.blackDivider = blackDivider;
    this.completedIcon = completedIcon;
    this.editableActivityIcon = editableActivityIcon;
    this.expandedListItem = expandedListItem;
    this.moduleIcon = moduleIcon;
    this.parentLayout = parentLayout;
    this.rel = rel;
    this.textLastDateSubmission = textLastDateSubmission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.black_divider;
      View blackDivider = ViewBindings.findChildViewById(rootView, id);
      if (blackDivider == null) {
        break missingId;
      }

      id = R.id.completed_icon;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.editable_activity_icon;
      ImageView editableActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (editableActivityIcon == null) {
        break missingId;
      }

      id = R.id.expandedListItem;
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.module_icon;
      ImageView moduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleIcon == null) {
        break missingId;
      }

      // parentLayout needs no lookup and so cannot trigger the missing-view error. If rootView is
      // not a RelativeLayout, this cast throws ClassCastException before rel is checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.text_last_date_submission;
      TextView textLastDateSubmission = ViewBindings.findChildViewById(rootView, id);
      if (textLastDateSubmission == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as parentLayout.
      return new StoreListItemBinding((RelativeLayout) rootView, blackDivider, completedIcon,
          editableActivityIcon, expandedListItem, moduleIcon, parentLayout, rel,
          textLastDateSubmission);
    }
    // For example, a layout without text_last_date_submission ends here with a message ending in
    // id/text_last_date_submission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
