/*
 * Binds the custom_dialog_search_task layout to typed view references. inflate turns the layout
 * into a view tree without letting the inflater attach it, adds the tree to a parent only on
 * request, then passes the root to bind. bind looks up ten required views by id in a fixed order.
 * Only when every one is found does it hand them, with the root, to the private constructor; the
 * first absent id aborts with a NullPointerException naming that id. The resulting object holds
 * only final references, fixed at bind time.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomDialogSearchTaskBinding implements ViewBinding {
  /**
   * Same object that bind received; bind casts it to LinearLayout, so the layout's top element has
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bucketType;

  @NonNull
  public final Spinner bucketTypeDropdown;

  @NonNull
  public final LinearLayout customDialogSearchTaskApplyLl;

  @NonNull
  public final LinearLayout customDialogSearchTaskCancelLl;

  @NonNull
  public final EditText customDialogSearchTaskSearchEt;

  @NonNull
  public final LinearLayout customDialogSearchTaskSortNewOldLl;

  @NonNull
  public final RadioButton customDialogSearchTaskSortNewOldRb;

  @NonNull
  public final LinearLayout customDialogSearchTaskSortOldNewLl;

  @NonNull
  public final RadioButton customDialogSearchTaskSortOldNewRb;

  @NonNull
  public final TextView customDialogSearchTaskSortTitleTv;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded, which keeps all fields non-null.
   */
  private CustomDialogSearchTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bucketType, @NonNull Spinner bucketTypeDropdown,
      @NonNull LinearLayout customDialogSearchTaskApplyLl,
      @NonNull LinearLayout customDialogSearchTaskCancelLl,
      @NonNull EditText customDialogSearchTaskSearchEt,
      @NonNull LinearLayout customDialogSearchTaskSortNewOldLl,
      @NonNull RadioButton customDialogSearchTaskSortNewOldRb,
      @NonNull LinearLayout customDialogSearchTaskSortOldNewLl,
      @NonNull RadioButton customDialogSearchTaskSortOldNewRb,
      @NonNull TextView customDialogSearchTaskSortTitleTv) {
    this.rootView = rootView;
    this.bucketType = bucketType;
    this.bucketTypeDropdown = bucketTypeDropdown;
    this.customDialogSearchTaskApplyLl = customDialogSearchTaskApplyLl;
    this.customDialogSearchTaskCancelLl = customDialogSearchTaskCancelLl;
    this.customDialogSearchTaskSearchEt = customDialogSearchTaskSearchEt;
    this.customDialogSearchTaskSortNewOldLl = customDialogSearchTaskSortNewOldLl;
    this.customDialogSearchTaskSortNewOldRb = customDialogSearchTaskSortNewOldRb;
    this.customDialogSearchTaskSortOldNewLl = customDialogSearchTaskSortOldNewLl;
    this.customDialogSearchTaskSortOldNewRb = customDialogSearchTaskSortOldNewRb;
    this.customDialogSearchTaskSortTitleTv = customDialogSearchTaskSortTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout parameters from for the root,
   * and nothing gets attached.
   */
  @NonNull
  public static CustomDialogSearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the layout's own root, not the parent,
    // is returned and bound; a given parent still lets the inflater build layout parameters that
    // fit it.
    View root = inflater.inflate(R.layout.custom_dialog_search_task, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSearchTaskBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming exactly the view that failed;
      // with several views absent, only the earliest in this order is reported.
      id = R.id.bucket_type;
      // The generic lookup's result is cast to the declared type on assignment, so a view with
      // this id that is not a TextView fails with ClassCastException rather than the missing-view
      // error.
      TextView bucketType = ViewBindings.findChildViewById(rootView, id);
      if (bucketType == null) {
        break missingId;
      }

      id = R.id.bucket_type_dropdown;
      Spinner bucketTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (bucketTypeDropdown == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_apply_ll;
      LinearLayout customDialogSearchTaskApplyLl = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskApplyLl == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_cancel_ll;
      LinearLayout customDialogSearchTaskCancelLl = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskCancelLl == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_search_et;
      EditText customDialogSearchTaskSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSearchEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_sort_new_old_ll;
      LinearLayout customDialogSearchTaskSortNewOldLl = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSortNewOldLl == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_sort_new_old_rb;
      RadioButton customDialogSearchTaskSortNewOldRb = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSortNewOldRb == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_sort_old_new_ll;
      LinearLayout customDialogSearchTaskSortOldNewLl = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSortOldNewLl == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_sort_old_new_rb;
      RadioButton customDialogSearchTaskSortOldNewRb = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSortOldNewRb == null) {
        break missingId;
      }

      id = R.id.custom_dialog_search_task_sort_title_tv;
      TextView customDialogSearchTaskSortTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSearchTaskSortTitleTv == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other root type throws
      // ClassCastException here even though all ten children were found.
      return new CustomDialogSearchTaskBinding((LinearLayout) rootView, bucketType,
          bucketTypeDropdown, customDialogSearchTaskApplyLl, customDialogSearchTaskCancelLl,
          customDialogSearchTaskSearchEt, customDialogSearchTaskSortNewOldLl,
          customDialogSearchTaskSortNewOldRb, customDialogSearchTaskSortOldNewLl,
          customDialogSearchTaskSortOldNewRb, customDialogSearchTaskSortTitleTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name, so a missing dropdown yields a message ending in bucket_type_dropdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
