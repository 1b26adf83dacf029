/*
 * Binds a store selection item rooted in a RelativeLayout and exposes its in and out time
 * TextViews, a RadioButton and a store TextView. The inflate overloads inflate the item layout and
 * hand the root to bind, which finds each of the four views by id and only then builds the
 * instance. The first missing view ends the search with an exception naming its resource id, so a
 * constructed binding has no null fields.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class JointCallStoreTypeStoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final RadioButton selectStoreRadio;

  @NonNull
  public final TextView textStore;

  private JointCallStoreTypeStoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inTime, @NonNull TextView outTime,
      @NonNull RadioButton selectStoreRadio, @NonNull TextView textStore) {
    this.rootView = rootView;
    this.inTime = inTime;
    this.outTime = outTime;
    this.selectStoreRadio = selectStoreRadio;
    this.textStore = textStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallStoreTypeStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallStoreTypeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as the inflated item itself rather than parent,
    // which bind relies on.
    View root = inflater.inflate(R.layout.joint_call_store_type_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallStoreTypeStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is in_time, out_time, select_store_radio, text_store. For example, a layout with
    // only the two time views reports select_store_radio.
    missingId: {
      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.select_store_radio;
      RadioButton selectStoreRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreRadio == null) {
        break missingId;
      }

      id = R.id.text_store;
      TextView textStore = ViewBindings.findChildViewById(rootView, id);
      if (textStore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new JointCallStoreTypeStoreItemBinding((RelativeLayout) rootView, inTime, outTime,
          selectStoreRadio, textStore);
    }
    // This line is reached only after a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
