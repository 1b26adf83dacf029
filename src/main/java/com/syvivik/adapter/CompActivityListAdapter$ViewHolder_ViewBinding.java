/*
 * Binds the seven views of CompActivityListAdapter's ViewHolder from a row view by their ids, and
 * clears them again when unbind is called. The constructor fills the holder's fields, and unbind
 * sets each one back to null; unbind can succeed only once per binding.
 */
package com.syvivik.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class CompActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompActivityListAdapter.ViewHolder target;

  @UiThread
  public CompActivityListAdapter$ViewHolder_ViewBinding(CompActivityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and to match the given view type; the quoted
    // string names the field in the error raised when it does not.
    target.tv_banner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tv_banner'", TextView.class);
    target.tv_submitted = Utils.findRequiredViewAsType(source, R.id.tv_submitted, "field 'tv_submitted'", TextView.class);
    target.tv_submitted_on = Utils.findRequiredViewAsType(source, R.id.tv_submitted_on, "field 'tv_submitted_on'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.lv_keyqs_list = Utils.findRequiredViewAsType(source, R.id.lv_keyqs_list, "field 'lv_keyqs_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompActivityListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_banner = null;
    target.tv_submitted = null;
    target.tv_submitted_on = null;
    target.tv_view = null;
    target.tv_edit = null;
    target.tv_delete = null;
    target.lv_keyqs_list = null;
  }
}
