/*
 * Binds the row_wqf_quotelist layout, exposing two ImageViews and four TextViews found under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind resolves the
 * six children in a fixed order and either builds the binding or throws, naming the first missing
 * id. The fields are final and public, so callers read the views directly after a single bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowWqfQuotelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvQuoteNo;

  @NonNull
  public final TextView tvStatus;

  private RowWqfQuotelistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivEdit, @NonNull TextView tvApproval, @NonNull TextView tvDate,
      @NonNull TextView tvQuoteNo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.tvApproval = tvApproval;
    this.tvDate = tvDate;
    this.tvQuoteNo = tvQuoteNo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWqfQuotelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWqfQuotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row root itself. When attachToParent is
    // true the root is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_wqf_quotelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWqfQuotelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported. For example, if both tv_date and tv_status were
    // absent, the checks stop at tv_date, so the message names it.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_approval;
      TextView tvApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvApproval == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_quoteNo;
      TextView tvQuoteNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteNo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the cast still requires the root itself to be a
      // LinearLayout.
      return new RowWqfQuotelistBinding((LinearLayout) rootView, ivCopy, ivEdit, tvApproval, tvDate,
          tvQuoteNo, tvStatus);
    }
    // id still holds the failed lookup's id here, and it is converted to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
