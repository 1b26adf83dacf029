/*
 * Binds a LinearLayout root holding a button and a TextView, and also exposes the root itself
 * under a second field. Inflating ends in bind, which looks up the two children and throws on the
 * first one absent; the root field needs no lookup, so only two views can be reported missing.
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
 * A view binding over the layout {@code layout_single_page_market_question.xml}.
 */
public final class LayoutSinglePageMarketQuestionBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that initiates the QR code scan process. */
  @NonNull public final Button btnQrCodeScan;

  /** The root layout that holds the QR code views. */
  @NonNull public final LinearLayout linearLayoutQrCodeParent;

  /** The view that shows the result of the QR code scan. */
  @NonNull public final TextView textQrCodeResult;

  /**
   * Reached only from bind; rootView and linearLayoutQrCodeParent arrive as the same object.
   */
  private LayoutSinglePageMarketQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQrCodeScan, @NonNull LinearLayout linearLayoutQrCodeParent,
      @NonNull TextView textQrCodeResult) {
    this.rootView = rootView;
    this.btnQrCodeScan = btnQrCodeScan;
    this.linearLayoutQrCodeParent = linearLayoutQrCodeParent;
    this.textQrCodeResult = textQrCodeResult;
  }

  /**
   * Returns the same object as the linearLayoutQrCodeParent field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, leaving the root detached for the caller.
   */
  @NonNull
  public static LayoutSinglePageMarketQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglePageMarketQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params and attaching
    // follows under the flag.
    View root = inflater.inflate(R.layout.layout_single_page_market_question, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglePageMarketQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_qr_code_scan;
      Button btnQrCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeScan == null) {
        break missingId;
      }

      // No lookup: this field is the root view itself, so it cannot be missing and is the same
      // object getRoot() returns.
      LinearLayout linearLayoutQrCodeParent = (LinearLayout) rootView;

      // id still held btn_qr_code_scan through the line above and is reassigned here, so a missing
      // result view is reported by its own name.
      id = R.id.text_qr_code_result;
      TextView textQrCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (textQrCodeResult == null) {
        break missingId;
      }

      // The root is cast twice, for the root field and for linearLayoutQrCodeParent; both casts
      // need a LinearLayout or throw ClassCastException.
      return new LayoutSinglePageMarketQuestionBinding((LinearLayout) rootView, btnQrCodeScan,
          linearLayoutQrCodeParent, textQrCodeResult);
    }
    // Only btn_qr_code_scan or text_qr_code_result can reach here, turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
