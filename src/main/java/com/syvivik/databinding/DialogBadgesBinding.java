/*
 * Binds the dialog_badges layout, a ScrollView containing cancel and save text views and a
 * RecyclerView. bind resolves the three child ids in order and throws with the first missing one.
 * The root itself is exposed twice, through getRoot and as llRoot.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogBadgesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  /**
   * This is the same object as rootView. bind assigns it without a lookup, so it can never be the
   * reason bind throws.
   */
  @NonNull
  public final ScrollView llRoot;

  @NonNull
  public final RecyclerView rlOrderedQuantity;

  private DialogBadgesBinding(@NonNull ScrollView rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivSave, @NonNull ScrollView llRoot,
      @NonNull RecyclerView rlOrderedQuantity) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.llRoot = llRoot;
    this.rlOrderedQuantity = rlOrderedQuantity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, addView attaches the
    // view, and it fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadgesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // This step sets no id. If the root is not a ScrollView, the cast throws ClassCastException
      // before rl_ordered_quantity is looked up. If rl_ordered_quantity is missing, the message
      // names it, not the root.
      ScrollView llRoot = (ScrollView) rootView;

      id = R.id.rl_ordered_quantity;
      RecyclerView rlOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderedQuantity == null) {
        break missingId;
      }

      // Both the rootView argument and llRoot refer to the same ScrollView.
      return new DialogBadgesBinding((ScrollView) rootView, ivCancel, ivSave, llRoot,
          rlOrderedQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
