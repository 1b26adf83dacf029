/*
 * Gives typed access to the fragment_joint_call_user_type_store layout: a LinearLayout root
 * holding a next button, a list and a LabeledSwitch. inflate creates the tree, and bind looks up
 * each child by ID in turn before constructing the holder. A returned instance therefore has all
 * three views.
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
import com.syvivik.util.LabeledSwitch;

public final class FragmentJointCallUserTypeStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerViewUserTypeStoreList;

  @NonNull
  public final LabeledSwitch switch4;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private FragmentJointCallUserTypeStoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull RecyclerView recyclerViewUserTypeStoreList,
      @NonNull LabeledSwitch switch4) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerViewUserTypeStoreList = recyclerViewUserTypeStoreList;
    this.switch4 = switch4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallUserTypeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJointCallUserTypeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. That root is what bind expects, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_joint_call_user_type_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallUserTypeStoreBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null one breaks out with id naming it.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_type_store_list;
      RecyclerView recyclerViewUserTypeStoreList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserTypeStoreList == null) {
        break missingId;
      }

      id = R.id.switch4;
      LabeledSwitch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even after all
      // children were found.
      return new FragmentJointCallUserTypeStoreBinding((LinearLayout) rootView, btnNext,
          recyclerViewUserTypeStoreList, switch4);
    }
    // For instance, a layout lacking switch4 reaches here with id equal to R.id.switch4, and the
    // message is the fixed prefix followed by its package:id/switch4 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
