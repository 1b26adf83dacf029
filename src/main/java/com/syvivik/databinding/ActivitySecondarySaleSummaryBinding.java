/*
 * Gives typed access to the activity_secondary_sale_summary layout, a LinearLayout root holding a
 * RecyclerView with id act_sec_sale_summary_rv. The inflate overloads inflate that layout and hand
 * the root to bind. bind builds the binding when the RecyclerView is found and throws otherwise.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySecondarySaleSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView actSecSaleSummaryRv;

  private ActivitySecondarySaleSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actSecSaleSummaryRv) {
    this.rootView = rootView;
    this.actSecSaleSummaryRv = actSecSaleSummaryRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondarySaleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added by addView after
   * inflation.
   */
  @NonNull
  public static ActivitySecondarySaleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secondary_sale_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondarySaleSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.act_sec_sale_summary_rv;
      RecyclerView actSecSaleSummaryRv = ViewBindings.findChildViewById(rootView, id);
      if (actSecSaleSummaryRv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivitySecondarySaleSummaryBinding((LinearLayout) rootView, actSecSaleSummaryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
