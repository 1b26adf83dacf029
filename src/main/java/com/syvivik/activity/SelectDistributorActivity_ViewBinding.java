/*
 * Connects the three @BindView fields of SelectDistributorActivity to their views by id, and
 * clears them again in unbind.
 */
package com.syvivik.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public class SelectDistributorActivity_ViewBinding implements Unbinder {
  private SelectDistributorActivity target;

  public SelectDistributorActivity_ViewBinding(SelectDistributorActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDistributorActivity_ViewBinding(SelectDistributorActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, with the quoted field name in the
    // message.
    target.distributerListViewPager = Utils.findRequiredViewAsType(source, R.id.store_list_view_pager, "field 'distributerListViewPager'", ViewPager.class);
    target.parentListViewPager = Utils.findRequiredViewAsType(source, R.id.parent_list_view_pager, "field 'parentListViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SelectDistributorActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distributerListViewPager = null;
    target.parentListViewPager = null;
    target.tabLayout = null;
  }
}
