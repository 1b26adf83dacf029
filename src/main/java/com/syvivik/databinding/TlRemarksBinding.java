/*
 * Wraps one inflated tl_remarks layout and gives typed, non-null access to fifteen of its views:
 * the root RelativeLayout plus fourteen descendants. These include form containers, two EditText
 * fields with their TextInputLayout wrappers, a table, message texts, and back and save buttons.
 * Both inflate overloads end in bind, so every instance passes the same lookup. bind searches the
 * tree for each required id in a fixed order and stops at the first one that is absent. Callers
 * read the public fields directly after construction.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

/**
 * Instances are immutable. Each view reference is fixed when bind succeeds and never reassigned.
 */
public final class TlRemarksBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBarTlRemarksLayout;

  @NonNull
  public final TextInputLayout actionPlanError;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView degrowthEmptyMessage;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final TextView linearFirst;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextInputLayout previousActionPlanError;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TableLayout tableMain;

  @NonNull
  public final EditText tlActionPlan;

  @NonNull
  public final LinearLayout tlDetailsFormLayout;

  @NonNull
  public final EditText tlPreviousActionPlan;

  private TlRemarksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBarTlRemarksLayout, @NonNull TextInputLayout actionPlanError,
      @NonNull TextView backButton, @NonNull RelativeLayout buttonLayout,
      @NonNull TextView degrowthEmptyMessage, @NonNull TextView emptyListMessage,
      @NonNull TextView linearFirst, @NonNull LinearLayout llContainer,
      @NonNull TextInputLayout previousActionPlanError, @NonNull TextView saveButton,
      @NonNull TableLayout tableMain, @NonNull EditText tlActionPlan,
      @NonNull LinearLayout tlDetailsFormLayout, @NonNull EditText tlPreviousActionPlan) {
    this.rootView = rootView;
    this.actionBarTlRemarksLayout = actionBarTlRemarksLayout;
    this.actionPlanError = actionPlanError;
    this.backButton = backButton;
    this.buttonLayout = buttonLayout;
    this.degrowthEmptyMessage = degrowthEmptyMessage;
    this.emptyListMessage = emptyListMessage;
    this.linearFirst = linearFirst;
    this.llContainer = llContainer;
    this.previousActionPlanError = previousActionPlanError;
    this.saveButton = saveButton;
    this.tableMain = tableMain;
    this.tlActionPlan = tlActionPlan;
    this.tlDetailsFormLayout = tlDetailsFormLayout;
    this.tlPreviousActionPlan = tlPreviousActionPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view tree is created with no parent and left
   * detached for the caller to place.
   */
  @NonNull
  public static TlRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The parent,
    // when given, still lets the inflater build matching layout params. Attaching is then done by
    // hand so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.tl_remarks, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the fourteen ids; the root itself must be a
   * RelativeLayout or the cast on return fails.
   */
  @NonNull
  public static TlRemarksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so the error names the earliest missing id. For
      // example, if only tl_action_plan is absent, every check through table_main passes and the
      // exception names tl_action_plan.
      id = R.id.action_bar_tl_remarks_layout;
      LinearLayout actionBarTlRemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTlRemarksLayout == null) {
        break missingId;
      }

      id = R.id.action_plan_error;
      TextInputLayout actionPlanError = ViewBindings.findChildViewById(rootView, id);
      if (actionPlanError == null) {
        break missingId;
      }

      id = R.id.back_Button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.degrowth_empty_message;
      TextView degrowthEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (degrowthEmptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.linear_first;
      TextView linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.previous_action_plan_error;
      TextInputLayout previousActionPlanError = ViewBindings.findChildViewById(rootView, id);
      if (previousActionPlanError == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.table_main;
      TableLayout tableMain = ViewBindings.findChildViewById(rootView, id);
      if (tableMain == null) {
        break missingId;
      }

      id = R.id.tl_action_plan;
      EditText tlActionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tlActionPlan == null) {
        break missingId;
      }

      id = R.id.tl_details_form_layout;
      LinearLayout tlDetailsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlDetailsFormLayout == null) {
        break missingId;
      }

      id = R.id.tl_previous_action_plan;
      EditText tlPreviousActionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tlPreviousActionPlan == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a wrong root type shows up as
      // ClassCastException only when no id is missing.
      return new TlRemarksBinding((RelativeLayout) rootView, actionBarTlRemarksLayout,
          actionPlanError, backButton, buttonLayout, degrowthEmptyMessage, emptyListMessage,
          linearFirst, llContainer, previousActionPlanError, saveButton, tableMain, tlActionPlan,
          tlDetailsFormLayout, tlPreviousActionPlan);
    }
    // Reached only by a break. id still holds the failed lookup's resource, and getResourceName
    // turns it into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
