/*
 * Wraps the views of the frag_task_update layout, whose root is a NestedScrollView, in one object
 * with a typed public field per required child. The children are three Spinners, each with a title
 * TextView and a LinearLayout, plus an EditText, a RecyclerView, and two Buttons inside a
 * LinearLayout row. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind. Both paths end in bind, the only caller of the private
 * constructor. bind either returns a binding with all fourteen fields set or throws, so a
 * half-filled binding never escapes.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Implements ViewBinding, so code that handles any binding can reach the root through getRoot;
 * every field is final and fixed at construction.
 */
public final class FragTaskUpdateBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its NestedScrollView type
   * rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fragTaskUpdateActionButtonsParentLl;

  @NonNull
  public final Button fragTaskUpdateActionCancelBtn;

  @NonNull
  public final Button fragTaskUpdateActionSaveBtn;

  @NonNull
  public final Spinner fragTaskUpdateAssignedToSpinner;

  @NonNull
  public final LinearLayout fragTaskUpdateAssignedToSpinnerParentLl;

  @NonNull
  public final TextView fragTaskUpdateAssignedToSpinnerTitleTv;

  @NonNull
  public final RecyclerView fragTaskUpdateLogRv;

  @NonNull
  public final EditText fragTaskUpdateRemarksEt;

  @NonNull
  public final LinearLayout fragTaskUpdateRemarksParentLl;

  @NonNull
  public final Spinner fragTaskUpdateRemarksSpinner;

  @NonNull
  public final TextView fragTaskUpdateRemarksSpinnerTitleTv;

  @NonNull
  public final Spinner fragTaskUpdateStatusSpinner;

  @NonNull
  public final LinearLayout fragTaskUpdateStatusSpinnerParentLl;

  @NonNull
  public final TextView fragTaskUpdateStatusSpinnerTitleTv;

  /**
   * Private, so bind is the only way to build an instance; it just stores views that bind has
   * already checked for null.
   */
  private FragTaskUpdateBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fragTaskUpdateActionButtonsParentLl,
      @NonNull Button fragTaskUpdateActionCancelBtn, @NonNull Button fragTaskUpdateActionSaveBtn,
      @NonNull Spinner fragTaskUpdateAssignedToSpinner,
      @NonNull LinearLayout fragTaskUpdateAssignedToSpinnerParentLl,
      @NonNull TextView fragTaskUpdateAssignedToSpinnerTitleTv,
      @NonNull RecyclerView fragTaskUpdateLogRv, @NonNull EditText fragTaskUpdateRemarksEt,
      @NonNull LinearLayout fragTaskUpdateRemarksParentLl,
      @NonNull Spinner fragTaskUpdateRemarksSpinner,
      @NonNull TextView fragTaskUpdateRemarksSpinnerTitleTv,
      @NonNull Spinner fragTaskUpdateStatusSpinner,
      @NonNull LinearLayout fragTaskUpdateStatusSpinnerParentLl,
      @NonNull TextView fragTaskUpdateStatusSpinnerTitleTv) {
    this.rootView = rootView;
    this.fragTaskUpdateActionButtonsParentLl = fragTaskUpdateActionButtonsParentLl;
    this.fragTaskUpdateActionCancelBtn = fragTaskUpdateActionCancelBtn;
    this.fragTaskUpdateActionSaveBtn = fragTaskUpdateActionSaveBtn;
    this.fragTaskUpdateAssignedToSpinner = fragTaskUpdateAssignedToSpinner;
    this.fragTaskUpdateAssignedToSpinnerParentLl = fragTaskUpdateAssignedToSpinnerParentLl;
    this.fragTaskUpdateAssignedToSpinnerTitleTv = fragTaskUpdateAssignedToSpinnerTitleTv;
    this.fragTaskUpdateLogRv = fragTaskUpdateLogRv;
    this.fragTaskUpdateRemarksEt = fragTaskUpdateRemarksEt;
    this.fragTaskUpdateRemarksParentLl = fragTaskUpdateRemarksParentLl;
    this.fragTaskUpdateRemarksSpinner = fragTaskUpdateRemarksSpinner;
    this.fragTaskUpdateRemarksSpinnerTitleTv = fragTaskUpdateRemarksSpinnerTitleTv;
    this.fragTaskUpdateStatusSpinner = fragTaskUpdateStatusSpinner;
    this.fragTaskUpdateStatusSpinnerParentLl = fragTaskUpdateStatusSpinnerParentLl;
    this.fragTaskUpdateStatusSpinnerTitleTv = fragTaskUpdateStatusSpinnerTitleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragTaskUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for that container.
   * Attaching by hand afterwards keeps the returned view as the inflated scroll view. With
   * attachToRoot true, LayoutInflater would return parent instead, and bind would then get the
   * wrong view.
   */
  @NonNull
  public static FragTaskUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_task_update, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException;
    // inflate(inflater, container, true) adds the root as container's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing the exception
    // leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view. rootView itself must be a NestedScrollView, or the cast in
   * the return throws ClassCastException, but only after all fourteen lookups succeed.
   */
  @NonNull
  public static FragTaskUpdateBinding bind(@NonNull View rootView) {
    // Always holds the id looked up most recently, so after a break it names the first view that
    // was not found.
    int id;
    // Labeled block: a null lookup jumps past the return to the throw below, and the block can't
    // complete normally because it ends in a return.
    missingId: {
      id = R.id.frag_task_update_action_buttons_parent_ll;
      // A view found under this id but of another class makes this assignment throw
      // ClassCastException instead of reaching the break.
      LinearLayout fragTaskUpdateActionButtonsParentLl = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateActionButtonsParentLl == null) {
        break missingId;
      }

      // The order of checks only decides the error message: if both buttons are missing, the
      // cancel button's id is reported because it is checked first.
      id = R.id.frag_task_update_action_cancel_btn;
      Button fragTaskUpdateActionCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateActionCancelBtn == null) {
        break missingId;
      }

      id = R.id.frag_task_update_action_save_btn;
      Button fragTaskUpdateActionSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateActionSaveBtn == null) {
        break missingId;
      }

      id = R.id.frag_task_update_assigned_to_spinner;
      Spinner fragTaskUpdateAssignedToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateAssignedToSpinner == null) {
        break missingId;
      }

      id = R.id.frag_task_update_assigned_to_spinner_parent_ll;
      LinearLayout fragTaskUpdateAssignedToSpinnerParentLl = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateAssignedToSpinnerParentLl == null) {
        break missingId;
      }

      id = R.id.frag_task_update_assigned_to_spinner_title_tv;
      TextView fragTaskUpdateAssignedToSpinnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateAssignedToSpinnerTitleTv == null) {
        break missingId;
      }

      id = R.id.frag_task_update_log_rv;
      RecyclerView fragTaskUpdateLogRv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateLogRv == null) {
        break missingId;
      }

      id = R.id.frag_task_update_remarks_et;
      EditText fragTaskUpdateRemarksEt = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateRemarksEt == null) {
        break missingId;
      }

      id = R.id.frag_task_update_remarks_parent_ll;
      LinearLayout fragTaskUpdateRemarksParentLl = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateRemarksParentLl == null) {
        break missingId;
      }

      id = R.id.frag_task_update_remarks_spinner;
      Spinner fragTaskUpdateRemarksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateRemarksSpinner == null) {
        break missingId;
      }

      id = R.id.frag_task_update_remarks_spinner_title_tv;
      TextView fragTaskUpdateRemarksSpinnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateRemarksSpinnerTitleTv == null) {
        break missingId;
      }

      id = R.id.frag_task_update_status_spinner;
      Spinner fragTaskUpdateStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateStatusSpinner == null) {
        break missingId;
      }

      id = R.id.frag_task_update_status_spinner_parent_ll;
      LinearLayout fragTaskUpdateStatusSpinnerParentLl = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateStatusSpinnerParentLl == null) {
        break missingId;
      }

      id = R.id.frag_task_update_status_spinner_title_tv;
      TextView fragTaskUpdateStatusSpinnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskUpdateStatusSpinnerTitleTv == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The arguments must follow the constructor's
      // order; swapping two views of the same type here would compile but fill the wrong fields.
      return new FragTaskUpdateBinding((NestedScrollView) rootView,
          fragTaskUpdateActionButtonsParentLl, fragTaskUpdateActionCancelBtn,
          fragTaskUpdateActionSaveBtn, fragTaskUpdateAssignedToSpinner,
          fragTaskUpdateAssignedToSpinnerParentLl, fragTaskUpdateAssignedToSpinnerTitleTv,
          fragTaskUpdateLogRv, fragTaskUpdateRemarksEt, fragTaskUpdateRemarksParentLl,
          fragTaskUpdateRemarksSpinner, fragTaskUpdateRemarksSpinnerTitleTv,
          fragTaskUpdateStatusSpinner, fragTaskUpdateStatusSpinnerParentLl,
          fragTaskUpdateStatusSpinnerTitleTv);
    }
    // Reached only through a break. The full name reads like
    // "com.syvivik:id/frag_task_update_log_rv", which tells the layout and the id apart.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created in this case; the message is the fixed prefix followed by the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
