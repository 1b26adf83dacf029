/*
 * Holds a typed reference to the single TextView in the question_list_item layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and hand it to bind. bind resolves
 * the text view by id and throws, naming the resource, if it is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class QuestionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView questionNameTextView;

  private QuestionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView questionNameTextView) {
    this.rootView = rootView;
    this.questionNameTextView = questionNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a parent only supplies layout
    // params. Attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so id can hold nothing else when the block is left
      // through a break.
      id = R.id.question_name_text_view;
      TextView questionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionNameTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws even though the text view
      // was found.
      return new QuestionListItemBinding((RelativeLayout) rootView, questionNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
