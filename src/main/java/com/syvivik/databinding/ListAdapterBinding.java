/*
 * Binds the list_adapter layout, a RelativeLayout holding four TextViews, to typed fields. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * binding only once all four are found; otherwise it throws. The fields are final, so one instance
 * stays tied to one inflated view tree.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ListAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listitemid;

  @NonNull
  public final TextView listitemstatus;

  @NonNull
  public final TextView listitemtext;

  @NonNull
  public final TextView planId;

  private ListAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView listitemid,
      @NonNull TextView listitemstatus, @NonNull TextView listitemtext,
      @NonNull TextView planId) {
    this.rootView = rootView;
    this.listitemid = listitemid;
    this.listitemstatus = listitemstatus;
    this.listitemtext = listitemtext;
    this.planId = planId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, while a non-null
    // parent still supplies layout params; attaching happens just below.
    View root = inflater.inflate(R.layout.list_adapter, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdapterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listitemid;
      TextView listitemid = ViewBindings.findChildViewById(rootView, id);
      if (listitemid == null) {
        break missingId;
      }

      id = R.id.listitemstatus;
      TextView listitemstatus = ViewBindings.findChildViewById(rootView, id);
      if (listitemstatus == null) {
        break missingId;
      }

      id = R.id.listitemtext;
      TextView listitemtext = ViewBindings.findChildViewById(rootView, id);
      if (listitemtext == null) {
        break missingId;
      }

      id = R.id.planId;
      TextView planId = ViewBindings.findChildViewById(rootView, id);
      if (planId == null) {
        break missingId;
      }

      return new ListAdapterBinding((RelativeLayout) rootView, listitemid, listitemstatus,
          listitemtext, planId);
    }
    // Reached only through a break, with id still set to the failed lookup: if listitemid and
    // listitemstatus are found but listitemtext is not, the message names listitemtext and planId
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
