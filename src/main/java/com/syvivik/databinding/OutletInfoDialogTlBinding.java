/*
 * Binds the outlet_info_dialog_tl layout: a LinearLayout root with four required TextViews whose
 * ids all end in _tl. inflate creates the tree and forwards its root to bind. bind resolves the
 * ledger, profile, modify and info views in that order, and the private constructor stores them
 * with the root. bind succeeds only when every id resolves, and otherwise throws after the first
 * miss.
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

public final class OutletInfoDialogTlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerLedgerInfoTl;

  @NonNull
  public final TextView customerProfileInfoTl;

  @NonNull
  public final TextView modifyOutletInfoTl;

  @NonNull
  public final TextView outletInfoTl;

  private OutletInfoDialogTlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customerLedgerInfoTl, @NonNull TextView customerProfileInfoTl,
      @NonNull TextView modifyOutletInfoTl, @NonNull TextView outletInfoTl) {
    this.rootView = rootView;
    this.customerLedgerInfoTl = customerLedgerInfoTl;
    this.customerProfileInfoTl = customerProfileInfoTl;
    this.modifyOutletInfoTl = modifyOutletInfoTl;
    this.outletInfoTl = outletInfoTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletInfoDialogTlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletInfoDialogTlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added by hand when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.outlet_info_dialog_tl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletInfoDialogTlBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If rootView is a leaf view rather than a ViewGroup, no child can be found, and the message
    // names customer_ledger_info_tl, the first id checked.
    missingId: {
      id = R.id.customer_ledger_info_tl;
      TextView customerLedgerInfoTl = ViewBindings.findChildViewById(rootView, id);
      if (customerLedgerInfoTl == null) {
        break missingId;
      }

      id = R.id.customer_profile_info_tl;
      TextView customerProfileInfoTl = ViewBindings.findChildViewById(rootView, id);
      if (customerProfileInfoTl == null) {
        break missingId;
      }

      id = R.id.modify_outlet_info_tl;
      TextView modifyOutletInfoTl = ViewBindings.findChildViewById(rootView, id);
      if (modifyOutletInfoTl == null) {
        break missingId;
      }

      id = R.id.outlet_info_tl;
      TextView outletInfoTl = ViewBindings.findChildViewById(rootView, id);
      if (outletInfoTl == null) {
        break missingId;
      }

      // All four finds succeeded by this point, so the cast is the last point of failure, throwing
      // ClassCastException for a root that is not a LinearLayout.
      return new OutletInfoDialogTlBinding((LinearLayout) rootView, customerLedgerInfoTl,
          customerProfileInfoTl, modifyOutletInfoTl, outletInfoTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
