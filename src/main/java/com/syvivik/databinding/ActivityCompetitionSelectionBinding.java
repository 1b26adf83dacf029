/*
 * Gives typed access to a competition selection screen. A linear-layout root holds a relative
 * layout, a message text, two buttons and a list view. Both inflate overloads feed bind, which
 * resolves the five children by id in a fixed order. bind returns the binding only when every
 * child is present, and otherwise throws with the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCompetitionSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout although its id starts with ll; bind assigns the lookup result to a
   * RelativeLayout, so a view of another type under that id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llNewAction;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button startNewActivity;

  @NonNull
  public final Button startNextModule;

  @NonNull
  public final ListView storesList;

  private ActivityCompetitionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llNewAction, @NonNull TextView message,
      @NonNull Button startNewActivity, @NonNull Button startNextModule,
      @NonNull ListView storesList) {
    this.rootView = rootView;
    this.llNewAction = llNewAction;
    this.message = message;
    this.startNewActivity = startNewActivity;
    this.startNextModule = startNextModule;
    this.storesList = storesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, so inflate
    // returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_competition_selection, parent, false);
    // A true flag needs a real parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitionSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run alphabetically by id: ll_new_action, message, start_new_activity,
      // start_next_module, stores_list. With message and stores_list both absent, message is
      // reported.
      id = R.id.ll_new_action;
      RelativeLayout llNewAction = ViewBindings.findChildViewById(rootView, id);
      if (llNewAction == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.start_new_activity;
      Button startNewActivity = ViewBindings.findChildViewById(rootView, id);
      if (startNewActivity == null) {
        break missingId;
      }

      id = R.id.start_next_module;
      Button startNextModule = ViewBindings.findChildViewById(rootView, id);
      if (startNextModule == null) {
        break missingId;
      }

      id = R.id.stores_list;
      ListView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and happens only after all five lookups have passed.
      return new ActivityCompetitionSelectionBinding((LinearLayout) rootView, llNewAction, message,
          startNewActivity, startNextModule, storesList);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
