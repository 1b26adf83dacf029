/*
 * Binds a StoreSelectionActivity to its views: it finds two ViewPagers and a TabLayout by id,
 * stores them in the activity's fields, and sets those fields back to null on unbind. Unbinding
 * works once; a second call throws.
 */
package com.syvivik.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public class StoreSelectionActivity_ViewBinding implements Unbinder {
  private StoreSelectionActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required-view lookups fail.
   */
  public StoreSelectionActivity_ViewBinding(StoreSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreSelectionActivity_ViewBinding(StoreSelectionActivity target, View source) {
    this.target = target;

    target.storeListViewPager = Utils.findRequiredViewAsType(source, R.id.store_list_view_pager, "field 'storeListViewPager'", ViewPager.class);
    target.parentListViewPager = Utils.findRequiredViewAsType(source, R.id.parent_list_view_pager, "field 'parentListViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means any later unbind fails fast with the exception
    // below.
    StoreSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeListViewPager = null;
    target.parentListViewPager = null;
    target.tabLayout = null;
  }
}
