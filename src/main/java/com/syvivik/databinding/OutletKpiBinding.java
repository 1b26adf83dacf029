/*
 * Binds the outlet_kpi layout: a RelativeLayout root with ten required children of mixed types,
 * including a nested RelativeLayout, a RecyclerView, a Button, LinearLayouts and TextViews.
 * inflate creates the tree and forwards its root to bind. bind resolves each id in the order of
 * the fields and builds the instance only after all ten are found. The views are exposed as public
 * final fields, fixed for the life of the binding. When any id is absent, bind throws instead of
 * returning, naming the first id it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletKpiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout noAlert;

  /**
   * A child RelativeLayout found by the rl_layout id, distinct from the root even though both
   * share the type.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView rvOutletKpi;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView tvMsg;

  private OutletKpiBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerTitle,
      @NonNull ImageView imageView4, @NonNull LinearLayout linearContainer,
      @NonNull LinearLayout linearFirst, @NonNull Button nextButton, @NonNull LinearLayout noAlert,
      @NonNull RelativeLayout rlLayout, @NonNull RecyclerView rvOutletKpi,
      @NonNull TextView subHeader, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.imageView4 = imageView4;
    this.linearContainer = linearContainer;
    this.linearFirst = linearFirst;
    this.nextButton = nextButton;
    this.noAlert = noAlert;
    this.rlLayout = rlLayout;
    this.rvOutletKpi = rvOutletKpi;
    this.subHeader = subHeader;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletKpiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching, so the caller must add the returned root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletKpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.outlet_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletKpiBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup searches the children of rootView, not rootView itself. If rootView is not a
    // ViewGroup, every lookup returns null and the message names header_title, the first id
    // checked.
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.no_alert;
      LinearLayout noAlert = ViewBindings.findChildViewById(rootView, id);
      if (noAlert == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rv_outlet_kpi;
      // The declared type picks the generic return type. So an id that resolves to a view of
      // another class fails here with ClassCastException, not with the missing-view message.
      RecyclerView rvOutletKpi = ViewBindings.findChildViewById(rootView, id);
      if (rvOutletKpi == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only after all ten checks. The root cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new OutletKpiBinding((RelativeLayout) rootView, headerTitle, imageView4,
          linearContainer, linearFirst, nextButton, noAlert, rlLayout, rvOutletKpi, subHeader,
          tvMsg);
    }
    // Names the missing view, e.g. "com.syvivik:id/tv_msg" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
