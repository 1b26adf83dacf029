/*
 * Gives typed access to two ViewPagers and a TabLayout inside the store_selection_activity layout,
 * whose root must be a LinearLayout. Inflating and binding work as in the other bindings. bind
 * checks the three ids in turn and throws a NullPointerException naming the first absent one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvivik.R;

public final class StoreSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager parentListViewPager;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final ViewPager storeListViewPager;

  private StoreSelectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager parentListViewPager, @NonNull TabLayout slidingTabLayout,
      @NonNull ViewPager storeListViewPager) {
    this.rootView = rootView;
    this.parentListViewPager = parentListViewPager;
    this.slidingTabLayout = slidingTabLayout;
    this.storeListViewPager = storeListViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the layout's root, then adds it to the parent only on
    // request. A null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.store_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSelectionActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is parent_list_view_pager, sliding_tab_layout, then store_list_view_pager. The
    // first null breaks out to the throw, and id still holds that view's id.
    missingId: {
      id = R.id.parent_list_view_pager;
      ViewPager parentListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (parentListViewPager == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.store_list_view_pager;
      ViewPager storeListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storeListViewPager == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new StoreSelectionActivityBinding((LinearLayout) rootView, parentListViewPager,
          slidingTabLayout, storeListViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
