/*
 * Binds the activity_quotation_mgmt layout to five typed view fields: a LinearLayout, a Button, a
 * CardView, a RecyclerView and a CircularProgressBar from the castorflex library. The inflate
 * methods build the tree and hand its root to bind. bind checks each child ID in turn and either
 * builds the binding or throws a NullPointerException naming the first missing ID. The root must
 * be a LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ActivityQuotationMgmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actQuotationMgmtHeaderLl;

  @NonNull
  public final Button actQuotationMgmtNewQuoteBtn;

  @NonNull
  public final CardView actQuotationMgmtNewQuoteParentCv;

  @NonNull
  public final RecyclerView actQuotationMgmtRv;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  private ActivityQuotationMgmtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actQuotationMgmtHeaderLl, @NonNull Button actQuotationMgmtNewQuoteBtn,
      @NonNull CardView actQuotationMgmtNewQuoteParentCv, @NonNull RecyclerView actQuotationMgmtRv,
      @NonNull CircularProgressBar circularProgressBar) {
    this.rootView = rootView;
    this.actQuotationMgmtHeaderLl = actQuotationMgmtHeaderLl;
    this.actQuotationMgmtNewQuoteBtn = actQuotationMgmtNewQuoteBtn;
    this.actQuotationMgmtNewQuoteParentCv = actQuotationMgmtNewQuoteParentCv;
    this.actQuotationMgmtRv = actQuotationMgmtRv;
    this.circularProgressBar = circularProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuotationMgmtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotationMgmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's own root; the parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_quotation_mgmt, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotationMgmtBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.act_quotation_mgmt_header_ll;
      LinearLayout actQuotationMgmtHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (actQuotationMgmtHeaderLl == null) {
        break missingId;
      }

      id = R.id.act_quotation_mgmt_new_quote_btn;
      Button actQuotationMgmtNewQuoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (actQuotationMgmtNewQuoteBtn == null) {
        break missingId;
      }

      id = R.id.act_quotation_mgmt_new_quote_parent_cv;
      CardView actQuotationMgmtNewQuoteParentCv = ViewBindings.findChildViewById(rootView, id);
      if (actQuotationMgmtNewQuoteParentCv == null) {
        break missingId;
      }

      id = R.id.act_quotation_mgmt_rv;
      RecyclerView actQuotationMgmtRv = ViewBindings.findChildViewById(rootView, id);
      if (actQuotationMgmtRv == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      // The progress bar is looked up like any other view. A view of another class under this ID
      // makes the assignment throw ClassCastException.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every public field of the result
      // is set.
      return new ActivityQuotationMgmtBinding((LinearLayout) rootView, actQuotationMgmtHeaderLl,
          actQuotationMgmtNewQuoteBtn, actQuotationMgmtNewQuoteParentCv, actQuotationMgmtRv,
          circularProgressBar);
    }
    // id still holds the ID whose lookup failed, because each lookup assigns it just before
    // searching. For example, a missing progress bar leaves circular_progress_bar in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
