/*
 * Binds the match_dialog_view layout, a CardView root holding eleven TextViews, to typed fields.
 * These are two action views, infoMsg, and four numbered TextViews, each with a matching label
 * TextView. inflate builds the tree and optionally attaches it to a parent. bind resolves all
 * eleven by id in a fixed order, so no field of a constructed instance is null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class MatchDialogViewBinding implements ViewBinding {
  /**
   * The root is an androidx CardView, so bind's cast fails unless the layout's top element is that
   * class or a subclass.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionSubmit;

  @NonNull
  public final TextView infoMsg;

  /**
   * Each numbered TextView has a Label counterpart declared right after it; bind looks up each
   * pair together, number first, then label.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView1Label;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView2Label;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView3Label;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView4Label;

  /**
   * Private, with eleven child parameters in the same order bind looks them up; only bind calls
   * it.
   */
  private MatchDialogViewBinding(@NonNull CardView rootView, @NonNull TextView actionCancel,
      @NonNull TextView actionSubmit, @NonNull TextView infoMsg, @NonNull TextView textView1,
      @NonNull TextView textView1Label, @NonNull TextView textView2,
      @NonNull TextView textView2Label, @NonNull TextView textView3,
      @NonNull TextView textView3Label, @NonNull TextView textView4,
      @NonNull TextView textView4Label) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionSubmit = actionSubmit;
    this.infoMsg = infoMsg;
    this.textView1 = textView1;
    this.textView1Label = textView1Label;
    this.textView2 = textView2;
    this.textView2Label = textView2Label;
    this.textView3 = textView3;
    this.textView3Label = textView3Label;
    this.textView4 = textView4;
    this.textView4Label = textView4Label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated CardView instead of parent; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.match_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDialogViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The two action views are checked first, then info_msg, then the four pairs; a layout
      // lacking action_cancel fails before any other lookup.
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.info_msg;
      TextView infoMsg = ViewBindings.findChildViewById(rootView, id);
      if (infoMsg == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView1_label;
      TextView textView1Label = ViewBindings.findChildViewById(rootView, id);
      if (textView1Label == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView2_label;
      TextView textView2Label = ViewBindings.findChildViewById(rootView, id);
      if (textView2Label == null) {
        break missingId;
      }

      // If textView3 is absent, seven lookups have already succeeded, the break leaves id as
      // R.id.textView3, and textView3_label, textView4 and textView4_label are never searched.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView3_label;
      TextView textView3Label = ViewBindings.findChildViewById(rootView, id);
      if (textView3Label == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView4_label;
      TextView textView4Label = ViewBindings.findChildViewById(rootView, id);
      if (textView4Label == null) {
        break missingId;
      }

      // Reached after all eleven lookups return non-null; the arguments follow the constructor's
      // order, so swapping two TextViews here would still compile but would wire the wrong views
      // to the fields.
      return new MatchDialogViewBinding((CardView) rootView, actionCancel, actionSubmit, infoMsg,
          textView1, textView1Label, textView2, textView2Label, textView3, textView3Label,
          textView4, textView4Label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
