/*
 * Holds typed references to the two TextViews in the rank_order_answer_listrow layout, whose root
 * is a LinearLayout. The inflate overloads create the view tree and pass it to bind. bind resolves
 * rank and then value by id, and throws at the first one that is missing, naming that resource.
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

public final class RankOrderAnswerListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView value;

  private RankOrderAnswerListrowBinding(@NonNull LinearLayout rootView, @NonNull TextView rank,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.rank = rank;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankOrderAnswerListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankOrderAnswerListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent contributes only layout params. The addView call
    // below does any attaching.
    View root = inflater.inflate(R.layout.rank_order_answer_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankOrderAnswerListrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // If rank was found but value is absent, id holds R.id.value at the break, and the exception
      // message names that resource.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, even when both text views are present.
      return new RankOrderAnswerListrowBinding((LinearLayout) rootView, rank, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
