/*
 * Binds the fragment_joint_call_store_type_user layout, whose root is a LinearLayout holding a
 * next button and a users list. inflate builds the tree and passes the root to bind, which
 * resolves both children by ID or throws. Callers therefore get either both views or an exception.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentJointCallStoreTypeUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerViewStoreTypeUsersList;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private FragmentJointCallStoreTypeUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull RecyclerView recyclerViewStoreTypeUsersList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerViewStoreTypeUsersList = recyclerViewStoreTypeUsersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallStoreTypeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root in XML are not applied and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJointCallStoreTypeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_joint_call_store_type_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallStoreTypeUserBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here and leaves id set to the lookup that failed. The button is
    // checked before the list.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_store_type_users_list;
      RecyclerView recyclerViewStoreTypeUsersList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStoreTypeUsersList == null) {
        break missingId;
      }

      return new FragmentJointCallStoreTypeUserBinding((LinearLayout) rootView, btnNext,
          recyclerViewStoreTypeUsersList);
    }
    // getResourceName turns the numeric ID into a readable name for the message. When the button
    // is absent, for example, the message ends in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
