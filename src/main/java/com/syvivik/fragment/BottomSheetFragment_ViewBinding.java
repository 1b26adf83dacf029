/*
 * Connects BottomSheetFragment's annotated members to the sheet view. It finds the recycler,
 * routes clicks on cancel, use-current and apply to their methods, and forwards the search field's
 * after-text-changed events to TextChange. The constructor does all the wiring at once. unbind
 * detaches each listener and clears the references, and it may run only once.
 */
package com.syvivik.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  private View cancelView;

  private View useCurrentView;

  private View applyView;

  private View searchView;

  private TextWatcher searchTextWatcher;

  @UiThread
  public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the source view, naming the field or
    // method in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'Cancel'");
    cancelView = view;
    // Debounced listeners keep a quick double tap from invoking the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_current, "method 'UserCurrent'");
    useCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.UserCurrent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'Apply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'TextChange'");
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam checks that the Editable can be passed as a CharSequence before calling
        // TextChange, failing with a descriptive error otherwise.
        target.TextChange(Utils.castParam(editable, "afterTextChanged", 0, "TextChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    useCurrentView.setOnClickListener(null);
    useCurrentView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
