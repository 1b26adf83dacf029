/*
 * Binds the stock_dialog_custom_title_view layout, a RelativeLayout holding a title TextView and
 * an action ImageView. bind checks title before title_action_icon, so when both are missing the
 * message names title. Instances come only from bind or from inflate, which inflates without
 * attaching, optionally adds the root to a parent, and then binds.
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

public final class StockDialogCustomTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TextView for the title text. bind looks it up first, so its absence is the one always reported
   * when several views are missing.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleActionIcon;

  private StockDialogCustomTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title, @NonNull ImageView titleActionIcon) {
    this.rootView = rootView;
    this.title = title;
    this.titleActionIcon = titleActionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDialogCustomTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogCustomTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the RelativeLayout root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.stock_dialog_custom_title_view, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogCustomTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if title was found, so a failure here reports title_action_icon alone.
      id = R.id.title_action_icon;
      ImageView titleActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleActionIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied last and throws ClassCastException for a different root
      // type.
      return new StockDialogCustomTitleViewBinding((RelativeLayout) rootView, title, titleActionIcon);
    }
    // Turns whichever id failed into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
