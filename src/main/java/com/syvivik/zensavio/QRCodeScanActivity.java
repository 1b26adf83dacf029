package com.syvivik.zensavio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syvivik.activity.BaseActivity;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblStoresDao;
import com.zensavio.R;
import com.zensavio.databinding.ScanQrCodeActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans a QR code at one of the user's stores: the store is picked from the search box, then the
 * scanned link opens in the page below (a code that is not a link is shown as text).
 */
public class QRCodeScanActivity extends BaseActivity {

    private ScanQrCodeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScanQrCodeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<String> storeNames = new ArrayList<>();
        for (TblStores store : new TblStoresDao(this).fetchStoreList()) storeNames.add(store.getStoreName());
        binding.storeNameDropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, storeNames));
        binding.storeNameDropdown.setThreshold(1);
        binding.storeNameDropdown.setOnItemClickListener((parent, view, position, id) -> {
            binding.btnScanQr.setEnabled(true);
            if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(parent.getItemAtPosition(position).toString());
        });
        binding.btnScanQr.setEnabled(false);
        binding.btnScanQr.setOnClickListener(v -> {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
            integrator.setPrompt(getString(R.string.scan_a_barcode));
            integrator.setBeepEnabled(true);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
        });
        binding.wvPage.getSettings().setJavaScriptEnabled(true);
        binding.wvPage.setWebViewClient(new WebViewClient());
        binding.wvPage.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        String contents = result.getContents();
        if (contents == null) {
            Toast.makeText(this, R.string.cancelled, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.wvPage.setVisibility(View.VISIBLE);
        if (Patterns.WEB_URL.matcher(contents).matches()) binding.wvPage.loadUrl(contents);
        else binding.wvPage.loadDataWithBaseURL(null, android.text.Html.escapeHtml(contents), "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        if (binding.wvPage.getVisibility() == View.VISIBLE && binding.wvPage.canGoBack()) binding.wvPage.goBack();
        else super.onBackPressed();
    }
}
