/*
 * Wraps the views of the dialog_filter_activity layout in one object, with a typed, non-null field
 * for each required child, so callers need no lookups of their own. A caller gets an instance from
 * inflate, which builds the view tree and hands its root to bind, or from bind alone on a tree
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds the object only
 * after every lookup has succeeded, so no instance exists with a missing view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The constructor is private, so bind is the only way to make an instance, and each field is set
 * once.
 */
public final class DialogFilterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final LinearLayout filterBottom;

  @NonNull
  public final RelativeLayout filterHeader;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final RecyclerView masterList;

  @NonNull
  public final TextView resetAllBtn;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView valueList;

  private DialogFilterActivityBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull TextView btnSearch, @NonNull TextView closeBtn, @NonNull LinearLayout filterBottom,
      @NonNull RelativeLayout filterHeader, @NonNull LinearLayout firstContainer,
      @NonNull RecyclerView masterList, @NonNull TextView resetAllBtn,
      @NonNull LinearLayout secondContainer, @NonNull RecyclerView valueList) {
    this.rootView = rootView;
    this.border = border;
    this.btnSearch = btnSearch;
    this.closeBtn = closeBtn;
    this.filterBottom = filterBottom;
    this.filterHeader = filterHeader;
    this.firstContainer = firstContainer;
    this.masterList = masterList;
    this.resetAllBtn = resetAllBtn;
    this.secondContainer = secondContainer;
    this.valueList = valueList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent, which leaves the root unattached.
   */
  @NonNull
  public static DialogFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off and adds the root by hand afterwards, so a given parent
   * still supplies layout parameters for the root when it is not attached. A true attachToParent
   * needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static DialogFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that cannot be found, and
   * ClassCastException if a child or the root has a view type other than its field's.
   */
  @NonNull
  public static DialogFilterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and falls through
    // to the error report with id still holding the id that failed.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.filter_bottom;
      LinearLayout filterBottom = ViewBindings.findChildViewById(rootView, id);
      if (filterBottom == null) {
        break missingId;
      }

      id = R.id.filter_header;
      RelativeLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.master_list;
      RecyclerView masterList = ViewBindings.findChildViewById(rootView, id);
      if (masterList == null) {
        break missingId;
      }

      id = R.id.reset_all_btn;
      TextView resetAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetAllBtn == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.value_list;
      RecyclerView valueList = ViewBindings.findChildViewById(rootView, id);
      if (valueList == null) {
        break missingId;
      }

      // The root is cast here only after all ten lookups have passed, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of a missing-view error.
      return new DialogFilterActivityBinding((RelativeLayout) rootView, border, btnSearch,
          closeBtn, filterBottom, filterHeader, firstContainer, masterList, resetAllBtn,
          secondContainer, valueList);
    }
    // For example, if close_btn is absent but border and btn_search were found, id holds
    // R.id.close_btn here, the message ends in its resource name, in package:id/close_btn form,
    // and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
