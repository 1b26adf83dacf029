/*
 * Holds typed references to the views of the activity_market_question layout, so callers use
 * fields instead of repeated id lookups. The inflate overloads build the view tree and hand its
 * root to bind. bind looks up twelve child views in a fixed order and either builds the binding or
 * throws on the first one it cannot find. The toolbar child is wrapped in its own
 * QuestionActivityToolbarBinding, so its inner views are reached through that nested object. bind
 * casts the root to LinearLayout, and getRoot returns it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityMarketQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and it is typed as
   * LinearLayout because bind casts the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayOnlyTextView;

  @NonNull
  public final LinearLayout dynamicComponentContainer;

  @NonNull
  public final RelativeLayout footerSection;

  @NonNull
  public final ImageView infoIconDetails;

  @NonNull
  public final Button nextQuestionButton;

  @NonNull
  public final Button previousQuestionButton;

  @NonNull
  public final TextView questionNameTextView;

  @NonNull
  public final ProgressBar questionProgressBar;

  @NonNull
  public final TextView questionProgressInfo;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final ScrollView scrollableSection;

  /**
   * A nested binding rather than a View: bind passes the toolbar_layout child to
   * QuestionActivityToolbarBinding.bind and stores the result, so callers reach toolbar widgets
   * through that object's fields.
   */
  @NonNull
  public final QuestionActivityToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityMarketQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayOnlyTextView, @NonNull LinearLayout dynamicComponentContainer,
      @NonNull RelativeLayout footerSection, @NonNull ImageView infoIconDetails,
      @NonNull Button nextQuestionButton, @NonNull Button previousQuestionButton,
      @NonNull TextView questionNameTextView, @NonNull ProgressBar questionProgressBar,
      @NonNull TextView questionProgressInfo, @NonNull Button rejectButton,
      @NonNull ScrollView scrollableSection,
      @NonNull QuestionActivityToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.displayOnlyTextView = displayOnlyTextView;
    this.dynamicComponentContainer = dynamicComponentContainer;
    this.footerSection = footerSection;
    this.infoIconDetails = infoIconDetails;
    this.nextQuestionButton = nextQuestionButton;
    this.previousQuestionButton = previousQuestionButton;
    this.questionNameTextView = questionNameTextView;
    this.questionProgressBar = questionProgressBar;
    this.questionProgressInfo = questionProgressInfo;
    this.rejectButton = rejectButton;
    this.scrollableSection = scrollableSection;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params and returns
    // the layout's own root, not parent; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_market_question, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads reach bind, so a layout that lacks a required child fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityMarketQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss. For example, if the first three views are found but
    // info_icon_details is absent, id holds R.id.info_icon_details when the block is left, and
    // later views are never searched.
    missingId: {
      id = R.id.display_only_text_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id.
      TextView displayOnlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayOnlyTextView == null) {
        break missingId;
      }

      id = R.id.dynamicComponentContainer;
      LinearLayout dynamicComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicComponentContainer == null) {
        break missingId;
      }

      id = R.id.footerSection;
      RelativeLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.info_icon_details;
      ImageView infoIconDetails = ViewBindings.findChildViewById(rootView, id);
      if (infoIconDetails == null) {
        break missingId;
      }

      id = R.id.next_question_button;
      Button nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.previous_question_button;
      Button previousQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (previousQuestionButton == null) {
        break missingId;
      }

      id = R.id.question_name_text_view;
      TextView questionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionNameTextView == null) {
        break missingId;
      }

      id = R.id.questionProgressBar;
      ProgressBar questionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressBar == null) {
        break missingId;
      }

      id = R.id.questionProgressInfo;
      TextView questionProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressInfo == null) {
        break missingId;
      }

      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.scrollableSection;
      ScrollView scrollableSection = ViewBindings.findChildViewById(rootView, id);
      if (scrollableSection == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Only the toolbar container is checked here; the nested bind call resolves the views inside
      // it.
      QuestionActivityToolbarBinding binding_toolbarLayout = QuestionActivityToolbarBinding.bind(toolbarLayout);

      // The given root must be a LinearLayout. Any other view type fails with ClassCastException
      // here, after all lookups have succeeded.
      return new ActivityMarketQuestionBinding((LinearLayout) rootView, displayOnlyTextView,
          dynamicComponentContainer, footerSection, infoIconDetails, nextQuestionButton,
          previousQuestionButton, questionNameTextView, questionProgressBar, questionProgressInfo,
          rejectButton, scrollableSection, binding_toolbarLayout);
    }
    // Reached only through a break, so id is the id of the lookup that returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
