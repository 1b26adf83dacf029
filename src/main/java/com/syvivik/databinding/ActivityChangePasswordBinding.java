/*
 * Binds the activity_change_password layout: two buttons, two password EditText fields, a bottom
 * LinearLayout and the root itself. inflate passes the root to bind, which looks up five children
 * by ID. llRoot is taken directly from the root rather than looked up, so rootView and llRoot are
 * one object. The binding is built only after every lookup succeeds, and a missing child ends in a
 * NullPointerException naming its ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackLogin;

  @NonNull
  public final Button btnSavePassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * Same object as rootView, so a change made through either field shows on the other.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Private and reached only from bind, which passes the root twice: once as rootView and once as
   * llRoot.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackLogin, @NonNull Button btnSavePassword,
      @NonNull EditText etConfirmPassword, @NonNull EditText etPassword,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btnBackLogin = btnBackLogin;
    this.btnSavePassword = btnSavePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.llBottomView = llBottomView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView attaches it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is written before each lookup; e.g. if both buttons are found but et_confirm_password
      // is not, the break leaves id at R.id.et_confirm_password.
      id = R.id.btn_back_login;
      Button btnBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLogin == null) {
        break missingId;
      }

      id = R.id.btn_save_password;
      Button btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      // The root layout itself carries this ID.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Both casts of rootView must succeed, so a root that is not a LinearLayout throws
      // ClassCastException before construction.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnBackLogin,
          btnSavePassword, etConfirmPassword, etPassword, llBottomView, llRoot);
    }
    // Only the five looked-up children can reach this point, because llRoot needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
