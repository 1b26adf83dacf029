/*
 * Binds a layout whose root is a ScrollView holding two buttons and two RelativeLayout containers,
 * and gives typed access to each of them. Either inflate overload inflates the layout resource and
 * passes the root to bind, and bind can also be called on a view inflated elsewhere. bind finds
 * every child before the private constructor runs, so an instance never holds a null field; a
 * missing child ends in an exception instead.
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

public final class IpadSaleOrStockSkuActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RelativeLayout dynamicComponentHolder;

  @NonNull
  public final Button hiddenComponent;

  @NonNull
  public final RelativeLayout stockDataContainer;

  private IpadSaleOrStockSkuActivityBinding(@NonNull ScrollView rootView, @NonNull Button doneBtn,
      @NonNull RelativeLayout dynamicComponentHolder, @NonNull Button hiddenComponent,
      @NonNull RelativeLayout stockDataContainer) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.dynamicComponentHolder = dynamicComponentHolder;
    this.hiddenComponent = hiddenComponent;
    this.stockDataContainer = stockDataContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpadSaleOrStockSkuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpadSaleOrStockSkuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout parameters. Attaching happens
    // next and only on request; with attachToParent true and a null parent, the addView call
    // fails.
    View root = inflater.inflate(R.layout.ipad_sale_or_stock_sku_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpadSaleOrStockSkuActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the first miss breaks out with id naming that view. For
    // example, if doneBtn is found but dynamicComponentHolder is not, the error reports
    // dynamicComponentHolder and the last two views are never searched.
    missingId: {
      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.dynamicComponentHolder;
      RelativeLayout dynamicComponentHolder = ViewBindings.findChildViewById(rootView, id);
      if (dynamicComponentHolder == null) {
        break missingId;
      }

      id = R.id.hiddenComponent;
      Button hiddenComponent = ViewBindings.findChildViewById(rootView, id);
      if (hiddenComponent == null) {
        break missingId;
      }

      id = R.id.stockDataContainer;
      RelativeLayout stockDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockDataContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView.
      return new IpadSaleOrStockSkuActivityBinding((ScrollView) rootView, doneBtn,
          dynamicComponentHolder, hiddenComponent, stockDataContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
