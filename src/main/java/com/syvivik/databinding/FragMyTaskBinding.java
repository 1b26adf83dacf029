/*
 * Binds the frag_my_task layout: a LinearLayout root with a single RecyclerView. inflate produces
 * the tree and calls bind, which returns a binding when the RecyclerView is found and throws
 * naming its id otherwise.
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

public final class FragMyTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragMyTaskRv;

  private FragMyTaskBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fragMyTaskRv) {
    this.rootView = rootView;
    this.fragMyTaskRv = fragMyTaskRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent. Adding the root to parent is done separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyTaskBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here leaves id at R.id.frag_my_task_rv, so that is the only
    // id this method can report.
    missingId: {
      id = R.id.frag_my_task_rv;
      RecyclerView fragMyTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (fragMyTaskRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds. Any other root type
      // throws ClassCastException here.
      return new FragMyTaskBinding((LinearLayout) rootView, fragMyTaskRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
