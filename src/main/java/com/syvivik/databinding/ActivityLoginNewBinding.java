/*
 * Inflates the activity_login_new layout and turns it into a ScrollView root plus 22 typed,
 * non-null references to views inside it, so callers reach each widget through a field rather than
 * through repeated id lookups. Both inflate overloads end in bind, which can also be called on a
 * root that is already inflated. bind looks up every view under the root in a fixed order and
 * calls the private constructor only when all of them are present. The first id that is missing
 * stops the lookups and raises an exception that names that id. An instance holds no state beyond
 * these final references.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Every public field is assigned once, in the constructor, and is non-null whenever bind returns,
 * so callers never need null checks on them.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailParent;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final TextView header1;

  @NonNull
  public final FrameLayout linearLayoutLanguageParent;

  @NonNull
  public final LinearLayout llForgotPassword;

  @NonNull
  public final TextView loginHeader;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final LinearLayout oneChannelLogo;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordParent;

  @NonNull
  public final RelativeLayout rlSelectLanguage;

  @NonNull
  public final TextView samlLogin;

  @NonNull
  public final ImageButton seePassword;

  @NonNull
  public final AppCompatSpinner spinnerLanguageSelection;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textSelectLanguage;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments map one to
   * one onto the fields, in the order bind passes them.
   */
  private ActivityLoginNewBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBox,
      @NonNull EditText email, @NonNull LinearLayout emailParent, @NonNull Button emailSignInButton,
      @NonNull TextView header1, @NonNull FrameLayout linearLayoutLanguageParent,
      @NonNull LinearLayout llForgotPassword, @NonNull TextView loginHeader,
      @NonNull TextView needHelp, @NonNull LinearLayout oneChannelLogo,
      @NonNull RelativeLayout parentLayout, @NonNull EditText password,
      @NonNull ImageView passwordIcon, @NonNull RelativeLayout passwordParent,
      @NonNull RelativeLayout rlSelectLanguage, @NonNull TextView samlLogin,
      @NonNull ImageButton seePassword, @NonNull AppCompatSpinner spinnerLanguageSelection,
      @NonNull TextView textForgotPassword, @NonNull TextView textSelectLanguage,
      @NonNull TextView tvForgotPassword, @NonNull View view1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.email = email;
    this.emailParent = emailParent;
    this.emailSignInButton = emailSignInButton;
    this.header1 = header1;
    this.linearLayoutLanguageParent = linearLayoutLanguageParent;
    this.llForgotPassword = llForgotPassword;
    this.loginHeader = loginHeader;
    this.needHelp = needHelp;
    this.oneChannelLogo = oneChannelLogo;
    this.parentLayout = parentLayout;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.passwordParent = passwordParent;
    this.rlSelectLanguage = rlSelectLanguage;
    this.samlLogin = samlLogin;
    this.seePassword = seePassword;
    this.spinnerLanguageSelection = spinnerLanguageSelection;
    this.textForgotPassword = textForgotPassword;
    this.textSelectLanguage = textSelectLanguage;
    this.tvForgotPassword = tvForgotPassword;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the object bind received and cast, which is the top of the inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and is
    // attached to nothing; the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params, and attaching is
    // left to addView below. When attachToParent is true, parent must be non-null, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is still a child of parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break in this labeled block skips the constructor call and falls through to the error
    // path below, with id still holding the id that failed.
    missingId: {
      id = R.id.checkBox;
      // findChildViewById searches the views below rootView. If the id exists but its view has
      // another class, the cast implied by the assignment throws ClassCastException instead of
      // reaching the break.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_parent;
      LinearLayout emailParent = ViewBindings.findChildViewById(rootView, id);
      if (emailParent == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.header_1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.linear_layout_language_parent;
      FrameLayout linearLayoutLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLanguageParent == null) {
        break missingId;
      }

      id = R.id.ll_forgot_password;
      LinearLayout llForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_header;
      TextView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.need_help;
      TextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.one_channel_logo;
      LinearLayout oneChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (oneChannelLogo == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_parent;
      RelativeLayout passwordParent = ViewBindings.findChildViewById(rootView, id);
      if (passwordParent == null) {
        break missingId;
      }

      id = R.id.rl_select_language;
      RelativeLayout rlSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectLanguage == null) {
        break missingId;
      }

      id = R.id.saml_login;
      TextView samlLogin = ViewBindings.findChildViewById(rootView, id);
      if (samlLogin == null) {
        break missingId;
      }

      id = R.id.see_password;
      ImageButton seePassword = ViewBindings.findChildViewById(rootView, id);
      if (seePassword == null) {
        break missingId;
      }

      id = R.id.spinner_language_selection;
      AppCompatSpinner spinnerLanguageSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageSelection == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_select_language;
      TextView textSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root class throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityLoginNewBinding((ScrollView) rootView, checkBox, email, emailParent,
          emailSignInButton, header1, linearLayoutLanguageParent, llForgotPassword, loginHeader,
          needHelp, oneChannelLogo, parentLayout, password, passwordIcon, passwordParent,
          rlSelectLanguage, samlLogin, seePassword, spinnerLanguageSelection, textForgotPassword,
          textSelectLanguage, tvForgotPassword, view1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing password
    // view gives a message ending in id/password.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failing id in lookup order is reported: if both email and password are
    // missing, the message names email, because its check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
