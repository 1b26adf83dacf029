/*
 * Binds the frag_approval_pending layout, a LinearLayout root with a RecyclerView and an EditText
 * beneath it. Either inflate overload ends in bind. bind resolves each child by id in a fixed
 * order and returns a binding only when both are present. Otherwise it throws NullPointerException
 * naming the first absent id, so a successful binding always has non-null fields.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragApprovalPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragApprovalPendingRv;

  @NonNull
  public final EditText fragApprovalPendingSearchEt;

  private FragApprovalPendingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragApprovalPendingRv, @NonNull EditText fragApprovalPendingSearchEt) {
    this.rootView = rootView;
    this.fragApprovalPendingRv = fragApprovalPendingRv;
    this.fragApprovalPendingSearchEt = fragApprovalPendingSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApprovalPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root without a parent and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApprovalPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_approval_pending, parent, false);
    // This branch adds the root to parent by hand, since the inflater was told not to attach.
    // parent must therefore be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApprovalPendingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // left at the lookup that failed. The list is checked first, so if both views are missing the
    // list's id is the one reported.
    missingId: {
      id = R.id.frag_approval_pending_rv;
      RecyclerView fragApprovalPendingRv = ViewBindings.findChildViewById(rootView, id);
      if (fragApprovalPendingRv == null) {
        break missingId;
      }

      id = R.id.frag_approval_pending_search_et;
      EditText fragApprovalPendingSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (fragApprovalPendingSearchEt == null) {
        break missingId;
      }

      return new FragApprovalPendingBinding((LinearLayout) rootView, fragApprovalPendingRv,
          fragApprovalPendingSearchEt);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
