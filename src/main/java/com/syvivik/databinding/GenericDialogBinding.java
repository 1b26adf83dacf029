/*
 * Wraps the generic_dialog layout in a typed binding holding its recycler view and title text
 * view. The inflate overloads build the view tree and pass its root to bind. bind fetches both
 * children by id, casts the root to RelativeLayout and constructs the instance. If a child is
 * missing, bind throws instead of returning a partial binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind means this layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  @NonNull
  public final TextView title;

  private GenericDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewDialog, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerViewDialog = recyclerViewDialog;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root handed to bind is the layout's own root; when
    // attachToParent is true, the caller must supply a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The recycler view is checked before the title, so if both are absent the reported id is
      // recycler_view_dialog.
      id = R.id.recycler_view_dialog;
      RecyclerView recyclerViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GenericDialogBinding((RelativeLayout) rootView, recyclerViewDialog, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
