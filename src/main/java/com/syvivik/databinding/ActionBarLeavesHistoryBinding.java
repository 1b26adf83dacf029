/*
 * Gives typed access to the back arrow and title of the action bar inflated from the
 * leaves-history layout, rooted in a RelativeLayout. Callers inflate the resource or pass an
 * existing root to bind; either way bind resolves the arrow and then the title by id and returns a
 * new instance, or throws if one is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Action Bar layout Used in Leaves History Screens<br>
 * The Layout include Screen title and back Button
 */
public final class ActionBarLeavesHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActionBarLeavesHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout parent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarLeavesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLeavesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_bar_leaves_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarLeavesHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id searched, so a break leaves it naming the missing view for the
    // exception below.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionBarLeavesHistoryBinding((RelativeLayout) rootView, arrow, parent, tvTitle);
    }
    // getResourceName gives a package:id/name string, e.g. ending in id/arrow when the arrow is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
