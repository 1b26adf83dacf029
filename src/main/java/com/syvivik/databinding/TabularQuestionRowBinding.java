/*
 * Binds the tabular_question_row layout, a LinearLayout root holding one EditText and two
 * TextViews, and exposes those views as final fields. inflate builds the row, adds it to a parent
 * if asked, and hands it to bind. bind finds row_edittext, row_label and row_textview in that
 * order, then either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class TabularQuestionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText rowEdittext;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final TextView rowTextview;

  /**
   * Private: instances come only from bind, after each view has been found.
   */
  private TabularQuestionRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText rowEdittext, @NonNull TextView rowLabel, @NonNull TextView rowTextview) {
    this.rootView = rootView;
    this.rowEdittext = rowEdittext;
    this.rowLabel = rowLabel;
    this.rowTextview = rowTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabularQuestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabularQuestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the row itself; parent only supplies
    // LayoutParams, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tabular_question_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabularQuestionRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If row_edittext and row_label are both absent, the error names row_edittext, because it is
      // checked first.
      id = R.id.row_edittext;
      EditText rowEdittext = ViewBindings.findChildViewById(rootView, id);
      if (rowEdittext == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_textview;
      TextView rowTextview = ViewBindings.findChildViewById(rootView, id);
      if (rowTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // child lookups have succeeded.
      return new TabularQuestionRowBinding((LinearLayout) rootView, rowEdittext, rowLabel,
          rowTextview);
    }
    // For example, if only row_label is missing, the message ends with "com.syvivik:id/row_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
