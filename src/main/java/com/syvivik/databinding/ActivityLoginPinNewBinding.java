/*
 * Inflates the activity_login_pin_new layout and binds its LinearLayout root plus 15 child views
 * to public final fields. Each of the four PIN entry boxes gets its own EditText field rather than
 * being reached through the pin container. The inflate overloads end in bind, which checks every
 * id in a fixed order and builds the instance only if all views are found. Otherwise it throws
 * with the resource name of the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * All fields are final and non-null once bind returns, and no other state is held.
 */
public final class ActivityLoginPinNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anotherUser;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final TextView enterPinHeader;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final TextView notRegisterUserTxtView;

  @NonNull
  public final LinearLayout pin;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText userPin1;

  @NonNull
  public final EditText userPin2;

  @NonNull
  public final EditText userPin3;

  @NonNull
  public final EditText userPin4;

  @NonNull
  public final TextView usernameText;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private ActivityLoginPinNewBinding(@NonNull LinearLayout rootView, @NonNull Button anotherUser,
      @NonNull Button emailSignInButton, @NonNull TextView enterPinHeader,
      @NonNull LinearLayout header, @NonNull ImageView ivLogo, @NonNull TextView needHelp,
      @NonNull TextView notRegisterUserTxtView, @NonNull LinearLayout pin,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull EditText userPin1,
      @NonNull EditText userPin2, @NonNull EditText userPin3, @NonNull EditText userPin4,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.anotherUser = anotherUser;
    this.emailSignInButton = emailSignInButton;
    this.enterPinHeader = enterPinHeader;
    this.header = header;
    this.ivLogo = ivLogo;
    this.needHelp = needHelp;
    this.notRegisterUserTxtView = notRegisterUserTxtView;
    this.pin = pin;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.userPin1 = userPin1;
    this.userPin2 = userPin2;
    this.userPin3 = userPin3;
    this.userPin4 = userPin4;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPinNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving it to the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; a true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_pin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPinNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the error path, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.another_user;
      // A view found under this id but of a class other than Button fails with ClassCastException
      // at this assignment, not through the break.
      Button anotherUser = ViewBindings.findChildViewById(rootView, id);
      if (anotherUser == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.enter_pin_header;
      TextView enterPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (enterPinHeader == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.need_help;
      TextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.notRegisterUserTxtView;
      TextView notRegisterUserTxtView = ViewBindings.findChildViewById(rootView, id);
      if (notRegisterUserTxtView == null) {
        break missingId;
      }

      id = R.id.pin;
      LinearLayout pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // userPin1 to userPin4 are looked up as four independent ids under rootView; nothing here
      // ties them to the pin container or checks their order on screen.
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

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; it runs only after all 15
      // lookups succeed.
      return new ActivityLoginPinNewBinding((LinearLayout) rootView, anotherUser, emailSignInButton,
          enterPinHeader, header, ivLogo, needHelp, notRegisterUserTxtView, pin, textView1, textView2,
          userPin1, userPin2, userPin3, userPin4, usernameText);
    }
    // Converts the failing id to its package:type/entry name, e.g. a missing fourth PIN box is
    // reported by a name ending in id/user_pin4; only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
