/*
 * Gives typed access to the back arrow and title of the outlet KPI action bar, whose root is a
 * RelativeLayout. inflate creates the view tree and hands it to bind, which looks up the arrow and
 * then the title by id and either returns a new instance or throws, naming the first missing id.
 * Unlike the other action bar bindings here, the title is a plain TextView found under tv_title.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Action Bar layout Used in Outlet KPI Screen<br>
 * The Layout include Screen title and back Button
 */
public final class ActionBarOutletKpiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Typed as TextView and resolved from the tv_title id, not tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  private ActionBarOutletKpiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout parent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarOutletKpiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarOutletKpiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView below is the only attach step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_outlet_kpi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarOutletKpiLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Reuses the root rather than a lookup, so it cannot be missing, though a non-RelativeLayout
      // root throws ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionBarOutletKpiLayoutBinding((RelativeLayout) rootView, arrow, parent, tvTitle);
    }
    // Reached only by a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
