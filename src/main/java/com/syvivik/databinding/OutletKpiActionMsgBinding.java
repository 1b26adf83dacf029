/*
 * Binds the outlet_kpi_action_msg layout, whose LinearLayout root holds a nested LinearLayout with
 * id feedback, a TextView and two ImageViews. inflate builds the tree and hands the root to bind.
 * bind resolves the four ids in order and returns an instance only if all exist. The feedback
 * field is a separate child found by id, not the root, though both are LinearLayouts.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletKpiActionMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final TextView kpiPopUpMsg;

  @NonNull
  public final ImageView thumbsDown;

  @NonNull
  public final ImageView thumbsUp;

  private OutletKpiActionMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedback, @NonNull TextView kpiPopUpMsg,
      @NonNull ImageView thumbsDown, @NonNull ImageView thumbsUp) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.kpiPopUpMsg = kpiPopUpMsg;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletKpiActionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletKpiActionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.outlet_kpi_action_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletKpiActionMsgBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. A layout lacking thumbs_down would be reported as
    // thumbs_down even if thumbs_up were also missing, because thumbs_up is never searched.
    missingId: {
      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.kpi_pop_up_msg;
      TextView kpiPopUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (kpiPopUpMsg == null) {
        break missingId;
      }

      id = R.id.thumbs_down;
      ImageView thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.thumbs_up;
      ImageView thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new OutletKpiActionMsgBinding((LinearLayout) rootView, feedback, kpiPopUpMsg,
          thumbsDown, thumbsUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
