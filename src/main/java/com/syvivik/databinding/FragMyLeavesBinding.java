/*
 * Binds the frag_my_leaves layout, rooted at a NestedScrollView. The binding exposes two
 * RecyclerViews, their two title TextViews and a CardView. inflate produces the tree and bind
 * resolves the five views by id, one after another, from the root. bind stops at the first view
 * that is absent and throws with that id's resource name, so a binding exists only when all five
 * were found. Its fields are final and set once in the private constructor.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragMyLeavesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView fragMyLeavesLeavesRv;

  @NonNull
  public final TextView fragMyLeavesLeavesTitleTv;

  @NonNull
  public final RecyclerView fragMyLeavesUpcomingHolidaysRv;

  /**
   * Found by its own id lookup from the root, independently of the holidays RecyclerView, so each
   * of the two needs its own id in the layout.
   */
  @NonNull
  public final CardView fragMyLeavesUpcomingHolidaysRvParent;

  @NonNull
  public final TextView fragMyLeavesUpcomingHolidaysTitleTv;

  /**
   * Only bind calls this, after every lookup has returned a view, which is what backs the non-null
   * contract of each field.
   */
  private FragMyLeavesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView fragMyLeavesLeavesRv, @NonNull TextView fragMyLeavesLeavesTitleTv,
      @NonNull RecyclerView fragMyLeavesUpcomingHolidaysRv,
      @NonNull CardView fragMyLeavesUpcomingHolidaysRvParent,
      @NonNull TextView fragMyLeavesUpcomingHolidaysTitleTv) {
    this.rootView = rootView;
    this.fragMyLeavesLeavesRv = fragMyLeavesLeavesRv;
    this.fragMyLeavesLeavesTitleTv = fragMyLeavesLeavesTitleTv;
    this.fragMyLeavesUpcomingHolidaysRv = fragMyLeavesUpcomingHolidaysRv;
    this.fragMyLeavesUpcomingHolidaysRvParent = fragMyLeavesUpcomingHolidaysRvParent;
    this.fragMyLeavesUpcomingHolidaysTitleTv = fragMyLeavesUpcomingHolidaysTitleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLeavesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLeavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and attached only on request. A true attachToParent with a null
    // parent would fail in addView.
    View root = inflater.inflate(R.layout.frag_my_leaves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLeavesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: leaves list, leaves title, holidays list, holidays card,
    // holidays title. If, say, only the card and the holidays title are missing, the break comes
    // at the card, and id then holds R.id.frag_my_leaves_upcoming_holidays_rv_parent.
    missingId: {
      id = R.id.frag_my_leaves_leaves_rv;
      RecyclerView fragMyLeavesLeavesRv = ViewBindings.findChildViewById(rootView, id);
      if (fragMyLeavesLeavesRv == null) {
        break missingId;
      }

      id = R.id.frag_my_leaves_leaves_title_tv;
      TextView fragMyLeavesLeavesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragMyLeavesLeavesTitleTv == null) {
        break missingId;
      }

      id = R.id.frag_my_leaves_upcoming_holidays_rv;
      RecyclerView fragMyLeavesUpcomingHolidaysRv = ViewBindings.findChildViewById(rootView, id);
      if (fragMyLeavesUpcomingHolidaysRv == null) {
        break missingId;
      }

      id = R.id.frag_my_leaves_upcoming_holidays_rv_parent;
      CardView fragMyLeavesUpcomingHolidaysRvParent = ViewBindings.findChildViewById(rootView, id);
      if (fragMyLeavesUpcomingHolidaysRvParent == null) {
        break missingId;
      }

      id = R.id.frag_my_leaves_upcoming_holidays_title_tv;
      TextView fragMyLeavesUpcomingHolidaysTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragMyLeavesUpcomingHolidaysTitleTv == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after all five lookups, so a wrongly typed root is
      // reported only once every child id has been found.
      return new FragMyLeavesBinding((NestedScrollView) rootView, fragMyLeavesLeavesRv,
          fragMyLeavesLeavesTitleTv, fragMyLeavesUpcomingHolidaysRv,
          fragMyLeavesUpcomingHolidaysRvParent, fragMyLeavesUpcomingHolidaysTitleTv);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
