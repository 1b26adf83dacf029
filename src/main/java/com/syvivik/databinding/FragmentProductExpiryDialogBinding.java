/*
 * Binds the fragment_product_expiry_dialog layout to typed fields. Its RelativeLayout root holds a
 * cancel text, a ListView of rows and a save text. Both inflate paths end in bind, which looks up
 * the three children by id and throws a NullPointerException naming the first one that is missing.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentProductExpiryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ListView listRows;

  /**
   * Holds the same object as rootView, so the root is also reachable publicly under this name.
   */
  @NonNull
  public final RelativeLayout myLayout;

  @NonNull
  public final TextView saveBtn;

  private FragmentProductExpiryDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull ListView listRows, @NonNull RelativeLayout myLayout,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.listRows = listRows;
    this.myLayout = myLayout;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductExpiryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductExpiryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout's own RelativeLayout root. It is
    // then added to parent by hand if asked, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_product_expiry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductExpiryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run cancel_tv, then list_rows, then saveBtn. If both cancel_tv and saveBtn are
    // missing, only cancel_tv is reported.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.list_rows;
      ListView listRows = ViewBindings.findChildViewById(rootView, id);
      if (listRows == null) {
        break missingId;
      }

      // myLayout is the root itself, not a child, so it is taken from rootView by cast with no
      // lookup or null check. A root that is not a RelativeLayout throws ClassCastException here,
      // before saveBtn is searched.
      RelativeLayout myLayout = (RelativeLayout) rootView;

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new FragmentProductExpiryDialogBinding((RelativeLayout) rootView, cancelTv, listRows,
          myLayout, saveBtn);
    }
    // id holds whichever of the three child ids failed, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
