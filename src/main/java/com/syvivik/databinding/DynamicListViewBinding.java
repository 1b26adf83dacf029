/*
 * Binds the dynamic_list_view layout: a LinearLayout root holding TextViews with the IDs
 * key_answer and key_question. inflate inflates the layout and passes the root to bind. bind looks
 * up both views and returns a binding only when both exist, otherwise it throws a
 * NullPointerException naming the missing ID.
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

public final class DynamicListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyAnswer;

  @NonNull
  public final TextView keyQuestion;

  private DynamicListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView keyAnswer,
      @NonNull TextView keyQuestion) {
    this.rootView = rootView;
    this.keyAnswer = keyAnswer;
    this.keyQuestion = keyQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_list_view, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListViewBinding bind(@NonNull View rootView) {
    int id;
    // key_answer is checked before key_question, so if both are missing the error names
    // key_answer.
    missingId: {
      id = R.id.key_answer;
      TextView keyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (keyAnswer == null) {
        break missingId;
      }

      id = R.id.key_question;
      TextView keyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (keyQuestion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; this
      // happens only after both lookups have succeeded.
      return new DynamicListViewBinding((LinearLayout) rootView, keyAnswer, keyQuestion);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
