/*
 * Wraps the outlet_category_option_item layout, whose only required child is the Button with id
 * categoryGroupBtn. inflate builds the tree and hands its root to bind. bind finds the button and
 * pairs it with the root cast to RelativeLayout, or throws naming the id when the button is
 * absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletCategoryOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button categoryGroupBtn;

  private OutletCategoryOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button categoryGroupBtn) {
    this.rootView = rootView;
    this.categoryGroupBtn = categoryGroupBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletCategoryOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletCategoryOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.outlet_category_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletCategoryOptionItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.categoryGroupBtn;
      Button categoryGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroupBtn == null) {
        break missingId;
      }

      // With one required view, the failure message can only ever name categoryGroupBtn. A root
      // that is not a RelativeLayout fails here with ClassCastException instead.
      return new OutletCategoryOptionItemBinding((RelativeLayout) rootView, categoryGroupBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
