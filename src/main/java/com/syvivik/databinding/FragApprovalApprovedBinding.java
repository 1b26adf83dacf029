/*
 * Binds the frag_approval_approved layout, whose LinearLayout root holds a RecyclerView and an
 * EditText. inflate builds the tree and passes it to bind. bind looks up both children by id and
 * either returns a binding with every reference set or throws, naming the first id it could not
 * find. The constructor is private, so every instance comes from bind and its public fields are
 * never null.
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

public final class FragApprovalApprovedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragApprovalApprovedRv;

  @NonNull
  public final EditText fragApprovalApprovedSearchEt;

  private FragApprovalApprovedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragApprovalApprovedRv, @NonNull EditText fragApprovalApprovedSearchEt) {
    this.rootView = rootView;
    this.fragApprovalApprovedRv = fragApprovalApprovedRv;
    this.fragApprovalApprovedSearchEt = fragApprovalApprovedSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApprovalApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApprovalApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same attached result while
    // still letting bind run on the root itself.
    View root = inflater.inflate(R.layout.frag_approval_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApprovalApprovedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so after a break it names the missing view. For
    // example, if the list is found but the search field is not, id equals
    // R.id.frag_approval_approved_search_et when the block exits.
    missingId: {
      id = R.id.frag_approval_approved_rv;
      RecyclerView fragApprovalApprovedRv = ViewBindings.findChildViewById(rootView, id);
      if (fragApprovalApprovedRv == null) {
        break missingId;
      }

      id = R.id.frag_approval_approved_search_et;
      EditText fragApprovalApprovedSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (fragApprovalApprovedSearchEt == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException at this point.
      return new FragApprovalApprovedBinding((LinearLayout) rootView, fragApprovalApprovedRv,
          fragApprovalApprovedSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
