/*
 * Binds a LinearLayout root that holds a circular progress bar, two LinearLayout sections and five
 * TextViews, and hands each out as a final field. Both inflate overloads end in bind, which checks
 * the eight children in a fixed order and throws on the first missing one, so a returned binding
 * has every field non-null. Only the private constructor stores the views, and only bind calls it.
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

/**
 * A view binding over the layout {@code layout_flipkart_onboarding_status_details.xml}.
 */
public final class LayoutFlipkartOnboardingStatusDetailsBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that displays a circular progress bar. */
  @NonNull public final CircularProgressBar circularProgressBar;

  /** The view that shows the credit status. */
  @NonNull public final TextView creditStatus;

  /** The view that contains error-related layout. */
  @NonNull public final LinearLayout llError;

  /** The view that contains onboarding-related layout. */
  @NonNull public final LinearLayout llOnboarding;

  /** The view that confirms the OK action. */
  @NonNull public final TextView okAction;

  /** The view that shows the onboarding status. */
  @NonNull public final TextView onboardingStatus;

  /** The view that displays error messages. */
  @NonNull public final TextView textErrorMessage;

  /** The view that displays the title. */
  @NonNull public final TextView title;

  /**
   * Only stores references and does no lookup or checking of its own; it relies on bind to pass in
   * eight views that were found.
   */
  private LayoutFlipkartOnboardingStatusDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView creditStatus,
      @NonNull LinearLayout llError, @NonNull LinearLayout llOnboarding, @NonNull TextView okAction,
      @NonNull TextView onboardingStatus, @NonNull TextView textErrorMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.creditStatus = creditStatus;
    this.llError = llError;
    this.llOnboarding = llOnboarding;
    this.okAction = okAction;
    this.onboardingStatus = onboardingStatus;
    this.textErrorMessage = textErrorMessage;
    this.title = title;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so the caller can add it to a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not in any
   * hierarchy.
   */
  @NonNull
  public static LayoutFlipkartOnboardingStatusDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlipkartOnboardingStatusDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when a parent is given it only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_flipkart_onboarding_status_details, parent, false);
    // addView appends the root as the parent's last child; passing true with a null parent fails
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFlipkartOnboardingStatusDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // that was tried.
    int id;
    // Each break jumps past the return to the error path; control cannot otherwise leave the
    // block, because it ends in a return.
    missingId: {
      // If both ll_error and title are absent, the report names ll_error, because it is checked
      // earlier.
      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.credit_status;
      TextView creditStatus = ViewBindings.findChildViewById(rootView, id);
      if (creditStatus == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_onboarding;
      LinearLayout llOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (llOnboarding == null) {
        break missingId;
      }

      id = R.id.ok_action;
      TextView okAction = ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.onboarding_status;
      TextView onboardingStatus = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStatus == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local is non-null by this point; the cast needs the root to be a LinearLayout or it
      // throws ClassCastException.
      return new LayoutFlipkartOnboardingStatusDetailsBinding((LinearLayout) rootView,
          circularProgressBar, creditStatus, llError, llOnboarding, okAction, onboardingStatus,
          textErrorMessage, title);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/ok_action, so the exception text shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
