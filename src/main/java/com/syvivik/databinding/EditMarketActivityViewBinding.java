/*
 * Binds the edit_market_activity_view layout, with its LinearLayout root, to seven typed child
 * fields. inflate creates the view tree and passes it to bind. bind finds each child by id and
 * throws on the first one it cannot find, naming that id. Only a complete set of views reaches the
 * private constructor.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The edit_market_activity_view.xml layout inflater
 * class.
 */
public final class EditMarketActivityViewBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. bind casts the root view to this type, so a layout
   * with a different root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final LinearLayout dynamicContent;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button followUpButton;

  @NonNull
  public final TextView prevFollowUpsCountTv;

  @NonNull
  public final TextView submittedDate;

  @NonNull
  public final Button viewButton;

  /**
   * Only bind calls this, after all seven lookups succeed, so none of the fields are ever null.
   */
  private EditMarketActivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull LinearLayout dynamicContent,
      @NonNull Button editButton, @NonNull Button followUpButton,
      @NonNull TextView prevFollowUpsCountTv, @NonNull TextView submittedDate,
      @NonNull Button viewButton) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.dynamicContent = dynamicContent;
    this.editButton = editButton;
    this.followUpButton = followUpButton;
    this.prevFollowUpsCountTv = prevFollowUpsCountTv;
    this.submittedDate = submittedDate;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMarketActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMarketActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens separately below, and
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.edit_market_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMarketActivityViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw, and id then holds the id whose lookup failed.
    missingId: {
      // Resource names here are snake_case and differ from the field names. A lookup only matches
      // the name declared in the XML.
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      LinearLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.follow_up_button;
      Button followUpButton = ViewBindings.findChildViewById(rootView, id);
      if (followUpButton == null) {
        break missingId;
      }

      id = R.id.prev_follow_ups_count_tv;
      TextView prevFollowUpsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (prevFollowUpsCountTv == null) {
        break missingId;
      }

      id = R.id.submitted_date;
      TextView submittedDate = ViewBindings.findChildViewById(rootView, id);
      if (submittedDate == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast to LinearLayout at this
      // point, after the child checks.
      return new EditMarketActivityViewBinding((LinearLayout) rootView, activityName,
          dynamicContent, editButton, followUpButton, prevFollowUpsCountTv, submittedDate,
          viewButton);
    }
    // Builds the error message from the failing id's full resource name. For example, if
    // view_button is absent, the first six lookups pass and the message names view_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
