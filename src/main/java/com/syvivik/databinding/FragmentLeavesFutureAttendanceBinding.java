/*
 * Wraps the fragment_leaves_future_attendance layout, whose root is itself the only bound view.
 * bind casts the root to TableLayout and stores it twice, as the root and as mainTable.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class FragmentLeavesFutureAttendanceBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout mainTable;

  /**
   * When built by bind, both arguments are the same object, so getRoot() and mainTable refer to
   * one view.
   */
  private FragmentLeavesFutureAttendanceBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout mainTable) {
    this.rootView = rootView;
    this.mainTable = mainTable;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeavesFutureAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeavesFutureAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leaves_future_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeavesFutureAttendanceBinding bind(@NonNull View rootView) {
    // There are no child IDs to check, so the only failures are a null root here or a root that is
    // not a TableLayout, which throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TableLayout mainTable = (TableLayout) rootView;

    return new FragmentLeavesFutureAttendanceBinding((TableLayout) rootView, mainTable);
  }
}
