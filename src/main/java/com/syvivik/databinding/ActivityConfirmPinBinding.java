/*
 * Gives typed access to a PIN confirmation screen. A scroll-view root holds a button, a linear
 * layout, two header texts and eight edit texts in two groups of four, userPin1–4 and userCpin1–4.
 * The inflate overloads build the tree and pass it to bind, which resolves all twelve children by
 * id. bind throws on the first one it cannot find, and it builds the binding only when all twelve
 * are present.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityConfirmPinBinding implements ViewBinding {
  /**
   * Exposed through getRoot as ScrollView, the type the layout root must have.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmPinButton;

  @NonNull
  public final LinearLayout cpinParent;

  @NonNull
  public final TextView pinHeader1;

  @NonNull
  public final TextView pinHeader2;

  /**
   * One edit text per position; the cpin and pin groups each have four, numbered 1 to 4.
   */
  @NonNull
  public final EditText userCpin1;

  @NonNull
  public final EditText userCpin2;

  @NonNull
  public final EditText userCpin3;

  @NonNull
  public final EditText userCpin4;

  @NonNull
  public final EditText userPin1;

  @NonNull
  public final EditText userPin2;

  @NonNull
  public final EditText userPin3;

  @NonNull
  public final EditText userPin4;

  private ActivityConfirmPinBinding(@NonNull ScrollView rootView, @NonNull Button confirmPinButton,
      @NonNull LinearLayout cpinParent, @NonNull TextView pinHeader1, @NonNull TextView pinHeader2,
      @NonNull EditText userCpin1, @NonNull EditText userCpin2, @NonNull EditText userCpin3,
      @NonNull EditText userCpin4, @NonNull EditText userPin1, @NonNull EditText userPin2,
      @NonNull EditText userPin3, @NonNull EditText userPin4) {
    this.rootView = rootView;
    this.confirmPinButton = confirmPinButton;
    this.cpinParent = cpinParent;
    this.pinHeader1 = pinHeader1;
    this.pinHeader2 = pinHeader2;
    this.userCpin1 = userCpin1;
    this.userCpin2 = userCpin2;
    this.userCpin3 = userCpin3;
    this.userCpin4 = userCpin4;
    this.userPin1 = userPin1;
    this.userPin2 = userPin2;
    this.userPin3 = userPin3;
    this.userPin4 = userPin4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but never attached by the inflater, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_confirm_pin, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Ids are checked alphabetically, so all four user_cpin fields are looked up before any
      // user_pin field; if user_cpin4 and user_pin1 are both missing, user_cpin4 is named.
      id = R.id.confirm_pin_button;
      Button confirmPinButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinButton == null) {
        break missingId;
      }

      id = R.id.cpin_parent;
      LinearLayout cpinParent = ViewBindings.findChildViewById(rootView, id);
      if (cpinParent == null) {
        break missingId;
      }

      id = R.id.pin_header_1;
      TextView pinHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (pinHeader1 == null) {
        break missingId;
      }

      id = R.id.pin_header_2;
      TextView pinHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (pinHeader2 == null) {
        break missingId;
      }

      id = R.id.user_cpin1;
      EditText userCpin1 = ViewBindings.findChildViewById(rootView, id);
      if (userCpin1 == null) {
        break missingId;
      }

      id = R.id.user_cpin2;
      EditText userCpin2 = ViewBindings.findChildViewById(rootView, id);
      if (userCpin2 == null) {
        break missingId;
      }

      id = R.id.user_cpin3;
      EditText userCpin3 = ViewBindings.findChildViewById(rootView, id);
      if (userCpin3 == null) {
        break missingId;
      }

      id = R.id.user_cpin4;
      EditText userCpin4 = ViewBindings.findChildViewById(rootView, id);
      if (userCpin4 == null) {
        break missingId;
      }

      id = R.id.user_pin1;
      EditText userPin1 = ViewBindings.findChildViewById(rootView, id);
      if (userPin1 == null) {
        break missingId;
      }

      id = R.id.user_pin2;
      EditText userPin2 = ViewBindings.findChildViewById(rootView, id);
      if (userPin2 == null) {
        break missingId;
      }

      id = R.id.user_pin3;
      EditText userPin3 = ViewBindings.findChildViewById(rootView, id);
      if (userPin3 == null) {
        break missingId;
      }

      id = R.id.user_pin4;
      EditText userPin4 = ViewBindings.findChildViewById(rootView, id);
      if (userPin4 == null) {
        break missingId;
      }

      // Eight arguments share the EditText type, so the compiler will not catch two swapped
      // positions; this order must match the constructor's parameter list exactly. The root must
      // also be a ScrollView for the cast.
      return new ActivityConfirmPinBinding((ScrollView) rootView, confirmPinButton, cpinParent,
          pinHeader1, pinHeader2, userCpin1, userCpin2, userCpin3, userCpin4, userPin1, userPin2,
          userPin3, userPin4);
    }
    // The resource name of the id held at the break becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
