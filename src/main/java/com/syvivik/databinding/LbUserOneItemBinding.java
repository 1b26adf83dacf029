/*
 * Binds a LinearLayout root holding three TextViews and a RoundedImageView, and hands them out as
 * final fields. Inflating goes through bind, which looks up the four children in a fixed order and
 * throws on the first absent one, so the private constructor only ever receives views that were
 * found.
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
import com.syvivik.util.RoundedImageView;

/**
 * A view binding over the layout {@code lb_user_one_item.xml}.
 */
public final class LbUserOneItemBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that displays the user's rank. */
  @NonNull public final TextView rank;

  /** The view that displays the user's score. */
  @NonNull public final TextView score;

  /** The view that contains the user's profile image. */
  @NonNull public final RoundedImageView userImage;

  /** The view that displays the username. */
  @NonNull public final TextView username;

  /**
   * Stores the four views and the root; all null checks were already done in bind.
   */
  private LbUserOneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rank,
      @NonNull TextView score, @NonNull RoundedImageView userImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.rank = rank;
    this.score = score;
    this.userImage = userImage;
    this.username = username;
  }

  /**
   * Returns the LinearLayout root that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root returns detached.
   */
  @NonNull
  public static LbUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params; the root is not attached during inflation.
    View root = inflater.inflate(R.layout.lb_user_one_item, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked after any attach, so if one is missing the root stays in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LbUserOneItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The child must be a RoundedImageView from the project's util package to match this
      // variable's type.
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Example: if rank, score and user_image are found but username is not, id holds
      // R.id.username and that name goes into the message.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root or it throws ClassCastException.
      return new LbUserOneItemBinding((LinearLayout) rootView, rank, score, userImage, username);
    }
    // Converts the numeric id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
