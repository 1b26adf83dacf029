/*
 * Binds views of a MarketQuestionActivity layout to the activity's fields through Butterknife's
 * Utils and clears them again on unbind. Either constructor looks up nine required views in a
 * source view, by default the window's decor view, and assigns them to the target's fields. unbind
 * then sets the same fields to null. The target is held until unbind, which may succeed only once.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvivik.R;

public class MarketQuestionActivity_ViewBinding implements Unbinder {
  private MarketQuestionActivity target;

  public MarketQuestionActivity_ViewBinding(MarketQuestionActivity target) {
    // The decor view holds the whole window, so each id is searched in the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MarketQuestionActivity_ViewBinding(MarketQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error message.
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_name_text_view, "field 'questionTextView'", TextView.class);
    target.displayOnlyTextView = Utils.findRequiredViewAsType(source, R.id.display_only_text_view, "field 'displayOnlyTextView'", TextView.class);
    target.questionaireProgressbar = Utils.findRequiredViewAsType(source, R.id.questionProgressBar, "field 'questionaireProgressbar'", ProgressBar.class);
    target.questionProgressInfoTextView = Utils.findRequiredViewAsType(source, R.id.questionProgressInfo, "field 'questionProgressInfoTextView'", TextView.class);
    target.scrollSection = Utils.findRequiredViewAsType(source, R.id.scrollableSection, "field 'scrollSection'", ScrollView.class);
    target.dynamicComponentContainer = Utils.findRequiredViewAsType(source, R.id.dynamicComponentContainer, "field 'dynamicComponentContainer'", LinearLayout.class);
    target.previousQuestionButton = Utils.findRequiredViewAsType(source, R.id.previous_question_button, "field 'previousQuestionButton'", Button.class);
    target.nextQuestionButton = Utils.findRequiredViewAsType(source, R.id.next_question_button, "field 'nextQuestionButton'", Button.class);
    target.rejectButton = Utils.findRequiredViewAsType(source, R.id.reject_button, "field 'rejectButton'", Button.class);
  }

  @Override
  public void unbind() {
    MarketQuestionActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears the activity's fields.
    this.target = null;

    target.questionTextView = null;
    target.displayOnlyTextView = null;
    target.questionaireProgressbar = null;
    target.questionProgressInfoTextView = null;
    target.scrollSection = null;
    target.dynamicComponentContainer = null;
    target.previousQuestionButton = null;
    target.nextQuestionButton = null;
    target.rejectButton = null;
  }
}
