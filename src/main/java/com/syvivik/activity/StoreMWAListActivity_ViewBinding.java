/*
 * Connects StoreMWAListActivity's three annotated view fields to their views by id when
 * ButterKnife.bind(this) runs, and clears them again on unbind.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class StoreMWAListActivity_ViewBinding implements Unbinder {
  private StoreMWAListActivity target;

  public StoreMWAListActivity_ViewBinding(StoreMWAListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreMWAListActivity_ViewBinding(StoreMWAListActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type, or the call fails; the quoted string names
    // the field in that error.
    target.outletImageIv = Utils.findRequiredViewAsType(source, R.id.act_store_mwa_list_outlet_iv, "field 'outletImageIv'", ImageView.class);
    target.noOutletImageTv = Utils.findRequiredViewAsType(source, R.id.act_store_mwa_list_no_img_tv, "field 'noOutletImageTv'", TextView.class);
    target.mwaActListRv = Utils.findRequiredViewAsType(source, R.id.act_store_mwa_list_rv, "field 'mwaActListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreMWAListActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outletImageIv = null;
    target.noOutletImageTv = null;
    target.mwaActListRv = null;
  }
}
