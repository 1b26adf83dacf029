/*
 * Holds the RecyclerView and the rhNext TextView of the fragment_joint_call_store layout, whose
 * root is a RelativeLayout. inflate creates the tree and hands it to bind, or bind is applied
 * directly to an existing tree. bind checks both ids in order, then either constructs the binding
 * or throws naming the first id that has no matching view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentJointCallStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView jointCallStoreRecycleView;

  /**
   * Looked up with R.id.rh_next, the same id that the RH joint-call binding uses for its own
   * rhNext.
   */
  @NonNull
  public final TextView rhNext;

  private FragmentJointCallStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView jointCallStoreRecycleView, @NonNull TextView rhNext) {
    this.rootView = rootView;
    this.jointCallStoreRecycleView = jointCallStoreRecycleView;
    this.rhNext = rhNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at the addView call below.
   */
  @NonNull
  public static FragmentJointCallStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the layout root rather than parent; attaching is
    // done manually afterwards.
    View root = inflater.inflate(R.layout.fragment_joint_call_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id first means the message always names the lookup that failed. Here a missing
      // list means rh_next is never searched.
      id = R.id.joint_call_store_recycle_view;
      RecyclerView jointCallStoreRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (jointCallStoreRecycleView == null) {
        break missingId;
      }

      id = R.id.rh_next;
      TextView rhNext = ViewBindings.findChildViewById(rootView, id);
      if (rhNext == null) {
        break missingId;
      }

      // Runs only after both children were found, and casts the root to RelativeLayout at that
      // point.
      return new FragmentJointCallStoreBinding((RelativeLayout) rootView, jointCallStoreRecycleView,
          rhNext);
    }
    // Turns the missing int id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
