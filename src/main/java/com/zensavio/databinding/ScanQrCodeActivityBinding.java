/*
 * Holds typed references to the views of the scan_qr_code_activity layout: a root RelativeLayout,
 * a scan button, a search container, a store-name dropdown and a WebView. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by id and builds the
 * instance, so every path ends in bind.
 */
package com.zensavio.databinding;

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

import com.zensavio.R;

public final class ScanQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final AutoCompleteTextView storeNameDropdown;

  @NonNull
  public final WebView wvPage;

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

  @NonNull
  public static ScanQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and then added with addView. The returned
    // root is therefore the layout itself rather than the parent, while the parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.scan_qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor, and id still holds the
    // failing id. For example, if layout_search is absent, id is R.id.layout_search and its
    // resource name goes into the exception message.
    missingId: {
      id = R.id.btn_scan_qr;
      Button btnScanQr = rootView.findViewById(id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.store_name_dropdown;
      AutoCompleteTextView storeNameDropdown = rootView.findViewById(id);
      if (storeNameDropdown == null) {
        break missingId;
      }

      id = R.id.wv_page;
      WebView wvPage = rootView.findViewById(id);
      if (wvPage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind needs a root of that type.
      return new ScanQrCodeActivityBinding((RelativeLayout) rootView, btnScanQr, layoutSearch,
          storeNameDropdown, wvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
