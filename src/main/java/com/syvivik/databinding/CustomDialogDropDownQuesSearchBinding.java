/*
 * Binds the custom_dialog_drop_down_ques_search layout, a LinearLayout root holding an EditText, a
 * ListView and two Buttons, to final typed fields. Callers inflate through either inflate overload
 * or hand an existing tree to bind; both paths end in bind's ID checks, so a returned instance
 * always has all four children present.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomDialogDropDownQuesSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customDialogDropDownQuesSearchCancelBtn;

  @NonNull
  public final EditText customDialogDropDownQuesSearchEt;

  @NonNull
  public final ListView customDialogDropDownQuesSearchLv;

  @NonNull
  public final Button customDialogDropDownQuesSearchOkBtn;

  /**
   * Private so construction goes through bind, which has checked every argument for null.
   */
  private CustomDialogDropDownQuesSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button customDialogDropDownQuesSearchCancelBtn,
      @NonNull EditText customDialogDropDownQuesSearchEt,
      @NonNull ListView customDialogDropDownQuesSearchLv,
      @NonNull Button customDialogDropDownQuesSearchOkBtn) {
    this.rootView = rootView;
    this.customDialogDropDownQuesSearchCancelBtn = customDialogDropDownQuesSearchCancelBtn;
    this.customDialogDropDownQuesSearchEt = customDialogDropDownQuesSearchEt;
    this.customDialogDropDownQuesSearchLv = customDialogDropDownQuesSearchLv;
    this.customDialogDropDownQuesSearchOkBtn = customDialogDropDownQuesSearchOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogDropDownQuesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is left detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogDropDownQuesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; passing parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.custom_dialog_drop_down_ques_search, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate, so callers must pass a non-null parent
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogDropDownQuesSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null ends the block with id still naming that view,
    // skipping the remaining searches.
    missingId: {
      id = R.id.custom_dialog_drop_down_ques_search_cancel_btn;
      Button customDialogDropDownQuesSearchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (customDialogDropDownQuesSearchCancelBtn == null) {
        break missingId;
      }

      id = R.id.custom_dialog_drop_down_ques_search_et;
      EditText customDialogDropDownQuesSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogDropDownQuesSearchEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_drop_down_ques_search_lv;
      ListView customDialogDropDownQuesSearchLv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogDropDownQuesSearchLv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_drop_down_ques_search_ok_btn;
      Button customDialogDropDownQuesSearchOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (customDialogDropDownQuesSearchOkBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a view of another type throws ClassCastException even
      // though all children were found.
      return new CustomDialogDropDownQuesSearchBinding((LinearLayout) rootView,
          customDialogDropDownQuesSearchCancelBtn, customDialogDropDownQuesSearchEt,
          customDialogDropDownQuesSearchLv, customDialogDropDownQuesSearchOkBtn);
    }
    // Only reachable by breaking out of missingId; the message carries the full resource name of
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
