/*
 * Looks up eight views by resource ID inside a source view and stores them in fields of the
 * activity, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once per binding object.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class TlRemarksActivity_ViewBinding implements Unbinder {
  private TlRemarksActivity target;

  /**
   * Each lookup below is required, so the layout holding these IDs must already be set on the
   * window before this runs, or construction fails.
   */
  public TlRemarksActivity_ViewBinding(TlRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TlRemarksActivity_ViewBinding(TlRemarksActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the ID is absent or the view has
    // a different type.
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_tl_remarks_layout, "field 'actionBarLayout'", LinearLayout.class);
    target.tlRemarksContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'tlRemarksContainer'", LinearLayout.class);
    target.headerFirst = Utils.findRequiredViewAsType(source, R.id.linear_first, "field 'headerFirst'", TextView.class);
    target.headerSecond = Utils.findRequiredViewAsType(source, R.id.linear_second, "field 'headerSecond'", TextView.class);
    target.tlRemarksDetailsLayout = Utils.findRequiredViewAsType(source, R.id.tl_details_form_layout, "field 'tlRemarksDetailsLayout'", LinearLayout.class);
    target.tlActionPlan = Utils.findRequiredViewAsType(source, R.id.tl_action_plan, "field 'tlActionPlan'", EditText.class);
    target.tlPreActionPlan = Utils.findRequiredViewAsType(source, R.id.tl_previous_action_plan, "field 'tlPreActionPlan'", EditText.class);
    target.buttomBarLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttomBarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so its views can still be
    // cleared, and a second unbind finds null and throws.
    TlRemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity holds none of these views after unbinding.
    target.actionBarLayout = null;
    target.tlRemarksContainer = null;
    target.headerFirst = null;
    target.headerSecond = null;
    target.tlRemarksDetailsLayout = null;
    target.tlActionPlan = null;
    target.tlPreActionPlan = null;
    target.buttomBarLayout = null;
  }
}
