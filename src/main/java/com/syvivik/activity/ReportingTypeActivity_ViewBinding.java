/*
 * Looks up ReportingTypeActivity's annotated views by id in the constructor and fails on any
 * missing or mistyped one. Taps on the outbox button go to showOutbox along with the tapped view.
 * unbind reverses this once: it nulls every bound field, detaches the outbox listener and throws
 * if called again.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.syvivik.R;

public class ReportingTypeActivity_ViewBinding implements Unbinder {
  private ReportingTypeActivity target;

  private View outboxButtonView;

  public ReportingTypeActivity_ViewBinding(ReportingTypeActivity target) {
    // Searches for every id from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportingTypeActivity_ViewBinding(final ReportingTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mAppVersionTextView = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mAppVersionTextView'", TextView.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'privacyTextView'", TextView.class);
    // The outbox button is first looked up as a plain View, because that same view is both cast
    // into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.outbox_button, "field 'outboxButton' and method 'showOutbox'");
    target.outboxButton = Utils.castView(view, R.id.outbox_button, "field 'outboxButton'", Button.class);
    outboxButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to showOutbox.
        target.showOutbox(p0);
      }
    });
    target.attendanceAlert = Utils.findRequiredViewAsType(source, R.id.attendanceAlert, "field 'attendanceAlert'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportingTypeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.mAppVersionTextView = null;
    target.privacyTextView = null;
    target.outboxButton = null;
    target.attendanceAlert = null;

    // Detaching the listener drops its reference back to the activity.
    outboxButtonView.setOnClickListener(null);
    outboxButtonView = null;
  }
}
