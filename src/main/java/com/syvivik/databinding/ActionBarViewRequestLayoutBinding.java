/*
 * Gives typed access to the back arrow and title of the requests-screen action bar, rooted in a
 * RelativeLayout. Both inflate overloads end in bind, which looks up the arrow and then the title
 * by id and returns a new instance, or throws a NullPointerException naming the first id not
 * found. The result keeps the views handed to it and holds no other state.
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
 * The action bar layout for requests screen<br>
 * The layout include Page Title,Back Button
 */
public final class ActionBarViewRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Not a child lookup: bind fills it with the root cast to RelativeLayout, so it equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActionBarViewRequestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout parent,
      @NonNull AppCompatTextView tvTitle) {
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
  public static ActionBarViewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarViewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only informs layout params; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.action_bar_view_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarViewRequestLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ordered arrow then tvTitle; the first null breaks out with id still naming it.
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

      return new ActionBarViewRequestLayoutBinding((RelativeLayout) rootView, arrow, parent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
