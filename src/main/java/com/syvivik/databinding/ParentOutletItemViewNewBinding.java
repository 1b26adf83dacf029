/*
 * Binds the parent_outlet_item_view_new layout, whose LinearLayout root holds an inner
 * LinearLayout, a name label and a plain view, into final fields. Both inflate overloads lead to
 * bind, which finds the three children in order and throws at the first one missing, so a returned
 * binding has every field set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ParentOutletItemViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout from the root; it is located by id among the root's descendants, so it
   * can never be the root itself.
   */
  @NonNull
  public final LinearLayout llOutletParent;

  @NonNull
  public final TextView outletName;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ParentOutletItemViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOutletParent, @NonNull TextView outletName, @NonNull View view1) {
    this.rootView = rootView;
    this.llOutletParent = llOutletParent;
    this.outletName = outletName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentOutletItemViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentOutletItemViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns this layout's root instead of the parent; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.parent_outlet_item_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentOutletItemViewNewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the first child that was absent.
    missingId: {
      id = R.id.ll_outlet_parent;
      LinearLayout llOutletParent = ViewBindings.findChildViewById(rootView, id);
      if (llOutletParent == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      TextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ParentOutletItemViewNewBinding((LinearLayout) rootView, llOutletParent,
          outletName, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
