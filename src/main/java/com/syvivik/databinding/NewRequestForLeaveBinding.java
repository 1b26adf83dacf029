/*
 * Binds the views of the new_request_for_leave layout to typed fields so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate that layout, optionally attach it,
 * and pass the root to bind. bind looks up each required child by id, in a fixed order, and only
 * builds the binding once all of them are found. If any lookup fails, it throws a
 * NullPointerException that names the first missing id. The root view must be a RelativeLayout,
 * since bind casts it and exposes it both as the binding root and as llRoot.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Instances are immutable holders of view references. Each public field is final and is set once
 * by the private constructor.
 */
public final class NewRequestForLeaveBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llRoot, because bind passes the cast root view
   * in both positions.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelAndSubmit;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView commentTxt;

  @NonNull
  public final TextView comments;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final LinearLayout endDay;

  @NonNull
  public final TextView endDayTv;

  @NonNull
  public final RadioButton fullDayRadioBtn;

  @NonNull
  public final RadioButton fullDayRadioBtnChecked;

  @NonNull
  public final RadioButton halfDayRadioBtn;

  @NonNull
  public final RadioButton halfDayRadioBtnChecked;

  /**
   * Looked up independently of the four radio button fields. Nothing here checks which group each
   * button belongs to or which one is checked.
   */
  @NonNull
  public final RadioGroup halfOrFullDay;

  @NonNull
  public final LinearLayout leaveType;

  @NonNull
  public final TextView leaveTypeDropdown;

  /**
   * Not found by id like the other fields. bind fills it with the root view itself, so llRoot ==
   * rootView always holds for a built binding.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout noOfDays;

  @NonNull
  public final TextView noOfDaysTv;

  @NonNull
  public final LinearLayout pendingLeave;

  @NonNull
  public final TextView pendingLeaveValue;

  @NonNull
  public final EditText remarksEdittext;

  @NonNull
  public final LinearLayout remarksLl;

  @NonNull
  public final LinearLayout startDay;

  @NonNull
  public final TextView startDayTv;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusMsg;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * returned non-null, which keeps all fields non-null.
   */
  private NewRequestForLeaveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelAndSubmit, @NonNull Button cancelBtn,
      @NonNull TextView commentTxt, @NonNull TextView comments, @NonNull LinearLayout commentsLayout,
      @NonNull LinearLayout endDay, @NonNull TextView endDayTv,
      @NonNull RadioButton fullDayRadioBtn, @NonNull RadioButton fullDayRadioBtnChecked,
      @NonNull RadioButton halfDayRadioBtn, @NonNull RadioButton halfDayRadioBtnChecked,
      @NonNull RadioGroup halfOrFullDay, @NonNull LinearLayout leaveType,
      @NonNull TextView leaveTypeDropdown, @NonNull RelativeLayout llRoot,
      @NonNull LinearLayout noOfDays, @NonNull TextView noOfDaysTv,
      @NonNull LinearLayout pendingLeave, @NonNull TextView pendingLeaveValue,
      @NonNull EditText remarksEdittext, @NonNull LinearLayout remarksLl,
      @NonNull LinearLayout startDay, @NonNull TextView startDayTv, @NonNull TextView status,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusMsg, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelAndSubmit = cancelAndSubmit;
    this.cancelBtn = cancelBtn;
    this.commentTxt = commentTxt;
    this.comments = comments;
    this.commentsLayout = commentsLayout;
    this.endDay = endDay;
    this.endDayTv = endDayTv;
    this.fullDayRadioBtn = fullDayRadioBtn;
    this.fullDayRadioBtnChecked = fullDayRadioBtnChecked;
    this.halfDayRadioBtn = halfDayRadioBtn;
    this.halfDayRadioBtnChecked = halfDayRadioBtnChecked;
    this.halfOrFullDay = halfOrFullDay;
    this.leaveType = leaveType;
    this.leaveTypeDropdown = leaveTypeDropdown;
    this.llRoot = llRoot;
    this.noOfDays = noOfDays;
    this.noOfDaysTv = noOfDaysTv;
    this.pendingLeave = pendingLeave;
    this.pendingLeaveValue = pendingLeaveValue;
    this.remarksEdittext = remarksEdittext;
    this.remarksLl = remarksLl;
    this.startDay = startDay;
    this.startDayTv = startDayTv;
    this.status = status;
    this.statusLayout = statusLayout;
    this.statusMsg = statusMsg;
    this.submitBtn = submitBtn;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need no
   * cast.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRequestForLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. The inflater then has no parent to build layout
    // params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRequestForLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That makes the inflater return the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.new_request_for_leave, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. So when attachToParent is true, parent must be
      // non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. Lookups go through
   * ViewBindings.findChildViewById, which searches below rootView's children. If rootView is not a
   * ViewGroup, every lookup returns null and the first one fails. Lookups run in declaration
   * order, so the error always names the earliest missing id. For example, if comment_txt and
   * status are both absent, only comment_txt is reported.
   */
  @NonNull
  public static NewRequestForLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    // A labeled block lets each failed lookup jump straight past the constructor call. Control
    // then reaches the error code below, with id still holding the id that failed.
    missingId: {
      // Set before each lookup so the error message can name this exact id if the lookup that
      // follows returns null.
      id = R.id.cancel_and_submit;
      LinearLayout cancelAndSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cancelAndSubmit == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.end_day;
      LinearLayout endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.end_day_tv;
      TextView endDayTv = ViewBindings.findChildViewById(rootView, id);
      if (endDayTv == null) {
        break missingId;
      }

      id = R.id.full_day_radio_btn;
      RadioButton fullDayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullDayRadioBtn == null) {
        break missingId;
      }

      id = R.id.full_day_radio_btn_checked;
      RadioButton fullDayRadioBtnChecked = ViewBindings.findChildViewById(rootView, id);
      if (fullDayRadioBtnChecked == null) {
        break missingId;
      }

      id = R.id.half_day_radio_btn;
      RadioButton halfDayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (halfDayRadioBtn == null) {
        break missingId;
      }

      id = R.id.half_day_radio_btn_checked;
      RadioButton halfDayRadioBtnChecked = ViewBindings.findChildViewById(rootView, id);
      if (halfDayRadioBtnChecked == null) {
        break missingId;
      }

      id = R.id.half_or_full_day;
      RadioGroup halfOrFullDay = ViewBindings.findChildViewById(rootView, id);
      if (halfOrFullDay == null) {
        break missingId;
      }

      id = R.id.leave_type;
      LinearLayout leaveType = ViewBindings.findChildViewById(rootView, id);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.leave_type_dropdown;
      TextView leaveTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeDropdown == null) {
        break missingId;
      }

      // Runs only after the first fourteen lookups succeed. A missing view earlier therefore
      // raises the NullPointerException before a non-RelativeLayout root could raise
      // ClassCastException here.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.no_of_days;
      LinearLayout noOfDays = ViewBindings.findChildViewById(rootView, id);
      if (noOfDays == null) {
        break missingId;
      }

      id = R.id.no_of_days_tv;
      TextView noOfDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfDaysTv == null) {
        break missingId;
      }

      id = R.id.pending_leave;
      LinearLayout pendingLeave = ViewBindings.findChildViewById(rootView, id);
      if (pendingLeave == null) {
        break missingId;
      }

      id = R.id.pending_leave_value;
      TextView pendingLeaveValue = ViewBindings.findChildViewById(rootView, id);
      if (pendingLeaveValue == null) {
        break missingId;
      }

      id = R.id.remarks_edittext;
      EditText remarksEdittext = ViewBindings.findChildViewById(rootView, id);
      if (remarksEdittext == null) {
        break missingId;
      }

      id = R.id.remarks_ll;
      LinearLayout remarksLl = ViewBindings.findChildViewById(rootView, id);
      if (remarksLl == null) {
        break missingId;
      }

      id = R.id.start_day;
      LinearLayout startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.start_day_tv;
      TextView startDayTv = ViewBindings.findChildViewById(rootView, id);
      if (startDayTv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_msg;
      TextView statusMsg = ViewBindings.findChildViewById(rootView, id);
      if (statusMsg == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the rootView
      // parameter, giving the same object as llRoot.
      return new NewRequestForLeaveBinding((RelativeLayout) rootView, cancelAndSubmit, cancelBtn,
          commentTxt, comments, commentsLayout, endDay, endDayTv, fullDayRadioBtn,
          fullDayRadioBtnChecked, halfDayRadioBtn, halfDayRadioBtnChecked, halfOrFullDay, leaveType,
          leaveTypeDropdown, llRoot, noOfDays, noOfDaysTv, pendingLeave, pendingLeaveValue,
          remarksEdittext, remarksLl, startDay, startDayTv, status, statusLayout, statusMsg,
          submitBtn);
    }
    // getResourceName returns the full resource name, of the form package:id/entry, such as one
    // ending in id/cancel_btn. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers of bind and inflate need no throws
    // clause. The message pairs a fixed prefix with the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
