/*
 * Binds a ScrollView-rooted layout with three buttons and two RelativeLayout containers, and gives
 * typed access to each of them. The inflate overloads inflate the layout resource and pass its
 * root to bind. bind looks up all five children in a fixed order and only then calls the private
 * constructor. Any absent child stops the lookup and throws, so every field of a returned instance
 * is non-null.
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

public final class IpadSaleSkuActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RelativeLayout dynamicComponentHolder;

  @NonNull
  public final Button hiddenComponent;

  @NonNull
  public final Button noSaleBtn;

  @NonNull
  public final RelativeLayout saleDataContainer;

  private IpadSaleSkuActivityBinding(@NonNull ScrollView rootView, @NonNull Button doneBtn,
      @NonNull RelativeLayout dynamicComponentHolder, @NonNull Button hiddenComponent,
      @NonNull Button noSaleBtn, @NonNull RelativeLayout saleDataContainer) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.dynamicComponentHolder = dynamicComponentHolder;
    this.hiddenComponent = hiddenComponent;
    this.noSaleBtn = noSaleBtn;
    this.saleDataContainer = saleDataContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpadSaleSkuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view tree that is not attached to anything; the caller must place getRoot() into a
    // window or a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpadSaleSkuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout parameters only; attachment is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.ipad_sale_sku_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpadSaleSkuActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order doneBtn, dynamicComponentHolder, hiddenComponent, noSaleBtn,
    // saleDataContainer. If a layout lacks noSaleBtn, the first three succeed, id is left as
    // R.id.noSaleBtn and saleDataContainer is never looked up.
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

      id = R.id.noSaleBtn;
      Button noSaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (noSaleBtn == null) {
        break missingId;
      }

      id = R.id.saleDataContainer;
      RelativeLayout saleDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (saleDataContainer == null) {
        break missingId;
      }

      return new IpadSaleSkuActivityBinding((ScrollView) rootView, doneBtn, dynamicComponentHolder,
          hiddenComponent, noSaleBtn, saleDataContainer);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
