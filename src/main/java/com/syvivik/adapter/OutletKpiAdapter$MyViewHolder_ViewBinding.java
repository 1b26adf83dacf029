/*
 * Fills the three LinearLayout fields of an OutletKpiAdapter row holder from views looked up by id
 * in a source view, and later clears them. The constructor requires each view to exist with the
 * LinearLayout type. unbind may run only once: it nulls its target, so a second call finds null
 * and throws IllegalStateException.
 */
package com.syvivik.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class OutletKpiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OutletKpiAdapter.MyViewHolder target;

  public OutletKpiAdapter$MyViewHolder_ViewBinding(OutletKpiAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.kpiPopMessagesLayout = Utils.findRequiredViewAsType(source, R.id.outlet_kpi_action_msg, "field 'kpiPopMessagesLayout'", LinearLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedbackLayout'", LinearLayout.class);
    target.msgLevelfeedbackLayout = Utils.findRequiredViewAsType(source, R.id.msg_level_feedback, "field 'msgLevelfeedbackLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutletKpiAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kpiPopMessagesLayout = null;
    target.feedbackLayout = null;
    target.msgLevelfeedbackLayout = null;
  }
}
