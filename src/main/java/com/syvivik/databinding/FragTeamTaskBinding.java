/*
 * Binds the frag_team_task layout, a LinearLayout root holding one RecyclerView, to a typed
 * object. Both inflate methods end in bind, which returns a binding only if the RecyclerView id is
 * found under the root and otherwise throws with that id's resource name.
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

public final class FragTeamTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragTeamTaskRv;

  private FragTeamTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragTeamTaskRv) {
    this.rootView = rootView;
    this.fragTeamTaskRv = fragTeamTaskRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTeamTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTeamTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching by hand keeps the returned
    // view as the inflated LinearLayout rather than parent, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_team_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTeamTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frag_team_task_rv;
      RecyclerView fragTeamTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (fragTeamTaskRv == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; only the child is looked up by id.
      return new FragTeamTaskBinding((LinearLayout) rootView, fragTeamTaskRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
