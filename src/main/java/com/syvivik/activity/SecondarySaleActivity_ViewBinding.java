/*
 * Fills SecondarySaleActivity's annotated view fields from the layout and clears them again in
 * unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type
 * stops construction with an error that names the field. No click handlers are attached, so unbind
 * only nulls fields, and it throws if it has already run.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SecondarySaleActivity_ViewBinding implements Unbinder {
  private SecondarySaleActivity target;

  public SecondarySaleActivity_ViewBinding(SecondarySaleActivity target) {
    // Searches for each id from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecondarySaleActivity_ViewBinding(SecondarySaleActivity target, View source) {
    this.target = target;

    // btnSave is typed as TextView, so the cast passes for a TextView or any subclass of it, such
    // as Button.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.parentAdditionalInfoLl = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_parent_ll, "field 'parentAdditionalInfoLl'", LinearLayout.class);
    target.orderInfoOsTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_os_tv, "field 'orderInfoOsTv'", TextView.class);
    target.orderInfoCrLtTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_cr_lt_tv, "field 'orderInfoCrLtTv'", TextView.class);
    target.orderInfoOverdueOsTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_cr_overdue_os_tv, "field 'orderInfoOverdueOsTv'", TextView.class);
    target.orderInfoAvP3MTarTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_av_p3m_tar_tv, "field 'orderInfoAvP3MTarTv'", TextView.class);
    target.orderInfoAvP3MAchTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_av_p3m_ach_tv, "field 'orderInfoAvP3MAchTv'", TextView.class);
    target.orderInfoTargetTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_target_tv, "field 'orderInfoTargetTv'", TextView.class);
    target.orderInfoMtdAchTv = Utils.findRequiredViewAsType(source, R.id.activity_sec_sales_order_info_mtd_ach_tv, "field 'orderInfoMtdAchTv'", TextView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SecondarySaleActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.btnSave = null;
    target.parentAdditionalInfoLl = null;
    target.orderInfoOsTv = null;
    target.orderInfoCrLtTv = null;
    target.orderInfoOverdueOsTv = null;
    target.orderInfoAvP3MTarTv = null;
    target.orderInfoAvP3MAchTv = null;
    target.orderInfoTargetTv = null;
    target.orderInfoMtdAchTv = null;
    target.circularProgressBar = null;
  }
}
