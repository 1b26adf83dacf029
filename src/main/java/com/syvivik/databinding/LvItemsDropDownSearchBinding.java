/*
 * Binds the lv_items_drop_down_search layout, a LinearLayout holding one CheckBox and one
 * RadioButton, to typed fields. inflate creates the tree and optionally adds it to a parent. bind
 * then resolves both children by id before constructing the binding, so both controls are present
 * on every bound instance.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class LvItemsDropDownSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CheckBox, so the view with id lv_items_drop_down_search_cb must be a CheckBox for
   * bind to assign it.
   */
  @NonNull
  public final CheckBox lvItemsDropDownSearchCb;

  /**
   * Looked up second; it is searched only when the CheckBox was found.
   */
  @NonNull
  public final RadioButton lvItemsDropDownSearchRb;

  private LvItemsDropDownSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox lvItemsDropDownSearchCb, @NonNull RadioButton lvItemsDropDownSearchRb) {
    this.rootView = rootView;
    this.lvItemsDropDownSearchCb = lvItemsDropDownSearchCb;
    this.lvItemsDropDownSearchRb = lvItemsDropDownSearchRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemsDropDownSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemsDropDownSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the new LinearLayout itself rather than parent, so bind gets the layout root;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.lv_items_drop_down_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemsDropDownSearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_items_drop_down_search_cb;
      CheckBox lvItemsDropDownSearchCb = ViewBindings.findChildViewById(rootView, id);
      if (lvItemsDropDownSearchCb == null) {
        break missingId;
      }

      id = R.id.lv_items_drop_down_search_rb;
      RadioButton lvItemsDropDownSearchRb = ViewBindings.findChildViewById(rootView, id);
      if (lvItemsDropDownSearchRb == null) {
        break missingId;
      }

      return new LvItemsDropDownSearchBinding((LinearLayout) rootView, lvItemsDropDownSearchCb,
          lvItemsDropDownSearchRb);
    }
    // If the CheckBox is found but the RadioButton is not, id still holds
    // R.id.lv_items_drop_down_search_rb and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
