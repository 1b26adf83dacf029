/*
 * Binds one notification_one_item entry: a RelativeLayout root with date, subject and message
 * texts, a delete ImageView and a nested RelativeLayout header. bind looks up each of the five
 * children beneath the root and passes them, with the cast root, to the private constructor. The
 * inflate overloads only create the view first. If any child is absent, construction never happens
 * and a NullPointerException names that ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NotificationOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView delButtonId;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subjectText;

  private NotificationOneItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView delButtonId, @NonNull RelativeLayout header,
      @NonNull TextView messageText, @NonNull TextView subjectText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.delButtonId = delButtonId;
    this.header = header;
    this.messageText = messageText;
    this.subjectText = subjectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.notification_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOneItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id always ends as the last ID tried. For example, if date_text and delButtonId are found but
    // header is missing, the break leaves id at R.id.header.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.delButtonId;
      ImageView delButtonId = ViewBindings.findChildViewById(rootView, id);
      if (delButtonId == null) {
        break missingId;
      }

      id = R.id.header;
      // header is a child found by ID and is distinct from the root, even though both are
      // RelativeLayouts.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.subject_text;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NotificationOneItemBinding((RelativeLayout) rootView, dateText, delButtonId,
          header, messageText, subjectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
