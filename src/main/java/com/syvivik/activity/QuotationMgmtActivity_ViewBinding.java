/*
 * Assigns QuotationMgmtActivity's annotated view fields from a layout and wires the new-quote
 * button to onClickNewQuotation. The constructor looks up every view by id and fails if any is
 * missing. unbind reverses this only once: it nulls the fields, detaches the click listener and
 * throws if called again.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class QuotationMgmtActivity_ViewBinding implements Unbinder {
  private QuotationMgmtActivity target;

  private View newQuotationBtnView;

  public QuotationMgmtActivity_ViewBinding(QuotationMgmtActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuotationMgmtActivity_ViewBinding(final QuotationMgmtActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.act_quotation_mgmt_new_quote_btn, "field 'newQuotationBtn' and method 'onClickNewQuotation'");
    target.newQuotationBtn = Utils.castView(view, R.id.act_quotation_mgmt_new_quote_btn, "field 'newQuotationBtn'", Button.class);
    newQuotationBtnView = view;
    // The debouncing listener drops taps that come in quick succession before calling
    // onClickNewQuotation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewQuotation();
      }
    });
    target.parentHeaderLl = Utils.findRequiredViewAsType(source, R.id.act_quotation_mgmt_header_ll, "field 'parentHeaderLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_quotation_mgmt_rv, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.parentCv = Utils.findRequiredViewAsType(source, R.id.act_quotation_mgmt_new_quote_parent_cv, "field 'parentCv'", CardView.class);
  }

  @Override
  public void unbind() {
    QuotationMgmtActivity target = this.target;
    // A repeated unbind fails here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newQuotationBtn = null;
    target.parentHeaderLl = null;
    target.recyclerView = null;
    target.circularProgressBar = null;
    target.parentCv = null;

    // Detaching the listener drops the button's reference back to the activity.
    newQuotationBtnView.setOnClickListener(null);
    newQuotationBtnView = null;
  }
}
