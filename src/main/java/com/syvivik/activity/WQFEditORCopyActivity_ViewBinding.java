/*
 * Binds the edit/copy activity's views and click handlers to its fields by resource id, and clears
 * them again on unbind. The constructor finds each required view under source, casts it, stores it
 * on the target, and gives the submit, next and previous views debouncing listeners that forward
 * to the target's methods. Those three views are kept so unbind can detach their listeners. unbind
 * works once; a second call throws because target has been cleared.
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

public class WQFEditORCopyActivity_ViewBinding implements Unbinder {
  private WQFEditORCopyActivity target;

  private View submitView;
  private View nextView;
  private View prevView;

  public WQFEditORCopyActivity_ViewBinding(WQFEditORCopyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WQFEditORCopyActivity_ViewBinding(final WQFEditORCopyActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description when the id is missing or the view has another
    // type.
    target.dynamicComponentContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_container, "field 'dynamicComponentContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitTextView' and method 'onSubmitClick'");
    target.submitTextView = Utils.castView(view, R.id.submit, "field 'submitTextView'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap calls onSubmitClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_question_next_btn, "field 'nextTv' and method 'nextBtnClickEvent'");
    target.nextTv = Utils.castView(view, R.id.act_question_next_btn, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextBtnClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_question_prev_btn, "field 'prevTv' and method 'prevBtnClickEvent'");
    target.prevTv = Utils.castView(view, R.id.act_question_prev_btn, "field 'prevTv'", TextView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevBtnClickEvent();
      }
    });
    target.parentNavRl = Utils.findRequiredViewAsType(source, R.id.act_question_nav_parent_rl, "field 'parentNavRl'", RelativeLayout.class);
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.act_question_category_name_tv, "field 'categoryNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WQFEditORCopyActivity target = this.target;
    // Target is cleared first, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicComponentContainer = null;
    target.scrollView = null;
    target.submitTextView = null;
    target.nextTv = null;
    target.prevTv = null;
    target.parentNavRl = null;
    target.categoryNameTv = null;

    // Removing the listeners stops these views from holding listeners that still reference the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
