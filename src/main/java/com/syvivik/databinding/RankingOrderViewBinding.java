/*
 * Holds typed references to the views of the ranking_order_view layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass it to bind. bind resolves the
 * question text, its container and the rl_ranks RecyclerView in order, and throws at the first
 * missing id. The parentLayout field needs no lookup because it is the root itself.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RankingOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final RecyclerView rlRanks;

  private RankingOrderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView question,
      @NonNull LinearLayout questionContainer, @NonNull RecyclerView rlRanks) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.question = question;
    this.questionContainer = questionContainer;
    this.rlRanks = rlRanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent only supplies layout params. Attaching is
    // handled by the addView call below.
    View root = inflater.inflate(R.layout.ranking_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingOrderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // parentLayout is the root cast to LinearLayout, so parentLayout and getRoot return the same
      // object. This cast runs before any lookup, so a root of the wrong type fails here first.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // Lookups stop at the first miss. For example, if question and question_container exist but
      // rl_ranks does not, id holds R.id.rl_ranks at the break and the message names it.
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.rl_ranks;
      RecyclerView rlRanks = ViewBindings.findChildViewById(rootView, id);
      if (rlRanks == null) {
        break missingId;
      }

      return new RankingOrderViewBinding((LinearLayout) rootView, parentLayout, question,
          questionContainer, rlRanks);
    }
    // This line is reached only through a break, with id set to the failed lookup; getResourceName
    // turns that id into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
