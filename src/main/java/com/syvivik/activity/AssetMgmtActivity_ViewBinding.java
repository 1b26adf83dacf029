/*
 * Connects AssetMgmtActivity's view fields and filter-tab clicks to its layout and undoes this on
 * unbind. The constructor looks up each required id under a root view, casts it and assigns it to
 * the activity's fields. The three filter tabs get debouncing click listeners that call filterAll,
 * filterIndoor and filterOutdoor. unbind nulls those fields and removes the listeners, and may be
 * called only once.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvivik.R;

public class AssetMgmtActivity_ViewBinding implements Unbinder {
  private AssetMgmtActivity target;

  /**
   * Kept so that unbind can remove the click listeners from exactly the views they were set on.
   */
  private View filterAllClickView;
  private View filterIndoorClickView;
  private View filterOutdoorClickView;

  public AssetMgmtActivity_ViewBinding(AssetMgmtActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AssetMgmtActivity_ViewBinding(final AssetMgmtActivity target, View source) {
    this.target = target;

    View view;
    target.assetMgmtRv = Utils.findRequiredViewAsType(source, R.id.activity_asset_mgmt_rv, "field 'assetMgmtRv'", RecyclerView.class);
    // The filter-all TextView is both a bound field and a click source, so it is fetched once and
    // reused for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_all_tv, "field 'filterAllTitleTv' and method 'filterAll'");
    target.filterAllTitleTv = Utils.castView(view, R.id.activity_asset_mgmt_filter_all_tv, "field 'filterAllTitleTv'", TextView.class);
    filterAllClickView = view;
    // A debouncing listener drops rapid repeated taps, so a quick double tap refilters only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterAll();
      }
    });
    target.filterAllLineView = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_all_view, "field 'filterAllLineView'");
    view = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_indoor_tv, "field 'filterIndoorTitleTv' and method 'filterIndoor'");
    target.filterIndoorTitleTv = Utils.castView(view, R.id.activity_asset_mgmt_filter_indoor_tv, "field 'filterIndoorTitleTv'", TextView.class);
    filterIndoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterIndoor();
      }
    });
    target.filterIndoorLineView = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_indoor_view, "field 'filterIndoorLineView'");
    view = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_outdoor_tv, "field 'filterOutdoorTitleTv' and method 'filterOutdoor'");
    target.filterOutdoorTitleTv = Utils.castView(view, R.id.activity_asset_mgmt_filter_outdoor_tv, "field 'filterOutdoorTitleTv'", TextView.class);
    filterOutdoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterOutdoor();
      }
    });
    target.filterOutdoorLineView = Utils.findRequiredView(source, R.id.activity_asset_mgmt_filter_outdoor_view, "field 'filterOutdoorLineView'");
    target.floatingLl = Utils.findRequiredViewAsType(source, R.id.floating_ll, "field 'floatingLl'", LinearLayout.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.floating_add_btn, "field 'add_btn'", FloatingActionButton.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.floating_back_btn, "field 'back_btn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    AssetMgmtActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException rather than a
    // repeat of the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetMgmtRv = null;
    target.filterAllTitleTv = null;
    target.filterAllLineView = null;
    target.filterIndoorTitleTv = null;
    target.filterIndoorLineView = null;
    target.filterOutdoorTitleTv = null;
    target.filterOutdoorLineView = null;
    target.floatingLl = null;
    target.add_btn = null;
    target.back_btn = null;

    // Removing the listeners drops their references to the activity, which outlive the bindings
    // otherwise.
    filterAllClickView.setOnClickListener(null);
    filterAllClickView = null;
    filterIndoorClickView.setOnClickListener(null);
    filterIndoorClickView = null;
    filterOutdoorClickView.setOnClickListener(null);
    filterOutdoorClickView = null;
  }
}
