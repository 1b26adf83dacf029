/*
 * Gives typed access to the views of the fragment_joint_call_store_type_store layout. inflate
 * creates the view tree and hands its root to bind, which finds the next button, the list and the
 * LabeledSwitch by ID and stores them. Because bind throws on any missing view, every field of a
 * returned instance is non-null.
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

public final class FragmentJointCallStoreTypeStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerViewStoreTypeStoreList;

  @NonNull
  public final LabeledSwitch switch4;

  /**
   * Private, so instances come only from bind, and only after all three lookups have succeeded.
   */
  private FragmentJointCallStoreTypeStoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull RecyclerView recyclerViewStoreTypeStoreList,
      @NonNull LabeledSwitch switch4) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerViewStoreTypeStoreList = recyclerViewStoreTypeStoreList;
    this.switch4 = switch4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallStoreTypeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJointCallStoreTypeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_joint_call_store_type_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallStoreTypeStoreBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_store_type_store_list;
      RecyclerView recyclerViewStoreTypeStoreList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStoreTypeStoreList == null) {
        break missingId;
      }

      id = R.id.switch4;
      LabeledSwitch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentJointCallStoreTypeStoreBinding((LinearLayout) rootView, btnNext,
          recyclerViewStoreTypeStoreList, switch4);
    }
    // For example, if the button is found but the list is not, id is
    // R.id.recycler_view_store_type_store_list and the message ends with its package:id/entry
    // name. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
