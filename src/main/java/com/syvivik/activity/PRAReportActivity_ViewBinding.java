/*
 * Connects PRAReportActivity to its layout. It finds the four required views by id, assigns them
 * to the activity's fields and sends clicks on the campaign view to doSelectCampaign. unbind
 * reverses all of this and clears its own reference to the activity.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;

public class PRAReportActivity_ViewBinding implements Unbinder {
  private PRAReportActivity target;

  private View campaignView;

  /**
   * Uses the activity window's decor view as the root from which the views are looked up.
   */
  public PRAReportActivity_ViewBinding(PRAReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PRAReportActivity_ViewBinding(final PRAReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTextMessage'", TextView.class);
    target.hotelRecycleView = Utils.findRequiredViewAsType(source, R.id.hotel_list, "field 'hotelRecycleView'", RecyclerView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigationView'", BottomNavigationView.class);
    // A single lookup serves both the campaign field and its click handler, and the description
    // names both for the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.campaign_view, "field 'campaignTextView' and method 'doSelectCampaign'");
    target.campaignTextView = Utils.castView(view, R.id.campaign_view, "field 'campaignTextView'", TextView.class);
    campaignView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so a quick double tap does not open two campaign dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectCampaign(v);
      }
    });
  }

  @Override
  public void unbind() {
    PRAReportActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMessage = null;
    target.hotelRecycleView = null;
    target.navigationView = null;
    target.campaignTextView = null;

    // Removes the listener so that the view no longer refers to the activity after unbinding.
    campaignView.setOnClickListener(null);
    campaignView = null;
  }
}
