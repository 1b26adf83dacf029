/*
 * Binds the dialog_duplicate_stores layout: a ScrollView root with an inner LinearLayout llRoot, a
 * RecyclerView for the duplicate list, a label, and cancel, reject and save text views. inflate
 * produces the tree and calls bind. bind resolves six child ids in a fixed order and constructs
 * the binding only when all are present; otherwise it throws with the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogDuplicateStoresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivReject;

  @NonNull
  public final TextView ivSave;

  /**
   * Unlike rootView, this is a separate LinearLayout found by id beneath the ScrollView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rlDuplicateStores;

  @NonNull
  public final TextView tvDuplicateLabel;

  private DialogDuplicateStoresBinding(@NonNull ScrollView rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivReject, @NonNull TextView ivSave, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rlDuplicateStores, @NonNull TextView tvDuplicateLabel) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivReject = ivReject;
    this.ivSave = ivSave;
    this.llRoot = llRoot;
    this.rlDuplicateStores = rlDuplicateStores;
    this.tvDuplicateLabel = tvDuplicateLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuplicateStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuplicateStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching. The
    // explicit addView attaches the view, and it fails if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_duplicate_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuplicateStoresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      TextView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Found by lookup under the root. If llRoot is missing, id holds R.id.llRoot, the remaining
      // lookups are skipped, and the message names llRoot.
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_duplicate_stores;
      RecyclerView rlDuplicateStores = ViewBindings.findChildViewById(rootView, id);
      if (rlDuplicateStores == null) {
        break missingId;
      }

      id = R.id.tv_duplicate_label;
      TextView tvDuplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, which matches the @NonNull fields. The
      // cast throws ClassCastException if the root is not a ScrollView.
      return new DialogDuplicateStoresBinding((ScrollView) rootView, ivCancel, ivReject, ivSave,
          llRoot, rlDuplicateStores, tvDuplicateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
