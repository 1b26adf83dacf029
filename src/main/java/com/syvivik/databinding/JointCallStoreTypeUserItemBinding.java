/*
 * Binds a user item rooted in a LinearLayout with a CheckBox and a TextView. The inflate overloads
 * inflate the item layout and delegate to bind. bind requires both views before building the
 * instance; otherwise it throws with the missing view's resource name.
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

public final class JointCallStoreTypeUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectUser;

  @NonNull
  public final TextView txtUserName;

  private JointCallStoreTypeUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectUser, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cbSelectUser = cbSelectUser;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallStoreTypeUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallStoreTypeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.joint_call_store_type_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallStoreTypeUserItemBinding bind(@NonNull View rootView) {
    int id;
    // cb_select_user is checked first. When it is absent, id stays R.id.cb_select_user and
    // txt_user_name is never searched.
    missingId: {
      id = R.id.cb_select_user;
      CheckBox cbSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectUser == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Both views have been found at this point, so neither field can be null; the cast needs a
      // LinearLayout root.
      return new JointCallStoreTypeUserItemBinding((LinearLayout) rootView, cbSelectUser,
          txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
