/*
 * Gives typed access to the three TextViews of the outbox_module_detail_list_item layout. inflate
 * builds the tree and forwards its root to bind. bind checks the count, created-date and store-id
 * views in that order, and returns an instance only when all three are found. The first absent id
 * stops the checks and is named in the thrown exception, so later ids are not looked up.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutboxModuleDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView outboxModuleDetailCount;

  @NonNull
  public final TextView outboxModuleDetailCreatedDate;

  @NonNull
  public final TextView outboxModuleDetailStoreId;

  private OutboxModuleDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView outboxModuleDetailCount,
      @NonNull TextView outboxModuleDetailCreatedDate,
      @NonNull TextView outboxModuleDetailStoreId) {
    this.rootView = rootView;
    this.outboxModuleDetailCount = outboxModuleDetailCount;
    this.outboxModuleDetailCreatedDate = outboxModuleDetailCreatedDate;
    this.outboxModuleDetailStoreId = outboxModuleDetailStoreId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutboxModuleDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutboxModuleDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must pass
    // the container.
    View root = inflater.inflate(R.layout.outbox_module_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutboxModuleDetailListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups search the children of rootView, not rootView itself. So if rootView is not a
    // ViewGroup, the first id, outbox_module_detail_count, is the one reported.
    missingId: {
      id = R.id.outbox_module_detail_count;
      TextView outboxModuleDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (outboxModuleDetailCount == null) {
        break missingId;
      }

      id = R.id.outbox_module_detail_created_date;
      TextView outboxModuleDetailCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (outboxModuleDetailCreatedDate == null) {
        break missingId;
      }

      id = R.id.outbox_module_detail_store_id;
      TextView outboxModuleDetailStoreId = ViewBindings.findChildViewById(rootView, id);
      if (outboxModuleDetailStoreId == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all
      // three children were found.
      return new OutboxModuleDetailListItemBinding((LinearLayout) rootView,
          outboxModuleDetailCount, outboxModuleDetailCreatedDate, outboxModuleDetailStoreId);
    }
    // The name has the package:type/entry form, e.g.
    // "com.syvivik:id/outbox_module_detail_store_id", so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
