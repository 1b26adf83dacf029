/*
 * Binds filter_list_group, a RelativeLayout root holding an ImageView and a TextView. inflate
 * builds the view tree and bind looks up both children by id. If either is missing, bind throws,
 * and the message names the id that failed.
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

/**
 * The filter_list_group.xml layout inflater class.
 */
public final class FilterListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the resource name group_icon. It must be an ImageView, or a subclass of one, to
   * match this field's type.
   */
  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView listTitle;

  private FilterListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groupIcon,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // group_icon is looked up before listTitle. If both are missing, the exception names
      // group_icon.
      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The root is then cast to RelativeLayout.
      return new FilterListGroupBinding((RelativeLayout) rootView, groupIcon, listTitle);
    }
    // Turns the failing id into its full resource name so the exception says which of the two
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
