/*
 * Binds a small row layout with a LinearLayout root and two text views, a date and a name. Both
 * inflate overloads build the views and delegate to bind. bind finds the two children by id, in
 * order, and either returns the holder with both set or throws, naming the first id that was not
 * found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsUpcomingHolidaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rvItemsUpcomingHolidaysDateTv;

  @NonNull
  public final TextView rvItemsUpcomingHolidaysNameTv;

  /**
   * Private, so the two text views reach a caller only after bind has confirmed both exist.
   */
  private RvItemsUpcomingHolidaysBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rvItemsUpcomingHolidaysDateTv,
      @NonNull TextView rvItemsUpcomingHolidaysNameTv) {
    this.rootView = rootView;
    this.rvItemsUpcomingHolidaysDateTv = rvItemsUpcomingHolidaysDateTv;
    this.rvItemsUpcomingHolidaysNameTv = rvItemsUpcomingHolidaysNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemsUpcomingHolidaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root is added to the parent here only when
   * attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static RvItemsUpcomingHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_items_upcoming_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemsUpcomingHolidaysBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; its value after the block decides the message.
    int id;
    // If the date view is missing, the name view is never searched and id stays
    // R.id.rv_items_upcoming_holidays_date_tv.
    missingId: {
      id = R.id.rv_items_upcoming_holidays_date_tv;
      TextView rvItemsUpcomingHolidaysDateTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsUpcomingHolidaysDateTv == null) {
        break missingId;
      }

      id = R.id.rv_items_upcoming_holidays_name_tv;
      TextView rvItemsUpcomingHolidaysNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsUpcomingHolidaysNameTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new RvItemsUpcomingHolidaysBinding((LinearLayout) rootView,
          rvItemsUpcomingHolidaysDateTv, rvItemsUpcomingHolidaysNameTv);
    }
    // Only reached through a break, so id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
