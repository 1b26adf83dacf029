/*
 * Gives typed access to the check-out screen, whose relative-layout root holds a button, a status
 * text and two recycler views, each list with its own title text. The two inflate overloads build
 * the tree and hand it to bind, which resolves all six children by id. bind returns a binding over
 * all of them, or throws an exception that names the first one it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCheckOutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkOutButton;

  @NonNull
  public final TextView checkOutStatus;

  @NonNull
  public final RecyclerView completedListRecyclerview;

  @NonNull
  public final TextView completedStatusTitle;

  @NonNull
  public final RecyclerView pendingListRecyclerview;

  @NonNull
  public final TextView pendingStatusTitle;

  private ActivityCheckOutLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkOutButton, @NonNull TextView checkOutStatus,
      @NonNull RecyclerView completedListRecyclerview, @NonNull TextView completedStatusTitle,
      @NonNull RecyclerView pendingListRecyclerview, @NonNull TextView pendingStatusTitle) {
    this.rootView = rootView;
    this.checkOutButton = checkOutButton;
    this.checkOutStatus = checkOutStatus;
    this.completedListRecyclerview = completedListRecyclerview;
    this.completedStatusTitle = completedStatusTitle;
    this.pendingListRecyclerview = pendingListRecyclerview;
    this.pendingStatusTitle = pendingStatusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is not in any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is handled below so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_check_out_layout, parent, false);
    // A true flag with a null parent ends in a NullPointerException on addView, so callers that
    // attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow alphabetical id order: with check_out_status and pending_list_recyclerview
      // both absent, only check_out_status is reported.
      id = R.id.check_out_button;
      Button checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.check_out_status;
      TextView checkOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkOutStatus == null) {
        break missingId;
      }

      id = R.id.completed_list_recyclerview;
      RecyclerView completedListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (completedListRecyclerview == null) {
        break missingId;
      }

      id = R.id.completed_status_title;
      TextView completedStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedStatusTitle == null) {
        break missingId;
      }

      id = R.id.pending_list_recyclerview;
      RecyclerView pendingListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pendingListRecyclerview == null) {
        break missingId;
      }

      id = R.id.pending_status_title;
      TextView pendingStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingStatusTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and it is checked only after
      // every child lookup has passed.
      return new ActivityCheckOutLayoutBinding((RelativeLayout) rootView, checkOutButton,
          checkOutStatus, completedListRecyclerview, completedStatusTitle,
          pendingListRecyclerview, pendingStatusTitle);
    }
    // The failure surfaces as a NullPointerException whose message ends with the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
