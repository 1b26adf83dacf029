/*
 * Binds the quotation screen's views to its fields by resource id and wires its submit, next and
 * previous buttons to its handler methods. The constructor must run after the layout is set, since
 * each required view lookup fails if the id is absent. unbind reverses the binding once: it clears
 * the fields and click listeners, and a second call throws.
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

public class WQFandQuotationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which uses it as the one-time marker; null means the bindings are already
     * cleared.
     */
    private WQFandQuotationActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View submitView;

    private View nextView;

    private View prevView;

    public WQFandQuotationActivity_ViewBinding(WQFandQuotationActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public WQFandQuotationActivity_ViewBinding(final WQFandQuotationActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field and method in the error thrown when a required view
        // is missing.
        target.dynamicComponentContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_container, "field 'dynamicComponentContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submitTextView' and method 'onSubmitClick'");
        target.submitTextView = Utils.castView(view, R.id.submit, "field 'submitTextView'", TextView.class);
        submitView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is being
        // handled, so rapid taps do not submit twice.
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
        WQFandQuotationActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dynamicComponentContainer = null;
        target.scrollView = null;
        target.submitTextView = null;
        target.nextTv = null;
        target.prevTv = null;
        target.parentNavRl = null;
        target.categoryNameTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        prevView.setOnClickListener(null);
        prevView = null;
    }
}
