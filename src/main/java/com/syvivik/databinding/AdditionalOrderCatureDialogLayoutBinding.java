/*
 * Wraps a dialog layout with twenty-two required child views: a circular progress bar, seven
 * LinearLayout containers and fourteen TextViews. Either inflate overload produces a view tree and
 * passes it to bind. bind looks up each child by ID in a fixed order, from the progress bar to the
 * title. Reaching the end constructs the binding, while any missing ID aborts with an exception
 * that names it. Every field is final and set once, so the binding mirrors one inflated tree for
 * its whole life.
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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class AdditionalOrderCatureDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout's top element must be a
   * LinearLayout or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The progress bar type comes from a separate library. If the view under this ID is a different
   * class, the generic lookup's implicit cast throws ClassCastException at assignment.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * The seven LinearLayout fields are found by ID anywhere beneath the root, so their nesting in
   * the layout does not affect binding.
   */
  @NonNull
  public final LinearLayout col0to15;

  @NonNull
  public final LinearLayout col0to2;

  @NonNull
  public final LinearLayout col16to30;

  @NonNull
  public final LinearLayout col30above;

  @NonNull
  public final LinearLayout col3to5;

  @NonNull
  public final LinearLayout col6to15;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView okAction;

  /**
   * Field names drop the ID's underscores: text_0_2_overdue becomes text02Overdue and
   * text_0_overdue becomes text0Overdue. The two similar names are therefore distinct views.
   */
  @NonNull
  public final TextView text02Overdue;

  @NonNull
  public final TextView text0Overdue;

  @NonNull
  public final TextView text15Overdue;

  @NonNull
  public final TextView text30Overdue;

  @NonNull
  public final TextView text35Overdue;

  @NonNull
  public final TextView text615Overdue;

  @NonNull
  public final TextView textCrLimit;

  @NonNull
  public final TextView textMtdActual;

  @NonNull
  public final TextView textMtdTarget;

  @NonNull
  public final TextView textOutstaning;

  @NonNull
  public final TextView textPercentAch;

  @NonNull
  public final TextView textTarget;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes twenty-three arguments, most of them LinearLayout or TextView. Their
   * order must match the call in bind exactly, because a swap compiles yet binds the wrong view.
   */
  private AdditionalOrderCatureDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull LinearLayout col0to15,
      @NonNull LinearLayout col0to2, @NonNull LinearLayout col16to30,
      @NonNull LinearLayout col30above, @NonNull LinearLayout col3to5,
      @NonNull LinearLayout col6to15, @NonNull LinearLayout llInfo, @NonNull TextView okAction,
      @NonNull TextView text02Overdue, @NonNull TextView text0Overdue,
      @NonNull TextView text15Overdue, @NonNull TextView text30Overdue,
      @NonNull TextView text35Overdue, @NonNull TextView text615Overdue,
      @NonNull TextView textCrLimit, @NonNull TextView textMtdActual,
      @NonNull TextView textMtdTarget, @NonNull TextView textOutstaning,
      @NonNull TextView textPercentAch, @NonNull TextView textTarget, @NonNull TextView title) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.col0to15 = col0to15;
    this.col0to2 = col0to2;
    this.col16to30 = col16to30;
    this.col30above = col30above;
    this.col3to5 = col3to5;
    this.col6to15 = col6to15;
    this.llInfo = llInfo;
    this.okAction = okAction;
    this.text02Overdue = text02Overdue;
    this.text0Overdue = text0Overdue;
    this.text15Overdue = text15Overdue;
    this.text30Overdue = text30Overdue;
    this.text35Overdue = text35Overdue;
    this.text615Overdue = text615Overdue;
    this.textCrLimit = textCrLimit;
    this.textMtdActual = textMtdActual;
    this.textMtdTarget = textMtdTarget;
    this.textOutstaning = textOutstaning;
    this.textPercentAch = textPercentAch;
    this.textTarget = textTarget;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderCatureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderCatureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent serves only for layout params. addView below
    // attaches when asked, and that call fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.additional_order_cature_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderCatureDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out here with id holding that view's ID. Later lookups
    // are skipped, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.col0to15;
      LinearLayout col0to15 = ViewBindings.findChildViewById(rootView, id);
      if (col0to15 == null) {
        break missingId;
      }

      id = R.id.col0to2;
      LinearLayout col0to2 = ViewBindings.findChildViewById(rootView, id);
      if (col0to2 == null) {
        break missingId;
      }

      id = R.id.col16to30;
      LinearLayout col16to30 = ViewBindings.findChildViewById(rootView, id);
      if (col16to30 == null) {
        break missingId;
      }

      id = R.id.col30above;
      LinearLayout col30above = ViewBindings.findChildViewById(rootView, id);
      if (col30above == null) {
        break missingId;
      }

      id = R.id.col3to5;
      LinearLayout col3to5 = ViewBindings.findChildViewById(rootView, id);
      if (col3to5 == null) {
        break missingId;
      }

      id = R.id.col6to15;
      LinearLayout col6to15 = ViewBindings.findChildViewById(rootView, id);
      if (col6to15 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ok_action;
      TextView okAction = ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      // Checked before text_0_overdue, so if both are missing the message names text_0_2_overdue.
      id = R.id.text_0_2_overdue;
      TextView text02Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text02Overdue == null) {
        break missingId;
      }

      id = R.id.text_0_overdue;
      TextView text0Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text0Overdue == null) {
        break missingId;
      }

      id = R.id.text_15_overdue;
      TextView text15Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text15Overdue == null) {
        break missingId;
      }

      id = R.id.text_30_overdue;
      TextView text30Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text30Overdue == null) {
        break missingId;
      }

      id = R.id.text_3_5_overdue;
      TextView text35Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text35Overdue == null) {
        break missingId;
      }

      id = R.id.text_6_15_overdue;
      TextView text615Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text615Overdue == null) {
        break missingId;
      }

      id = R.id.text_cr_limit;
      TextView textCrLimit = ViewBindings.findChildViewById(rootView, id);
      if (textCrLimit == null) {
        break missingId;
      }

      id = R.id.text_mtd_actual;
      TextView textMtdActual = ViewBindings.findChildViewById(rootView, id);
      if (textMtdActual == null) {
        break missingId;
      }

      id = R.id.text_mtd_target;
      TextView textMtdTarget = ViewBindings.findChildViewById(rootView, id);
      if (textMtdTarget == null) {
        break missingId;
      }

      id = R.id.text_outstaning;
      TextView textOutstaning = ViewBindings.findChildViewById(rootView, id);
      if (textOutstaning == null) {
        break missingId;
      }

      id = R.id.text_percent_ach;
      TextView textPercentAch = ViewBindings.findChildViewById(rootView, id);
      if (textPercentAch == null) {
        break missingId;
      }

      id = R.id.text_target;
      TextView textTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTarget == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root is cast here rather than
      // checked earlier.
      return new AdditionalOrderCatureDialogLayoutBinding((LinearLayout) rootView,
          circularProgressBar, col0to15, col0to2, col16to30, col30above, col3to5, col6to15, llInfo,
          okAction, text02Overdue, text0Overdue, text15Overdue, text30Overdue, text35Overdue,
          text615Overdue, textCrLimit, textMtdActual, textMtdTarget, textOutstaning, textPercentAch,
          textTarget, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
