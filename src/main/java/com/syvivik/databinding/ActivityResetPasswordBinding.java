/*
 * Maps the activity_reset_password layout onto eight typed fields: two Buttons, two EditTexts, two
 * LinearLayouts and two TextViews. Callers use inflate, which creates the tree and passes its root
 * to bind, or call bind on an existing tree. bind finds seven of the fields by searching below the
 * root and takes the eighth, llRoot, from the root itself, so llRoot and getRoot() return the same
 * object. A missing descendant ends binding with a NullPointerException naming its ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnSendAuthentication;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final LinearLayout llResetPassword;

  /**
   * This is the same reference as rootView. It is not found by ID, because the search in bind
   * skips the view it starts from.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvEnterAuthenticationLabel;

  @NonNull
  public final TextView tvEnterUsername;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetPassword, @NonNull Button btnSendAuthentication,
      @NonNull EditText etEmail, @NonNull EditText etOtp, @NonNull LinearLayout llResetPassword,
      @NonNull LinearLayout llRoot, @NonNull TextView tvEnterAuthenticationLabel,
      @NonNull TextView tvEnterUsername) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.btnSendAuthentication = btnSendAuthentication;
    this.etEmail = etEmail;
    this.etOtp = etOtp;
    this.llResetPassword = llResetPassword;
    this.llRoot = llRoot;
    this.tvEnterAuthenticationLabel = tvEnterAuthenticationLabel;
    this.tvEnterUsername = tvEnterUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_send_authentication;
      Button btnSendAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAuthentication == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ll_reset_password;
      LinearLayout llResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (llResetPassword == null) {
        break missingId;
      }

      // llRoot is the root view itself, and findChildViewById searches only below the view it
      // starts from, so llRoot comes from a cast instead of a lookup. No null check is needed
      // because rootView is non-null. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_enter_authentication_label;
      TextView tvEnterAuthenticationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAuthenticationLabel == null) {
        break missingId;
      }

      id = R.id.tv_enter_username;
      TextView tvEnterUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterUsername == null) {
        break missingId;
      }

      // rootView reaches the binding twice: once as the private root and once, through llRoot, as
      // a public field.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnResetPassword,
          btnSendAuthentication, etEmail, etOtp, llResetPassword, llRoot,
          tvEnterAuthenticationLabel, tvEnterUsername);
    }
    // For the message, the numeric ID becomes a name such as com.syvivik:id/et_otp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
