/*
 * Binds the ipad_sale_activity layout, whose root is a ScrollView, to typed fields: a
 * RelativeLayout named dynamicComponentHolder and the buttons hiddenBtn, saveSaleBtn and
 * selectStoreBtn. The inflate overloads create the layout and pass its root to bind. bind looks up
 * the four children in a fixed order, casts the root to ScrollView and constructs the binding. If
 * any child is missing, bind throws a NullPointerException naming the first missing id, so a
 * returned instance always has every field set.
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

public final class IpadSaleActivityBinding implements ViewBinding {
  /**
   * A ScrollView because the layout root is cast to that type in bind; getRoot returns it with
   * that type so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A RelativeLayout resolved by id under the root; bind requires it to exist and to be assignable
   * to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dynamicComponentHolder;

  @NonNull
  public final Button hiddenBtn;

  @NonNull
  public final Button saveSaleBtn;

  @NonNull
  public final Button selectStoreBtn;

  private IpadSaleActivityBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout dynamicComponentHolder, @NonNull Button hiddenBtn,
      @NonNull Button saveSaleBtn, @NonNull Button selectStoreBtn) {
    this.rootView = rootView;
    this.dynamicComponentHolder = dynamicComponentHolder;
    this.hiddenBtn = hiddenBtn;
    this.saveSaleBtn = saveSaleBtn;
    this.selectStoreBtn = selectStoreBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpadSaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpadSaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view for bind;
    // attaching is done by addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.ipad_sale_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpadSaleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Four lookups in this order; for instance, a layout lacking hiddenBtn fails on the second
      // check, and saveSaleBtn and selectStoreBtn are never looked up.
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

      id = R.id.saveSaleBtn;
      Button saveSaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveSaleBtn == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      return new IpadSaleActivityBinding((ScrollView) rootView, dynamicComponentHolder, hiddenBtn,
          saveSaleBtn, selectStoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
