/*
 * Binds a screen layout with a RelativeLayout root that holds a scan button, a nested search
 * container, an auto-complete store field and a WebView. The inflate overloads create the tree and
 * pass it to bind. bind resolves the four children by id in a set order. It returns the holder
 * only when all four are found, and otherwise throws, naming the first one that is missing.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ScanQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnScanQr;

  /**
   * A nested RelativeLayout found by id, separate from the root even though the type is the same.
   */
  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final AutoCompleteTextView storeNameDropdown;

  @NonNull
  public final WebView wvPage;

  /**
   * Private; reached only from bind after all four lookups succeed.
   */
  private ScanQrCodeActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnScanQr,
      @NonNull RelativeLayout layoutSearch, @NonNull AutoCompleteTextView storeNameDropdown,
      @NonNull WebView wvPage) {
    this.rootView = rootView;
    this.btnScanQr = btnScanQr;
    this.layoutSearch = layoutSearch;
    this.storeNameDropdown = storeNameDropdown;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; when attachToParent is true the root is added by
   * addView, so the parent must then be non-null.
   */
  @NonNull
  public static ScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeActivityBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id for the failure message.
    int id;
    // If the store dropdown is missing, the button and search container are found, the third
    // lookup breaks out, and the WebView is never looked up.
    missingId: {
      id = R.id.btn_scan_qr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.store_name_dropdown;
      AutoCompleteTextView storeNameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (storeNameDropdown == null) {
        break missingId;
      }

      id = R.id.wv_page;
      WebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ScanQrCodeActivityBinding((RelativeLayout) rootView, btnScanQr, layoutSearch,
          storeNameDropdown, wvPage);
    }
    // Only reached through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
