/*
 * Gives typed access to the views of the outbox_list_item layout. Either inflate overload builds
 * the view tree from the layout and passes its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up the two TextViews by id and builds an instance holding them
 * with the root only if both exist. Otherwise it throws, naming the first id that was not found,
 * so a returned binding never holds a null view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutboxListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView outboxModuleCount;

  @NonNull
  public final TextView outboxModuleName;

  private OutboxListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView outboxModuleCount, @NonNull TextView outboxModuleName) {
    this.rootView = rootView;
    this.outboxModuleCount = outboxModuleCount;
    this.outboxModuleName = outboxModuleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets the inflater size the root's
    // layout params for that container. The attach is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.outbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutboxListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.outbox_module_count;
      TextView outboxModuleCount = ViewBindings.findChildViewById(rootView, id);
      if (outboxModuleCount == null) {
        break missingId;
      }

      id = R.id.outbox_module_name;
      TextView outboxModuleName = ViewBindings.findChildViewById(rootView, id);
      if (outboxModuleName == null) {
        break missingId;
      }

      return new OutboxListItemBinding((RelativeLayout) rootView, outboxModuleCount,
          outboxModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
