/*
 * Wraps call_details_dialog so a caller can fill in the call's start time, duration, outlet code,
 * headers and title, and reach the ok Button, through fields. inflate builds the tree and
 * delegates to bind. bind resolves eight child views by ID in declaration order and either returns
 * the binding or throws, naming the first ID it could not find. Every field and getRoot refer to
 * views inside one shared tree, so changing a field's text changes what the dialog shows.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CallDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final TextView callStartTime;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final TextView header3;

  /**
   * Typed as Button, so the view carrying this ID must be a Button or subclass. The assignment in
   * bind fails with ClassCastException otherwise.
   */
  @NonNull
  public final Button ok;

  @NonNull
  public final TextView outletCode;

  @NonNull
  public final TextView title;

  private CallDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callDuration, @NonNull TextView callStartTime, @NonNull TextView header1,
      @NonNull TextView header2, @NonNull TextView header3, @NonNull Button ok,
      @NonNull TextView outletCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.callDuration = callDuration;
    this.callStartTime = callStartTime;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.ok = ok;
    this.outletCode = outletCode;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root, for example when the view is handed straight to a
    // dialog that sizes it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Adding to parent is a separate step,
    // so a null parent is accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.call_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDetailsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run call_duration first and title last. If both header2 and ok are absent, only
    // header2 is reported, because the break leaves id at header2.
    missingId: {
      id = R.id.call_duration;
      TextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.call_start_time;
      TextView callStartTime = ViewBindings.findChildViewById(rootView, id);
      if (callStartTime == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      TextView header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.outlet_code;
      TextView outletCode = ViewBindings.findChildViewById(rootView, id);
      if (outletCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a RelativeLayout for the
      // cast to pass.
      return new CallDetailsDialogBinding((RelativeLayout) rootView, callDuration, callStartTime,
          header1, header2, header3, ok, outletCode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
