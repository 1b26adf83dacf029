/*
 * Binds a row_qs_ans layout: a LinearLayout root holding two text views, tvQs and tvAns. Either
 * inflate overload creates the view and passes it to bind, which finds both children by id and
 * constructs the binding. If either child is absent, it throws with that child's resource name
 * instead.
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

public final class RowQsAnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAns;

  @NonNull
  public final TextView tvQs;

  /**
   * Private; only bind calls it, after both views are confirmed non-null.
   */
  private RowQsAnsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAns,
      @NonNull TextView tvQs) {
    this.rootView = rootView;
    this.tvAns = tvAns;
    this.tvQs = tvQs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQsAnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQsAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to apply its layout params. Attaching is done below when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.row_qs_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQsAnsBinding bind(@NonNull View rootView) {
    int id;
    // tv_ans is searched before tv_qs. If tv_ans is missing, the break fires with id set to
    // tv_ans, and tv_qs is not looked up.
    missingId: {
      id = R.id.tv_ans;
      TextView tvAns = ViewBindings.findChildViewById(rootView, id);
      if (tvAns == null) {
        break missingId;
      }

      id = R.id.tv_qs;
      TextView tvQs = ViewBindings.findChildViewById(rootView, id);
      if (tvQs == null) {
        break missingId;
      }

      return new RowQsAnsBinding((LinearLayout) rootView, tvAns, tvQs);
    }
    // id holds whichever lookup failed; it becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
