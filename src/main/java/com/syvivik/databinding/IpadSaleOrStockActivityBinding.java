/*
 * Binds the ipad_sale_or_stock_activity layout to typed fields under a ScrollView root: a
 * RelativeLayout named dynamicComponentHolder and the buttons hiddenBtn, saveStockBtn and
 * selectStoreBtn. inflate builds the layout and passes its root to bind. bind finds the four
 * children by id in a fixed order and builds the binding. If any child is missing, bind throws a
 * NullPointerException naming the first missing id, so callers never receive a partly filled
 * binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class IpadSaleOrStockActivityBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; a root of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout dynamicComponentHolder;

  @NonNull
  public final Button hiddenBtn;

  /**
   * Declared as a Button, so the view with id saveStockBtn must be assignable to Button or bind
   * fails.
   */
  @NonNull
  public final Button saveStockBtn;

  @NonNull
  public final Button selectStoreBtn;

  private IpadSaleOrStockActivityBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout dynamicComponentHolder, @NonNull Button hiddenBtn,
      @NonNull Button saveStockBtn, @NonNull Button selectStoreBtn) {
    this.rootView = rootView;
    this.dynamicComponentHolder = dynamicComponentHolder;
    this.hiddenBtn = hiddenBtn;
    this.saveStockBtn = saveStockBtn;
    this.selectStoreBtn = selectStoreBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpadSaleOrStockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpadSaleOrStockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it only when
    // attachToParent is true, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.ipad_sale_or_stock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpadSaleOrStockActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // dynamicComponentHolder is checked first and selectStoreBtn last, so if several views are
      // missing the message names the earliest one in this order.
      id = R.id.dynamicComponentHolder;
      RelativeLayout dynamicComponentHolder = ViewBindings.findChildViewById(rootView, id);
      if (dynamicComponentHolder == null) {
        break missingId;
      }

      id = R.id.hiddenBtn;
      Button hiddenBtn = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBtn == null) {
        break missingId;
      }

      id = R.id.saveStockBtn;
      Button saveStockBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveStockBtn == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      return new IpadSaleOrStockActivityBinding((ScrollView) rootView, dynamicComponentHolder,
          hiddenBtn, saveStockBtn, selectStoreBtn);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
