/*
 * Binds the row_users layout, pairing CheckBox cbMarked with TextView tvUserName under a
 * LinearLayout root. inflate produces the tree, and bind resolves both children by id before the
 * private constructor stores them in final fields. A binding therefore never holds a null view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMarked;

  @NonNull
  public final TextView tvUserName;

  private RowUsersBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMarked,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cbMarked = cbMarked;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by hand when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cb_marked is checked first, so if both ids are absent the exception names cb_marked.
      id = R.id.cb_marked;
      CheckBox cbMarked = ViewBindings.findChildViewById(rootView, id);
      if (cbMarked == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast fails otherwise, even though both
      // children were found.
      return new RowUsersBinding((LinearLayout) rootView, cbMarked, tvUserName);
    }
    // getResourceName turns the stored numeric id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
