/*
 * Binds the attendance_dialog_layout layout, whose root is a ScrollView. inflate creates the view
 * tree and passes its root to bind, which looks up eight child views and builds the unchanging
 * binding through the private constructor. Each view is found once and held as a public final
 * field, and a missing view makes bind throw instead of returning a partial binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class AttendanceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed only as View, so bind accepts any view class under this ID and no cast can fail for it.
   */
  @NonNull
  public final View dividerBlack1;

  @NonNull
  public final View dividerBlack2;

  @NonNull
  public final EditText othersRemark;

  /**
   * Distinct from rootView even though both are ScrollViews: bind finds this one among the root's
   * descendants and never matches the root itself.
   */
  @NonNull
  public final ScrollView parentScrollview;

  @NonNull
  public final TextView saveBtn;

  private AttendanceDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancelButton, @NonNull RadioGroup dialogRadioGroup,
      @NonNull TextView dialogTitle, @NonNull View dividerBlack1, @NonNull View dividerBlack2,
      @NonNull EditText othersRemark, @NonNull ScrollView parentScrollview,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogRadioGroup = dialogRadioGroup;
    this.dialogTitle = dialogTitle;
    this.dividerBlack1 = dividerBlack1;
    this.dividerBlack2 = dividerBlack2;
    this.othersRemark = othersRemark;
    this.parentScrollview = parentScrollview;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's ScrollView, not parent; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.attendance_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider_black1;
      View dividerBlack1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlack1 == null) {
        break missingId;
      }

      id = R.id.divider_black2;
      View dividerBlack2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlack2 == null) {
        break missingId;
      }

      id = R.id.others_remark;
      EditText othersRemark = ViewBindings.findChildViewById(rootView, id);
      if (othersRemark == null) {
        break missingId;
      }

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root cast needs a ScrollView; any other root type throws ClassCastException here,
      // after all eight lookups have passed.
      return new AttendanceDialogLayoutBinding((ScrollView) rootView, cancelButton, dialogRadioGroup,
          dialogTitle, dividerBlack1, dividerBlack2, othersRemark, parentScrollview, saveBtn);
    }
    // Reports the failed lookup by resource name, for example ending in ":id/save_btn" when the
    // save view is absent, because id keeps the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
