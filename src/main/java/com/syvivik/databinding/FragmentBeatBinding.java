/*
 * Binds the fragment_beat layout, a RelativeLayout root, to one object holding typed children.
 * These are six TextViews, a Spinner, a ProgressBar, an ImageView, a RecyclerView, a calendar
 * view, one nested RelativeLayout and two LinearLayouts. Both inflate methods pass the inflated
 * root to bind, the only path to the private constructor. bind either returns with every field set
 * or throws, naming the first id it could not find.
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

/**
 * Binding for fragment_beat with fourteen required views. Its calendarView field is
 * com.syvivik.util.CalendarView, not the platform widget of that name, so a layout that uses
 * the platform one fails at lookup.
 */
public final class FragmentBeatBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout; dateLayout below is a separate RelativeLayout child,
   * not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final Spinner fragBeatDateSpinner;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as TextView, so the layout may put a TextView or any subclass of it, such as a Button,
   * under this id and bind still accepts it.
   */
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

  /**
   * Like save, this is a TextView field, so a Button or other TextView subclass under the submit
   * id also binds.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView toDate;

  /**
   * Private, so bind is the only way to build an instance; it stores the views in the same order
   * they are looked up.
   */
  private FragmentBeatBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RelativeLayout dateLayout,
      @NonNull Spinner fragBeatDateSpinner, @NonNull TextView fromDate,
      @NonNull ProgressBar progressBar, @NonNull TextView save,
      @NonNull LinearLayout saveLayout, @NonNull TextView selectedDate,
      @NonNull ImageView showBeat, @NonNull TextView spinnerLabel,
      @NonNull LinearLayout spinnerLayout, @NonNull RecyclerView storeRecyclerView,
      @NonNull TextView submit, @NonNull TextView toDate) {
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
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the inflated RelativeLayout,
    // not parent; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure. If both progress_bar and to_date are
   * missing, the message names progress_bar, because it is checked fifth and to_date last.
   */
  @NonNull
  public static FragmentBeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a calendar of the wrong class aborts bind with ClassCastException before
      // any later id is tried.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; with six TextViews passed, exchanging
      // two of them would compile and silently fill the wrong fields.
      return new FragmentBeatBinding((RelativeLayout) rootView, calendarView, dateLayout,
          fragBeatDateSpinner, fromDate, progressBar, save, saveLayout, selectedDate, showBeat,
          spinnerLabel, spinnerLayout, storeRecyclerView, submit, toDate);
    }
    // id still holds the id of the failed lookup, for example R.id.spinner_label if that was the
    // first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
