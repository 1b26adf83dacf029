/*
 * Binds the single_applied_leave layout to typed fields: a CardView root with a LinearLayout, four
 * TextViews and two ImageViews. inflate hands the new root to bind, which resolves seven children
 * in a fixed order. If one is absent, bind throws a NullPointerException naming the first such id;
 * otherwise it returns a binding whose fields are all non-null. The binding only holds references
 * and adds no behaviour to the views.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SingleAppliedLeaveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up with R.id.ViewLayout. Unlike the other fields it is a container, not a text or image
   * view.
   */
  @NonNull
  public final LinearLayout ViewLayout;

  @NonNull
  public final TextView approvalStatus;

  @NonNull
  public final ImageView approvalStatusIcon;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView typeOfLeave;

  private SingleAppliedLeaveBinding(@NonNull CardView rootView, @NonNull LinearLayout ViewLayout,
      @NonNull TextView approvalStatus, @NonNull ImageView approvalStatusIcon,
      @NonNull ImageView calendarIcon, @NonNull TextView fromDate, @NonNull TextView toDate,
      @NonNull TextView typeOfLeave) {
    this.rootView = rootView;
    this.ViewLayout = ViewLayout;
    this.approvalStatus = approvalStatus;
    this.approvalStatusIcon = approvalStatusIcon;
    this.calendarIcon = calendarIcon;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.typeOfLeave = typeOfLeave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAppliedLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAppliedLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind needs. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.single_applied_leave, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAppliedLeaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these seven checks decides which id is reported when several are missing. For
      // example, if both from_date and to_date are absent, only from_date is named.
      id = R.id.ViewLayout;
      LinearLayout ViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ViewLayout == null) {
        break missingId;
      }

      id = R.id.approval_status;
      TextView approvalStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }

      id = R.id.approval_status_icon;
      ImageView approvalStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusIcon == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.type_of_leave;
      TextView typeOfLeave = ViewBindings.findChildViewById(rootView, id);
      if (typeOfLeave == null) {
        break missingId;
      }

      // Every local here was checked non-null above. The root cast needs a CardView root.
      return new SingleAppliedLeaveBinding((CardView) rootView, ViewLayout, approvalStatus,
          approvalStatusIcon, calendarIcon, fromDate, toDate, typeOfLeave);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
