/*
 * Binds QuestionActivity's view fields by resource id under a given root view, attaches debounced
 * click handlers to the submit, next and previous views, and undoes all of it in unbind. The
 * one-argument constructor uses the activity window's decor view as the root. The three clickable
 * views are kept in fields so that unbind can remove their listeners. unbind may run only once,
 * because it nulls the target.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View submitView;

  private View nextView;

  private View prevView;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing, and the quoted field description goes
    // into the error message.
    target.dynamicComponentContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_container, "field 'dynamicComponentContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'scrollView'", NestedScrollView.class);
    // The submit view is looked up once, cast to TextView for the field and also used as the click
    // source. DebouncingOnClickListener drops a click that comes too soon after another one, and
    // onSubmitClick receives the clicked view.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitTextView' and method 'onSubmitClick'");
    target.submitTextView = Utils.castView(view, R.id.submit, "field 'submitTextView'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_question_next_btn, "field 'nextTv' and method 'nextBtnClickEvent'");
    target.nextTv = Utils.castView(view, R.id.act_question_next_btn, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike submit, the next and previous handlers take no arguments.
        target.nextBtnClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_question_prev_btn, "field 'prevTv' and method 'prevBtnClickEvent'");
    target.prevTv = Utils.castView(view, R.id.act_question_prev_btn, "field 'prevTv'", TextView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.prevBtnClickEvent();
      }
    });
    target.parentNavRl = Utils.findRequiredViewAsType(source, R.id.act_question_nav_parent_rl, "field 'parentNavRl'", RelativeLayout.class);
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.act_question_category_name_tv, "field 'categoryNameTv'", TextView.class);
    target.rejectTv = Utils.findRequiredViewAsType(source, R.id.reject_button, "field 'rejectTv'", TextView.class);
    target.approveRejectRl = Utils.findRequiredViewAsType(source, R.id.approve_reject_rl, "field 'approveRejectRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicComponentContainer = null;
    target.scrollView = null;
    target.submitTextView = null;
    target.nextTv = null;
    target.prevTv = null;
    target.parentNavRl = null;
    target.categoryNameTv = null;
    target.rejectTv = null;
    target.approveRejectRl = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
