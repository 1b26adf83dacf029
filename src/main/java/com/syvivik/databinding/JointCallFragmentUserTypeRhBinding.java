/*
 * Binds a LinearLayout-rooted fragment layout holding a Button and a RecyclerView, so callers can
 * reach both without findViewById. The inflate overloads inflate the layout resource and delegate
 * to bind. bind requires both children and only then builds the instance; if either is absent, it
 * throws an exception naming that view's resource id.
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

public final class JointCallFragmentUserTypeRhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerViewUserTypeRhList;

  private JointCallFragmentUserTypeRhBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView recyclerViewUserTypeRhList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerViewUserTypeRhList = recyclerViewUserTypeRhList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallFragmentUserTypeRhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallFragmentUserTypeRhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below attaches only when attachToParent is
    // true, and it fails if parent is null.
    View root = inflater.inflate(R.layout.joint_call_fragment_user_type_rh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallFragmentUserTypeRhBinding bind(@NonNull View rootView) {
    int id;
    // btn_next is looked up first, so when both children are missing, only btn_next is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_type_rh_list;
      RecyclerView recyclerViewUserTypeRhList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserTypeRhList == null) {
        break missingId;
      }

      // Both fields are known to be non-null at this point; the cast requires a LinearLayout root.
      return new JointCallFragmentUserTypeRhBinding((LinearLayout) rootView, btnNext,
          recyclerViewUserTypeRhList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
