/*
 * Binds the sixteen required children of the fragment_tlbeat layout, under a RelativeLayout root,
 * to typed final fields. The children include a CalendarView from com.syvivik.util, a Spinner, a
 * RecyclerView, several TextViews and LinearLayouts, two ImageViews and a ProgressBar. The inflate
 * methods inflate the layout and hand the root to bind. bind looks up each child by id in field
 * order and builds the binding only when all sixteen are present; otherwise it throws a
 * NullPointerException naming the first id that is missing. The fields are assigned once in the
 * private constructor and stay fixed.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.CalendarView;

public final class FragmentTlbeatBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's own CalendarView class rather than a platform widget, so the layout
   * must use that class under calendar_view.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final Spinner fragBeatDateSpinner;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final ImageView showBeat;

  @NonNull
  public final TextView spinnerLabel;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final RecyclerView storeRecyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textSelectUser;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final ImageView userIcon;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * non-null. It only stores the arguments.
   */
  private FragmentTlbeatBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout dateLayout,
      @NonNull Spinner fragBeatDateSpinner, @NonNull TextView fromDate,
      @NonNull ProgressBar progressBar, @NonNull TextView save, @NonNull LinearLayout saveLayout,
      @NonNull TextView selectedDate, @NonNull ImageView showBeat, @NonNull TextView spinnerLabel,
      @NonNull LinearLayout spinnerLayout, @NonNull RecyclerView storeRecyclerView,
      @NonNull TextView submit, @NonNull TextView textSelectUser, @NonNull TextView toDate,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateLayout = dateLayout;
    this.fragBeatDateSpinner = fragBeatDateSpinner;
    this.fromDate = fromDate;
    this.progressBar = progressBar;
    this.save = save;
    this.saveLayout = saveLayout;
    this.selectedDate = selectedDate;
    this.showBeat = showBeat;
    this.spinnerLabel = spinnerLabel;
    this.spinnerLayout = spinnerLayout;
    this.storeRecyclerView = storeRecyclerView;
    this.submit = submit;
    this.textSelectUser = textSelectUser;
    this.toDate = toDate;
    this.userIcon = userIcon;
  }

  /**
   * Returns the same view object passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the caller to attach getRoot where it belongs.
   */
  @NonNull
  public static FragmentTlbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTlbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because LayoutInflater would otherwise return the parent rather than the
    // inflated root. Attachment is done below with addView when requested.
    View root = inflater.inflate(R.layout.fragment_tlbeat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTlbeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The order of the lookups decides which id is reported when several are missing. For example,
    // with both save and submit absent, save is checked first, so the message names save and
    // submit is never searched.
    missingId: {
      // The view under calendar_view must be com.syvivik.util.CalendarView. A different class
      // in the layout fails here with ClassCastException at the assignment rather than producing
      // null.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.frag_beat_date_spinner;
      Spinner fragBeatDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragBeatDateSpinner == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      // The same R.id.progress_bar constant also serves another layout's binding. The search runs
      // only under this rootView, so it finds this layout's view.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.show_beat;
      ImageView showBeat = ViewBindings.findChildViewById(rootView, id);
      if (showBeat == null) {
        break missingId;
      }

      id = R.id.spinner_label;
      TextView spinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabel == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.store_recycler_view;
      RecyclerView storeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storeRecyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_select_user;
      TextView textSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (textSelectUser == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the layout's root
      // element to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentTlbeatBinding((RelativeLayout) rootView, calendarView, dateLayout,
          fragBeatDateSpinner, fromDate, progressBar, save, saveLayout, selectedDate, showBeat,
          spinnerLabel, spinnerLayout, storeRecyclerView, submit, textSelectUser, toDate, userIcon);
    }
    // id still holds the value assigned just before the failed lookup, and it is turned into its
    // package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
